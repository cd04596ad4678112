package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the value stored under [key] in each emitted [Preferences], skipping absent ones. */
class ValueEmitter(private val upstream: FlowCollector<Any?>, private val key: Preferences.Key<*>, private val kind: Int) : FlowCollector<Any?> {
    /**
     * A null lookup means the key is absent, so nothing is emitted and downstream keeps its last
     * value. A non-Preferences value fails the cast.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (value as Preferences)[key]?.let { upstream.emit(it) }
            1 -> (value as Preferences)[key]?.let { upstream.emit(it) }
            else -> (value as Preferences)[key]?.let { upstream.emit(it) }
        }
    }
}
