/*
 * Draws a single category card for one of two fixed filters, ALL for kind 0 and FAVORITES
 * otherwise. It marks the card selected when the current category matches and sends that filter
 * key to onSelect or onHighlight.
 */
package app.livetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.ui.CategoryCard
import com.evvatra.brariren.tv.R

private class FilterChipContent(
    private val kind: Int,
    private val category: String?,
    private val onSelect: (String) -> Unit,
    private val onHighlight: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val focusRequesterSelected: FocusRequester,
) {
    @Composable
    fun Content() {
        if (kind == 0) {
            // A null category counts as ALL, so when nothing is chosen the ALL card shows as
            // selected.
            val allSelected = category == "ALL" || category == null
            // Callbacks are remembered per onSelect or onHighlight, so recompositions pass the
            // same lambdas. Every card gets focusRequester, and only the selected card also gets
            // focusRequesterSelected; with a null category, requesting it focuses ALL.
            CategoryCard(
                stringResource(R.string.ui_all),
                allSelected,
                remember(onSelect) { { onSelect("ALL") } },
                remember(onHighlight) { { onHighlight("ALL") } },
                if (allSelected) Modifier.focusRequester(focusRequester)
                    .focusRequester(focusRequesterSelected)
                else Modifier.focusRequester(focusRequester)
            )
        } else {
            // The match is exact, so, unlike ALL, a null category never selects FAVORITES.
            val favSelected = category == "FAVORITES"
            CategoryCard(
                stringResource(R.string.ui_favorites),
                favSelected,
                remember(onSelect) { { onSelect("FAVORITES") } },
                remember(onHighlight) { { onHighlight("FAVORITES") } },
                if (favSelected) Modifier.focusRequester(focusRequester)
                    .focusRequester(focusRequesterSelected)
                else Modifier.focusRequester(focusRequester)
            )
        }
    }
}
