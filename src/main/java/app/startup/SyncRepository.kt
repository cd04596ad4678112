/*
 * Implements SyncRemote by reading and writing sync credentials in a Preferences DataStore under
 * fixed keys.
 */
package app.startup

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class SyncRepository(
    override val dataStore: DataStore<Preferences>,
) : SyncRemote {
    override suspend fun loadCredentials(): SyncCredentials {
        // Takes one current snapshot rather than observing, so each call sees the latest stored
        // values.
        val prefs = dataStore.data.first()
        // Absent string keys stay null; an absent cursor becomes 0, the value SyncLoop.syncOnce
        // writes to force a full pull.
        return SyncCredentials(
            token = prefs[tokenKey],
            groupId = prefs[groupIdKey],
            memberId = prefs[memberIdKey],
            matchSalt = prefs[matchSaltKey],
            cursor = prefs[cursorKey] ?: 0L,
        )
    }

    override suspend fun saveCursor(cursor: Long) {
        // Only the cursor entry is written; the other keys are left as they are.
        dataStore.edit { it[cursorKey] = cursor }
    }

    /**
     * These names are the storage identifiers, so renaming one leaves values saved under the old
     * name unread.
     */
    companion object {
        val tokenKey = stringPreferencesKey("sync_token")
        val groupIdKey = stringPreferencesKey("sync_group_id")
        val memberIdKey = stringPreferencesKey("sync_member_id")
        val matchSaltKey = stringPreferencesKey("sync_match_salt")
        val cursorKey = longPreferencesKey("sync_cursor")
    }
}
