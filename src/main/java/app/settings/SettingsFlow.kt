package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** The stored value of [key], as [getSettingsFlow] gives it (nothing until the key is written). */
@Suppress("UNCHECKED_CAST")
fun <T> DataStore<Preferences>.settingsFlow(key: Preferences.Key<T>): Flow<T> = getSettingsFlow(this, key) as Flow<T>
