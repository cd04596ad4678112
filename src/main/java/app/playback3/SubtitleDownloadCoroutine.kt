/*
 * Downloads one chosen subtitle hit into a "subtitles" folder under the base directory, hands the
 * file to the player, and publishes the outcome in the view model's shared panel state, which
 * shows Downloading until then.
 */
package app.playback3

import app.player2.PlayerManagerImpl
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import subtitles.OpenSubtitlesClient
import subtitles.OpenSubtitlesException
import subtitles.SubtitleHit

class SubtitleDownloadCoroutine(private val viewModel: SubtitleViewModel, private val downloader: OpenSubtitlesClient, private val request: SubtitleHit, private val baseDir: File) {
    suspend fun run() {
        val language = request.language
        val stateHolder = viewModel._state
        stateHolder.value = SubtitlePanelState.Downloading
        // Starts as Failed, so an unexpected exception or a track the player rejects ends in
        // Failed, and only an accepted track becomes Success.
        var success: SubtitlePanelState = SubtitlePanelState.Failed
        try {
            val file = downloader.downloadSubtitle(request, File(baseDir, "subtitles"))
            // For example, language "en" gives the label "EN · OpenSubtitles".
            val label = language.uppercase(Locale.ROOT) + " · OpenSubtitles"
            if ((viewModel.subtitleService as PlayerManagerImpl).addExternalSubtitle(language, label, file)) {
                success = SubtitlePanelState.Success(label)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the job, as each new search or download does, stops here
            // without writing a final state.
            throw e
        } catch (e: OpenSubtitlesException) {
            success = SubtitlePanelState.Error
        } catch (e: Exception) {
            SentryLogcatAdapter.w("Subtitles", "OpenSubtitles download failed", e)
        }
        stateHolder.value = success
    }
}
