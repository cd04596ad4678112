/*
 * Draws the inside of a playlist section header: a tinted icon tile, the title over a line of
 * counts, and an expand or collapse arrow at the far end. It only reads its constructor values and
 * holds no state. It is placed inside PlaylistItemCard's wide surface, which owns the click and
 * the expanded state that feeds isExpanded here.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import artwork.PlaylistIcon
import colors.AppColors
import com.evvatra.brariren.tv.R
import glyphs.CollapseIcon
import vectors.ExpandIcon

class PlaylistSectionContent(
    private val color: Color,
    private val isExpanded: Boolean,
    private val title: String,
    private val categories: Map<String, Int>
) {
    @Composable
    fun Content() {
        // fillMaxSize takes the parent surface's size, and SpaceBetween pushes the arrow to the
        // trailing edge whatever the title length.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 44dp tile uses the section color at 30% alpha behind the same color at full
                // strength, so the icon stays visible for any section color.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .background(color.copy(alpha = 0.3f), RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(PlaylistIcon, null, Modifier.size(26.dp), tint = color)
                }
                // The counts come straight from the map: {"News"->12, "Sports"->30} gives 2
                // categories and 42 items, and an empty map gives 0 and 0.
                Column {
                    // One line with an ellipsis keeps a long title from wrapping and pushing the
                    // counts line out of the header.
                    Text(
                        text = title,
                        color = AppColors.TextPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Number of categories followed by the total item count across them
                    Text(
                        text = stringResource(
                            R.string.ui_count_categories_items,
                            categories.size,
                            categories.values.sum()
                        ),
                        color = AppColors.TextSecondary.copy(alpha = 0.7f),
                        fontSize = 14.sp
                    )
                }
            }
            // The arrow shows the action a click will take: the collapse glyph while the section
            // is open, the expand glyph while it is closed.
            Icon(
                imageVector = if (isExpanded) CollapseIcon else ExpandIcon,
                contentDescription = if (isExpanded) "Collapse" else "Expand",
                modifier = Modifier.size(32.dp),
                tint = AppColors.TextPrimary.copy(alpha = 0.6f)
            )
        }
    }
}
