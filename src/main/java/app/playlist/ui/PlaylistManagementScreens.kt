/*
 * Folds the repository's playlists-with-stats into sources and lists them, one row each, with its
 * actions. groupSources turns the stats into Xtream account groups or standalone M3U entries.
 * PlaylistManagementScreen reads those sources, the selected URL and the running WorkManager jobs.
 * Three state slots (editing, renaming, deleting) choose what fills the screen: the edit form
 * takes precedence, then the rename dialog, then the delete dialog, and otherwise the list. Row
 * actions call the view model or repository. The two save functions run in the view model's scope
 * and report back through the form's saving and error states.
 */
package app.playlist.ui

import android.text.format.DateUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import app.bear.EntitlementGate
import app.di.ConditionalActionCoroutine
import app.epg2.ChannelHubViewModel
import app.livetv.AutoUpdateLabel
import app.media2.PlaylistSource
import app.model.PlaylistWithStats
import app.model.RefreshIntervals
import app.playlist.PlaylistRepository
import app.playlist.displayName
import app.playlist3.PlaylistSaveResult
import app.playlist3.XtreamAccount
import app.playlist3.editXtreamConnection
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.channels.ItemSize
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppColors

/**
 * The user's playlists as the management screen lists them: the playlists of one Xtream account
 * (one per content type) form a group, keyed by server and user; an M3U playlist stands alone;
 * guide sources and deleted playlists are left out.
 */
fun groupSources(stats: List<PlaylistWithStats>): List<Source> {
    // LinkedHashMap keeps first-seen order, so the sources follow the order of the incoming stats
    // and are not sorted by key.
    val groups = LinkedHashMap<String, MutableList<PlaylistWithStats>>()
    stats.filter { it.playlist.source != PlaylistSource.EPG && !it.playlist.isDeleted }.forEach { item ->
        val account = if (item.playlist.source == PlaylistSource.XTREAM) XtreamUrls.parse(item.playlist.url) else null
        // An account's live, vod and series playlists share a server and a user, so they build the
        // same "basicUrl|username" key and fall into one list.
        groups.getOrPut(if (account != null) "${account.basicUrl}|${account.username}" else item.playlist.url) { ArrayList() }.add(item)
    }
    return groups.map { (key, items) ->
        val first = items.first().playlist
        // This re-parses the first item to decide the kind. A standalone source keeps only the
        // first item, so a second playlist with the same URL is not shown.
        if (first.source != PlaylistSource.XTREAM || XtreamUrls.parse(first.url) == null) {
            StandaloneSource(items.first())
        } else {
            // Takes the first playlist of the account whose parsed type matches. It is null when
            // the account has no playlist of that type.
            fun ofType(type: String) = items.firstOrNull { XtreamUrls.parse(it.playlist.url)?.type == type }
            // The account is named as the user renamed it, else by its title without the type.
            val name = first.displayName?.takeIf { it.isNotBlank() }
                ?: first.title.replace(Regex("""\s*-\s*(Live TV|Movies|Series|Shows)$"""), "").trim()
            // With no rename and a title of "Acme - Live TV", the regex strips the suffix and the
            // group is named "Acme".
            XtreamGroup(XtreamProviderGroup(key, name, items, ofType("live"), ofType("vod"), ofType("series")))
        }
    }
}

/** The playlists of a source: the one of a standalone source, or every playlist of an account. */
internal val Source.playlists: List<Playlist>
    get() = when (this) {
        is XtreamGroup -> group.playlists.map { it.playlist }
        is StandaloneSource -> listOf(stats.playlist)
        else -> emptyList()
    }

/**
 * Used as the row heading, the rename field's starting text and the delete dialog's text. It comes
 * from the group's name or from the first playlist's displayName().
 */
private val Source.title: String
    get() = if (this is XtreamGroup) group.displayName else playlists.first().displayName()

/** The next auto-update interval after [current]: off, every launch, every 24 hours, every week. */
fun nextRefreshInterval(current: String): String {
    val intervals = RefreshIntervals.intervals
    // The index wraps around and cycles through the list. With four intervals, index 3 goes to
    // (3+1)%4=0, back to the first. An unknown value has indexOf -1, which also gives 0.
    return intervals[(intervals.indexOf(current) + 1) % intervals.size]
}

