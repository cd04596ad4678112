/*
 * Runs a search through the repository's config, using TV search when ChannelUtils counts the
 * channel as a series and movie search otherwise; the stream name, position and tag are passed
 * through unchanged.
 */
package tmdb

import app.api.TmdbSearchResponse
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.model.Channel

/** Searches TV shows for series channels and movies for all others. */
class ChannelStreamLoader(
    private val channel: Channel,
    private val source: TmdbRepositoryImpl,
    private val streamName: String,
    private val position: Int?,
    private val tag: String,
) {
    suspend operator fun invoke(): TmdbSearchResponse {
        val api = source.config
        if (ChannelUtils.isSeries(channel)) {
            return api.searchTv(streamName, position, tag)
        }
        return api.searchMovie(streamName, position, tag)
    }
}
