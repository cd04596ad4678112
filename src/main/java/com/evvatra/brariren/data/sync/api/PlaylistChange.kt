/*
 * Describes one playlist sync record, keyed by its sync id, and rebuilds it without rev so it can
 * be pushed.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistChange(
    val playlistSyncId: String,
    val name: String? = null,
    val format: String? = null,
    val match: String? = null,
    override val updatedAt: Long,
    override val deleted: Boolean = false,
    override val rev: Long? = null,
) : SyncChange {
    override val collection: SyncCollection get() = SyncCollection.PLAYLISTS
    override val key: String get() = playlistSyncId
    /**
     * Name is left out; the NUL character keeps format and match apart, and a null appears as the
     * text null.
     */
    override fun content(): String = "$format\u0000$match"

    override fun forPush(): PlaylistChange = with(updatedAt, deleted)

    override fun with(updatedAt: Long, deleted: Boolean): PlaylistChange {
        // A tombstone carries only the key.
        if (deleted) return PlaylistChange(playlistSyncId, updatedAt = updatedAt, deleted = true)
        // Clearing rev here is how forPush drops it.
        return copy(rev = null, updatedAt = updatedAt, deleted = false)
    }

    companion object {
        const val FORMAT_M3U = "M3U"
        const val FORMAT_XTREAM = "XTREAM"
    }
}
