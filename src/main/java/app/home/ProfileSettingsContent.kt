/*
 * Builds the profile and settings screen: a rail of section rows beside a lazy list of the chosen
 * section's rows. A row can hand the whole screen to a full-screen page by storing a composable in
 * page. While a page is set it is drawn alone, and Back or its own close clears it. Settings
 * handles, the coroutine scope and the view models are created above that switch and passed into
 * the pages, so a write a page starts keeps running after the page closes. Playlists leave through
 * onSettings instead. The helpers below cover app settings, language switching, the debug toggle,
 * the profile and category editors, the photo upload, the entitlement gate, history clearing and
 * device sync.
 */
package app.home

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.text.TextStyle
import app.di.ConditionalActionCoroutine
import app.flow.SettingsViewModel
import app.pairing.PairingDetails
import app.pairing.PairingError
import app.pairing.PairingOutcome
import app.pairing.PairingWaitState
import app.startup.Category
import components.ConfirmDialog
import profile.ProfileConfirm
import profile.ProfileViewModel
import app.bear.EntitlementGate
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import app.paywall.PaywallQrCode
import app.playlist.ui.EpgSourcesScreen
import app.playlist.ui.ConnectivityCheck
import app.playlist.ui.PlaylistStatsViewModel
import app.playlist.ui.PollCompleted
import app.playlist.ui.PollFailed
import app.playlist.ui.StatsError
import app.playlist.ui.StatsReady
import app.theme2.ErrorColor
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.home3.CategorySelectionScreen
import app.home3.HomeCustomizeScreen
import app.home4.HomeSectionRepository
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import app.home3.CreateProfileScreen
import app.home3.ProfileEditor
import app.media2.ProfileType
import app.playlist.ui.ProfilesViewModel
import app.playlist.ui.profileListItems
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.os.LocaleListCompat
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.di.WhatsNewContent
import app.home3.LanguagePicker
import app.playlist.ui.SettingsSection
import app.settings.SettingKeys
import app.settings.SettingsState
import app.settings.rememberSetting
import app.theme2.BackgroundColor
import app.theme2.SecondaryColor
import app.theme2.SurfaceColor
import app.tools.DebugLog
import com.evvatra.brariren.tv.R
import theme.AccentColors
import ui.AccentColorPicker

/** The accent the settings store holds until one is picked (0xE50914, opaque when drawn). */
private const val DEFAULT_ACCENT = 15010068

/** The sections this screen shows, in rail order; playlists and the guide have screens of their own. */
private val SECTIONS = listOf(
    SettingsSection.Profiles, SettingsSection.Playlists, SettingsSection.EpgManagement, SettingsSection.CustomizeContent,
    SettingsSection.AppSettings, SettingsSection.About,
)

/**
 * The profile and settings screen: a rail of sections and the chosen section's content. With
 * [openCustomizeHome] it opens on the home customisation. [onProfiles] leaves for the profile
 * selector, [onRefreshKeyChange] tells the home screen that its sections changed.
 */
