/*
 * Two single-chip composables wrap CategoryItem for the fixed selection keys "ALL" and
 * "FAVORITES". Each reports its key through onSelected and onFocused instead of a display name, so
 * callers compare against these literals. Both chips always attach firstItemFocusRequester. Each
 * adds selectedFocusRequester only while it is the current selection, which lets a caller move
 * focus straight to the chosen chip.
 */
package app.livetv

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.evvatra.brariren.tv.R

@Composable
fun CategoryChipsContent(
    selected: String?,
    onSelected: (String) -> Unit,
    onFocused: (String?) -> Unit,
    firstItemFocusRequester: FocusRequester,
    selectedFocusRequester: FocusRequester,
) {
    // A null selection counts as ALL. With nothing chosen, the All chip shows as selected and
    // holds selectedFocusRequester.
    val isAll = selected == "ALL" || selected == null
    CategoryItem(
        category = stringResource(R.string.ui_all),
        isSelected = isAll,
        onSelected = { onSelected("ALL") },
        onFocused = { onFocused("ALL") },
        modifier =
            Modifier
                .focusRequester(firstItemFocusRequester)
                .then(if (isAll) Modifier.focusRequester(selectedFocusRequester) else Modifier),
    )
}

@Composable
fun FavoritesChipContent(
    selected: String?,
    onSelected: (String) -> Unit,
    onFocused: (String?) -> Unit,
    firstItemFocusRequester: FocusRequester,
    selectedFocusRequester: FocusRequester,
) {
    // Unlike the All chip, a null selection does not select Favorites; only the exact key does.
    val isFavorites = selected == "FAVORITES"
    CategoryItem(
        category = stringResource(R.string.ui_favorites),
        isSelected = isFavorites,
        onSelected = { onSelected("FAVORITES") },
        onFocused = { onFocused("FAVORITES") },
        modifier =
            Modifier
                .focusRequester(firstItemFocusRequester)
                .then(if (isFavorites) Modifier.focusRequester(selectedFocusRequester) else Modifier),
    )
}
