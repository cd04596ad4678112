package app.coroutines2

import app.cache.CacheUtils
import app.jobs.ViewModelJob
import app.livetv.LiveTvViewModel
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Suspend block with a receiver and two variants, chosen by [kind]:
 * 0 writes a value to the store, 1 resets the live TV filter and retries a call with delays.
 */
class SyncRetryLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (Any?) -> Any? {

    constructor(
        enabled: Boolean,
        viewModel: LiveTvViewModel,
        onLoading: (Boolean) -> Unit,
        onDone: () -> Unit,
        mutex: ViewModelJob
    ) : this(1, enabled, viewModel, onLoading, onDone, mutex)

    constructor(version: Ref.IntRef, store: SyncStore, value: Any?, updateCache: Boolean) :
        this(0, updateCache, version, store, value, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        if (kind == 0) {
            val version = first as Ref.IntRef
            val store = second as SyncStore
            val value = third
            val writer = receiver as StoreWriter
            // The counter is incremented before the write, so the cached snapshot below carries
            // the same new version; a counter at 4 makes both 5.
            version.element = (store.versionCounter().state.value as AtomicInteger).incrementAndGet()
            writer.write(value)
            // With updateCache false only the writer gets the value and the cache keeps its old
            // snapshot.
            if (enabled) {
                store.cache.tryUpdate(StoreSnapshot(value, value?.hashCode() ?: 0, version.element))
            }
            return Unit
        }

        // With enabled false this variant does nothing and returns Unit.
        if (enabled) {
            (first as LiveTvViewModel).setFilterEnabled(false)
            (second as (Boolean) -> Unit)(false)
            (third as () -> Unit)()

            // Retry after growing delays until the call succeeds
            for (delayMillis in listOf(100L, 250L, 400L)) {
                // The delay comes before every attempt, including the first: at most three tries
                // spread over 750 ms (100 + 250 + 400). If all three throw, the failure is
                // dropped.
                delay(delayMillis)
                try {
                    CacheUtils.clear(fourth as ViewModelJob)
                    break
                } catch (e: Exception) {
                    // try again after the next delay
                }
            }
        }
        return Unit
    }
}
