/*
 * Picks one of three layouts inside a centered Box from the useIcon flag and from which of icon
 * and label are non-null: a square icon alone, an icon followed by a label, or a label alone.
 * Every icon and text drawn uses the same contentColor, and only the icon-only layout reads
 * iconDescription.
 */
package app.ui.channels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

/**
 * Displays either a sized icon alone, or an optional icon followed by an optional label
 */
@Composable
fun IconTextLabel(
    useIcon: Boolean,
    width: Dp,
    horizontalPadding: Dp,
    icon: ImageVector?,
    iconSize: Dp,
    iconDescription: String,
    contentColor: Color,
    label: String?,
    fontSize: TextUnit
) {
    // In icon mode the Box is a square of width on both sides; otherwise it fills the parent
    // height and takes its width from the content plus horizontalPadding on each side.
    Box(
        modifier = if (useIcon) {
            Modifier.size(width)
        } else {
            Modifier.fillMaxHeight().padding(horizontal = horizontalPadding)
        },
        contentAlignment = Alignment.Center
    ) {
        if (useIcon) {
            // Icon mode requires a non-null icon, because the !! throws a NullPointerException
            // when icon is null; label is ignored here.
            Icon(
                imageVector = icon!!,
                contentDescription = iconDescription,
                modifier = Modifier.size(iconSize),
                tint = contentColor
            )
        } else if (icon != null && label != null) {
            // Icon and label sit in one vertically centered row, separated by a fixed 8dp gap.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The description is null here because the Text beside the icon supplies the
                // readable content.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = contentColor
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = label,
                    color = contentColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.SemiBold
                )
            }
        } else if (label != null) {
            // Label-only case, reached when icon is null; with both icon and label null nothing is
            // drawn, but the Box still keeps its height and padding.
            Text(
                text = label,
                color = contentColor,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