@Composable
fun ProfileSettingsContent(
    onBack: () -> Unit,
    onProfiles: () -> Unit,
    openCustomizeHome: Boolean,
    onRefreshKeyChange: () -> Unit,
    onSettings: () -> Unit,
    enabled: Boolean,
    onExit: () -> Unit,
    viewModel: ProfilesViewModel = hiltViewModel(),
    photoViewModel: PlaylistStatsViewModel = hiltViewModel(),
    proGate: EntitlementGate = rememberProGate(),
    historyViewModel: ProfileViewModel = hiltViewModel(),
    syncViewModel: SettingsViewModel = hiltViewModel(),
) {
    // rememberSaveable has no keys here. The start section follows openCustomizeHome only on first
    // composition and is kept across recreation, so later changes to openCustomizeHome don't move
    // it.
    var section by rememberSaveable {
        mutableStateOf(if (openCustomizeHome) SettingsSection.CustomizeContent else SettingsSection.Profiles)
    }
    // Held here, so a write started from a page outlives the page.
    val accent = rememberSetting(SettingKeys.ACCENT_COLOR, DEFAULT_ACCENT)
    // An empty tag means following the device; AppSettingsSection maps it to and from "system".
    val language = rememberSetting(SettingKeys.languageTag, "")
    // Read below with as Int casts, so the stored value must be an Int. 0 is used when nothing is
    // stored.
    val activeProfileId = rememberSetting(SettingKeys.ACTIVE_PROFILE_ID, 0)
    val profiles by viewModel.profiles.collectAsState()
    // Created above the page switch, so it stays alive while a page shows. It is cancelled only
    // when this screen leaves composition.
    val scope = rememberCoroutineScope()
    // A full-screen page opened from a section (a picker or an editor); null shows the sections.
    var page by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    // page is a delegated var, which can't be smart-cast, so the local copy is what gets
    // null-checked and called.
    val current = page
    if (current != null) {
        // While a page shows, the screen's own BackHandler below isn't composed, so Back only
        // closes the page.
        BackHandler { page = null }
        current()
        // The rail and the list leave composition here, so the list's scroll position starts over
        // when the page closes.
        return
    }
    BackHandler(onBack = onBack)
    val context = LocalContext.current
    // The rail is 240 dp wide, and the list takes the rest of the row through weight.
    Row(Modifier.fillMaxSize().background(BackgroundColor)) {
        Column(
            Modifier.width(240.dp).fillMaxHeight().background(Color(0xFF0A0A0A)).padding(vertical = 32.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // selected compares against section only. The Playlists and guide rows never become
            // section, so they are never shown as selected.
            SECTIONS.forEach { item ->
                SettingsRow(sectionTitle(item), null, selected = item == section) {
                    // The playlists and the guide sources are screens of their own.
                    when (item) {
                        SettingsSection.Playlists -> onSettings()
                        // hiltViewModel is resolved inside the page, from the same owner as this
                        // screen's view models, so reopening the page gets the same instance.
                        SettingsSection.EpgManagement -> page = { EpgSourcesScreen(hiltViewModel()) }
                        else -> section = item
                    }
                }
            }
        }
        LazyColumn(
            Modifier.weight(1f).fillMaxHeight().padding(horizontal = 48.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Text(sectionTitle(section), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            }
            // Playlists and EpgManagement never reach section; they fall under else.
            when (section) {
                SettingsSection.Profiles -> {
                    // Each profile row opens the editor page for that profile.
                    profileListItems(profiles, context) { profile ->
                        page = { ProfileEditorPage(viewModel, profile, scope) { page = null } }
                    }
                    item {
                        SettingsRow(stringResource(R.string.ui_profile_create_title), null) {
                            page = {
                                CreateProfileScreen(
                                    profiles.size,
                                    onCreate = { name, avatarId, isKid, audioLanguage, _, _, _ ->
                                        // The free tier allows one profile; past it the gate asks for the paywall instead.
                                        scope.launch {
                                            ConditionalActionCoroutine(1, proGate, {
                                                // By position: avatar, no PIN, the audio language, no adult PIN, not default.
                                                viewModel.createProfile(name, if (isKid) ProfileType.KID else ProfileType.ADULT, avatarId, null, audioLanguage, false, false)
                                            }).run()
                                            // The page closes once run returns, whether the
                                            // profile was created or the gate turned the request
                                            // away.
                                            page = null
                                        }
                                    },
                                    onBack = { page = null },
                                )
                            }
                        }
                    }
                    item {
                        SettingsRow(stringResource(R.string.settings_photo_from_phone), null) {
                            // activeProfileId is read as the page composes, and the upload targets
                            // that profile id.
                            page = { PhotoFromPhonePage(photoViewModel, activeProfileId.value as Int) { page = null } }
                        }
                    }
                    item { SettingsRow(stringResource(R.string.settings_switch_profile), null, onClick = onProfiles) }
                }
                // Both customize rows sit in one lazy item.
                SettingsSection.CustomizeContent -> item {
                    SettingsRow(stringResource(R.string.ui_profile_customize_home), null) {
                        // onRefreshKeyChange becomes the page's onSaved, called after a layout is
                        // written.
                        page = { HomeSectionsPage(viewModel, activeProfileId.value as Int, scope, onRefreshKeyChange) { page = null } }
                    }
                    SettingsRow(stringResource(R.string.ui_profile_customize_categories), null) {
                        page = { CategoriesPage(viewModel, activeProfileId.value as Int, scope) { page = null } }
                    }
                }
                SettingsSection.AppSettings -> item {
                    // open receives the setter of page, so a page passes null to return to the
                    // sections.
                    AppSettingsSection(accent, language) { page = it }
                    // When no profile matches the active id, null is passed and the clear request
                    // carries id 0.
                    ClearHistoryRow(historyViewModel, profiles.firstOrNull { it.id == activeProfileId.value as Int })
                    // The sync rows follow the history row inside the same item.
                    SyncRows(syncViewModel)
                }
                SettingsSection.About -> item { AboutSection() }
                else -> Unit
            }
        }
    }
}

/** Accent colour, language and what's new; each opens its own page through [open]. */
@Composable
private fun AppSettingsSection(accent: SettingsState, language: SettingsState, open: ((@Composable () -> Unit)?) -> Unit) {
    // The store keeps the colour itself; the picker works on the palette's ids.
    val accentId = AccentColors.all.firstOrNull { it.color.toArgb() == ((accent.value as Int) or 0xFF000000.toInt()) }?.id ?: -1
    // Kept in remember, so an open dialog is forgotten when the section leaves composition.
    var whatsNew by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // accentId comes from matching the stored int, forced opaque, against the palette. For
        // example, a stored 0x00123456 compares as 0xFF123456, and no match gives -1.
        SettingsRow(stringResource(R.string.ui_appearance_accent_color), null) {
            open {
                Box(Modifier.fillMaxSize().background(BackgroundColor).padding(48.dp)) {
                    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
                        Text(stringResource(R.string.ui_appearance_choose_accent), color = Color.White, fontSize = 24.sp)
                        // The second argument writes the picked colour's ARGB int to the store.
                        // The third calls open(null), which returns to the sections.
                        AccentColorPicker(accentId, { accent.value = it.color.toArgb() }, { open(null) })
                    }
                }
            }
        }
        // Read during composition, since onSelect below is a plain callback that can't read
        // LocalContext.
        val context = LocalContext.current
        // The store's "" (follow the device) is shown as "system", so the label and the picker
        // find that entry.
        val languageTag = (language.value as String).ifEmpty { "system" }
        // No value is shown when the tag isn't in LanguagePicker.LANGUAGES.
        SettingsRow(stringResource(R.string.ui_title_language), LanguagePicker.LANGUAGES.firstOrNull { it.tag == languageTag }?.displayName) {
            open {
                Box(Modifier.fillMaxSize().background(BackgroundColor)) {
                    // onSelect stores and applies the tag but leaves the page open; only onDismiss
                    // closes it. Picking "system" stores "".
                    LanguagePicker.LanguageSettingsContent(
                        onDismiss = { open(null) },
                        onSelect = { tag ->
                            language.value = if (tag == "system") "" else tag
                            applyLanguage(context, tag)
                        },
                        initialTag = languageTag,
                    )
                }
            }
        }
        SettingsRow(stringResource(R.string.settings_whats_new), null) { whatsNew = true }
    }
    if (whatsNew) {
        Dialog(onDismissRequest = { whatsNew = false }) {
            // The FocusRequester is created inside the dialog's content and kept for as long as
            // the dialog shows.
            WhatsNewContent(onConfirm = { whatsNew = false }, okFocusRequester = remember { FocusRequester() }, isTV = true)
        }
    }
}

