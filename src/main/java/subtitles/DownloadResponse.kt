package subtitles

import kotlinx.serialization.Serializable

/** Download response carrying the subtitle [link]. */
@Serializable
data class DownloadResponse(val link: String? = null)
