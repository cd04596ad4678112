/*
 * Request body that names a device and a profile key for kotlinx.serialization.
 */
package app.photo

import kotlinx.serialization.Serializable

@Serializable
data class CreatePhotoUploadRequest(
	val deviceId: String,
	val profileKey: String
)
