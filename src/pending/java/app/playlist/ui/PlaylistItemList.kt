/*
 * Renders one row of a selectable option list inside a lazy list. The caller passes the whole list
 * and the row's index. Clicking a row writes its index into the shared selectedState, and every
 * row compares itself with that state to show the highlight and the check mark. Only the row whose
 * index equals selectedIndex gets the focusRequester, so the caller can move initial focus to it.
 */
package app.playlist.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.Text
import app.ui.channels.TvComponentDefaults
import app.ui.shape.AppShapes

@Composable
fun LazyItemScope.PlaylistItemList(
    items: List<ListOption>,
    selectedIndex: Int,
    focusRequester: FocusRequester,
    selectedState: MutableIntState,
    index: Int
) {
    // index must be a valid position in items; an out-of-range value throws.
    val item = items[index]
    // The highlight follows selectedState, which changes on click, while the focus anchor stays on
    // selectedIndex. For example, with selectedIndex 2, clicking row 4 moves the check mark to row
    // 4 but leaves the focusRequester on row 2.
    val isSelected = index == selectedState.intValue
    ListItem(
        selected = isSelected,
        onClick = { selectedState.intValue = index },
        headlineContent = { Text(item.title) },
        modifier = Modifier
            .padding(top = if (index == 0) 0.dp else 8.dp)
            .fillMaxWidth()
            .then(if (index == selectedIndex) Modifier.focusRequester(focusRequester) else Modifier),
        trailingContent = if (isSelected) {
            { Icon(imageVector = Icons.Default.Check, contentDescription = null) }
        } else {
            // Rows that are not selected get no trailing content.
            null
        },
        shape = ListItemDefaults.shape(shape = AppShapes.listItem),
        colors = TvComponentDefaults.listItemColors(),
        scale = ListItemDefaults.scale(focusedScale = 1f)
    )
}
