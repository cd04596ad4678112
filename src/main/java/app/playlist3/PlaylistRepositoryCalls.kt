/*
 * Declares the playlist repository's contract: observable Flow streams of playlists, counts, guide
 * sources and programmes, and suspend calls that import, refresh, select, rename and remove
 * playlists. Observers collect the Flows, and other callers run the suspend functions from a
 * coroutine.
 */
package app.playlist3

import app.model.PlaylistWithCount
import app.model.PlaylistWithStats
import app.worker.SubscriptionProgressCallback
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Programme
import kotlinx.coroutines.flow.Flow
import xtream.Episode2

/**
 * The playlist repository as the graph hands it on (app.playlist.PlaylistRepository implements
 * it; PlaylistRepositoryCalls.java in the pending tree holds the compiler-made default bridges).
 */
interface PlaylistRepositoryCalls {
    /**
     * Emits null while no playlist with this url exists.
     */
    fun observePlaylist(url: String): Flow<Playlist?>

    fun observePlaylists(): Flow<List<Playlist>>

    /**
     * Counts per playlist as PlaylistWithCount rows; observePlaylistsWithStats gives the per-type
     * breakdown.
     */
    fun observePlaylistCounts(): Flow<List<PlaylistWithCount>>

    /** Every playlist with its channel, movie and series counts. */
    fun observePlaylistsWithStats(): Flow<List<PlaylistWithStats>>

    /**
     * Guide sources as bare strings; observeEpgs gives them as EpgSource with the current-playlist
     * mark.
     */
    fun observeAllEpgs(): Flow<List<String>>

    /**
     * Import progress arrives through onProgress as PlaylistProgress values while the call
     * suspends.
     */
    suspend fun importM3u(title: String, url: String, append: Boolean, onProgress: (PlaylistProgress) -> Unit)

    /**
     * The Xtream import takes server, credentials and an optional type, and reports through a
     * SubscriptionProgressCallback rather than a lambda.
     */
    suspend fun importXtream(
        title: String,
        basicUrl: String,
        username: String,
        password: String,
        type: String?,
        append: Boolean,
        onProgress: SubscriptionProgressCallback,
    )

    /**
     * Null when no playlist has this url.
     */
    suspend fun get(url: String): Playlist?

    suspend fun getAll(): List<Playlist>

    suspend fun createPlaylist(title: String, url: String)

    /**
     * refreshPlaylistWithForce is the forced variant and takes the same url key.
     */
    suspend fun refreshPlaylist(url: String)

    suspend fun refreshPlaylistWithForce(url: String)

    /**
     * Takes the series as its Channel row and returns its episodes as Episode2 values.
     */
    suspend fun fetchSeriesEpisodes(channel: Channel): List<Episode2>

    /**
     * Typed Any?, so callers must check the result's type before using it.
     */
    suspend fun fetchSeriesInfo(channel: Channel): Any?

    suspend fun updateLastRefreshed(url: String, timestamp: Long)

    /**
     * Both removals return the removed Playlist, or null when none matched.
     */
    suspend fun unsubscribePlaylist(url: String): Playlist?

    suspend fun hardDeletePlaylist(url: String): Playlist?

    /** The names of the playlist's categories. */
    suspend fun fetchCategoryNames(playlistUrl: String): List<String>

    /**
     * Category names of one playlist for the given content type string; sorted chooses the
     * ordering.
     */
    suspend fun getFilteredCategories(playlistUrl: String, type: String, sorted: Boolean): List<String>

    /** Makes the playlist the current one. */
    suspend fun selectPlaylist(url: String)

    /** The name the playlist is listed under; its title stays the one its source gave. */
    suspend fun renamePlaylist(url: String, name: String)

    /** The guide sources that playlists name, each once. */
    fun observeEpgs(): Flow<List<EpgSource>>

    /** The account of an Xtream playlist (expiry, connections); null for other playlists or an unreadable server. */
    suspend fun getXtreamAccount(url: String): XtreamAccount?

    /** The channel's programmes of the next day, the one on now first, from its playlist's guide sources. */
    fun observeProgrammes(channel: Channel): Flow<List<Programme>>
}

/** A guide source; [currentUrl] marks one that the shown playlist uses. */
data class EpgSource(val url: String, val currentUrl: Boolean = false)
