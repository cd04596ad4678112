/*
 * A suspend callback whose action is fixed by kind when it is constructed: kind 0 updates an m_2
 * callback's a flag, kinds 1 and 2 pass the Boolean argument on, and kind 3 sets a y0_2 state to
 * true. The (target, kind) constructor takes the kind as given and leaves enabled false.
 */
package app.ui.scope

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.ui.scope.m_2
import app.playback.f0_2
import app.slots.y0_2

class SetFlagSuspend private constructor(
    val kind: Int,
    val target: Any?,
    val enabled: Boolean
) : suspend (Any?) -> Unit {

    constructor(callback: m_2, enabled: Boolean) : this(0, callback, enabled)

    constructor(target: Any?, kind: Int) : this(kind, target, false)

    constructor(enabled: Boolean, state: y0_2) : this(3, state, enabled)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val callback = target as m_2
                // progress.b() runs only when switching off a callback whose a is currently true
                // and whose g is false.
                if (!enabled && !callback.g && callback.a) {
                    val progress = callback.f
                    if (progress != null) {
                        progress.b()
                    }
                }
                // a is written before c is invoked, so the listener sees the new value.
                callback.a = enabled
                val onEnabledChanged = callback.c
                if (onEnabledChanged != null) {
                    (onEnabledChanged as () -> Any?).invoke()
                }
            }
            1 -> {
                // The argument must be a Boolean, or the cast throws ClassCastException.
                val value = arg as Boolean
                (target as f0_2).I.l(null, value)
            }
            2 -> u6.j_2.a(target as Context, RescheduleReceiver::class.java, arg as Boolean)
            else -> {
                val state = target as y0_2
                // This only turns false into true: a true state is left alone, and when enabled is
                // false the state never changes.
                if (enabled && !(state.value as Boolean)) {
                    state.value = true
                }
            }
        }
    }
}
