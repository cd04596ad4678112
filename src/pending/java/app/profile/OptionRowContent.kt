/*
 * Renders two kinds of settings row: an icon row that shows its label as text only for the last
 * item, and a row for an auto-detected guide source with a badge, a status card and an optional
 * spinner. Colours in the icon row follow a fixed priority: focus first, then first-column
 * position, then a dim default. Focus comes from a MutableState the caller owns, so reading its
 * value here recomposes the row whenever focus changes.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text as TvText
import app.home.EpgSourceState
import app.home3.EpgAccentColor
import app.home3.EpgSourceCard
import app.home3.ProviderEpgSource
import epg2.EpgSettings

@Composable
fun OptionRowContent(
    icon: ImageVector,
    label: String,
    inFirstColumn: Boolean,
    isLast: Boolean,
    focusState: MutableState<Boolean>
) {
    Row(modifier = Modifier.fillMaxHeight().padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Focus wins over position: a focused row is white in any column, while unfocused rows get
        // the lighter tint in the first column and mid grey elsewhere.
        val labelColor = if (focusState.value) Color.White else if (inFirstColumn) Color(0xFFDDCCCC) else Color(
            0xFF888888
        )
        // The label is always the content description, so it stays available to accessibility
        // services even on rows that draw no text.
        Icon(imageVector = icon, contentDescription = label, modifier = Modifier.size(28.dp), tint = labelColor)
        // Only the last row draws its label beside the icon; all other rows show the icon alone.
        if (isLast) {
            val subtextColor = if (focusState.value) Color.White else if (inFirstColumn) Color(
                0xFFDDCCCC
            ) else Color(0xFF888888)
            // Bold whenever the row is in the first column or focused, so moving focus within the
            // first column never changes the weight.
            val subtextWeight = if (inFirstColumn || focusState.value) FontWeight.Bold else FontWeight.Normal
            // A single line with an ellipsis keeps a long label from growing the row past its
            // fixed height.
            Text(text = label, modifier = Modifier.padding(start = 8.dp), color = subtextColor, fontSize = 13.sp, fontWeight = subtextWeight, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}

@Composable
fun AutoDetectedSourceRow(
    isLoading: Boolean,
    settings: EpgSettings,
    state: EpgSourceState,
    isActive: Boolean,
    source: ProviderEpgSource
) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 lets the text column take all the width the spinner leaves, which keeps the
        // spinner pinned to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TvText(text = source.name, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Box(modifier = Modifier.background(EpgAccentColor.copy(alpha = 0.2f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp)) {
                    TvText(text = "Auto-detected", color = EpgAccentColor, fontSize = 10.sp, fontWeight = FontWeight.Normal)
                }
            }
            // The loading and active flags are passed through unchanged, so the card and the
            // spinner below always reflect the same loading state.
            EpgSourceCard(settings, state, isLoading, isActive)
        }
        // The spinner slot is only composed while loading; otherwise the text column expands into
        // that space.
        if (isLoading) {
            Box(modifier = Modifier.size(width = 36.dp, height = 32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = EpgAccentColor, strokeWidth = 2.dp)
            }
        }
    }
}
