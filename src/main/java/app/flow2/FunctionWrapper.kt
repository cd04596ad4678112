/*
 * Runs a wrapped function: kind 1 returns its result, or an empty list if SSL peer verification
 * fails; other kinds return Unit.
 */
package app.flow2

import javax.net.ssl.SSLPeerUnverifiedException

class FunctionWrapper(
    private val kind: Int,
    private val target: () -> Any
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> try {
            target()
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }
        else -> Unit.also { target() }
    }
}
