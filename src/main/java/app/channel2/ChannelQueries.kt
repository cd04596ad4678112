/*
 * Declares the channel lookups the app's screens and loaders call: paged and per-category fetches,
 * per-category counts, top channels, hidden channels and search. The list-returning calls suspend,
 * while hidden channels are watched as a flow.
 */
package app.channel2

import app.playlist.ChannelParameters
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The channel queries the graph hands on (ChannelRepository implements them; ChannelQueries.java
 * in the pending tree holds the compiler-made default-argument bridges).
 */
interface ChannelQueries {
    /** Up to limit channels whose titles match filter, in the given categories and content types. */
    suspend fun fetchChannelsPage(
        filter: String,
        limit: Int,
        categories: List<String> = emptyList(),
        contentTypes: List<String>? = null,
    ): List<Channel>

    /**
     * Returns channels of one category of the playlist, at most limit. MoviesScreenLoader passes
     * the profile's hideSeparators setting, and the flag defaults to false.
     */
    suspend fun fetchChannelsByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean = false): List<Channel>

    /** The number of channels of each category of the playlist. */
    suspend fun fetchChannels(playlistUrl: String, excludeUnknownYear: Boolean = false): Map<String, Int>

    /** Up to limit channels of each of the categories of the playlist. */
    suspend fun getTopChannels(playlistId: String, categories: List<String>, limit: Int, excludeUnknownYear: Boolean): Map<String, List<Channel>>

    /** The channels hidden from the lists. */
    fun observeHiddenChannels(): Flow<List<Channel>>

    /** The playlist's channels whose titles contain the query, in the categories given (all when none), in the order asked. */
    suspend fun search(parameters: ChannelParameters): List<Channel>
}
