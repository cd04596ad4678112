/*
 * Runs one of four unrelated suspend jobs chosen by the label code: handing the episode ids after
 * the current one to a callback, starting playback of an episode, collecting current programme
 * titles for favourite channels, or deleting a profile. The constructors pack their arguments into
 * untyped fields that run casts back per label, so a label must match the constructor that filled
 * them. The third constructor takes the label directly and serves label 2 and any higher label.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.evvatra.brariren.data.service.Common
import com.evvatra.brariren.data.service.XtreamEpisode
import app.player.ui.DetailComposables
import app.home2.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.player.PlayerBridge
import app.home3.ProfileViewModel
import series.SeriesEpisode
import app.seriesdetail.SeriesDetailViewModel
import settings.PreferenceKeys
import settings.setPreference

@Suppress("UNCHECKED_CAST")
class SeriesPlayCoroutine private constructor(private val label: Int, private val _idx: Int, private val identifier: Any?, private val scope: Any?, private val data: Any?, private val inputData: Any?) {

    /**
     * Label 1; _idx carries the fallback channel id.
     */
    constructor(
        episode: SeriesEpisode?,
        detailViewModel: SeriesDetailViewModel,
        fallbackChannelId: Int,
        playerBridge: PlayerBridge,
        isXtreamMode: MutableState<Boolean>,
    ) : this(1, fallbackChannelId, isXtreamMode, episode, detailViewModel, playerBridge)

    /**
     * Label 0; _idx carries count, which caps the slice at count times two ids.
     */
    constructor(
        episodeIds: List<Int>,
        count: Int,
        onSeasonSelected: MutableState<((List<Int>) -> Unit)?>,
        episodeIndex: MutableIntState,
    ) : this(0, count, onSeasonSelected, null, episodeIds, episodeIndex)

    constructor(identifier: Any, inputData: Any, label: Int) : this(label, 0, identifier, null, null, inputData)

    suspend fun run() {
        when (label) {
            0 -> {
                val episodeIds = data as List<Int>
                val episodeIndex = inputData as MutableIntState
                val onSeasonSelected = (identifier as MutableState<((List<Int>) -> Unit)?>).value ?: return
                // Also returns on the last id, so at least one following id exists.
                if (episodeIndex.intValue < 0 || episodeIndex.intValue >= episodeIds.lastIndex) return
                delay(50)
                // Example: ids [10, 11, 12, 13, 14], index 1 and count 1 give drop 2 = [12, 13,
                // 14], then take 2 = [12, 13]; a count of 0 yields an empty list and no callback.
                val seasonEpisodes = episodeIds.drop(episodeIndex.intValue + 1).take(_idx * 2)
                if (seasonEpisodes.isNotEmpty()) onSeasonSelected(seasonEpisodes)
            }
            1 -> {
                val playerBridge = inputData as PlayerBridge
                val episode = scope as SeriesEpisode?
                val detailViewModel = data as SeriesDetailViewModel
                val isXtreamMode = (identifier as MutableState<*>).value as Boolean
                // Only Xtream mode with an episode maps the episode id to a database channel;
                // otherwise Common plays the fallback id.
                if (isXtreamMode && episode != null) {
                    val epId = episode.id
                    val dbChannelId = detailViewModel.stripEpisodeSuffix(epId)
                    android.util.Log.d("SeriesWrapper", "Xtream play: epId=$epId, dbChannelId=$dbChannelId, fallback=${_idx}")
                    if (dbChannelId != null) {
                        playerBridge.startPlayback(XtreamEpisode(dbChannelId, DetailComposables.contentSlot2(episode)))
                    } else {
                        io.sentry.android.core.SentryLogcatAdapter.w("SeriesWrapper", "No DB channel found for episode $epId, trying Common($_idx)")
                        playerBridge.startPlayback(Common(_idx))
                    }
                } else {
                    android.util.Log.d("SeriesWrapper", "Text play: channelId=$_idx")
                    playerBridge.startPlayback(Common(_idx))
                }
            }
            2 -> {
                val vm = inputData as HomeViewModel
                val favIds = identifier as java.util.ArrayList<Int>
                // Only non-null results land here; a channel with no current programme or a
                // failing lookup is left out.
                val matches = mutableMapOf<Int, String>()
                for (id in favIds) {
                    try {
                        val programme = vm.epgRepository.getCurrentProgramme(id)
                        if (programme != null) {
                            matches[id] = programme.title
                        }
                    } catch (e: Exception) {
                        // A failed lookup only skips this channel
                    }
                }
                if (matches.isNotEmpty()) {
                    // Merges into the existing map, where a new title replaces an older one for
                    // the same id.
                    vm.matchedProgrammesState.update { it + matches }
                }
            }
            else -> {
                val viewModel = identifier as ProfileViewModel
                val profile = inputData as com.evvatra.brariren.data.database.model.Profile
                viewModel.profileRepository.delete(profile)
                // Reset playlists and preferences only once the last profile is gone
                if (viewModel.profileRepository.observeAll().first().isNotEmpty()) return
                // Every playlist is deleted by its url, then the three preferences are reset.
                val playlists = viewModel.playlistRepository.getAll()
                for (playlist in playlists) {
                    viewModel.playlistRepository.deletePlaylist(playlist.url)
                }
                setPreference(viewModel.dataStore, PreferenceKeys.HAS_PROFILES, false)
                setPreference(viewModel.dataStore, PreferenceKeys.SELECTED_PROFILE_ID, 0)
                setPreference(viewModel.dataStore, PreferenceKeys.ONBOARDING_DONE, false)
            }
        }
    }
}
