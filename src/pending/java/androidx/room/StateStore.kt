package androidx.room

import app.onboarding.EmptyState
import app.onboarding.Failure
import app.onboarding.Loading
import app.onboarding.Ready
import app.onboarding.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class StateStore {

    val state: MutableStateFlow<Any>

    constructor() {
        state = MutableStateFlow(EmptyState)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collect(onboardingViewModel: OnboardingViewModel) {
        (state as MutableStateFlow<State>).collect(onboardingViewModel)
    }

    fun currentState(): State {
        // Throws if the store was built with a size, since the value is then an IntArray.
        return state.value as State
    }

    // A failure is kept; a ready state is only replaced by one with a higher version.
    fun setState(newState: State) {
        // update reruns this lambda if another writer changed the value first, so checks see the
        // latest state. A Ready at version 3 stays when given version 3.
        state.update { value ->
            when (val current = value as State) {
                is Loading -> newState
                EmptyState -> newState
                is Ready -> if (newState.version > current.version) newState else current
                is Failure -> current
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // Holds an int array of the given size instead of a state.
    constructor(size: Int) {
        state = MutableStateFlow(IntArray(size))
    }
}
