/*
 * Carries a device registration result; the nullable support code, version info and playlists
 * default to null when absent from decoded JSON.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
 data class DeviceRegistrationResponse(
    val deviceId: String,
    val supportCode: String? = null,
    val status: String,
    val isNew: Boolean,
    val versionInfo: VersionInfo? = null,
    val registeredPlaylists: List<RegisteredPlaylistResponse>? = null
)
