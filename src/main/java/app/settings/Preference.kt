/*
 * Wraps the untyped SettingsState in a typed Preference.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.datastore.preferences.core.Preferences

/** A setting as typed state: [state] is the stored value (the initial one until a value is stored). */
class Preference<T>(val state: State<T>, private val setting: SettingsState) {
    /** Stores [value] in the settings store. */
    fun update(value: T) {
        // The write goes through SettingsState's setter, so state changes only once the store
        // reflects it.
        setting.value = value
    }
}

/** [rememberSetting] with the type of its key. */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> rememberPreference(key: Preferences.Key<T>, initialValue: T): Preference<T> {
    val setting = rememberSetting(key, initialValue)
    // Keyed on setting, so a new SettingsState gets a new derived state; the cast is unchecked.
    val state = remember(setting) { derivedStateOf { setting.value as T } }
    return Preference(state, setting)
}
