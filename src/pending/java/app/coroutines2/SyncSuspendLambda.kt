/*
 * One class holds four suspend bodies, picked by the kind given to the private constructor; each
 * public constructor fixes that kind and places its arguments in untyped fields that invoke casts
 * back. Kinds 0 and 1 both go through a SyncStore and its version counter, returning Unit or the
 * block's result. Kinds 2 and 3 only delegate to a repository or an engine's API.
 */
package app.coroutines2

import app.seriesdetail.ChannelListCollector
import app.support.AppUtils
import app.sync4.SyncEngine
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.sync.api.SyncPhotoBody
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Suspend block with four variants, chosen by [kind]:
 * 0 reads the store again after a failed read, 1 transforms and writes the stored value,
 * 2 looks up a channel, 3 uploads a sync photo.
 */
class SyncSuspendLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend () -> Any? {

    /**
     * Selects kind 1; first stays null, the context is kept in second, the store in third and the
     * block in fourth.
     */
    constructor(store: SyncStore, context: CoroutineContext, block: suspend (Any?) -> Any?) :
        this(1, null, context, store, block)

    /**
     * Selects kind 0; the pending value and version are refs the caller reads back after invoke.
     */
    constructor(newValue: Ref.ObjectRef<Any?>, store: SyncStore, version: Ref.IntRef) :
        this(0, null, newValue, store, version)

    /**
     * The caller chooses kind, so any value other than 0, 1 or 2 reaches the photo upload branch.
     */
    constructor(first: Any?, second: Any?, text: String, fourth: Any?, kind: Int) :
        this(kind, first, second, text, fourth)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val newValue = second as Ref.ObjectRef<Any?>
                val store = third as SyncStore
                val version = fourth as Ref.IntRef
                try {
                    // On success the loaded value replaces the pending one and the version comes
                    // from the counter, so no write happens.
                    newValue.element = store.load()
                    version.element = store.versionCounter().currentVersion()
                } catch (e: StoreReadException) {
                    // Reading still fails, so the pending value is written instead
                    version.element = store.update(newValue.element, true)
                }
                return Unit
            }
            1 -> {
                val store = third as SyncStore
                val current = store.readOrRecover(true)
                val block = fourth as suspend (Any?) -> Any?
                val newValue = withContext(second as CoroutineContext) { block(current.value) }
                val value = current.value
                // The hash was taken when the value was read, so a block that changed that object
                // in place gives a different hash here and throws before any write; null hashes as
                // 0.
                if ((value?.hashCode() ?: 0) != current.hash) {
                    error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                }
                // An equal result skips update, so the store and version stay as they were.
                if (current.value != newValue) {
                    store.update(newValue, true)
                }
                return newValue
            }
            2 -> {
                val series = AppUtils.isSeries(first as Channel)
                val repository = (second as ChannelListCollector).repository
                val query = third as String
                val extra = fourth as String
                return if (series) {
                    repository.findSeries(query, null, extra)
                } else {
                    repository.findMovie(query, null, extra)
                }
            }
            else -> {
                val engine = first as SyncEngine
                return engine.api.putPhoto(engine.token, second as String, third as String, fourth as SyncPhotoBody)
            }
        }
    }
}
