/*
 * Keeps one LazyListState per section key, starting from the index/offset pair saved in the shared
 * map (or 0/0 for a section with no saved pair). When the section leaves composition or its key
 * changes, it writes the current position back into that map, so returning to a section restores
 * where it was scrolled.
 */
package app.adult

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import java.util.LinkedHashMap

@Composable
fun rememberSectionScrollState(
    sectionKey: String,
    scrollStates: LinkedHashMap<String, Pair<Int, Int>>
): LazyListState {
    val initialScroll = scrollStates[sectionKey]
    // Wrapping in key(sectionKey) makes a distinct remembered state for each section, so switching
    // keys does not carry one section's scroll position into another.
    val listState = key(sectionKey) {
        rememberLazyListState(
            initialFirstVisibleItemIndex = initialScroll?.first ?: 0,
            initialFirstVisibleItemScrollOffset = initialScroll?.second ?: 0
        )
    }

    // Save scroll state when the section leaves composition
    DisposableEffect(sectionKey) {
        onDispose {
            scrollStates[sectionKey] = Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }

    return listState
}
