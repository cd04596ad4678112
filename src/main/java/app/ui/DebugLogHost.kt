/*
 * Draws the debug log indicator over the whole screen only while logging is switched on.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.tools.DebugLog
import app.ui.channels.ChannelCardComponents

/** The debug log's indicator (ChannelCardComponents.LogStatusIndicator) over the app while [DebugLog] is enabled. */
@Composable
@Suppress("UNCHECKED_CAST")
fun DebugLogHost() {
    // collectAsState turns the flow into Compose state, so the host recomposes each time logging
    // is switched on or off; the cast reads the collected value as a Boolean.
    val enabled = DebugLog.enabledFlow.collectAsState() as State<Boolean>
    if (enabled.value) ChannelCardComponents.LogStatusIndicator(Modifier.fillMaxSize())
}
