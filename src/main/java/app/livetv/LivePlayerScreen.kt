/*
 * PlayerScreen composes the full-screen player from NextEpisodeViewModel's current channel and
 * playback source, layering video, error card, channel list, controls, seek bar, next-episode
 * prompt, preview label and now-playing header in one Box. Keys go through a single onKeyEvent on
 * that Box: seekKey gets them first on seekable streams, then channel up and down previews and OK.
 * Remembered holders link the effects: the preview id and switchTime drive a debounce that plays
 * the preview, the seek controller's position drives the skip indicator's timeout, and the
 * presence of an error drives the overlay flag. BackHandler unwinds these layers in a fixed order.
 */
package app.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import app.channel2.NextEpisodeInfo
import app.playback3.IntroSkipWatcherCoroutine
import app.player2.PlayerOverlayContent
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ItemSize
import kotlin.time.Duration.Companion.milliseconds
import thumbnail.PlaybackSeekController
import thumbnail.SeekState
import thumbnail.SeekTimeOverlay
import thumbnail.ThumbnailExtractor2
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
import app.player2.PlayerManagerImpl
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

/** How long a skip's offset stays shown after the last press. */
private const val SKIP_INDICATOR_MS = 1500L

/**
 * The arrows seek (the first commit's buildKeyHandler): a press skips (5, 10, 20, then 40 s), holding
 * seeks faster the longer it is held until released, and while browsing thumbnails the arrows move
 * through them and OK seeks there.
 */
private fun seekKey(event: KeyEvent, player: Player, controller: PlaybackSeekController, thumbnails: ThumbnailExtractor2): Boolean {
    // State is read once, so every branch judges the same value. A true result means the event is
    // consumed, and PlayerScreen then skips its channel and OK handling.
    val state = controller.getState()
    val browsing = state == SeekState.THUMBNAIL_BROWSE
    val arrow = event.key == Key.DirectionLeft || event.key == Key.DirectionRight
    val forward = event.key == Key.DirectionRight
    return when {
        // OK is tested before the arrow filter so it can commit a browse. Both its down and up
        // events are consumed while browsing, but only the down event commits, so one press seeks
        // once.
        browsing && (event.key == Key.DirectionCenter || event.key == Key.Enter) -> {
            if (event.type == KeyEventType.KeyDown) controller.commitThumbnailSeek(player)
            true
        }
        !arrow -> false
        // While browsing, every arrow down event, held repeats included, moves the thumbnail
        // target through scrub instead of skipping.
        event.type == KeyEventType.KeyDown && browsing -> { controller.scrub(player, forward, thumbnails); true }
        // Android marks the auto-repeats of a held key with a repeatCount above zero, so the first
        // down is a skip and the repeats that follow switch to hold-to-seek.
        event.type == KeyEventType.KeyDown && event.nativeKeyEvent.repeatCount > 0 -> { controller.startHold(player, forward); true }
        event.type == KeyEventType.KeyDown -> { controller.skip(player, forward); true }
        // Only key-up events get this far. A key-up after a plain skip returns false, leaving the
        // skip's offset to the indicator timeout in PlayerScreen.
        state == SeekState.HOLD_FORWARD || state == SeekState.HOLD_BACK -> {
            // Releasing the arrow ends the hold where it got to.
            controller.seekJob?.cancel()
            controller.seekJob = null
            // The job is cancelled and dropped before reset, so the hold's job is no longer
            // running once the controller returns to its idle state.
            controller.reset()
            true
        }
        else -> false
    }
}

