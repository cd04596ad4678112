/*
 * Renders a one-row debug status strip with a bug icon that turns red once any error is counted, a
 * monospace summary of the counters, and the tag and message of the newest log entry. The counts
 * arrive as plain values, while the entries are read from a State, so the row recomposes whenever
 * that list is replaced.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.ui.text.font.FontFamily
import app.tools.LogEntry

@Composable
fun DebugLogOverlay(
    errorCount: Int,
    warningCount: Int,
    logState: State<List<LogEntry>>
) {
    // Reading value here subscribes this composable to the State, so each new list triggers
    // recomposition of the whole row.
    val logEntries = logState.value

    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Default.BugReport,
            contentDescription = "Debug log",
            modifier = Modifier.size(16.dp),
            tint = if (errorCount > 0) Color(0xFFFF4444) else Color(0xFF00BFFF)
        )
        Text(
            text = buildString {
                append("DBG")
                if (errorCount > 0) append(" ${errorCount}E")
                if (warningCount > 0) append(" ${warningCount}W")
                append(" ${logEntries.size}L")
            },
            color = Color.White,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace
        )

        // Última mensagem do log
        if (logEntries.isNotEmpty()) {
            val lastLog = logEntries.lastOrNull()
            if (lastLog != null) {
                // The message is cut to its first 40 characters and held to one line, while the
                // tag is shown in full.
                Text(
                    text = "| ${lastLog.tag}: ${lastLog.message.take(40)}",
                    // Cor conforme a posição do nível do log
                    color = when (lastLog.level.ordinal) {
                        1 -> Color(0xFFFFAA00)
                        2 -> Color(0xFFFF4444)
                        3 -> Color(0xFF44FF44)
                        else -> Color(0xFFAAAAAA)
                    },
                    fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace,
                    maxLines = 1
                )
            }
        }
    }
}