/**
 * The playlist management screen: every playlist with its counts and when it was added, an Xtream
 * account's expiry and connections, and the actions on it (use it, rename, edit its connection,
 * update now, auto-update interval, delete); below them, or in place of an empty list, the add,
 * which [onAdd] opens once the free tier's playlist limit of [proGate] allows another.
 */
@Composable
fun PlaylistManagementScreen(viewModel: ChannelHubViewModel, proGate: EntitlementGate, onAdd: () -> Unit, onBack: () -> Unit) {
    val repository = viewModel.playlistRepository
    // remember(repository) keeps a single flow across recompositions. The null initial value means
    // still loading, which the list shows differently from an empty result.
    val stats by remember(repository) { repository.observePlaylistsWithStats() }.collectAsState(initial = null)
    val currentUrl by viewModel.playlistUrlState.collectAsState()
    // Collects every running or queued job. Rows match these jobs to their playlists by URL tags
    // to show the loading label.
    val working by remember(viewModel) {
        viewModel.workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))
    }.collectAsState(initial = emptyList())
    // Only one of these three is acted on at a time: edit is checked first, then rename, then
    // delete.
    var renaming by remember { mutableStateOf<Source?>(null) }
    var deleting by remember { mutableStateOf<Source?>(null) }
    var editing by remember { mutableStateOf<Playlist?>(null) }
    val scope = rememberCoroutineScope()
    // The add runs only when the playlist limit allows it; a blocked add is announced by the gate (the paywall) and does nothing here.
    val add: () -> Unit = { scope.launch { ConditionalActionCoroutine(0, proGate, onAdd).run() } }
    // Back always leaves through onBack from this level, even while a dialog shown here is open.
    BackHandler(onBack = onBack)

    Box(Modifier.fillMaxSize().background(AppColors.Background), contentAlignment = Alignment.Center) {
        // These are copied into locals because the delegated vars cannot be smart-cast. Inside
        // each branch the copy is non-null.
        val edited = editing
        val renamed = renaming
        val deleted = deleting
        when {
            edited != null -> {
                // Credentials are null for an M3U (or unparsable) URL. In that case the address
                // field starts with the raw URL, and the user and password fields start empty.
                val credentials = XtreamUrls.parse(edited.url)
                // Each field state is remembered per edited playlist, so opening another playlist
                // starts the form afresh. Both trailing lambdas close the form by clearing
                // editing.
                PlaylistEditForm(
                    credentials,
                    remember(edited) { mutableStateOf(credentials?.basicUrl ?: edited.url) },
                    remember(edited) { mutableStateOf(credentials?.username ?: "") },
                    remember(edited) { mutableStateOf(credentials?.password ?: "") },
                    remember(edited) { mutableStateOf(null) },
                    remember { FocusRequester() },
                    remember(edited) { mutableStateOf(false) },
                    { editing = null },
                    viewModel,
                    edited,
                ) { editing = null }
            }
            renamed != null -> {
                // Keyed on the source, so reopening the rename dialog on another row starts from
                // that row's title.
                val name = remember(renamed) { mutableStateOf(renamed.title) }
                PlaylistDialog(stringResource(R.string.feat_playlist_mgmt_rename_playlist), { renaming = null }, {
                    // The trimmed name goes to every playlist of the source, so an account's live,
                    // vod and series playlists all get the same name. A blank name is sent as it
                    // is.
                    renamed.playlists.forEach { viewModel.renamePlaylist(it.url, name.value.trim()) }
                    renaming = null
                }) {
                    SearchField(name.value, { name.value = it }, {})
                }
            }
            deleted != null -> PlaylistDialog(stringResource(R.string.feat_playlist_mgmt_delete_playlist), { deleting = null }, {
                // For an Xtream account the view model removes every playlist of the account.
                viewModel.removePlaylist(deleted.playlists.first().url)
                // The dialog closes right after the removal is requested; nothing waits for it to
                // finish.
                deleting = null
            }) {
                Text(deleted.title, color = Color.White, fontSize = 18.sp)
            }
            else -> LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 48.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item { SectionTitle(stringResource(R.string.feat_playlist_mgmt_your_playlists)) }
                // Null while stats are still loading. An empty list means loading finished with
                // nothing to show.
                val sources = stats?.let(::groupSources)
                when {
                    sources == null -> item { Text(stringResource(R.string.feat_playlist_mgmt_loading), color = AppColors.TextSecondary) }
                    sources.isEmpty() -> item { EmptyPlaylists(add) }
                    else -> items(sources, key = { it.label }) { source ->
                        val urls = source.playlists.map { it.url }
                        // A row is current when the selected URL is any of its playlists. It shows
                        // refreshing when any running or queued job carries one of its URLs as a
                        // tag. Select, edit and refresh act on the first playlist, while the
                        // interval is written to every playlist of the source.
                        SourceRow(
                            source,
                            isCurrent = currentUrl in urls,
                            refreshing = working.any { info -> urls.any { it in info.tags } },
                            onSelect = { viewModel.selectPlaylist(urls.first()) },
                            onRename = { renaming = source },
                            onEdit = { editing = source.playlists.first() },
                            onRefresh = { scope.launch { repository.refreshPlaylist(urls.first()) } },
                            onInterval = { interval ->
                                scope.launch { urls.forEach { (repository as PlaylistRepository).playlistDao.updateAutoRefreshInterval(it, interval) } }
                            },
                            onDelete = { deleting = source },
                            fetchAccount = repository::getXtreamAccount,
                        )
                    }
                }
                // The add button follows only a non-empty list. The empty state has its own add,
                // and while loading neither appears.
                if (!sources.isNullOrEmpty()) item {
                    // This gap separates the button from whatever the parent placed above it.
                    Spacer(Modifier.height(8.dp))
                    TvButton(
                        onClick = add,
                        style = ButtonStyle.Primary,
                        icon = Icons.Default.Add,
                        text = stringResource(R.string.feat_playlist_mgmt_add_new_playlist),
                        fillMaxWidth = true,
                    )
                }
            }
        }
    }
}

