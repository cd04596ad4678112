/*
 * Declares the storage that sync credentials and the pull cursor go through.
 */
package app.startup

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Where the sync link (token, group, member, match salt) and the pull cursor are kept. */
interface SyncRemote {
    val dataStore: DataStore<Preferences>

    suspend fun loadCredentials(): SyncCredentials

    suspend fun saveCursor(cursor: Long)

    /**
     * Loads the credentials afresh on every call.
     */
    suspend fun isLinked(): Boolean = loadCredentials().isLinked()
}
