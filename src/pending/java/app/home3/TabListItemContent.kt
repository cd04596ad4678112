/*
 * Renders one row of a TV list of AppLanguage entries, chosen by index, as a Material ListItem.
 * The highlight and trailing indicator follow the shared MutableIntState, which is read on each
 * composition, so changing it moves them. selectedIndex is fixed at construction and only decides
 * which row carries the FocusRequester.
 */
package app.home3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.surfaceColorAtElevation
import app.ui.lambdas.ComposeScope
import he.ComposableFunction4
import kotlin.jvm.internal.Lambda
import labels.ItemLabelContent
import theme.ThemeShapes

class TabListItemContent(
    private val items: List<AppLanguage>,
    private val selectedIndex: Int,
    private val focusRequester: FocusRequester,
    private val selectedState: MutableIntState,
) : Lambda<Unit>(4), ComposableFunction4 {

    @Composable
    override fun invoke(scope: ComposeScope, index: Int) {
        val setting = items[index]
        val isSelected = index == selectedState.intValue
        // Only the first row has no top gap, so rows are spaced without padding above the list:
        // index 0 gets 0dp and index 3 gets 8dp.
        val topDp = if (index == 0) 0f else 8f

        // A focused scale of 1 keeps a focused row the same size. remember(index) reuses the click
        // action for this index across recompositions.
        ListItem(
            selected = isSelected,
            onClick = remember(index) { ScrollToIndexAction(index, selectedState, 0) },
            headlineContent = ItemLabelContent(setting, 2),
            // Only the row at selectedIndex is attached to the focus requester
            modifier = Modifier
                .padding(top = topDp.dp)
                .fillMaxWidth(1f)
                .then(if (index == selectedIndex) Modifier.focusRequester(focusRequester) else Modifier),
            trailingContent = if (isSelected) DonateScreen.selectedIndicator else null,
            colors = ListItemDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp)
            ),
            shape = ListItemDefaults.shape(ThemeShapes.listItem),
            scale = ListItemDefaults.scale(focusedScale = 1f)
        )
    }
}
