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

@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun ChannelListScreen(
    selectedChannel: Channel?,
    onChannelSelected: (Channel?) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChannelListViewModel = hiltViewModel()
) {
    val channelsWithCurrentPrograms by viewModel.channels.collectAsState()
    val favoriteChannels by viewModel.favoriteChannels.collectAsState()
    
    var selectedTab by remember { mutableIntStateOf(0) }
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

    Surface(
        modifier = modifier.padding(58.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.Black.copy(alpha = 0.85f)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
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
                currentProgram?.let {
                    Text(
                        text = it.title,
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }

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

@UnstableApi
@Composable
fun PlayerScreen(
    onBack: () -> Unit,
    viewModel: NextEpisodeViewModel = hiltViewModel()
) {
    val channel by viewModel.currentChannel.collectAsState()
    viewModel.channelOverlay.collectAsState()
    val playerState by viewModel.playerState.collectAsState()

    val isChannelListVisible = remember { mutableStateOf(false) }
    val isControlsHidden = remember { mutableStateOf(false) }
    val shouldFocusActivity = remember { mutableStateOf(true) }
    val playerReady = remember { mutableStateOf(false) }
    val retryCount = remember { mutableIntStateOf(0) }

    val error = playerState.playerError
    LaunchedEffect(error) {
        val currentError = playerState.playerError
        if (currentError == null) {
            // A cleared error counts as success, so the retry counter starts over from zero for
            // the next failure.
            retryCount.intValue = 0
        }
        // playerReady is true exactly while playerState holds an error, and it alone gates the
        // error overlay below. The Retry, Go back and Back actions clear it by hand.
        playerReady.value = currentError != null
    }
    
    val view = LocalView.current
    // Keeps the display awake for as long as the player screen is composed and restores the flag
    // on dispose.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
    
    // Children are drawn in order, so the error overlay sits above the video, and the channel list
    // and now-playing header sit above that.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown || isChannelListVisible.value) {
                    false
                } else {
                    when (event.key) {
                        // Centre or Enter opens the channel list and consumes the key.
                        Key.DirectionCenter, Key.Enter -> {
                            isChannelListVisible.value = true
                            true
                        }
                        else -> {
                            // Show controls on any key press
                            isControlsHidden.value = false
                            // Any other key unhides the controls but is not consumed, so the key
                            // still reaches focus navigation.
                            false
                        }
                    }
                }
            }
    ) {
        // Video player
        playerState.player?.let { player ->
            PlayerSurface(
                player = player,
                modifier = Modifier
                    .fillMaxSize()
                    .resizeWithContentScale(
                        contentScale = ContentScale.Fit,
                        sourceSizeDp = null
                    ),
                surfaceType = SURFACE_TYPE_TEXTURE_VIEW
            )
        }
        
        // Error screen
        if (playerReady.value) {
            // Every text falls back to an empty string when no error state is available, and the
            // icon falls back to the gold tint.
            val errorInfo = playerState.playerError?.let { toErrorState(it) }
            val title = errorInfo?.let { stringResource(it.titleRes) } ?: ""
            val message = errorInfo?.let {
                val bodyArg = it.bodyArg
                // Only messages whose body takes an argument are formatted with it.
                if (bodyArg != null) {
                    stringResource(it.bodyRes, bodyArg)
                } else {
                    stringResource(it.bodyRes)
                }
            } ?: ""
            val iconTint = errorInfo?.iconTint ?: Color(0xFFFFD700)
            val errorDebug = playerState.playerError?.let { describe(it) } ?: ""
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.9f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier
                        .background(ThemeColors.cardBackground, RoundedCornerShape(16.dp))
                        .padding(48.dp, 32.dp)
                ) {
                    Icon(
                        imageVector = AppIcons.errorIcon(),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 4.dp),
                        tint = iconTint
                    )
                    Text(
                        text = title,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = message,
                        color = Color(0xFFB0B0B0),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                    // The technical description line is omitted when describe yields nothing.
                    if (errorDebug.isNotEmpty()) {
                        Text(
                            text = errorDebug,
                            color = ThemeColors.mutedText,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    val retryFocus = remember { FocusRequester() }
                    // Keyed on Unit inside the error branch, so this runs each time the overlay
                    // enters composition. Retry receives focus each time the error screen appears.
                    LaunchedEffect(Unit) {
                        retryFocus.requestFocus()
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Hides the overlay and counts the attempt before asking the view model to
                        // restart. A later error then shows the overlay again through the effect
                        // above.
                        Button(
                            onClick = {
                                playerReady.value = false
                                retryCount.intValue += 1
                                viewModel.retryPlayback()
                            },
                            modifier = Modifier.focusRequester(retryFocus)
                        ) {
                            Text(stringResource(R.string.paywall_retry))
                        }
                        Button(
                            onClick = {
                                playerReady.value = false
                                onBack()
                            }
                        ) {
                            Text(stringResource(R.string.ui_go_back))
                        }
                    }
                }
            }
        }
        
        // Channel list overlay
        AnimatedVisibility(
            visible = isChannelListVisible.value,
            enter = slideInHorizontally() + fadeIn(),
            exit = slideOutHorizontally() + fadeOut()
        ) {
            ChannelListScreen(
                selectedChannel = channel,
                onChannelSelected = { selected ->
                    isChannelListVisible.value = false
                    selected?.let { viewModel.playChannel(it) }
                },
                onBack = { isChannelListVisible.value = false },
                modifier = Modifier.fillMaxHeight()
            )
        }

        // Now-playing information, shown while no other overlay is open
        AnimatedVisibility(
            visible = shouldFocusActivity.value && !isChannelListVisible.value && !isControlsHidden.value,
            modifier = Modifier.align(Alignment.BottomStart),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            NowPlayingHeader(
                channel = channel,
                onInfoClick = { shouldFocusActivity.value = false }
            )
        }
    }

    // Back closes the topmost layer first: the channel list, then hidden controls, then the error
    // overlay. Only when none is open does it leave the screen.
    BackHandler {
        when {
            isChannelListVisible.value -> isChannelListVisible.value = false
            isControlsHidden.value -> isControlsHidden.value = false
            playerReady.value -> playerReady.value = false
            else -> onBack()
        }
    }
}

@Composable
fun ProgrammeDetails(
    name: String,
    isLive: Boolean,
    programme: Programme,
    streamEnded: Boolean,
    is24Hour: Boolean
) {
    Column {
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
            Text(
                text = stringResource(R.string.ui_epg_duration_min_compact, duration),
                style = MaterialTheme.typography.labelMedium,
                color = Color.White.copy(alpha = 0.7f)
            )
        }
            
        // Progress bar
        if (streamEnded) {
            Spacer(modifier = Modifier.height(8.dp))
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
    PlaybackSession.mode = SessionMode.DEFAULT
    // The same DEFAULT value is assigned to both status and lastStatus, so they match right after
    // a reset.
    val status = SessionStatus.DEFAULT
    PlaybackSession.status = status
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

fun primaryCount(): Int {
    return PlaybackSession.primaryCount
}

fun secondaryCount(): Int {
    return PlaybackSession.secondaryCount
}

fun isSessionEnabled(): Boolean {
    return PlaybackSession.isEnabled
}