/** Makes the app follow [tag], or the device again for "system". */
internal fun applyLanguage(context: Context, tag: String) {
    // An empty list clears the app's own locales, so the device's language applies again.
    val locales = if (tag == "system") LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(tag)
    // From API 33 the platform LocaleManager holds the app's locales; on earlier versions
    // AppCompatDelegate stores and applies them.
    if (Build.VERSION.SDK_INT >= 33) {
        // The compat list passes through its tag string, and an empty list gives an empty
        // LocaleList. If the service is null, nothing changes.
        context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList.forLanguageTags(locales.toLanguageTags())
    } else {
        AppCompatDelegate.setApplicationLocales(locales)
    }
}

/** The version; seven presses in a row switch the debug log on or off. */
@Composable
private fun AboutSection() {
    val context = LocalContext.current
    // Read once per composition of the section. A null versionName shows as an empty version.
    val version = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    var presses by remember { mutableIntStateOf(0) }
    SettingsRow(stringResource(R.string.settings_version, version), null) {
        // presses has no timeout and resets only when this row leaves composition. The seventh
        // press toggles the log and returns the count to 0, so the fourteenth press toggles it
        // back.
        presses++
        if (presses >= 7) {
            DebugLog.setEnabled(!(DebugLog.enabledFlow.value as Boolean))
            presses = 0
        }
    }
}

