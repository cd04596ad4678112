/*
 * Shows one list row, or forwards to a plain composable slot when variant is not 0. For variant 0
 * the row shows a leading icon, or a small spinner in its place, then the label, then an optional
 * progress bar.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

// ── Content ───────────────────────────────────────────────────────────────

class ListItemContent(private val content: Any, private val variant: Int) {
    @Composable
    operator fun invoke() {
        if (variant != 0) {
            // Forwards to a plain composable slot.
            (content as @Composable () -> Unit)()
            return
        }
        val item = content as DialItem
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            val icon = item.icon
            // The icon takes precedence, so an item that has both an icon and a "Loading" label
            // shows the icon and no spinner.
            if (icon != null) {
                Icon(icon, null, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
            } else if (item.label.startsWith("Loading")) {
                CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
            }
            Text(item.label, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // When progress is null, no spacer and no bar are drawn, and the label ends the row.
            item.progress?.let {
                Spacer(Modifier.width(12.dp))
                // Progress bar: translucent track with a filled part clamped to 0..1.
                Box(
                    Modifier.weight(1f).height(3.dp)
                        .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(1.5.dp))
                ) {
                    // For example, a progress of 0.4 fills 40% of the track. A value of 1.3 fills
                    // all of it, and a negative value draws an empty track.
                    Box(
                        Modifier.fillMaxWidth(it.coerceIn(0f, 1f)).height(3.dp)
                            .background(Color(0xFFE50914), RoundedCornerShape(1.5.dp))
                    )
                }
            }
        }
    }
}
