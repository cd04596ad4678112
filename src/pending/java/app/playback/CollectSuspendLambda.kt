package app.playback

import app.core.CoreScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Forwards every value of this flow to [handle]. */
suspend fun <T> Flow<T>.collectInto(handle: FlowCollector<T>) {
    // Suspends until this flow completes or fails.
    handle.emitAll(this)
}

/** Cancels the job of this scope and hands on [next] in its place. */
suspend fun CoreScope.cancelAndReset(next: CoreScope): CoreScope {
    // The old job is cancelled before [next] is returned, even when both are the same scope.
    this.handle.job.cancel()
    return next
}
