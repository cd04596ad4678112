package app.settings

import androidx.compose.runtime.ProduceStateScope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0 stores [value] under [key]; kind 1 collects the store and feeds the values
 * stored under [key] into the produceState scope it runs in.
 */
class SettingsEffect private constructor(
    private val kind: Int,
    private val dataStore: DataStore<Preferences>,
    private val key: Preferences.Key<*>,
    private val value: Any?
) : suspend (Any?) -> Unit {

    /**
     * Write form: invoking it replaces whatever is stored under key with value in a single edit
     * transaction.
     */
    constructor(dataStore: DataStore<Preferences>, key: Preferences.Key<*>, value: Any?) : this(0, dataStore, key, value)

    /**
     * Read form: value stays null and is never used.
     */
    constructor(dataStore: DataStore<Preferences>, key: Preferences.Key<*>) : this(1, dataStore, key, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> dataStore.edit { prefs -> prefs[key as Preferences.Key<Any?>] = value }
            else -> {
                // The argument must be the produceState scope. Any other object throws
                // ClassCastException.
                val state = scope as ProduceStateScope<Any?>
                // DataStore data never completes, so this suspends until the producer's coroutine
                // is cancelled.
                dataStore.data.collect(ValueEmitter(FlowCollector { state.value = it }, key, 2))
            }
        }
    }
}
