/*
 * A no-argument callback fixed by kind: kind 0 stores enabled into a g_2 callback and runs its c
 * listener, kind 1 calls the captured function with the negated enabled value, and kind 2, set by
 * the state constructor, sends Unit through k0.c_2.i() only when enabled is true and a channel is
 * present.
 */
package app.ui.scope

import d.t_2
import app.ui.scope.g_2
import sg.i1_2

class ToggleLambda(val target: Any?, val enabled: Boolean, val kind: Int) : () -> Unit {

    constructor(enabled: Boolean, state: k0.c_2) : this(state, enabled, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val callback: t_2 = target as g_2
                callback.a = enabled
                val onEnabledChanged = callback.c
                if (onEnabledChanged != null) {
                    (onEnabledChanged as () -> Any?).invoke()
                }
            }
            1 -> (target as (Boolean) -> Any?).invoke(!enabled)
            else -> {
                if (enabled) {
                    val channel = (target as k0.c_2).i()
                    if (channel != null) {
                        (channel as i1_2).a(Unit)
                    }
                }
            }
        }
    }
}
