package app.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRow
import app.playback.TrackingLevel
import app.playback.TrackingStatus
import app.shape.SmoothCornerShape
import app.ui.CardStyles
import app.livetv.LiveTvViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.material3.Surface as MaterialSurface

@Composable
fun ChannelCard(
    channel: Channel,
    index: Int,
    isCurrent: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The current channel keeps a faint tint while unfocused. Focus brightens it further and
    // pressing dims it.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(72.dp),
        shape = ClickableSurfaceDefaults.shape(
            shape = SmoothCornerShape(8.dp, 60, 8.dp, 60, 8.dp, 60, 8.dp, 60)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isCurrent) Color.White.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = Color.White.copy(alpha = 0.3f),
            pressedContainerColor = Color.White.copy(alpha = 0.15f)
        ),
        scale = CardStyles.cardScale(),
        border = CardStyles.focusBorder(RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the 1-based position in the list being shown, not a channel number, so the
            // same channel can show a different number in each tab.
            Text(text = "${index + 1}", style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = channel.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Composable
fun ChannelList(
    channel: Channel,
    onChannelSelected: (Channel) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    viewModel: LiveTvViewModel = viewModel()
) {
    val favoriteChannels by viewModel.favoriteChannels.collectAsState()
    val channels by viewModel.channels.collectAsState()
    // Tab 0 shows the favorites, tab 1 all channels
    var selectedTab by remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val shownChannels = if (selectedTab == 0) favoriteChannels else channels

    // Keyed on whether the list is empty, not on the list itself, so this reruns only when the
    // list goes from empty to filled or back. Switching between two non-empty tabs leaves focus
    // where it is. The check matters because the requester is attached only while the first card
    // exists, and requesting focus with nothing attached throws.
    LaunchedEffect(shownChannels.isNotEmpty()) {
        if (shownChannels.isNotEmpty()) {
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.95f), SmoothCornerShape(16.dp, 60, 16.dp, 60, 16.dp, 60, 16.dp, 60))
            .padding(24.dp)
    ) {
        Text(
            text = stringResource(R.string.ui_channels),
            modifier = Modifier.padding(bottom = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineMedium
        )
        TabRow(selectedTabIndex = selectedTab, modifier = Modifier.fillMaxWidth()) {
            // Tabs switch on focus, not on click, so moving the D-pad across the row changes the
            // list straight away.
            Tab(selected = selectedTab == 0, onFocus = { selectedTab = 0 }) {
                Text(text = "Favorites", modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
            }
            Tab(selected = selectedTab == 1, onFocus = { selectedTab = 1 }) {
                Text(text = "All channels", modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        if (shownChannels.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = if (selectedTab == 0) "No favorites" else "No channels",
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the first card carries the focus requester. The current channel is found by
                // equality with the channel passed in, so it is highlighted in whichever tab
                // contains it.
                itemsIndexed(shownChannels) { index, item ->
                    ChannelCard(
                        channel = item,
                        index = index,
                        isCurrent = item == channel,
                        onClick = { onChannelSelected(item) },
                        modifier = if (index == 0) Modifier.focusRequester(focusRequester) else Modifier
                    )
                }
            }
        }
    }
}

/**
 * Returns every TrackingState field to its starting value. The entries are cleared in place, and
 * both timestamps and counters go back to zero.
 */
fun resetTrackingState() {
    TrackingState.status = TrackingStatus.INITIAL
    TrackingState.level = TrackingLevel.DEFAULT
    TrackingState.flagged = false
    TrackingState.lastLevel = TrackingLevel.DEFAULT
    TrackingState.entries.clear()
    TrackingState.lastTimestamp = 0L
    TrackingState.firstCount = 0
    TrackingState.secondCount = 0
}

fun getFirstCount(): Int {
    return TrackingState.firstCount
}

fun getSecondCount(): Int {
    return TrackingState.secondCount
}

fun isTrackingEnabled(): Boolean {
    return TrackingState.isEnabled
}
