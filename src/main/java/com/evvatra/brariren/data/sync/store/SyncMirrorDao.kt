/*
 * Declares the reads, writes and clears on the two sync tables.
 */
package com.evvatra.brariren.data.sync.store

/** The sync mirror tables: server copies of synced items and the sync id map. */
interface SyncMirrorDao {
    suspend fun all(): List<SyncMirrorRow>

    suspend fun ids(): List<SyncIdRow>

    suspend fun upsert(row: SyncMirrorRow)

    suspend fun putId(row: SyncIdRow)

    suspend fun removeId(kind: String, syncId: String)

    suspend fun clearMirror()

    suspend fun clearIds()

    /** Forgets everything synced, as after leaving a sync group. */
    suspend fun clearAll() {
        // Mirror rows go first, then the id map; the two run as separate calls.
        clearMirror()
        clearIds()
    }
}
