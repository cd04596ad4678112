/*
 * Routes the live TV guide's callbacks to the view model: picking a channel plays it and hands
 * control to onPlaying, and picking a programme is split on its start time against the clock. The
 * grid gets focus at most once. The request waits until channels arrive, and the flag is cleared
 * when the screen reports the request done.
 */
package app.livetv

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.evvatra.brariren.tv.R

/**
 * The live TV route: the guide on the graph's view model. A channel plays; an ended programme plays
 * again as a catch-up; a coming one gets a reminder for its start.
 */
@Composable
fun LiveTvRoute(onBack: () -> Unit, onPlaying: () -> Unit, viewModel: LiveTvViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    // The grid takes focus once it has channels to show.
    var focusPending by remember { mutableStateOf(true) }
    // Collected only to learn when the channel list stops being empty, which gates the one-time
    // focus request.
    val channels by viewModel.allChannels.collectAsState()
    LiveTvScreen(
        onWatch = { channelId ->
            viewModel.play(channelId)
            onPlaying()
        },
        onProgrammeSelected = { channel, programme ->
            if (programme.start > System.currentTimeMillis()) {
                // The toast shows only when remind returns true. A false result leaves the screen
                // silent.
                if (viewModel.remind(channel, programme)) {
                    Toast.makeText(context, context.getString(R.string.ui_reminder_set, programme.title), Toast.LENGTH_SHORT).show()
                }
            } else {
                // A start at or before now takes this branch, so a programme airing right now also
                // goes through playCatchUp.
                viewModel.playCatchUp(channel, programme)
                onPlaying()
            }
        },
        onNavigate = {},
        onBack = onBack,
        focusRequester = focusRequester,
        requestFocus = focusPending && channels.isNotEmpty(),
        onFocusRequested = { focusPending = false },
        viewModel = viewModel,
    )
}
