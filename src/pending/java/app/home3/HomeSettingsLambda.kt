/*
 * Renders one of three home-settings rows from a single invocable object, chosen by a private
 * integer tag that each public constructor fixes: 0 for a category-customisation row driven by a
 * highlight state, 1 for a numbered home-section row, and 2 for a label row with an item count.
 * Each constructor stores its own distinguishing argument in the shared value field, so the tag
 * decides which cast invoke performs and that cast matches the stored type. The two other shared
 * fields change meaning per tag: selectedCount is a selection count, a badge number or an item
 * count, and noneSelected drives a colour, a subtitle or a font weight.
 */
package app.home3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Category
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import icons.RowIcons
import text.LabelFormatter
import theme.ThemeColors

/**
 * Private so that the tag and the type held in value cannot disagree; instances come only from the
 * three constructors below.
 */
class HomeSettingsLambda private constructor(
    private val kind: Int,
    private val value: Any,
    private val selectedCount: Int,
    private val noneSelected: Boolean
) {
    /**
     * The public constructors differ in argument types and order, so overload resolution alone
     * picks the tag; for example (3, false, state) builds a tag-0 row and ("Movies", true, 4) a
     * tag-2 row.
     */
    constructor(selectedCount: Int, noneSelected: Boolean, highlighted: MutableState<Boolean>) :
        this(0, highlighted, selectedCount, noneSelected)

    constructor(label: String, noneSelected: Boolean, selectedCount: Int) :
        this(2, label, selectedCount, noneSelected)

    constructor(noneSelected: Boolean, preference: ProfileHomeSectionPreference, selectedCount: Int) :
        this(1, preference, selectedCount, noneSelected)

    @Composable
    operator fun invoke(scope: Any) {
        // Any tag other than 0 or 1 falls to the label branch; with the private constructor that
        // can only be tag 2.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val highlighted = value as MutableState<Boolean>
                // Reading highlighted.value during composition makes Compose recompose this row
                // when the state changes, recolouring icon, title and trailing icon together.
                val contentColor = if (highlighted.value) ThemeColors.Primary else Color.White
                // Highlight wins over selection state; otherwise grey marks the all-visible case,
                // e.g. selectedCount 0 with noneSelected false, and the accent colour covers both
                // an explicit selection and an explicit empty one.
                val subtitleColor = when {
                    highlighted.value -> ThemeColors.Primary.copy(alpha = 0.7f)
                    selectedCount <= 0 && !noneSelected -> Color(0xFF888888)
                    else -> ThemeColors.Accent
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Category,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = contentColor
                    )
                    // weight(1f) gives the text column the width left between the two fixed-size
                    // icons, so a long subtitle is ellipsised instead of pushing the trailing icon
                    // out.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Customize Categories",
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = contentColor,
                                fontWeight = FontWeight.Medium
                            )
                        )
                        // The count is checked first, so a positive count shows even when
                        // noneSelected is set: 5 gives "5 categories selected", 0 with
                        // noneSelected gives "No categories selected", and 0 or a negative count
                        // without it gives "All categories visible".
                        Text(
                            text = when {
                                selectedCount > 0 -> "$selectedCount categories selected"
                                noneSelected -> "No categories selected"
                                else -> "All categories visible"
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall.copy(color = subtitleColor)
                        )
                    }
                    Icon(
                        imageVector = RowIcons.trailing(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (highlighted.value) ThemeColors.Primary else Color(0xFF666666)
                    )
                }
            }
            1 -> {
                // In this branch selectedCount is the number inside the circular badge and
                // noneSelected switches the badge fill from dark grey to the accent colour.
                val preference = value as ProfileHomeSectionPreference
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Position badge
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .background(if (noneSelected) ThemeColors.Accent else Color(0xFF3A3A3A), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = selectedCount.toString(),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                    }
                    // A null title falls back to the section type's label; sections that are not
                    // visible still get a row but their text is dimmed to grey.
                    Text(
                        text = preference.title ?: preference.sectionType.label,
                        color = if (preference.isVisible) Color.White else Color(0xFF666666),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            else -> {
                // Here noneSelected makes the label bold and selectedCount becomes the trailing
                // count, e.g. 12 shows "12 items".
                val label = value as String
                // SpaceBetween pushes the count to the far edge, and fillMaxSize takes the full
                // height the parent allows so both texts centre vertically.
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = LabelFormatter.format(label),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = if (noneSelected) FontWeight.Bold else FontWeight.Normal
                    )
                    Text(
                        text = "$selectedCount items",
                        fontSize = 12.sp,
                        color = Color(0xFFB89D9F)
                    )
                }
            }
        }
    }
}
