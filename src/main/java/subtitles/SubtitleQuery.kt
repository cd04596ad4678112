package subtitles

/** What to search subtitles for. */
data class SubtitleQuery(
        val languages: List<String>,
        val tmdbId: Int? = null,
        val parentTmdbId: Int? = null,
        val season: Int? = null,
        val episode: Int? = null,
        val title: String? = null,
        val year: Int? = null,
)
