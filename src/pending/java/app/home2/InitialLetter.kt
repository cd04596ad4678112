/*
 * Renders a coloured circle holding one white, bold, uppercase initial in one of two sizes. The
 * two branches differ in more than size: they use different Text composables and handle an empty
 * name differently.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text as TvText
import java.util.Locale

/** Circular badge with the first letter of [text]; [kind] 0 is the small variant, any other value the large one. */
@Composable
fun InitialLetter(
    color: Color,
    text: String,
    kind: Int,
) {
    // Only kind 0 selects the small badge, so negative or large values fall through to the 96 dp
    // branch.
    when (kind) {
        0 -> Box(
            modifier = Modifier.size(30.dp).clip(CircleShape).background(color),
            contentAlignment = Alignment.Center,
        ) {
            // Locale-aware uppercase can turn one letter into more than one character, and an
            // empty name shows "P".
            Text(
                text = text.take(1).uppercase(Locale.getDefault()).ifEmpty { "P" },
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        else -> Box(
            modifier = Modifier.size(96.dp).clip(CircleShape).background(color),
            contentAlignment = Alignment.Center,
        ) {
            // uppercaseChar always yields exactly one character, and an empty name shows "?"
            // instead.
            TvText(
                text = text.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
                color = Color.White,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
