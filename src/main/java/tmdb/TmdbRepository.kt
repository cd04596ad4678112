package tmdb

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/** TMDB details of movies and series, looked up once and kept in the TMDB cache. */
interface TmdbRepository {
    /** The details of one channel, or null when TMDB has none for it. */
    fun getDetailsFlow(channel: Channel, playlistId: Int): Flow<TmdbMetadata?>

    /** Looks up every channel of a list; one Unit per channel done. */
    fun getDetailsFlowForList(playlistId: Int, channels: List<Channel>): Flow<Unit>
}
