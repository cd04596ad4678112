/*
 * Returned by createUpload; only uploadId is required, and the other fields default to empty
 * strings.
 */
package app.photo

import kotlinx.serialization.Serializable

@Serializable
data class PhotoUploadTicket(
    val uploadId: String,
    val token: String = "",
    val code: String = "",
    val uploadUrl: String = "",
    val expiresAt: String = "",
    val pollSecret: String = "",
)
