/*
 * Runs one of three coroutine jobs, chosen by kind. All constructor arguments are nullable. Each
 * branch dereferences only the ones it uses with !!, so a caller must supply those arguments for
 * the chosen kind or the call throws NullPointerException. Kind 0 starts thumbnail extraction.
 * Kind 1 persists a category selection, syncs it and clears the static LiveTvViewModel caches. Any
 * other kind syncs the selected id and publishes its episodes, fetching them first if none are
 * stored.
 */
package app.player.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.livetv.LiveTvViewModel
import app.profile2.EpgSource
import app.profile2.ProfileRepository
import thumbnail.ThumbnailExtractor2

/**
 * Coroutine work selected by [kind]: 0 starts thumbnail extraction for the playing channel,
 * 1 saves the per-playlist category selection, any other value loads the list for the selected id.
 */
class LoadActions(
    private val kind: Int,
    private val player: Player?,
    private val extractor: ThumbnailExtractor2?,
    private val context: Context?,
    private val channel: Channel?,
    private val source: Map<*, Set<*>>?,
    private val profileRepository: ProfileRepository?,
    private val epgSource: EpgSource?,
    private val selected: MutableState<Int>?,
    private val result: MutableState<List<*>>?,
) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // With no player, the duration falls back to the same sentinel the next check
                // rejects, so extraction is skipped.
                val duration: Long = player?.duration ?: -9223372036854775807L
                // Extraction needs a known positive duration and an extractor with no timestamps
                // yet. For example, a 600000 ms stream with empty timestamps starts after the
                // delay.
                if (duration != -9223372036854775807L && duration > 0L && extractor!!.timestamps.size == 0) {
                    // The delay suspends for 5 s. If the scope is cancelled during the wait, start
                    // is never reached.
                    delay(5000L)
                    extractor.start(
                        context!!,
                        channel!!.url,
                        duration,
                        player?.videoSize?.width ?: 0,
                        player?.videoSize?.height ?: 0,
                    )
                }
            }
            1 -> {
                // The map of per-key counts is used only for the log line. The full source map is
                // what gets saved.
                val snapshot = source!!.mapValues { it.value.size }
                Log.d("CategorySave", "Saving per-playlist selection: $snapshot")
                val id = selected!!.value
                profileRepository!!.saveCategorySelection(id, source)
                epgSource!!.sync(id)
                // The selection is saved and synced before the static channel caches are emptied
                // and cacheLoaded is reset.
                LiveTvViewModel.channels = emptyList()
                LiveTvViewModel.channelsByCategory = emptyMap()
                LiveTvViewModel.cacheLoaded = false
            }
            else -> {
                val id = selected!!.value
                epgSource!!.sync(id)
                val cached = epgSource.loadEpisodes(id)
                // If the refresh also yields nothing, result receives the empty list from the
                // second load.
                if (cached.isEmpty()) epgSource.refresh(id)
                result!!.value = epgSource.loadEpisodes(id)
            }
        }
    }
}
