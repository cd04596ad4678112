/*
 * Builds the home screen of a TV app in Compose. HomeContent collects its view model's flows,
 * starts loading, refreshes on resume, and shows one of three things: a shimmer placeholder, the
 * list of sections or a customize prompt. Scroll position flows both ways. The outer list starts
 * from the view model's saved index and offset and writes them back when it leaves composition.
 * Per-row positions live in a plain map that rememberItemState reads on entry and fills on exit,
 * and that banner and reselect events clear. A local flag switches in UpdateScreen, whose action
 * button follows the update state; UpdateCard and TrialBanner are smaller standalone cards.
 */
package app.home2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.player.LocalScreenState
import app.home3.HomeViewModel
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.CardStyles
import theme.AppColors as ColorValues
import app.ui.Dimens
import kotlinx.coroutines.launch

/**
 * Empty-home prompt with centered welcome text and one primary button. The caller's onClick is its
 * only action; HomeContent passes its onProgress callback here.
 */
@Composable
fun CustomizeHomeSection(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                "Welcome to Home!",
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                "Customize your home page to get started",
                color = Color(0xFFB3B3B3),
                fontSize = 18.sp
            )

            // The column already puts 24dp between children, so this 16dp spacer makes the gap
            // between subtitle and button 24 + 16 + 24 = 64dp.
            Spacer(modifier = Modifier.height(16.dp))

            TvButton(
                onClick = onClick,
                style = ButtonStyle.Primary,
                icon = Icons.Filled.Edit,
                text = "Customize Home Page"
            )
        }
    }
}

/**
 * Home section UI
 *
 * - Shimmer placeholder while loading
 * - Sections list when there are sections
 * - "Customize Home Page" prompt otherwise
 * - Full-screen update flow when requested and update info is available
 */
