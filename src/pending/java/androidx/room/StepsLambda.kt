/*
 * Runs an array of step kinds as a suspendable action, calling the collector to collect or restore
 * state from one source.
 */
package androidx.room

class StepsLambda(
    val steps: Array<StepKind>,
    val collector: RoomStateCollector,
    val stateSource: ImportTimeoutAction,
) : suspend (CoroutineScope) -> Unit {

    // Runs the steps in order and passes each step's position along.
    override suspend fun invoke(scope: CoroutineScope) {
        for ((index, step) in steps.withIndex()) {
            // Branches follow StepKind's declaration order, and ordinal 0 does nothing.
            when (step.ordinal) {
                0 -> {}
                1 -> collector.collectState(stateSource, index)
                2 -> collector.restoreState(stateSource, index)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
