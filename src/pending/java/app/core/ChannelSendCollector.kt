/*
 * Sends each value it collects into the channel held by a ChannelProducer. Equality and hashing
 * both go through getFunctionDelegate, which is built from that producer, the name "send" and its
 * signature. Two collectors wrapping the same producer therefore compare equal and hash alike.
 */
package app.core

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

/** Collector that sends every value to the channel of [channel]. */
class ChannelSendCollector(

    val channel: ChannelProducer,

) :
    FlowCollector<Any?>, FunctionAdapter {

    /**
     * The cast runs before anything is sent. A value that is not a VodStreamDto throws
     * ClassCastException and leaves the channel untouched.
     */
    override suspend fun emit(value: Any?) { channel.channel.send(value as VodStreamDto) }

    override fun equals(other: Any?): Boolean {
        // Any FlowCollector that also implements FunctionAdapter can match here, not only a
        // ChannelSendCollector.
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return kotlin.jvm.internal.j_2(2, 0, ChannelProducer::class.java, channel, "send",
            "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;")
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
