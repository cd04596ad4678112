/*
 * Polled upload state; every field has a default, so absent JSON keys still decode.
 */
package app.photo

import kotlinx.serialization.Serializable

@Serializable
data class PhotoUploadStatus(
    val uploadId: String = "",
    val profileKey: String = "",
    val status: String = "",
    val expiresAt: String = "",
    val sha256: String? = null,
)
