/*
 * Describes one matched channel with its content type, match score and optional poster, rating and
 * year.
 */
package app.search

import com.evvatra.brariren.data.database.model.Channel

data class SearchResult(
    val channel: Channel,
    val contentType: ContentType2,
    val matchScore: Int,
    val posterUrl: String?,
    val tmdbRating: Float?,
    val year: Int?
) {
    /**
     * Builds the text by plain string concatenation, embedding the channel's own text form.
     */
    override fun toString(): String =
        "SearchResult(channel=" + channel + ", contentType=" + contentType + ", matchScore=" + matchScore +
            ", posterUrl=" + posterUrl + ", tmdbRating=" + tmdbRating + "" + year + ")"
}
