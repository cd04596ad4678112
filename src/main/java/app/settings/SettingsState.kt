/*
 * Bridges a Compose State and a DataStore key: reads come from the state, writes go to the store
 * through SettingsEffect.
 */
package app.settings

import androidx.compose.runtime.State
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A setting as Compose shows it: its current value, and setting a new one writes it to the store. */
class SettingsState(
    private val state: State<Any?>,
    private val scope: CoroutineScope,
    private val dataStore: DataStore<Preferences>,
    private val key: Preferences.Key<*>,
) {
    /**
     * The getter reads the State; this class never changes it.
     */
    var value: Any?
        get() = state.value
        set(newValue) {
            // The setter returns before the write, so get still gives the old value until the
            // store's change reaches state.
            scope.launch { SettingsEffect(dataStore, key, newValue).invoke(null) }
        }
}