/** No playlist yet: the way to add one, as onboarding adds the first. */
@Composable
private fun EmptyPlaylists(onClick: () -> Unit) {
    // Shown in place of rows when loading returned no playlists. Its button gets the same gated
    // add as the list's button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative only, so it has no content description.
        Icon(
            imageVector = Icons.Default.VideoLibrary,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = Color(0xFF8A7677),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.feat_playlist_mgmt_no_playlists),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The 8dp top padding adds to the 16dp spacer above the title, not to the gap before
        // the subtitle.
        Text(
            text = stringResource(R.string.feat_playlist_mgmt_add_from_onboarding),
            modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFFB89D9F),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        val addLabel = stringResource(R.string.feat_playlist_mgmt_add_playlist)
        // The empty state's only action. It runs the add passed in, so the free tier's playlist
        // limit still applies here.
        TvButton(
            onClick = onClick,
            modifier = Modifier,
            style = ButtonStyle.Primary,
            icon = Icons.Default.Add,
            text = addLabel,
        )
    }
}

/**
 * A large bold white heading; the list uses it for its title.
 */
@Composable
fun SectionTitle(text: String) {
    Text(text, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
}

/** The badge of a source's kind: M3U or Xtream. */
@Composable
fun SourceBadge(source: Source) {
    // Any source that is not an XtreamGroup is badged M3U.
    Text(
        if (source is XtreamGroup) "Xtream" else "M3U",
        Modifier.background(AppColors.SurfaceVariant, RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
        color = AppColors.TextSecondary,
        fontSize = 12.sp,
    )
}

/**
 * One card per source: title, badges, counts, added time, account details for Xtream, and the
 * action buttons. Every action is a callback, so the row holds no state of its own.
 */
@Composable
private fun SourceRow(
    source: Source,
    isCurrent: Boolean,
    refreshing: Boolean,
    onSelect: () -> Unit,
    onRename: () -> Unit,
    onEdit: () -> Unit,
    onRefresh: () -> Unit,
    onInterval: (String) -> Unit,
    onDelete: () -> Unit,
    fetchAccount: suspend (String) -> XtreamAccount?,
) {
    // The interval shown and cycled is the first playlist's. onInterval writes the next value to
    // every playlist of the source, which keeps them in step.
    val interval = source.playlists.first().autoRefreshInterval
    Column(
        Modifier.fillMaxWidth().background(AppColors.cardBackground, RoundedCornerShape(16.dp)).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (isCurrent) Icon(Icons.Default.Check, contentDescription = null, tint = AppColors.Success)
            Text(source.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            SourceBadge(source)
            // The loading label appears while a job for any of the source's URLs runs or waits.
            if (refreshing) Text(stringResource(R.string.feat_playlist_mgmt_loading), color = AppColors.TextSecondary, fontSize = 14.sp)
        }
        source.PlaylistCountsRow()
        source.PlaylistAddedTime()
        // Only Xtream rows look up the account, and they use their first playlist's URL.
        if (source is XtreamGroup) AccountInfo(source.playlists.first().url, fetchAccount)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon-only buttons get a text description through semantics. Only the current
            // row's select button is passed requestFocus.
            TvButton(onSelect, Modifier.semantics { contentDescription = "select" }, icon = Icons.Default.Check, size = ItemSize.Small, requestFocus = isCurrent)
            TvButton(onRename, Modifier.semantics { contentDescription = "rename" }, ButtonStyle.Secondary, ItemSize.Small, Icons.Default.Edit)
            TvButton(onEdit, Modifier.semantics { contentDescription = "edit" }, ButtonStyle.Secondary, ItemSize.Small, Icons.Default.Settings)
            TvButton(onRefresh, Modifier.semantics { contentDescription = "refresh" }, ButtonStyle.Secondary, ItemSize.Small, Icons.Default.Refresh)
            // Each press steps the interval forward and wraps back to the first value. The label
            // is marked selected for every value except "off".
            Surface({ onInterval(nextRefreshInterval(interval)) }, Modifier.width(220.dp).height(40.dp)) {
                AutoUpdateLabel(interval, isSelected = interval != "off")
            }
            TvButton(onDelete, Modifier.semantics { contentDescription = "delete" }, ButtonStyle.Secondary, ItemSize.Small, Icons.Default.Delete)
        }
    }
}

/** The Xtream account of [url]: when it expires (or that it does not) and how many connections it allows. */
@Composable
private fun AccountInfo(url: String, fetchAccount: suspend (String) -> XtreamAccount?) {
    // The state is keyed on the URL, so another URL starts again from null.
    var account by remember(url) { mutableStateOf<XtreamAccount?>(null) }
    // Fetches when first composed and again whenever the URL changes. The fetch is cancelled if
    // the row leaves composition.
    LaunchedEffect(url) { account = fetchAccount(url) }
    // Nothing is drawn until the account arrives, or at all if the fetch returns null.
    val shown = account ?: return
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        shown.expiresAtSeconds?.let { seconds ->
            val expiry = if (seconds <= 0L) {
                stringResource(R.string.ui_playlist_account_unlimited)
            } else {
                // Seconds times 1000 gives the milliseconds that Date takes. The date is formatted
                // in the medium style of the device's locale.
                stringResource(R.string.ui_playlist_account_expiry, DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(seconds * 1000L)))
            }
            Text(expiry, color = AppColors.TextSecondary, fontSize = 14.sp)
        }
        // A null connection limit hides that label.
        shown.maxConnections?.let {
            Text(stringResource(R.string.ui_playlist_account_connections, it), color = AppColors.TextSecondary, fontSize = 14.sp)
        }
    }
}

