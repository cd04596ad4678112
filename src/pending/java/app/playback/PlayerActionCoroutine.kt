/*
 * Holds one-shot suspend actions for the player screen: resetting the saved playback position,
 * restoring list scroll, requesting first focus and confirming text input. The scroll, focus and
 * input actions return at once when enabled is false. The scroll and input actions change state,
 * wait 500 ms, then call their callback.
 */
package app.playback

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.screens.PendingScrollPosition
import app.screens.SavedScrollPosition
import app.ui.lambdas.d0_2
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Resets the saved position to -1 unless a seekable item was left well before its end.
suspend fun seekToSavedPosition(
    player: ExoPlayer?,
    manager: PlayerManagerImpl,
    streamTag: String,
    preference: ChannelPreference?,
    enabled: Boolean,
) {
    player?.let {
        // When enabled is true the checks are skipped, so the position is always reset. A null
        // player does nothing.
        if (it.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM) && !it.isCurrentMediaItemDynamic() && it.isCurrentMediaItemSeekable() && !enabled) {
            val duration = it.contentDuration.toFloat()
            val current = it.contentPosition
            // For example, with a duration of 60000 ms and a position of 50000 ms, 10000 ms remain
            // (ratio 0.17), so the position is kept. At 57000 ms only 3000 ms remain, so it is
            // reset. Items of 15 s or less are always reset.
            if (duration > 15.seconds.inWholeMilliseconds) {
                val remaining = duration - current
                if (remaining / duration > 0.1f && remaining >= 5.seconds.inWholeMilliseconds) {
                    // Leaves only the let block, skipping the save below.
                    return@let
                }
            }
        }
        // With no stored preference, a new ChannelPreference is saved with cwPosition set.
        manager.saveChannelPreferences(streamTag, preference?.copy(cwPosition = -1L) ?: ChannelPreference(cwPosition = -1L))
    }
}

suspend fun restoreScrollPosition(
    enabled: Boolean,
    listState: d0_2,
    position: SavedScrollPosition,
    counter: MutableIntState,
    onRestored: () -> Unit,
) {
    if (!enabled) {
        return
    }
    listState.k(position.index, position.offset)
    // The counter is bumped before the wait, and onRestored runs 500 ms after the scroll call.
    counter.intValue++
    delay(500L)
    onRestored()
}

suspend fun restorePendingScrollPosition(
    enabled: Boolean,
    listState: d0_2,
    position: PendingScrollPosition,
    counter: MutableIntState,
    onRestored: () -> Unit,
) {
    if (!enabled) {
        return
    }
    // Follows the same steps as restoreScrollPosition; only the position type differs.
    listState.k(position.index, position.offset)
    counter.intValue++
    delay(500L)
    onRestored()
}

// The focus target may not be attached yet, so the request is retried after growing delays.
suspend fun <K> requestInitialFocus(
    enabled: Boolean,
    focusRequesters: Map<K, FocusRequester>,
    keys: List<K>,
    onFocused: () -> Unit,
) {
    if (!enabled) {
        return
    }
    // Waits at most 750 ms over three tries. If every try throws, onFocused never runs.
    for (delayMillis in listOf(100L, 250L, 400L)) {
        delay(delayMillis)
        try {
            // A key without a requester skips the request but still counts as focused. An empty
            // key list throws on first(), is caught, and so fails every try.
            focusRequesters[keys.first()]?.requestFocus()
            onFocused()
            return
        } catch (e: Exception) {
            // try again after the next delay
        }
    }
}

suspend fun confirmInput(
    enabled: Boolean,
    text: MutableState<String>,
    isEditing: MutableState<Boolean>,
    isConfirmed: MutableState<Boolean>,
    onDone: () -> Unit,
) {
    if (!enabled) {
        return
    }
    // Empty text leaves both flags unchanged, yet onDone still runs after the delay.
    if (text.value.isNotEmpty()) {
        isEditing.value = false
        isConfirmed.value = true
    }
    delay(500L)
    onDone()
}
