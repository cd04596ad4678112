/*
 * Builds the TV settings screen for EPG guide sources in Compose. The screen has a
 * refresh-interval picker, a form that adds a guide URL, the outcome of the latest refresh, one
 * status row per EPG playlist, one card per XMLTV guide derived from Xtream live playlists, and a
 * button that clears guide data. EpgSourcesScreen puts the update-now button above
 * EpgSettingsSection. That section collects the view model's state flows and passes each row or
 * card the entries keyed by its source URL. Rows and cards share EpgStatusText for their status
 * line, and localizePhase maps refresh phase strings to string resources.
 */
package app.playlist.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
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
import androidx.tv.material3.Switch
import androidx.tv.material3.Text
import app.epg2.EpgRefreshState as EpgRefreshResult
import app.epg2.EpgSourceRefreshStatus as EpgRefreshState
import app.epg2.ChannelHubViewModel as EpgSettingsViewModel
import app.epg3.EpgSourceStats as EpgStats
import app.media2.PlaylistSource
import app.playlist.epgName
import app.playlist.mediaType
import app.settings.SettingKeys as PreferenceKeys
import app.settings.rememberPreference
import app.ui.channels.ChannelCardComponents.TvButton as AppButton
import app.ui.CardStyles
import app.ui.channels.ItemSize as ButtonSize
import app.ui.channels.ButtonStyle as ButtonVariant
import app.ui.layout.rememberScreenPadding
import theme.AppColors
import app.theme2.LocalAppTheme as LocalAccentColor
import app.xtream.XtreamUrls as XtreamUrl
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Colour for completed / successful EPG states. */
val successColor = AppColors.Success

/** Accent colour for in-progress EPG states. */
val accentColor = Color(0xFF6366F1)

/** Interval options paired with their string resource ID — resolved in composable scope. */
val intervalOptions = listOf(
    0 to R.string.ui_epg_interval_off,
    12 to R.string.ui_epg_interval_12h,
    24 to R.string.ui_epg_interval_24h,
    48 to R.string.ui_epg_interval_48h,
    168 to R.string.ui_epg_interval_weekly,
)

/** Confirmation dialog shown before the EPG action is carried out. */
@Composable
fun EpgConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Closing the dialog with Back, tapping outside it or pressing cancel all run onDismiss. Only
    // the button labelled delete runs onConfirm, where the caller does the clearing.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AppButton(
                onClick = onConfirm,
                style = ButtonVariant.Primary,
                size = ButtonSize.Small,
                text = stringResource(R.string.ui_action_delete),
            )
        },
        dismissButton = {
            AppButton(
                onClick = onDismiss,
                style = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                text = stringResource(R.string.ui_action_cancel),
            )
        },
        title = { Text(text = stringResource(R.string.ui_epg_clear_title)) },
        text = { Text(text = stringResource(R.string.ui_epg_clear_message)) },
        containerColor = Color(0xFF1A1020),
        titleContentColor = Color.White,
        textContentColor = Color(0xFF9CA3AF),
    )
}

/**
 * "Add EPG Source" form: collapsed it offers "add" and "paste"; expanded it shows a URL field
 * with cancel, paste and save buttons.
 */
