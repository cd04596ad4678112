/*
 * A suspend function object whose body is chosen by kind, so Java code can launch Kotlin
 * suspending work by constructing one with an owner and a value. Any kind other than 13 returns at
 * once without doing anything.
 */
package app.player2

import app.flow3.DynamicValue
import app.paywall.ChannelItem2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine bodies the Java callers launch, one per [kind] (written from their callers; only the kinds
 * that a built caller launches). Kind 13: [PlayerController] shows its message for the message's
 * duration, then falls back to [DynamicValue.DEFAULT].
 */
class MultiStateSuspendLambda(
    private val owner: Any?,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                // For kind 13, owner must be a PlayerController and value a ChannelItem2, or these
                // casts throw.
                val controller = owner as PlayerController
                val item = value as ChannelItem2
                controller.uiState.value = item
                // DEFAULT is restored only if the delay finishes. If the coroutine is cancelled
                // during the wait, the item stays shown.
                delay(item.duration())
                controller.uiState.value = DynamicValue.DEFAULT
            }
        }
    }
}
