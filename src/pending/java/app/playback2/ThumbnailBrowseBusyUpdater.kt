/*
 * Stores whether the seek controller is in thumbnail browsing. When browsing ends, it waits 100 ms
 * and then restarts the given job.
 */
package app.playback2

import androidx.compose.runtime.MutableState
import app.cache.CacheUtils
import app.jobs.ViewModelJob
import app.player.ui.SeekController
import app.player.ui.SeekState
import kotlinx.coroutines.delay

private suspend fun thumbnailBrowseBusyUpdater(
    isPlayingState: ViewModelJob,
    control: SeekController,
    state: MutableState<Boolean>,
) {
    val isBusy = control.seekState == SeekState.THUMBNAIL_BROWSE
    // Leaving thumbnail browsing: wait briefly before handing control back.
    if (state.value && !isBusy) {
        delay(100L)
        CacheUtils.restart(isPlayingState)
    }
    // The flag is written last, so the next call compares against this call's value.
    state.value = isBusy
}