@Composable
fun HomeContent(
    onSection: (String) -> Unit,
    onBanner: (String) -> Unit,
    onTrial: (String) -> Unit,
    onSeries: (String, String, Int) -> Unit,
    onProgress: () -> Unit,
    onOther: (String, String, Int, Int) -> Unit,
    onDetails: (String) -> Unit,
    modifier: Modifier = Modifier,
    showBanner: Boolean,
    onRecent: () -> Unit,
    onSearch: () -> Unit,
    onFooter: () -> Unit = {},
    viewModel: HomeViewModel = viewModel()
) {
    // Each flow becomes Compose state, so every new emission recomposes HomeContent. Sections,
    // groups and channels are read together when the list is built.
    val sections by viewModel.sections.collectAsState()
    val channelGroups by viewModel.channelGroups.collectAsState()
    val channels by viewModel.channels.collectAsState()

    // Keyed on the sections value, this runs once on first composition and again whenever the
    // collected list changes by equality, passing the new list to the view model.
    LaunchedEffect(sections) {
        viewModel.onSectionsChanged(sections)
    }

    val loading by viewModel.loading.collectAsState()
    viewModel.uiState.collectAsState()
    val banner by viewModel.banner.collectAsState()
    val trial by viewModel.trial.collectAsState()
    val updateInfo by viewModel.updateInfo.collectAsState()
    val updateState by viewModel.updateState.collectAsState()
    val updateProgress by viewModel.updateProgress.collectAsState()
    val highlights by viewModel.highlights.collectAsState()
    val favorites by viewModel.favorites.collectAsState()

    // Logs only when loading or the section count changes. The groups count is not a key, so a
    // change in groups alone is not logged.
    LaunchedEffect(loading, sections.size) {
        Log.d("HomeContent", "loading=$loading sections=${sections.size} groups=${channelGroups.size}")
    }

    // Restore the list where the user left it
    val listState = rememberLazyListState(viewModel.savedScrollIndex, viewModel.savedScrollOffset)
    // Saves the outer list's first visible item and its offset when HomeContent leaves
    // composition. The saved values only seed the list state, so they take effect the next time
    // that state is created.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.saveScrollPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }

    // Reset to 0 together with the row positions whenever the banner or reselect effect fires.
    val lastFocusedIndex = remember { mutableIntStateOf(0) }
    // Per-row scroll positions keyed by section id
    val rowStates = remember { LinkedHashMap<String, Pair<Int, Int>>() }

    // Runs on first composition and on each change of showBanner. Only a switch to true, or
    // starting true, jumps the list to the top, forgets every row's position and the focus index,
    // and then calls onRecent.
    LaunchedEffect(showBanner) {
        if (showBanner) {
            // scrollToItem jumps without animation and suspends until done, so the resets and
            // onRecent below happen after the list is already at the top.
            listState.scrollToItem(0)
            // rowStates is an ordinary map, not snapshot state, so clearing or writing it causes
            // no recomposition. Rows only see its contents when they are next created.
            rowStates.clear()
            lastFocusedIndex.intValue = 0
            onRecent()
        }
    }

    val screenState = LocalScreenState.current
    // Any change of the reselect count, loading or section presence re-runs this. The reset needs
    // a finished load, a non-empty list and at least one reselect. For example, count 0→1 while
    // loaded resets. Once the count is above 0, a later load finishing (loading true→false) resets
    // again.
    LaunchedEffect(screenState.reselectCount.intValue, loading, sections.isNotEmpty()) {
        if (!loading && sections.isNotEmpty() && screenState.reselectCount.intValue > 0) {
            rowStates.clear()
            lastFocusedIndex.intValue = 0
            // Here the outer position reset goes through the view model, whereas the banner effect
            // scrolls listState directly.
            viewModel.resetScroll()
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed. Adding an observer to a lifecycle that is already resumed replays events up to the
    // current state, so ON_RESUME, and with it refresh, also fires right after this starts, next
    // to the load call below.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops refresh calls once the home leaves composition
        // and drops the lifecycle's reference to this observer.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // This flag lives in the composable, not the view model, so it returns to false whenever
    // HomeContent leaves composition. The update screen shows only while it is true and update
    // info is non-null.
    var showUpdateDialog by remember { mutableStateOf(false) }

    // Back on the home calls onSearch. UpdateScreen registers its own BackHandler later, and the
    // most recently added enabled callback wins, so while the update screen is shown Back
    // dismisses it instead.
    BackHandler { onSearch() }

    // load runs once per entry into composition; recompositions do not repeat it.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // The view model's onHomeDisposed is called on leaving composition, separately from the scroll
    // save above.
    DisposableEffect(Unit) {
        onDispose { viewModel.onHomeDisposed() }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // Loading is checked first, so the shimmer replaces any existing sections during a load.
        // Only a finished load with no sections falls through to the customize prompt.
        if (loading) {
            ShimmerPlaceholder()
        } else if (sections.isNotEmpty()) {
            // The column always uses listState, so both the restored position and the resets above
            // apply here.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = Dimens.contentPadding,
                verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
            ) {
                // Every collected value and callback goes down to the section items, together with
                // the row position map and the outer list state. onShowUpdate only flips the local
                // flag that opens UpdateScreen.
                homeSectionItems(
                    updateInfo = updateInfo,
                    viewModel = viewModel,
                    updateState = updateState,
                    updateProgress = updateProgress,
                    onShowUpdate = { showUpdateDialog = true },
                    highlights = highlights,
                    favorites = favorites,
                    sections = sections,
                    onOther = onOther,
                    rowStates = rowStates,
                    banner = banner,
                    listState = listState,
                    onSection = onSection,
                    onBanner = onBanner,
                    onTrial = onTrial,
                    onSeries = onSeries,
                    channelGroups = channelGroups,
                    channels = channels,
                    trial = trial,
                    onProgress = onProgress
                )
            }
        } else {
            // The prompt's button uses onProgress as its click handler.
            CustomizeHomeSection(onProgress)
        }
    }

    // Copied into a local val because updateInfo is a delegated property, which Kotlin cannot
    // smart-cast to non-null after the check.
    val info = updateInfo
    // Each field falls back when its preferred value is null. A missing shortDescription uses
    // updateMessage, a missing browserUrl or downloaderUrl uses updateUrl, and a null changelog
    // becomes an empty string. onInstall passes the info captured in this composition.
    if (showUpdateDialog && info != null) {
        UpdateScreen(
            currentVersion = info.currentVersion,
            latestVersion = info.latestVersion,
            summary = info.shortDescription ?: info.updateMessage,
            pageUrl = info.browserUrl ?: info.updateUrl,
            downloaderCode = info.downloaderCode,
            downloadUrl = info.downloaderUrl ?: info.updateUrl,
            changelog = info.changelog.orEmpty(),
            state = updateState,
            progress = updateProgress,
            onInstall = { viewModel.downloadUpdate(info) },
            onApply = { viewModel.installUpdate() },
            onRetry = { viewModel.retryUpdate() },
            onDismiss = { showUpdateDialog = false }
        )
    }
}

@Composable
fun ShimmerSection(title: String, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "section_shimmer")
    // translate climbs linearly from 0 to 1000 over 1200 ms, then jumps back to 0 and repeats,
    // giving a continuous sweep.
    val translate by transition.animateFloat(
        initialValue = 0f, targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "section_shimmer"
    )

    // The gradient runs 1000 px along the diagonal from (translate, translate). At translate 400
    // it spans (400,400) to (1400,1400) and is lighter in the middle. Pixels outside that span
    // take the edge color by the default clamp tiling.
    val brush = Brush.linearGradient(
        colors = listOf(Color(0xFF2A1616), Color(0xFF3D2020), Color(0xFF2A1616)),
        start = Offset(translate, translate),
        end = Offset(translate + 1000f, translate + 1000f)
    )

    Column(modifier = modifier.fillMaxWidth()) {
        // Section title
        Text(
            text = title,
            color = ColorValues.textSecondary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 58.dp, vertical = 12.dp)
        )
        // Card placeholders
        LazyRow(
            contentPadding = PaddingValues(58.dp, 8.dp, 58.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // All six placeholders share one brush, so they shimmer in step. The count is fixed
            // and does not depend on data.
            items(6) { ShimmerLine(brush) }
        }
    }
}

