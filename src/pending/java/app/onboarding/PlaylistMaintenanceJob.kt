package app.onboarding

import androidx.compose.runtime.MutableState
import app.player.ServiceLocator
import app.playback2.SeriesDetailScreens
import app.playlist3.PlaylistRepository
import app.search.SearchState
import app.seriesdetail.SeriesDetailViewModel
import app.xtream.XtreamEpisode
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.ServicePlayCommonEpisode
import com.evvatra.brariren.data.service.ServicePlayXtreamEpisode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

// Helpers for OnboardingViewModel's long-running/maintenance jobs.

/** Snapshot of the work statuses for the given playlist URLs (or all playlists if empty). */
suspend fun OnboardingViewModel.collectUrlStatuses(urls: List<String>): List<Any?> {
    // An empty list means every stored playlist, read from the DAO at call time.
    val target = urls.ifEmpty { (playlistRepository as PlaylistRepository).playlistDao.getAll().map { it.url } }
    // Only the first emission of each status flow is taken, so this suspends until every URL's
    // flow has emitted once.
    return target.flatMap { workManager.d(it).first() }
}

/** Start in-player playback for the episode/channel at ([seasonIndex], [position]) from this screen. */
suspend fun startEpisodeOrChannel(
    seasonIndex: Int,
    position: Int,
    seriesDetailViewModel: SeriesDetailViewModel,
    player: ServiceLocator,
    useEpisodes: MutableState<Boolean>,
    episodesByIndex: MutableState<Map<Int, List<XtreamEpisode>>>,
    channelsByIndex: MutableState<Map<Int, List<Pair<*, Channel>>>>,
) {
    if (useEpisodes.value) {
        // A missing season or an out-of-range position starts nothing.
        val episode = episodesByIndex.value[seasonIndex]?.getOrNull(position) ?: return
        val channelId = seriesDetailViewModel.findChannelId(episode.id) ?: return
        player.startPlayback(ServicePlayXtreamEpisode(channelId, SeriesDetailScreens.toEpisodeItem(episode, seasonIndex)))
    } else {
        val channels = channelsByIndex.value[seasonIndex] ?: return
        val channel = channels.getOrNull(position) ?: return
        player.startPlayback(ServicePlayCommonEpisode(channel.second.id))
    }
}

/**
 * For each playlist URL, delete the data stored under its key built with [suffix]. A failing URL is logged and
 * the next one is tried.
 */
suspend fun removeUrls(urls: Array<String>, playlistRepository: PlaylistRepository, suffix: String) {
    for (playlistUrl in urls) {
        try {
            // Chunks are deleted first. If that throws, this URL's channel rows stay and the loop
            // moves on.
            playlistRepository.deleteChunksForPlaylist(PlaylistRepository.playlistKey(playlistUrl, suffix))
            playlistRepository.channelDao.deletePlaylistKey(PlaylistRepository.playlistKey(playlistUrl, suffix))
        } catch (e: Exception) {
            playlistRepository.logger.t()
        }
    }
}

/**
 * If [pendingFocus] is set, scroll [listState] to [focusIndex] (clamped to the last result) and try to focus that
 * item, waiting a little longer before each of up to 8 tries. Clears [pendingFocus] afterwards.
 */
suspend fun restorePendingFocus(
    listState: d0.x,
    focusRequesters: Map<Int, n1.r_2>,
    pendingFocus: MutableState<Boolean>,
    focusIndex: MutableState<Int>,
    searchState: MutableState<SearchState>,
) {
    // These early returns leave pendingFocus set.
    if (!pendingFocus.value || focusIndex.value < 0 || searchState.value.results.isEmpty()) return
    // For example, focusIndex 12 with 5 results scrolls to index 4.
    val target = focusIndex.value.coerceAtMost(searchState.value.results.size - 1)
    d0.x.i(listState, target)
    var attempt = 1
    while (attempt < 9) {
        // Waits 60, 120, … up to 480 ms, at most 2160 ms over eight tries.
        delay(attempt * 60L)
        try {
            val requester = focusRequesters[target]
            if (requester != null) {
                try {
                    n1.r_2.b(requester)
                } catch (e: IllegalStateException) {
                    // The item is not attached yet; try again after the next wait.
                    attempt++
                    continue
                }
            }
        } catch (e: Exception) {
            attempt++
            continue
        }
        // Any exception leads to another try. A missing requester or a successful focus
        // ends the loop.
        break
    }
    // Cleared whether or not focus was taken.
    pendingFocus.value = false
}
