package app.ui

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList

/**
 * [InvocationHandler] that answers protocol negotiation callbacks to control what protocol is selected.
 *
 * The supported protocols are provided in order of preference by the client. This class will pick the first one offered
 * by the peer that this client supports. If there is none, the protocol selected will be the first one supported by
 * this client.
 */
internal class AlpnProtocolHandler(
    val protocols: ArrayList<String>
) : InvocationHandler {
    var selectedProtocol: String? = null
    var unsupported = false

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        // Calls to methods without parameters may pass null args, and an empty array keeps the
        // size checks below uniform.
        val callArgs = args ?: arrayOfNulls<Any>(0)
        val methodName = method.name
        val returnType = method.returnType

        // Both name and return type must match, so a method with the same name but another
        // signature falls through to the last branch.
        if (methodName == "supports" && Boolean::class.javaPrimitiveType === returnType) {
            return true
        } else if (methodName == "unsupported" && Void.TYPE === returnType) {
            unsupported = true
            return null
        } else if (methodName == "protocols" && callArgs.isEmpty()) {
            return protocols
        } else if ((methodName == "selectProtocol" || methodName == "select") &&
            String::class.java === returnType &&
            callArgs.size == 1 &&
            callArgs[0] is List<*>
        ) {
            // Pick the first protocol the peer offers that the client supports.
            val peerProtocols = callArgs[0] as List<*>
            // The peer's order decides the choice, not the client's. For example, peer [http/1.1,
            // h2] with client [h2, http/1.1] selects http/1.1.
            for (i in 0 until peerProtocols.size) {
                val protocol = peerProtocols[i] as String
                if (protocols.contains(protocol)) {
                    selectedProtocol = protocol
                    return selectedProtocol
                }
            }

            // No protocol in common: fall back to the client's preferred protocol.
            selectedProtocol = protocols[0]
            return selectedProtocol
        } else if ((methodName == "protocolSelected" || methodName == "selected") && callArgs.size == 1) {
            // Records the protocol the peer reports as chosen when selection happens on the other
            // side.
            selectedProtocol = callArgs[0] as String
            return null
        } else {
            // Any other call is invoked reflectively on this handler with the same arguments.
            return method.invoke(this, *callArgs)
        }
    }
}
