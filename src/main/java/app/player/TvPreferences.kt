package app.player

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * TV-specific user preferences, kept in their own `tv_preferences` DataStore.
 */
val Context.tvPreferencesDataStore: DataStore<Preferences> by preferencesDataStore("tv_preferences")

/** The TV preferences, kept in the application's [tvPreferencesDataStore]. */
class TvPreferences(context: Context) {
    val dataStore: DataStore<Preferences> = context.tvPreferencesDataStore
}