/** The seek bar (SeekTimeOverlay) over [player]'s position, with the seek's target, thumbnail and state. */
@Composable
private fun SeekBar(player: Player, controller: PlaybackSeekController, thumbnails: ThumbnailExtractor2, modifier: Modifier) {
    // PlayerScreen shows this bar only while seekable, which needs a positive duration, so the
    // divisions below never divide by zero or by C.TIME_UNSET.
    val duration = player.duration
    val progress = remember { mutableFloatStateOf(0f) }
    var buffered by remember { mutableFloatStateOf(0f) }
    // Polls the player twice a second and clamps each fraction to 0..1, so 30,000 ms played of
    // 120,000 gives 0.25. The loop stops only when the effect leaves composition or the player
    // changes.
    LaunchedEffect(player) {
        while (true) {
            progress.floatValue = (player.currentPosition.toFloat() / duration).coerceIn(0f, 1f)
            buffered = (player.bufferedPosition.toFloat() / duration).coerceIn(0f, 1f)
            delay(500)
        }
    }
    val state = controller.getState()
    val seeking = state != SeekState.NONE
    val target = controller.position.longValue
    val showLabel = remember { mutableStateOf(false) }
    // SeekTimeOverlay is handed these remembered holders, so they are refreshed on every
    // composition from the controller's current state.
    showLabel.value = seeking
    val scrub = remember { mutableFloatStateOf(0f) }
    // While seeking, the marker follows the seek target (90,000 ms of 120,000 gives 0.75);
    // otherwise it mirrors playback progress.
    scrub.floatValue = if (seeking) (target.toFloat() / duration).coerceIn(0f, 1f) else progress.floatValue
    Column(modifier.fillMaxWidth().padding(horizontal = 48.dp, vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (state == SeekState.THUMBNAIL_BROWSE) {
            // No image is drawn when frameAt returns null for the target.
            thumbnails.frameAt(target)?.let { frame ->
                Image(frame.asImageBitmap(), contentDescription = null, modifier = Modifier.height(90.dp))
            }
        }
        when (state) {
            // %+d always prints a sign, so an offset of 10 shows +10s and -5 shows -5s; a hold
            // shows x followed by holdSpeed.
            SeekState.SKIP_FORWARD, SeekState.SKIP_BACK -> Text("%+ds".format(controller.positionSeconds.intValue), color = Color.White, fontSize = 18.sp)
            SeekState.HOLD_FORWARD, SeekState.HOLD_BACK -> Text("x${controller.holdSpeed.intValue}", color = Color.White, fontSize = 18.sp)
            else -> {}
        }
        // Arguments follow SeekTimeOverlay's parameter order: buffered is the buffered fraction,
        // and progress, showLabel and scrub are the holders refreshed above.
        SeekTimeOverlay(
            LocalDensity.current, 8.dp, remember { mutableStateOf(6.dp) }, duration.milliseconds, rememberTextMeasurer(),
            Modifier, Modifier, remember { MutableInteractionSource() }, buffered, 0f, false, progress, showLabel, scrub,
        )
    }
}

/** The next episode's prompt: its title, Play now and Cancel. */
@Composable
private fun NextEpisodePrompt(next: NextEpisodeInfo, onPlay: () -> Unit, onCancel: () -> Unit, modifier: Modifier) {
    // Only Play now gets the requester, and the effect restarts whenever next changes, so each
    // newly offered episode puts focus on Play now.
    val focus = remember { FocusRequester() }
    LaunchedEffect(next) { focus.requestFocus() }
    Column(
        modifier.width(320.dp).background(Color.Black.copy(alpha = 0.85f), RoundedCornerShape(12.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.ui_up_next), color = Color.White.copy(alpha = 0.6f), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // Falls back to the series name when the episode has no title.
        Text(next.episode.title ?: next.seriesName, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 2)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            TvButton(onClick = onPlay, modifier = Modifier.focusRequester(focus), size = ItemSize.Small, text = stringResource(R.string.ui_play_now))
            TvButton(onClick = onCancel, style = ButtonStyle.Secondary, size = ItemSize.Small, text = stringResource(R.string.ui_action_cancel))
        }
    }
}

/**
 * onBack leaves the screen; preview is used only by ReviewPromptEffect, and the three view models
 * default to Hilt instances.
 */
@UnstableApi
@Composable
fun PlayerScreen(
    onBack: () -> Unit,
    viewModel: NextEpisodeViewModel = hiltViewModel(),
    channels: LiveTvViewModel = hiltViewModel(),
    subtitles: SubtitleViewModel = hiltViewModel(),
    preview: PlayerViewModel? = null,
) {
    // Both collect StateFlows, so the screen recomposes whenever the channel or the playback
    // source changes.
    val channel by viewModel.currentChannel.collectAsState()
    val playerState by viewModel.playbackSource.collectAsState()
    // The screen uses the implementation's tracksState and playCommand; an as cast throws
    // ClassCastException for any other type.
    val playerManager = viewModel.playerManager as PlayerManagerImpl

    // These plain remember holders start over whenever the screen re-enters composition, while
    // aspectIndex and sleepMinutes below use rememberSaveable and survive recreation such as a
    // configuration change.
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
    SleepTimerEffect(sleepMinutes.intValue, playerState.player) { sleepMinutes.intValue = 0 }

    // Channel up and down on a live channel (the first commit's moveToNextChannel/moveToPreviousChannel):
    // a step previews the neighbour, further steps walk the category's list, and the preview plays
    // once the steps stop, or at once on OK.
    val live = channel?.let { ChannelUtils.isLive(it) } == true
    // The preview holders are passed as mutable state to moveToNextChannel and
    // moveToPreviousChannel; the effects below react when previewChannelId or switchTime changes.
    val previewChannelId = remember { mutableStateOf<Int?>(null) }
    val navigatingNext = remember { mutableStateOf(true) }
    val switchTime = remember { mutableLongStateOf(0L) }
    val channelList = remember { mutableStateOf<List<Channel>>(emptyList()) }
    val channelIndex = remember { mutableIntStateOf(-1) }
    val previewChannel = remember { mutableStateOf<Channel?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The launched block has already captured id, so clearing previewChannelId right after still
    // plays the chosen channel. Setting shouldFocusActivity brings the now-playing header back.
    val playPreview = {
        previewChannelId.value?.let { id -> scope.launch { playerManager.playCommand(Common(id), true) } }
        previewChannelId.value = null
        shouldFocusActivity.value = true
    }
    val previewActive = previewChannelId.value != null
    // Keyed on previewActive rather than the id, so the category list loads once when a preview
    // starts and stays while later steps change the id. channelIndex is -1 when the preview is not
    // in the list.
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
        // Fetches the previewed channel's details for the label at the bottom; a null id clears
        // them.
        previewChannel.value = previewChannelId.value?.let { viewModel.channelNavigator.channel(it) }
    }
    // Each change of switchTime cancels the running delay and starts a new one, so the preview
    // plays 1500 ms after the last step: steps at 0 and 1000 ms play at 2500 ms. The first run at
    // composition finds no id and returns.
    LaunchedEffect(switchTime.longValue) {
        if (previewChannelId.value == null) return@LaunchedEffect
        delay(CHANNEL_SWITCH_DELAY_MS)
        playPreview()
    }

    // Seeking on a stream of known duration (PlaybackSeekController: 10 s buttons, skip steps and
    // hold-to-seek on the arrows, thumbnail browse) and the seek bar's thumbnails (ThumbnailExtractor2).
    val seekController = remember { PlaybackSeekController(scope) }
    val thumbnails = remember { ThumbnailExtractor2(scope) }
    // Key events from a focused child also bubble up to the Box's onKeyEvent, so this flag limits
    // seek and channel keys to when the Box itself has focus.
    val screenFocused = remember { mutableStateOf(false) }
    val screenPlayer = playerState.player
    // Needs a non-live stream whose duration is known and positive; C.TIME_UNSET marks an unknown
    // duration.
    val seekable = !live && screenPlayer != null && screenPlayer.duration != C.TIME_UNSET && screenPlayer.duration > 0
    // A new stream drops the last one's frames and extraction.
    DisposableEffect(channel?.url) { onDispose { thumbnails.release() } }
    // LoadActions kind 0: extraction starts 5 s after the duration is known, once per stream.
    LaunchedEffect(channel?.url, playerState.playState) {
        val url = channel?.url ?: return@LaunchedEffect
        val duration = screenPlayer?.duration ?: C.TIME_UNSET
        // The effect reruns on every play-state change. A rerun during the 5 s wait cancels it and
        // starts the wait again, and the empty-timestamps test stops extraction from starting
        // again once timestamps holds any entry. The video size falls back to 0 by 0 when unknown.
        if (duration != C.TIME_UNSET && duration > 0L && thumbnails.timestamps.isEmpty()) {
            delay(5000L)
            thumbnails.start(context, url, duration, screenPlayer?.videoSize?.width ?: 0, screenPlayer?.videoSize?.height ?: 0)
        }
    }
    // A skip's offset shows for a moment after the last press.
    LaunchedEffect(seekController.position.longValue) {
        val state = seekController.getState()
        // Only skips time out here; holds end on key release, and browsing ends on OK or Back.
        // Each new skip changes position and restarts the 1500 ms wait, so the offset clears 1.5 s
        // after the final press.
        if (state != SeekState.SKIP_FORWARD && state != SeekState.SKIP_BACK) return@LaunchedEffect
        delay(SKIP_INDICATOR_MS)
        seekController.reset()
        seekController.resetState()
    }
    // Near an episode's end its next episode is offered (IntroSkipWatcherCoroutine): the prompt, or
    // the top row's next-episode button; kept per episode by its address, as an episode plays on its series channel.
    val autoSkipShown = remember(channel?.url) { mutableStateOf(false) }
    val skipDismissed = remember(channel?.url) { mutableStateOf(false) }
    val skipData = remember(channel?.url) { mutableStateOf<NextEpisodeInfo?>(null) }
    // Unlike the three holders above, skipLoading is not keyed on the address, so it carries over
    // to the next stream.
    val skipLoading = remember { mutableStateOf(false) }
    // Any change of channel, player, play state or playing flag cancels the running watcher and
    // starts a new one; nothing runs without both a channel and a player.
    LaunchedEffect(channel, screenPlayer, playerState.playState, playerState.isPlaying) {
        val current = channel ?: return@LaunchedEffect
        val player = screenPlayer ?: return@LaunchedEffect
        IntroSkipWatcherCoroutine(current, player, playerState, viewModel, autoSkipShown, skipDismissed, skipData, skipLoading).run()
    }
    val tracks by playerManager.tracksState.collectAsState()
    // The format that plays, by track type, for the top row's stream information.
    val playingFormats = remember { mutableStateOf<Map<Int, Format>>(emptyMap()) }
    // Recomputed only when tracks changes. Each group contributes its first selected track's
    // format under the group's type, and toMap keeps the last group of a type, so two groups with
    // a selected audio track leave only the second.
    playingFormats.value = remember(tracks) {
        tracks.mapNotNull { group -> (0 until group.length).firstOrNull { group.isTrackSelected(it) }?.let { group.type to group.getTrackFormat(it) } }.toMap()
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
    DisposableEffect(Unit) { ReviewPromptEffect(preview, viewModel, context, SystemClock.elapsedRealtime()) }
    
    // The screen itself takes focus, so its keys (channel up and down, OK) reach it, and takes it back
    // from the error screen's buttons when that closes.
    val screenFocus = remember { FocusRequester() }
    // Also runs at first composition, because playerReady starts false, so the screen takes focus
    // on entry.
    LaunchedEffect(playerReady.value) { if (!playerReady.value) screenFocus.requestFocus() }
    // Children are drawn in order, so the error overlay sits above the video, and the channel list
    // and now-playing header sit above that.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onKeyEvent { event ->
                if (!isChannelListVisible.value && seekable && screenFocused.value && screenPlayer != null &&
                    seekKey(event, screenPlayer, seekController, thumbnails)) {
                    // seekKey gets the key only while the list is closed, the stream is seekable
                    // and the Box has focus; its false result lets the key continue to the
                    // branches below.
                    true
                } else if (event.type != KeyEventType.KeyDown || isChannelListVisible.value) {
                    // Key-ups, and any key while the channel list is open, are left unconsumed so
                    // the list's own navigation receives them.
                    false
                } else {
                    when (event.key) {
                        // Channel up and D-pad up both step to the next channel, down to the
                        // previous. On a non-live stream, or while a child holds focus, these keys
                        // are not consumed, so focus can move between the controls.
                        Key.ChannelUp, Key.DirectionUp, Key.ChannelDown, Key.DirectionDown -> if (live && screenFocused.value) {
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
            .onFocusChanged { screenFocused.value = it.isFocused }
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
            // toErrorState maps the error to a title, a body with an optional argument, and a
            // tint. stringResource only works during composition, so the texts are resolved here
            // in the branch.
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
                    // Remembered inside the error branch, so each appearance of the card makes a
                    // fresh requester.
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
                                viewModel.retryLoad()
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
            // With no current channel the list draws nothing. Choosing a channel closes the list
            // before asking the view model to switch.
            ChannelList(
                channel = channel ?: return@AnimatedVisibility,
                onChannelSelected = { selected ->
                    isChannelListVisible.value = false
                    viewModel.selectChannel(selected.id)
                },
                onDismiss = { isChannelListVisible.value = false },
                modifier = Modifier.fillMaxHeight(),
                viewModel = channels
            )
        }

        // The controls, with the track pickers and online subtitle search they open
        val player = playerState.player
        // channel is a delegated property, so Kotlin cannot smart-cast it; the channel!! uses
        // below rely on this null check in the same composition.
        if (player != null && channel != null && !isChannelListVisible.value && !isControlsHidden.value && !playerReady.value) {
            Column(Modifier.align(Alignment.TopCenter).padding(top = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The overlay's top row (hidden while browsing thumbnails), then the controls.
                PlayerOverlayContent(
                    seekController, player, onBack, channel!!, viewModel, scope, thumbnails,
                    skipData, autoSkipShown, screenFocus, playingFormats,
                )
                // The aspect button cycles aspectIndex modulo 3, so from Fit it goes 1, 2, 0, 1.
                // onTracks opens a picker by storing its type in trackPicker.
                PlaybackControls(
                    player = player, channel = channel!!, playerManager = playerManager,
                    aspectIndex = aspectIndex.intValue, onAspect = { aspectIndex.intValue = (aspectIndex.intValue + 1) % 3 },
                    sleepMinutes = sleepMinutes.intValue, onSleep = { sleepMinutes.intValue = it },
                    onTracks = { trackPicker.value = it },
                )
            }
            // The pickers sit inside the controls' condition, so hiding the controls or opening
            // the list hides them too. The online search handler is passed only when subtitles has
            // a downloader, and is null otherwise.
            when (val type = trackPicker.value) {
                null -> {}
                -1 -> SubtitleSearchPanel(subtitles, channel!!, Modifier.align(Alignment.CenterEnd).padding(end = 24.dp))
                else -> TrackPicker(player, type, viewModel, onDismiss = { trackPicker.value = null }, onSearchOnline = if (subtitles.subtitleDownloader != null) ({ trackPicker.value = -1 }) else null,
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 24.dp))
            }
        }

        // The seek bar with the time, the browsed thumbnail when one was extracted, and a skip or hold's state
        if (seekable && screenPlayer != null && !isChannelListVisible.value && !playerReady.value) {
            // Not gated on isControlsHidden, so the bar stays up when the controls are hidden, but
            // it gives way to the list and the error card.
            SeekBar(screenPlayer, seekController, thumbnails, Modifier.align(Alignment.BottomCenter))
        }
        // The next episode, offered near an episode's end or from the top row
        val offered = skipData.value
        // Play now hides the prompt and asks the view model for the offered episode; Cancel only
        // hides it and leaves skipData set.
        if (autoSkipShown.value && offered != null) {
            NextEpisodePrompt(
                offered,
                onPlay = { autoSkipShown.value = false; viewModel.playNextEpisode(offered) },
                onCancel = { autoSkipShown.value = false },
                modifier = Modifier.align(Alignment.BottomEnd).padding(32.dp),
            )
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
            // Dismissing hides the header until playPreview sets shouldFocusActivity back to true.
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
        // The checks run in this order: an open track picker or subtitle search, a pending
        // preview, the next-episode prompt, thumbnail browsing, the channel list, hidden controls,
        // then the error card.
        when {
            trackPicker.value != null -> trackPicker.value = null
            // A pending delay still ends in playPreview, which then finds no id, plays nothing and
            // only shows the header again.
            previewChannelId.value != null -> previewChannelId.value = null
            autoSkipShown.value -> autoSkipShown.value = false
            // Leaves browsing without seeking, since only OK commits the thumbnail's position.
            seekController.getState() == SeekState.THUMBNAIL_BROWSE -> seekController.reset()
            isChannelListVisible.value -> isChannelListVisible.value = false
            isControlsHidden.value -> isControlsHidden.value = false
            // Closing the card this way neither retries nor leaves, and the playerReady effect
            // then returns focus to the screen.
            playerReady.value -> playerReady.value = false
            else -> onBack()
        }
    }
}