@Composable
fun AddEpgSourceForm(
    onSave: (String, (Int?) -> Unit) -> Unit,
    isLoading: Boolean,
) {
    // showForm switches between the collapsed button row and the URL form. url holds the field
    // text, and errorRes holds the string resource ID of the last save error, or null when there
    // is none.
    var showForm by remember { mutableStateOf(false) }
    var url by remember { mutableStateOf("") }
    var errorRes by remember { mutableStateOf<Int?>(null) }
    val pasteFocus = remember { FocusRequester() }
    val addFocus = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // onSave receives the trimmed input and a callback that takes a string resource ID on failure
    // or null on success. On success the field is emptied and the form closes. On failure the text
    // stays and the error is shown. The keyboard Done action, the save button and the collapsed
    // paste button all use this one lambda.
    val submit: (String) -> Unit = remember(onSave) {
        { input: String ->
            onSave(input.trim()) { error ->
                errorRes = error
                if (error == null) {
                    url = ""
                    showForm = false
                }
            }
        }
    }
    // Stays false until the form has opened once. This stops the first composition, where showForm
    // is false, from pulling focus onto the add button.
    var wasShown by remember { mutableStateOf(false) }

    // Move focus into the form when it opens and back to the add button when it closes.
    LaunchedEffect(showForm) {
        // Opening the form focuses the paste button rather than the text field. Closing it returns
        // focus to the add button, which is shown again in the collapsed row.
        if (showForm) {
            wasShown = true
            pasteFocus.requestFocus()
        } else if (wasShown) {
            addFocus.requestFocus()
        }
    }

    // Back is intercepted only while the form is open. It closes the form and drops the error but
    // keeps the typed URL, unlike the cancel button, which also empties the field.
    BackHandler(enabled = showForm) {
        showForm = false
        errorRes = null
    }

    val context = LocalContext.current
    // The clipboard service is looked up once and kept for as long as this composable stays in the
    // composition.
    val clipboard = remember {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    // The error line is drawn above whichever layout is showing, so a failed save from the
    // collapsed paste button is reported even though the form stays closed.
    errorRes?.let { res ->
        Text(
            text = stringResource(res),
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppColors.Error,
            fontSize = 14.sp,
        )
    }

    if (showForm) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = url,
                onValueChange = { url = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown) {
                            // D-pad down leaves the single-line field for the button row. The key
                            // event counts as consumed only when moveFocus finds a target;
                            // otherwise it passes on.
                            focusManager.moveFocus(FocusDirection.Down)
                        } else {
                            false
                        }
                    },
                label = { Text(text = stringResource(R.string.ui_epg_url_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { submit(url) }),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    cursorColor = LocalAccentColor.current,
                    focusedBorderColor = Color.White,
                    unfocusedBorderColor = AppColors.Divider,
                    focusedLabelColor = Color.White,
                    unfocusedLabelColor = AppColors.TextMuted,
                ),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AppButton(
                    onClick = {
                        showForm = false
                        url = ""
                        errorRes = null
                    },
                    modifier = Modifier.weight(1f),
                    style = ButtonVariant.Secondary,
                    size = ButtonSize.Small,
                    text = stringResource(R.string.ui_action_cancel),
                )
                // Reads only the text of the first clip item. A missing clip or a clip without
                // text leaves the field and the error unchanged. Pasted text is trimmed before it
                // replaces the field.
                AppButton(
                    onClick = {
                        val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                        if (text != null) {
                            url = text.trim()
                            errorRes = null
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(pasteFocus),
                    style = ButtonVariant.Secondary,
                    size = ButtonSize.Small,
                    icon = Icons.Default.ContentPaste,
                    text = stringResource(R.string.ui_epg_paste),
                )
                AppButton(
                    onClick = { submit(url) },
                    modifier = Modifier.weight(1f),
                    style = ButtonVariant.Primary,
                    size = ButtonSize.Small,
                    icon = Icons.Default.Add,
                    text = stringResource(R.string.ui_epg_save_fetch),
                )
            }
        }
    } else {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // addFocus lets the LaunchedEffect above bring focus back here after the form closes.
            AppButton(
                onClick = { showForm = true },
                modifier = Modifier.focusRequester(addFocus),
                style = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                icon = Icons.Default.Add,
                text = stringResource(R.string.ui_epg_add_source),
            )
            // Sends the clipboard text straight to submit without opening the form, so a valid URL
            // is saved in one press. An empty clipboard does nothing.
            AppButton(
                onClick = {
                    clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.let(submit)
                },
                modifier = Modifier,
                style = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                icon = Icons.Default.ContentPaste,
                text = stringResource(R.string.ui_epg_paste_epg),
            )
        }
    }
}

/**
 * A section in Settings for managing EPG sources.
 */
