/*
 * Builds the Compose screen for managing EPG (programme guide) data. EpgSourcesPanel collects
 * every state flow it needs from EpgViewModel and lays out a single lazy list: the
 * refresh-interval picker, the URL editor, the latest refresh result, one card per derived XMLTV
 * source, a divider, one row per playlist and a clear button. Source cards are keyed by XMLTV URL
 * and playlist rows by playlist id. Each looks up its own stats, status and refreshing flag in the
 * view model's maps and passes them to EpgStatusText. User actions go back to the view model as
 * addEpgSource, refreshEpg and clearEpgData, and the changed flows then recompose the list.
 */
package app.home3

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.evvatra.brariren.data.database.model.Playlist
import common.playlistContentType
import common.playlistDisplayName
import common.refreshIcon
import components.AppButton
import components.AppSurfaceDefaults
import components.ButtonSize
import components.ButtonVariant
import epg.EpgPlaylistStatus
import app.home.EpgRefreshState
import epg.EpgViewModel
import icons.checkCircleIcon
import icons.pasteIcon
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import screen.rememberScreenInsets
import settings.SettingsKeys
import settings.rememberPreference
import sources.PlaylistSourceType
import stats.EpgStats
import theme.AppColors
import vectors.addIcon
import xtream.parseXtreamCredentials

/**
 * Tint shared by success states, the per-playlist spinner and the source card border.
 */
val successColor = Color(0xFF10B981)
/**
 * Tint shared by in-progress text, the refresh-result spinner and focused borders.
 */
val accentColor = Color(0xFF6366F1)

/**
 * Choices for the refresh-interval preference as pairs of hours and labels; RetentionPicker
 * matches the stored value against the first element, so an entry's hours must stay unique.
 */
val intervalOptions = listOf(
    0 to "Off",
    12 to "12 hours",
    24 to "24 hours",
    48 to "48 hours",
    168 to "Weekly"
)

/**
 * Asks for confirmation before clearing; it only reports the choice through the callbacks, and the
 * caller both performs the clear and hides the dialog.
 */
@Composable
fun ClearEpgDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("Clear") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Clear EPG data?") },
        text = { Text("All downloaded programme data will be removed.") },
        containerColor = Color(0xFF1A1020),
        titleContentColor = Color.White,
        textContentColor = Color(0xFF9CA3AF),
    )
}

@Composable
fun EpgUrlEditor(onSave: (String) -> Unit, isRefreshing: Boolean) {
    // Switches between the collapsed pair of buttons and the text field with its actions; this is
    // local UI state, so it resets if the composable leaves composition.
    var editing by remember { mutableStateOf(false) }
    var inputUrl by remember { mutableStateOf("") }
    val context = LocalContext.current
    // Looked up once per composition lifetime so the click handlers below reuse the same manager.
    val clipboard = remember { context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
    // The editing branch only returns to the collapsed branch after a successful save or a cancel.
    if (editing) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = inputUrl,
                onValueChange = { inputUrl = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("EPG URL") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    val trimmed = inputUrl.trim()
                    if (trimmed.isNotEmpty()) {
                        // Done on the keyboard runs the same save path as the Save & Fetch button:
                        // trim, ignore blank input, save, then clear and collapse.
                        onSave(trimmed)
                        inputUrl = ""
                        editing = false
                    }
                }),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    cursorColor = AppColors.Primary,
                    focusedBorderColor = AppColors.Primary,
                    unfocusedBorderColor = Color(0xFF4A3636),
                    focusedLabelColor = AppColors.Primary,
                    unfocusedLabelColor = Color(0xFF8A7677),
                ),
            )
            // Three equal-width actions, each weighted 1f, sharing the row.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Cancel discards the typed text as well as leaving edit mode, so reopening starts
                // empty.
                AppButton(
                    onClick = {
                        editing = false
                        inputUrl = ""
                    },
                    modifier = Modifier.weight(1f),
                    variant = ButtonVariant.Secondary,
                    size = ButtonSize.Small,
                    text = "Cancel",
                )
                // Only fills the field and does not save, so the user can check the URL first; an
                // empty or non-text clipboard leaves the field as it was because the safe-call
                // chain stops at null.
                AppButton(
                    onClick = {
                        clipboard.primaryClip?.getItemAt(0)?.text?.let { inputUrl = it.toString().trim() }
                    },
                    modifier = Modifier.weight(1f),
                    variant = ButtonVariant.Secondary,
                    size = ButtonSize.Small,
                    icon = pasteIcon(),
                    text = "Paste",
                )
                // The field is not cleared or collapsed on blank input, so a whitespace-only entry
                // just leaves the editor open.
                AppButton(
                    onClick = {
                        val trimmed = inputUrl.trim()
                        if (trimmed.isNotEmpty()) {
                            onSave(trimmed)
                            inputUrl = ""
                            editing = false
                        }
                    },
                    modifier = Modifier.weight(1f),
                    variant = ButtonVariant.Primary,
                    size = ButtonSize.Small,
                    icon = addIcon(),
                    text = "Save & Fetch",
                )
            }
        }
    } else {
        // Collapsed state: one button opens the editor, the other saves straight from the
        // clipboard.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AppButton(
                onClick = { editing = true },
                modifier = Modifier,
                variant = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                icon = addIcon(),
                text = "Add EPG Source",
            )
            // Saves the clipboard text directly without opening the editor; text that trims to
            // empty is dropped by takeIf, so nothing is saved.
            AppButton(
                onClick = {
                    clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.trim()
                        ?.takeIf { it.isNotEmpty() }?.let(onSave)
                },
                modifier = Modifier,
                variant = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                icon = pasteIcon(),
                text = "Paste EPG",
            )
        }
    }
}

