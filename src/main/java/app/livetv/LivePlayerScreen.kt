package app.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.player2.moveToNextChannel
import app.player2.moveToPreviousChannel
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.Common
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.tv.material3.Button
import app.playback.NextEpisodeViewModel
import app.playback3.PlaybackControls
import androidx.compose.ui.platform.LocalContext
import app.playback3.ReviewPromptEffect
import app.livetv.ui.PlayerViewModel
import android.os.SystemClock
import app.playback3.SleepTimerEffect
import app.playback3.SubtitleSearchPanel
import app.playback3.SubtitleViewModel
import app.playback3.TrackPicker
import app.playback3.aspectContentScale
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf as mutableStateOf2
import app.playback.PlaybackErrorsKt.describe
import app.playback.PlaybackErrorsKt.toErrorState
import com.evvatra.brariren.tv.R
import theme.AppColors as ThemeColors

// The live player screen (moved here from ChannelItems.kt, whose rest waits in the pending tree):
// the video, the playback error screen with retry, the channel list and what is on now.

/** How long a previewed channel waits for another step before it plays. */
private const val CHANNEL_SWITCH_DELAY_MS = 1500L

@UnstableApi
@Composable
fun PlayerScreen(
    onBack: () -> Unit,
    viewModel: NextEpisodeViewModel = hiltViewModel(),
    channels: LiveTvViewModel = hiltViewModel(),
    subtitles: SubtitleViewModel = hiltViewModel(),
    preview: PlayerViewModel? = null,
) {
    val channel by viewModel.currentChannel.collectAsState()
    viewModel.channelOverlay.collectAsState()
    val playerState by viewModel.playerState.collectAsState()

    val isChannelListVisible = remember { mutableStateOf(false) }
    val isControlsHidden = remember { mutableStateOf(false) }
    val shouldFocusActivity = remember { mutableStateOf(true) }
    val playerReady = remember { mutableStateOf(false) }
    val retryCount = remember { mutableIntStateOf(0) }
    // The controls' choices: aspect ratio (StreamViewModel's cycle, starting at Fit), sleep timer
    // minutes, and which picker is open (a track type, or -1 for the online subtitle search).
    val aspectIndex = rememberSaveable { mutableIntStateOf(1) }
    val sleepMinutes = rememberSaveable { mutableIntStateOf(0) }
    val trackPicker = remember { mutableStateOf2<Int?>(null) }
    val nextEpisode by viewModel.nextEpisodeFlow.collectAsState()
    SleepTimerEffect(sleepMinutes.intValue, playerState.player) { sleepMinutes.intValue = 0 }

    // Channel up and down on a live channel (the first commit's moveToNextChannel/moveToPreviousChannel):
    // a step previews the neighbour, further steps walk the category's list, and the preview plays
    // once the steps stop, or at once on OK.
    val live = channel?.let { ChannelUtils.isLive(it) } == true
    val previewChannelId = remember { mutableStateOf<Int?>(null) }
    val navigatingNext = remember { mutableStateOf(true) }
    val switchTime = remember { mutableLongStateOf(0L) }
    val channelList = remember { mutableStateOf<List<Channel>>(emptyList()) }
    val channelIndex = remember { mutableIntStateOf(-1) }
    val previewChannel = remember { mutableStateOf<Channel?>(null) }
    val scope = rememberCoroutineScope()
    val playPreview = {
        previewChannelId.value?.let { id -> scope.launch { viewModel.playerManager.playCommand(Common(id), true) } }
        previewChannelId.value = null
        shouldFocusActivity.value = true
    }
    val previewActive = previewChannelId.value != null
    LaunchedEffect(previewActive) {
        val current = channel
        if (!previewActive || current == null) {
            channelList.value = emptyList()
            channelIndex.intValue = -1
            return@LaunchedEffect
        }
        channelList.value = viewModel.channelNavigator.categoryChannels(current)
        channelIndex.intValue = channelList.value.indexOfFirst { it.id == previewChannelId.value }
    }
    LaunchedEffect(previewChannelId.value) {
        previewChannel.value = previewChannelId.value?.let { viewModel.channelNavigator.channel(it) }
    }
    LaunchedEffect(switchTime.longValue) {
        if (previewChannelId.value == null) return@LaunchedEffect
        delay(CHANNEL_SWITCH_DELAY_MS)
        playPreview()
    }

    val error = playerState.playerError
    LaunchedEffect(error) {
        val currentError = playerState.playerError
        if (currentError == null) {
            // A cleared error counts as success, so the retry counter starts over from zero for
            // the next failure.
            retryCount.intValue = 0
        }
        // playerReady is true exactly while playerState holds an error, and it alone gates the
        // error overlay below. The Retry, Go back and Back actions clear it by hand.
        playerReady.value = currentError != null
    }
    
    val view = LocalView.current
    // Keeps the display awake for as long as the player screen is composed and restores the flag
    // on dispose.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
    // Leaving the screen releases the player unless the preview shows it, and counts the session for the review prompt.
    val context = LocalContext.current
    DisposableEffect(Unit) { ReviewPromptEffect(preview, viewModel, context, SystemClock.elapsedRealtime()) }
    
    // The screen itself takes focus, so its keys (channel up and down, OK) reach it.
    val screenFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) { screenFocus.requestFocus() }
    // Children are drawn in order, so the error overlay sits above the video, and the channel list
    // and now-playing header sit above that.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown || isChannelListVisible.value) {
                    false
                } else {
                    when (event.key) {
                        Key.ChannelUp, Key.DirectionUp, Key.ChannelDown, Key.DirectionDown -> if (live) {
                            if (event.key == Key.ChannelUp || event.key == Key.DirectionUp) {
                                moveToNextChannel(viewModel, previewChannelId, navigatingNext, shouldFocusActivity, switchTime, channelList, channelIndex)
                            } else {
                                moveToPreviousChannel(viewModel, previewChannelId, navigatingNext, shouldFocusActivity, switchTime, channelList, channelIndex)
                            }
                            true
                        } else false
                        // Centre or Enter plays a previewed channel, else opens the channel list, and
                        // consumes the key.
                        Key.DirectionCenter, Key.Enter -> {
                            if (previewChannelId.value != null) playPreview() else isChannelListVisible.value = true
                            true
                        }
                        else -> {
                            // Show controls on any key press
                            isControlsHidden.value = false
                            // Any other key unhides the controls but is not consumed, so the key
                            // still reaches focus navigation.
                            false
                        }
                    }
                }
            }
            .focusRequester(screenFocus)
            .focusable()
    ) {
        // Video player
        playerState.player?.let { player ->
            PlayerSurface(
                player = player,
                modifier = Modifier
                    .fillMaxSize()
                    .resizeWithContentScale(
                        contentScale = aspectContentScale(aspectIndex.intValue),
                        sourceSizeDp = null
                    ),
                surfaceType = SURFACE_TYPE_TEXTURE_VIEW
            )
        }
        
        // Error screen
        if (playerReady.value) {
            // Every text falls back to an empty string when no error state is available, and the
            // icon falls back to the gold tint.
            val errorInfo = playerState.playerError?.let { toErrorState(it) }
            val title = errorInfo?.let { stringResource(it.titleRes) } ?: ""
            val message = errorInfo?.let {
                val bodyArg = it.bodyArg
                // Only messages whose body takes an argument are formatted with it.
                if (bodyArg != null) {
                    stringResource(it.bodyRes, bodyArg)
                } else {
                    stringResource(it.bodyRes)
                }
            } ?: ""
            val iconTint = errorInfo?.iconTint ?: Color(0xFFFFD700)
            val errorDebug = playerState.playerError?.let { describe(it) } ?: ""
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.9f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier
                        .background(ThemeColors.cardBackground, RoundedCornerShape(16.dp))
                        .padding(48.dp, 32.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Error,
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 4.dp),
                        tint = iconTint
                    )
                    Text(
                        text = title,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = message,
                        color = Color(0xFFB0B0B0),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                    // The technical description line is omitted when describe yields nothing.
                    if (errorDebug.isNotEmpty()) {
                        Text(
                            text = errorDebug,
                            color = ThemeColors.mutedText,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    val retryFocus = remember { FocusRequester() }
                    // Keyed on Unit inside the error branch, so this runs each time the overlay
                    // enters composition. Retry receives focus each time the error screen appears.
                    LaunchedEffect(Unit) {
                        retryFocus.requestFocus()
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Hides the overlay and counts the attempt before asking the view model to
                        // restart. A later error then shows the overlay again through the effect
                        // above.
                        Button(
                            onClick = {
                                playerReady.value = false
                                retryCount.intValue += 1
                                viewModel.retryPlayback()
                            },
                            modifier = Modifier.focusRequester(retryFocus)
                        ) {
                            Text(stringResource(R.string.paywall_retry))
                        }
                        Button(
                            onClick = {
                                playerReady.value = false
                                onBack()
                            }
                        ) {
                            Text(stringResource(R.string.ui_go_back))
                        }
                    }
                }
            }
        }
        
        // Channel list overlay
        AnimatedVisibility(
            visible = isChannelListVisible.value,
            enter = slideInHorizontally() + fadeIn(),
            exit = slideOutHorizontally() + fadeOut()
        ) {
            ChannelList(
                channel = channel ?: return@AnimatedVisibility,
                onChannelSelected = { selected ->
                    isChannelListVisible.value = false
                    viewModel.playChannel(selected)
                },
                onDismiss = { isChannelListVisible.value = false },
                modifier = Modifier.fillMaxHeight(),
                viewModel = channels
            )
        }

        // The controls, with the track pickers and online subtitle search they open
        val player = playerState.player
        if (player != null && channel != null && !isChannelListVisible.value && !isControlsHidden.value && !playerReady.value) {
            PlaybackControls(
                player = player, channel = channel!!, playerManager = viewModel.playerManager,
                aspectIndex = aspectIndex.intValue, onAspect = { aspectIndex.intValue = (aspectIndex.intValue + 1) % 3 },
                sleepMinutes = sleepMinutes.intValue, onSleep = { sleepMinutes.intValue = it },
                onTracks = { trackPicker.value = it },
                onNextEpisode = nextEpisode?.let { next -> { viewModel.playNextEpisode(next) } },
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 24.dp),
            )
            when (val type = trackPicker.value) {
                null -> {}
                -1 -> SubtitleSearchPanel(subtitles, channel!!, Modifier.align(Alignment.CenterEnd).padding(end = 24.dp))
                else -> TrackPicker(player, type, onDismiss = { trackPicker.value = null }, onSearchOnline = if (subtitles.subtitleDownloader != null) ({ trackPicker.value = -1 }) else null,
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 24.dp))
            }
        }

        // The channel that channel up or down previews
        previewChannel.value?.takeIf { previewActive }?.let { preview ->
            Text(
                preview.displayTitle,
                color = Color.White,
                fontSize = 22.sp,
                modifier = Modifier.align(Alignment.BottomStart).padding(32.dp)
                    .background(ThemeColors.cardBackground, RoundedCornerShape(12.dp)).padding(16.dp),
            )
        }

        // Now-playing information, shown while no other overlay is open
        AnimatedVisibility(
            visible = shouldFocusActivity.value && !isChannelListVisible.value && !isControlsHidden.value,
            modifier = Modifier.align(Alignment.BottomStart),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            channel?.let {
                CurrentProgramme(
                    channel = it,
                    onDismiss = { shouldFocusActivity.value = false },
                    viewModel = channels
                )
            }
        }
    }

    // Back closes the topmost layer first: the channel list, then hidden controls, then the error
    // overlay. Only when none is open does it leave the screen.
    BackHandler {
        when {
            trackPicker.value != null -> trackPicker.value = null
            previewChannelId.value != null -> previewChannelId.value = null
            isChannelListVisible.value -> isChannelListVisible.value = false
            isControlsHidden.value -> isControlsHidden.value = false
            playerReady.value -> playerReady.value = false
            else -> onBack()
        }
    }
}
