package app.ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Button
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.launch
import logging.AppLog
import app.tools.LogEntry
import app.tools.LogLevel
import theme.CardBackground

// Matches a trailing "S01E02"-style episode marker and everything after it.
private const val EPISODE_SUFFIX_PATTERN = "\\s*S\\d+\\s*E\\d+.*"

@Composable
fun ContinueWatchingChannelCard(
    summary: ContinueWatchingSummary,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
    channel: Channel?,
    seriesTitle: String?,
    imageUrl: String?
) {
    val focusRequester = remember { FocusRequester() }
    val shape = RoundedCornerShape(8.dp)
    val channelTitle = channel?.title

    // Prefer the explicit series title, then the channel or summary title without its episode marker,
    // then the series relation id when it is not a plain number.
    val displayTitle = remember(summary.title, summary.seriesRelationId, channelTitle, seriesTitle) {
        // A blank series title counts as absent.
        if (seriesTitle != null && !seriesTitle.isBlank()) {
            seriesTitle
        } else {
            val fromChannel = channel?.title
                ?.replace(Regex(EPISODE_SUFFIX_PATTERN, RegexOption.IGNORE_CASE), "")
                ?.trim()
            if (fromChannel != null && !fromChannel.isBlank()) {
                fromChannel
            } else {
                var cleaned = summary.title
                    .replace(Regex(EPISODE_SUFFIX_PATTERN, RegexOption.IGNORE_CASE), "")
                    .trim()
                // An unchanged title means no episode marker was found, so a non-numeric series
                // relation id is tried instead. For example, "Show S01E02 Pilot" becomes "Show"
                // and is kept, while "Show" stays "Show" and falls through to here.
                if (cleaned.isBlank() || cleaned == summary.title) {
                    val relationId = summary.seriesRelationId
                    // A relation id that parses as an Int is never shown. Such ids, and null ones,
                    // fall back to the full summary title.
                    if (relationId != null && relationId.toIntOrNull() == null) {
                        cleaned = relationId
                            .replace(Regex(EPISODE_SUFFIX_PATTERN, RegexOption.IGNORE_CASE), "")
                            .trim()
                        if (cleaned.isBlank()) {
                            cleaned = summary.title
                        }
                    } else {
                        cleaned = summary.title
                    }
                }
                cleaned
            }
        }
    }

    val category = channel?.category

    val episodeLabel = remember(summary.currentSeason, summary.currentEpisode) {
        val season = summary.currentSeason
        val episode = summary.currentEpisode
        if (season != null && episode != null) {
            "S" + season.toString().padStart(2, '0') + "E" + episode.toString().padStart(2, '0')
        } else {
            null
        }
    }

    // Remaining minutes, never shown as less than one.
    val minutesLeft = if (summary.durationMs > 0L) {
        ((summary.durationMs - summary.progressMs) / 60000).coerceAtLeast(1L).toInt()
    } else {
        null
    }
    val timeLeftText = if (minutesLeft == null) {
        null
    } else {
        stringResource(R.string.ui_epg_min_left, minutesLeft)
    }

    Card(
        onClick = onClick,
        modifier = TvComponentDefaults.focusHighlight(modifier.width(200.dp).focusRequester(focusRequester)),
        onLongClick = onLongClick ?: {},
        shape = CardDefaults.shape(shape = shape),
        colors = CardDefaults.colors(
            containerColor = CardBackground,
            focusedContainerColor = CardBackground
        ),
        scale = TvComponentDefaults.cardScale(),
        border = TvComponentDefaults.cardBorder(shape),
        glow = TvComponentDefaults.cardGlow()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        ) {
            AsyncImage(
                model = imageUrl ?: channel?.logoUrl,
                contentDescription = displayTitle,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            if (summary.durationMs > 0L) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth((summary.progressMs.toFloat() / summary.durationMs).coerceIn(0f, 1f))
                        .height(3.dp)
                        .background(Color.Red)
                )
            }
        }
        Column(modifier = Modifier.padding(8.dp)) {
            Text(text = displayTitle, color = Color.White, maxLines = 1)
            // When label, category and time left are all null, the joined text is empty and the
            // second line is left out.
            val details = listOfNotNull(episodeLabel, category, timeLeftText).joinToString(" • ")
            if (details.isNotEmpty()) {
                Text(text = details, color = Color.Gray, maxLines = 1)
            }
        }
    }
}

@Composable
fun ContinueWatchingPosterCard(
    summary: ContinueWatchingSummary,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
    width: Dp,
    posterUrl: String?
) {
    val focusRequester = remember { FocusRequester() }

    // A blank override falls back to the summary's own poster.
    val imageUrl = posterUrl?.takeIf { !it.isBlank() }
        ?: summary.posterUrl?.takeIf { !it.isBlank() }

    val shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)

    Card(
        onClick = onClick,
        modifier = TvComponentDefaults.focusHighlight(
            modifier.width(width).aspectRatio(2f / 3f).focusRequester(focusRequester)
        ),
        onLongClick = onLongClick ?: {},
        shape = CardDefaults.shape(shape = shape),
        scale = TvComponentDefaults.cardScale(),
        border = TvComponentDefaults.cardBorder(shape),
        glow = TvComponentDefaults.cardGlow()
    ) {
        if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = summary.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = summary.title, color = Color.White, maxLines = 3)
            }
        }
    }
}