@Composable
fun ShimmerBox(width: Dp, height: Dp, brush: Brush, modifier: Modifier) {
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
    )
}

/**
 * Poster-shaped placeholder, 154dp wide and, by the 2:3 ratio, 231dp tall.
 */
@Composable
fun ShimmerLine(brush: Brush, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(154.dp)
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
    )
}

/**
 * Title bar placeholder, titleWidth by 28dp, above six poster placeholders, all painted with the
 * caller's brush.
 */
@Composable
fun ShimmerCard(brush: Brush, titleWidth: Dp) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ShimmerBox(titleWidth, 28.dp, brush, Modifier.padding(horizontal = 58.dp, vertical = 8.dp))
        LazyRow(
            contentPadding = PaddingValues(58.dp, 8.dp, 58.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(6) { ShimmerLine(brush) }
        }
    }
}

/**
 * Full-screen loading state: four placeholder sections drawn with one animated brush on the app
 * background.
 */
@Composable
fun ShimmerPlaceholder() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val translate by transition.animateFloat(
        initialValue = 0f, targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer"
    )

    val base = ColorValues.Shimmer
    // The brush is a horizontal band 200 px wide ending at translate. At translate 600 it runs
    // from x 400 to 600, half-transparent at x 500. Outside the band the base color is clamped, so
    // only that strip looks lighter as it moves right.
    val brush = Brush.linearGradient(
        colors = listOf(base, base.copy(alpha = 0.5f), base),
        start = Offset(translate - 200f, 0f),
        end = Offset(translate, 0f)
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorValues.background),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // Four cards, each with a 200dp title bar; they sit 32dp apart with 24dp of padding at the
        // bottom.
        items(4) { ShimmerCard(brush, 200.dp) }
    }
}

/**
 * Trial banner UI
 *
 * Message:
 * - 0 days: "Trial expires today"
 * - 1 day: "1 day left in trial"
 * - N days: "N days left in trial"
 *
 * The upgrade button is shown only when upgradeUrl is not blank.
 */
@Composable
fun TrialBanner(daysLeft: Int, upgradeUrl: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current

    val label = when (daysLeft) {
        0 -> "Trial expires today"
        1 -> "1 day left in trial"
        else -> "${daysLeft} days left in trial"
    }

    // The label takes the remaining width through weight(1f), which pushes the optional button to
    // the right end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF8B5CF6))
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Timer,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color.White
        )
        Text(
            text = label,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f)
        )
        // The click lambda is remembered with context and URL as keys, so it is rebuilt only when
        // either changes. Uri.parse does not validate the text. A link no installed app can handle
        // raises ActivityNotFoundException, which the catch turns into a Toast instead of a crash.
        if (!upgradeUrl.isNullOrBlank()) {
            val onUpgrade = remember(context, upgradeUrl) {
                {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl)))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "No app found to open the upgrade page", Toast.LENGTH_LONG).show()
                    }
                }
            }
            Button(
                onClick = onUpgrade,
                colors = ButtonDefaults.colors(
                    containerColor = Color(0xFF1C1C1C),
                    focusedContainerColor = Color(0xFF333333)
                )
            ) { Text("Upgrade") }
        }
    }
}

