/*
 * Builds the callbacks run when a subtitle or audio track is picked. Each one finds the Format in
 * availableFormats whose id matches the TrackInfo, asks the controller to select it, and clears
 * pending whatever the outcome.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.Format
import app.channel2.NextEpisodeViewModel
import app.ui.TrackInfo

private inline fun TrackSelectionCallback(
    controller: NextEpisodeViewModel,
    subtitleMessage: MutableState<String?>,
    availableFormats: MutableState<Map<Int, List<Format>>>,
    pending: MutableState<Boolean>,
): (TrackInfo?) -> Unit = { track ->
    if (track == null) {
        // A null track means the user chose to turn subtitles off.
        controller.disableSubtitles()
        subtitleMessage.value = "Subtitles disabled"
    } else {
        // If there are no text formats or no id matches, format is null and selectTrack is never
        // called, so the message reports the track as unavailable.
        val format = availableFormats.value[C.TRACK_TYPE_TEXT]?.find { it.id == track.id }
        subtitleMessage.value = if (format != null && controller.selectTrack(C.TRACK_TYPE_TEXT, format)) {
            "Subtitle: ${track.label}"
        } else {
            "Subtitle track unavailable"
        }
    }
    pending.value = false
}

// Only reports successful audio switches; failures leave the message untouched
private inline fun AudioTrackSelectionCallback(
    controller: NextEpisodeViewModel,
    availableFormats: MutableState<Map<Int, List<Format>>>,
    audioMessage: MutableState<String?>,
    pending: MutableState<Boolean>,
): (TrackInfo) -> Unit = { track ->
    val format = availableFormats.value[C.TRACK_TYPE_AUDIO]?.find { it.id == track.id }
    if (format != null && controller.selectTrack(C.TRACK_TYPE_AUDIO, format)) {
        audioMessage.value = "Audio: ${track.label}"
    }
    pending.value = false
}