@Composable
fun EpgSourcesPanel(viewModel: EpgViewModel) {
    // Every flow below is collected here and passed down, so the child composables stay stateless
    // apart from their own menus and edit fields.
    val insets = rememberScreenInsets()
    val refreshState by viewModel.refreshState.collectAsState()
    val use24HourClock by viewModel.use24HourClock.collectAsState()
    val refreshingIds by viewModel.refreshingIds.collectAsState()
    val playlists by viewModel.playlists.collectAsState()
    val playlistStats by viewModel.playlistStats.collectAsState()
    val playlistStatuses by viewModel.playlistStatuses.collectAsState()
    val sourceStatuses by viewModel.sourceStatuses.collectAsState()
    val sourceStats by viewModel.sourceStats.collectAsState()
    val refreshingSourceUrls by viewModel.refreshingSourceUrls.collectAsState()
    // True while any playlist refresh is running, regardless of which one.
    val isRefreshing = refreshingIds.isNotEmpty()

    // One XMLTV source per distinct Xtream server/account among the live playlists
    val sources = remember(playlists) {
        // Tracks URLs already emitted so that several live playlists on the same server and
        // account collapse into one card; the first playlist in list order provides the name.
        val seen = mutableSetOf<String>()
        val result = mutableListOf<EpgSource>()
        for (playlist in playlists) {
            // Only live Xtream playlists that are not deleted contribute; other playlists still
            // show as rows below but get no source card.
            if (!playlist.isDeleted && playlist.source == PlaylistSourceType.XTREAM &&
                playlistContentType(playlist) == "live"
            ) {
                // Playlists whose URL yields no credentials are skipped instead of ending the
                // loop.
                val creds = parseXtreamCredentials(playlist.url) ?: continue
                val base = creds.playlistProvider.toHttpUrl()
                val xmltvUrl = HttpUrl.Builder()
                    .scheme(base.scheme)
                    .host(base.host)
                    .port(base.port)
                    .addPathSegment("xmltv.php")
                    .addQueryParameter("username", creds.username)
                    .addQueryParameter("password", creds.password)
                    .toString()
                // Deduplication compares the full URL, credentials included, so different accounts
                // on one server still give separate cards.
                if (xmltvUrl !in seen) {
                    seen.add(xmltvUrl)
                    val providerName = playlist.displayName
                        ?: creds.playlistProvider.removePrefix("http://").removePrefix("https://").removeSuffix("/")
                    result.add(EpgSource(providerName, xmltvUrl))
                }
            }
        }
        // The list is recomputed only when the playlists value changes, because remember is keyed
        // on it.
        result
    }

    // The dialog sits outside the LazyColumn and is driven by this flag; both dialog callbacks
    // reset it.
    var showClearDialog by remember { mutableStateOf(false) }
    if (showClearDialog) {
        ClearEpgDialog(
            onConfirm = {
                viewModel.clearEpgData()
                showClearDialog = false
            },
            onDismiss = { showClearDialog = false },
        )
    }

    // focusGroup keeps D-pad focus movement grouped within the list. The padding sets only a start
    // inset, so the end edge has none.
    LazyColumn(
        modifier = Modifier.fillMaxSize().focusGroup(),
        contentPadding = PaddingValues(start = insets.horizontal, top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Fixed order: settings first, then the editor and the result banner, then the per-source
        // and per-playlist sections.
        item { RetentionPicker() }
        item { EpgUrlEditor(onSave = { viewModel.addEpgSource(it) }, isRefreshing = isRefreshing) }
        // Renders nothing while no refresh state exists.
        item { EpgRefreshResult(refreshState) }
        // The refreshing set, stats and statuses are all looked up by source URL; a URL with no
        // entry yields null and EpgStatusText shows its fallback text.
        items(sources) { source ->
            EpgSourceCard(
                source = source,
                isRefreshing = source.url in refreshingSourceUrls,
                stats = sourceStats[source.url],
                status = sourceStatuses[source.url],
                use24HourClock = use24HourClock,
            )
        }
        item { SectionDivider() }
        // Every playlist gets a row, including ones that were filtered out of the source cards
        // above; the lookups use the playlist id.
        items(playlists) { playlist ->
            PlaylistEpgRow(
                playlist = playlist,
                isRefreshing = playlist.id in refreshingIds,
                onRefresh = { viewModel.refreshEpg(playlist) },
                stats = playlistStats[playlist.id],
                status = playlistStatuses[playlist.id],
                use24HourClock = use24HourClock,
            )
        }
        // Only opens the confirmation dialog; clearing happens in the dialog's confirm callback.
        item {
            AppButton(
                onClick = { showClearDialog = true },
                modifier = Modifier,
                variant = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                text = "Clear EPG Data",
            )
        }
    }
}

@Composable
fun EpgRefreshResult(state: EpgRefreshState?) {
    // A null state means no refresh has been reported, so the whole banner is skipped.
    if (state == null) return
    val programmes = state.programmeCount
    val message = state.message
    // While incomplete, only a spinner and the current message show; the counts and coverage
    // appear only once the refresh is complete.
    if (!state.isComplete) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF1A1A2A), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = accentColor, strokeWidth = 2.dp)
            Text(
                text = state.message,
                color = Color.White,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    } else {
        // A completed refresh counts as failed only when its message begins with "Failed"; that
        // choice sets the background, icon, tint and title together.
        val failed = message.startsWith("Failed")
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(if (failed) 0xFF2A1616 else 0xFF1A2A1A), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val tint = if (failed) Color(0xFFFF6B6B) else successColor
                Icon(
                    imageVector = if (failed) refreshIcon() else checkCircleIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = tint
                )
                // A success shows a fixed title and a failure shows the message itself.
                Text(
                    text = if (!failed) "EPG Refresh Complete" else message,
                    color = if (failed) Color(0xFFFF6B6B) else successColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Programme and coverage figures show only on success.
            if (!failed) {
                // The delta is printed as a raw number while the total goes through formatCount.
                // For example, 12000 now against 11500 before gives "Programmes: 12k (+500)"; a
                // negative delta keeps its own minus sign from toString.
                val delta = programmes - state.previousProgrammeCount
                val deltaText = when {
                    delta > 0 -> "+$delta"
                    delta < 0 -> delta.toString()
                    else -> "no change"
                }
                Text(
                    text = "Programmes: ${formatCount(programmes)} ($deltaText)",
                    color = Color.White,
                    fontSize = 12.sp
                )
                val before = state.coverageBefore
                val after = state.coverageAfter
                // Coverage needs both snapshots; if either is missing the line is left out.
                if (before != null && after != null) {
                    val matched = after.matchedChannels
                    val channelDelta = matched - before.matchedChannels
                    val channelText = when {
                        channelDelta > 0 -> "+$channelDelta channels"
                        channelDelta < 0 -> "$channelDelta channels"
                        else -> "no change"
                    }
                    val total = after.totalChannels
                    // Integer percent, truncated: 150 of 200 gives 75, and 1 of 3 gives 33. The
                    // zero-total guard avoids a division by zero and shows 0%.
                    val percent = if (total > 0) matched * 100 / total else 0
                    Text(
                        text = "Coverage: $matched/$total ($percent%) \u2014 $channelText",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

@Composable
fun PlaylistEpgRow(
    playlist: Playlist,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    stats: EpgStats?,
    status: EpgPlaylistStatus?,
    use24HourClock: Boolean
) {
    // Name and status take the remaining width through weight(1f), and the controls sit at the
    // end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1C0F0F), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = playlistDisplayName(playlist),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            EpgStatusText(stats = stats, status = status, isRefreshing = isRefreshing, use24HourClock = use24HourClock)
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The spinner takes a fixed 36 by 32 dp box only while refreshing, so the refresh button
        // moves left when it appears.
        if (isRefreshing) {
            Box(
                modifier = Modifier.size(width = 36.dp, height = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = successColor, strokeWidth = 2.dp)
            }
        }
        Spacer(modifier = Modifier.width(4.dp))
        // The refresh button stays visible and clickable during a refresh; it just calls
        // onRefresh.
        AppButton(
            onClick = onRefresh,
            modifier = Modifier,
            variant = ButtonVariant.Secondary,
            size = ButtonSize.Small,
            icon = refreshIcon(),
        )
    }
}

@Composable
fun EpgStatusText(stats: EpgStats?, status: EpgPlaylistStatus?, isRefreshing: Boolean, use24HourClock: Boolean) {
    // Branches are checked in priority order and each returns after drawing one thing: live detail
    // while refreshing with a non-loading status, then an error, then loading detail with a
    // timestamp, then the stats summary, and otherwise a placeholder.
    if (status != null && !status.loading && isRefreshing) {
        Text(
            text = status.detail,
            color = accentColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        return
    }

    // An error takes priority over loading and stats, and it is given two lines where the others
    // get one.
    val errorMsg = status?.error
    if (errorMsg != null) {
        Text(
            text = "Error: $errorMsg",
            color = Color(0xFFFF6B6B),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        return
    }

    // Shows the status detail and, if a timestamp exists, when it was last updated.
    if (status != null && status.loading) {
        Column {
            Text(
                text = status.detail,
                color = successColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The timestamp is taken as epoch milliseconds by Date.
            status.lastUpdated?.let { ts ->
                val datePattern = if (use24HourClock) "EEE, MMM d, HH:mm" else "EEE, MMM d, h:mm a"
                // Formatted in the device locale using either the 24-hour or the 12-hour pattern,
                // depending on the clock preference.
                val formatted = SimpleDateFormat(datePattern, Locale.getDefault()).format(Date(ts))
                Text(
                    text = "Last updated: $formatted",
                    color = Color(0xFF6B7280),
                    fontSize = 11.sp
                )
            }
        }
        return
    }

    // Missing stats count as zero, so both null stats and an empty count fall through to "No
    // programme data".
    val count = stats?.count ?: 0
    if (stats != null && count > 0) {
        Text(
            text = "${formatCount(count)} programmes \u00b7 ${formatCount(stats.matchedCount)} matched \u00b7 ${formatCount(stats.unmatchedCount)} unmatched",
            color = successColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    } else {
        Text(
            text = "No programme data",
            color = Color(0xFF8A7677),
            fontSize = 11.sp,
            maxLines = 1
        )
    }
}

@Composable
fun EpgToggleRow(label: String, key: Preferences.Key<Boolean>) {
    // The preference defaults to true when nothing is stored yet.
    val pref = rememberPreference(key, true)
    // Each click writes the opposite of the current value, so the displayed On or Off follows the
    // stored state once it updates.
    Surface(
        onClick = { pref.set(!pref.state.value) },
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF1A1A2E),
            focusedContainerColor = Color(0xFF252540),
        ),
        scale = AppSurfaceDefaults.scale(),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, accentColor),
                shape = RoundedCornerShape(8.dp)
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, color = Color.White, fontSize = 14.sp)
            Text(text = if (pref.state.value) "On" else "Off", color = accentColor, fontSize = 13.sp)
        }
    }
}

@Composable
fun RetentionPicker() {
    // Stored in hours, with 24 used when nothing is stored.
    val intervalPref = rememberPreference(SettingsKeys.EpgRefreshIntervalHours, 24)
    var menuOpen by remember { mutableStateOf(false) }
    val hours = intervalPref.state.value
    // A stored value that matches no option is still shown as hours, so 6 is shown as "6h".
    val label = intervalOptions.firstOrNull { it.first == hours }?.second ?: "${hours}h"
    // The Box anchors the dropdown to the surface that opened it.
    Box {
        Surface(
            onClick = { menuOpen = true },
            modifier = Modifier.fillMaxWidth(),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF1A1A2E),
                focusedContainerColor = Color(0xFF252540),
            ),
            scale = AppSurfaceDefaults.scale(),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, accentColor),
                    shape = RoundedCornerShape(8.dp)
                )
            )
        ) {
            Text(
                text = label,
                color = Color.White,
                fontSize = 13.sp,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
        // The menu is composed only while open, and the dismiss callback or a selection closes it.
        if (menuOpen) {
            DropdownMenu(
                expanded = menuOpen,
                onDismissRequest = { menuOpen = false },
                containerColor = Color(0xFF1C1C2E),
            ) {
                // Choosing an option writes its hours straight to the preference, which then
                // updates the label above.
                intervalOptions.forEach { (optionHours, optionLabel) ->
                    DropdownMenuItem(
                        text = { Text(text = optionLabel, color = Color.White) },
                        onClick = {
                            intervalPref.set(optionHours)
                            menuOpen = false
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun EpgSourceCard(
    source: EpgSource,
    isRefreshing: Boolean,
    stats: EpgStats?,
    status: EpgPlaylistStatus?,
    use24HourClock: Boolean
) {
    // Focusable for D-pad navigation, but its click does nothing; the card shows only the source's
    // name and status.
    Surface(
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF1C0F0F),
            focusedContainerColor = Color(0xFF2A1616),
        ),
        scale = AppSurfaceDefaults.scale(),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(1.dp, successColor.copy(alpha = 0.5f)),
                shape = RoundedCornerShape(8.dp)
            )
        )
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            Text(
                text = source.providerName,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Uses the same status rules as playlist rows, but with the status and stats looked up
            // by source URL.
            EpgStatusText(stats = stats, status = status, isRefreshing = isRefreshing, use24HourClock = use24HourClock)
        }
    }
}

@Composable
fun SectionDivider() {
    // A 1 dp full-width line between the source cards and the playlist rows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFF331C1C))
    )
}

/**
 * Shortens counts of 1000 or more to thousands with one digit after a comma, truncating instead of
 * rounding. For example, 1234 gives "1,2k", 1050 gives "1,0k" because the remainder is padded to
 * "050", 1999 gives "1,9k" and 2000 gives "2k".
 */
fun formatCount(n: Int): String {
    if (n >= 1000) {
        val k = n / 1000
        val remainder = n % 1000
        if (remainder == 0) return "${k}k"
        // Padding to three digits keeps the leading zero of remainders under 100, so the kept
        // digit is the hundreds digit.
        return "${k},${remainder.toString().padStart(3, '0').take(1)}k"
    }
    // Values below 1000, including zero and negatives, are returned unchanged.
    return n.toString()
}
