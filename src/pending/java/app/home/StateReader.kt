/*
 * Reads the held state and returns it in the form the variant needs: the value as a Boolean, a
 * filtered list, a test for a positive number, or a float.
 */
package app.home

import app.slots.BooleanState
import functions.Action
import playback.PlaybackItem

class StateReader(@JvmField val state: BooleanState<*>, @JvmField val variant: Int) : Action {

    override fun invoke(): Any? {
        when (this.variant) {
            0 -> return state.value as Boolean
            1 -> return state.value as Boolean
            2 -> return state.value as Boolean
            3 -> {
                // Keeps only the entries whose destination kind is "composable".
                val entries = state.value as List<*>
                val matching = ArrayList<Any?>()
                for (entry in entries) {
                    // Kinds are matched by exact string equality, so any other kind, including a
                    // different letter case, is dropped, and matching entries keep their input
                    // order.
                    if ((entry as PlaybackItem).destination.kind == "composable") {
                        matching.add(entry)
                    }
                }
                return matching
            }
            4 -> return state.value as Boolean
            5 -> return state.value as Boolean
            6 -> return state.value as Boolean
            // Any number above zero counts as true: 0.5 gives true, while 0 and -1 give false.
            7 -> return (state.value as Number).toFloat() > 0.0f
            8 -> return (state.value as Number).toFloat() > 0.0f
            9 -> return (state.value as Number).toFloat()
            else -> return (state.value as Number).toFloat()
        }
    }
}
