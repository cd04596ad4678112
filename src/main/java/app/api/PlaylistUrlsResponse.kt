/*
 * A device's playlist URL list; every field decodes as null when absent.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistUrlsResponse(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val playlists: List<PlaylistUrlInfo>? = null
)
