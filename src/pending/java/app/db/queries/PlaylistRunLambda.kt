/*
 * Wraps a call to one of two PlaylistDao_Impl helpers, chosen by variant, as a one-argument
 * suspend function. invoke builds a fresh copy through create, so each call gets its own step
 * counter. invokeSuspend then runs a two-state machine that returns either the suspension marker
 * or Unit.
 */
package app.db.queries

import app.coroutines.Continuation
import app.coroutines.internal.SuspendLambda
import app.coroutines.intrinsics.CoroutineSingletons
import app.functions.ValueAction
import app.log.Logger
import app.runtime.RuntimeHelpers

internal class PlaylistRunLambda(
    private val repo: PlaylistDao_Impl,
    private val key: String,
    private val block: ValueAction<Any?, Any?>,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : SuspendLambda(1, completion), ValueAction<Continuation<Any?>, Any?> {
    private var step: Int = 0

    override fun create(completion: Continuation<Any?>): Continuation<Any?> =
        PlaylistRunLambda(repo, key, block, completion, variant)

    override fun invoke(completion: Continuation<Any?>): Any? =
        (create(completion) as PlaylistRunLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (step) {
            0 -> {
                RuntimeHelpers.throwOnFailure(result)
                // step is advanced before the call, so a suspended run resumes in branch 1, which
                // only rethrows a failure.
                step = 1
                val res = if (variant == 0) {
                    PlaylistDao_Impl.runPlaylistBlock(repo, key, block, this)
                } else {
                    PlaylistDao_Impl.runPlaylistBlockVariant(repo, key, block, this)
                }
                if (res === CoroutineSingletons.COROUTINE_SUSPENDED) return res
            }
            1 -> RuntimeHelpers.throwOnFailure(result)
            else -> {
                Logger.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
