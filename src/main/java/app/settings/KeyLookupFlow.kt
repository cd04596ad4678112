package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Passes on the value stored under the key and skips snapshots where it is missing.
class KeyLookupFlow(
    private val upstream: FlowCollector<Any>,
    private val key: Preferences.Key<*>,
    private val mode: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        val value = preferences[key]
        // A snapshot without the key emits nothing, so collectors wait until the key is written.
        if (value != null) {
            upstream.emit(value)
        }
    }
}
