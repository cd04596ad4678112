/*
 * Serializable payload naming a device id, with optional app version and app fields.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class HelloDeviceRequest(
    val deviceId: String,
    val appVersion: String? = null,
    val app: String? = null
)
