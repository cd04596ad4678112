/*
 * Serializable device reply: deviceId and status must be present, while the other three fields
 * default to null when absent.
 */
package api

import app.api.EntitlementStatus
import app.api.VersionInfo
import kotlinx.serialization.Serializable

@Serializable
data class HelloDeviceResponse(
    val deviceId: String,
    val supportCode: String? = null,
    val status: String,
    val versionInfo: VersionInfo? = null,
    val entitlement: EntitlementStatus? = null,
)
