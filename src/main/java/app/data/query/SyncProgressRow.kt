/*
 * Playback progress row for a profile and playlist, with relation ids, optional season/episode,
 * position, duration, completion and update time.
 */
package app.data.query

data class SyncProgressRow(
    val rowId: Long,
    val profileId: Int,
    val playlistUrl: String,
    val contentType: String,
    val streamRelationId: String?,
    val seriesRelationId: String?,
    val season: Int?,
    val episode: Int?,
    val progressMs: Long,
    val durationMs: Long,
    val completed: Boolean,
    val updatedAt: Long,
)
