/*
 * Shows the category screen behind an optional PIN gate, then picks one of three views: a spinner,
 * the category list, or a no-content message. All data comes from four StateFlows on
 * ProfileViewModel. The list position lives in plain view model fields. It is read when the list
 * state is created, written back on dispose, and zeroed when a scroll-to-top request arrives. Once
 * categories exist, the view model's focusedIndex is set to 0 if nothing has focus yet.
 */
package app.adult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.session.PinSession
import app.ui.Dimens
import app.ui.LocalAccentColor
import app.ui.ThemeColors
import app.ui.components.DisabledSetting
import app.ui.PinDialogMode
import app.ui.components.adultCategorySections
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R

/**
 * Adult content screen, gated by the profile PIN when the profile requires it.
 */
@Composable
internal fun ProfileScreen(
    activeConfig: Profile?,
    onMovieClick: (Profile) -> Unit,
    onRequestPin: suspend (Profile, PinDialogMode) -> Boolean,
    onRequestQuit: () -> Unit,
    scrollToTopRequested: Boolean,
    onScrollToTopHandled: (() -> Unit)?,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    val uiState by viewModel.profiles.collectAsState()
    val categoryItems by viewModel.categoryItems.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // The gate applies only when a profile is given, it requires the PIN, and it has a PIN set. A
    // null profile or a profile with a null PIN goes straight to the content.
    val needsAuth = activeConfig != null && activeConfig.requirePinForAdult && activeConfig.pin != null

    // Track if user has passed auth
    var authPassed by remember { mutableStateOf(!needsAuth || PinSession.adultUnlocked) }

    // Show auth gate if needed
    if (!authPassed) {
        // Each attempt is compared with activeConfig.pin by plain equality. A wrong PIN leaves
        // authPassed false, so the gate is drawn again on the next composition.
        DisabledSetting(
            mode = PinDialogMode.UNLOCK,
            onPinAttempt = { pin ->
                if (pin == activeConfig?.pin) authPassed = true
            },
            onDismiss = onRequestQuit
        )
        // Returning here means none of the effects or list state below are created until the PIN
        // is accepted. Flipping authPassed recomposes and runs the rest.
        return
    }

    // Keyed on Unit, so the flag is set once each time the content enters composition after the
    // gate.
    LaunchedEffect(Unit) {
        viewModel.loadingStarted = true
    }

    // Nothing to show yet while data is still coming in
    val isInitialLoading = uiState.categories.isEmpty() && (hasMore || isLoading)

    // Seeded from the view model so the list reopens at the position saved on the last dispose.
    val listState = rememberLazyListState(viewModel.listScrollIndex, viewModel.listScrollOffset)

    // Keep the list position in the ViewModel when the screen leaves composition
    DisposableEffect(Unit) {
        onDispose {
            viewModel.listScrollIndex = listState.firstVisibleItemIndex
            viewModel.listScrollOffset = listState.firstVisibleItemScrollOffset
        }
    }

    // Keyed on the flag, so it reruns on every change, but only a true value scrolls. The caller's
    // callback lets it clear the flag, so a later true value can trigger the effect again.
    LaunchedEffect(scrollToTopRequested) {
        if (scrollToTopRequested) {
            listState.scrollToItem(0)
            viewModel.listScrollIndex = 0
            viewModel.listScrollOffset = 0
            onScrollToTopHandled?.invoke()
        }
    }

    // A negative focusedIndex means nothing has focus yet. An existing focus is kept when the
    // categories update, and nothing is set while the categories are empty.
    LaunchedEffect(uiState) {
        if (viewModel.focusedIndex < 0 && uiState.categories.isNotEmpty()) {
            viewModel.focusedIndex = 0
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Spinner while there are no categories and either more may come or a load is running.
        // For example, empty, hasMore=false and isLoading=false fall through to the no-content
        // message.
        if (isInitialLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.anthracite),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = LocalAccentColor.current,
                        strokeWidth = 4.dp
                    )
                    Text(
                        text = stringResource(R.string.ui_loading),
                        color = ThemeColors.straw,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        } else if (hasMore || isLoading || uiState.categories.isNotEmpty()) {
            // This branch is reached only when categories are non-empty, because an empty list
            // with hasMore or isLoading is already caught by isInitialLoading.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.anthracite),
                state = listState,
                contentPadding = Dimens.screenContentPadding(),
                verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
            ) {
                adultCategorySections(uiState, categoryItems, onMovieClick, onRequestPin, viewModel)
            }
        } else {
            // Shown only when the categories are empty and both hasMore and isLoading are false,
            // meaning loading has finished with nothing to show.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.anthracite),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.ui_adult_no_content_title),
                        color = ThemeColors.parchment,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(R.string.ui_adult_no_content_message),
                        color = ThemeColors.straw,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