/** Non-blocking in-app update card. */
@Composable
fun UpdateCard(
    currentVersion: String,
    latestVersion: String,
    message: String?,
    state: UpdateState,
    count: Int,
    onInstall: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Focus is requested once on entry and not again later, even when a download ends. The
    // requester is attached only to the Install button, which is absent while downloading.
    // runCatching absorbs a failing requestFocus, so a card first shown mid-download simply starts
    // without focus.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        runCatching { focusRequester.requestFocus() }
    }

    // Layout order: an icon tile, a text column taking the remaining width, then the progress
    // block or Install, then Later.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFF1A1A1A))
            .border(1.dp, ColorValues.accent.copy(alpha = 0.4f), RoundedCornerShape(14.dp))
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(ColorValues.accent.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.SystemUpdate,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = ColorValues.accent
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            Text("New version available", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // A null message omits the line, and a long one is cut to a single line.
            if (message != null) {
                Text(message, color = Color(0xFFBBBBBB), fontSize = 12.sp, maxLines = 1)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("v$currentVersion", color = Color(0xFF888888), fontSize = 13.sp)
                Text("  →  ", color = ColorValues.accent, fontSize = 13.sp)
                Text("v$latestVersion", color = ColorValues.accent, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
        if (state == UpdateState.DOWNLOADING) {
            Column(
                modifier = Modifier.width(120.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val barModifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                // count is read as a percentage, so 45 fills the bar to 0.45. At 0 or below the
                // bar is indeterminate, while the text still prints the raw value, such as "0%".
                if (count > 0) {
                    LinearProgressIndicator(
                        progress = { count / 100f },
                        modifier = barModifier,
                        color = ColorValues.accent,
                        trackColor = Color.White.copy(alpha = 0.15f)
                    )
                } else {
                    LinearProgressIndicator(
                        modifier = barModifier,
                        color = ColorValues.accent,
                        trackColor = Color.White.copy(alpha = 0.15f)
                    )
                }
                Spacer(modifier = Modifier.height(2.dp))
                Text("$count%", color = Color(0xFF999999), fontSize = 11.sp)
            }
        }
        // Install is hidden while downloading, so during a download Later is the only button left.
        if (state != UpdateState.DOWNLOADING) {
            Button(
                onClick = onInstall,
                modifier = Modifier.focusRequester(focusRequester),
                scale = CardStyles.buttonScale(),
                shape = ButtonDefaults.shape(shape = RoundedCornerShape(10.dp)),
                colors = ButtonDefaults.colors(
                    containerColor = ColorValues.accent,
                    focusedContainerColor = ColorValues.accent.copy(alpha = 0.85f)
                ),
                border = CardStyles.buttonBorder(RoundedCornerShape(10.dp))
            ) { Text("Install") }
        }
        // A focusedScale of 1 keeps Later from growing on focus, unlike Install, which uses the
        // shared card scale.
        Button(
            onClick = onDismiss,
            scale = ButtonDefaults.scale(focusedScale = 1f),
            shape = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ButtonDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.08f),
                focusedContainerColor = Color.White.copy(alpha = 0.15f)
            )
        ) { Text("Later") }
    }
}

/**
 * Full-screen TV update flow.
 *
 * Left: version info, download progress while downloading, other ways to update
 * and the action button for the current state.
 * Right: a focusable panel scrolled with up/down.
 */
@Composable
fun UpdateScreen(
    currentVersion: String,
    latestVersion: String,
    summary: String?,
    pageUrl: String,
    downloaderCode: String?,
    downloadUrl: String?,
    changelog: String,
    state: UpdateState,
    progress: Int,
    onInstall: () -> Unit,
    onApply: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on state, so each state change asks focus to move to the action button the new state
    // shows. When a state shows no action button the requester has no holder, and runCatching
    // absorbs the failed request.
    LaunchedEffect(state) {
        runCatching { focusRequester.requestFocus() }
    }
    // While this screen is composed, Back calls onDismiss and takes precedence over the home's
    // earlier BackHandler.
    BackHandler { onDismiss() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0D0D0D))
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 58.dp, vertical = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Left column with 45% of the width. SpaceEvenly splits the free height around the
            // info group and the button group.
            Column(
                modifier = Modifier
                    .weight(0.45f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(ColorValues.primary.copy(alpha = 0.15f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Filled.SystemUpdate,
                                contentDescription = null,
                                modifier = Modifier.size(28.dp),
                                tint = ColorValues.primary
                            )
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                        Column {
                            Text("Update Available", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("v$currentVersion", color = Color(0xFF888888), fontSize = 16.sp)
                                Text("  →  ", color = ColorValues.primary, fontSize = 16.sp)
                                Text(
                                    "v$latestVersion",
                                    color = ColorValues.primary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                    // Show progress when downloading
                    if (state == UpdateState.DOWNLOADING) {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(
                                "Downloading update...",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                            val barModifier = Modifier
                                .fillMaxWidth()
                                .height(8.dp)
                                .clip(RoundedCornerShape(4.dp))
                            // progress 0 shows an indeterminate bar. Values 1 to 100 map to
                            // 0.01–1.0; for example 62 becomes 0.62. The text below prints the raw
                            // number either way.
                            if (progress > 0) {
                                LinearProgressIndicator(
                                    progress = { progress / 100f },
                                    modifier = barModifier,
                                    color = ColorValues.primary,
                                    trackColor = Color.White.copy(alpha = 0.1f)
                                )
                            } else {
                                LinearProgressIndicator(
                                    modifier = barModifier,
                                    color = ColorValues.primary,
                                    trackColor = Color.White.copy(alpha = 0.1f)
                                )
                            }
                            Text("${progress}%", color = Color(0xFF999999), fontSize = 14.sp)
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        "Other ways to update",
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 1.sp
                    )
                    // Works like the trial upgrade link. The lambda is rebuilt only when context
                    // or pageUrl changes, and having no app to open the page gives a Toast instead
                    // of a crash.
                    val openPage = remember(context, pageUrl) {
                        {
                            try {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)))
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(context, "No app found to open the download page", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    Button(
                        onClick = openPage,
                        modifier = Modifier.fillMaxWidth(),
                        scale = CardStyles.buttonScale(),
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(10.dp)),
                        colors = ButtonDefaults.colors(
                            containerColor = Color(0xFF1A1A1A),
                            focusedContainerColor = Color(0xFF2A2A2A)
                        ),
                        border = ButtonDefaults.border(
                            border = Border(BorderStroke(1.dp, Color(0xFF333333)), shape = RoundedCornerShape(10.dp)),
                            focusedBorder = Border(
                                BorderStroke(1.5.dp, Color.White.copy(alpha = 0.4f)),
                                shape = RoundedCornerShape(10.dp)
                            )
                        )
                    ) { Text("Download page") }
                    // The code row appears only when a downloader code is given. It is for display
                    // only and cannot take focus.
                    if (downloaderCode != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color(0xFF1A1A1A))
                                .border(1.dp, Color(0xFF333333), RoundedCornerShape(10.dp))
                                .padding(horizontal = 14.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Dialpad,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = Color(0xFF888888)
                            )
                            Text("Downloader:", color = Color(0xFF888888), fontSize = 13.sp)
                            Text(
                                downloaderCode,
                                color = ColorValues.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 2.sp
                            )
                        }
                    }
                }
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Only the state-specific action button carries the focus requester, so the
                    // request made on each state change lands there.
                    val actionModifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                    // Action button depends on the update state
                    when (state.ordinal) {
                        // The branch is chosen by the enum's ordinal position, so reordering
                        // UpdateState's entries changes which button appears. Ordinal 1 shows no
                        // action button, 2 shows Restart calling onApply, 3 shows Retry calling
                        // onRetry, and 0 and 4 show Install calling onInstall. Any other ordinal
                        // throws.
                        1 -> Unit
                        2 -> Button(
                            onClick = onApply,
                            modifier = actionModifier,
                            scale = CardStyles.buttonScale(),
                            shape = ButtonDefaults.shape(shape = RoundedCornerShape(12.dp)),
                            colors = ButtonDefaults.colors(
                                containerColor = Color(0xFF10B981),
                                focusedContainerColor = Color(0xFF059669)
                            ),
                            border = CardStyles.buttonBorder(RoundedCornerShape(12.dp))
                        ) { Text("Restart") }
                        3 -> Button(
                            onClick = onRetry,
                            modifier = actionModifier,
                            scale = CardStyles.buttonScale(),
                            shape = ButtonDefaults.shape(shape = RoundedCornerShape(12.dp)),
                            colors = ButtonDefaults.colors(
                                containerColor = ColorValues.primary,
                                focusedContainerColor = ColorValues.primary.copy(alpha = 0.85f)
                            ),
                            border = CardStyles.buttonBorder(RoundedCornerShape(12.dp))
                        ) { Text("Retry") }
                        0, 4 -> Button(
                            onClick = onInstall,
                            modifier = actionModifier,
                            scale = CardStyles.buttonScale(),
                            shape = ButtonDefaults.shape(shape = RoundedCornerShape(12.dp)),
                            colors = ButtonDefaults.colors(
                                containerColor = ColorValues.primary,
                                focusedContainerColor = ColorValues.primary.copy(alpha = 0.85f)
                            ),
                            border = CardStyles.buttonBorder(RoundedCornerShape(12.dp))
                        ) { Text("Install") }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Later is present in every state and calls the same onDismiss as Back.
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth(),
                        scale = CardStyles.buttonScale(),
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(12.dp)),
                        colors = ButtonDefaults.colors(
                            containerColor = Color(0xFF1A1A1A),
                            focusedContainerColor = Color(0xFF2A2A2A)
                        ),
                        border = ButtonDefaults.border(
                            border = Border(BorderStroke(1.dp, Color(0xFF333333)), shape = RoundedCornerShape(12.dp)),
                            focusedBorder = Border(
                                BorderStroke(1.5.dp, Color.White.copy(alpha = 0.4f)),
                                shape = RoundedCornerShape(12.dp)
                            )
                        )
                    ) { Text("Later") }
                }
            }

            val scrollState = rememberScrollState()
            val scope = rememberCoroutineScope()
            // Right panel with 55% of the width. The empty onClick makes the Surface focusable on
            // TV so it can receive keys; clicking it does nothing.
            Surface(
                onClick = {},
                modifier = Modifier
                    .weight(0.55f)
                    .fillMaxHeight()
                    // Up/down scroll the panel while it is focused
                    .onPreviewKeyEvent { event ->
                        if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                        // Only KeyDown gets this far; KeyUp returns false. Up and down each launch
                        // a 200 px animated scroll and return true, consuming the key so focus
                        // stays on the panel. Left, right and other keys return false, so focus
                        // can leave.
                        when (event.key) {
                            Key.DirectionDown -> {
                                // A new scroll takes over the scroll state and cancels one still
                                // animating, so quick repeated presses can move less than 200 px
                                // each. Scrolling stops at the top and bottom bounds.
                                scope.launch { scrollState.animateScrollBy(200f) }
                                true
                            }
                            Key.DirectionUp -> {
                                scope.launch { scrollState.animateScrollBy(-200f) }
                                true
                            }
                            else -> false
                        }
                    },
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color(0xFF141414),
                    focusedContainerColor = Color(0xFF141414)
                ),
                scale = CardStyles.clickableSurfaceScale(),
                border = ClickableSurfaceDefaults.border(
                    border = Border(BorderStroke(1.dp, Color(0xFF2A2A2A)), shape = RoundedCornerShape(16.dp)),
                    focusedBorder = Border(
                        BorderStroke(2.dp, ColorValues.primary.copy(alpha = 0.5f)),
                        shape = RoundedCornerShape(16.dp)
                    )
                )
            ) {
                // verticalScroll comes before padding, so the 24dp padding scrolls together with
                // the text.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(24.dp)
                ) {
                    Text("v$latestVersion", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    // An empty changelog leaves only the version heading.
                    Text(changelog, color = Color(0xFFBBBBBB), fontSize = 14.sp)
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// State/rendering
// ---------------------------------------------------------------------------

/** Remembers a row's list state and saves its scroll position in [map] when it leaves composition. */
@Composable
fun rememberItemState(key: String, map: LinkedHashMap<String, Pair<Int, Int>>): LazyListState {
    // A key with no saved entry starts the row at item 0, offset 0.
    val item = map[key]
    // The list state is not keyed on key, so the map is read only when the state is first created.
    // A later key change keeps the current position and does not reload.
    val result = rememberLazyListState(item?.first ?: 0, item?.second ?: 0)
    // Keyed on key. When the row leaves composition, or when key changes, the current index and
    // offset are written under the key this effect started with, replacing any older entry.
    DisposableEffect(key) {
        onDispose {
            map[key] = Pair(result.firstVisibleItemIndex, result.firstVisibleItemScrollOffset)
        }
    }
    return result
}
