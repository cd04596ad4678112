/*
 * Represents one favorited item in a playlist as a serializable sync change in the favorites
 * collection, identified by profile, playlist, kind and item key.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteChange(
    val profileSyncId: String,
    val playlistSyncId: String,
    val kind: String,
    val itemKey: String,
    val sortOrder: Int? = null,
    override val updatedAt: Long,
    override val deleted: Boolean = false,
    override val rev: Long? = null,
) : SyncChange {
    /**
     * Joins the four identifying fields with colons, e.g. profile p1, playlist q2, kind MOVIE and
     * item 42 give p1:q2:MOVIE:42.
     */
    override val key get() = "$profileSyncId:$playlistSyncId:$kind:$itemKey"
    override val collection get() = SyncCollection.FAVORITES
    /**
     * Returns an empty string, so the key and fields carry everything.
     */
    override fun content() = ""
    /**
     * Passes the current timestamp and deletion flag through with, so the pushed copy always has a
     * null rev.
     */
    override fun forPush() = with(updatedAt, deleted)
    // A deleted favorite drops its sort order; both cases clear the server revision.
    override fun with(updatedAt: Long, deleted: Boolean) =
        if (deleted) copy(sortOrder = null, updatedAt = updatedAt, deleted = true, rev = null)
        else copy(updatedAt = updatedAt, deleted = false, rev = null)
    companion object {
        const val KIND_LIVE = "LIVE"
        const val KIND_MOVIE = "MOVIE"
        const val KIND_SERIES = "SERIES"
        val KINDS = setOf(KIND_LIVE, KIND_MOVIE, KIND_SERIES)
    }
}
