/*
 * One Function1 type serves two track pickers and a lazy-list builder. kind decides how the
 * untyped constructor slots are cast, and the argument to invoke is a TrackInfo for kinds 0 and 1
 * but a LazyListScope for the rest. In both track kinds, the track is looked up by id in the
 * formats map under its Media3 track-type key, chooseTrack is asked to apply it, and the outcome
 * becomes a localized message. busyState is cleared and notifyInteraction called afterwards, on
 * every path that does not throw.
 */
package app.playback3

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.Format
import app.player.ui.PlayPauseClickController
import app.playback.PlayerController
import app.ui.channels.TrackInfo
import com.evvatra.brariren.tv.R

// Kind 0 selects a subtitle track and kind 1 an audio track, both closing the dialog afterwards.
// Kind 0 writes its message to trackState and reads the formats from messageState; kind 1 the
// other way round. Any other kind fills a lazy list with the given items and an optional footer.
class TrackActionsHandler(
    val playerController: Any?,
    val context: Any?,
    val playbackActions: Any?,
    val trackState: Any?,
    val messageState: MutableState<*>,
    val flagState: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(itemReceiver: Any?) {
        when (kind) {
            0 -> {
                val controller = playerController as PlayerController
                val appContext = context as Context
                val actions = playbackActions as PlayPauseClickController
                val message = trackState as MutableState<String?>
                val busyState = flagState as MutableState<Boolean>
                val track = itemReceiver as TrackInfo?
                if (track == null) {
                    controller.disableSubtitleTrack()
                    val string = appContext.getString(R.string.ui_player_subs_disabled)
                    showMessage(message, string)
                } else {
                    // Key 3 is Media3's text track type. If the list holds formats with ids "a"
                    // and "b" and the track's id is "b", the second format is chosen; a map with
                    // no key 3 gives null and the unavailable message.
                    val list = (messageState.value as Map<Int, List<Format>>)[3]
                    val format = list?.firstOrNull { it.id == track.id }
                    if (format != null) {
                        // A refusal from chooseTrack shows the same unavailable message as a
                        // missing format.
                        if (controller.chooseTrack(3, format)) {
                            val string = appContext.getString(R.string.ui_player_sub_selected, track.label)
                            showMessage(message, string)
                        } else {
                            val string = appContext.getString(R.string.ui_player_sub_unavailable)
                            showMessage(message, string)
                        }
                    } else {
                        val string = appContext.getString(R.string.ui_player_sub_unavailable)
                        showMessage(message, string)
                    }
                }
                busyState.value = false
                actions.notifyInteraction()
            }
            1 -> {
                val controller = playerController as PlayerController
                val appContext = context as Context
                val actions = playbackActions as PlayPauseClickController
                val formats = trackState as State<*>
                val busyState = flagState as MutableState<Boolean>
                val track = itemReceiver as TrackInfo?
                track!!
                // Key 1 is Media3's audio track type.
                val list = (formats.value as Map<Int, List<Format>>)[1]
                val format = list?.firstOrNull { it.id == track.id }
                val message = messageState as MutableState<String?>
                if (format != null) {
                    if (controller.chooseTrack(1, format)) {
                        val string = appContext.getString(R.string.feat_stream_player_audio_label, track.label)
                        showMessage(message, string)
                    } else {
                        val string = appContext.getString(R.string.ui_player_audio_unavailable)
                        showMessage(message, string)
                    }
                } else {
                    val string = appContext.getString(R.string.ui_player_audio_unavailable)
                    showMessage(message, string)
                }
                busyState.value = false
                actions.notifyInteraction()
            }
            else -> {
                val items = playerController as List<Any?>
                val footer = context as (@Composable LazyItemScope.() -> Unit)?
                val keyOf = playbackActions as (Any?) -> Any
                val selectedItems = trackState as List<Any?>
                val focusState = messageState as w0.x0_2
                val rowContent = flagState as (@Composable (Any?, List<Any?>, w0.x0_2) -> Unit)
                val scope = itemReceiver as LazyListScope
                // keyOf must give each item a distinct key, because lazy lists reject duplicate
                // keys. Every row gets the same selectedItems list and focusState.
                scope.items(items, key = { keyOf(it) }) { item ->
                    rowContent(item, selectedItems, focusState)
                }
                // When a footer is given, it is added after all items, so it is always last.
                if (footer != null) {
                    scope.item { footer() }
                }
            }
        }
    }
}
