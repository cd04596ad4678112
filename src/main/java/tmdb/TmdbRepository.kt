package tmdb

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/** TMDB details of movies and series, looked up once and kept in the TMDB cache. */
interface TmdbRepository {
    /** The details of one channel, or null when TMDB has none for it. */
    fun getDetailsFlow(channel: Channel, playlistId: Int): Flow<TmdbMetadata?>

    /** Looks up every channel of a list; one Unit per channel done. */
    fun getDetailsFlowForList(playlistId: Int, channels: List<Channel>): Flow<Unit>

    /** Drops the cached details older than 30 days; returns how many went. */
    suspend fun cleanupStaleData(): Int

    /** Whether the channel's details are cached and not yet expired. */
    suspend fun hasFreshCache(channelId: Int): Boolean
}
