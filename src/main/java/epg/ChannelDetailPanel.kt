/*
 * Renders a fixed-height detail strip for the focused guide entry, with a text column on the left
 * and a media box on the right. The left column has three cases. When a programme is given it
 * shows full programme details. When only a channel is given it shows a channel summary. When both
 * are null it shows nothing. The right box shows VideoPreview when preview is on, and otherwise
 * the channel cover or a text placeholder. VideoPreview builds one ExoPlayer for its time in
 * composition and passes it, with shared buffering and stream-URL state, to a listener, a
 * lifecycle observer and a stream loader.
 */
package epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R

import theme.AppColors
import app.theme2.LocalAppTheme as LocalAccentColor
import util.TimeFormatter

/**
 * Detail panel that shows a preview at the right when preview is enabled,
 * or the channel cover image when preview is disabled.
 */
@Composable
internal fun ChannelInfo(
    channel: Channel?,
    programme: Programme?,
    is24h: Boolean,
    categoryName: String?,
    groupLabel: String?,
    isPreview: Boolean,
    modifier: Modifier = Modifier
) {
    // The row is fixed at 190dp and the left column has to fit inside it, which is why titles are
    // held to one line and the description to four.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(190.dp)
            .background(Color(0xFF0A0A0F))
            .padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column whatever width is left after the media box and the 20dp
        // spacer.
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            if (programme != null) {
                // ── Top Row: Channel name and Tags ──
                val channelName = channel?.displayTitle ?: ""

                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // fill = false lets the name shrink to its own text width so the tags follow
                    // right after it, while it still ellipsizes when name and tags together run
                    // out of room.
                    Text(
                        text = channelName, fontSize = 14.sp, color = AppColors.textTertiary,
                        fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1,
                        modifier = Modifier.weight(1f, fill = false)
                    )

                    if (groupLabel != null || categoryName != null) {
                        // Null parts are dropped and a trailing " - Live TV" is cut from the group
                        // label. For example, group "News - Live TV" with category "Sports" gives
                        // "News · Sports". A lone category gives just that text with no separator.
                        val tags = listOfNotNull(groupLabel?.removeSuffix(" - Live TV"), categoryName)
                        val tagText = tags.joinToString(" \u00B7 ")

                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = tagText, fontSize = 14.sp, color = AppColors.textSecondary,
                            overflow = TextOverflow.Ellipsis, maxLines = 1
                        )
                    }
                }

                // ── Programme title ──
                Spacer(Modifier.height(4.dp))
                Text(
                    text = programme.title, fontSize = 22.sp, color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1
                )

                // ── Time range and Duration ──
                Spacer(Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Joins the formatted time range and TimeFormatter's subtitle with an em dash,
                    // and both follow the 12/24-hour flag.
                    Text(
                        text = "${TimeFormatter.range(programme, is24h)} \u2014 ${
                            TimeFormatter.subtitle(
                                programme,
                                is24h
                            )
                        }",
                        fontSize = 14.sp,
                        color = AppColors.textSecondary
                    )

                    // The clock is read during composition, so the live/not-live choice and the
                    // progress values change only when this composable recomposes, not on a timer.
                    val now = System.currentTimeMillis()
                    // A programme counts as live when start <= now <= end. Both bounds are
                    // inclusive, so a programme ending exactly now still gets the progress bar.
                    if (now > programme.end || programme.start > now) {
                        // Future / past programme — show duration instead of progress bar
                        val durationMin = (programme.end - programme.start) / 60000
                        Text(
                            text = stringResource(R.string.ui_epg_duration_min, durationMin),
                            fontSize = 14.sp, color = AppColors.textTertiary
                        )
                    } else {
                        // Current programme — show progress bar
                        val current = System.currentTimeMillis()
                        val total = (programme.end - programme.start).toFloat()
                        val elapsed = (current - programme.start).toFloat()
                        // Clamping keeps the bar inside its track. For example, a 60-minute
                        // programme that is 15 minutes in gives 0.25, filling 15dp of the 60dp
                        // track.
                        val fraction = (elapsed / total).coerceIn(0f, 1f)
                        // Remaining minutes round down and then are raised to at least 1. With
                        // 150,000 ms left this shows 2. With 30 s left the division gives 0, which
                        // is raised to 1.
                        val minLeft = ((programme.end - current) / 60000).toInt().coerceAtLeast(1)
                        val accent = LocalAccentColor.current

                        // A 60dp by 3dp dimmed track, and the inner box fills the fraction of its
                        // width in the theme accent colour.
                        Box(
                            Modifier
                                .width(60.dp)
                                .height(3.dp)
                                .clip(RoundedCornerShape(1.5.dp))
                                .background(Color.White.copy(alpha = 0.15f))
                        ) {
                            Box(
                                Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(fraction)
                                    .background(accent)
                            )
                        }
                        Text(
                            text = stringResource(R.string.ui_epg_min_left, minLeft),
                            fontSize = 14.sp, color = accent, fontWeight = FontWeight.Medium
                        )
                    }
                }

                // ── Description ──
                Spacer(Modifier.height(6.dp))
                // Skipped when empty, so the column is shorter and stays vertically centred.
                if (programme.description.isNotEmpty()) {
                    Text(
                        text = programme.description,
                        fontSize = 14.sp,
                        color = AppColors.textSecondary,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
            } else if (channel != null) {
                // Channel with no programme: a larger title, tags built the same way as in the
                // programme layout, and a notice that there is no programme information.
                Text(
                    text = channel.displayTitle, fontSize = 20.sp, color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                Spacer(Modifier.height(4.dp))

                // The trailing 6dp spacer is added only with the tags, so without them the notice
                // sits 4dp under the title.
                if (groupLabel != null || categoryName != null) {
                    val tags = listOfNotNull(groupLabel?.removeSuffix(" - Live TV"), categoryName)
                    val tagText = tags.joinToString(" \u00B7 ")
                    Text(
                        text = tagText, fontSize = 14.sp, color = AppColors.textSecondary, maxLines = 1
                    )
                    Spacer(Modifier.height(6.dp))
                }

                Text(
                    text = stringResource(R.string.ui_epg_no_programme_info),
                    fontSize = 14.sp,
                    color = AppColors.textTertiary
                )
            }
        }

        Spacer(Modifier.width(20.dp))

        // Preview or Cover image
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .then(if (isPreview) Modifier.aspectRatio(16f / 9f, true) else Modifier.width(160.dp))
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF141418)),
            contentAlignment = Alignment.Center
        ) {
            // With preview on, the box width comes from a 16:9 ratio of the full row height.
            // Otherwise it is a fixed 160dp. Preview takes priority even when a cover exists, and
            // a null channel leaves the box empty in either mode.
            if (isPreview && channel != null) {
                VideoPreview(channel, Modifier.fillMaxSize())
            } else if (channel != null && !channel.cover.isNullOrEmpty()) {
                val context = LocalContext.current
                // The cover is fitted inside 16dp of padding and crossfades in over 100 ms.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(channel.cover)
                        .crossfade(100)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    contentScale = ContentScale.Fit
                )
            } else if (channel != null) {
                // Placeholder used when there is no cover: the title on up to two lines, with the
                // channel category dimmed below it.
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        channel.displayTitle,
                        fontSize = 14.sp,
                        color = Color.White.copy(alpha = 0.5f),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        channel.category,
                        fontSize = 14.sp,
                        color = Color.White.copy(alpha = 0.25f),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Inline video preview of a channel, played with ExoPlayer.
 * A spinner is shown while the player is buffering.
 */
@Composable
internal fun VideoPreview(channel: Channel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // isBuffering starts true so the spinner shows until the listener changes it. streamUrl starts
    // empty and is passed to both the lifecycle observer and the stream loader.
    val isBuffering = remember { mutableStateOf(true) }
    val streamUrl = remember { mutableStateOf("") }
    // Remembered without keys, so a channel change reuses the same player instead of building a
    // new one.
    val player = remember {
        ExoPlayer.Builder(context)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(5_000, 15_000, 1_000, 2_000)
                    .build()
            )
            .build()
            .apply {
                volume = 1f
                // With playWhenReady set, playback starts as soon as a stream is prepared, with no
                // separate play call.
                playWhenReady = true
                addListener(PlaybackStateListener(isBuffering))
            }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so if the lifecycle owner changes the old observer is removed before a
    // new one is registered.
    DisposableEffect(lifecycleOwner) {
        val observer = PreviewLifecycleObserver(player, streamUrl)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Releases the player when this composable leaves composition. Because the key is a remembered
    // value, this runs once, and the player must not be used after it.
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // Restarts whenever the channel id changes and cancels the load still running for the previous
    // channel. The same player is handed to each load.
    LaunchedEffect(channel.id) {
        loadPreviewStream(player, channel, isBuffering, streamUrl)
    }

    Box(modifier = modifier.background(Color.Black), contentAlignment = Alignment.Center) {
        // The factory runs once and binds the view to the remembered player. No update block is
        // needed because the player instance never changes.
        AndroidView(
            factory = { viewContext -> PlayerView(viewContext).also { it.player = player } },
            modifier = Modifier.fillMaxSize()
        )
        // Reading isBuffering.value here subscribes this scope, so listener updates show or hide
        // the spinner over the video.
        if (isBuffering.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White.copy(alpha = 0.5f),
                strokeWidth = 2.dp
            )
        }
    }
}
