/*
 * Composable pieces for a live-TV player overlay: a channel picker with favourites and
 * all-channels tabs, a now-playing header, and a programme detail block, plus top-level functions
 * that reset and read the shared PlaybackSession object. ChannelListScreen and NowPlayingHeader
 * each get a ChannelListViewModel through hiltViewModel and collect its flows as Compose state, so
 * a new emission recomposes them. ChannelCard draws one list row and passes clicks back through
 * onChannelSelected. ProgrammeDetails works only from its parameters and the system clock.
 * resetSession zeroes the two counters that primaryCount and secondaryCount return.
 */
package app.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRow
import app.channel.flow.ChannelListViewModel
import app.playback.NextEpisodeViewModel
import app.playback.describe
import app.playback.toErrorState
import app.theme2.ThemeColors
import app.ui.channels.TvComponentDefaults
import app.ui.icons.AppIcons
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import session.SessionMode
import session.SessionStatus
import shape.SmoothCornerShape
import androidx.tv.material3.Surface as TvSurface

/**
 * Shows favourites or all channels depending on a local tab index, highlights the row whose id
 * equals selectedChannel's id, and hands a clicked channel to onChannelSelected.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun ChannelListScreen(
    selectedChannel: Channel?,
    onChannelSelected: (Channel?) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChannelListViewModel = hiltViewModel()
) {
    // Both flows are collected with collectAsState, so switching tabs only picks which
    // already-collected list to show and loads nothing new.
    val channelsWithCurrentPrograms by viewModel.channels.collectAsState()
    val favoriteChannels by viewModel.favoriteChannels.collectAsState()
    
    // Held with remember, so it starts at 0 (favourites) each time the screen enters composition.
    // It is separate from viewModel.selectedTabIndex, which NowPlayingHeader reads.
    var selectedTab by remember { mutableIntStateOf(0) }
    // One requester serves both tabs. It is attached only to the row at index 0, so it targets the
    // first row of whichever list is shown.
    val firstItemFocusRequester = remember { FocusRequester() }
    
    // Tab 0 shows favourites and tab 1 shows all channels. The order must match the titles in the
    // TabRow below.
    val currentChannels = if (selectedTab == 0) {
        favoriteChannels
    } else {
        channelsWithCurrentPrograms
    }
    
    // Move focus to the first entry once the list has content
    LaunchedEffect(currentChannels.isNotEmpty()) {
        // The effect is keyed on the boolean, not the list, so it restarts only when the list
        // flips between empty and non-empty. Switching between two non-empty tabs does not move
        // focus again.
        if (currentChannels.isNotEmpty()) {
            // Waits so the LazyColumn can compose and attach the first card before focus is
            // requested.
            delay(150)
            // requestFocus throws if the requester is not attached to any node, for example when
            // the list emptied during the delay. Failures are swallowed.
            runCatching { firstItemFocusRequester.requestFocus() }
        }
    }
    
    Column(
        modifier = modifier
            .background(
                Color.Black.copy(alpha = 0.95f),
                SmoothCornerShape(16.dp, 60, 16.dp, 60, 16.dp, 60, 16.dp, 60)
            )
            .padding(24.dp)
    ) {
        Text(
            text = stringResource(R.string.ui_channels),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        
        // Each Tab sets selectedTab in onFocus as well as onClick, so moving D-pad focus onto a
        // tab switches the list without a press.
        TabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.fillMaxWidth()
        ) {
            listOf("Favorites", "Channels").forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab == index,
                    onFocus = { selectedTab = index },
                    onClick = { selectedTab = index }
                ) {
                    Text(text = title)
                }
            }
        }
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // The empty message picks its text from the same tab index as currentChannels, so it names
        // the tab that is empty.
        if (currentChannels.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (selectedTab == 0) "No favorites" else "No channels",
                    style = MaterialTheme.typography.bodyLarge,
                    color = Color.White.copy(alpha = 0.6f)
                )
            }
        } else {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // No key is given, so rows are tracked by position. The focus modifier stays on
                // index 0 whatever channel sits there.
                itemsIndexed(currentChannels) { index, channel ->
                    ChannelCard(
                        channel = channel,
                        index = index,
                        isSelected = channel.id == selectedChannel?.id,
                        onClick = { onChannelSelected(channel) },
                        modifier = if (index == 0) Modifier.focusRequester(firstItemFocusRequester) else Modifier
                    )
                }
            }
        }
    }
}

/**
 * A 72dp clickable TV surface for one channel. A selected row gets a 20% white container, focus
 * raises it to 30% and pressing lowers it to 15%, so focus stays visible on a selected row.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun ChannelCard(
    channel: Channel,
    index: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TvSurface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp),
        shape = ClickableSurfaceDefaults.shape(
            shape = SmoothCornerShape(8.dp, 60, 8.dp, 60, 8.dp, 60, 8.dp, 60)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) Color.White.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = Color.White.copy(alpha = 0.3f),
            pressedContainerColor = Color.White.copy(alpha = 0.15f)
        ),
        scale = TvComponentDefaults.clickableSurfaceSmallScale(),
        border = TvComponentDefaults.clickableSurfaceBorder(RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One-based position in the list currently shown, not a channel number. The first card
            // shows 1.
            Text(
                text = "${index + 1}",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.width(40.dp)
            )
            
            // A null name shows "Unknown". weight(1f) gives the name all width left after the 40dp
            // index column, and long names are cut with an ellipsis on one line.
            Text(
                text = channel.name ?: "Unknown",
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Shows the channel name above the current and next programme titles from the view model. It calls
 * hiltViewModel itself, so under the same ViewModelStoreOwner it shares the instance used by
 * ChannelListScreen.
 */
