package adult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.theme2.LocalAppTheme
import app.ui.channels.PinAction
import app.ui.channels.ChannelCardComponents
import app.ui.channels.ChannelCardComponents.PinScreen
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R
import java.util.LinkedHashMap
import theme.AppColors

/** Set once the adult PIN was entered, so the section stays open for the rest of the process. */
object PinState {
    @JvmField
    var pinEntered = false
}

const val DEFAULT_SCROLL_INDEX = 0

const val DEFAULT_SCROLL_OFFSET = 0

/**
 * The adult section: behind the profile's adult PIN when it asks for one, then the adult
 * categories of every playlist, a row each, with a card per channel and one to open the category.
 */
@Composable
fun AdultContentGate(
    profile: Profile?,
    onItemClick: (Any?) -> Unit,
    itemContent: (Any?, Any?, Any?) -> Unit,
    onDismiss: () -> Unit,
    trigger: Boolean,
    onTriggerHandled: (() -> Unit)?,
    viewModel: AdultViewModel? = null,
) {
    val vm = viewModel ?: hiltViewModel<AdultViewModel>()
    val uiState = vm.state.collectAsState()
    val isLoading = vm.busy.collectAsState()
    val pinRequired = profile != null && profile.requirePinForAdult && profile.pin != null
    // Keyed on whether a PIN is required and on the PIN itself, so a later profile or
    // PIN change recomputes the unlocked flag. No profile, or no PIN set, means the gate starts
    // open.
    val unlocked = remember(pinRequired, profile?.pin) { mutableStateOf(!pinRequired || PinState.pinEntered) }
    if (!unlocked.value) {
        // Locked: ask for the profile PIN before showing any content.
        PinScreen(
            pinAction = PinAction.UNLOCK,
            onResult = { pin ->
                // With a null profile the left side is null and never equals the entered string,
                // so nothing is unlocked.
                val matched = profile?.pin == pin
                if (matched) {
                    PinState.pinEntered = true
                    unlocked.value = true
                }
                matched
            },
            onBack = onDismiss,
        )
        return
    }
    // Nothing to show yet while the list is empty and still loading.
    val showLoading = uiState.value.categories.isEmpty() && isLoading.value
    // The list starts at the scroll index and offset kept in the view model, so it reopens
    // where it was left.
    val gridState = rememberLazyListState(vm.scrollIndex, vm.scrollOffset)
    DisposableEffect(vm, gridState) {
        onDispose {
            vm.scrollIndex = gridState.firstVisibleItemIndex
            vm.scrollOffset = gridState.firstVisibleItemScrollOffset
        }
    }
    // Keyed on trigger, so this effect restarts each time trigger changes.
    LaunchedEffect(trigger) {
        if (trigger) {
            gridState.scrollToItem(0)
            onTriggerHandled?.invoke()
        }
    }
    // Keyed on the current state value, so TMDB is asked again whenever the sections change.
    LaunchedEffect(uiState.value) {
        vm.prefetchMetadata(uiState.value)
    }
    val rowPositions = remember { LinkedHashMap<String, Pair<Int, Int>>() }
    Box(Modifier.fillMaxSize().background(AppColors.background, RectangleShape)) {
        if (showLoading) {
            Column(
                Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(Modifier.size(48.dp), color = LocalAppTheme.current, strokeWidth = 4.dp)
                Text(stringResource(R.string.ui_loading), color = AppColors.textSecondary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
        } else if (isLoading.value || uiState.value.categories.isNotEmpty()) {
            LazyColumn(
                state = gridState,
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                items(uiState.value.categories, key = { it.id }) { section ->
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("${section.displayName} (${section.channelCount})", color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        LazyRow(state = rememberKeyedIcon(section.id, rowPositions), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            items(section.channels, key = { it.id }) { channel ->
                                ChannelCardComponents.ChannelCard(channel, channel.displayTitle, { onItemClick(channel) }, rating = channel.xtreamRating, episode = channel.xtreamYear)
                            }
                            item {
                                Button(onClick = { itemContent(section.playlistUrl, section.categoryName, section.contentType) }) {
                                    Text(stringResource(R.string.ui_home_view_all))
                                }
                            }
                        }
                    }
                }
            }
        } else {
            Column(
                Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.ui_adult_no_content_title), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.ui_adult_no_content_message), color = AppColors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}

@Composable
fun rememberKeyedIcon(key: String, positions: LinkedHashMap<String, Pair<Int, Int>>): LazyListState {
    val saved = positions[key]
    // A key with no saved position starts the grid at index 0, offset 0.
    val gridState = rememberLazyListState(
        if (saved != null) (saved.first as Number).toInt() else 0,
        if (saved != null) (saved.second as Number).toInt() else 0,
    )
    // Keyed on key, so switching keys disposes the old effect and starts a new one for the new
    // key.
    DisposableEffect(key) {
        onDispose { positions[key] = gridState.firstVisibleItemIndex to gridState.firstVisibleItemScrollOffset }
    }
    return gridState
}
