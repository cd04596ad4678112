/*
 * Classifies channels by their contentType text and matches player tracks by language. The type
 * checks compare against the exact strings "MOVIE", "SERIES" and "LIVE". A row with any other
 * value, or null, therefore counts as neither movie nor series: it is eligible for alternatives
 * and counts as a favourite live channel, yet isLive is false for it.
 */
package app.util

import androidx.media3.common.Format
import app.player2.LanguageTags
import com.evvatra.brariren.data.database.model.Channel

/** Rules about a channel that the screens and repositories share. */
object ChannelUtils {
    /** A track's or profile's language as one code: "pt-BR" is "pt", "ger" is "de"; null for none or "und". */
    @JvmStatic
    fun normalizeLanguage(language: String?): String? = LanguageTags.normalizeLanguageTag(language)

    /** Only live channels have stand-ins in other playlists. */
    @JvmStatic
    fun isEligibleForAlternatives(channel: Channel): Boolean =
        channel.contentType != "MOVIE" && channel.contentType != "SERIES"

    /**
     * The match is exact and case-sensitive, so "series" in lower case is not a series.
     */
    @JvmStatic
    fun isSeries(channel: Channel): Boolean = channel.contentType == "SERIES"

    @JvmStatic
    fun isMovie(channel: Channel): Boolean = channel.contentType == "MOVIE"

    /**
     * Stricter than isEligibleForAlternatives: only an exact "LIVE" passes.
     */
    @JvmStatic
    fun isLive(channel: Channel): Boolean = channel.contentType == "LIVE"

    /** A favourite movie belongs to the movies watch list. */
    @JvmStatic
    fun isMovieWatchlist(channel: Channel): Boolean = isMovie(channel)

    /** A favourite that is neither a movie nor a series is a favourite live channel. */
    @JvmStatic
    fun isFavoriteLive(channel: Channel): Boolean = isEligibleForAlternatives(channel)

    /**
     * A favourite series belongs to the series watch list, as a favourite movie belongs to the
     * movies list.
     */
    @JvmStatic
    fun isSeriesWatchlist(channel: Channel): Boolean = isSeries(channel)

    /** An episode of a show: a series row with the show's relation id (films and live channels have relation ids too). */
    @JvmStatic
    fun isEpisode(channel: Channel): Boolean = isSeries(channel) && !channel.relationId.isNullOrBlank()

    /** A relation id that is an Xtream series id (a positive number), as `get_series_info` takes it. */
    @JvmStatic
    fun hasValidSeriesId(channel: Channel): Boolean = (channel.relationId?.toIntOrNull() ?: 0) > 0

    /**
     * The place in [formats] of the track [format] names when no id matches: one of its language with
     * the same label and MIME type, else the first of its language; -1 when none has its language.
     */
    @JvmStatic
    fun findMatchingTrackIndex(format: Format, formats: List<Format>): Int {
        // Both sides are normalized first, so "pt-BR" and "pt" count as one language. A track with
        // no language matches only other tracks without one, since both normalize to null.
        val language = normalizeLanguage(format.language)
        // The indices are kept, not the formats, so the result is a position in the list.
        val sameLanguage = formats.indices.filter { normalizeLanguage(formats[it].language) == language }
        // Looking for English "Stereo" audio/mp4a in [German, English "Surround", English "Stereo"
        // audio/mp4a] gives 2; without the Stereo track it gives 1, the first English one.
        return sameLanguage.firstOrNull { formats[it].label == format.label && formats[it].sampleMimeType == format.sampleMimeType }
            ?: sameLanguage.firstOrNull() ?: -1
    }
}

/** A live channel's card is its logo alone: it never widens and shows nothing under it. */
fun Channel.isPosterOnly(): Boolean = contentType == "LIVE"
