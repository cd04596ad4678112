/*
 * Draws one row of a category picker: a wide card showing the group title, its category count and
 * an expand arrow, next to a narrow card that selects or clears every category of the group. All
 * state belongs to the caller. expandedGroup holds the title of the single open group, and
 * selectedCategories holds the selected keys; both are written here through MutableState, so the
 * caller recomposes. Clicking the open group sets expandedGroup to null, and clicking another
 * group replaces the title, so at most one group is open. isExpanded and isSelected are passed in
 * rather than derived here, so they must agree with those states for the arrow and the ON/OFF
 * label to match what a click does.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.CardStyles
import theme.AppColors

@Composable
fun CategoryCard(
    index: Int,
    focusRequester: FocusRequester,
    accentColor: Color,
    isExpanded: Boolean,
    title: String,
    selectedCategories: MutableState<Set<String>>,
    isSelected: Boolean,
    categories: Map<String, Int>,
    expandedGroup: MutableState<String?>
) {
    // The row has a fixed 64 dp height and a 12 dp gap, and the title card's weight gives it
    // whatever width the 72 dp toggle leaves.
    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Category text - card that takes available space; only the first row takes initial focus
        Surface(
            onClick = { expandedGroup.value = if (isExpanded) null else title },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = accentColor.copy(alpha = 0.15f),
                contentColor = AppColors.TextPrimary,
                focusedContainerColor = accentColor.copy(alpha = 0.25f),
                focusedContentColor = AppColors.TextPrimary
            ),
            border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(12.dp)),
            scale = CardStyles.clickableSurfaceScale()
        ) {
            // SpaceBetween keeps the title at the left and pushes the arrow to the right edge.
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Shows the number of keys in categories; for example, title "News" with 3 keys
                // reads "News (3)". The Int values of the map are not used in this row.
                Text(
                    text = "$title (${categories.size})",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = accentColor
                )
                // The down arrow marks the open group and the right arrow a closed one, mirroring
                // the click handler that toggles expandedGroup.
                Text(
                    text = if (isExpanded) "▼" else "▶",
                    style = MaterialTheme.typography.bodyLarge,
                    color = accentColor.copy(alpha = 0.6f)
                )
            }
        }

        // Toggles every category of this group at once
        Surface(
            onClick = {
                selectedCategories.value = if (isSelected) {
                    // Set minus removes only this group's keys and keeps selections from other
                    // groups; for example, {a, b, x} minus {a, b} gives {x}.
                    selectedCategories.value - categories.keys
                } else {
                    // Set plus adds the keys, and keys already selected stay single because the
                    // result is a set; for example, {a} plus {a, b} gives {a, b}.
                    selectedCategories.value + categories.keys
                }
            },
            modifier = Modifier.width(72.dp).fillMaxHeight(),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = accentColor.copy(alpha = 0.15f),
                contentColor = AppColors.TextPrimary,
                focusedContainerColor = accentColor.copy(alpha = 0.25f),
                focusedContentColor = AppColors.TextPrimary
            ),
            border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(12.dp)),
            scale = CardStyles.clickableSurfaceScale()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // When selected, a check mark appears in the full accent colour; otherwise a
                // circle appears at half alpha.
                Text(
                    text = if (isSelected) "✓" else "○",
                    style = MaterialTheme.typography.headlineSmall,
                    color = if (isSelected) accentColor else accentColor.copy(alpha = 0.5f)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The label repeats the selected state as ON or OFF with the same colour rule as
                // the symbol above.
                Text(
                    text = if (isSelected) "ON" else "OFF",
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold,
                    color = if (isSelected) accentColor else accentColor.copy(alpha = 0.5f)
                )
            }
        }
    }
}
