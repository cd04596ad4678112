/*
 * A suspend lambda that, once launched, calls the Media3 Player.listen extension on player with a
 * callback built by a_2(listener, 18). The coroutine stays occupied for as long as that call
 * lasts. State 0 starts the call and state 1 handles the resume.
 */
package thumbnail

import androidx.media3.common.Player
import androidx.media3.common.PlayerExtensionsKt
import androidx.media3.ui.compose.state.a_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class PlayerListenLambda(
    private val player: Player,
    private val listener: StreamHolder,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    (CoroutineScope, Continuation<Any?>) -> Any? {

    private var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlayerListenLambda(player, listener, completion as Continuation<Any?>)

    /**
     * Each invoke runs a fresh copy from create, so every launch has its own state.
     */
    override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(coroutineScope, completion) as PlayerListenLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.throwOnFailure()
                val block = a_2(listener, 18)
                // state becomes 1 before listen is called, so a resume after suspension enters the
                // branch that only rethrows a failure.
                state = 1
                val ret = PlayerExtensionsKt.listen(player, block, this)
                if (ret === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // listen never completes normally
        throw KotlinNothingValueException()
    }
}