@Composable
fun LogStatusIndicator(modifier: Modifier) {
    val entries by AppLog.entries.collectAsState()
    val expanded by AppLog.expanded.collectAsState()

    // Counts are recomputed from the collected entries on every recomposition.
    val errorCount = entries.count { it.level == LogLevel.ERROR }
    val warningCount = entries.count { it.level == LogLevel.WARN }

    // The shared expanded flag decides between the dialog and the compact indicator. Dismissing
    // collapses it back.
    if (expanded) {
        LogDialog(
            entries = entries,
            onDismiss = { AppLog.collapse() },
            onClear = { AppLog.clear() }
        )
    } else {
        Surface(
            onClick = { AppLog.expand() },
            modifier = modifier
                .wrapContentSize(Alignment.TopEnd)
                .padding(top = 12.dp, end = 16.dp)
                .onKeyEvent { event -> event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp }
                .focusProperties { right = FocusRequester.Cancel },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.Black.copy(alpha = 0.5f),
                focusedContainerColor = Color.Black.copy(alpha = 0.8f)
            ),
            scale = TvComponentDefaults.scale(),
            border = TvComponentDefaults.border(RoundedCornerShape(8.dp))
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = "E $errorCount", color = Color.Red)
                Text(text = "W $warningCount", color = Color.Yellow)
                Text(text = "${entries.size}", color = Color.White)
            }
        }
    }
}

@Composable
fun LogLineList(
    lines: ArrayList<String>,
    modifier: Modifier,
    listState: LazyListState,
    firstItemFocusRequester: FocusRequester,
    lastItemFocusRequester: FocusRequester,
    onNavigateUp: () -> Unit
) {
    val isScrolling by remember { derivedStateOf { listState.isScrollInProgress } }
    // -1 means no line has taken focus yet. Up then leaves the list, as it does on the first line.
    var focusedIndex by remember { mutableStateOf(-1) }

    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .focusable()
                .onKeyEvent { event ->
                    // Leave the list upwards when the first line (or nothing) is focused.
                    if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                        (lines.isEmpty() || focusedIndex <= 0)
                    ) {
                        onNavigateUp()
                        true
                    } else {
                        false
                    }
                },
            state = listState,
            contentPadding = PaddingValues(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            itemsIndexed(lines) { index, line ->
                val itemModifier = when (index) {
                    0 -> Modifier.focusRequester(firstItemFocusRequester)
                    lines.lastIndex -> Modifier.focusRequester(lastItemFocusRequester)
                    else -> Modifier
                }
                Text(
                    text = line,
                    color = if (index == focusedIndex && !isScrolling) Color.White else Color.LightGray,
                    modifier = itemModifier
                        .fillMaxWidth()
                        .onFocusChanged { if (it.isFocused) focusedIndex = index }
                        .focusable()
                        .padding(horizontal = 8.dp)
                )
            }
        }
    }
}

@Composable
fun LogDialog(entries: List<LogEntry>, onDismiss: () -> Unit, onClear: () -> Unit) {
    val scrollState = rememberScrollState()
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    var lastClearPressMs by remember { mutableStateOf(0L) }

    // Keep the newest entries in view.
    LaunchedEffect(entries.size) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    val errorCount = entries.count { it.level == LogLevel.ERROR }
    val warningCount = entries.count { it.level == LogLevel.WARN }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .fillMaxHeight(0.8f)
                .background(Color(0xFF1E1E1E), RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = "Errors: $errorCount  Warnings: $warningCount", color = Color.White)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                entries.forEach { entry ->
                    Text(
                        text = entry.message,
                        color = when (entry.level) {
                            LogLevel.ERROR -> Color.Red
                            LogLevel.WARN -> Color.Yellow
                            else -> Color.LightGray
                        }
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = { scope.launch { scrollState.animateScrollTo(0) } },
                    modifier = Modifier.focusRequester(focusRequester)
                ) {
                    Text(text = "Top")
                }
                // Clearing needs a second press within two seconds.
                Button(onClick = {
                    val now = System.currentTimeMillis()
                    if (now - lastClearPressMs < 2000L) {
                        onClear()
                        // Resetting to 0 makes a third quick press start a new two-press cycle
                        // instead of clearing again.
                        lastClearPressMs = 0L
                    } else {
                        lastClearPressMs = now
                    }
                }) {
                    Text(text = "Clear")
                }
                Button(onClick = onDismiss) {
                    Text(text = "Close")
                }
            }
        }
    }

    // This runs once when the dialog enters composition and puts initial focus on the Top button.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