@Composable
fun EpgSettingsSection(viewModel: EpgSettingsViewModel) {
    val screenPadding = rememberScreenPadding()
    val epgPlaylists by viewModel.epgPlaylists.collectAsState()
    val refreshResult by viewModel.refreshResult.collectAsState()
    val refreshingUrls by viewModel.refreshingUrls.collectAsState()
    val playlists by viewModel.playlists.collectAsState()
    val epgStats by viewModel.epgStats.collectAsState()
    val refreshStates by viewModel.refreshStates.collectAsState()
    val providerRefreshStates by viewModel.providerRefreshStates.collectAsState()
    // The coverage Triple fills the three arguments of ui_epg_coverage in order. A null value
    // hides the coverage line entirely.
    val coverage = viewModel.epgCoverage.collectAsState().value
    val coverageText = if (coverage == null) {
        null
    } else {
        stringResource(R.string.ui_epg_coverage, coverage.first, coverage.second, coverage.third)
    }
    val use24HourClock by viewModel.use24HourClock.collectAsState()
    // A refresh counts as running while refreshingUrls holds any URL. This drives isLoading on the
    // add form.
    val isAnyRefreshing = refreshingUrls.isNotEmpty()

    // Xtream live playlists offer an XMLTV guide at xmltv.php; each URL is listed once.
    val providerSources = remember(playlists) {
        // seen is used only to skip repeats. sources keeps the order in which playlists appear.
        val seen = LinkedHashSet<String>()
        val sources = ArrayList<ProviderEpgSource>()
        for (playlist in playlists) {
            // Only Xtream playlists that are not deleted and whose media type is "live" produce a
            // guide. Playlists whose URL XtreamUrl.parse rejects are skipped.
            if (!playlist.isDeleted && playlist.source == PlaylistSource.XTREAM && playlist.mediaType() == "live") {
                val credentials = XtreamUrl.parse(playlist.url)
                if (credentials != null) {
                    val server = credentials.basicUrl
                    // Only the scheme, host and port of basicUrl are kept, so any path on the
                    // server URL is dropped. The guide URL is that origin plus the path segment
                    // xmltv.php, with username and password added as query parameters.
                    val base = server.toHttpUrl()
                    val xmltvUrl = HttpUrl.Builder()
                        .scheme(base.scheme)
                        .host(base.host)
                        .port(base.port)
                        .addPathSegment("xmltv.php")
                        .addQueryParameter("username", credentials.username)
                        .addQueryParameter("password", credentials.password)
                        .toString()
                    // Playlists that share server and credentials give the same URL, so only one
                    // card appears, named after the first such playlist.
                    if (!seen.contains(xmltvUrl)) {
                        seen.add(xmltvUrl)
                        val name = playlist.displayName
                            ?: server.removePrefix("http://").removePrefix("https://").removeSuffix("/")
                        sources.add(ProviderEpgSource(name, xmltvUrl))
                    }
                }
            }
        }
        sources
    }

    // Pressing the clear button only sets this flag. Data is cleared only when the dialog is
    // confirmed.
    var showClearDialog by remember { mutableStateOf(false) }
    if (showClearDialog) {
        EpgConfirmDialog(
            onConfirm = {
                viewModel.clearEpgData()
                showClearDialog = false
            },
            onDismiss = { showClearDialog = false },
        )
    }

    // focusGroup groups the list's children for D-pad focus. Items appear in this order: interval
    // picker, add form, refresh result, coverage, EPG playlists, provider guides, clear button.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .focusGroup(),
        contentPadding = PaddingValues(start = screenPadding.start, top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { EpgIntervalPicker() }
        item {
            AddEpgSourceForm(
                onSave = viewModel::addEpgSource,
                isLoading = isAnyRefreshing,
            )
        }
        item { EpgRefreshResultCard(refreshResult) }
        if (coverageText != null) {
            item {
                Text(text = coverageText, color = AppColors.TextMuted, fontSize = 14.sp)
            }
        }
        // Playlist rows look up their refresh state in refreshStates, while provider cards use
        // providerRefreshStates. Both look up stats in epgStats, and both check refreshingUrls,
        // all by source URL.
        items(epgPlaylists) { playlist ->
            PlaylistEpgRow(
                playlist = playlist,
                isRefreshing = playlist.url in refreshingUrls,
                onDelete = { viewModel.deleteEpgSource(playlist) },
                stats = epgStats[playlist.url],
                refreshState = refreshStates[playlist.url],
                use24HourClock = use24HourClock,
            )
        }
        // The divider and provider cards appear only when at least one Xtream live playlist yields
        // a guide URL.
        if (providerSources.isNotEmpty()) {
            item { EpgDivider() }
            items(providerSources) { source ->
                EpgSourceItem(
                    source = source,
                    isRefreshing = source.url in refreshingUrls,
                    stats = epgStats[source.url],
                    refreshState = providerRefreshStates[source.url],
                    use24HourClock = use24HourClock,
                )
            }
        }
        item {
            AppButton(
                onClick = { showClearDialog = true },
                style = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                text = stringResource(R.string.ui_epg_clear_title),
            )
        }
    }
}

