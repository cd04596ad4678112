/*
 * Builds a compact debug status row from error and warning counts and a shared log list, plus a
 * thin avatar wrapper. The badge reads logs.value during composition, so replacing the list held
 * in that MutableState recomposes the row with new counts and a new first entry.
 */
package app.ui.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.tools.LogEntry
import app.ui.avatar.AvatarImage
import app.ui.icons.DebugLogIcon
import app.ui.profile.AvatarFallback

/**
 * Debug badge showing error/warning counts, the log count and a log line
 */
@Composable
fun ChannelDebugBadge(
    errorCount: Int,
    warningCount: Int,
    logs: MutableState<List<LogEntry>>,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint depends on errorCount alone; warnings never change it.
        Icon(
            imageVector = DebugLogIcon,
            contentDescription = "Debug log",
            modifier = Modifier.size(16.dp),
            tint = if (errorCount > 0) Color(0xFFFF4444) else Color(0xFF00BFFF),
        )
        // Zero error or warning counts are skipped, but the log count is always appended. Example:
        // errorCount 2, warningCount 0 and five logs give "DBG 2E 5L"; all zero with an empty list
        // gives "DBG 0L".
        val summary =
            buildString {
                append("DBG")
                if (errorCount > 0) {
                    append(" ${errorCount}E")
                }
                if (warningCount > 0) {
                    append(" ${warningCount}W")
                }
                append(" ${logs.value.size}L")
            }
        Text(
            text = summary,
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace,
        )
        // Only the first list entry is shown, with its message cut to 40 characters; an empty list
        // leaves the summary alone.
        val entry = logs.value.firstOrNull()
        if (entry != null) {
            Text(
                text = "| ${entry.tag}: ${entry.message.take(40)}",
                // Color by log level
                color =
                    when (entry.level.ordinal) {
                        // Ordinals 1, 2 and 3 each get their own color, ordinal 2 matching the
                        // icon's error tint; ordinal 0 and any ordinal above 3 use the else color.
                        1 -> Color(0xFFFFAA00)
                        2 -> Color(0xFFFF4444)
                        3 -> Color(0xFF44FF44)
                        else -> Color(0xFFAAAAAA)
                    },
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace,
                maxLines = 1,
            )
        }
    }
}

/**
 * Avatar image with a fallback for the given name
 */
@Composable
fun AvatarContent(
    avatarId: Int,
    name: String,
    variant: Int,
) {
    // The trailing lambda renders AvatarFallback with the given name and variant; when it is shown
    // is decided inside AvatarImage.
    AvatarImage(
        avatarId,
        Modifier.fillMaxSize(),
        "Avatar",
    ) {
        AvatarFallback(name, variant)
    }
}
