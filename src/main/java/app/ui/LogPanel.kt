/*
 * Renders a full-screen debug log viewer: a header with counts and key hints above a scrollable
 * list of timestamped, colour-coded entries. The caller supplies the entries, the error and
 * warning counts, the scroll state, a coroutine scope and a mutable OK-press time. The scroll
 * state, scope and press time are shared with the key handler, which lets the handler close the
 * overlay, scroll the list or clear it. The overlay only reacts to keys once the caller has given
 * it focus through the supplied FocusRequester.
 */
package app.ui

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.tools.LogEntry
import app.tools.LogLevel
import kotlinx.coroutines.CoroutineScope

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Full-screen debug overlay listing the collected log entries.
 */
@Composable
fun DebugLogOverlay(
    entries: List<LogEntry>,
    errorCount: Int,
    warningCount: Int,
    scrollState: ScrollState,
    scope: CoroutineScope,
    focusRequester: FocusRequester,
    okPressTime: MutableState<Long>,
    onDismiss: () -> Unit,
    onClear: () -> Unit
) {
    // Handles BACK (close) and holding OK (clear)
    val keyHandler = remember(onDismiss, scope, scrollState, onClear) {
        // The handler is rebuilt only when one of the four remember keys changes. okPressTime is a
        // MutableState holder, so the handler can read and write the press time across separate
        // key events without being rebuilt.
        debugOverlayKeyHandler(onDismiss, scope, onClear, scrollState, okPressTime)
    }
    // Key events reach onKeyEvent only while this Box or a child holds focus. focusable makes the
    // Box itself a focus target, and the attached focusRequester is how the caller moves focus
    // onto it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onKeyEvent(keyHandler)
            .focusRequester(focusRequester)
            .focusable()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header with log counts and key hints
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF111111))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.BugReport,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color(0xFF00BFFF)
                    )
                    Text(
                        text = "DEBUG",
                        color = Color(0xFF00BFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                    // Shows the total number of entries, counting every level.
                    Text(
                        text = entries.size.toString(),
                        color = Color(0xFF888888),
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace
                    )
                    // The badges appear only for positive counts. For example, errorCount 3 shows
                    // "3E", while 0 shows nothing. The counts come from the caller and are not
                    // derived from entries here.
                    if (errorCount > 0) {
                        Text(
                            text = "${errorCount}E",
                            color = Color(0xFFFF4444),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace
                        )
                    }
                    if (warningCount > 0) {
                        Text(
                            text = "${warningCount}W",
                            color = Color(0xFFFFA500),
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace
                        )
                    }
                }
                // This hint is static text, so a change to the keys the handler uses must also be
                // made here.
                Text(
                    text = "BACK close | Hold OK clear",
                    color = Color(0xFF555555),
                    fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace
                )
            }

            // weight(1f) gives the list all the height left under the header. verticalScroll uses
            // the caller's scrollState, which is the same object the key handler receives, so the
            // handler can scroll this list.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .verticalScroll(scrollState)
            ) {
                // When the list is empty, this placeholder is the only content, because the loop
                // below then draws nothing.
                if (entries.isEmpty()) {
                    Text(
                        text = "Waiting for events...",
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace
                    )
                }
                // Every entry is composed at once in a plain Column rather than lazily, so the
                // composition cost grows with the length of the list.
                for (entry in entries) {
                    // The when has no else branch, so it must cover every LogLevel value. Adding a
                    // level will not compile until that level gets a colour here and a tag below.
                    val color = when (entry.level) {
                        LogLevel.INFO -> Color(0xFFBBBBBB)
                        LogLevel.WARN -> Color(0xFFFFA500)
                        LogLevel.ERROR -> Color(0xFFFF4444)
                        LogLevel.SUCCESS -> Color(0xFF44FF44)
                    }
                    // The timestamp is read as epoch milliseconds and formatted as 24-hour time in
                    // the default time zone. Locale.US keeps the digits ASCII. A new formatter is
                    // created for each entry on every recomposition.
                    val time = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date(entry.timestamp))
                    // Every level gets a one-letter tag except SUCCESS, which uses "OK".
                    val levelTag = when (entry.level) {
                        LogLevel.INFO -> "I"
                        LogLevel.WARN -> "W"
                        LogLevel.ERROR -> "E"
                        LogLevel.SUCCESS -> "OK"
                    }
                    // A WARN entry logged at 14:05:09 with tag Player and message buffering
                    // renders as "[14:05:09] W/Player: buffering" in orange.
                    Text(
                        text = "[$time] $levelTag/${entry.tag}: ${entry.message}",
                        modifier = Modifier.padding(vertical = 1.dp),
                        color = color,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                        lineHeight = 15.sp
                    )
                }
            }
        }
    }
}
