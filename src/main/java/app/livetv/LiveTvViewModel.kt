package app.livetv

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.streams.AdultFilter
import app.profile.ProfileUtils
import app.util.resolveEpgUrls
import app.media2.ProfileType

import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.epg3.ProgrammeRepository
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.data.service.CatchUp
import com.evvatra.brariren.data.service.Common
import com.evvatra.brariren.data.service.ProgrammeReminder
import app.reminders.ReminderScheduler

import dagger.hilt.android.lifecycle.HiltViewModel

import app.settings.SettingKeys
import app.settings.settingsFlow

import io.sentry.android.core.SentryLogcatAdapter

import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.diagnostics.PerfLog


import app.player2.PlayerManagerImpl

import app.playlist.mediaType

import app.playlist3.PlaylistRepositoryCalls



import app.home4.ProfileRepository

import screen.loading.ScreenLoadingStore as ScreenLoader
import screen.loading.ScreenSection as ScreenTab


import app.media2.PlaylistSource

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val channelRepository: ChannelQueries,
    private val profileRepository: ProfileRepository,
    private val playlistSourceRepository: PlaylistRepositoryCalls,
    private val programmeRepository: ProgrammeRepository,
    private val workManager: WorkManager,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val settingsStore: DataStore<Preferences>,
    private val channelService: PlayerManagerImpl
) : ViewModel() {

    var loadJob: Job? = null

    /**
     * pageIndex is the current channel's position in the ALL list, 0 when absent.
     */
    var pageIndex: Int = 0
        private set
    var pageCount: Int = 0
        private set
    private var pageSize: Int = 0
    private var scrollOffset: Int = 0

    // Cache time for stable filtering while staying on the same screen
    var lastUpdateTime: Long = 0L
        private set

    // Source type info of the playlist the current channel belongs to
    private val sourceTypeFlow = MutableStateFlow(SourceType.NONE)
    val sourceType: StateFlow<SourceType> = sourceTypeFlow.asStateFlow()

    // Playlist display name
    private val playlistNameFlow = MutableStateFlow<String?>(null)
    val playlistName: StateFlow<String?> = playlistNameFlow.asStateFlow()

    private val profileIdFlow: Flow<Int?> = settingsStore.settingsFlow(SettingKeys.ACTIVE_PROFILE_ID)

    // Re-resolves the profile whenever the active profile ID changes
    private val profileFlow: Flow<Profile?> = profileIdFlow.flatMapLatest { profileId ->
        profileRepository.observeProfile(profileId)
    }

    /**
     * Until a profile is present, parental control reads false, kids mode false and the programme
     * guide true. Upstreams stop 5 s after the last subscriber leaves.
     */
    val parentalControlEnabled: StateFlow<Boolean> = profileFlow
        .map { it != null && ProfileUtils.isKidOrAdultFiltered(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val kidsMode: StateFlow<Boolean> = profileFlow
        .map { it?.type == ProfileType.KID }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val showProgramGuide: StateFlow<Boolean> = profileFlow
        .map { true } // profiles have no guide switch, so the guide always shows
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    private var lastSelectedIndex: Int = -1

    // Loading state
    private val loadingFlow = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    /**
     * EPG syncing is true while epgProgress is non-null.
     */
    val epgSyncing: StateFlow<Boolean> = workManager.getWorkInfosByTagFlow("epg")
        .map { infos -> infos.any { it.state == WorkInfo.State.RUNNING } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val channelCountFlow = MutableStateFlow(0)
    val channelCount: StateFlow<Int> = channelCountFlow.asStateFlow()

    init {
        viewModelScope.launch {
            playlistSourceRepository.observePlaylists().collect { channelCountFlow.value = it.sumOf { p -> p.cachedChannelCount } }
        }
    }

    private val filterFlow = MutableStateFlow(filterEnabled)
    val isFilterEnabled: StateFlow<Boolean> = filterFlow.asStateFlow()

    // Selected category tab, restored from the last selection
    private val selectedCategoryFlow = MutableStateFlow<String?>(selectedCategory ?: "ALL")
    val currentCategory: StateFlow<String?> = selectedCategoryFlow.asStateFlow()

    // Incremented on every category change
    private val categoryChangeCountFlow = MutableStateFlow(0)
    val categoryChangeCount: StateFlow<Int> = categoryChangeCountFlow.asStateFlow()

    // Categories list
    private val categoriesFlow = MutableStateFlow<List<String>>(emptyList())
    val categories: StateFlow<List<String>> = categoriesFlow.asStateFlow()

    // EPG programmes by channel ID
    private val epgByChannelFlow = MutableStateFlow<Map<Int, List<Programme>>>(emptyMap())
    val epgByChannel: StateFlow<Map<Int, List<Programme>>> = epgByChannelFlow.asStateFlow()

    // Channel IDs whose EPG has already been requested
    private val newChannelIds = Collections.synchronizedSet(LinkedHashSet<Int>())

    private val loadedChannelIdsFlow = MutableStateFlow<Set<Int>>(emptySet())
    val loadedChannelIds: StateFlow<Set<Int>> = loadedChannelIdsFlow.asStateFlow()

    private val errorFlow = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorFlow.asStateFlow()

    private val restrictedCategoryFlow = MutableStateFlow<String?>(null)
    val restrictedCategory: StateFlow<String?> = restrictedCategoryFlow.asStateFlow()

    // Max channels to show in "ALL" tab
    private val maxVisibleChannels = 1000

    // Current category channels (declared before the init blocks below, which read it as they start)
    private val categoryChannelsFlow = MutableStateFlow<List<Channel>>(emptyList())
    val categoryChannels: StateFlow<List<Channel>> = categoryChannelsFlow.asStateFlow()

    // All channels for "ALL" tab
    private val allChannelsFlow = MutableStateFlow<List<Channel>>(emptyList())
    val allChannels: StateFlow<List<Channel>> = allChannelsFlow.asStateFlow()

    init {
        // Trigger EPG refresh at most once per 5 minutes
        val now = System.currentTimeMillis()
        // The cooldown is 300000 ms (5 minutes), measured across instances because
        // lastEpgRefreshMillis is static. For example, a refresh 120 s ago logs "skipped (last
        // refresh 120s ago …)".
        if (now - lastEpgRefreshMillis < 300000L) {
            Log.i(
                "LiveTVViewModel",
                "EPG refresh: skipped (last refresh ${(now - lastEpgRefreshMillis) / 1000}s ago, cooldown 300s)"
            )
        } else {
            // The timestamp is set before the refresh starts, so another instance created while it
            // runs also skips.
            lastEpgRefreshMillis = now
            viewModelScope.launch(Dispatchers.IO) {
                refreshEpg()
            }
        }

        // Restoring the static EPG cache also marks its IDs as requested, so addNewChannelIds does
        // not fetch them again.
        if (cachedEpgByChannel.isNotEmpty()) {
            epgByChannelFlow.value = cachedEpgByChannel
            newChannelIds.addAll(cachedEpgByChannel.keys)
            loadedChannelIdsFlow.value = cachedEpgByChannel.keys.toSet()
        }

        // needsRefresh is false until selectCategory runs once in this process, so the first
        // instance restores the tab from preferences. Later instances use the static
        // selectedCategory. ALL and FAVORITES need no per-category load.
        if (!needsRefresh) {
            viewModelScope.launch {
                val category = settingsStore.data.first()[LAST_CATEGORY_KEY] ?: return@launch
                selectCategory(category)
            }
        } else if (selectedCategory != null && selectedCategory != "ALL" && selectedCategory != "FAVORITES") {
            // Restore the remembered category tab
            val category = selectedCategory!!
            viewModelScope.launch {
                lazyLoadCategory(category)
            }
        }

        viewModelScope.launch {
            channelService.currentChannel
                .filterNotNull()
                .collect { linkPlaylistSource(it) }
        }

        viewModelScope.launch {
            selectedCategoryFlow.collect { category ->
                restrictedCategoryFlow.value =
                    if (category != null && isCategoryRestricted(category, categoryChannelsFlow.value)) category else null
            }
        }

        // Categories are loaded from the database once per process. Later instances only republish
        // the static list.
        if (!staticCacheLoaded) {
            viewModelScope.launch {
                loadCategoriesAndChannels()
            }
        } else {
            viewModelScope.launch {
                categoriesFlow.value = cachedCategories
                // The ALL tab comes back from the same cache.
                allChannelsFlow.value = cachedChannelsByCategory.values.flatten().take(maxVisibleChannels)
                loadingFlow.value = false
            }
        }
    }

    /**
     * Eager sharing keeps favorites current even with no UI subscriber, because the FAVORITES
     * collector below combines with it.
     */
    val favoriteChannels: StateFlow<List<Channel>> = profileIdFlow
        .flatMapLatest { profileId -> profileChannelDataDao.observeAllFavorites(profileId ?: 0) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch {
            channelService.currentChannel.collect {
                // -1 (no current channel, or it is not in the ALL list) becomes 0.
                pageIndex = indexOfCurrentChannel(allChannelsFlow.value).coerceAtLeast(0)
            }
        }
        viewModelScope.launch {
            // pageCount is the size of the ALL list, at most maxVisibleChannels.
            allChannelsFlow.collect { pageCount = it.size }
        }

        // Reload the cached categories when the channel count changes
        var previousChannelCount = 0
        // The first emission only records the count, because previousChannelCount starts at 0. A
        // reload happens only when a nonzero count later changes, for example from 1200 to 1350. A
        // change from 0 to a count does not trigger one.
        viewModelScope.launch {
            channelCountFlow.collect { count ->
                if (previousChannelCount != 0 && count != previousChannelCount) {
                    // This must be cleared first, or loadCategoriesAndChannels returns at its
                    // staticCacheLoaded check without reloading.
                    staticCacheLoaded = false
                    loadCategoriesAndChannels()
                }
                previousChannelCount = count
            }
        }

        viewModelScope.launch {
            channelService.errorState.collect { errorFlow.value = it?.message }
        }
    }

    init {
        viewModelScope.launch {
            // Only the FAVORITES tab follows favorites live. Other categories are set by
            // selectCategory and lazyLoadCategory.
            combine(selectedCategoryFlow, favoriteChannels) { category, favorites -> category to favorites }
                .collect { (category, favorites) ->
                    if (category == "FAVORITES") {
                        categoryChannelsFlow.value = favorites
                    }
                }
        }
    }

    // How far back the EPG cache window reaches
    private val cacheWindowFlowMs: Long = 7200000L

    // Cache window start/end time in millis for EPG filtering
    private val cacheWindowFlow = MutableStateFlow(
        TimeWindow(
            System.currentTimeMillis() - cacheWindowFlowMs,
            System.currentTimeMillis() + 28800000L
        )
    )
    val cacheWindow: StateFlow<TimeWindow> = cacheWindowFlow.asStateFlow()

    /**
     * These fields are static, so they outlive each ViewModel instance. A new instance after
     * navigation reuses the loaded categories, EPG, selected category and filter flag instead of
     * querying again.
     */
    companion object {
        private var staticCacheLoaded = false
        private var staticFavorites: Set<Int>? = null

        // Track profile ID of the cached data
        @Volatile private var cachedProfileId: Int? = null

        // Set once a category has been selected
        @Volatile private var needsRefresh: Boolean = false

        // Remember selected category across navigation
        @Volatile private var selectedCategory: String? = null

        @Volatile private var lastEpgRefreshMillis = 0L

        @Volatile private var staticCacheVersion = 0

        @Volatile private var pendingLoadCount = 0

        @Volatile var loadInProgress: Boolean = false

        private var cachedCategories: List<String> = emptyList()
        private var cachedChannelsByCategory: Map<String, List<Channel>> = emptyMap()
        private var cachedEpgByChannel: Map<Int, List<Programme>> = emptyMap()

        private val staticChannelCache = ConcurrentHashMap<String, List<Channel>>()

        @Volatile private var filterEnabled = true

        /** The category tab selected last, restored when the guide first opens in a process. */
        private val LAST_CATEGORY_KEY = stringPreferencesKey("last_live_tv_category")

        /** True once the categories are loaded in this process (the graph reads it before building the view model). */
        @JvmField @Volatile var initialized = false
    }

    private suspend fun isCategoryRestricted(category: String, channels: List<Channel>): Boolean {
        val profile = profileFlow.first() ?: return false
        if (!ProfileUtils.isKidOrAdultFiltered(profile)) {
            return false
        }
        return AdultFilter.containsAdultKeyword(category)
    }

    private suspend fun loadCategoriesAndChannels() {
        if (staticCacheLoaded) {
            return
        }

        loadingFlow.value = true

        try {
            val startTime = System.currentTimeMillis()
            val profile = profileFlow.first()
            // With no active profile there is nothing to load, so the screen reports a load time
            // of 0 and stops.
            if (profile == null) {
                loadingFlow.value = false
                ScreenLoader.finishSection(ScreenTab.LIVE_TV, 0L)
                return
            }

            val (categories, channelsByCategory, allChannelsForTab) = withContext(Dispatchers.IO) {
                val loadedChannels = loadLiveChannelsByCategory(profile.hideSeparators)
                val loadedCategories = loadedChannels.keys.toList()
                // The ALL tab is the categories flattened in map order, cut to maxVisibleChannels.
                // For example, three categories of 600 channels give 1800, and only the first 1000
                // are kept.
                Triple(loadedCategories, loadedChannels, loadedChannels.values.flatten().take(maxVisibleChannels))
            }

            categoriesFlow.value = categories
            cachedCategories = categories
            cachedChannelsByCategory = channelsByCategory
            cachedProfileId = profile.id

            // This is set only after the caches are filled. An exception leaves it false, so the
            // next call loads again.
            staticCacheLoaded = true
            initialized = true

            allChannelsFlow.value = allChannelsForTab
            Log.i("LiveTVViewModel", "ALL tab: ${allChannelsForTab.size} channels from cache")

            val totalTime = System.currentTimeMillis() - startTime
            val totalChannels = channelsByCategory.values.sumOf { it.size }
            SentryLogcatAdapter.w(
                "PERF",
                "LIVE TV SCREEN TOTAL: ${totalTime}ms | ${channelsByCategory.size} categories, $totalChannels channels, ${allChannelsForTab.size} ALL tab, static cache=${staticChannelCache.size} entries"
            )
            PerfLog.logMemory("LIVE TV SCREEN END")
            Log.i(
                "LiveTVViewModel",
                "Cached ${channelsByCategory.size} categories with channels in STATIC memory in ${totalTime}ms"
            )

            ScreenLoader.finishSection(ScreenTab.LIVE_TV, totalTime)

            loadingFlow.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SentryLogcatAdapter.e("LiveTVViewModel", "Failed to load categories and channels", e)
            loadingFlow.value = false
        }
    }

    private suspend fun lazyLoadCategory(categoryName: String) {
        if (cachedChannelsByCategory.containsKey(categoryName)) {
            categoryChannelsFlow.value = cachedChannelsByCategory[categoryName] ?: emptyList()
            loadingFlow.value = false
            return
        }

        loadingFlow.value = true
        try {
            val channels = withContext(Dispatchers.IO) {
                // The channel query uses the current EPG window of 2 h back to 8 h ahead.
                val window = cacheWindowFlow.value
                loadLiveChannelsByCategory(profileFlow.first()?.hideSeparators ?: false)[categoryName].orEmpty()
            }
            // The cached map is replaced by a copy rather than changed in place, so any reader
            // holding the previous map keeps a consistent view.
            val updatedMap = cachedChannelsByCategory.toMutableMap()
            updatedMap[categoryName] = channels
            cachedChannelsByCategory = updatedMap

            Log.i("LiveTVViewModel", "Lazy loaded category '$categoryName': ${channels.size} channels")

            categoryChannelsFlow.value = channels
            loadingFlow.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SentryLogcatAdapter.w("LiveTVViewModel", "Failed to lazy load category $categoryName", e)
            // A failed category is not cached, so selecting it again retries the query.
            categoryChannelsFlow.value = emptyList()
            loadingFlow.value = false
        }
    }

    private suspend fun linkPlaylistSource(channel: Channel) {
        val playlist: Playlist? =
            playlistSourceRepository.get(channel.playlistUrl)

        if (playlist == null) {
            sourceTypeFlow.value = SourceType.NONE
            playlistNameFlow.value = null
            return
        }

        // Prefer the display name, fall back to the playlist title
        playlistNameFlow.value = playlist.displayName ?: playlist.title

        var type = SourceType.NONE
        // Provider playlists count only when their content type is "live". Other sources count as
        // CUSTOM only when they list EPG URLs. Anything else stays NONE.
        if (playlist.source == PlaylistSource.XTREAM) {
            if (playlist.mediaType() == "live") {
                type = SourceType.PROVIDER
            }
        } else if (playlist.epgUrls.isNotEmpty()) {
            type = SourceType.CUSTOM
        }
        sourceTypeFlow.value = type
    }

    /**
     * Request EPG data for the given channel IDs; IDs already requested are skipped.
     */
    fun addNewChannelIds(ids: List<Int>) {
        // The window is read before launching, so the request uses the window as it was at call
        // time.
        val currentWindow = cacheWindowFlow.value
        val newIds = ids.filter { it !in newChannelIds }

        if (newIds.isEmpty()) return

        // IDs are marked before the fetch starts, so calls made while it is in flight skip them.
        newChannelIds.addAll(newIds)

        viewModelScope.launch(Dispatchers.IO) {
            val programmes = newIds.associateWith { programmeRepository.getChannelProgrammes(it, currentWindow.start, currentWindow.end) }
            // Results merge into the existing map. A channel ID present in both takes the newly
            // fetched list.
            epgByChannelFlow.update { it + programmes }
            loadedChannelIdsFlow.update { it + programmes.keys }
            // This mirrors the merged map into the static cache so the next instance starts with
            // it.
            cachedEpgByChannel = epgByChannelFlow.value
        }
    }

    /**
     * Get index of the currently playing channel in a list, or -1.
     */
    fun indexOfCurrentChannel(channels: List<Channel>): Int {
        // This returns -1 both when nothing is playing and when the channel is not in the list.
        val current = channelService.currentChannel.value
        if (current != null) {
            var index = 0
            for (channel in channels) {
                if (channel.id == current.id) {
                    return index
                }
                index++
            }
        }
        return -1
    }

    /**
     * Handle category selection. ALL and FAVORITES are not loaded per category.
     */
    fun selectCategory(category: String?) {
        // Reselecting the current tab is a no-op, so the change counter and scroll offset stay as
        // they are.
        if (category == selectedCategoryFlow.value) return

        scrollOffset = 0
        lastUpdateTime = 0L

        selectedCategoryFlow.value = category
        categoryChangeCountFlow.value = categoryChangeCountFlow.value + 1

        // Remember selected category
        selectedCategory = category
        viewModelScope.launch { settingsStore.edit { if (category != null) it[LAST_CATEGORY_KEY] = category } }
        // Setting this makes later instances restore from selectedCategory instead of preferences.
        needsRefresh = true

        if (category != "ALL" && category != "FAVORITES" && category != null) {
            // Use channels already in memory if present
            if (cachedChannelsByCategory.containsKey(category)) {
                categoryChannelsFlow.value = cachedChannelsByCategory[category] ?: emptyList()
                loadingFlow.value = false
                return
            }
            // The list is cleared before the async load so the previous category's channels are
            // not shown meanwhile.
            categoryChannelsFlow.value = emptyList()
            loadingFlow.value = true
            viewModelScope.launch {
                lazyLoadCategory(category)
            }
            return
        }

        // null, ALL and FAVORITES leave categoryChannels empty here. For FAVORITES, the combine
        // collector fills it.
        categoryChannelsFlow.value = emptyList()
        loadingFlow.value = false
    }

    /**
     * Update cache time for stable filtering while staying on same screen.
     */
    fun updateCacheTime(time: Long) {
        lastUpdateTime = time
    }

    /**
     * Save scroll position for grid restoration.
     */
    fun saveScrollPosition(index: Int) {
        scrollOffset = index
    }

    /**
     * Enable or disable adult content filtering at the ViewModel level.
     */
    fun enableFilter(enabled: Boolean) {
        filterFlow.value = enabled
        // The static copy lets the next instance start filterFlow with the same value.
        filterEnabled = enabled
    }

    fun isLastSelectedIndex(index: Int): Boolean {
        return index == lastSelectedIndex
    }

    /** The live channels of the playlists not deleted, by category, in each playlist's category order. */
    private suspend fun loadLiveChannelsByCategory(hideSeparators: Boolean): Map<String, List<Channel>> {
        val channelDao = (channelRepository as ChannelRepository).channelDao
        val byCategory = LinkedHashMap<String, MutableList<Channel>>()
        for (playlist in playlistSourceRepository.getAll().filter { !it.isDeleted && it.source != PlaylistSource.EPG }) {
            val categories = channelDao.getCategoriesByPlaylistUrl(playlist.url, "", hideSeparators) - playlist.hiddenCategories.toSet()
            val channels = channelDao.getLiveChannelsForCategories(playlist.url, categories, hideSeparators).groupBy { it.category }
            for (category in categories) {
                channels[category]?.let { byCategory.getOrPut(category) { mutableListOf() }.addAll(it) }
            }
        }
        return byCategory
    }

    /** Fetches, in the background, the guide of every playlist that names one. */
    private suspend fun refreshEpg() {
        playlistSourceRepository.getAll().filter { !it.isDeleted && it.resolveEpgUrls().isNotEmpty() }
            .forEach { SubscriptionWorker.subscribeEpg(workManager, it.url, false) }
    }

    // --- What the guide screen (LiveTvScreen) and the player's overlays read ---

    val listVersion: StateFlow<Int> get() = categoryChangeCount
    val isLoading: StateFlow<Boolean> get() = loading
    val channels: StateFlow<List<Channel>> get() = allChannels
    val timeline: StateFlow<TimeWindow> get() = cacheWindow
    val programmes: StateFlow<Map<Int, List<Programme>>> get() = epgByChannel
    val epgLoadedChannelIds: StateFlow<Set<Int>> get() = loadedChannelIds
    val epgSource: StateFlow<SourceType> get() = sourceType
    val epgSourceName: StateFlow<String?> get() = playlistName
    /** Whether the guide's header plays the focused channel (the profile's live TV preview). */
    val showPreview: StateFlow<Boolean> = profileFlow.map { it?.liveTvPreview == true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    val isEpgLoading: StateFlow<Boolean> get() = epgSyncing

    /** The share of the shown channels with programmes, 0 to 1, while the guide loads. */
    val epgProgress: StateFlow<Float> = combine(allChannels, loadedChannelIds) { channels, loaded ->
        if (channels.isEmpty()) 0f else channels.count { it.id in loaded }.toFloat() / channels.size
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0f)

    val use24HourFormat: StateFlow<Boolean> = profileFlow
        .map { it?.use24hTime ?: true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)
    val use24HourTime: StateFlow<Boolean> get() = use24HourFormat

    private val focusedChannelFlow = MutableStateFlow<Channel?>(null)
    /** The channel the guide's focus is on. */
    val focusedChannel: StateFlow<Channel?> = focusedChannelFlow.asStateFlow()

    /** Now and next on the focused channel of the guide, else on the channel playing. */
    private val nowAndNext: StateFlow<Pair<Programme?, Programme?>> =
        combine(focusedChannelFlow, channelService.currentChannel) { focused, playing -> focused ?: playing }
            .flatMapLatest { channel ->
                flow {
                    if (channel == null) {
                        emit(null to null)
                    } else {
                        while (true) {
                            val now = programmeRepository.getCurrentProgramme(channel.id)
                            val next = programmeRepository.getNextProgramme(channel.id, now?.end ?: System.currentTimeMillis())
                            emit(now to next)
                            // The pair is read again when the programme on now ends, at least once a minute.
                            delay(((now?.end ?: 0L) - System.currentTimeMillis()).coerceIn(1_000L, 60_000L))
                        }
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null to null)
    val currentProgramme: StateFlow<Programme?> = nowAndNext.map { it.first }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val nextProgramme: StateFlow<Programme?> = nowAndNext.map { it.second }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val sidebarVisibleFlow = MutableStateFlow(true)
    val sidebarVisible: StateFlow<Boolean> = sidebarVisibleFlow.asStateFlow()

    fun showSidebar() {
        sidebarVisibleFlow.value = true
    }

    fun hideSidebar() {
        sidebarVisibleFlow.value = false
    }

    /** Each visit moves the guide's time window to the present. */
    fun onScreenShown() {
        val now = System.currentTimeMillis()
        cacheWindowFlow.value = TimeWindow(now - cacheWindowFlowMs, now + 28800000L)
        // Programmes are requested again for the new window.
        newChannelIds.clear()
    }

    var savedHorizontalScroll: Int = 0
        private set
    var savedFirstVisibleIndex: Int = 0
        private set
    var savedScrollOffset: Int = 0
        private set

    /** Keeps the list position and the timeline scroll for the next visit. */
    fun saveScrollPosition(firstVisibleIndex: Int, firstVisibleOffset: Int, horizontalScroll: Int) {
        saveScrollPosition(firstVisibleIndex)
        savedFirstVisibleIndex = firstVisibleIndex
        savedScrollOffset = firstVisibleOffset
        savedHorizontalScroll = horizontalScroll
    }

    /** Opens the guide on a channel (from a reminder or another screen): its category, then the channel. */
    fun openChannel(channelId: Int) {
        viewModelScope.launch {
            val channel = (channelRepository as ChannelRepository).getChannelById(channelId) ?: return@launch
            selectCategory(channel.category)
            focusedChannelFlow.value = channel
        }
    }

    /** The focused channel's index in [channels], else the playing channel's; -1 when neither is there. */
    fun indexOfSelectedChannel(channels: List<Channel>): Int {
        val focused = focusedChannelFlow.value
        val index = if (focused != null) channels.indexOfFirst { it.id == focused.id } else -1
        return if (index >= 0) index else indexOfCurrentChannel(channels)
    }

    /** Loads the programmes of the rows on screen. */
    fun loadVisibleProgrammes(channels: List<Channel>) = addNewChannelIds(channels.map { it.id })

    /** Loads a category's channels ahead of its selection, as focus rests on its tab. */
    suspend fun preloadCategory(category: String) {
        if (category == "ALL" || category == "FAVORITES" || cachedChannelsByCategory.containsKey(category)) return
        val channels = withContext(Dispatchers.IO) {
            loadLiveChannelsByCategory(profileFlow.first()?.hideSeparators ?: false)[category].orEmpty()
        }
        cachedChannelsByCategory = cachedChannelsByCategory + (category to channels)
    }

    var selectedIndex: Int = 0
        private set
    var selectionTime: Long = 0L
        private set
    private var restoredVersion = -1

    /** A selection is restored once per list version. */
    fun shouldRestoreSelection(version: Int): Boolean {
        if (version == restoredVersion) return false
        restoredVersion = version
        return true
    }

    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
        lastSelectedIndex = index
    }

    fun updateSelectionTime(time: Long) {
        selectionTime = time
    }

    /** The grid's selection moved to [channel], onto [programme] (null where the guide has none). */
    fun onChannelFocused(channel: Channel, programme: Programme?) {
        focusedChannelFlow.value = channel
    }

    /** The grid's selection: its row and the time it is on, restored on the next visit. */
    fun onListScrolled(index: Int, time: Long) {
        updateSelectedIndex(index)
        selectionTime = time
    }

    /** Adds the channel to the profile's favourites, or takes it out. */
    fun toggleFavorite(channelId: Int) {
        viewModelScope.launch {
            val profileId = profileIdFlow.first() ?: 0
            profileChannelDataDao.toggleFavorite(profileId, channelId)
        }
    }

    /** Plays the channel. */
    fun play(channelId: Int) {
        viewModelScope.launch { channelService.playCommand(Common(channelId), true) }
    }

    /** Plays an ended programme again, as a catch-up of its channel. */
    fun playCatchUp(channel: Channel, programme: Programme) {
        viewModelScope.launch { channelService.playCommand(CatchUp(channel.id, programme.start, programme.end, programme.title), true) }
    }

    /** Sets a reminder for a programme still to come; false when it has started. */
    fun remind(channel: Channel, programme: Programme): Boolean =
        ReminderScheduler(workManager).schedule(ProgrammeReminder(channel.id, programme.title, programme.start, programme.end))
}
