/*
 * Holds one file reference of a result: required numeric id, optional name.
 */
package subtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileRef(
        @SerialName("file_id") val fileId: Long,
        @SerialName("file_name") val fileName: String? = null,
)
