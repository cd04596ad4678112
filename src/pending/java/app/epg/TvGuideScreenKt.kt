/*
 * Shows the details strip for the selected guide entry. The left column shows the programme, or a
 * channel-only fallback when there is no programme. The right box shows a live preview, the
 * channel cover or the channel's name. ChannelPlayer keeps one ExoPlayer for as long as it stays
 * in composition. It pauses and resumes that player with the lifecycle, releases it on dispose and
 * loads a new stream each time the channel id changes. A Boolean state shared with
 * PlaybackStateListener decides whether a spinner is drawn over the video.
 */
package app.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.format.formatEndTime
import app.format.formatStartTime
import app.theme.LocalAccentColor
import app.theme.ThemeColors
import app.flow.mapping.AsyncImage
import coil.request.ImageRequest
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R

/**
 * Draws a fixed-height row whose content depends on which inputs are present. With a programme,
 * the left side shows full details. With only a channel, it shows the channel name and a note that
 * there is no programme info. With neither, the left column stays empty. isLive decides both the
 * preview width and whether a player is created.
 */
@Composable
fun ProgrammeInfoPanel(
    channel: Channel?,
    programme: Programme?,
    showProgress: Boolean,
    title: String?,
    subtitle: String?,
    isLive: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(190.dp)
            .background(Color(0xFF0A0A0F), RectangleShape)
            .padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
        ) {
            // A null programme switches the whole left column to the fallback layout. The channel
            // can still be null in either branch.
            if (programme != null) {
                // Channel name + source
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Channel name
                    Text(
                        text = channel?.getDisplayTitle() ?: "",
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.TextSecondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // Source and title, joined with a middle dot
                    if (title != null || subtitle != null) {
                        // The gap is added only when there is source text to separate from the
                        // channel name.
                        Spacer(modifier = Modifier.width(12.dp))
                        // A trailing " - Live TV" is removed from subtitle, and whatever is
                        // non-null is joined with a middle dot. For example, subtitle "News - Live
                        // TV" and title "HD" give "News · HD". Title alone gives "HD". This Text
                        // has no weight, so the Row measures it first, and the weighted channel
                        // name is the one that gets ellipsized when space runs out.
                        Text(
                            text = listOfNotNull(
                                subtitle?.removeSuffix(" - Live TV"),
                                title
                            ).joinToString(" · "),
                            color = ThemeColors.TextMuted,
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

                // Programme title
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = programme.getTitle(),
                    color = ThemeColors.TextPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.height(6.dp))

                // Time + progress or duration
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Time
                    Text(
                        text = (formatStartTime(programme, showProgress) + " — " + formatEndTime(programme, showProgress)),
                        color = ThemeColors.TextMuted,
                        fontSize = 13.sp,
                    )

                    // Progress bar while airing, duration otherwise
                    val currentTime = System.currentTimeMillis()
                    // Airing means start <= now <= end, with both ends inclusive. Outside that
                    // window only the length is shown, in whole minutes by integer division. For
                    // example, 5,400,000 ms gives 90, and 5,459,999 ms also gives 90.
                    if (!(currentTime <= programme.getEnd() && programme.getStart() <= currentTime)) {
                        // Duration only
                        Text(
                            text = stringResource(
                                R.string.ui_epg_duration_min,
                                (programme.getEnd() - programme.getStart()) / 60000
                            ),
                            color = ThemeColors.TextSecondary,
                            fontSize = 13.sp,
                        )
                    } else {
                        // Time remaining + progress bar
                        val now = System.currentTimeMillis()
                        // Elapsed time divided by total length, clamped to 0..1. For example, a
                        // 10:00–11:00 show at 10:15 gives 900,000 / 3,600,000 = 0.25. now is read
                        // again here, so it can differ slightly from the value used for the airing
                        // check.
                        val progress = ((now - programme.getStart()).toFloat() / (programme.getEnd() - programme.getStart()).toFloat()).coerceIn(0f, 1f)
                        // Remaining milliseconds are truncated to whole minutes and then raised to
                        // at least 1. For example, 2,700,000 ms gives 45, and 30 seconds left
                        // gives 0, which becomes 1 so the label never says zero.
                        val minutesLeft = ((programme.getEnd() - now) / 60000).toInt().coerceAtLeast(1)
                        // A 60 dp track with a faint white background. The inner box fills part of
                        // it.
                        Box(
                            modifier = Modifier
                                .width(60.dp)
                                .height(3.dp)
                                .clip(RoundedCornerShape(1.5.dp))
                                .background(Color.White.copy(alpha = 0.15f), RectangleShape)
                        ) {
                            // fillMaxWidth(progress) makes the accent bar the progress fraction of
                            // the 60 dp track. For example, 0.25 gives 15 dp.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(progress)
                                    .background(LocalAccentColor.current, RectangleShape)
                            )
                        }
                        // Uses the same accent colour as the bar, so the remaining-time label
                        // reads as part of the progress display.
                        Text(
                            text = stringResource(R.string.ui_epg_min_left, minutesLeft),
                            color = LocalAccentColor.current,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))

                // Description
                (programme.getDescription().isNotEmpty()).let {
                    // The description is added only when non-empty, so an empty one leaves just
                    // the spacer above. Long text is cut to four lines with an ellipsis.
                    if (it) {
                        Text(
                            text = programme.getDescription(),
                            color = ThemeColors.TextMuted,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                        )
                    }
                }
            } else {
                // No programme info
                if (channel != null) {
                    // Fallback for a channel with no programme data. The name is larger here
                    // because there is no programme title competing with it.
                    Text(
                        text = channel.getDisplayTitle(),
                        color = ThemeColors.TextPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Builds the same source line as the programme branch, but nothing limits this
                    // Text's width, so a long value is clipped without an ellipsis.
                    if (title != null || subtitle != null) {
                        Text(
                            text = listOfNotNull(
                                subtitle?.removeSuffix(" - Live TV"),
                                title
                            ).joinToString(" · "),
                            color = ThemeColors.TextMuted,
                            fontSize = 11.sp,
                            maxLines = 1,
                        )
                        // This spacer exists only with the source line, so the no-info message
                        // sits 4 dp below the name when there is no source.
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    Text(
                        text = stringResource(R.string.ui_epg_no_programme_info),
                        color = ThemeColors.TextSecondary,
                        fontSize = 13.sp,
                    )
                }
            }
        }

        // Fixed gap between the weighted text column and the preview box. The preview box is 220
        // dp wide when live and 160 dp otherwise.
        Spacer(modifier = Modifier.width(20.dp))

        // Live preview, channel cover or channel name
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(if (isLive) 220.dp else 160.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF141418), RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Preview priority is: live player if live and a channel exists, otherwise a non-empty
            // cover image, otherwise the channel name and category. With no channel, the box stays
            // an empty dark rectangle.
            if (isLive && channel != null) {
                ChannelPlayer(
                    channel = channel,
                    modifier = Modifier.fillMaxSize(),
                )
            } else if (channel?.getCover() != null &&
                channel.getCover().isNotEmpty()
            ) {
                // The cover is loaded asynchronously with a 100 ms crossfade. ContentScale.Fit
                // with 16 dp padding keeps the whole logo visible inside the box.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(channel.getCover())
                        .crossfade(100)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentScale = ContentScale.Fit,
                )
            } else if (channel != null) {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = channel.getDisplayTitle(),
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = channel.getCategory(),
                        color = Color.White.copy(alpha = 0.25f),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Plays the channel's stream in an embedded PlayerView. The player outlives channel changes, so
 * switching channels swaps the media item instead of rebuilding the player.
 */
@Composable
fun ChannelPlayer(channel: Channel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Kept as a state holder rather than a delegated var so the same object can be handed to the
    // listener, which can update it from player callbacks.
    val isBuffering = remember { mutableStateOf(true) }
    var statusText by remember { mutableStateOf("") }

    // remember builds the player only on first composition. The load control asks for a 5 s
    // minimum and 15 s maximum buffer, and starts playback after 1 s buffered, or 2 s after a
    // rebuffer.
    val player = remember {
        ExoPlayer.Builder(context)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(5000, 15000, 1000, 2000)
                    .build()
            )
            .build()
            .apply {
                volume = 1f
                // With playWhenReady set, playback starts as soon as prepare() has enough data,
                // with no separate play() call.
                playWhenReady = true
                addListener(PlaybackStateListener(isBuffering))
            }
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Follow the screen's lifecycle and free the player when leaving
    DisposableEffect(lifecycleOwner) {
        // Only pause and resume events are acted on, so the stream stops while the screen is in
        // the background and restarts on return.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> player.pause()
                Lifecycle.Event.ON_RESUME -> player.play()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed before release(), so a later lifecycle event cannot call pause
        // or play on a player that has already been released.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            statusText = ""
            player.release()
        }
    }

    // Load the stream of the current channel
    LaunchedEffect(channel.getId()) {
        // Keyed on the channel id, so this reruns only when the channel changes. setMediaItem
        // replaces the previous stream, and prepare() starts loading it. The spinner is turned on
        // again until the listener reports otherwise.
        isBuffering.value = true
        statusText = channel.getDisplayTitle()
        player.setMediaItem(MediaItem.fromUri(channel.getStreamUrl()))
        player.prepare()
    }

    Box(
        modifier = modifier
            .background(Color.Black, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once, binding the view to the remembered player. Later channel changes
        // reach the view through that same player.
        AndroidView(
            factory = { PlayerView(it).apply { this.player = player } },
            modifier = Modifier.fillMaxSize(),
        )

        // The spinner is drawn on top of the video while the buffering flag is true.
        if (isBuffering.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White.copy(alpha = 0.5f),
                strokeWidth = 2.dp,
            )
        }
    }
}
