/*
 * Draws one video surface that is full screen, a small corner preview, or animating between the
 * two, depending on the view model's uiState. The player and its error stream come from the
 * application-level Hilt entry point rather than the view model. Layout, playback and focus all
 * follow uiState. In the mini state a focusable TV surface over the video expands the preview on
 * click, and reacts to a held select key instead. The shrink animation reports back through
 * onShrinkFinished, so the view model can advance its state.
 */
package app.pip

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.media3.ui.PlayerView
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.playback.PlayerManagerImpl
import app.ui.PreviewSurfaceDefaults
import dagger.hilt.android.EntryPointAccessors
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun PipOverlay(viewModel: StreamViewModel, focusRequester: FocusRequester) {

    val uiState by viewModel.uiState.collectAsState()
    val selectedPosition by viewModel.selectedPosition.collectAsState()
    // This returns before any effect below is registered, so a closed overlay leaves no player
    // listener or playback effect running.
    if (uiState is ClosedState) return

    val context = LocalContext.current.applicationContext
    val entryPoint = EntryPointAccessors.fromApplication(context, MiniPreviewEntryPoint::class.java)
    // The cast to PlayerManagerImpl exposes playerState and errorState, which this composable
    // collects.
    val manager = entryPoint.playerManager() as app.playback.PlayerManagerImpl
    val player = manager.playerState.collectAsState().value
    val error by manager.errorState.collectAsState()
    // With no player yet there is nothing to draw. The overlay recomposes once playerState emits a
    // player.
    if (player == null) return
    val selectedItem by viewModel.selectedItem.collectAsState()

    // This re-runs whenever uiState or selectedItem changes. Playback runs only when an item is
    // selected or the overlay is full screen, so an unselected mini preview stays paused.
    LaunchedEffect(uiState, selectedItem) {
        player.playWhenReady = selectedItem || uiState is FullState
    }

    val configuration = LocalConfiguration.current
    val sw = configuration.screenWidthDp.toFloat()
    val sh = configuration.screenHeightDp.toFloat()
    // Mini preview takes a quarter of the screen width at 16:9, 24dp from the top-right corner
    val miniWidth = 0.25f * sw
    val miniHeight = 9f * miniWidth / 16f
    // For a 960dp-wide screen, miniWidth = 240, miniHeight = 135 and miniX = 960 - 240 - 24 = 696.
    val miniX = sw - miniWidth - 24f
    val miniY = 24f

    val isFull = uiState is FullState
    val isShrinking = uiState is ShrinkingState
    val isMini = uiState is MiniState

    val cornerDp = if (isFull) 0f else 8f

    // Only the shrink is animated, over 400ms. Every other change uses tween(0), so the surface
    // jumps straight to its target.
    val duration = if (isShrinking) 400 else 0

    // Only the width animation carries the finish listener, so onShrinkFinished is tied to one
    // animation ending rather than five.
    val pipWidth by animateDpAsState(
        targetValue = (if (isFull) sw else miniWidth).dp,
        animationSpec = tween(duration),
        label = "pipWidth",
        finishedListener = { if (isShrinking) viewModel.onShrinkFinished() }
    )
    val pipHeight by animateDpAsState(
        targetValue = (if (isFull) sh else miniHeight).dp,
        animationSpec = tween(duration),
        label = "pipHeight"
    )
    val pipX by animateDpAsState(
        targetValue = (if (isFull) 0f else miniX).dp,
        animationSpec = tween(duration),
        label = "pipX"
    )
    val pipY by animateDpAsState(
        targetValue = (if (isFull) 0f else miniY).dp,
        animationSpec = tween(duration),
        label = "pipY"
    )
    val pipCorner by animateDpAsState(
        targetValue = cornerDp.dp,
        animationSpec = tween(duration),
        label = "pipCorner"
    )
    // Full screen stays behind other content, the mini preview floats above it
    val layer = if (isFull) -1f else 10f

    // focusedOnPrimary drives the border highlight. focusedOnSecondary is set by a long press and
    // cleared by a normal click.
    var focusedOnPrimary by remember { mutableStateOf(false) }
    var focusedOnSecondary by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    var longPressJob by remember { mutableStateOf<Job?>(null) }
    // longPressHandled stays true from the first repeated key-down until the next onClick. It lets
    // that click be swallowed instead of expanding the preview.
    var longPressHandled by remember { mutableStateOf(false) }

    // Outside full screen the preview gets a 2dp solid white border when focused and a faint 1dp
    // border otherwise. Full screen gets no border.
    val borderModifier = if (!isFull) {
        if (focusedOnPrimary) {
            Modifier.border(2.dp, Color.White, RoundedCornerShape(pipCorner))
        } else {
            Modifier.border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(pipCorner))
        }
    } else {
        Modifier
    }

    // Clip comes before background and border, so both follow the animated corner radius.
    Box(
        modifier = Modifier
            .zIndex(layer)
            .offset(pipX, pipY)
            .width(pipWidth)
            .height(pipHeight)
            .clip(RoundedCornerShape(pipCorner))
            .background(Color.Black, RoundedCornerShape(pipCorner))
            .then(borderModifier)
    ) {
        val videoScaleMode by viewModel.videoScaleMode.collectAsState()
        // These start from the player's current size and are then kept up to date by the listener
        // below.
        var videoWidth by remember { mutableStateOf(player.videoSize.width) }
        var videoHeight by remember { mutableStateOf(player.videoSize.height) }
        // Keyed on player, so a new player instance gets its own listener and the old one is
        // removed on dispose.
        DisposableEffect(player) {
            val listener = object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    videoWidth = videoSize.width
                    videoHeight = videoSize.height
                }
            }
            player.addListener(listener)
            onDispose { player.removeListener(listener) }
        }

        var aspectRatio by remember { mutableStateOf(16f / 9f) }
        // A zero width or height, for example before the first frame, keeps the previous ratio,
        // which starts at 16:9. A 1920x1080 video gives 1.78.
        if (videoWidth > 0 && videoHeight > 0) {
            aspectRatio = videoWidth.toFloat() / videoHeight
        }
        val currentAspectRatio = aspectRatio
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val screenHeightDp = LocalConfiguration.current.screenHeightDp

        // PlayerView resize modes: 3 = fill, 4 = zoom, 0 = fit
        val errorMode = when (videoScaleMode) {
            // With videoScaleMode 0 the view uses mode 3, with 2 it uses mode 4, and any other
            // value uses 0.
            0 -> 3
            2 -> 4
            else -> 0
        }

        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // The factory runs once per view. The update block reapplies player and resizeMode on
            // recomposition, so scale-mode changes reach the existing PlayerView.
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        this.player = player
                        useController = false
                        resizeMode = errorMode
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    view.player = player
                    view.resizeMode = errorMode
                }
            )
        }

        // This clickable layer exists only in the mini state. It covers the whole preview and is
        // where the passed focusRequester lands.
        if (isMini) {
            androidx.tv.material3.Surface(
                onClick = {
                    if (longPressHandled) {
                        longPressHandled = false
                    } else {
                        focusedOnSecondary = false
                        viewModel.expand()
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .focusProperties { canFocus = true }
                    .onFocusChanged { focusedOnPrimary = it.isFocused }
                    .onPreviewKeyEvent { event ->
                        if (event.key != Key.DirectionCenter && event.key != Key.Enter) {
                            return@onPreviewKeyEvent false
                        }
                        // A repeated key-down means the select key is being held
                        if (event.type == KeyEventType.KeyDown && event.nativeKeyEvent.repeatCount > 0) {
                            if (!longPressHandled) {
                                longPressHandled = true
                                // Any earlier job is cancelled before the new one starts, so at
                                // most one is live.
                                longPressJob?.cancel()
                                longPressJob = scope.launch { focusedOnSecondary = true }
                            }
                            true
                        } else {
                            false
                        }
                    },
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = androidx.compose.ui.graphics.Color.Transparent,
                    focusedContainerColor = androidx.compose.ui.graphics.Color.Transparent
                ),
                scale = PreviewSurfaceDefaults.scale()
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // An error message takes precedence over the selected position. With neither
                    // present, the box stays empty over the video.
                    when {
                        error != null -> Text(text = error.toString(), color = Color.White)
                        selectedPosition != null -> Text(text = selectedPosition.toString(), color = Color.White)
                    }
                }
            }
        }
    }
}