/** Progress or outcome of the last EPG refresh. */
@Composable
fun EpgRefreshResultCard(result: EpgRefreshResult?) {
    // With no refresh result the card takes no space at all.
    if (result == null) return
    if (!result.isComplete) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF1A1A2A), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = accentColor,
                strokeWidth = 2.dp,
            )
            Text(
                text = localizePhase(result.phase),
                color = Color.White,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    } else {
        // The result counts as failed when its phase starts with "Failed". This covers both
        // "Failed" and "Failed: reason", which localizePhase renders differently.
        val failed = result.phase.startsWith("Failed")
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (failed) AppColors.SurfaceVariant else Color(0xFF1A2A1A),
                    RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = if (failed) Icons.Default.Close else Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (failed) Color(0xFFFF6B6B) else successColor,
                )
                Text(
                    text = if (failed) localizePhase(result.phase) else stringResource(R.string.ui_epg_refresh_complete),
                    color = if (failed) Color(0xFFFF6B6B) else successColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            if (!failed) {
                // The difference is signed against the previous count. For example, 1200 now
                // against 1000 before gives "+200", and 900 against 1000 gives "-100" from
                // toString. An equal count shows the no-change text.
                val programmeDiff = result.programmeCount - result.previousProgrammeCount
                val programmeDiffText = when {
                    programmeDiff > 0 -> "+$programmeDiff"
                    programmeDiff < 0 -> programmeDiff.toString()
                    else -> stringResource(R.string.ui_epg_no_change)
                }
                Text(
                    text = stringResource(
                        R.string.ui_epg_programmes_count_format,
                        formatChannelCount(result.programmeCount),
                        programmeDiffText,
                    ),
                    color = Color.White,
                    fontSize = 14.sp,
                )
                // The coverage line appears only when both the before and after snapshots exist.
                // The total comes from the after snapshot.
                val before = result.coverageBefore
                val after = result.coverageAfter
                if (before != null && after != null) {
                    val total = after.totalChannels
                    val matched = after.matchedChannels
                    val channelDiff = matched - before.matchedChannels
                    val channelDiffText = when {
                        channelDiff > 0 -> stringResource(R.string.ui_epg_plus_channels, channelDiff)
                        // channelDiff is passed still negative, for example -3, to the minus
                        // format.
                        channelDiff < 0 -> stringResource(R.string.ui_epg_minus_channels, channelDiff)
                        else -> stringResource(R.string.ui_epg_no_change)
                    }
                    // The percentage uses integer division, which truncates. For example, 45 of 60
                    // matched gives 75, and 2 of 3 gives 66. A total of 0 gives 0 instead of
                    // dividing by zero.
                    Text(
                        text = stringResource(
                            R.string.ui_epg_coverage_format,
                            matched,
                            total,
                            if (total > 0) matched * 100 / total else 0,
                            channelDiffText,
                        ),
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}

/**
 * A playlist row in the EPG source list with its status and a delete button.
 */
@Composable
fun PlaylistEpgRow(
    playlist: Playlist,
    isRefreshing: Boolean,
    onDelete: () -> Unit,
    stats: EpgStats?,
    refreshState: EpgRefreshState?,
    use24HourClock: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = if (playlist.epgName() == "Provider EPG") {
                    stringResource(R.string.ui_onboarding_epg_provider_label)
                } else {
                    playlist.epgName()
                },
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            EpgStatusText(stats, refreshState, isRefreshing, use24HourClock)
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The spinner appears only while this playlist's URL is refreshing. The fixed-size box
        // centres it before the delete button.
        if (isRefreshing) {
            Box(
                modifier = Modifier.size(36.dp, 32.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = successColor,
                    strokeWidth = 2.dp,
                )
            }
        }
        Spacer(modifier = Modifier.width(4.dp))
        // An icon-only button that calls onDelete directly, without a confirmation step.
        AppButton(
            onClick = onDelete,
            modifier = Modifier,
            style = ButtonVariant.Secondary,
            size = ButtonSize.Small,
            icon = Icons.Default.Close,
        )
    }
}

/**
 * Status line of an EPG source: refresh phase, error, last update or programme counts.
 */
@Composable
fun EpgStatusText(
    stats: EpgStats?,
    refreshState: EpgRefreshState?,
    isRefreshing: Boolean,
    use24HourClock: Boolean,
) {
    // Checks run in priority order: live phase, error, completed phase, stats, then the no-data
    // text. The live phase shows only when the state is incomplete and the URL is in
    // refreshingUrls. An incomplete state for a URL no longer refreshing falls through to the
    // later branches.
    if (refreshState != null && !refreshState.isComplete && isRefreshing) {
        Text(
            text = localizePhase(refreshState.phase),
            color = accentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    } else {
        val error = refreshState?.error
        // Once no refresh is showing, an error takes precedence over a completed phase and over
        // stored stats. The error gets two lines before it is cut off.
        if (error != null) {
            Text(
                text = stringResource(R.string.ui_onb_epg_error, error),
                color = Color(0xFFFF6B6B),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        } else if (refreshState != null && refreshState.isComplete) {
            Column {
                Text(
                    text = localizePhase(refreshState.phase),
                    color = successColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // lastUpdated is read as epoch milliseconds through Date(long) and formatted in
                // the default locale. The 24-hour pattern gives something like "Tue, Mar 4,
                // 18:05", and the other gives "Tue, Mar 4, 6:05 PM".
                val lastUpdated = refreshState.lastUpdated
                if (lastUpdated != null) {
                    val pattern = if (use24HourClock) "EEE, MMM d, HH:mm" else "EEE, MMM d, h:mm a"
                    Text(
                        text = stringResource(
                            R.string.ui_epg_last_updated,
                            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(lastUpdated)),
                        ),
                        color = Color(0xFF6B7280),
                        fontSize = 14.sp,
                    )
                }
            }
        } else if (stats != null && stats.programmeCount > 0) {
            Text(
                text = stringResource(
                    R.string.ui_epg_programmes_format,
                    formatChannelCount(stats.programmeCount),
                    formatChannelCount(stats.matchedChannels),
                    formatChannelCount(stats.unmatchedChannels),
                ),
                color = successColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            Text(
                text = stringResource(R.string.ui_epg_no_programme_data),
                color = AppColors.TextMuted,
                fontSize = 14.sp,
                maxLines = 1,
            )
        }
    }
}

/** Clickable row that toggles a boolean preference (default on). */
@Composable
fun EpgToggleRow(
    title: String,
    key: Preferences.Key<Boolean>,
) {
    // An unset preference reads as true, so the switch starts on.
    val preference = rememberPreference(key, true)
    Surface(
        onClick = { preference.update(!preference.state.value) },
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF1A1A2E),
            focusedContainerColor = Color(0xFF252540),
        ),
        scale = CardStyles.clickableSurfaceScale(),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Color.White),
                shape = RoundedCornerShape(8.dp),
            ),
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 14.sp,
            )
            // With onCheckedChange set to null the switch only displays the value. Pressing the
            // surrounding Surface does the toggling.
            Switch(checked = preference.state.value, onCheckedChange = null)
        }
    }
}