/**
 * A fixed-width card holding a title, the caller's content, and Cancel and Save buttons. Both
 * delete and rename use it, so deleting is also confirmed with Save.
 */
@Composable
private fun PlaylistDialog(title: String, onCancel: () -> Unit, onConfirm: () -> Unit, content: @Composable () -> Unit) {
    Column(
        Modifier.width(560.dp).background(AppColors.cardBackground, RoundedCornerShape(16.dp)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        content()
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // With equal weights, the two buttons split the row in half.
            TvButton(onCancel, Modifier.weight(1f), ButtonStyle.Secondary, text = stringResource(R.string.feat_playlist_mgmt_cancel), fillMaxWidth = true)
            TvButton(onConfirm, Modifier.weight(1f), text = stringResource(R.string.feat_playlist_mgmt_save), fillMaxWidth = true)
        }
    }
}

/** A one-line text field; [onDone] runs on the keyboard's done key. */
@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, onDone: () -> Unit, isPassword: Boolean = false) {
    // Single-line, with Done as the keyboard action, which calls onDone. When isPassword is set,
    // the text is drawn masked.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White),
    )
}

/** The colour of a content type's count. */
enum class PlaylistCountRowColor(val color: Color) {
    Live(Color(0xFF4FC3F7)),
    Movies(Color(0xFFFFB74D)),
    Series(Color(0xFFBA68C8)),
}

