/*
 * Applies a chosen subtitle or audio track through chooseTrack and reports the outcome as a
 * localized message, using typed fields where TrackActionsHandler has untyped ones. It does not
 * call notifyInteraction. busyState is set false at the end of each branch that does not throw.
 */
package app.playback3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.common.Format
import app.playback.PlayerController
import app.ui.channels.TrackInfo
import com.evvatra.brariren.tv.R

// Kind 0 selects a subtitle track, any other kind an audio track.
// In kind 0 trackState receives the message and messageState holds the available formats;
// the other kinds use the two states the other way round.
class TrackSelectionHandler(
    val playerController: PlayerController,
    val context: Context,
    val trackState: MutableState<*>,
    val messageState: MutableState<*>,
    val busyState: MutableState<Boolean>,
    val kind: Int,
) : Function1<TrackInfo?, Unit> {

    override fun invoke(track: TrackInfo?) {
        when (kind) {
            0 -> {
                // A null track turns subtitles off and shows the disabled message.
                if (track == null) {
                    playerController.disableSubtitleTrack()
                    val string = context.getString(R.string.ui_player_subs_disabled)
                    showMessage(trackState as MutableState<String?>, string)
                } else {
                    // Key 3 is Media3's text track type; a missing key or an unmatched id falls
                    // through to the unavailable message.
                    val list = (messageState.value as Map<Int, List<Format>>)[3]
                    val format = list?.firstOrNull { it.id == track.id }
                    if (format != null) {
                        val ok = playerController.chooseTrack(3, format)
                        if (ok) {
                            val string = context.getString(R.string.ui_player_sub_selected, track.label)
                            showMessage(trackState as MutableState<String?>, string)
                        } else {
                            val string = context.getString(R.string.ui_player_sub_unavailable)
                            showMessage(trackState as MutableState<String?>, string)
                        }
                    } else {
                        val string = context.getString(R.string.ui_player_sub_unavailable)
                        showMessage(trackState as MutableState<String?>, string)
                    }
                }
                busyState.value = false
            }
            else -> {
                // The audio branch needs a track; a null one throws NullPointerException and
                // leaves busyState unchanged.
                track!!
                val list = (trackState.value as Map<Int, List<Format>>)[1]
                val format = list?.firstOrNull { it.id == track.id }
                // A message appears only when chooseTrack accepts the format; a missing format or
                // a refusal leaves the message state as it was.
                if (format != null) {
                    val ok = playerController.chooseTrack(1, format)
                    if (ok) {
                        val args = arrayOf<Any?>(track.label)
                        // The track label fills the string's format argument through the spread
                        // array.
                        val string = context.getString(R.string.feat_stream_player_audio_label, *args)
                        showMessage(messageState as MutableState<String?>, string)
                    }
                }
                busyState.value = false
            }
        }
    }
}
