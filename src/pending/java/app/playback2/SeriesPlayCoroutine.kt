/*
 * Starts playback of a series episode or a plain channel, and waits for the on-screen keyboard to
 * close before running a follow-up action. `playSeriesEpisode` maps an Xtream episode to its
 * database channel. When no match is found, or when the screen is not in series mode, it plays the
 * raw `channelId` as a common episode. `awaitPlayerVisibleThenRun` acts only after a prior
 * playback: it cancels the position-saving job and releases the controller. It then polls IME
 * visibility every 200 ms and calls `runFirst` once, on a shown-to-hidden change.
 */
package app.playback2

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import control.ControllerHandle
import control.PlaybackController
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.delay
import cache.CacheUtils
import jobs.ViewModelJob
import app.player.ServiceLocator
import app.seriesdetail.SeriesDetailViewModel
import app.slots.CounterState
import app.slots.HomeCallbackHolder
import app.slots.SettableValue
import app.xtream.XtreamEpisode
import com.evvatra.brariren.data.service.CommonEpisode
import com.evvatra.brariren.data.service.SeriesEpisode

// -------------------------------------------------------------------------------------------------
// SeriesPlayCoroutine.kt – play selected series episode
// -------------------------------------------------------------------------------------------------

suspend fun playSeriesEpisode(
    episode: XtreamEpisode?,
    viewModel: SeriesDetailViewModel,
    serviceLocator: ServiceLocator,
    channelId: Int,
    isSeriesMode: SettableValue<Boolean>,
    callback: HomeCallbackHolder
) {
    // Both series mode and a non-null episode are needed to take the episode path.
    if (isSeriesMode.value && episode != null) {
        val epId = episode.id
        val dbChannelId = viewModel.findChannelId(epId)
        Log.d(
            "SeriesWrapper",
            "Xtream play: epId=$epId, dbChannelId=$dbChannelId, fallback=$channelId"
        )
        if (dbChannelId != null) {
            // The callback holder is cast to CounterState, and its int value is passed as the
            // episode's category; a holder of another type throws ClassCastException.
            serviceLocator.startPlayback(
                SeriesEpisode(
                    dbChannelId,
                    toEpisodeItem(episode, (callback as CounterState).intValue())
                )
            )
        } else {
            // Fallback: play by the raw channelId
            SentryLogcatAdapter.w(
                "SeriesWrapper",
                "No DB channel found for episode $epId, trying Common($channelId)"
            )
            // Without a database match, the raw `channelId` is played as a common episode.
            serviceLocator.startPlayback(CommonEpisode(channelId))
        }
    } else {
        Log.d("SeriesWrapper", "Text play: channelId=$channelId")
        // Reached when not in series mode or when `episode` is null.
        serviceLocator.startPlayback(CommonEpisode(channelId))
    }
}

suspend fun awaitPlayerVisibleThenRun(
    savePositionJob: ViewModelJob,
    mediaPlayer: ControllerHandle?,
    layoutRoot: View,
    runFirst: () -> Unit,
    hasPlayedOnce: SettableValue<Boolean>
) {
    // Does nothing until something has played once.
    if (!hasPlayedOnce.value) return
    CacheUtils.cancelJob(savePositionJob)
    (mediaPlayer as PlaybackController?)?.release()
    var wasVisible = false
    delay(200)
    // Runs the action once the IME has been shown and then hidden again
    while (true) {
        // Missing root insets count as the keyboard not being visible.
        val visible = ViewCompat.getRootWindowInsets(layoutRoot)
            ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        // Fires only on a transition: the sequence visible, visible, hidden runs `runFirst` at the
        // third poll. If the keyboard never shows, the loop keeps polling.
        if (wasVisible && !visible) { runFirst(); break }
        wasVisible = visible
        delay(200)
    }
}
