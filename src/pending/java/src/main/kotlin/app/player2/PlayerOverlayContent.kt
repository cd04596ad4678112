package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.channel2.NextEpisodeViewModel
import app.compose.screens.ViewModelAction
import app.catalog.MultiActionTask
import app.ui.ActionButton
import app.ui.ButtonStyle
import app.ui.TileSize
import app.ui.TrackInfo
import com.evvatra.brariren.data.database.model.Channel
import episodes.NextEpisodeIcon
import episodes.isLive
import icons.navigation.BackIcon
import icons.seek.SeekBackIcon
import icons.seek.SeekForwardIcon
import icons.thumbnails.ThumbnailsIcon
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import thumbnail.PlaybackSeekController
import thumbnail.PlayPauseController
import thumbnail.SeekState
import thumbnail.ThumbnailExtractor2
import w0.f1_2

private inline fun PlayerOverlayContent(
    mode: PlaybackSeekController,
    settings: Player,
    mode2: () -> Unit,
    channel: Channel,
    controller: NextEpisodeViewModel,
    coroutineScope: CoroutineScope,
    trackController: PlayPauseController,
    settings2: ThumbnailExtractor2,
    selectedTrack: MutableState<TrackInfo?>,
    episodeState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    focusRequester: f1_2,
    formats: State<Map<Int, Format>>,
): @Composable () -> Unit = {
    // Hide the control bar completely in thumbnail browse mode
    if (mode.state != SeekState.THUMBNAIL_BROWSE) {
        // C.TIME_UNSET is media3's marker for an unknown duration. A zero duration counts as
        // unknown too, so both hide the seek and thumbnail buttons.
        val hasDuration = settings.duration != C.TIME_UNSET && settings.duration > 0L
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back button
            ActionButton(
                onClick = mode2,
                style = ButtonStyle.Secondary,
                size = TileSize.Small,
                icon = BackIcon,
            )

            // Next episode button
            if (channel.isLive) {
                Spacer(modifier = Modifier.width(8.dp))

                val onNextEpisode = ViewModelAction(controller, coroutineScope, episodeState, loadingState)
                ActionButton(
                    onClick = onNextEpisode,
                    style = ButtonStyle.Secondary,
                    size = TileSize.Small,
                    icon = NextEpisodeIcon,
                    label = "Next Ep.",
                )
            }

            // Seek and thumbnail controls only when the stream has a known duration
            if (hasDuration) {
                Spacer(modifier = Modifier.width(12.dp))

                val onSeekBack = EntrySetView(settings, trackController, focusRequester, 0)
                ActionButton(
                    onClick = onSeekBack,
                    style = ButtonStyle.Secondary,
                    size = TileSize.Small,
                    icon = SeekBackIcon,
                )
                Spacer(modifier = Modifier.width(8.dp))
                val onSeekForward = EntrySetView(settings, trackController, focusRequester, 1)
                ActionButton(
                    onClick = onSeekForward,
                    style = ButtonStyle.Secondary,
                    size = TileSize.Small,
                    icon = SeekForwardIcon,
                )
                Spacer(modifier = Modifier.width(8.dp))
                val onThumbnailBrowse = MultiActionTask(settings2, mode, settings, trackController, selectedTrack, 3)
                ActionButton(
                    onClick = onThumbnailBrowse,
                    style = ButtonStyle.Secondary,
                    size = TileSize.Small,
                    icon = ThumbnailsIcon,
                )
            }

            // The weighted spacer takes the remaining width, pushing the info badge to the right
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Stream info (resolution + fps + channels)
            val videoFmt = formats.value[C.TRACK_TYPE_VIDEO]
            val audioFmt = formats.value[C.TRACK_TYPE_AUDIO]
            // An empty label from resolutionLabel becomes null, so it adds no empty segment to the
            // joined text.
            val resolutionStr = videoFmt?.let { resolutionLabel(it.width, it.height) }?.takeIf { it.isNotEmpty() }
            val gof = videoFmt?.frameRate ?: 0f
            val playerF = (settings as? ExoPlayer)?.videoFormat?.frameRate ?: 0f
            // The frame rate from the format map wins. The player's current video format is the
            // fallback, and 0 from either means unknown. For example, 0f from the map and 29.97f
            // from the player gives "30fps".
            val fps = if (gof > 0f) gof else playerF
            // Null parts are skipped, so a missing video or audio format leaves no stray
            // separator.
            val infoText = listOfNotNull(
                resolutionStr,
                if (fps > 0f) "${fps.roundToInt()}fps" else null,
                audioFmt?.let { formatAudioChannels(channelCount = it.channelCount) },
            ).joinToString(" · ")
            // The badge is omitted entirely when none of the three parts are known.
            if (infoText.isNotEmpty()) {
                // Not focusable, so focus traversal through the buttons skips the badge.
                Box(
                    modifier = Modifier
                        .focusProperties { canFocus = false }
                        .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(6.dp))
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                ) {
                    Text(
                        text = infoText,
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
