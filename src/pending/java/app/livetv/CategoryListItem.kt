/*
 * Renders the category at index in the list as a CategoryItem, marked selected when its name
 * equals the current selection. Item 0 gets the list's entry focus requester. When a merged
 * category is shown, item 0 also gets an 8dp top padding. The selected item also carries
 * selectedFocusRequester so focus can return to it.
 */
package app.livetv

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

@Composable
fun CategoryListItem(
    index: Int,
    categories: List<String>,
    selected: String?,
    onSelected: (String) -> Unit,
    onFocused: (String?) -> Unit,
    hasMergedCategory: Boolean,
    firstItemFocusRequester: FocusRequester,
    selectedFocusRequester: FocusRequester,
) {
    // index must lie within categories, or this lookup throws.
    val cat = categories[index]
    // Selection is by name equality, so duplicate names in the list would all appear selected and
    // all carry selectedFocusRequester.
    val isLastFocused = selected == cat
    // The first item carries the list's entry focus requester.
    val additionalModifier =
        if (index == 0) {
            (if (hasMergedCategory) Modifier.padding(top = 8.dp) else Modifier)
                .focusRequester(firstItemFocusRequester)
        } else {
            Modifier
        }
    // The modifiers chain, so item 0 keeps its padding and entry requester and, when selected,
    // also gains the selected requester.
    CategoryItem(
        category = cat,
        isSelected = isLastFocused,
        onSelected = { onSelected(cat) },
        onFocused = { onFocused(cat) },
        modifier = additionalModifier.then(if (isLastFocused) Modifier.focusRequester(selectedFocusRequester) else Modifier),
    )
}
