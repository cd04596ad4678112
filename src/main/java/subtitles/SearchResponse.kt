package subtitles

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class SearchResponse(val data: List<Item> = emptyList()) {
    /**
     * Position 0 matches descriptor element data and is shared with SearchResponseSerializer.
     */
    companion object {
        /** Lazily created serializers of the elements, by index. */
        val serializers = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Item.serializer()) },
        )
    }
}
