/*
 * Reads, writes and observes single preference keys in a DataStore. loadSettingsJob first tries
 * the one-time default fill, then returns the first value of the key found in the store's data.
 * collectSettingJob copies each distinct value from getSettingsFlow into a Compose produceState.
 */
package app.settings

import androidx.compose.runtime.ProduceStateScope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun loadSettingsJob(dataStore: DataStore<Preferences>, keyEntry: Preferences.Key<*>): Any {
    try {
        initializeCollect(dataStore)
    } catch (e: Throwable) {
        // A failed first setup still lets the stored value be read
    }
    val values = object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            dataStore.data.collect(KeyLookupFlow(collector, keyEntry, 1))
        }
    }
    // first() suspends until some snapshot holds the key, so a key with no default and no stored
    // value keeps this call waiting.
    return values.first()
}

suspend fun <T> writeSettingJob(dataStore: DataStore<Preferences>, keyEntry: Preferences.Key<T>, value: T) {
    dataStore.edit { it[keyEntry] = value }
}

suspend fun collectSettingJob(state: ProduceStateScope<Any?>, dataStore: DataStore<Preferences>, keyEntry: Preferences.Key<*>) {
    getSettingsFlow(dataStore, keyEntry).collect { state.value = it }
}
