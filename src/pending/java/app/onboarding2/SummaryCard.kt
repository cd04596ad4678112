/*
 * Renders one selectable category row: a tinted icon, a formatted title with a count line, and a
 * switch-style indicator built from plain boxes. The icon and its backdrop take item.color, while
 * activeColor only fills the switch track when selected. The composable is stateless: it reads
 * selected and never changes it.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import formatting.formatTitle
import theme.ThemeColors

@Composable
fun SummaryCard(
    item: CategoryInfo,
    title: String,
    count: Int,
    activeColor: Color,
    selected: Boolean
) {
    // SpaceBetween keeps the label group at the start and the switch at the end of the padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The backdrop is item.color at 20% opacity behind the full-strength icon tint.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = item.color.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(6.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = item.icon,
                    contentDescription = null,
                    tint = item.color,
                    modifier = Modifier.size(18.dp)
                )
            }
            Column(verticalArrangement = Arrangement.Center) {
                // The title passes through formatTitle before it is shown, while the type label
                // beneath is taken straight from item.
                Text(
                    text = formatTitle(title),
                    color = ThemeColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The count and label are joined by a single space, so a count of 12 reads as 12
                // followed by the item's typeLabel.
                Text(
                    text = "$count ${item.typeLabel}",
                    color = ThemeColors.TextSecondary.copy(alpha = 0.6f),
                    fontSize = 11.sp
                )
            }
        }
        // Switch track; the thumb sits at the end when selected
        Box(
            modifier = Modifier
                .width(40.dp)
                .height(24.dp)
                .background(
                    color = if (selected) activeColor else ThemeColors.Gray.copy(alpha = 0.3f),
                    shape = CircleShape
                ),
            contentAlignment = if (selected) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            // The 3dp padding around the 18dp thumb makes it 24dp square, which matches the track
            // height. Inside the 40dp track it therefore moves 16dp between CenterStart and
            // CenterEnd.
            Box(
                modifier = Modifier
                    .padding(3.dp)
                    .size(18.dp)
                    .background(color = Color.White, shape = CircleShape)
            )
        }
    }
}
