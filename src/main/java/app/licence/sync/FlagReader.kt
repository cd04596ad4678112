package app.licence.sync

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.settings.SettingKeys
import kotlinx.coroutines.flow.first

/**
 * Reads the [SettingKeys.SYNC_FLAG] persisted flag from settings on demand.
 *
 * Used by [LicenceManager.isSyncBlocked].
 */
class FlagReader(private val settings: DataStore<Preferences>) : FlagSource {
    override suspend fun isFlagEnabled(): Boolean {
        // Only the current snapshot is read; an absent key counts as false, keeping sync blocked.
        return settings.data.first()[SettingKeys.SYNC_FLAG] ?: false
    }
}
