package app.ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import app.theme2.ThemeColors

/**
 * Placeholder slot content.
 *
 * @param kind Specifies which category of placeholder to render.
 */
fun PlaceholderContent(kind: Int): @Composable (Any?, Any?) -> Unit = { _, _ ->
    when (kind) {
        // Both lambda arguments are ignored; only kind chooses what is drawn.
        0, 1 -> {
            // Grid item placeholder
            ChannelCardComponents.ShimmerPlaceholder()
        }
        2, 4, 6 -> {
            // Image loading state
            Box(ChannelCardComponents.focusGroup(androidx.compose.foundation.layout.d_2.c))
        }
        // Every kind other than 0 to 6, negatives included, falls through to the icon branch
        // below.
        3, 5 -> {
            // Image error state: plain background
            Box(
                androidx.compose.foundation.layout.d_2.c.background(ThemeColors.surface, RectangleShape)
            )
        }
        else -> {
            // Image error state: dimmed background with an icon
            Box(
                modifier = androidx.compose.foundation.layout.d_2.c.background(p1.q_2.c(p1.q_2.d, 0.08f), RectangleShape),
                contentAlignment = i1.c_2.o
            ) {
                // The icon has no content description, so accessibility services treat it as
                // decorative.
                Icon(
                    imageVector = g9.f_2.G(),
                    contentDescription = null,
                    modifier = androidx.compose.foundation.layout.d_2.n(Modifier, 48.dp),
                    tint = p1.q_2.c(p1.q_2.d, 0.4f)
                )
            }
        }
    }
}
