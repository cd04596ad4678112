/*
 * Loads what a playback screen shows for a channel and writes the results into the owner's mutable
 * state holders. Every loader does nothing on a null channel. loadDetails and loadSimilar collect
 * a repository flow with collectLatest, so they suspend for as long as that flow keeps running.
 * loadPlaylist and loadContinueWatching return once their lookups finish.
 */
package app.playback4

import app.util.getDisplayNameOrTitle
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.collectLatest
import tmdb.TmdbRepositoryImpl

class ChannelDataLoader(private val owner: PlaybackViewModel) {

    suspend fun loadDetails(channel: Channel?) {
        channel?.let { ch ->
            (owner.tvRepository as TmdbRepositoryImpl).observeChannel(ch, 2)
                .collectLatest(ChannelDetailsCollector(owner, null, 0))
        }
    }

    suspend fun loadPlaylist(channel: Channel?) {
        channel?.let {
            val playlist = owner.channelRepository.getPlaylist(it.playlistUrl)
            owner.watchedMutable.value = playlist
            owner.savedMutable.value = playlist?.getDisplayNameOrTitle()
        }
    }

    suspend fun loadContinueWatching(ctx: Pair<Channel?, Int>) {
        val channel = ctx.first
        val streamId = ctx.second
        // A stream id of 0 skips the lookup and leaves loadingMutable unchanged.
        if (channel == null || streamId == 0) return
        val row = owner.continueWatchingDao.findByStreamAndProfile(streamId, channel.id)
        if (row != null) {
            // Nothing to resume unless there is progress below 95% of a known duration
            val completed = row.completed || !(row.progressMs > 0 && (row.durationMs <= 0 || row.progressMs.toDouble() / row.durationMs < 0.95))
            owner.newBadgeMutable.value = completed
            owner.resumeMutable.value = if (completed) 0L else row.progressMs
            owner.positionMutable.value = if (completed) 0L else row.durationMs
        }
        // This is set whether or not a row was found.
        owner.loadingMutable.value = true
    }

    suspend fun loadSimilar(channel: Channel?) {
        val ch = channel ?: return
        // The query asks for 11 so that up to 10 others remain after the channel itself is
        // dropped.
        val similar = owner.badgeRepository.fetchChannelsByCategory(ch.playlistUrl, ch.category, 11)
            .filter { it.id != ch.id }
            .take(10)
        owner.ratingMutable.value = similar
        (owner.tvRepository as TmdbRepositoryImpl).observeList(2, similar)
            .collectLatest(ChannelDetailsCollector(owner, null, 1))
    }
}
