/*
 * Forwards each motion event to the host's touch handler and always returns Unit, discarding the
 * handler's result.
 */
package app.data.source

import android.view.MotionEvent

/** Passes each motion event to the host's touch handler. */
class TouchForwarder(val host: ChannelDeleteAdapter, val callbackType: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Both callback types forward the event in the same way.
        when (callbackType) {
            0 -> {
                val event = p as MotionEvent
                host.onTouchEvent.invoke(event)
            }
            else -> {
                val event = p as MotionEvent
                host.onTouchEvent.invoke(event)
            }
        }
        return Unit
    }
}