/** One focusable row of the settings: a title and, when given, its current value. */
@Composable
internal fun SettingsRow(title: String, value: String?, selected: Boolean = false, onClick: () -> Unit) {
    // selected only changes the unfocused container. A focused row is always white with black
    // content.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) SurfaceColor else Color.Transparent,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black,
        ),
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, modifier = Modifier.weight(1f), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // The value sits at the right end, after the title has taken the remaining width.
            if (value != null) Text(value, color = SecondaryColor, fontSize = 14.sp)
        }
    }
}

/**
 * AppSettings, and any other section not listed, falls to the generic settings title.
 */
@Composable
private fun sectionTitle(section: SettingsSection): String = stringResource(
    when (section) {
        SettingsSection.Profiles -> R.string.settings_section_profiles
        SettingsSection.CustomizeContent -> R.string.ui_customize
        SettingsSection.Playlists -> R.string.feat_playlist_mgmt_your_playlists
        SettingsSection.EpgManagement -> R.string.feat_playlist_mgmt_sources
        SettingsSection.About -> R.string.settings_section_about
        else -> R.string.ui_destination_settings
    },
)

/** The editor of [profile]; a save keeps the photo the profile has by then. */
@Composable
private fun ProfileEditorPage(viewModel: ProfilesViewModel, profile: Profile, scope: CoroutineScope, close: () -> Unit) {
    // Saving and deleting both launch on the screen's scope and close the page at once without
    // waiting, so the write finishes after the page is gone. Saving goes through updatePhotoHash
    // with the PIN choices copied in.
    ProfileEditor(
        profile, viewModel.profileRepository, viewModel.dataStore, viewModel.avatarRepository, viewModel.preferencesStore,
        onSave = { edited, requirePinForAdult, pin ->
            scope.launch { viewModel.profileRepository.updatePhotoHash(edited.copy(requirePinForAdult = requirePinForAdult, pin = pin)) }
            close()
        },
        onBack = close,
        onDelete = {
            scope.launch { viewModel.profileRepository.deleteProfile(profile) }
            close()
        },
    )
}

/**
 * The categories of each playlist, to pick the ones the profile [profileId] sees; the picks are
 * saved per playlist.
 */
@Composable
private fun CategoriesPage(viewModel: ProfilesViewModel, profileId: Int, scope: CoroutineScope, close: () -> Unit) {
    // The playlists are loaded once per opening of the page and stay null until then.
    val playlists by produceState<List<Playlist>?>(null) { value = viewModel.preferencesStore.getAll() }
    // Rerun when playlists arrives; while playlists is still null the result stays null. If two
    // playlists share a title, only the last one is kept in the map.
    val groups by produceState<Map<String, Map<String, Int>>?>(null, playlists) {
        // Keyed by title for the screen's chips; groupNames turns each back into the playlist URL
        // the picks are saved under.
        value = playlists?.associate { it.title to viewModel.avatarRepository.fetchChannels(it.url) }
    }
    // Each name is stripped of its type, so "LIVE:News" and "VOD:News" become one entry.
    val selected by produceState<Set<String>?>(null) {
        // Stored keys carry their type ("LIVE:News"); the screen works on the names.
        value = viewModel.profileRepository.getSelectedCategories(profileId).first().map { it.substringAfter(':') }.toSet()
    }
    // Nothing is drawn until both the groups and the selections have loaded.
    val loaded = groups ?: return
    val existing = selected ?: return
    // allCategories merges every playlist's map, and for a name found in two playlists the later
    // value wins. For example, News→3 followed by News→5 gives News→5.
    CategorySelectionScreen(
        allCategories = loaded.values.fold(emptyMap()) { all, categories -> all + categories },
        groups = loaded,
        groupNames = playlists.orEmpty().associate { it.title to it.url },
        // A profile that never chose sees every category: they open ticked.
        existingSelections = existing.ifEmpty { loaded.values.flatMap { it.keys }.toSet() },
        onSave = { picked -> scope.launch { viewModel.profileRepository.saveSelectedCategoriesPerPlaylist(profileId.toLong(), picked) } },
        onBack = close,
    )
}

/**
 * The home sections of the profile [profileId] (the layout the home screen shows, made for it if it
 * has none yet), reordered and shown or hidden; a saved layout replaces the stored one, and the home
 * screen is told to load again.
 */
