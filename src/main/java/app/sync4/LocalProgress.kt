/*
 * Immutable playback record for one item under a profile and playlist; seriesKey and rowId may be
 * null, and rowId defaults to null.
 */
package app.sync4

data class LocalProgress(
    val profileId: Int,
    val playlistUrl: String,
    val kind: String,
    val itemKey: String,
    val seriesKey: String?,
    val positionMs: Long,
    val durationMs: Long,
    val completed: Boolean,
    val updatedAt: Long,
    val rowId: Long? = null
)
