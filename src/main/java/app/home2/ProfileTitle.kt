/*
 * Draws a row entry with an icon and an optional single-line title, both tinted with the same
 * colour. The title weight follows the caller's selection flag and a focus State, so reading
 * focusedState.value during composition makes the text recompose whenever focus changes.
 */
package app.home2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProfileTitle(
    icon: ImageVector,
    title: String,
    color: Color,
    showTitle: Boolean,
    selected: Boolean,
    focusedState: State<Boolean>,
) {
    // The row fills its parent, centres its children vertically and keeps 12 dp on each side.
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = title, modifier = Modifier.size(28.dp), tint = color)
        // When showTitle is false only the 28 dp icon is shown, and its contentDescription still
        // carries the title.
        if (showTitle) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 10.dp),
                color = color,
                fontSize = 16.sp,
                // Emphasised while selected or focused
                fontWeight = if (!selected && !focusedState.value) FontWeight.Medium else FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