/** Refresh interval setting with a dropdown of [intervalOptions]. */
@Composable
fun EpgIntervalPicker() {
    // The value is stored in hours, and an unset preference reads as 24.
    val preference = rememberPreference(PreferenceKeys.EPG_REFRESH_INTERVAL_HOURS, 24)
    val hours = preference.state
    var showPicker by remember { mutableStateOf(false) }
    // A stored value that matches an option shows that option's label. Any other value falls back
    // to a raw label, so 36 shows "36h".
    val labelRes = intervalOptions.firstOrNull { it.first == hours.value }?.second
    val label = labelRes?.let { stringResource(it) } ?: "${hours.value}h"

    Box {
        Surface(
            onClick = { showPicker = true },
            modifier = Modifier.fillMaxWidth(),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF1A1A2E),
                focusedContainerColor = Color(0xFF252540),
            ),
            scale = CardStyles.clickableSurfaceScale(),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, Color.White),
                    shape = RoundedCornerShape(8.dp),
                ),
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.ui_epg_refresh_interval),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 14.sp,
                )
                Text(text = label, color = AppColors.TextMuted, fontSize = 14.sp)
            }
        }
        if (showPicker) {
            // Picking an entry writes its hour value and closes the menu. Dismissing the menu
            // leaves the stored value unchanged.
            DropdownMenu(
                expanded = showPicker,
                onDismissRequest = { showPicker = false },
                containerColor = Color(0xFF1C1C2E),
            ) {
                intervalOptions.forEach { (value, resId) ->
                    DropdownMenuItem(
                        text = { Text(text = stringResource(resId), color = Color.White) },
                        onClick = {
                            preference.update(value)
                            showPicker = false
                        },
                    )
                }
            }
        }
    }
}

