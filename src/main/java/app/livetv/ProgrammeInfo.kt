/*
 * Draws two player overlays: a now-and-next panel and a channel picker. CurrentProgramme reads the
 * current programme, the next programme and the clock format from LiveTvViewModel's state flows,
 * and draws one ProgrammeRow per known programme. Only the current programme's row gets a progress
 * bar. ChannelList reads the favourite and full channel lists, picks one by the selected tab and
 * draws a ChannelCard per channel, passing the chosen channel back through onChannelSelected. Both
 * take viewModel() by default, so they get the LiveTvViewModel of the nearest ViewModelStoreOwner.
 */
package app.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRow
import app.ui.CardStyles
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.MaterialTheme
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.material3.Surface as MaterialSurface

// A channel's list and now and next on it, the player's overlays (moved here from ChannelComposables.kt,
// whose rest waits in the pending tree).

@Composable
fun CurrentProgramme(
    channel: Channel,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LiveTvViewModel = viewModel()
) {
    // Each collectAsState subscribes while the overlay is in composition. A change to either
    // programme or to the time format recomposes the whole panel.
    val currentProgramme by viewModel.currentProgramme.collectAsState()
    val nextProgramme by viewModel.nextProgramme.collectAsState()
    val use24HourTime by viewModel.use24HourTime.collectAsState()
    // When neither programme is known, nothing is drawn, not even the channel name.
    if (currentProgramme != null || nextProgramme != null) {
        MaterialSurface(
            modifier = modifier.padding(58.dp),
            shape = RoundedCornerShape(12.dp),
            color = Color.Black.copy(alpha = 0.85f)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = channel.displayTitle, style = MaterialTheme.typography.titleMedium)
                currentProgramme?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    // NOW passes true for both flags, so it gets the red badge and the progress
                    // bar. NEXT passes false for both, so it gets a grey badge and no bar.
                    ProgrammeRow("NOW", true, it, true, use24HourTime)
                }
                nextProgramme?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    ProgrammeRow("NEXT", false, it, false, use24HourTime)
                }
            }
        }
    }
}

/**
 * Lays out one programme: a coloured badge with the label, then a row of title, time range and
 * optional description beside a minute count, and a bar of how much has aired when showProgress is
 * set. isLive only picks the badge colour. showProgress is independent of it.
 */
@Composable
fun ProgrammeRow(
    label: String,
    isLive: Boolean,
    programme: Programme,
    showProgress: Boolean,
    use24HourTime: Boolean
) {
    Column {
        MaterialSurface(
            shape = RoundedCornerShape(4.dp),
            color = if (isLive) Color.Red else Color.DarkGray
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the text column all the width the duration label doesn't need, so
            // long titles ellipsize instead of pushing the duration off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = programme.title,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Date takes epoch milliseconds and is formatted in the default time zone and
                // locale. The 12-hour pattern gives text like "9:05 PM".
                val startText = SimpleDateFormat(if (use24HourTime) "HH:mm" else "h:mm a", Locale.getDefault())
                    .format(Date(programme.start))
                // The end uses the same pattern as the start, so the range is uniform, for example
                // 21:05 - 22:35 in 24-hour mode. Both formatters are built anew on every
                // recomposition.
                val endText = SimpleDateFormat(if (use24HourTime) "HH:mm" else "h:mm a", Locale.getDefault())
                    .format(Date(programme.end))
                Text(
                    text = "$startText - $endText",
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
                // Read into a local val so the null check below smart-casts it for the Text call.
                val description = programme.description
                // Null and whitespace-only descriptions are skipped, along with their spacer.
                if (description != null && description.isNotBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description,
                        color = Color.White.copy(alpha = 0.6f),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Whole minutes, truncated by integer division: 5,400,000 ms gives 90, and 119,999 ms
            // gives 1.
            Text(
                text = stringResource(
                    R.string.ui_epg_duration_min_compact,
                    (programme.end - programme.start) / 60000
                ),
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium
            )
        }
        // Only the NOW row asks for a bar, so the next programme never shows one.
        if (showProgress) {
            Spacer(modifier = Modifier.height(8.dp))
            val start = programme.start
            val end = programme.end
            // Read once per composition, so the bar does not move on its own. It advances only
            // when this row recomposes.
            val now = System.currentTimeMillis()
            // Share of the programme that has already aired
            val progress = if (now < start) {
                // Before the start the bar is empty and after the end it is full. In between,
                // start 20:00, end 21:00 and now 20:15 give 900,000 / 3,600,000 = 0.25.
                0f
            } else if (now > end) {
                1f
            } else {
                ((now - start).toFloat() / (end - start)).coerceIn(0f, 1f)
            }
            // The bar is a fixed 400 dp wide, not the row's width, so its length is the same for
            // every programme.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.width(400.dp).height(4.dp)
            )
        }
    }
}

/**
 * Draws one clickable row of the channel picker with its list position and title, in a 72 dp tall,
 * full-width surface that uses the app's shared card scale and focus border. Clicks go straight to
 * onClick. isCurrent only changes the resting colour.
 */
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
            shape = RoundedCornerShape(8.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isCurrent) Color.White.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = Color.White.copy(alpha = 0.3f),
            pressedContainerColor = Color.White.copy(alpha = 0.15f)
        ),
        scale = CardStyles.cardScale(),
        border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(8.dp))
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
                text = channel.displayTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Shows the channel picker with a favourites tab and an all-channels tab over the view model's
 * lists. It marks the channel passed in and reports a pick through onChannelSelected. When the
 * picker opens on a non-empty list, focus is pulled to the first card, so the D-pad starts on a
 * channel rather than on the tabs.
 */
@Composable
fun ChannelList(
    channel: Channel,
    onChannelSelected: (Channel) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    viewModel: LiveTvViewModel = viewModel()
) {
    // Both lists are collected even though only one is shown, so switching tabs needs no new
    // subscription and the other list is already current.
    val favoriteChannels by viewModel.favoriteChannels.collectAsState()
    val channels by viewModel.channels.collectAsState()
    // Tab 0 shows the favorites, tab 1 all channels
    var selectedTab by remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    // Chosen again on every recomposition, so a tab change or an update to either flow swaps the
    // list in the same pass.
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
            .background(Color.Black.copy(alpha = 0.95f), RoundedCornerShape(16.dp))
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
            // The box fills the remaining height, so the message sits centred in the panel.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = if (selectedTab == 0) "No favorites" else "No channels",
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            // Items are not given keys, so cards are matched by position when the list changes.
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
