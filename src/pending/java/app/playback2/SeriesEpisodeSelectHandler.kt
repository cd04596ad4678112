/*
 * Works as a callback taking a channel id and an optional episode. Once helper.proGate is active
 * it raises the loading flags and records where the selection sits in one of two group maps,
 * chosen by isXtream. It then starts EpisodePlaybackLauncher in scope. The indices are written
 * before the launch, so the launcher receives the already updated selectedChannelIndex.
 */
package app.playback2

import android.util.Log

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.evvatra.brariren.data.database.model.Channel
import app.xtream.XtreamEpisode
import com.evvatra.brariren.tv.screens.series.TvSeriesDetailViewModel
import com.evvatra.brariren.tv.utils.Helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SeriesEpisodeSelectHandler(
    private val helper: Helper,
    private val scope: CoroutineScope,
    private val isXtream: State<Boolean>,
    private val isEpisodeLoading: MutableState<Boolean>,
    private val isEpisodeReady: MutableState<Boolean>,
    private val episodesByChannel: State<Map<Int, List<XtreamEpisode>>>,
    private val selectedChannelIndex: MutableIntState,
    private val selectedEpisodeIndex: MutableIntState,
    private val channelGroups: State<Map<Int, List<Pair<*, Channel>>>>,
    private val viewModel: TvSeriesDetailViewModel,
) : (Int, XtreamEpisode?) -> Unit {

    override fun invoke(channelId: Int, episode: XtreamEpisode?) {
        // When the gate is inactive the call returns before touching any state, so the loading and
        // ready flags keep their earlier values.
        if (!helper.proGate.isActive()) return

        val episodeId = episode?.id
        val xtream = isXtream.value
        Log.d("SeriesWrapper", "onEpisodeSelect: channelId=$channelId, episode=$episodeId, isXtream=$xtream")

        // These are set synchronously, before the coroutine starts, so observers see the loading
        // state at once.
        isEpisodeLoading.value = true
        isEpisodeReady.value = false

        // Find the group holding the chosen episode and remember its position.
        if (isXtream.value && episode != null) {
            // The first group, in map iteration order, holding an episode with the same id wins.
            // If none matches, both indices keep their previous values. For example, with {3: [a,
            // b], 5: [c]}, selecting c gives channel index 5 and episode index 0.
            for ((key, value) in episodesByChannel.value) {
                val idx = value.indexOfFirst { it.id == episode.id }
                if (idx >= 0) {
                    selectedChannelIndex.intValue = key
                    selectedEpisodeIndex.intValue = idx
                    break
                }
            }
        } else {
            // This path is also taken for Xtream when episode is null, and matches on the Channel
            // id in each pair instead.
            for ((key, value) in channelGroups.value) {
                val idx = value.indexOfFirst { it.second.id == channelId }
                if (idx >= 0) {
                    selectedChannelIndex.intValue = key
                    selectedEpisodeIndex.intValue = idx
                    break
                }
            }
        }

        scope.launch {
            EpisodePlaybackLauncher(episode, viewModel, channelId, helper, isXtream, selectedChannelIndex).run()
        }
    }
}