/** A content type's count, and the change since the previous import once there was one. */
@Composable
fun PlaylistCountRow(typeLabel: String, count: Int, color: PlaylistCountRowColor, newCount: Int, isUpdated: Boolean) {
    // The background is the type's colour at 15% opacity, and the label uses the full colour.
    Row(
        Modifier.background(color.color.copy(alpha = 0.15f), RoundedCornerShape(8.dp)).padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("$typeLabel $count", color = color.color, fontSize = 14.sp)
        // Shown only after an update with a non-zero change. 5 gives a green "+5", while -3 keeps
        // its own sign as a red "-3".
        if (isUpdated && newCount != 0) {
            Text(if (newCount > 0) "+$newCount" else "$newCount", color = if (newCount > 0) AppColors.Success else AppColors.Error, fontSize = 12.sp)
        }
    }
}

/** How long ago [time] was, as "5 minutes ago". */
fun relativeTimeLabel(time: Long): String = DateUtils.getRelativeTimeSpanString(time).toString()

/**
 * Saves an edited M3U address: another playlist's address is refused, and one that does not answer
 * with an M3U list; else the playlist moves to it and is read again.
 */
fun saveM3uConnection(
    onSaved: (Playlist) -> Unit, viewModel: ChannelHubViewModel, url: String, value: String,
    saving: MutableState<Boolean>, error: MutableState<Int?>,
) {
    // The cast gives access to the DAO and the M3U check.
    val repository = viewModel.playlistRepository as PlaylistRepository
    // Runs in the view model's scope, so the save goes on even if the form leaves composition.
    viewModel.viewModelScope.launch {
        val newUrl = value.trim()
        // The checks run in order: an unchanged address passes with no move; an address held by
        // another playlist is a duplicate; only then is the address fetched on IO to check for
        // M3U.
        val message = when {
            newUrl == url -> null
            repository.get(newUrl) != null -> R.string.ui_playlist_err_duplicate
            !withContext(Dispatchers.IO) { repository.looksLikeM3u(newUrl) } -> R.string.ui_playlist_err_not_m3u
            else -> null
        }
        // The playlist moves and is read again only when the address both changed and passed the
        // checks.
        if (message == null && newUrl != url) {
            repository.playlistDao.changePlaylistUrl(url, newUrl)
            repository.refreshPlaylist(newUrl)
        }
        // Saving is cleared and the error set on every outcome, so the form never stays busy.
        saving.value = false
        error.value = message
        // On success onSaved gets the stored playlist at the new address, or at the old one if
        // nothing changed. On an error it is not called.
        if (message == null) repository.get(newUrl)?.let(onSaved)
    }
}

/**
 * Saves an edited Xtream account: every playlist of the account moves to the new server and login
 * once the server accepts it (PlaylistRepository.editXtreamConnection), else the form tells why not.
 */
fun saveXtreamConnection(
    onSaved: (Playlist) -> Unit, viewModel: ChannelHubViewModel, url: String, server: String, username: String,
    password: String, saving: MutableState<Boolean>, error: MutableState<Int?>,
) {
    val repository = viewModel.playlistRepository as PlaylistRepository
    viewModel.viewModelScope.launch {
        // editXtreamConnection decides the outcome; the result is only mapped to a message here.
        val result = repository.editXtreamConnection(url, server, username, password)
        saving.value = false
        // Any result other than SAVED, DUPLICATE or INVALID_LOGIN is shown as a failure to
        // connect.
        error.value = when (result) {
            PlaylistSaveResult.SAVED -> null
            PlaylistSaveResult.DUPLICATE -> R.string.ui_playlist_err_duplicate
            PlaylistSaveResult.INVALID_LOGIN -> R.string.ui_onb_err_login
            else -> R.string.ui_onb_err_cannot_connect
        }
        if (result == PlaylistSaveResult.SAVED) {
            // onSaved receives the first stored playlist that parses as Xtream with the trimmed
            // username.
            repository.getAll().firstOrNull { XtreamUrls.parse(it.url)?.username == username.trim() }?.let(onSaved)
        }
    }
}
