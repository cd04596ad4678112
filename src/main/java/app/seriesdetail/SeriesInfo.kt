/*
 * Holds the details shown for one series; the secondary constructor builds an entry from title,
 * backdrop, counts, playlist URL and category alone, leaving the other details null.
 */
package app.seriesdetail

/**
 * Only the two counts are non-null numbers. With the secondary constructor, mask 512 gives
 * totalSeasons 0 and keeps totalEpisodes, while mask 1536 zeroes both.
 */
data class SeriesInfo(
    val title: String,
    val backdrop: String?,
    val year: Int?,
    val rating: Float?,
    val description: String?,
    val genre: String?,
    val cast: String?,
    val director: String?,
    val episodeRunTime: String?,
    val totalSeasons: Int,
    val totalEpisodes: Int,
    val playlistUrl: String?,
    val category: String?
) {
    // Bits 512 and 1024 of [mask] reset totalSeasons and totalEpisodes to 0
    constructor(
        title: String,
        backdrop: String?,
        totalSeasons: Int,
        totalEpisodes: Int,
        playlistUrl: String?,
        category: String?,
        mask: Int
    ) : this(
        title = title,
        backdrop = backdrop,
        totalSeasons = if ((mask and 512) != 0) 0 else totalSeasons,
        totalEpisodes = if ((mask and 1024) != 0) 0 else totalEpisodes,
        playlistUrl = playlistUrl,
        category = category,
        year = null,
        rating = null,
        description = null,
        genre = null,
        cast = null,
        director = null,
        episodeRunTime = null
    )
}
