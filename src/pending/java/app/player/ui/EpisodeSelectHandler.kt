/*
 * Acts as an episode-selection callback by implementing the function type (Int, XtreamEpisode?) ->
 * Unit. Each call raises the loading flag and clears the pending flag. It then finds where the
 * chosen item sits in the season maps and writes that season and index into the selection states.
 * Finally it launches a SeriesPlayCoroutine in the given scope to do the actual playback, so
 * invoke returns before playback starts.
 */
package app.player.ui

import app.ui.SeriesPlayCoroutine
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.seriesdetail.SeriesDetailViewModel
import app.player.PlayerBridge
import xtream.XtreamEpisode

/** Handles selection of an episode in the series detail screen. */
class EpisodeSelectHandler(
    private val scope: CoroutineScope,
    private val isXtream: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>,
    private val pendingFlag: MutableState<Boolean>,
    private val episodesBySeason: MutableState<Map<Int, List<XtreamEpisode>>>,
    private val selectedSeason: MutableIntState,
    private val selectedEpisode: MutableIntState,
    private val channelsByCategory: MutableState<Map<Int, List<Pair<Channel, *>>>>,
    private val repository: SeriesDetailViewModel,
    private val helper: PlayerBridge,
) : (Int, XtreamEpisode?) -> Unit {

    override fun invoke(channelId: Int, episode: XtreamEpisode?) {
        val episodeId: String? = episode?.id
        val xtream = isXtream.value
        Log.d("SeriesWrapper", "onEpisodeSelect: channelId=$channelId, episode=$episodeId, isXtream=$xtream")
        loadingFlag.value = true
        pendingFlag.value = false
        // In Xtream mode with an episode, matching is by episode id. Otherwise matching is by
        // channelId against the Channel in each pair.
        if (isXtream.value && episode != null) {
            for ((season, eps) in episodesBySeason.value) {
                val idx = eps.indexOfFirst { it.id == episode.id }
                // The first match in the map's order wins. If nothing matches, selectedSeason and
                // selectedEpisode keep their previous values.
                if (idx >= 0) { selectedSeason.intValue = season; selectedEpisode.intValue = idx; break }
            }
        } else {
            for ((season, eps) in channelsByCategory.value) {
                val idx = eps.indexOfFirst { it.first.id == channelId }
                if (idx >= 0) { selectedSeason.intValue = season; selectedEpisode.intValue = idx; break }
            }
        }
        // The coroutine receives the isXtream state object itself, not the value logged above.
        val coroutine = SeriesPlayCoroutine(episode, repository, channelId, helper, isXtream, null)
        scope.launch(block = coroutine)
    }
}
