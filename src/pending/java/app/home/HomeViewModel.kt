/*
 * Builds the home screen's state as StateFlows derived from playlist, settings, EPG and
 * WorkManager sources, each collected in viewModelScope and seeded with a placeholder value until
 * its source emits. EPG refresh state lives in two mutable flows, a per-source status map and a
 * programme coverage value, which combine with hasEpgData into canRefresh and epgCoverage.
 * Coverage and last-update timestamps are loaded once on construction on the Default dispatcher.
 * Public actions launch coroutines that write settings or call the channel store, and
 * settings-backed flows such as searchQuery pick up those writes.
 */
package app.home

import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.context.AppContextHolder
import app.di.HiltHelper
import epg2.EpgSource
import app.log.Logger
import app.model.PlaylistSource
import app.onboarding.ConfigHolder
import app.playlist.PlaylistFetcher
import app.repository.channel.ChannelRepository
import app.settings.EpgSourceKind
import app.settings.settingsFlow
import app.xtream.XtreamUrlParser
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
import com.evvatra.brariren.data.service.PlaybackListener
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.protocol.User
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val channelRepository: PlaylistFetcher,
    private val hiddenChannelStore: ChannelRepository,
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
    private val workInfoRepository: WorkManager,
    private val preferences: ConfigHolder,
    private val playlistService: PlaybackListener,
    appContext: AppContextHolder,
    private val epgRepository: EpgSource,
    private val profileDao: ProfileDao,
    hiltHelper: HiltHelper,
) : ViewModel() {
    /**
     * Eagerly shared so collection starts at construction; readers see an empty list until the
     * first emission.
     */
    val continueWatching = channelRepository.observeContinueWatching()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // An upstream error is replaced by a single empty list, and each hidden entry is reduced
        // to its channel id.
        hiddenChannelStore.hiddenDao.observeAllHidden()
            .catch { emit(emptyList()) }
            .map { hidden -> hidden.map { it.channelId } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        // Reduces each playlist to its URL, with the upstream work moved to the IO dispatcher.
        channelRepository.observePlaylists()
            .map { playlists -> playlists.map { it.url } }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    private val mutableRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = mutableRefreshing
    val playlistApiIds = channelRepository.observePlaylists()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val playlistStats = channelRepository.playlistDao.observeAllWithStats()
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Starts collecting only once something subscribes; hasEpgData below subscribes eagerly, so
     * collection in effect starts at construction.
     */
    val programmeCount =
        settingsFlow(preferences, EpgSourceKind.PROGRAMME_COUNT)
            .stateIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * Follows programmeCount: 0 gives false and 1200 gives true. Since programmeCount starts at 0,
     * this turns false as soon as it is collected, until the stored count arrives.
     */
    val hasEpgData = programmeCount
        .map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val epgRefreshHour = settingsFlow(preferences, EpgSourceKind.ACCENT_COLOR)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 15010068)

    /**
     * Mirrors the SEARCH_QUERY setting that setSearchQuery writes, so a query set there reaches
     * readers through this flow.
     */
    val searchQuery = settingsFlow(preferences, EpgSourceKind.SEARCH_QUERY)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    init {
        // Any RUNNING or ENQUEUED work item, with no tag filter, maps to BOTH; only an empty
        // result maps to NONE, and BOTH is assumed until the first query result.
        workInfoRepository.getWorkInfosFlow(
            WorkQuery(states = listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))
        ).map { infos ->
            if (infos.isEmpty()) RefreshActivity.NONE else RefreshActivity.BOTH
        }.flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, RefreshActivity.BOTH)

        // Compose state holders with their initial values
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf(Uri.EMPTY)
        mutableStateOf(false)
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf(PlaylistSource.M3U)
    }

    private val mutableSearchResults = MutableStateFlow<Set<String>>(emptySet())
    val searchResults: StateFlow<Set<String>> = mutableSearchResults
    private val mutableSheetSources = MutableStateFlow<List<Playlist>?>(null)
    val sheetSources: StateFlow<List<Playlist>?> = mutableSheetSources
    private val mutableSelectedCategoryId = MutableStateFlow<String?>(null)
    val selectedCategoryId: StateFlow<String?> = mutableSelectedCategoryId
    private val mutableSelectedSourceId = MutableStateFlow<String?>(null)
    val selectedSourceId: StateFlow<String?> = mutableSelectedSourceId
    /**
     * Keyed by source id; updateSourceStatus replaces one entry at a time and canRefresh reads
     * every entry.
     */
    private val mutableSourceStatus = MutableStateFlow<Map<String, EpgSourceRefreshStatus>>(emptyMap())
    val sourceStatus: StateFlow<Map<String, EpgSourceRefreshStatus>> = mutableSourceStatus
    /**
     * Coverage(0, 0) is treated as not loaded yet by both canRefresh and epgCoverage; loadCoverage
     * is the only writer in this class.
     */
    private val mutableRefreshProgress = MutableStateFlow(Coverage(0, 0))

    /**
     * Holds null until combine has a value from all three flows.
     */
    val canRefresh = combine(
        sourceStatus,
        mutableRefreshProgress,
        hasEpgData
    ) { statusMap, coverage, hasProgrammes ->
        val allDone = statusMap.values.all { it.done }
        // Example: statuses {a: done, b: not done} give false; both done with coverage still
        // Coverage(0, 0) give true; both done, coverage loaded and programmes present give false.
        allDone && (coverage == Coverage(0, 0) || !hasProgrammes)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Exposes null in place of the Coverage(0, 0) placeholder, so readers can tell not loaded from
     * a loaded value.
     */
    val epgCoverage = mutableRefreshProgress
        .map { coverage -> coverage.takeIf { it != Coverage(0, 0) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val mutableLastUpdateTimestamps = MutableStateFlow<Map<String, Long>>(emptyMap())
    val lastUpdateTimestamps: StateFlow<Map<String, Long>> = mutableLastUpdateTimestamps

    /**
     * Placed after the flows it writes, because Kotlin runs initializers and init blocks in
     * declaration order; above those declarations it could touch them before they are set.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The loads run one after the other; each catches its own exceptions, so a coverage
            // failure does not stop the timestamp load.
            loadCoverage()
            loadLastUpdateTimestamps()
        }
    }

    companion object {
        @JvmStatic
        fun currentLanguageTag(): String {
            val locales = AppCompatDelegate.getApplicationLocales()
            if (locales.isEmpty) {
                // No app-specific locale list is set, so the app follows the system locale.
                return "system"
            }
            // Several locales come back comma-separated, e.g. "en-US,fr".
            return locales.toLanguageTags()
        }
    }

    // Shortens counts of a thousand or more, e.g. 2500 -> "2k"
    private fun formatCount(count: Int): String {
        if (count >= 1000) {
            // Integer division truncates: 1999 gives "1k", while 999 stays "999".
            return "${count / 1000}k"
        }
        return count.toString()
    }

    // Xtream URLs match playlists with the same server and user; other URLs match exactly, then by containment
    private suspend fun findSiblingPlaylists(url: String): List<Playlist> {
        val credentials = XtreamUrlParser.parse(url)
        // Keeps only XTREAM playlists whose parsed server and username both equal the given URL's,
        // so playlists of one account that differ elsewhere in the URL all match, including the
        // given playlist if stored.
        if (credentials != null) {
            return channelRepository.playlistDao.getAll().filter { playlist ->
                if (playlist.source != PlaylistSource.XTREAM) {
                    return@filter false
                }
                val other = XtreamUrlParser.parse(playlist.url)
                other != null && other.server == credentials.server && other.username == credentials.username
            }
        }
        // This branch returns at most one playlist: an exact URL match, else the first containment
        // match, else an empty list.
        val playlists = channelRepository.playlistDao.getAll()
        Logger.d("LMD-DEBUG [SIBLINGS] ${playlists.size} ${playlists.map { it.url.take(50) }}")
        val exact = playlists.firstOrNull { it.url == url }
        if (exact == null) {
            Logger.w("LMD-DEBUG [SIBLINGS] No exact match")
            // Containment runs both ways, so a stored URL that is the given one minus a query
            // string matches, as does the reverse; the first such playlist in getAll order wins.
            val fuzzy = playlists.firstOrNull { url.contains(it.url) || it.url.contains(url) }
            if (fuzzy != null) {
                Logger.d("LMD-DEBUG [SIBLINGS] Fuzzy match: " + fuzzy.url.take(60))
                return listOf(fuzzy)
            }
        }
        return listOfNotNull(exact)
    }

    private suspend fun loadCoverage() {
        try {
            // The first two destructured parts of the result become the Coverage fields in that
            // order.
            val (first, second) = epgRepository.getProgrammeCoverage()
            mutableRefreshProgress.value = Coverage(first, second)
        } catch (e: Exception) {
            // Keep the previous coverage on failure
        }
    }

    private suspend fun loadLastUpdateTimestamps() {
        try {
            // Replaces the whole map rather than merging, so sources absent from the new result
            // drop out.
            mutableLastUpdateTimestamps.value = epgRepository.getLastUpdateTimestamps()
        } catch (e: Exception) {
            // Keep the previous timestamps on failure
        }
    }

    private suspend fun <T> filterInBackground(items: List<T?>): List<T> =
        withContext(Dispatchers.Default) {
            // Returns a new list without nulls, built on the Default dispatcher; the input list is
            // not changed.
            items.filterNotNull()
        }

    private fun updateSourceStatus(sourceId: String, status: EpgSourceRefreshStatus) {
        // Builds a new map with the entry for sourceId added or replaced, so the StateFlow gets a
        // different value and emits it.
        mutableSourceStatus.value = mutableSourceStatus.value + (sourceId to status)
    }

    fun switchProfile(profileId: Int) {
        // The settings write runs asynchronously; the Sentry user and breadcrumb below are set
        // without waiting for it.
        viewModelScope.launch { preferences.edit { it[EpgSourceKind.ACTIVE_PROFILE_ID] = profileId } }
        // Sentry calls run only when the SDK is enabled, and the profile id becomes the reported
        // user id.
        if (Sentry.isEnabled()) {
            Sentry.setUser(User().apply { id = profileId.toString() })
            Sentry.addBreadcrumb(
                Breadcrumb().apply {
                    category = "profile"
                    message = "Switched to profile $profileId"
                    level = SentryLevel.INFO
                }
            )
        }
    }

    fun setSearchQuery(query: String) {
        viewModelScope.launch {
            // Persisted rather than held in memory, so the query reaches searchQuery through the
            // settings flow.
            preferences.edit { it[EpgSourceKind.SEARCH_QUERY] = query }
        }
    }

    fun removeSource(playlistId: String) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the deletion can be cancelled if the ViewModel is cleared
            // first; the caller gets no result or error back.
            hiddenChannelStore.deletePlaylist(playlistId)
        }
    }

    fun renamePlaylist(playlistId: String, newName: String) {
        viewModelScope.launch {
            // Like removeSource, launched in viewModelScope with no result or error returned to
            // the caller.
            hiddenChannelStore.renamePlaylist(playlistId, newName)
        }
    }
}
