/*
 * Three stateless composables draw one-line option labels whose look switches on an isSelected
 * flag passed in on each recomposition. Selected text turns bold, and its color changes to a light
 * grey, white or the theme accent. TextContent left-aligns a free label and cuts it with an
 * ellipsis. AutoUpdateLabel centres a string resource picked from a mode key. SettingsLabel draws
 * padded text that takes the accent color while selected.
 */
package app.livetv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text as M3Text
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import app.theme2.LocalAppTheme as LocalAccentColor
import theme.AppColors.TextMuted
import theme.AppColors.TextSecondary

@Composable
fun TextContent(
    label: String,
    isSelected: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Ellipsis with maxLines 1 keeps long labels on a single truncated line inside the 12dp
        // side padding.
        M3Text(
            text = label,
            color = if (isSelected) Color(0xFFDDDDDD) else TextSecondary,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun AutoUpdateLabel(
    mode: String,
    isSelected: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Only the exact keys "weekly", "24h" and "app_reload" get their own strings, and matching
        // is case-sensitive. Any other mode, such as "Weekly" or an unknown key, shows the off
        // label.
        val label =
            when (mode) {
                "weekly" -> R.string.ui_auto_update_every_week
                "24h" -> R.string.ui_auto_update_every_24h
                "app_reload" -> R.string.ui_auto_update_every_launch
                else -> R.string.ui_auto_update_off
            }
        Text(
            text = stringResource(label),
            color = if (isSelected) Color.White else TextMuted,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
fun SettingsLabel(
    text: String,
    isSelected: Boolean,
) {
    // The accent is read from the composition local, so the selected color follows whatever theme
    // value is provided above this call.
    val color = if (isSelected) LocalAccentColor.current else Color.White
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = color,
        fontSize = 14.sp,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
    )
}
