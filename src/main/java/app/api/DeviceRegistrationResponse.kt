/*
 * Serializable device registration reply; deviceId, status and isNew must be present, while the
 * defaulted fields may be missing and then decode as null.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class DeviceRegistrationResponse(
    val deviceId: String,
    val supportCode: String? = null,
    val status: String,
    val isNew: Boolean,
    val versionInfo: VersionInfo? = null,
    val registeredPlaylists: List<RegisteredPlaylistResponse>? = null,
    val entitlement: EntitlementStatus? = null,
)
