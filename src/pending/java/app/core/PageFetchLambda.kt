package app.core

import app.errors.Throwers
import app.flows.ArrayFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Builds the transform that, given the initial key as value, emits the hints for [loadType];
 * nothing is emitted once hints for that type are blocked.
 */
fun pageFetchLambda(component: AppComponent, loadType: LoadType): suspend FlowCollector<Any?>.(Any?) -> Unit = { value ->

    val initialKey = (value as Number).toInt()

    val state = component.lockedState

    val mutex = state.mutex

    val hints: Flow<Any?> = run {

        // The blocked check and the switch to Requested run under one lock; the finally releases
        // it even if the update throws.
        mutex.l()

        try {

            val store = state.holder.hintStates

            if (store.stateFor(loadType) == HintState.Blocked) {
                // A blocked load type yields an empty flow, so nothing is emitted.
                return@run ArrayFlow(emptyArray<HintItem>(), 2)
            }

            // Pinned states are kept; any other state becomes Requested.
            if (store.stateFor(loadType) !is PinnedState) {
                store.update(loadType, HintState.Requested)
            }

        } finally {

            mutex.e(null)

        }

        val holder = component.hintRunner.source as androidx.appcompat.view.f_2

        // Only ordinals 1 and 2 have hint flows; any other load type fails.
        val flow = when (loadType.ordinal) {

            1 -> (holder.c as HintFlowHolder).flow

            2 -> (holder.f as HintFlowHolder).flow

            else -> {
                Throwers.fail("invalid load type for hints")
                null
            }

        }

        // A non-zero initial key skips the first hint.
        sg.c0_2(sg.s_2.p(flow, if (initialKey == 0) 0 else 1), initialKey, 2)

    }

    emitAll(hints)

}
