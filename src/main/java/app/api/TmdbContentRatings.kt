/*
 * Wraps the results list of country ratings, empty when absent.
 */
package app.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class TmdbContentRatings(
    val results: List<TmdbContentRating> = emptyList(),
) {
    companion object {
        // Property serializers, created on first use
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(TmdbContentRating.serializer()) }
        )
    }
}
