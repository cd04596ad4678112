/*
 * Holds one episode's optional metadata as a serializable value, with every field defaulting to
 * null when the input leaves it out.
 */
package xtream

import kotlinx.serialization.Serializable

@Serializable
data class XtreamEpisodeInfo(
    val name: String? = null,
    val overview: String? = null,
    val airDate: String? = null,
    val rating: String? = null,
    val movieImage: String? = null,
    val durationSecs: Int? = null,
    val duration: String? = null,
) {
    companion object {}

    /**
     * A single positional String argument binds to this constructor, so it sets only movieImage,
     * not name.
     */
    constructor(movieImage: String) : this(
        name = null,
        overview = null,
        airDate = null,
        rating = null,
        movieImage = movieImage,
        durationSecs = null,
        duration = null,
    )
}
