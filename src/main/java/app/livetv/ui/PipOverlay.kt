/*
 * Draws the shared video player either full screen or as a small inset in the top-right corner,
 * depending on the playback state from PlayerViewModel, and draws nothing when idle or when no
 * player exists yet. A shrink from full screen animates over 400 ms; its end calls
 * onShrinkFinished, which turns the state into MiniState. In MiniState a focusable, transparent
 * surface covers the video. A click expands it through enterPip, and a long press of Center or
 * Enter shows what is playing. The countdown and audio settings come from the view model, while
 * the player and the now-playing value come from the player manager.
 */
package app.livetv.ui

import android.view.ViewConfiguration
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.player2.PlayerManagerImpl
import app.ui.CardStyles
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PipOverlay(viewModel: PlayerViewModel, focusRequester: FocusRequester) {
    val uiState by viewModel.playbackStateFlow.collectAsState()
    val countdown by viewModel.countdown.collectAsState()
    // Returning here also skips every effect and listener below, so an idle preview holds nothing
    // on the player.
    if (uiState is IdleState) return

    val context = LocalContext.current.applicationContext
    // The manager is reached through a Hilt entry point on the application context and cast to
    // PlayerManagerImpl, because exoPlayerState and nowPlaying are read from that class.
    val manager = EntryPointAccessors.fromApplication(context, MiniPreviewEntryPoint::class.java)
        .playerManager() as PlayerManagerImpl
    val exo by manager.exoPlayerState.collectAsState()
    val nowPlaying by manager.nowPlaying.collectAsState()
    // While exoPlayerState holds null nothing is drawn; the next emission recomposes and continues
    // from here.
    val player = exo ?: return

    val audioEnabled by viewModel.audioEnabled.collectAsState()
    // Keyed on uiState as well as audioEnabled, so the volume is written again on every state
    // change: 1f when audio is enabled, 0f (muted) otherwise.
    LaunchedEffect(uiState, audioEnabled) {
        player.volume = if (audioEnabled) 1f else 0f
    }

    val configuration = LocalConfiguration.current
    val screenW = configuration.screenWidthDp.dp
    val screenH = configuration.screenHeightDp.dp
    // Worked example on a 960 x 540 dp screen: the inset is 240 x 135 dp at x 696 (960 - 240 - 24)
    // and y 24.
    val pipWidth = screenW * 0.25f
    val pipHeight = pipWidth * 9f / 16f
    val edgePadding = 24.dp
    val pipX = screenW - pipWidth - edgePadding

    // Only FullState fills the screen. Every other state sits in the corner box.
    val isExpanded = uiState is FullState
    // ShrinkingState is the only state that animates; entering FullState or MiniState jumps
    // straight to the target because the tween lasts 0 ms.
    val isTransitioning = uiState is ShrinkingState
    val isPip = uiState is MiniState

    val targetW = if (isExpanded) screenW else pipWidth
    val targetH = if (isExpanded) screenH else pipHeight
    val targetX = if (isExpanded) 0.dp else pipX
    val targetY = if (isExpanded) 0.dp else edgePadding
    val targetCorner = if (isExpanded) 0.dp else 8.dp
    // Only the transition animates; every other change snaps.
    val durationMillis = if (isTransitioning) 400 else 0

    // Only the width animation reports completion. Ending the shrink leaves the preview in the
    // corner as MiniState.
    val currentW by animateDpAsState(
        targetValue = targetW,
        animationSpec = tween(durationMillis),
        label = "pipWidth",
        finishedListener = { if (isTransitioning) viewModel.onShrinkFinished() },
    )
    // These animations have no finished listener, so only the width decides when the shrink counts
    // as done.
    val currentH by animateDpAsState(targetH, tween(durationMillis), label = "pipHeight")
    val currentX by animateDpAsState(targetX, tween(durationMillis), label = "pipX")
    val currentY by animateDpAsState(targetY, tween(durationMillis), label = "pipY")
    val corner by animateDpAsState(targetCorner, tween(durationMillis), label = "pipCorner")
    // Full screen sits below siblings that keep the default zIndex 0, and the corner inset is
    // drawn above them.
    val layer = if (isExpanded) -1f else 10f

    var isFocused by remember { mutableStateOf(false) }
    var showOptions by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    var longPressJob by remember { mutableStateOf<Job?>(null) }
    var longPressHandled by remember { mutableStateOf(false) }

    val pipShape = RoundedCornerShape(corner)
    // The offset comes before the size, and the clip comes before the background, so the black
    // fill and the later border follow the rounded corners.
    val frame = Modifier
        .zIndex(layer)
        .offset(currentX, currentY)
        .width(currentW)
        .height(currentH)
        .clip(pipShape)
        .background(Color.Black, pipShape)
    // Full screen has no border. The inset gets a 2 dp white border when focused and a faint 1 dp
    // border otherwise.
    val outline = when {
        isExpanded -> Modifier
        isFocused -> Modifier.border(2.dp, Color.White, pipShape)
        else -> Modifier.border(1.dp, Color.White.copy(alpha = 0.3f), pipShape)
    }

    Box(modifier = frame.then(outline)) {
        val resizeMode by viewModel.resizeModeFlow.collectAsState()
        // Seeded from the player's current size and then updated by the listener below, because
        // the remembered value does not refresh on its own.
        var wRatio by remember { mutableStateOf(player.videoSize.width) }
        var hRatio by remember { mutableStateOf(player.videoSize.height) }
        // Keyed on the player, so a new player instance gets the listener and the old one has it
        // removed.
        DisposableEffect(player) {
            val listener = object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    wRatio = videoSize.width
                    hRatio = videoSize.height
                }
            }
            player.addListener(listener)
            onDispose { player.removeListener(listener) }
        }
        var aspect by remember { mutableStateOf(1.7777778f) }
        // A 0 x 0 size, reported before the first frame, keeps the previous aspect; 1920 x 1080
        // gives 1.7777778.
        if (wRatio > 0 && hRatio > 0) {
            aspect = wRatio.toFloat() / hRatio
        }
        val videoAspect = aspect
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp
        // 0 maps to fill and 2 to zoom; every other value falls back to fit. That includes 1, the
        // view model's start value, and cycleResizeMode steps through 1, 2, 0, 1.
        val playerResizeMode = when (resizeMode) {
            0 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            2 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.Center,
        ) {
            // The factory builds the PlayerView only once, so update reapplies the player and
            // resize mode on every recomposition to pass later changes to the existing view.
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        this.player = player
                        useController = false
                        this.resizeMode = playerResizeMode
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    view.player = player
                    view.resizeMode = playerResizeMode
                },
            )
        }

        // Only the corner state takes focus and input; full screen and the shrink show the video
        // alone.
        if (isPip) {
            Surface(
                onClick = {
                    when {
                        // A click that ends a long press is swallowed once and the flag is
                        // cleared. If options are open, a click closes them; otherwise it expands.
                        longPressHandled -> longPressHandled = false
                        showOptions -> showOptions = false
                        else -> viewModel.enterPip()
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .focusProperties { canFocus = true }
                    .onFocusChanged { isFocused = it.isFocused }
                    .onPreviewKeyEvent { event ->
                        if (event.key == Key.DirectionCenter || event.key == Key.Enter) {
                            when (event.type) {
                                // Key repeats send further KeyDown events while the key is held,
                                // and the null check starts only one timer per press.
                                KeyEventType.KeyDown -> if (longPressJob == null) {
                                    longPressHandled = false
                                    longPressJob = scope.launch {
                                        // Once the system long-press timeout passes with the key
                                        // still down, the press is marked as handled and the
                                        // options open.
                                        delay(ViewConfiguration.getLongPressTimeout().toLong())
                                        longPressHandled = true
                                        showOptions = true
                                    }
                                }

                                KeyEventType.KeyUp -> {
                                    // A KeyUp that arrives before the timeout cancels the timer,
                                    // so a short press reaches only onClick.
                                    longPressJob?.cancel()
                                    longPressJob = null
                                }
                            }
                        }
                        // The key is never consumed here, so the Surface still receives it and
                        // fires onClick on release.
                        false
                    },
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                ),
                scale = CardStyles.flatSurfaceScale(),
            ) {
                // -1 hides the number; the view model shows 15 down to 1 and resets to -1 when the
                // timer is cancelled.
                if (countdown >= 0) {
                    Text(
                        text = countdown.toString(),
                        color = Color.White,
                        modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                    )
                }
                // The now-playing value is shown as text only after a long press has opened the
                // options.
                if (showOptions && nowPlaying != null) {
                    Text(
                        text = nowPlaying.toString(),
                        color = Color.White,
                        modifier = Modifier.align(Alignment.BottomStart).padding(8.dp),
                    )
                }
            }
        }
    }
}
