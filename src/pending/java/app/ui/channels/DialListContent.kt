package app.ui.channels

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import kotlin.math.abs

/**
 * Item content for the dial list: one button per [DialItem].
 *
 * @param dialItems The items shown in the list, looked up by index.
 */
fun DialListContent(
    dialItems: ArrayList<DialItem>,
    firstFocusRequester: FocusRequester?,
    lastItemRequesters: ArrayList<*>,
    entryFocusRequester: FocusRequester?,
    selectedIndex: MutableState<Int>,
    initialIndex: State<Int>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = dialItems[index]
    val actualSelected = selectedIndex.value.let { if (it >= 0) it else initialIndex.value }
    val distance = abs(index - actualSelected)

    // The selected item and its direct neighbours get full alpha, the others 0.4f
    val isVisible = distance <= 1
    val contentAlpha = if (isVisible) 1f else 0.4f

    val shape = ButtonDefaults.shape(RoundedCornerShape(6))
    // Focused buttons keep their normal size
    val scale = ButtonDefaults.scale(
        focusedScale = 1f
    )
    val colors = ButtonDefaults.colors(
        containerColor = p1.q_2.g,
        contentColor = p1.q_2.c(p1.q_2.d, contentAlpha),
        focusedContainerColor = p1.q_2.d,
        focusedContentColor = p1.q_2.b,
    )

    val onFocused = remember(index) {
        // Keyed on index, so a slot reused for another position gets a fresh focus callback rather
        // than one still bound to the old index.
        LegacySerializer(index, 1, selectedIndex)
    }

    var buttonModifier: Modifier = androidx.compose.ui.focus.a_2.d(
        androidx.compose.foundation.layout.d_2.e(Modifier, 1f),
        onFocused
    )

    // Focus requesters on the first and last items
    if (index == 0 && firstFocusRequester != null) {
        // Index 0 is checked first, so with a single item and a non-null firstFocusRequester the
        // entry requester is never attached.
        buttonModifier = androidx.compose.ui.focus.a_2.b(buttonModifier, firstFocusRequester)
    } else if (index == lastItemRequesters.size - 1) {
        // The last position comes from lastItemRequesters.size, not dialItems.size, so both lists
        // need the same length for the entry requester to land on the final button.
        entryFocusRequester?.let {
            buttonModifier = androidx.compose.ui.focus.a_2.b(buttonModifier, it)
        }
    }

    Button(
        onClick = item.onClick,
        modifier = buttonModifier,
        scale = scale,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
        content = OptionItemLambda(item, 0)
    )
}
