/*
 * Handles channel up and down while a live channel plays, and turns stream metadata into short
 * labels. Both move functions write only to the Compose state holders passed in. With no preview
 * yet, the first step takes the navigator's adjacent id and hides the overlay. Once a preview
 * exists, later steps walk channelListState by channelIndexState. Every successful step sets the
 * preview id, the direction flag and the switch time together, and a step that finds nothing to
 * move to changes no state. The label functions are pure and return null or an empty string when
 * nothing fits.
 */
package app.player2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.playback.NextEpisodeViewModel
import com.evvatra.brariren.data.database.model.Channel

// Plain functions of the first commit's player screen (PlayerScreen.kt, which stays pending as
// explicit-Composer code), moved out of it: channel up and down on a live channel, and the stream
// labels of the track and info rows.

fun moveToNextChannel(
    viewModel: NextEpisodeViewModel,
    previewChannelIdState: MutableState<Int?>,
    navigatingNextState: MutableState<Boolean>,
    overlayVisibleState: MutableState<Boolean>,
    switchTimeState: MutableLongState,
    channelListState: MutableState<List<Channel>>,
    channelIndexState: MutableIntState
) {
    // Starts at 0, so a failed bounds check wraps to the first entry.
    val previewId = previewChannelIdState.value
    var index = 0
    // With no preview active, the first step comes from the navigator's adjacent ids and hides the
    // overlay. If nextId is null, nothing changes and the list branch is not tried.
    if (previewId == null) {
        // Only the navigator state's current value is read here and nothing is collected, so later
        // changes to it reach this function only on the next call.
        val adjacent = viewModel.channelNavigator.adjacentChannels.value
        val nextId = adjacent?.nextId
        if (nextId != null) {
            previewChannelIdState.value = nextId
            navigatingNextState.value = true
            overlayVisibleState.value = false
            // The switch time is wall-clock milliseconds at this step, and the list branch below
            // stamps it the same way.
            switchTimeState.longValue = System.currentTimeMillis()
            return
        }
    } else if (!channelListState.value.isEmpty()) {
        val indexState = channelIndexState
        // Steps forward through the preview list and wraps. Example: with 5 channels, index 3
        // becomes 4, and index 4 goes back to 0. The initial index of -1 also becomes 0, because
        // it is below size - 1 and -1 + 1 = 0.
        if (indexState.intValue < channelListState.value.size - 1) {
            index = indexState.intValue + 1
        }
        // The index is stored before the id is read, so after a step channelIndexState and
        // previewChannelIdState name the same list entry.
        indexState.intValue = index
        previewChannelIdState.value = (channelListState.value[index]).id
        navigatingNextState.value = true
        // Unlike the first step, this branch leaves overlayVisibleState as it is.
        switchTimeState.longValue = System.currentTimeMillis()
    }
}

fun moveToPreviousChannel(
    viewModel: NextEpisodeViewModel,
    previewChannelIdState: MutableState<Int?>,
    navigatingNextState: MutableState<Boolean>,
    overlayVisibleState: MutableState<Boolean>,
    switchTimeState: MutableLongState,
    channelListState: MutableState<List<Channel>>,
    channelIndexState: MutableIntState
) {
    // Mirrors moveToNextChannel: a null previousId does nothing, and only this first step hides
    // the overlay.
    if ((previewChannelIdState.value) == null) {
        val adjacent = viewModel.channelNavigator.adjacentChannels.value
        val previousId = adjacent?.prevId
        if (previousId != null) {
            previewChannelIdState.value = previousId
            // false marks backward navigation, and the preview content reads this value through
            // navigatingNextState.
            navigatingNextState.value = false
            overlayVisibleState.value = false
            switchTimeState.longValue = System.currentTimeMillis()
            return
        }
    } else if (!channelListState.value.isEmpty()) {
        val indexState = channelIndexState
        // Wraps to the last entry. Example: with 5 channels, index 0 or the initial -1 is set to 5
        // and then decremented to 4; index 3 becomes 2.
        var index = if (indexState.intValue <= 0) {
            channelListState.value.size
        } else {
            indexState.intValue
        }
        index--
        indexState.intValue = index
        previewChannelIdState.value = (channelListState.value[index]).id
        navigatingNextState.value = false
        switchTimeState.longValue = System.currentTimeMillis()
    }
}

fun channelLayoutLabel(channelCount: Int): String? {
    // Counts of 8 or more give "7.1" and 6 or 7 give "5.1". 3, 4 and 5 give "3ch", "4ch" and "5ch". Zero
    // and negative counts give null.
    if (channelCount >= 8) {
        return "7.1"
    }
    if (channelCount >= 6) {
        return "5.1"
    }
    // 2 and 1 are named before the generic case, so they never read as "2ch" or "1ch".
    if (channelCount == 2) {
        return "Stereo"
    }
    if (channelCount == 1) {
        return "Mono"
    }
    if (channelCount > 0) {
        return "${channelCount}ch"
    }
    return null
}

/**
 * Only the start of the string is compared, so a profile suffix does not matter: "avc1.64001F"
 * gives "H.264". With a comma-separated list such as "hvc1.1.6.L93,mp4a.40.2", the label comes
 * from whichever codec is written first.
 */
fun codecLabel(codecs: String?): String? {
    if (codecs != null) {
        // HEVC tags are checked first, then H.264, AV1 and VP9. A null string or any other codec
        // gives null.
        if (codecs.startsWith("hvc1") || codecs.startsWith("hev1")) {
            return "HEVC"
        }
        if (codecs.startsWith("avc1") || codecs.startsWith("avc3")) {
            return "H.264"
        }
        if (codecs.startsWith("av01")) {
            return "AV1"
        }
        // "vp09" is checked before the shorter "vp9".
        if (codecs.startsWith("vp09") || codecs.startsWith("vp9")) {
            return "VP9"
        }
    }
    return null
}

fun resolutionLabel(width: Int, height: Int): String {
    // A non-positive height gives an empty label rather than null.
    if (height <= 0) {
        return ""
    }
    // Either dimension alone can make it 4K. Example: 3840x1600 gives "4K" because of the width.
    // 2560x1440 gives "1080p" because both are under the limits. Heights below 480 give
    // "<height>p".
    if (width < 3800 && height < 2160) {
        // Inside this branch, 1080p covers every height from 1080 up to 2159, so 1920x1440 still
        // gives "1080p".
        if (height >= 1080) {
            return "1080p"
        }
        if (height >= 720) {
            return "720p"
        }
        if (height >= 480) {
            return "480p"
        }
        // Example: 640x360 gives "360p".
        return "${height}p"
    }
    return "4K"
}
