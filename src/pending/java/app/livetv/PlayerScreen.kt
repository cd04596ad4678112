/*
 * Shows a full-screen live TV player that draws the view model's player, turns playback failures
 * into an error panel with Retry and Close, and layers a channel drawer and a channel info banner
 * on top. Data comes in from view-model flows collected as Compose state. Local remembered flags
 * decide which overlay is visible. Key presses, Back presses and changes in the error value update
 * those flags. When the screen leaves composition, it clears keep-screen-on and releases the
 * player through the view model.
 */
package app.livetv

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import icons.errorIcon
import player.LiveTvPlayerViewModel

/**
 * onClose is called by the error panel's Close button, and by Back when neither the drawer nor an
 * undismissed banner takes the press. The view model defaults to the Hilt instance from the
 * nearest ViewModelStoreOwner.
 */
@Composable
fun ShowPlayer(onClose: () -> Unit, playerVm: LiveTvPlayerViewModel = hiltViewModel()) {
    val uiState by playerVm.uiState.collectAsState()
    val epg by playerVm.epg.collectAsState()
    val state by playerVm.playerState.collectAsState()
    // showDrawer and bannerDismissed are changed together by key and Back handling.
    // showChannelInfo is only ever cleared, by the banner's timeout.
    var showDrawer by remember { mutableStateOf(false) }
    var bannerDismissed by remember { mutableStateOf(false) }
    var showChannelInfo by remember { mutableStateOf(true) }
    var showErrorOverlay by remember { mutableStateOf(false) }
    // Counts Retry presses since the last error-free state. The error effect resets it to 0 when
    // the error becomes null.
    var retryCount by remember { mutableIntStateOf(0) }

    // Keyed on the error value, so it runs again only when the error changes. A non-null error
    // opens the panel; null closes it and resets the retry count.
    LaunchedEffect(state.error) {
        if (state.error != null) {
            showErrorOverlay = true
        } else {
            showErrorOverlay = false
            retryCount = 0
        }
    }

    val view: View = LocalView.current
    // Keyed on Unit, so the screen-on flag is set once on entry. release() is called only here,
    // once, when ShowPlayer leaves composition.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
            playerVm.release()
        }
    }

    // Handles key-down events only, so the matching key-up cannot act a second time.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onKeyEvent { keyEvent ->
                if (keyEvent.type != KeyEventType.KeyDown) return@onKeyEvent false
                when (keyEvent.key) {
                    // With the drawer closed, Center or Enter opens it, hides the banner for good
                    // and returns true to consume the press. With the drawer open, it returns
                    // false and leaves the event unconsumed.
                    Key.DirectionCenter, Key.Enter -> {
                        if (!showDrawer) {
                            showDrawer = true
                            bannerDismissed = true
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            },
    ) {
        // Nothing is drawn until the view model supplies a player. Fit scales the video to fit
        // inside the box without cropping.
        state.player?.let { p ->
            PlayerSurface(
                player = p,
                modifier = Modifier
                    .fillMaxSize()
                    .resizeWithContentScale(ContentScale.Fit, null),
                surfaceType = SURFACE_TYPE_TEXTURE_VIEW,
            )
        }

        if (showErrorOverlay) {
            val err = state.error
            val code = err?.errorCode
            // Only an invalid-response-code cause yields an HTTP status. Any other cause, or no
            // error, leaves it null, so the choice falls to the player error code.
            val httpStatus = (err?.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
            // HTTP status from the data source takes precedence over the player's error code
            val (title, msg, borderColor) = when {
                httpStatus == 401 -> Triple(
                    "Login Required",
                    "Your subscription may have expired or your credentials are invalid. Please check with your provider.",
                    Color(0xFFFF9800),
                )
                httpStatus == 403 -> Triple(
                    "Access Denied",
                    "You don't have permission to watch this channel. Your provider may have geo-restrictions or your subscription doesn't include this content.",
                    Color(0xFFFF6B6B),
                )
                httpStatus == 404 -> Triple(
                    "Channel Not Found",
                    "This channel is no longer available. It may have been removed by your provider.",
                    Color(0xFFFF9800),
                )
                httpStatus == 451 -> Triple(
                    "Not Available in Your Region",
                    "This channel is blocked in your country due to legal restrictions.",
                    Color(0xFFFF6B6B),
                )
                // Checked before the generic >= 500 branch, so 503 gets the
                // overloaded-or-maintenance text while 500 falls to the next branch.
                httpStatus == 502 || httpStatus == 503 || httpStatus == 504 -> Triple(
                    "Server Temporarily Unavailable",
                    "Your provider's server is overloaded or under maintenance. Try again in a few minutes.",
                    Color(0xFFFF9800),
                )
                httpStatus != null && httpStatus >= 500 -> Triple(
                    "Provider Server Error",
                    "Something went wrong on your provider's server. Try again later.",
                    Color(0xFFFF9800),
                )
                // Catches 4xx statuses not matched above; for example, 410 shows "Channel
                // Unavailable" with "HTTP 410" in the message. A status below 400 skips every HTTP
                // branch.
                httpStatus != null && httpStatus >= 400 -> Triple(
                    "Channel Unavailable",
                    "This channel returned an error (HTTP $httpStatus). Please contact your provider.",
                    Color(0xFFFF9800),
                )
                // Reached only when no status of 400 or more was found. A null error, or one with
                // no listed code, ends in the generic "Unable to Play" case.
                code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> Triple(
                    "No Connection",
                    "Unable to reach the server. Please check your internet connection and try again.",
                    Color(0xFF64B5F6),
                )
                code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> Triple(
                    "Connection Timed Out",
                    "The server took too long to respond. Your internet may be slow or the provider's server is busy.",
                    Color(0xFF64B5F6),
                )
                code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> Triple(
                    "Live Stream Interrupted",
                    "Fell behind the live broadcast. Press Retry to rejoin.",
                    Color(0xFF64B5F6),
                )
                else -> Triple(
                    "Unable to Play",
                    "This channel is currently unavailable. Please try another channel or contact your provider.",
                    Color(0xFFFFD700),
                )
            }
            // The near-opaque scrim is drawn after the video surface, so it covers the video. The
            // drawer and banner come later in the Box and are drawn above it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.9f)),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier
                        .background(Color(0xFF1A1A1A), shape = RoundedCornerShape(16.dp))
                        .padding(horizontal = 48.dp, vertical = 32.dp)
                ) {
                    // Only the icon takes the chosen colour; the title and message use fixed
                    // colours.
                    Icon(
                        imageVector = errorIcon(),
                        contentDescription = null,
                        tint = borderColor,
                        modifier = Modifier.padding(bottom = 4.dp),
                    )
                    Text(
                        text = title,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = w2.l_2.p,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = msg,
                        color = Color(0xFFB0B0B0),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                    )
                    val httpStr = httpStatus?.let { "HTTP $it" } ?: ""
                    val codeStr = code?.let { "E$it" } ?: ""
                    // Empty parts are dropped before joining. A 404 with an error code gives "HTTP
                    // 404 · E" followed by the code, and a code alone gives just "E" and the code.
                    // With neither, the detail line is not shown.
                    val detail = listOfNotNull(httpStr.takeIf(String::isNotEmpty), codeStr.takeIf(String::isNotEmpty)).joinToString(" · ")
                    if (detail.isNotEmpty()) {
                        Text(
                            text = detail,
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Hides the panel at once rather than waiting for the error flow. A later,
                        // different error value makes the error effect open it again.
                        androidx.tv.material3.Button(onClick = {
                            showErrorOverlay = false
                            retryCount++
                            playerVm.retry()
                        }) {
                            androidx.tv.material3.Text("Retry")
                        }
                        // Hides the panel, then hands control to the caller.
                        androidx.tv.material3.Button(onClick = {
                            showErrorOverlay = false
                            onClose()
                        }) {
                            androidx.tv.material3.Text("Close")
                        }
                    }
                }
            }
        }

        // Besides Back, the drawer's onDismiss is the only thing in this screen that closes it.
        AnimatedVisibility(
            visible = showDrawer,
            enter = slideInHorizontally() + fadeIn(),
            exit = slideOutHorizontally() + fadeOut(),
        ) {
            ChannelDrawer(
                uiState = uiState,
                playerVm = playerVm,
                onDismiss = { showDrawer = false },
            )
        }

        // The channel banner stays hidden while the drawer is open or after the user dismissed it
        AnimatedVisibility(
            visible = showChannelInfo && !showDrawer && !bannerDismissed,
            modifier = Modifier.align(i1.d_2.q),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Visible only while the timeout has not fired, the drawer is closed and neither Enter
            // nor Back has dismissed it. Once onTimeout clears showChannelInfo, nothing in this
            // screen sets it back.
            ChannelInfoBanner(
                uiState = uiState,
                onTimeout = { showChannelInfo = false },
            )
        }
    }

    // Back unwinds one layer per press. An open drawer closes first, then an undismissed banner is
    // marked dismissed, and only then does the screen close. If the drawer was opened with Enter,
    // the banner is already dismissed, so two presses close the drawer and then the screen.
    BackHandler {
        when {
            showDrawer -> showDrawer = false
            !bannerDismissed -> bannerDismissed = true
            else -> onClose()
        }
    }
}
