/*
 * Implements a no-argument action whose result depends on kind. Kinds 0 and 1 return a Boolean
 * that is true when the state is null or equals the key. Any other kind, including 2, toggles the
 * key in a set of strings held by the state and returns Unit.
 */
package app.home

import app.slots.y0_2

class FilterToggleAction(@JvmField val key: String, @JvmField val state: y0_2<Any?>, @JvmField val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            2 -> {
                // Removes the key when present, adds it otherwise
                val currentSet = state.value as Set<*>
                val hasKey = currentSet.contains(key)
                // minus and plus build a new set, and that set is assigned back to state.value.
                // For example, {"a"} toggled with key "a" becomes the empty set.
                state.value = if (hasKey) (state.value as Set<String>) - key else (state.value as Set<String>) + key
                return Unit
            }
            1 -> {
                val currentState = state
                val keyValue = key
                // A null value counts as a match, so with nothing selected every key reports true.
                return (currentState.value == null || currentState.value == keyValue) as Boolean
            }
            0 -> {
                val currentState = state
                val keyValue = key
                return (currentState.value == null || currentState.value == keyValue) as Boolean
            }
            else -> {
                // Any kind other than 0, 1 or 2 toggles the same way as kind 2.
                val currentSet = state.value as Set<*>
                val hasKey = currentSet.contains(key)
                state.value = if (hasKey) (state.value as Set<String>) - key else (state.value as Set<String>) + key
                return Unit
            }
        }
    }
}
