package subtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Attributes of a search result; nested inside a `data[]` item.
 */
@Serializable
data class Attributes(
        val language: String? = null,
        val release: String? = null,
        @SerialName("download_count") val downloadCount: Int = 0,
        @SerialName("hearing_impaired") val hearingImpaired: Boolean = false,
        val files: List<FileRef> = emptyList(),
) {
    /**
     * Array positions match the descriptor indices. Elements with built-in serializers hold null.
     * PUBLICATION lets racing threads each build a ListSerializer, but only one is kept.
     */
    companion object {
        /** Lazily created serializers of the elements, by index; only `files` needs one. */
        val serializers = arrayOf(
                null,
                null,
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FileRef.serializer()) },
        )
    }
}
