/*
 * Runs one of three focus-restoring routines, picked by the variant code that the constructors
 * pass in, with every argument stored untyped and cast back in run. Variant 0 requests initial
 * focus once, when nothing is focused yet and at least one list has items. Variant 1 restores a
 * ChannelsViewModel's saved scroll position and pending focus key, and any other variant does the
 * same for a ContentListViewModel. Every path must run inside a coroutine, since focus attempts
 * are spaced by delay calls.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import app.channels3.ChannelsViewModel
import browse.ContentListViewModel
import kotlinx.coroutines.delay

/**
 * Field meaning depends on variant: for 0, _state and identifier are the item lists, scope the
 * FocusRequester and data the once-only flag; otherwise _state is the list state, identifier the
 * view model, scope maps keys to requesters and data is the completion callback.
 */
@Suppress("UNCHECKED_CAST")
class ReconnectCoroutine private constructor(
    private val variant: Int,
    private val label: Boolean,
    private val focusedIndex: Int,
    private val _state: Any?,
    private val identifier: Any?,
    private val scope: Any?,
    private val data: Any?,
) {

    /**
     * Builds variant 0; only a focusedIndex of -1 lets the initial focus go ahead.
     */
    constructor(
        label: Boolean,
        focusedIndex: Int,
        firstItems: List<*>,
        secondItems: List<*>,
        focusRequester: FocusRequester,
        hasRequestedFocus: MutableState<Boolean>,
    ) : this(0, label, focusedIndex, firstItems, secondItems, focusRequester, hasRequestedFocus)

    /**
     * A variant of 1 selects the ChannelsViewModel path and any other number the
     * ContentListViewModel path; focusedIndex is fixed at 0 and not read there.
     */
    constructor(
        label: Boolean,
        _state: LazyListState,
        identifier: ViewModel,
        scope: Map<String, FocusRequester>,
        data: () -> Unit,
        variant: Int,
    ) : this(variant, label, 0, _state, identifier, scope, data)

    suspend fun run() {
        when (variant) {
            0 -> {
                val hasRequestedFocus = data as MutableState<Boolean>
                if (hasRequestedFocus.value || label || focusedIndex != -1 ||
                    ((_state as List<*>).isEmpty() && (identifier as List<*>).isEmpty())
                ) return
                // The flag is set before the first delay, so a second run started meanwhile
                // returns early, and it stays set even if every attempt throws.
                hasRequestedFocus.value = true
                // Waits add up to 650 ms over three attempts: 100, then 200, then 350.
                val delays = listOf(100L, 200L, 350L)
                for (delayMs in delays) {
                    delay(delayMs)
                    try {
                        (scope as FocusRequester).requestFocus()
                        break
                    } catch (e: Exception) {
                        // Not attached yet; try again after the next delay
                    }
                }
            }
            1 -> {
                val viewModel = identifier as ChannelsViewModel
                // With label false nothing scrolls and the callback is not called.
                if (!label) return
                (_state as LazyListState).scrollToItem(viewModel.savedScrollIndex, viewModel.savedScrollOffset)
                val focusKey = viewModel.pendingFocusKey
                if (focusKey == null) {
                    (data as () -> Unit)()
                    return
                }
                // Waits grow 100, 200 up to 500 ms, about 1.5 s in all; a key with no requester
                // yet just waits for the next attempt.
                for (attempt in 1..5) {
                    delay(attempt * 100L)
                    val requester = (scope as Map<String, FocusRequester>)[focusKey]
                    if (requester != null) {
                        try {
                            requester.requestFocus()
                            break
                        } catch (e: IllegalStateException) {
                            // An IllegalStateException ends the retries at once, while other
                            // exceptions retry.
                            break
                        } catch (e: Exception) {
                            // Try again after the next delay
                        }
                    }
                }
                // The key is cleared whether or not focus succeeded, and the callback runs last.
                viewModel.pendingFocusKey = null
                (data as () -> Unit)()
            }
            else -> {
                val viewModel = identifier as ContentListViewModel
                if (!label) return
                (_state as LazyListState).scrollToItem(viewModel.savedScrollIndex, viewModel.savedScrollOffset)
                val focusKey = viewModel.pendingFocusKey
                if (focusKey == null) {
                    (data as () -> Unit)()
                    return
                }
                for (attempt in 1..5) {
                    delay(attempt * 100L)
                    val requester = (scope as Map<String, FocusRequester>)[focusKey]
                    if (requester != null) {
                        try {
                            requester.requestFocus()
                            break
                        } catch (e: IllegalStateException) {
                            break
                        } catch (e: Exception) {
                            // Try again after the next delay
                        }
                    }
                }
                viewModel.pendingFocusKey = null
                (data as () -> Unit)()
            }
        }
    }
}
