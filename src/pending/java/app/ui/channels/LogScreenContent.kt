/*
 * Draws a full-screen, black, focusable debug log view with a header row and a vertically
 * scrolling list with one text line per log entry. Key input does not reach children first: a
 * LogKeyHandler built from the back, clear, scope, scroll and OK-hold inputs sees each key event
 * before them. Scrolling and clearing therefore depend on that handler, not on this composable.
 * The caller supplies the ScrollState, FocusRequester, entries and counts, and the counts are
 * shown as given rather than derived from events. The Box only receives keys while it holds focus,
 * so requestFocus must be called on the passed FocusRequester.
 */
package app.ui.channels

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.tools.LogEntry
import app.ui.icons.DebugIcon
import app.ui.theme.TextSecondary
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun LogScreenContent(
    onBack: () -> Unit,
    scope: CoroutineScope,
    scrollState: ScrollState,
    onClear: () -> Unit,
    focusRequester: FocusRequester,
    okHoldState: MutableState<*>,
    events: List<LogEntry>,
    errorCount: Int,
    warningCount: Int
) {
    // Keyed on onBack, scope, scrollState and onClear, so a new handler is built when any of them
    // changes and the same instance is kept across other recompositions.
    val keyHandler = remember(onBack, scope, scrollState, onClear) {
        LogKeyHandler(onBack, scope, onClear, scrollState, okHoldState)
    }
    // onPreviewKeyEvent comes before focusRequester and focusable in the chain, so it wraps that
    // focus target and gets its key events while the Box is focused.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
            .onPreviewKeyEvent(keyHandler)
            .focusRequester(focusRequester)
            .focusable()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header: counters on the left, key hints on the right
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF111111), RectangleShape)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        DebugIcon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color(0xFF00BFFF)
                    )
                    Text(
                        "DEBUG",
                        color = Color(0xFF00BFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                    // Shows the total number of entries in events, with no label.
                    Text(
                        events.size.toString(),
                        color = TextSecondary,
                        fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace
                    )
                    // The error and warning badges appear only for positive counts, so errorCount
                    // 3 shows "3E" and 0 shows nothing.
                    if (errorCount > 0) {
                        Text(
                            "${errorCount}E",
                            color = Color(0xFFFF4444),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace
                        )
                    }
                    if (warningCount > 0) {
                        Text(
                            "${warningCount}W",
                            color = Color(0xFFFFAA00),
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace
                        )
                    }
                }
                Text(
                    "BACK close | Hold OK clear",
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
            // weight(1f) gives the list all the height the header leaves. verticalScroll measures
            // the full content, so scrollState.maxValue is the content height minus this viewport.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .verticalScroll(scrollState, enabled = true)
            ) {
                // This placeholder is shown only for an empty list, and the loop below then draws
                // nothing.
                if (events.isEmpty()) {
                    Text(
                        "Waiting for events...",
                        color = TextSecondary,
                        fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace
                    )
                }
                for (entry in events) {
                    // The colour is chosen by the position of the level in its enum, not by its
                    // name. Ordinals 0 to 3 give grey, amber, red and green, and any higher
                    // ordinal throws. Amber and red are the same colours as the W and E header
                    // badges.
                    val levelColor = when (entry.level.ordinal) {
                        0 -> Color(0xFFBBBBBB)
                        1 -> Color(0xFFFFAA00)
                        2 -> Color(0xFFFF4444)
                        3 -> Color(0xFF44FF44)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The timestamp is read as epoch milliseconds and formatted on a 24-hour clock
                    // in the device's default time zone. For example, 0 prints as 00:00:00 only
                    // where that zone is UTC.
                    val time = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date(entry.timestamp))
                    // The letters follow the same ordinal order as the colours, so ordinal 3
                    // renders as "OK" in green.
                    val levelLetter = when (entry.level.ordinal) {
                        0 -> "I"
                        1 -> "W"
                        2 -> "E"
                        3 -> "OK"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Each entry becomes one line such as "[14:03:07] W/Net: timeout". Long
                    // messages wrap within the column width.
                    Text(
                        "[$time] $levelLetter/${entry.tag}: ${entry.message}",
                        modifier = Modifier.padding(vertical = 1.dp),
                        color = levelColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace,
                        lineHeight = 15.sp
                    )
                }
            }
        }
    }
}
