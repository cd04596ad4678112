/*
 * Draws the header row of an expandable list group: a tinted icon tile, a bold title with a count
 * line under it, and an up or down chevron on the right that shows whether the group is open. The
 * two public constructors both call one private constructor and set kind to record which layout
 * applies: 0 for a Category header and 1 for a ContentType2 header. invoke picks the layout from
 * kind and casts item back to the matching type. The count line is built from the size of the map
 * field together with the count field. The ContentType2 layout is smaller and uses fixed white and
 * muted colors instead of the primary and secondary text colors.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import app.playlist.ui.ContentType2
import app.profile.ProfileUtils
import app.ui.common.UiUtils
import app.ui.theme.MutedTextColor
import app.ui.theme.PrimaryTextColor
import app.ui.theme.SecondaryTextColor

/**
 * kind must agree with the runtime type of item, because invoke casts item to Category or
 * ContentType2 based on kind alone. A mismatch throws ClassCastException during composition.
 */
class ExpandableCategoryContent private constructor(
    val kind: Int,
    val expanded: Boolean,
    val item: Enum<*>,
    val category: Map<*, *>,
    val count: Int
) {
    /**
     * Category header with kind 0. The childCount map is stored in the category field, and only
     * its size is shown. count is passed through unchanged as the second count argument.
     */
    constructor(expanded: Boolean, category: Category, childCount: Map<*, *>, count: Int) : this(
        0,
        expanded,
        category,
        childCount,
        count
    )

    /**
     * ContentType2 header with kind 1. The argument order differs from the Category constructor:
     * childCount becomes the count field and category becomes the map. For a non-ACTIVITY type,
     * (true, type, 5, a three-entry map) shows 3 and 5 in the items string.
     */
    constructor(expanded: Boolean, item: ContentType2, childCount: Int, category: Map<*, *>) : this(
        1,
        expanded,
        item,
        category,
        childCount
    )

    /**
     * Lets an instance be called like a function with a ColumnScope argument. Drawing depends only
     * on the fields, so the chevron changes only when a new instance with a different expanded
     * flag is passed in.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Any kind other than 0 falls through to the ContentType2 layout.
        if (this.kind == 0) {
            val category = this.item as Category
            val expanded = this.expanded
            val categoryCount = this.category
            // SpaceBetween pushes the icon-and-text group to the start edge and the chevron to the
            // end edge, inside 20 dp of side padding.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tile fills with the category color at 30% alpha, while the icon inside uses
                // the full color. The icon therefore sits on a lighter shade of its own hue.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .background(
                                    category.color.copy(alpha = 0.3f),
                                    RoundedCornerShape(10.dp)
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The icon's contentDescription is null, so it is skipped by
                            // accessibility services, and the title below names the group.
                            MaterialIcon(
                                imageVector = category.icon,
                                contentDescription = null,
                                modifier = Modifier.size(28.dp),
                                tint = category.color
                            )
                        }

                        Column {
                            MaterialText(
                                text = stringResource(category.title),
                                color = PrimaryTextColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )

                            // Two format arguments are passed in this order: the number of entries
                            // in the map, then count. For example, a 4-entry map with count 12
                            // formats the string with 4 and 12.
                            MaterialText(
                                text = stringResource(
                                    R.string.ui_count_categories_items,
                                    categoryCount.size,
                                    count
                                ),
                                color = SecondaryTextColor.copy(alpha = 0.7f),
                                fontSize = 14.sp
                            )
                        }
                    }
                )

                // Icône chevron à droite
                MaterialIcon(
                    imageVector = if (expanded) UiUtils.getKeyboardArrowUpIcon() else ProfileUtils.getKeyboardArrowDownIcon(),
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    modifier = Modifier.size(32.dp),
                    tint = PrimaryTextColor.copy(alpha = 0.6f)
                )
            }
        } else {
            // Compact variant of the header: 16 dp padding, a 40 dp tile with 8 dp corners, a 24
            // dp icon and a 12 dp gap, drawn with the tv material Icon and Text.
            val contentType2 = this.item as ContentType2
            val expanded2 = this.expanded
            val count2 = this.category
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .background(
                                    contentType2.color.copy(alpha = 0.3f),
                                    RoundedCornerShape(8.dp)
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = contentType2.icon,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = contentType2.color
                            )
                        }
                        Column {
                            // The title uses plain white instead of PrimaryTextColor, which
                            // matches the white-based tint of the chevron below.
                            Text(
                                text = stringResource(contentType2.title),
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // ACTIVITY gets a single-argument sections string that uses only
                            // count. Every other type gets the same two-argument items string as
                            // the Category layout, with the map size first.
                            Text(
                                text = if (contentType2 == ContentType2.ACTIVITY) stringResource(
                                    R.string.ui_count_sections,
                                    count
                                ) else stringResource(
                                    R.string.ui_count_categories_items,
                                    count2.size,
                                    count
                                ),
                                color = MutedTextColor,
                                fontSize = 14.sp
                            )
                        }
                    }
                )

                // * Icône chevron à droite
                Icon(
                    imageVector = if (expanded2) UiUtils.getKeyboardArrowUpIcon() else ProfileUtils.getKeyboardArrowDownIcon(),
                    contentDescription = if (expanded2) "Collapse" else "Expand",
                    modifier = Modifier.size(28.dp),
                    tint = Color.White.copy(alpha = 0.6f)
                )
            }
        }

    }
}
