package app.livetv

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import adult.isAdultCategory

import channels.ChannelRepository
import channels.ChannelRepositoryImpl

import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.service.ChannelService

import dagger.hilt.android.lifecycle.HiltViewModel

import app.settings.SettingsStore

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.tools.MemoryLogger

import parental.hasParentalControl

import playback.ChannelServiceImpl

import playlistinfo.contentType

import app.playlist3.PlaylistRepository

import playlistsources.PlaylistSourceRepository
import playlistsources.PlaylistSourceRepositoryImpl

import preferences.PreferencesStore

import app.home4.ProfileRepository

import app.screen.ScreenLoader
import app.screen.ScreenTab

import settings.SettingKey
import settings.observeSetting

import app.media2.PlaylistSource

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val playlistRepository: PlaylistRepository,
    private val playlistSourceRepository: PlaylistSourceRepository,
    private val channelRepository: ChannelRepository,
    private val preferencesStore: PreferencesStore,
    private val profileChannelDataDao: ProfileChannelDataDao,
    settingsStore: SettingsStore,
    private val channelService: ChannelService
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

    private val profileIdFlow: Flow<Int?> = observeSetting(settingsStore, SettingKey.ACTIVE_PROFILE_ID)

    // Re-resolves the profile whenever the active profile ID changes
    private val profileFlow: Flow<Profile?> = profileIdFlow.flatMapLatest { profileId ->
        profileRepository.observeProfile(profileId)
    }

    /**
     * Until a profile is present, parental control reads false, kids mode false and the programme
     * guide true. Upstreams stop 5 s after the last subscriber leaves.
     */
    val parentalControlEnabled: StateFlow<Boolean> = profileFlow
        .map { it != null && hasParentalControl(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val kidsMode: StateFlow<Boolean> = profileFlow
        .map { it?.isKidsProfile ?: false }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val showProgramGuide: StateFlow<Boolean> = profileFlow
        .map { it?.showEpg ?: true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    private var lastSelectedIndex: Int = -1

    // Loading state
    private val loadingFlow = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    /**
     * EPG syncing is true while epgProgress is non-null.
     */
    val epgSyncing: StateFlow<Boolean> = (channelRepository as ChannelRepositoryImpl).epgProgress
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val channelCountFlow = MutableStateFlow(0)
    val channelCount: StateFlow<Int> = channelCountFlow.asStateFlow()

    init {
        viewModelScope.launch {
            profileChannelDataDao.observeChannelCount().collect { channelCountFlow.value = it }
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
                channelRepository.refreshEpg()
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
                val category = preferencesStore.getLastLiveTvCategory() ?: return@launch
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
            (channelService as ChannelServiceImpl).currentChannel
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
                loadingFlow.value = false
            }
        }
    }

    /**
     * Eager sharing keeps favorites current even with no UI subscriber, because the FAVORITES
     * collector below combines with it.
     */
    val favoriteChannels: StateFlow<List<Channel>> = profileIdFlow
        .flatMapLatest { profileId -> profileChannelDataDao.observeFavoriteChannels(profileId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch {
            (channelService as ChannelServiceImpl).currentChannel.collect {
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
            (channelService as ChannelServiceImpl).playbackError.collect { errorFlow.value = it }
        }
    }

    // Current category channels
    private val categoryChannelsFlow = MutableStateFlow<List<Channel>>(emptyList())
    val categoryChannels: StateFlow<List<Channel>> = categoryChannelsFlow.asStateFlow()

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
            startMillis = System.currentTimeMillis() - cacheWindowFlowMs,
            endMillis = System.currentTimeMillis() + 28800000L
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
    }

    private suspend fun isCategoryRestricted(category: String, channels: List<Channel>): Boolean {
        val profile = profileFlow.first() ?: return false
        if (!hasParentalControl(profile)) {
            return false
        }
        return isAdultCategory(category, channels)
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
                ScreenLoader.reportLoadTime(ScreenTab.LIVE_TV, 0L)
                return
            }

            val (categories, channelsByCategory, allChannelsForTab) = withContext(Dispatchers.IO) {
                val loadedCategories = profileChannelDataDao.getLiveCategories(profile.id)
                val loadedChannels = profileChannelDataDao.getLiveChannelsByCategory(profile.id)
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

            allChannelsFlow.value = allChannelsForTab
            Log.i("LiveTVViewModel", "ALL tab: ${allChannelsForTab.size} channels from cache")

            val totalTime = System.currentTimeMillis() - startTime
            val totalChannels = channelsByCategory.values.sumOf { it.size }
            SentryLogcatAdapter.w(
                "PERF",
                "LIVE TV SCREEN TOTAL: ${totalTime}ms | ${channelsByCategory.size} categories, $totalChannels channels, ${allChannelsForTab.size} ALL tab, static cache=${staticChannelCache.size} entries"
            )
            MemoryLogger.log("LIVE TV SCREEN END")
            Log.i(
                "LiveTVViewModel",
                "Cached ${channelsByCategory.size} categories with channels in STATIC memory in ${totalTime}ms"
            )

            ScreenLoader.reportLoadTime(ScreenTab.LIVE_TV, totalTime)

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
                profileChannelDataDao.getChannelsForCategory(categoryName, window.startMillis, window.endMillis)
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
            (playlistSourceRepository as PlaylistSourceRepositoryImpl).playlistDao.get(channel.playlistUrl)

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
        if (playlist.source == PlaylistSource.PROVIDER) {
            if (contentType(playlist) == "live") {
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
            val programmes = channelRepository.getProgrammes(newIds, currentWindow.startMillis, currentWindow.endMillis)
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
        val current = (channelService as ChannelServiceImpl).currentChannel.value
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
}
