/*
 * Searches subtitles for a channel and publishes Searching, then Empty, Results, Error or Failed
 * in the view model's shared panel state.
 */
package app.playback3

import java.util.concurrent.CancellationException
import io.sentry.android.core.SentryLogcatAdapter
import subtitles.OpenSubtitlesClient
import subtitles.OpenSubtitlesException
import com.evvatra.brariren.data.database.model.Channel

class SubtitleSearchCoroutine(private val viewModel: SubtitleViewModel, private val downloader: OpenSubtitlesClient, private val channel: Channel) {
    suspend fun run() {
        val stateHolder = viewModel._state
        stateHolder.value = SubtitlePanelState.Searching
        val result: SubtitlePanelState = try {
            val query = viewModel.resolveTmdbInfo(channel)
            val hits = downloader.search(query)
            // Only the first 30 hits are kept for the panel.
            if (hits.isEmpty()) SubtitlePanelState.Empty else SubtitlePanelState.Results(hits.take(30))
        } catch (e: CancellationException) {
            // Rethrown so a cancelled search leaves the state to the job that replaced it.
            throw e
        } catch (e: OpenSubtitlesException) {
            SubtitlePanelState.Error
        } catch (e: Exception) {
            SentryLogcatAdapter.w("Subtitles", "OpenSubtitles search failed", e)
            SubtitlePanelState.Failed
        }
        stateHolder.value = result
    }
}
