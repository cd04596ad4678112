/*
 * Builds subtitle and audio track callbacks that select the Format whose id matches the chosen
 * TrackInfo and write a status message. They then clear pending and call requestPlayPause on the
 * PlayPauseController, in that order and for every outcome.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.Format
import app.channel2.NextEpisodeViewModel
import app.ui.TrackInfo
import thumbnail.PlayPauseController

private inline fun TrackSelectionDismissCallback(
    controller: NextEpisodeViewModel,
    trackController: PlayPauseController,
    subtitleMessage: MutableState<String?>,
    availableFormats: MutableState<Map<Int, List<Format>>>,
    pending: MutableState<Boolean>,
): (TrackInfo?) -> Unit = { track ->
    if (track == null) {
        // A null track turns subtitles off rather than selecting one.
        controller.disableSubtitles()
        subtitleMessage.value = "Subtitles disabled"
    } else {
        // The lookup is by id among the text formats, and a missing list or id skips selectTrack.
        val format = availableFormats.value[C.TRACK_TYPE_TEXT]?.find { it.id == track.id }
        subtitleMessage.value = if (format != null && controller.selectTrack(C.TRACK_TYPE_TEXT, format)) {
            "Subtitle: ${track.label}"
        } else {
            "Subtitle track unavailable"
        }
    }
    pending.value = false
    trackController.requestPlayPause()
}

/**
 * Unlike AudioTrackSelectionCallback, this version also writes a message when the lookup or
 * selection fails, namely "Audio track unavailable".
 */
private inline fun AudioTrackSelectionDismissCallback(
    controller: NextEpisodeViewModel,
    trackController: PlayPauseController,
    availableFormats: MutableState<Map<Int, List<Format>>>,
    audioMessage: MutableState<String?>,
    pending: MutableState<Boolean>,
): (TrackInfo) -> Unit = { track ->
    val format = availableFormats.value[C.TRACK_TYPE_AUDIO]?.find { it.id == track.id }
    audioMessage.value = if (format != null && controller.selectTrack(C.TRACK_TYPE_AUDIO, format)) {
        "Audio: ${track.label}"
    } else {
        "Audio track unavailable"
    }
    pending.value = false
    trackController.requestPlayPause()
}
