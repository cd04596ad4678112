package com.evvatra.brariren.data.sync.store

/** Maps a server sync id of one kind to the local key of the item (sync_ids). */
data class SyncIdRow(
    val kind: String,
    val syncId: String,
    val localKey: String,
    val primary: Boolean,
)
