/*
 * Draws the overlay's top control row from a Media3 Player, a seek controller and a map of the
 * current formats, and renders nothing while the seek controller is in thumbnail browse mode. The
 * buttons act directly on their inputs. Back calls the mode2 callback and the seek buttons move
 * the Player by 10 s. The next-episode button fills episodeState through the NextEpisodeViewModel
 * and raises loadingState, and the thumbnail button hands the Player and the ThumbnailExtractor2
 * to the seek controller. The info pill on the right is rebuilt from the formats state on each
 * composition and hidden when there is nothing to show.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.SkipNext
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.channel2.NextEpisodeInfo
import app.playback.NextEpisodeViewModel
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ItemSize
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import thumbnail.PlaybackSeekController
import thumbnail.SeekState
import thumbnail.ThumbnailExtractor2

/**
 * The player overlay's top row: back, the next episode (of an episode), seek back and forward and
 * the thumbnails (for a known duration), and the stream's resolution, frame rate and channel layout.
 * [episodeState] holds the next episode once known, [loadingState] shows the next-episode prompt.
 */
@Composable
fun PlayerOverlayContent(
    mode: PlaybackSeekController,
    settings: Player,
    mode2: () -> Unit,
    channel: Channel,
    controller: NextEpisodeViewModel,
    coroutineScope: CoroutineScope,
    settings2: ThumbnailExtractor2,
    episodeState: MutableState<NextEpisodeInfo?>,
    loadingState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    formats: State<Map<Int, Format>>,
) {
    // Hide the control bar completely in thumbnail browse mode
    if (mode.getState() != SeekState.THUMBNAIL_BROWSE) {
        // C.TIME_UNSET is Media3's marker for an unknown duration, and a zero duration is treated
        // as unknown too. The value is read from the Player during composition, so it reflects the
        // duration as of the last recomposition.
        val hasDuration = settings.duration != C.TIME_UNSET && settings.duration > 0L
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back button
            TvButton(
                onClick = mode2,
                style = ButtonStyle.Secondary,
                size = ItemSize.Small,
                icon = Icons.AutoMirrored.Filled.ArrowBack,
            )

            // Next episode button
            if (ChannelUtils.isEpisode(channel)) {
                // This gap after the back button is only added when the episode button follows it.
                Spacer(modifier = Modifier.width(8.dp))

                // A known next episode shows its prompt at once, else it is looked up first
                // (ViewModelAction kind 8).
                val onNextEpisode: () -> Unit = {
                    if (episodeState.value != null) {
                        // Here episodeState is already filled, so only the prompt flag is raised
                        // and no load runs.
                        loadingState.value = true
                    } else {
                        // The load runs in the caller's scope so the click returns at once. The
                        // episode is stored first and the prompt is raised only if one was found,
                        // so a null result leaves the prompt hidden.
                        coroutineScope.launch {
                            episodeState.value = controller.loadNextEpisode()
                            loadingState.value = episodeState.value != null
                        }
                    }
                }
                TvButton(
                    onClick = onNextEpisode,
                    style = ButtonStyle.Secondary,
                    size = ItemSize.Small,
                    icon = Icons.Filled.SkipNext,
                    text = "Next Ep.",
                )
            }

            // Seek and thumbnail controls only when the stream has a known duration
            if (hasDuration) {
                // The back seek subtracts 10_000 ms and clamps at 0, so from a position of 4 s it
                // lands at 0 rather than at -6 s. The forward seek adds 10_000 ms with no clamp of
                // its own.
                Spacer(modifier = Modifier.width(12.dp))

                // 10 s back and forward, named as the first commit's other copy of this row
                // (PlayerControlsContent) names them.
                val onSeekBack = { settings.seekTo((settings.currentPosition - 10_000L).coerceAtLeast(0L)) }
                // These buttons show only an icon, so their content descriptions come from string
                // resources.
                val rewindDescription = stringResource(R.string.ui_cd_rewind_10)
                TvButton(
                    onClick = onSeekBack,
                    contentDescription = rewindDescription,
                    style = ButtonStyle.Secondary,
                    size = ItemSize.Small,
                    icon = Icons.Filled.FastRewind,
                )
                Spacer(modifier = Modifier.width(8.dp))
                val onSeekForward = { settings.seekTo(settings.currentPosition + 10_000L) }
                val forwardDescription = stringResource(R.string.ui_cd_forward_10)
                TvButton(
                    onClick = onSeekForward,
                    contentDescription = forwardDescription,
                    style = ButtonStyle.Secondary,
                    size = ItemSize.Small,
                    icon = Icons.Filled.FastForward,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Browses the thumbnails, or the time in 3-minute steps without them; the screen
                // takes focus for the arrows (MultiActionTask kind 3).
                val onThumbnailBrowse: () -> Unit = {
                    mode.startThumbnailBrowse(settings, settings2)
                    focusRequester.requestFocus()
                }
                val previewDescription = stringResource(R.string.ui_cd_seek_preview)
                TvButton(
                    onClick = onThumbnailBrowse,
                    contentDescription = previewDescription,
                    style = ButtonStyle.Secondary,
                    size = ItemSize.Small,
                    icon = Icons.Filled.PhotoLibrary,
                )
            }

            // The weighted spacer takes all leftover width, which pushes the info pill to the
            // row's right end.
            Spacer(modifier = Modifier.weight(1f))

            // Stream info (resolution + fps + codec + channels, as the first commit's other info pill)
            val videoFmt = formats.value[C.TRACK_TYPE_VIDEO]
            // The formats map is keyed by Media3 track type, and a missing entry leaves that part
            // of the label out.
            val audioFmt = formats.value[C.TRACK_TYPE_AUDIO]
            // An empty resolution label becomes null so that listOfNotNull drops it instead of
            // leaving an empty slot.
            val resolutionStr = videoFmt?.let { resolutionLabel(it.width, it.height) }?.takeIf { it.isNotEmpty() }
            val gof = videoFmt?.frameRate ?: 0f
            val playerF = (settings as? ExoPlayer)?.videoFormat?.frameRate ?: 0f
            // Format.frameRate is Format.NO_VALUE (-1) when unknown, so the > 0 checks skip it.
            // With the selected format at -1 and an ExoPlayer reporting 29.97, the label reads
            // "30fps" after roundToInt. With neither rate known, the fps part is dropped.
            val fps = if (gof > 0f) gof else playerF
            // Null parts are dropped and the rest are joined with a middle dot, so with no video
            // format only the channel layout label remains.
            val infoText = listOfNotNull(
                resolutionStr,
                if (fps > 0f) "${fps.roundToInt()}fps" else null,
                videoFmt?.let { codecLabel(it.codecs) },
                audioFmt?.let { channelLayoutLabel(channelCount = it.channelCount) },
            ).joinToString(" · ")
            if (infoText.isNotEmpty()) {
                // Setting canFocus = false keeps D-pad focus off the pill, which is for display
                // only.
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
