/*
 * Wraps one MutableState and an integer code in a no-argument function object, so one class can
 * stand for many small state updates. invoke branches on actionId: code 0 reads a nullable string,
 * and code 17 increments a number and returns its old value. Every other code assigns a fixed
 * value or flips a Boolean, then returns Unit. The casts are unchecked, so the state's runtime
 * value must match what the chosen code expects, or the read casts throw ClassCastException.
 */
package app.movies.list

import androidx.compose.runtime.MutableState
import app.onboarding2.ImportStep

/**
 * Zero-argument action that reads or updates [state]; [actionId] selects the operation.
 */
class StateUpdateAction<T>(val state: MutableState<T>, val actionId: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (actionId) {
            // Returns a Boolean; a state holding a non-String value makes the cast fail.
            0 -> {
                // True while no section key is stored or the first section is the stored one
                val key = state.value as String?
                return key == null || key == "recently_added_movies"
            }
            1 -> {
                // Codes 1, 4, 5 and 6 all flip the Boolean, e.g. true becomes false.
                state.value = (state.value as Boolean).not() as T
            }
            2 -> {
                (state as MutableState<Any?>).value = false
            }
            3 -> {
                (state as MutableState<Any?>).value = true
            }
            4 -> {
                state.value = (state.value as Boolean).not() as T
            }
            5 -> {
                state.value = (state.value as Boolean).not() as T
            }
            6 -> {
                state.value = (state.value as Boolean).not() as T
            }
            // Codes 7 to 10 each set one import step.
            7 -> {
                (state as MutableState<Any?>).value = ImportStep.LINK_INPUT
            }
            8 -> {
                (state as MutableState<Any?>).value = ImportStep.LOGIN_INPUT
            }
            9 -> {
                (state as MutableState<Any?>).value = ImportStep.QR_CODE
            }
            10 -> {
                (state as MutableState<Any?>).value = ImportStep.CHOICE
            }
            11 -> {
                (state as MutableState<Any?>).value = null
            }
            12 -> {
                (state as MutableState<Any?>).value = false
            }
            13 -> {
                (state as MutableState<Any?>).value = false
            }
            14 -> {
                (state as MutableState<Any?>).value = false
            }
            15 -> {
                (state as MutableState<Any?>).value = true
            }
            16 -> {
                (state as MutableState<Any?>).value = true
            }
            17 -> {
                // Increments the counter and returns its previous value
                val current = (state.value as Number).toInt()
                (state as MutableState<Any?>).value = current + 1
                return current
            }
            18 -> {
                (state as MutableState<Any?>).value = false
            }
            19 -> {
                (state as MutableState<Any?>).value = true
            }
            20 -> {
                (state as MutableState<Any?>).value = true
            }
            21 -> {
                (state as MutableState<Any?>).value = true
            }
            22 -> {
                (state as MutableState<Any?>).value = false
            }
            else -> {
                (state as MutableState<Any?>).value = null
            }
        }
        // Every branch that does not return earlier ends here.
        return Unit
    }
}