@Composable
private fun HomeSectionsPage(viewModel: ProfilesViewModel, profileId: Int, scope: CoroutineScope, onSaved: () -> Unit, close: () -> Unit) {
    // The graph builds the home repository as the section repository.
    val sections = viewModel.sessionRepository as HomeSectionRepository
    // Loaded once per opening of the page, and nothing is drawn until it arrives.
    val layout by produceState<List<ProfileHomeSectionPreference>?>(null) { value = sections.ensureHomeLayout(profileId.toLong()) }
    // Saving writes first and calls onSaved after, within one coroutine, so the home screen
    // reloads only once the new layout is stored. The page stays open after saving.
    HomeCustomizeScreen(
        sections = layout ?: return,
        onSave = { changed -> scope.launch { sections.replaceHomeLayout(profileId.toLong(), changed); onSaved() } },
        onBack = close,
    )
}

/**
 * A photo for the profile [profileId] sent from a phone: the QR of an upload the backend opens,
 * polled until the photo is in; the photo can be removed again.
 */
@Composable
private fun PhotoFromPhonePage(viewModel: PlaylistStatsViewModel, profileId: Int, close: () -> Unit) {
    // A new upload replaces one still polling, so at most one runs.
    fun start(kind: Int) {
        // The job is stored on the view model, so a job started earlier, even by a closed page, is
        // cancelled here.
        viewModel.refreshJob?.cancel()
        // Launched in viewModelScope, so the upload and its polling outlive this page.
        viewModel.refreshJob = viewModel.viewModelScope.launch { ConnectivityCheck(viewModel, profileId, kind).run() }
    }
    // Starts once per opening of the page, with kind 1, and again if profileId changes.
    LaunchedEffect(profileId) { start(1) }
    val upload by viewModel.statsFlow.collectAsState()
    val poll by viewModel.statsState.collectAsState()
    Column(
        Modifier.fillMaxSize().background(BackgroundColor).padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.settings_photo_from_phone), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        // A finished or failed poll takes precedence. The QR and code are shown only while polling
        // hasn't ended.
        when (val state = poll) {
            PollCompleted -> Text(stringResource(R.string.settings_photo_done), color = Color.White, fontSize = 18.sp)
            is PollFailed -> Text(stringResource(R.string.settings_photo_failed, state.reason.name), color = ErrorColor, fontSize = 18.sp)
            else -> when (val asked = upload) {
                is StatsReady -> {
                    Text(stringResource(R.string.settings_photo_scan), color = SecondaryColor, fontSize = 16.sp)
                    // The QR holds the upload URL, and the code under it belongs to the same
                    // ticket.
                    PaywallQrCode.QrCode(480, Modifier.size(240.dp), asked.ticket.uploadUrl)
                    Text(asked.ticket.code, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                }
                is StatsError -> Text(stringResource(R.string.settings_photo_failed, asked.reason.name), color = ErrorColor, fontSize = 18.sp)
                else -> Text(stringResource(R.string.ui_loading), color = SecondaryColor, fontSize = 16.sp)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Remove restarts through start with kind 0, which cancels any upload still polling.
            TvButton({ start(0) }, style = ButtonStyle.Secondary, text = stringResource(R.string.settings_photo_remove))
            TvButton(close, text = stringResource(R.string.ui_action_close))
        }
    }
}

/** The app-wide entitlement gate, as the application's graph hands it out. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProfilesEntryPoint {
    fun getProGate(): EntitlementGate
}

@Composable
internal fun rememberProGate(): EntitlementGate {
    // The application context is the key, so the gate is looked up once and kept.
    val context = LocalContext.current.applicationContext
    // EntryPointAccessors reads the gate from the singleton graph that ProfilesEntryPoint is
    // installed in.
    return remember(context) { EntryPointAccessors.fromApplication(context, ProfilesEntryPoint::class.java).getProGate() }
}

/**
 * Clears the watch history after a confirm; what it reached (this device, or every linked one)
 * shows under the row.
 */
@Composable
private fun ClearHistoryRow(viewModel: ProfileViewModel, profile: Profile?) {
    val pending by viewModel.profile.collectAsState()
    val cleared by viewModel.cleared.collectAsState()
    Column(Modifier.padding(top = 12.dp)) {
        SettingsRow(stringResource(R.string.ui_clear_history), null) {
            // The request carries the profile's id, or 0 when there is no profile. The dialog
            // below shows while the request is pending.
            viewModel.request(ProfileConfirm(profile?.id?.toLong() ?: 0L, false, profile?.name.orEmpty()))
        }
        // cleared stays null until a clear reports how far it reached, and each scope picks its
        // own line.
        cleared?.let { scope ->
            Text(
                stringResource(
                    when (scope) {
                        Category.THIS_DEVICE -> R.string.settings_history_cleared_here
                        Category.EVERYWHERE -> R.string.settings_history_cleared_everywhere
                        Category.EVERYWHERE_LATER -> R.string.settings_history_cleared_later
                    },
                ),
                modifier = Modifier.padding(start = 20.dp, top = 8.dp), color = SecondaryColor, fontSize = 14.sp,
            )
        }
    }
    if (pending != null) {
        // The dialog shows as long as pending is non-null; confirm and dismiss both go to the view
        // model.
        ConfirmDialog(
            title = stringResource(R.string.ui_clear_history),
            message = stringResource(R.string.settings_clear_history_question),
            confirmText = stringResource(R.string.ui_clear_history),
            dismissText = stringResource(R.string.ui_action_cancel),
            onConfirm = viewModel::confirm,
            onDismiss = viewModel::dismiss,
        )
    }
}

/**
 * Cross-device sync, as SyncMenu offers it for each pairing state: linked (sync now, add a device,
 * unlink), a pairing under way (its code and QR, or the device that joined to accept), or none
 * (add a device, or join another's by its code).
 */
@Composable
private fun SyncRows(viewModel: SettingsViewModel) {
    val state by viewModel.configFlow.collectAsState()
    // The typed code lives only in remember, so it is lost when the section leaves composition.
    var code by remember { mutableStateOf("") }
    Column(Modifier.padding(top = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.settings_sync_title), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // A message has a line of its own, above the controls.
        (state as? PairingError)?.let { Text(stringResource(R.string.settings_sync_error, it.reason.toString()), color = ErrorColor, fontSize = 14.sp) }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A PairingError falls to else, so the error line sits above the add and join
            // controls.
            when (val pairing = state) {
                is PairingOutcome.Linked -> {
                    Text(stringResource(R.string.settings_sync_linked), color = SecondaryColor, fontSize = 16.sp)
                    TvButton(viewModel::syncNow, text = stringResource(R.string.sync_now))
                    TvButton(viewModel::addDevice, style = ButtonStyle.Secondary, text = stringResource(R.string.sync_add_device))
                    TvButton(viewModel::unlink, style = ButtonStyle.Secondary, text = stringResource(R.string.sync_unlink))
                }
                is PairingDetails -> if (pairing.stage == PairingWaitState.CONFIRM_PEER) {
                    // CONFIRM_PEER names the device that joined, and the two buttons send
                    // answer(true) and answer(false).
                    Text(stringResource(R.string.settings_sync_peer, pairing.peerName.orEmpty()), color = Color.White, fontSize = 16.sp)
                    TvButton({ viewModel.answer(true) }, text = stringResource(R.string.sync_link))
                    TvButton({ viewModel.answer(false) }, style = ButtonStyle.Secondary, text = stringResource(R.string.sync_cancel))
                } else {
                    // The code stands at the foot of the list: brought into view as it shows, whole on a TV's screen.
                    val qrInView = remember { BringIntoViewRequester() }
                    // No QR is drawn while linkUrl is null, but the code line below shows either
                    // way.
                    pairing.linkUrl?.let {
                        PaywallQrCode.QrCode(320, Modifier.size(160.dp).bringIntoViewRequester(qrInView), it)
                        // Keyed by the link, so a new link brings the QR into view again.
                        LaunchedEffect(it) { qrInView.bringIntoView() }
                    }
                    // A null code shows as an empty code in the string.
                    Text(stringResource(R.string.settings_sync_code, pairing.code.orEmpty()), color = Color.White, fontSize = 20.sp)
                    TvButton(viewModel::cancel, style = ButtonStyle.Secondary, text = stringResource(R.string.sync_cancel))
                }
                else -> {
                    // With no pairing, this device can start one with addDevice or join another
                    // device's pairing using the code typed in the field.
                    TvButton(viewModel::addDevice, text = stringResource(R.string.sync_add_device))
                    Box(Modifier.width(200.dp).background(SurfaceColor, RoundedCornerShape(8.dp)).padding(12.dp)) {
                        BasicTextField(code, { code = it }, singleLine = true, textStyle = TextStyle(color = Color.White, fontSize = 16.sp))
                        if (code.isEmpty()) Text(stringResource(R.string.settings_sync_code_hint), color = SecondaryColor, fontSize = 16.sp)
                    }
                    // Sends the code exactly as typed.
                    TvButton({ viewModel.link(code) }, style = ButtonStyle.Secondary, text = stringResource(R.string.sync_link))
                }
            }
        }
    }
}