@Composable
fun NowPlayingHeader(
    channel: Channel?,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChannelListViewModel = hiltViewModel()
) {
    val currentProgram by viewModel.currentProgramme.collectAsState()
    val nextProgram by viewModel.nextProgramme.collectAsState()
    val selectedTabIndex by viewModel.selectedTabIndex.collectAsState()

    // With neither programme known, nothing is drawn, so the overlay in PlayerScreen stays empty.
    if (currentProgram == null && nextProgram == null) {
        return
    }

    // The 58dp padding is added to the caller's modifier before the Surface draws, so it acts as
    // outer spacing around the dark card.
    Surface(
        modifier = modifier.padding(58.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.Black.copy(alpha = 0.85f)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // A null channel gives an empty name line. The card is still drawn whenever either
            // programme is known.
            Text(
                text = channel?.name ?: "",
                style = MaterialTheme.typography.titleMedium,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // This reads the view model's tab index, not the local tab state in ChannelListScreen.
            // Programme titles are hidden while that index is 0.
            if (selectedTabIndex != 0) {
                // The two programmes are checked on their own. A known current programme with an
                // unknown next one shows one title.
                currentProgram?.let {
                    Text(
                        text = it.title,
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The next title is smaller and dimmer than the current one and sits 4dp below it.
                nextProgram?.let {
                    Text(
                        text = it.title,
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White.copy(alpha = 0.85f),
                        modifier = Modifier.padding(top = 4.dp),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Draws a badge, the title, a start–end time range, an optional description, the length in minutes
 * and, conditionally, a progress bar. Programme start and end are read as epoch milliseconds,
 * since they are passed to Date.
 */
@Composable
fun ProgrammeDetails(
    name: String,
    isLive: Boolean,
    programme: Programme,
    streamEnded: Boolean,
    is24Hour: Boolean
) {
    Column {
        // The badge is red when isLive is true and gray otherwise, and shows name as given.
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = if (isLive) Color.Red else Color.Gray
        ) {
            Text(
                text = name,
                modifier = Modifier.padding(horizontal = 4.dp)
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = programme.title,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.SemiBold
                )
                
                // Time range
                val startTime = SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", Locale.getDefault())
                    .format(Date(programme.start))
                // Both formatters use the device's default locale and zone, so a 13:05 start reads
                // "13:05" in 24-hour mode and "1:05 PM" otherwise, with a localized AM/PM marker.
                // New formatters are built on every recomposition.
                val endTime = SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", Locale.getDefault())
                    .format(Date(programme.end))
                
                Text(
                    text = "$startTime - $endTime",
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.White.copy(alpha = 0.7f)
                )
                
                // Description, when present
                programme.description?.takeIf { !it.isBlank() }?.let { desc ->
                    Spacer(modifier = Modifier.height(4.dp))
                    // Reached only for a description that is non-null and not blank. Otherwise the
                    // spacer and text are both left out.
                    Text(
                        text = desc,
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White.copy(alpha = 0.6f),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        
            Spacer(modifier = Modifier.width(16.dp))
            
            // Duration
            val duration = (programme.end - programme.start) / 60000
            // Integer division truncates the millisecond span to whole minutes: 5,400,000 ms gives
            // 90, 119,999 ms gives 1, and a span under a minute gives 0.
            Text(
                text = stringResource(R.string.ui_epg_duration_min_compact, duration),
                style = MaterialTheme.typography.labelMedium,
                color = Color.White.copy(alpha = 0.7f)
            )
        }
            
        // Progress bar
        if (streamEnded) {
            // The spacer and bar are drawn only when streamEnded is true.
            Spacer(modifier = Modifier.height(8.dp))
            // The clock is read during composition, and nothing here schedules a refresh. The bar
            // moves only when something else causes a recomposition.
            val now = System.currentTimeMillis()
            val start = programme.start
            val end = programme.end
            // Before the start the bar is empty, and after the end it is full. In between it is
            // the elapsed fraction: with start 0, end 3,600,000 and now 900,000, progress is 0.25.
            val progress = if (now < start) {
                0f
            } else if (now > end) {
                1f
            } else {
                ((now - start).toFloat() / (end - start)).coerceIn(0f, 1f)
            }
                
            // Progress is passed as a lambda returning the value computed above. The bar has a
            // fixed 400dp width whatever the space available.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .width(400.dp)
                    .height(4.dp)
            )
        }
    }
}

/** Puts the shared playback session back into its initial state. */
fun resetSession() {
    // Mode and status go back to their DEFAULT values before the other fields are cleared.
    PlaybackSession.mode = SessionMode.DEFAULT
    // The same DEFAULT value is assigned to both status and lastStatus, so they match right after
    // a reset.
    val status = SessionStatus.DEFAULT
    PlaybackSession.status = status
    // Clears the active flag and drops any pending item, so nothing queued before the reset is
    // kept.
    PlaybackSession.isActive = false
    PlaybackSession.pendingItem = null
    PlaybackSession.lastStatus = status
    // Entries are emptied and both counters are zeroed along with the timestamp, so the readers
    // below return 0 until new activity.
    PlaybackSession.entries.clear()
    PlaybackSession.lastUpdateTime = 0L
    PlaybackSession.primaryCount = 0
    PlaybackSession.secondaryCount = 0
}

/**
 * Reads the live field on every call. After resetSession it returns 0 until the field is written
 * again.
 */
fun primaryCount(): Int {
    return PlaybackSession.primaryCount
}

/**
 * Same as primaryCount but for the second counter, which resetSession also sets to 0.
 */
fun secondaryCount(): Int {
    return PlaybackSession.secondaryCount
}

/**
 * resetSession does not touch isEnabled, so this value is the same before and after a reset.
 */
fun isSessionEnabled(): Boolean {
    return PlaybackSession.isEnabled
}
