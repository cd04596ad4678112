/*
 * Draws a small rating badge: a tinted star icon next to the value, printed in white bold text
 * with one decimal place.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ValueLabelContent(
    value: Float,
    tint: Color,
) {
    Row(
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no content description, accessibility services skip the star, which leaves the
        // number as the only spoken content.
        Icon(
            Icons.Filled.Star,
            contentDescription = null,
            tint = tint ,
            modifier = Modifier.size(10.dp)
        )
        // %.1f rounds to one decimal and uses the default locale, so 7.25 shows as 7.3, or as 7,3
        // under a locale with a decimal comma.
        Text(
            text = String.format("%.1f", value),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
