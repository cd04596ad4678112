/*
 * UploadResult variant carrying a Boolean network flag and a nullable code string.
 */
package app.photo

data class Failed(val network: Boolean, val code: String?) : UploadResult
