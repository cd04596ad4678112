/*
 * A Hilt view model for the playlist and guide-source screens. It turns repository, DAO, DataStore
 * and WorkManager flows into StateFlows, most of them kept alive only while subscribed plus a
 * five-second grace period. It also holds Compose input fields for adding a playlist and runs add,
 * rename, remove, refresh and clear actions in viewModelScope. Construction starts two jobs: one
 * loads the channel coverage range and per-source counts, the other refetches guide sources that
 * are due. Refresh outcomes gather in refreshStatusMap, keyed by source URL. Coverage and counts
 * are reloaded through recalculateExpiredFlags once an import ends.
 */
package app.epg2

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.bear.BearCore
import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.epg3.EpgSourceStats
import app.playlist.PlaylistRepository
import com.evvatra.brariren.data.worker.SubscriptionWorker
import epg2.EpgCount
import epg2.ProgrammeRepositoryImpl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.epg3.ProgrammeRepository
import app.media2.PlaylistSource
import app.pairing.PairingRepository
import app.playlist3.PlaylistRepositoryCalls
import app.profiles.relatedProfiles
import app.settings.SettingKeys
import app.settings.settingsFlow
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.dao.MovieListDao
import com.evvatra.brariren.data.database.dao.PinnedChannelDao
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
import com.evvatra.brariren.data.database.dao.ProgrammeDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.dao.WatchHistoryDao
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.service.EpisodeMarker
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.protocol.User
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ChannelHubViewModel @Inject constructor(
    internal val playlistRepository: PlaylistRepositoryCalls,
    private val channelRepository: ChannelQueries,
    private val continueWatchingDao: ContinueWatchingDao,
    private val favoriteDao: FavoriteDao,
    private val watchHistoryDao: WatchHistoryDao,
    private val pinnedChannelDao: PinnedChannelDao,
    private val movieListDao: MovieListDao,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val profileHomeSectionPreferenceDao: ProfileHomeSectionPreferenceDao,
    private val profileCategoryPreferenceDao: ProfileCategoryPreferenceDao,
    private val programmeDao: ProgrammeDao,
    private val tmdbCacheDao: TmdbCacheDao,
    internal val workManager: WorkManager,
    private val preferencesRepository: DataStore<Preferences>,
    private val epgRefreshService: EpisodeMarker,
    syncRepository: BearCore,
    internal val remoteApi: ProgrammeRepository,
    private val profileDao: ProfileDao,
    private val sessionStore: PairingRepository,
    bearCore: BearCore,
) : ViewModel() {

    // --- Observable state for the playlist selector ---
    val currentPlaylistState = playlistRepository.observePlaylists()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<Playlist>())

    /**
     * Keeps only the ids of the hidden channels and holds an empty list until the repository first
     * emits.
     */
    private val hiddenChannels = channelRepository.observeHiddenChannels()
        .map { channels -> channels.map { it.id } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Drops null entries from the counts list, doing the mapping on the Default dispatcher.
     */
    private val playlistCountsSummary = playlistRepository.observePlaylistCounts()
        .map { counts -> counts.filterNotNull() }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Holds source URLs. The alias on the next line is the same MutableStateFlow object, not a
     * read-only view, so holders of either name can write to it.
     */
    internal val loadingState = MutableStateFlow<Set<String>>(emptySet())
    val loadingStateAlias = loadingState

    /**
     * Exposes the raw counts list, nulls included, unlike playlistCountsSummary.
     */
    val hasErrorState = playlistRepository.observePlaylistCounts()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val epgSourcesState = playlistRepository.observeAllEpgs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Holds SettingKeys.PROFILE and starts eagerly, so its value is current even with no
     * collector. use24HourClock looks this id up among the profiles and falls back to true when
     * none matches.
     */
    private val channelNumberState = preferencesRepository.settingsFlow(SettingKeys.PROFILE)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    /**
     * Recomputes isSingleProfile on each PROFILE change. mapLatest cancels a check still running
     * when a newer value arrives.
     */
    val sortOrderState = channelNumberState.mapLatest { isSingleProfile() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)
    /**
     * Holds SettingKeys.ACCENT_COLOR, using the default given here until DataStore emits.
     */
    private val selectedProfileState = preferencesRepository.settingsFlow(SettingKeys.ACCENT_COLOR)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 15010068)
    /** The accent colour setting, as MainActivity draws the theme with it. */
    val accentColor: StateFlow<Int> = selectedProfileState
    val playlistUrlState = preferencesRepository.settingsFlow(SettingKeys.PLAYLIST_URL)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")

    /**
     * Converts the running and enqueued work list through RefreshScope.fromWorkInfos on the
     * Default dispatcher, starting from RefreshScope.BOTH.
     */
    private val activeRefreshScope = workManager
        .getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))
        .mapLatest { workInfos -> RefreshScope.fromWorkInfos(workInfos) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RefreshScope.BOTH)

    // --- Input state for adding a playlist ---
    var playlistName by mutableStateOf("")
    /**
     * These fields are Compose snapshot state, so composables that read them recompose on each
     * change.
     */
    var playlistUrl by mutableStateOf("")
    /**
     * Uri.EMPTY is the starting value, before any file is chosen.
     */
    var playlistFileUri by mutableStateOf<Uri>(Uri.EMPTY)
    var useLocalFile by mutableStateOf(false)
    var xtreamServer by mutableStateOf("")
    var xtreamUsername by mutableStateOf("")
    var xtreamPassword by mutableStateOf("")
    var epgUrl by mutableStateOf("")
    var playlistSource by mutableStateOf(PlaylistSource.M3U)

    private val autoplayState = preferencesRepository.settingsFlow(SettingKeys.AUTOPLAY)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val sortModeState = preferencesRepository.settingsFlow(SettingKeys.SORT_MODE)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    private val showHiddenState = preferencesRepository.settingsFlow(SettingKeys.SHOW_HIDDEN)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * This is separate from hiddenChannels, which comes from the repository; the alias is the same
     * mutable object.
     */
    private val hiddenChannelsState = MutableStateFlow<Set<String>>(emptySet())
    val hiddenChannelsAlias = hiddenChannelsState

    /**
     * clearAndRefetch sets this back to null.
     */
    private val selectedCategoryState = MutableStateFlow<String?>(null)
    val selectedCategoryAlias = selectedCategoryState

    /**
     * Starts as null, which differs from an empty set.
     */
    private val pinnedState = MutableStateFlow<Set<String>?>(null)
    val pinnedAlias = pinnedState

    private val lastChannelState = MutableStateFlow<String?>(null)
    val lastChannelAlias = lastChannelState

    /**
     * Keyed by source URL. addRefreshStatus writes it and clearAndRefetch empties it.
     * refreshStatusAlias, refreshStates and providerRefreshStates all expose this same flow.
     */
    private val refreshStatusMap = MutableStateFlow<Map<String, EpgSourceRefreshStatus>>(emptyMap())
    val refreshStatusAlias = refreshStatusMap

    /**
     * epgCoverage maps a range of (150, 200) to (150, 200, 75). An end of 0, as in this starting
     * value, gives null, so it never divides by zero.
     */
    internal val channelRangeState = MutableStateFlow(ChannelRange(0, 0))

    /**
     * Re-emits the current range whenever the refresh statuses, the range or the sort order
     * change. The other two values only trigger the emission.
     */
    val visibleChannelsState = combine(refreshStatusAlias, channelRangeState, sortOrderState) { _, channelRange, _ ->
        channelRange
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Exposes only the range's end, and is null until subscribed.
     */
    val visibleCountState = channelRangeState
        .map { it.end }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Maps each source URL to the count object from getEpgUrlCounts. sourceStats casts every value
     * to EpgCount.
     */
    private val profileState = MutableStateFlow<Map<String, Any>>(emptyMap())
    val profileStateAlias = profileState

    /**
     * Loads the range and then the counts in order on IO. Each step catches its own failure, so a
     * failed range load still lets the counts load.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            loadChannelRange()
            loadProfileState()
        }
    }

    // At start, the guide sources whose refresh interval has passed are fetched again.
    init {
        // Uses the wall clock at construction as the refresh time.
        viewModelScope.launch { refreshDueEpgSources(System.currentTimeMillis()) }
    }

    /**
     * Fetches again, in the background, the guide sources not refreshed within the EPG refresh
     * interval (in hours; 0 turns it off), and marks them refreshed at [now].
     */
    internal suspend fun refreshDueEpgSources(now: Long) {
        // An unset interval counts as 24 hours.
        val hours = preferencesRepository.data.first()[SettingKeys.EPG_REFRESH_INTERVAL_HOURS] ?: 24
        // Zero or a negative interval turns automatic refresh off.
        if (hours <= 0) return
        // With 24 hours, a source is due once 86,400,000 ms have passed since lastRefreshed. The
        // Long literal keeps the product from overflowing Int.
        val due = playlistRepository.getAll()
            .filter { it.source == PlaylistSource.EPG && !it.isDeleted && now - it.lastRefreshed >= hours * 3_600_000L }
        refreshPlaylistEpgs(due, this, now)
        // Enqueues one subscription work per due source with false, whereas addEpgUrl passes true.
        due.forEach { SubscriptionWorker.subscribeEpg(workManager, it.url, false) }
    }

    /**
     * Integer division truncates: 1,500 gives "1k", 12,345 gives "12k" and 999 stays "999".
     */
    internal fun formatCount(count: Int): String =
        if (count >= 1_000) "${count / 1_000}k" else count.toString()

    // Xtream playlists on the same server and account count as siblings; otherwise the
    // playlist with this url (or one whose url contains it or is contained in it) is returned.
    private suspend fun findSiblingPlaylists(url: String): List<Playlist> {
        // Keeps the Xtream parse unless the stored playlist for this URL is M3U. A URL with no
        // stored playlist also takes the Xtream path when it parses.
        val credentials = XtreamUrls.parse(url)
            ?.takeIf { playlistRepository.get(url)?.source != PlaylistSource.M3U }
        if (credentials != null) {
            // Matches on basicUrl and username only. Every Xtream playlist of that account is
            // returned, whatever its password or type.
            return playlistRepository.getAll().filter { playlist ->
                if (playlist.source == PlaylistSource.XTREAM) {
                    val other = XtreamUrls.parse(playlist.url)
                    other != null && other.basicUrl == credentials.basicUrl && other.username == credentials.username
                } else {
                    false
                }
            }
        }
        val playlists = playlistRepository.getAll()
        Timber.d("LMD-DEBUG [SIBLINGS] ${playlists.size} playlists: ${playlists.map { it.url.take(50) }}")
        // An exact URL match wins; the containment match applies only when there is none.
        val exactMatch = playlists.firstOrNull { it.url == url }
        if (exactMatch == null) {
            Timber.w("LMD-DEBUG [SIBLINGS] No exact match")
            val fuzzyMatch = playlists.firstOrNull { url.contains(it.url) || it.url.contains(url) }
            if (fuzzyMatch != null) {
                Timber.d("LMD-DEBUG [SIBLINGS] Fuzzy match: " + fuzzyMatch.url.take(60))
                return listOf(fuzzyMatch)
            }
        }
        // Returns an empty list when nothing matches, so removePlaylist then deletes nothing.
        return listOfNotNull(exactMatch)
    }

    private suspend fun loadChannelRange() {
        try {
            // The result is destructured into the start and end of the range.
            val (start, end) = remoteApi.countLiveChannelsWithEpg()
            channelRangeState.value = ChannelRange(start, end)
        } catch (e: Exception) {
            // The previous range is kept when loading fails.
        }
    }

    private suspend fun loadProfileState() {
        try {
            profileState.value = remoteApi.getEpgUrlCounts()
        } catch (e: Exception) {
            // The previous state is kept when loading fails.
        }
    }

    /**
     * Deletes the playlists one after another on IO. An exception ends the loop, so later
     * playlists stay.
     */
    private suspend fun deletePlaylists(playlists: List<Playlist>) = withContext(Dispatchers.IO) {
        playlists.forEach { playlistRepository.hardDeletePlaylist(it.url) }
    }

    /**
     * Builds a new map on every write so the StateFlow sees an unequal value and emits. The first
     * entry goes into an immutable singleton map, and later writes copy into a LinkedHashMap that
     * keeps insertion order.
     */
    private fun addRefreshStatus(key: String, status: EpgSourceRefreshStatus) {
        val current = refreshStatusMap.value
        refreshStatusMap.value = if (current.isEmpty()) {
            java.util.Collections.singletonMap(key, status)
        } else {
            LinkedHashMap(current).apply { this[key] = status }
        }
    }

    // Returns the last live channel of the current profile when autoplay is on and the channel still exists.
    suspend fun getLastLiveChannelId(): Int? {
        val preferences = preferencesRepository.data.first()
        // An unset autoplay counts as off.
        if (preferences[SettingKeys.AUTOPLAY] != true) return null
        val profileId = preferences[SettingKeys.PROFILE] ?: 0
        // The key is per profile; profile 3 reads "last-live-channel-3". A missing key gives null.
        val channelId = preferences[intPreferencesKey("last-live-channel-$profileId")] ?: return null
        // Needs the injected ChannelQueries to be a ChannelRepository. An id whose channel no
        // longer exists gives null.
        return if ((channelRepository as ChannelRepository).getChannelById(channelId) != null) channelId else null
    }

    /**
     * Returns the ACCENT_COLOR flow, the same one as accentColor.
     */
    fun getSelectedProfileFlow(): StateFlow<Int> = selectedProfileState

    fun getShowHiddenFlow(): StateFlow<Boolean> = showHiddenState

    fun getAutoplayFlow(): StateFlow<Boolean> = autoplayState

    /**
     * Returns the flow holding the PROFILE setting.
     */
    fun getChannelNumberFlow(): StateFlow<Int> = channelNumberState

    fun getSortModeFlow(): StateFlow<Int> = sortModeState

    suspend fun isSingleProfile(): Boolean {
        val currentSelected = preferencesRepository.data.first()[SettingKeys.PROFILE] ?: 0
        val profiles = profileDao.observeAll().first()
        // With no profiles, or with the selected id missing from them, the answer is false.
        if (profiles.isEmpty()) return false
        if (profiles.none { it.id == currentSelected }) return false
        // Otherwise the answer is true only when relatedProfiles returns a non-empty list for
        // every profile.
        return profiles.firstOrNull { relatedProfiles(it, profiles).isEmpty() } == null
    }

    fun selectPlaylist(url: String) {
        viewModelScope.launch {
            playlistRepository.selectPlaylist(url)
        }
    }

    /**
     * Writes ACTIVE_PROFILE_ID, while the flows here read SettingKeys.PROFILE. The write is
     * launched, so the Sentry update below runs before it completes.
     */
    fun switchProfile(profileId: Int) {
        viewModelScope.launch {
            preferencesRepository.edit { it[SettingKeys.ACTIVE_PROFILE_ID] = profileId }
        }
        // Sentry is touched only when it is enabled.
        if (Sentry.isEnabled()) {
            // Update Sentry user context with the new profile ID.
            Sentry.setUser(User().apply {
                id = profileId.toString()
            })
            Sentry.addBreadcrumb(Breadcrumb().apply {
                category = "profile"
                message = "Switched to profile $profileId"
                level = SentryLevel.INFO
            })
        }
    }

    fun removePlaylist(url: String) {
        viewModelScope.launch {
            // Removes all siblings, so deleting one Xtream playlist also removes every playlist of
            // the same server and user.
            deletePlaylists(findSiblingPlaylists(url))
        }
    }

    fun renamePlaylist(url: String, name: String) {
        viewModelScope.launch {
            playlistRepository.renamePlaylist(url, name)
        }
    }

    // --- EPG sources: the settings section (EpgSettingsSection) and its update button ---

    /** The guide sources the user added: playlists of the EPG type. */
    val epgPlaylists: StateFlow<List<Playlist>> = currentPlaylistState
        .map { playlists -> playlists.filter { it.source == PlaylistSource.EPG && !it.isDeleted } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val playlists: StateFlow<List<Playlist>> get() = currentPlaylistState

    /** The sources being refreshed now, by url. */
    val refreshingUrls: StateFlow<Set<String>> get() = loadingState

    /** The outcome of each source's last refresh by url, for the user's sources and the providers' guides alike. */
    val refreshStates: StateFlow<Map<String, EpgSourceRefreshStatus>> get() = refreshStatusMap
    /**
     * This is the same flow as refreshStates.
     */
    val providerRefreshStates: StateFlow<Map<String, EpgSourceRefreshStatus>> get() = refreshStatusMap

    /** The progress and outcome of the last refresh. */
    internal val refreshState = MutableStateFlow<EpgRefreshState?>(null)
    val refreshResult: StateFlow<EpgRefreshState?> get() = refreshState

    /** The counts of each source by url, as getEpgUrlCounts gives them. */
    internal val sourceStats: StateFlow<Map<String, EpgSourceStats>> = profileState
        .map { counts -> counts.mapValues { (_, count) -> (count as EpgCount).let { EpgSourceStats(it.total, it.channelCount, it.matchedCount, it.unmatchedCount) } } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    /**
     * sourceStats is eager, and every value in profileState must be an EpgCount for its cast to
     * succeed.
     */
    val epgStats: StateFlow<Map<String, EpgSourceStats>> get() = sourceStats

    /** Live channels with a programme now, live channels with an EPG id, and the share in percent; null until known. */
    val epgCoverage: StateFlow<Triple<Int, Int, Int>?> = channelRangeState
        .map { if (it.end > 0) Triple(it.start, it.end, it.start * 100 / it.end) else null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** The clock of the active profile. */
    val use24HourClock: StateFlow<Boolean> = combine(channelNumberState, profileDao.observeAll()) { id, profiles ->
        profiles.firstOrNull { it.id == id }?.use24hTime ?: true
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    internal suspend fun countProgrammes(): Int = remoteApi.countProgrammes()

    internal suspend fun findPlaylist(url: String): Playlist? = playlistRepository.get(url)

    internal fun updateSourceStatus(sourceId: String, status: EpgSourceRefreshStatus) = addRefreshStatus(sourceId, status)

    /** Reloads the coverage and the counts of each source once a refresh has settled. */
    internal suspend fun recalculateExpiredFlags() {
        // The range is reloaded first, then the counts, each keeping its old value on failure.
        loadChannelRange()
        loadProfileState()
    }

    /** Adds a guide source; onResult gets null once it is added, else the error text to show. */
    fun addEpgSource(url: String, onResult: (Int?) -> Unit) {
        // Only the result's messageRes reaches the caller.
        viewModelScope.launch { addEpgUrl(url) { result -> onResult(result.messageRes) } }
    }

    internal suspend fun addEpgUrl(url: String, onResult: (EpgAddResult) -> Unit) {
        // Needs the injected repository to be a PlaylistRepository.
        val repository = playlistRepository as PlaylistRepository
        val isHttp = url.startsWith("http://", true) || url.startsWith("https://", true)
        if (!isHttp || url.any { it.isWhitespace() }) {
          onResult(EpgAddResult.INVALID_LINK)
          return
        }
        // Compares exact URLs against every row getAll returns, and rows flagged isDeleted are not
        // excluded here.
        if (repository.getAll().any { it.url == url }) {
          onResult(EpgAddResult.DUPLICATE)
          return
        }
        // The format check runs on the Default dispatcher.
        val isGuide = withContext(Dispatchers.Default) { repository.looksLikeEpg(url) }
        if (!isGuide) {
          onResult(EpgAddResult.NOT_A_GUIDE)
          return
        }
        // Success is reported before the playlist row is created.
        onResult(EpgAddResult.ADDED)
        // Name the source after the host, skipping leading numeric labels and keeping the last two labels.
        val host = try {
          var name = url.substringAfter("://", url).substringBefore(":").substringBefore("/")
          val labels = name.split(".").dropWhile { part -> part.all { it.isDigit() } }
          if (labels.size >= 2) {
            name = labels.takeLast(2).joinToString(".")
          }
          name
        } catch (e: Exception) {
          null
        }
        // Falls back to a fixed name when the host step threw.
        repository.createPlaylist(host ?: "EPG Source", url)
        // Attaches the new guide URL to all playlists.
        repository.playlistDao.addEpgUrlToAllPlaylists(url)
        // The returned work id is what the job below waits on.
        val work = SubscriptionWorker.subscribeEpg(workManager, url, true)
        // The counts of each source are loaded again once its import has ended, as after a refresh.
        viewModelScope.launch {
            // Waits for a finished state, which covers success, failure and cancellation.
            workManager.getWorkInfoByIdFlow(work).first { it?.state?.isFinished == true }
            withContext(Dispatchers.IO) { recalculateExpiredFlags() }
        }
    }

    fun deleteEpgSource(playlist: Playlist) {
        viewModelScope.launch { removeEpgUrl(playlist.url) }
    }

    internal suspend fun removeEpgUrl(epgUrl: String) {
        val repo = playlistRepository as PlaylistRepository
        // Clears this URL from every playlist before its programmes and its own playlist row are deleted.
        repo.playlistDao.removeEpgUrlForAllPlaylists(epgUrl)
        // Runs only after the URL has been removed from the playlists.
        repo.deleteEpgSource(epgUrl)
    }

    /** Update now: refreshes every guide source, the user's and the providers'. */
    fun refreshEpgSources() {
        viewModelScope.launch {
            // The set drops duplicate URLs and keeps insertion order.
            val epgSet = LinkedHashSet<String>()
        
            val all = playlistRepository.getAll()
            for (url in all.filter { it.source == PlaylistSource.EPG && !it.isDeleted }) {
                epgSet.add(url.url)
            }

            // Derive XMLTV URLs from active Xtream playlists
            val activeXtream = all
                .filter { !it.isDeleted && it.source == PlaylistSource.XTREAM }
        
            for (playlist in activeXtream) {
                val parsed = XtreamUrls.parse(playlist.url)
                // Only parsed playlists of type "live" get a derived guide URL.
                if (parsed != null && parsed.type == "live") {
                    // toHttpUrl throws on a malformed basicUrl, ending this coroutine before any
                    // source is refreshed.
                    val baseUri = parsed.basicUrl.toHttpUrl()
                    val epgUrl = HttpUrl.Builder()
                        .scheme(baseUri.scheme)
                        .host(baseUri.host)
                        .port(baseUri.port)
                        .addPathSegment("xmltv.php")
                        .addQueryParameter("username", parsed.username)
                        .addQueryParameter("password", parsed.password)
                        .toString()
                    epgSet.add(epgUrl)
                }
            }

            // Each source is refreshed in its own job, side by side.
            if (epgSet.isNotEmpty()) {
                // Each URL runs in its own viewModelScope child. That scope's supervisor job keeps
                // one failed refresh from cancelling the others, and nothing here waits for them.
                for (url in epgSet) {
                    viewModelScope.launch {
                        refreshEpgSource(0, url, this@ChannelHubViewModel)
                    }
                }
            }
        }
    }

    /** Deletes every programme and fetches all guide sources again. */
    fun clearEpgData() {
        viewModelScope.launch { clearAndRefetch() }
    }

    private suspend fun clearAndRefetch() {
        // Cancelling the "epg" work first keeps running imports from writing programmes after the
        // delete.
        workManager.cancelAllWorkByTag("epg")
        programmeDao.deleteAll()
        (remoteApi as ProgrammeRepositoryImpl).apply { keyTimestamps.clear(); countsState.value = emptyMap() }
        // Resetting the range makes epgCoverage null until it is reloaded.
        channelRangeState.value = ChannelRange(0, 0)
        refreshStatusMap.value = emptyMap()
        selectedCategoryState.value = null
        // refreshEpgSources only launches work and returns, so clearAndRefetch ends before the
        // refetch does.
        withContext(Dispatchers.Main) {
            refreshEpgSources()
        }
    }
}
