/*
 * Serializable photo payload in which every field defaults to empty or zero when it is absent.
 */
package app.photo

import kotlinx.serialization.Serializable

@Serializable
data class PhotoUploadImage(
	val profileKey: String = "",
	val contentType: String = "",
	val sha256: String = "",
	val size: Int = 0,
	val image: String = ""
)
