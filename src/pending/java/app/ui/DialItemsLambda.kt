/*
 * Supplies the per-cell composable for a lazy grid of dial buttons. Each cell looks up its
 * DialItem by position and measures its distance from the selected index, or from the focused
 * index when nothing is selected. Items more than one step away are dimmed. Focusing a cell writes
 * its position into selectedIndexState, which changes the dimming on the next recomposition. The
 * first and last cells can be bound to outside focus requesters so that nearby UI can move focus
 * into the list.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon

/**
 * items is indexed by grid position, while allItems only supplies the size used to find the last
 * cell; if allItems is longer than items, no position matches that check and lastFocusRequester is
 * never attached.
 */
class DialItemsLambda(
    private val items: ArrayList<DialItem>,
    private val firstFocusRequester: FocusRequester?,
    private val allItems: ArrayList<DialItem>,
    private val lastFocusRequester: FocusRequester?,
    private val selectedIndexState: MutableState<Int>,
    private val focusedIndexState: State<Int>
) {
    /**
     * Read through State on each access, so every recomposition uses the current focused index.
     */
    private val focusedIndex: Int get() = focusedIndexState.value

    /**
     * Example: with selectedIndexState at -1 and focusedIndex 3, cells 2, 3 and 4 are at distance
     * 0 or 1 and get full-alpha text, while cell 5 is at distance 2 and gets 0.4 alpha. Any
     * negative selected index falls back to the focused one. targetScale only sets alpha here, not
     * size.
     */
    val content: @Composable LazyGridItemScope.(Int) -> Unit = { position ->
        val item = items[position]
        val sIdx = selectedIndexState.value
        val effectiveSelected = if (sIdx >= 0) sIdx else focusedIndex
        val dist = kotlin.math.abs(position - effectiveSelected)
        val targetScale = if (dist <= 1) 1.0f else 0.4f  // 1 item each side

        // Corner radius is 6 percent of the button size
        val dialShape = ButtonDefaults.shape(shape = RoundedCornerShape(6))
        // Items further from the selection fade out
        val dialColors = ButtonDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = Color.White.copy(alpha = targetScale),
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black
        )

        val dialScale = ButtonDefaults.scale(
            focusedScale = 1f
        )

        // Track focus and add focus requesters to first and last items
        val modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { if (it.isFocused) selectedIndexState.value = position }
            .let { mod ->
                when {
                    // when takes the first matching branch, so in a one-item list cell 0 gets
                    // firstFocusRequester and never lastFocusRequester.
                    position == 0 && firstFocusRequester != null ->
                        mod.focusRequester(firstFocusRequester)
                    position == allItems.size - 1 && lastFocusRequester != null ->
                        mod.focusRequester(lastFocusRequester)
                    else -> mod
                }
            }

        Button(
            onClick = item.onClick,
            modifier = modifier,
            scale = dialScale,
            shape = dialShape,
            colors = dialColors,
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp)
        ) {
            // The fixed 45 dp height gives every cell the same row height whether it shows an
            // icon, a progress ring, both or neither.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(
                        horizontal = 8.dp,
                        vertical = 3.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Square icon area
                item.icon?.let { icon ->
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .aspectRatio(1f)
                            .padding(1.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The item label serves as the accessibility description. The fixed white
                        // tint does not follow the content colours set in dialColors.
                        Icon(
                            imageVector = icon,
                            contentDescription = item.label,
                            modifier = Modifier.size(16.dp),
                            tint = Color.White
                        )
                    }
                }

                // Progress indicator if present
                item.progress?.let { progressValue: Float ->
                    CircularProgressIndicator(
                        progress = { progressValue },
                        modifier = Modifier.size(24.dp),
                        color = Color.Green,
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }
}
