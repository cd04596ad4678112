package api

import kotlinx.serialization.Serializable

// ============== Get Playlist URLs ==============

@Serializable
data class PlaylistUrlsResponse(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val playlists: List<String>? = null
)
