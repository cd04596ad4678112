/*
 * Draws one collapsible section header row: a tinted category icon, the title with a summary line
 * computed from the categories map, and a chevron at the far end whose direction follows expanded.
 * The composable holds no state of its own; expanded and color come from the caller, and the
 * chevron only shows expanded, it does not change it.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import theme.ThemeColors

@Composable
fun CategoryHeader(title: String, expanded: Boolean, categories: Map<String, Int>, color: Color) {
    // SpaceBetween puts the icon-and-text group at the start of the padded row and the chevron at
    // its end.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The backdrop uses the same caller-supplied color as the icon, at 30% opacity, so one
            // color themes both.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(color = color.copy(alpha = 0.3f), shape = RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Category,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = color
                )
            }
            Column {
                // The title is kept to a single line and cut with an ellipsis when it does not
                // fit.
                Text(
                    text = title,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    color = ThemeColors.TextPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // categories.size counts the keys and values.sum() adds the per-category counts,
                // so a map of "A" to 3 and "B" to 5 shows "2 categories • 8 items", and an empty
                // map shows "0 categories • 0 items".
                Text(
                    text = "${categories.size} categories • ${categories.values.sum()} items",
                    fontSize = 12.sp,
                    color = ThemeColors.TextSecondary.copy(alpha = 0.7f)
                )
            }
        }
        // Only this icon carries a content description, and it names the action the chevron points
        // to: Collapse while expanded, Expand otherwise.
        Icon(
            imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = if (expanded) "Collapse" else "Expand",
            modifier = Modifier.size(32.dp),
            tint = ThemeColors.TextPrimary.copy(alpha = 0.6f)
        )
    }
}
