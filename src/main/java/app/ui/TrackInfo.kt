package app.ui

/**
 * Information about a media track.
 */
data class TrackInfo(
    val id: String,
    val language: String,
    val label: String,
    val codec: String? = null,
    val isForced: Boolean = false
)
