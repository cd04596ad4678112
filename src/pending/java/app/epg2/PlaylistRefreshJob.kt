/*
 * Performs one view-model action picked by the integer label: hides loading and passes
 * NoErrorInfo.DISMISSED to play, starts a coroutine, applies a pending playlist choice, or
 * refreshes EPG sources. run does not suspend.
 */
package app.epg2

import androidx.lifecycle.viewModelScope
import app.media2.PlaylistSource
import app.player2.PlayerController
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class PlaylistRefreshJob(
    private val viewModel: ChannelHubViewModel,
    private val label: Int
) {
    fun run() {
        when (label) {
            0 -> {
                viewModel.loadingState.value = false
                (viewModel.epgRefreshService as PlayerController).play(NoErrorInfo.DISMISSED)
            }
            1 -> viewModel.viewModelScope.launch {
                // Label 3 reaches the else branch, so this runs refreshEpgSources inside
                // viewModelScope instead of directly.
                PlaylistRefreshJob(viewModel, 3).run()
            }
            2 -> {
                val state = viewModel.pinnedState.value
                // Clearing pinnedState before selectPlaylist uses the pending URL once; a null
                // state or URL does nothing.
                if (state?.pendingUrl != null) {
                    viewModel.pinnedState.value = null
                    viewModel.selectPlaylist(state.pendingUrl)
                }
            }
            else -> refreshEpgSources()
        }
    }

    private fun refreshEpgSources() = viewModel.refreshEpgSources()
}
