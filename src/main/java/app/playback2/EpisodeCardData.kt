/*
 * Holds one episode card's display data; description, thumbnail, duration and progress may be
 * null.
 */
package app.playback2

data class EpisodeCardData(
    val channelId: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val title: String,
    val description: String?,
    val thumbnailUrl: String?,
    val durationMinutes: Int?,
    val progress: Float?,
)
