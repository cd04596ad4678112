/*
 * Draws the header row of a collapsible section: a tinted icon badge, a bold title with a count
 * line beneath it, and an arrow at the far end that follows isExpanded. Two public constructors
 * choose one of two layouts by storing a variant tag beside the section value. invoke branches on
 * that tag and casts the stored value back to the type that constructor took. The SectionType
 * layout uses material3 components with theme colors; the ContentSection layout uses TV material3
 * components with fixed colors and smaller sizes.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.ui.ThemeColors
import app.home3.ContentSection

/**
 * The constructor is private so that variant and contentType are only paired by the two
 * constructors below; a mismatched pair would make the cast in invoke throw ClassCastException.
 * The instance is itself the composable lambda with a BoxScope receiver, so it can be passed
 * wherever such content is expected.
 */
class SectionHeaderContent private constructor(
    private val variant: Int,
    private val isExpanded: Boolean,
    private val contentType: Enum<*>,
    private val categoryCount: Map<*, *>,
    private val itemCount: Int
) : @Composable BoxScope.() -> Unit {

    /**
     * Sets variant 0. Its argument order puts categoryCount before itemCount, the reverse of the
     * other constructor, so callers must match each signature by position or by name.
     */
    constructor(
        isExpanded: Boolean,
        contentType: SectionType,
        categoryCount: Map<*, *>,
        itemCount: Int
    ) : this(0, isExpanded, contentType, categoryCount, itemCount)

    /**
     * Sets variant 1; any variant other than 0 takes the ContentSection branch in invoke.
     */
    constructor(
        isExpanded: Boolean,
        contentType: ContentSection,
        itemCount: Int,
        categoryCount: Map<*, *>
    ) : this(1, isExpanded, contentType, categoryCount, itemCount)

    @Composable
    override fun invoke(scope: BoxScope) {
        when (variant) {
            0 -> {
                // This cast holds because only the SectionType constructor sets variant 0.
                val section = contentType as SectionType
                // SpaceBetween pushes the icon-and-text group to the start and the arrow to the
                // end, inside 20 dp of padding on each side.
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One section color yields both the badge background, at 30 percent alpha,
                        // and the full-strength icon tint.
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .background(section.color.copy(alpha = 0.3f), RoundedCornerShape(10.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon has no content description; the title beside it is the text
                            // label.
                            MaterialIcon(
                                section.icon,
                                contentDescription = null,
                                modifier = Modifier.size(28.dp),
                                tint = section.color
                            )
                        }
                        Column {
                            MaterialText(
                                section.title,
                                color = ThemeColors.onSurface,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // Only the number of map entries is shown and the map's values are
                            // never read: a map with 3 entries and itemCount 12 reads "3
                            // categories • 12 items".
                            MaterialText(
                                "${categoryCount.size} categories \u2022 $itemCount items",
                                color = ThemeColors.onSurfaceVariant.copy(alpha = 0.7f),
                                fontSize = 13.sp
                            )
                        }
                    }
                    // The arrow points up while expanded and down while collapsed, and its
                    // description names the action a press would take, not the current state.
                    MaterialIcon(
                        if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = if (isExpanded) "Collapse" else "Expand",
                        modifier = Modifier.size(32.dp),
                        tint = ThemeColors.onSurface.copy(alpha = 0.6f)
                    )
                }
            }
            else -> {
                val section = contentType as ContentSection
                // Same structure as the variant 0 row, with 16 dp padding, 12 dp spacing, a 40 dp
                // badge and a 24 dp icon.
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .background(section.color.copy(alpha = 0.3f), RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                section.icon,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = section.color
                            )
                        }
                        // For ContentSection.ACTIVITY with itemCount 5 the second line reads "5
                        // sections" and categoryCount is not used at all.
                        Column {
                            // Colors here are fixed values instead of ThemeColors, so this layout
                            // does not follow theme changes.
                            Text(
                                section.title,
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The activity section counts sections instead of categories and items
                            Text(
                                if (section == ContentSection.ACTIVITY) "$itemCount sections"
                                else "${categoryCount.size} categories \u2022 $itemCount items",
                                color = Color(0xFFB89D9F),
                                fontSize = 12.sp
                            )
                        }
                    }
                    // Same arrow logic as variant 0, drawn at 28 dp with a white tint.
                    Icon(
                        if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = if (isExpanded) "Collapse" else "Expand",
                        modifier = Modifier.size(28.dp),
                        tint = Color.White.copy(alpha = 0.6f)
                    )
                }
            }
        }
    }
}