/** Card for an XMLTV guide offered by a provider playlist. */
@Composable
fun EpgSourceItem(
    source: ProviderEpgSource,
    isRefreshing: Boolean,
    stats: EpgStats?,
    refreshState: EpgRefreshState?,
    use24HourClock: Boolean,
) {
    // The empty onClick makes the card focusable with a focused border, but pressing it does
    // nothing.
    Surface(
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.Surface,
            focusedContainerColor = AppColors.SurfaceVariant,
        ),
        scale = CardStyles.clickableSurfaceScale(),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Color.White),
                shape = RoundedCornerShape(8.dp),
            ),
        ),
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            Text(
                text = source.name,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            EpgStatusText(stats, refreshState, isRefreshing, use24HourClock)
        }
    }
}

/** Thin horizontal divider between list sections. */
@Composable
fun EpgDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppColors.Divider),
    )
}

/** Format a count like 225276 as "225,2k"; whole thousands as "225k". */
fun formatChannelCount(count: Int): String {
    // Counts of 1000 or more become thousands with one truncated digit after a comma, whatever the
    // locale. For example, 225276 gives "225,2k", 1050 pads its remainder to "050" and gives
    // "1,0k", 1999 gives "1,9k", and 2000 gives "2k". Smaller counts, including negatives, are
    // printed as they are.
    if (count >= 1000) {
        val thousands = count / 1000
        val remainder = count % 1000
        if (remainder == 0) {
            return "${thousands}k"
        }
        return "$thousands," + remainder.toString().padStart(3, '0').take(1) + "k"
    }
    return count.toString()
}

/**
 * Map technical EPG phase strings to localized user-friendly text.
 * Unknown phases are shown unchanged.
 */
