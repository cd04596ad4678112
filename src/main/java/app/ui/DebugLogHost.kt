package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.tools.DebugLog
import app.tools.LogEntry
import app.tools.LogLevel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The debug log over the app while [DebugLog] is enabled: the badge in the top corner, and the
 * full list once the badge is opened (DebugLog's verbose flag, which the list's BACK clears).
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun DebugLogHost() {
    val enabled = DebugLog.enabledFlow.collectAsState() as State<Boolean>
    if (!enabled.value) return
    val entries = DebugLog.logEntriesFlow.collectAsState() as State<List<LogEntry>>
    val expanded = DebugLog.verboseFlow.collectAsState() as State<Boolean>
    val errors = entries.value.count { it.level == LogLevel.ERROR }
    val warnings = entries.value.count { it.level == LogLevel.WARN }
    if (expanded.value) {
        val focusRequester = remember { FocusRequester() }
        DebugLogOverlay(
            entries.value, errors, warnings, rememberScrollState(), rememberCoroutineScope(), focusRequester,
            remember { mutableLongStateOf(0L) },
            onDismiss = { (DebugLog.verboseState as MutableStateFlow<Boolean>).value = false },
            onClear = { (DebugLog.logEntries as MutableStateFlow<List<LogEntry>>).value = emptyList() },
        )
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    } else {
        Box(Modifier.fillMaxSize().padding(top = 12.dp, end = 16.dp), contentAlignment = Alignment.TopEnd) {
            Surface(
                onClick = { (DebugLog.verboseState as MutableStateFlow<Boolean>).value = true },
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Black.copy(alpha = 0.5f),
                    focusedContainerColor = Color.Black.copy(alpha = 0.8f),
                ),
            ) {
                DebugLogOverlay(errors, warnings, entries)
            }
        }
    }
}
