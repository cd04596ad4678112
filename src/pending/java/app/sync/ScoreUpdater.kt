/*
 * Computes a stacking score for a transition and returns it together with values from the three
 * mapper functions. Scores are kept per id in the shared WeightMap. Each call reads the score of
 * the start id, moves it by one and stores the result under the target id. The selectedIds list
 * decides whether any of this happens: a transition whose initial state is not in that list gets a
 * default result built from two NONE values.
 */
package app.sync

import androidx.compose.animation.a_2
import j5.ResultKt
import app.log.WeightMap
import s.AvatarContentLambda
import s.Dispatchers
import s.EnterEffect
import s.ScorePair
import s.ScorePairImpl
import s.ScoreResult
import w0.MetadataState
import w0.MutableState

class ScoreUpdater(
    val weights: WeightMap,
    val flags: ChannelRowAction,
    val keyMapper: (ScorePair) -> EnterEffect,
    val valueMapper: (ScorePair) -> Dispatchers,
    val extraMapper: (ScorePair) -> AvatarContentLambda,
    val selectedIds: MetadataState,
    val reversedState: MutableState
) : (ScorePair) -> ScoreResult {
    override fun invoke(scope: ScorePair): ScoreResult {
        // These unchecked casts assume selectedIds holds a list and that the scope is a
        // ScorePairImpl; any other type throws ClassCastException.
        val entries = selectedIds.value as List<*>
        val transition = scope as ScorePairImpl
        if (entries.contains(transition.initialState())) {
            val fromId = (transition.initialState() as ResultKt).id
            val index = weights.indexOf(fromId)
            var score: Float
            if (index >= 0) {
                score = weights.values[index]
            } else {
                weights.set(fromId, 0f)
                score = 0f
            }
            val targetId = (transition.targetState() as ResultKt).id
            // Moving forward stacks the target above, going back stacks it below
            if (targetId != fromId) {
                // If the start id holds 2, a forward move stores 3 for the target, and a pop or
                // reversed move stores 1; when both ids are the same, 2 is kept.
                score = if (!(flags.popState.value as Boolean) && !(reversedState.value as Boolean)) score + 1f else score - 1f
            }
            weights.set(targetId, score)
            return ScoreResult(
                keyMapper(transition),
                valueMapper(transition),
                score,
                extraMapper(transition)
            )
        }
        return a_2.c(EnterEffect.NONE, Dispatchers.NONE)
    }
}