@Composable
fun localizePhase(phase: String): String = when {
    // Checks run top to bottom, so exact matches come before the prefix and regex matches that
    // would also fit. For example, "Failed" is checked before "Failed: ", and "Importing channels"
    // before the counted form.
    phase == "Complete" -> stringResource(R.string.ui_refresh_phase_complete)
    phase == "Done" -> stringResource(R.string.ui_refresh_phase_complete)
    phase == "Starting..." || phase == "Starting EPG refresh..." ->
        stringResource(R.string.ui_refresh_phase_starting)
    phase == "Downloading..." || phase == "Downloading EPG data..." ->
        stringResource(R.string.ui_refresh_phase_downloading)
    phase == "Clearing old data..." -> stringResource(R.string.ui_refresh_phase_clearing)
    phase.startsWith("Fetching programmes... ") ->
        stringResource(R.string.ui_refresh_phase_programmes, phase.removePrefix("Fetching programmes... "))
    phase == "Failed" -> stringResource(R.string.ui_refresh_phase_failed)
    // The reason is appended untranslated after the localized failed word. For example, "Failed:
    // timeout" becomes the localized failed text followed by ": timeout".
    phase.startsWith("Failed: ") ->
        stringResource(R.string.ui_refresh_phase_failed) + ": " + phase.removePrefix("Failed: ")
    phase == "Saving current channel counts" -> stringResource(R.string.ui_refresh_phase_saving)
    // Each regex has exactly one capture group, which firstGroup requires. The pattern is
    // evaluated twice, once to test and once to pull the number.
    phase.firstGroup("^Current: (\\d+) channels$") != null ->
        stringResource(R.string.ui_refresh_phase_current, phase.firstGroup("^Current: (\\d+) channels$")!!)
    phase == "Sending reimport request" -> stringResource(R.string.ui_refresh_phase_sending)
    phase == "Importing channels" || phase == "Importing new channels" ->
        stringResource(R.string.ui_refresh_phase_importing)
    phase.firstGroup("^Importing channels \\((\\d+)\\)$") != null ->
        stringResource(R.string.ui_refresh_phase_importing) + " (" +
            phase.firstGroup("^Importing channels \\((\\d+)\\)$") + ")"
    // A prefix match, so any text after "Waiting for connection" is dropped in favour of one fixed
    // string.
    phase.startsWith("Waiting for connection") -> stringResource(R.string.ui_refresh_phase_waiting_connection)
    phase == "Comparing results" -> stringResource(R.string.ui_refresh_phase_comparing)
    phase == "Fetching new data from provider" -> stringResource(R.string.ui_refresh_phase_fetching_provider)
    phase == "Waiting for import to start" -> stringResource(R.string.ui_refresh_phase_waiting_import)
    phase == "Scanning for changes" -> stringResource(R.string.ui_refresh_phase_scanning)
    phase.firstGroup("^Found (\\d+) new channels$") != null ->
        stringResource(R.string.ui_refresh_phase_new, phase.firstGroup("^Found (\\d+) new channels$")!!)
    phase.firstGroup("^(\\d+) new channels found$") != null ->
        stringResource(R.string.ui_refresh_phase_new, phase.firstGroup("^(\\d+) new channels found$")!!)
    phase == "No changes found" -> stringResource(R.string.ui_refresh_no_changes)
    else -> phase
}

/** Returns capture group 1 of the first match of [pattern], or null if nothing matches. */
fun String.firstGroup(pattern: String): String? =
    Regex(pattern).find(this)?.groupValues?.get(1)

/**
 * The update-now button of the EPG settings: refreshes every guide source. While they refresh it
 * reads "updating", shows no icon and does nothing when pressed.
 */
@Composable
fun EpgUpdateNowButton(updating: Boolean, viewModel: EpgSettingsViewModel) {
    // While updating, a press is ignored, the icon is removed and the label switches to the
    // updating text.
    AppButton(
        onClick = { if (!updating) viewModel.refreshEpgSources() },
        style = ButtonVariant.Primary,
        icon = if (updating) null else Icons.Default.Refresh,
        text = stringResource(if (updating) R.string.ui_epg_updating else R.string.ui_epg_update),
    )
}

/** The EPG sources screen: the update-now button above the EPG settings section. */
@Composable
fun EpgSourcesScreen(viewModel: EpgSettingsViewModel) {
    // This screen collects refreshingUrls itself for the button label. The settings section below
    // collects it again for its own rows.
    val refreshingUrls by viewModel.refreshingUrls.collectAsState()
    val screenPadding = rememberScreenPadding()
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        // The button gets both the start and top screen padding. The settings section below
        // applies only the start padding and its own top spacing.
        Box(modifier = Modifier.padding(start = screenPadding.start, top = screenPadding.top)) {
            EpgUpdateNowButton(refreshingUrls.isNotEmpty(), viewModel)
        }
        EpgSettingsSection(viewModel)
    }
}
