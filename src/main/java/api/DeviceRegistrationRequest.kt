package api

import android.os.Build
import kotlinx.serialization.Serializable

/**
 * Device registration request.
 */

@Serializable
 data class DeviceRegistrationRequest(
    val platform: String,
    val platformDeviceId: String,
    val appInstanceId: String,
    val fingerprintHash: String,
    val deviceModel: String? = Build.MODEL,
    val osVersion: String? = Build.VERSION.RELEASE,
    val appVersion: String? = null,
    val locale: String? = null,
    val hardwareId: String? = null,
    val appSetId: String? = null,
    val totalRam: Int? = null,
    val cpuAbi: String? = null,
    val screenResolution: String? = null,
    val screenDensity: Int? = null,
    val connectionType: String? = null,
    val totalStorage: Int? = null,
    val freeStorage: Int? = null,
    val installSource: String? = null,
    val socModel: String? = null,
    val hasTouchscreen: Boolean? = null,
    val playlists: List<String>? = null,
    val app: String? = null
)
