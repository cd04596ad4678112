/*
 * Exposes a preference as a typed Flow.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** The typed form of [getSettingsFlow] that the view models read their settings through. */
object SettingsFlows {
    /**
     * The cast is unchecked, so values are assumed to already match T.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> observe(store: DataStore<Preferences>, key: Preferences.Key<T>): Flow<T> =
        getSettingsFlow(store, key) as Flow<T>
}

/**
 * Extension form of observe, for calling on the store itself.
 */
fun <T> DataStore<Preferences>.observe(key: Preferences.Key<T>): Flow<T> = SettingsFlows.observe(this, key)
