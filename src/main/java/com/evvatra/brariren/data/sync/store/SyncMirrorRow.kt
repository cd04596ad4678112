package com.evvatra.brariren.data.sync.store

/**
 * One synced item as last seen on the server (sync_mirror), keyed by collection and item key.
 * dirty marks a local change not pushed yet; localMask and localRow tie it to local rows.
 */
data class SyncMirrorRow(
    val collection: String,
    val itemKey: String,
    val data: String,
    val updatedAt: Long,
    val deleted: Boolean,
    val dirty: Boolean,
    val localMask: Int,
    val localRow: Long?,
)
