/*
 * Compose rows for picking onboarding or profile categories, driven by hoisted MutableState. Each
 * row has two actions. One sets titleState to the row's title, or back to null when the row is
 * already selected. The other sets every entry of selectionState to the opposite of allSelected.
 * The two item functions pass these actions positionally to CategoryRow and ProfileCategoryRow,
 * while CategoryToggleRow lays out its own title surface and check surface.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

import app.home3.ProfileCategory
import app.home3.ProfileCategoryRow
import app.theme.AccentColor
import app.ui.SurfaceStyles

@Composable
internal fun OnboardingCategoryItem(
    category: OnboardingCategory,
    selection: Map<String, Boolean>,
    isSelected: Boolean,
    allSelected: Boolean,
    index: Int,
    title: String,
    selectionState: MutableState<Map<String, Boolean>>,
    titleState: MutableState<String?>,
) {
    // Arguments are positional, so their order must match CategoryRow's parameters; the last two
    // lambdas are the title action and the select-all action.
    CategoryRow(
        category,
        selection,
        isSelected,
        allSelected,
        index,
        32.dp,
        Modifier,
        { titleState.value = if (isSelected) null else title },
        { selectionState.value = selection.mapValues { !allSelected } },
    )
}

@Composable
internal fun CategoryToggleRow(
    index: Int,
    focusRequester: FocusRequester,
    isSelected: Boolean,
    title: String,
    allSelected: Boolean,
    selection: Map<String, Boolean>,
    titleState: MutableState<String?>,
    selectionState: MutableState<Map<String, Boolean>>,
) {
    // The title surface takes the leftover width through weight, and the check surface is a fixed
    // 64dp square, since the row is 64dp tall.
    Row(
        modifier = Modifier.fillMaxWidth(1f).height(64.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            onClick = { titleState.value = if (isSelected) null else title },
            modifier = Modifier.weight(1f).fillMaxHeight()
                .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = AccentColor.copy(alpha = 0.15f),
                focusedContainerColor = AccentColor.copy(alpha = 0.25f),
            ),
            border = SurfaceStyles.border(RoundedCornerShape(12.dp)),
            scale = SurfaceStyles.scale(),
        ) {
            Text(text = title)
        }
        Surface(
            onClick = { selectionState.value = selection.mapValues { !allSelected } },
            modifier = Modifier.width(64.dp).fillMaxHeight(),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = AccentColor.copy(alpha = 0.15f),
                focusedContainerColor = AccentColor.copy(alpha = 0.25f),
            ),
            border = SurfaceStyles.border(RoundedCornerShape(12.dp)),
            scale = SurfaceStyles.scale(),
        ) {
            // Shows a check mark only when every entry is selected; otherwise the text is empty.
            Text(text = if (allSelected) "\u2713" else "")
        }
    }
}

@Composable
internal fun ProfileCategoryItem(
    category: ProfileCategory,
    selection: Map<String, Boolean>,
    isSelected: Boolean,
    allSelected: Boolean,
    index: Int,
    title: String,
    titleState: MutableState<String?>,
    selectionState: MutableState<Map<String, Boolean>>,
) {
    // titleState and selectionState come in the opposite order from OnboardingCategoryItem's
    // parameters, so positional callers must follow each signature.
    ProfileCategoryRow(
        category,
        selection,
        isSelected,
        allSelected,
        index,
        32.dp,
        Modifier,
        { titleState.value = if (isSelected) null else title },
        { selectionState.value = selection.mapValues { !allSelected } },
    )
}
