/*
 * Loads a paged grid of movies or series from the channel DAO and publishes it through StateFlows.
 * load resets the paging state and calls loadMore, which launches one coroutine at a time. That
 * coroutine runs loadChannelPage, which picks the movie or series query by contentType and sort
 * order, then drops adult categories for restricted profiles and applies the rating filter.
 * loadedCount, hasMore and seenSeriesTitles are shared between calls: the queries advance them,
 * and they stay valid only until load resets them.
 */
package app.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel2.ChannelQueries
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.home4.ProfileRepository
import app.playlist3.PlaylistRepositoryCalls
import app.profile.ProfileUtils
import app.profile2.RatingLevelRepository
import app.settings.SettingKeys
import app.settings.settingsFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import app.streams.AdultFilter
import app.streams.CategoryFilter
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import tmdb.TmdbRepository

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class BrowseViewModel @Inject constructor(
    private val channelDao: ChannelDao,
    private val settingsRepository: ChannelQueries,
    private val providerRepository: TmdbRepository,
    private val profileStore: ProfileRepository,
    private val playlistDao: PlaylistRepositoryCalls,
    private val preferences: DataStore<Preferences>,
    private val pager: RatingLevelRepository
) : ViewModel() {

    /**
     * Job of the page load in flight; load cancels it before starting over.
     */
    var playlistCache: Job? = null

    var contentType: String = "MOVIE"

    /**
     * Row offset into the DAO results, counted before any filtering, so a page of 60 rows may
     * yield fewer visible channels.
     */
    var loadedCount = 0
    private val pageSize = 60
    /**
     * True while a page job runs; loadMore checks it so only one page load is started at a time.
     */
    private var loading = false
    var hasMore = true

    // Series titles already emitted, used to collapse episodes into one entry per show
    var seenSeriesTitles = LinkedHashSet<String>()

    var retryCount = 0
    var pendingCount = 0
    var selectedIndex = -1

    /**
     * Follows the active profile id, which is 0 until the setting is read, and switches to that
     * profile's selected categories whenever the id changes. The queries read its current value,
     * so an empty list reaches the DAO as hasCats = false.
     */
    val categoriesFlow: StateFlow<List<String>> = preferences.settingsFlow(
        SettingKeys.ACTIVE_PROFILE_ID
    ).stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        .flatMapLatest { profileId ->
            profileStore.getSelectedCategories(profileId)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val channelsFlow = MutableStateFlow<List<Channel>>(emptyList())

    val sortOrderFlow = MutableStateFlow(SyncMode.PROVIDER_ORDER)

    val hasMoreFlow = MutableStateFlow(true)

    val loadingFlow = MutableStateFlow(false)

    val selectedCategoriesFlow = MutableStateFlow<Map<String, Set<String>>>(emptyMap())

    val selectedYearFlow = MutableStateFlow<Int?>(null)

    /**
     * Recomputes when the channel list or sort order changes, keeping only channels whose
     * contentType equals the one set by the last load.
     */
    val filteredChannels: StateFlow<List<Channel>> = combine(channelsFlow, sortOrderFlow) { ch, sort ->
        ch.filter { it.contentType == contentType }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val trackedItems = LinkedHashSet<String>()

    private suspend fun loadChannelPage(page: Int): List<Channel> {
        val allChannels = when (contentType) {
            "MOVIE" -> queryMovies(page)
            "SERIES" -> querySeries(page)
            else -> emptyList()
        }
        val ratingFilter = pager.getRatingFilter()
        // Drop adult categories for restricted profiles
        val categoryFiltered = filterAdultCategories(allChannels)
        // Adult categories are removed first, then the rating filter applies to what remains.
        return ratingFilter.filterChannels(categoryFiltered)
    }

    private suspend fun loadAdultCategories(): Set<String>? {
        val profileId = preferences.settingsFlow(
            SettingKeys.ACTIVE_PROFILE_ID
        ).first()
        // An id of 0 or below means no adult filtering; null tells filterAdultCategories to return
        // the list unchanged.
        if (profileId <= 0) return null

        // Only restricted profiles hide adult categories
        val profile = profileStore.getProfile(profileId)
        if (profile == null || !ProfileUtils.isRestricted(profile)) return null

        val allCategories = mutableListOf<String>()

        // Get all playlists and collect their adult categories
        val playlists = playlistDao.getAll()
        // The union of every playlist's adult categories forms the exclusion set, and toSet
        // collapses duplicates.
        playlists.forEach { allCategories.addAll(it.adultCategories) }

        return allCategories.toSet()
    }

    private suspend fun filterAdultCategories(channels: List<Channel>): List<Channel> {
        val excludeList = loadAdultCategories() ?: return channels
        return channels.filter { channel ->
            val notInExcludeList = channel.category !in excludeList
            val lowerName = AdultFilter.containsAdultKeyword(channel.category)
            // A channel is kept only if its category is neither in the set nor matched by the
            // keyword check, so keyword matches are dropped even when the set is empty.
            notInExcludeList && !lowerName
        }
    }

    private suspend fun queryMovies(page: Int): List<Channel> {
        val selected = CategoryFilter.filterByPrefix("VOD", categoriesFlow.value) as List<String>
        val cats = selected.map { CategoryFilter.stripCategoryPrefix(it) }
        val hasCats = cats.isNotEmpty()

        val movies = when (sortOrderFlow.value) {
            SyncMode.PROVIDER_ORDER -> channelDao.getMoviesProviderOrder(pageSize, page, hasCats, cats)
            SyncMode.RELEASE_DATE -> channelDao.getMoviesByYearAndRating(pageSize, page, hasCats, cats)
            SyncMode.TOP_RATED -> channelDao.getMoviesTopRated(pageSize, page, hasCats, cats)
            SyncMode.A_TO_Z -> channelDao.getMoviesAlphabetical(pageSize, page, hasCats, cats)
            SyncMode.NEWEST -> channelDao.getMoviesNewest(pageSize, page, hasCats, cats)
        }
        // Example: with loadedCount 0 and 60 rows returned, loadedCount becomes 60, the offset of
        // the next call; 45 rows means the end was reached and hasMore turns false.
        loadedCount += movies.size
        if (movies.size < pageSize) hasMore = false
        return movies
    }

    private suspend fun querySeries(page: Int): List<Channel> {
        val seenTitles = seenSeriesTitles
        val result = mutableListOf<Channel>()
        var offset = page
        val selected = CategoryFilter.filterByPrefix("SERIES", categoriesFlow.value) as List<String>
        val cats = selected.map { CategoryFilter.stripCategoryPrefix(it) }
        val hasCats = cats.isNotEmpty()

        // Keeps fetching until 60 distinct shows are collected; the last batch can push result
        // past pageSize, up to 119 entries.
        while (result.size < pageSize) {
            val batch = when (sortOrderFlow.value) {
                SyncMode.PROVIDER_ORDER -> channelDao.getSeriesProviderOrder(pageSize, offset, hasCats, cats)
                SyncMode.RELEASE_DATE -> channelDao.getSeriesByYearAndRating(pageSize, offset, hasCats, cats)
                SyncMode.TOP_RATED -> channelDao.getSeriesTopRated(pageSize, offset, hasCats, cats)
                SyncMode.A_TO_Z -> channelDao.getSeriesAlphabetical(pageSize, offset, hasCats, cats)
                SyncMode.NEWEST -> channelDao.getSeriesNewest(pageSize, offset, hasCats, cats)
            }
            if (batch.isEmpty()) {
                hasMore = false
                break
            }
            offset += batch.size
            for (ep in batch) {
                var title = ep.title
                // Strips episode markers in turn, e.g. "Show - S01E02 Pilot", "Show 1x03" and
                // "Show – Episode 5" each become "Show"; the last replace removes a dangling dash.
                title = title.replace(Regex("\\s*[-\u2013\u2014]\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
                title = title.replace(Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
                title = title.replace(Regex("\\s*[-\u2013\u2014]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE), "")
                title = title.replace(Regex("\\s*\\d+x\\d+.*"), "")
                title = title.replace(Regex("\\s*[-\u2013\u2014]\\s*$"), "").trim()
                // seenTitles is the shared seenSeriesTitles, so a show already listed on an
                // earlier page is skipped; the entry kept is the first episode met, renamed to the
                // show title.
                if (title !in seenTitles) {
                    seenTitles += title
                    result += if (title != ep.title) ep.copy(title = title) else ep
                }
            }
            if (batch.size < pageSize) { hasMore = false; break }
        }
        // offset began at loadedCount, so this records the raw rows consumed, not the number of
        // shows returned.
        loadedCount = offset
        return result
    }

    /** Starts the grid of a content type ("MOVIE" or "SERIES") over, in the current order. */
    fun load(type: String) {
        contentType = type
        playlistCache?.cancel()
        loadedCount = 0
        hasMore = true
        // Cleared here because a cancelled job's finally block skips the reset once inactive;
        // without this the loadMore call below would return at once.
        loading = false
        // A new set, so shows from the previous list are not treated as already seen.
        seenSeriesTitles = LinkedHashSet()
        channelsFlow.value = emptyList()
        hasMoreFlow.value = true
        loadMore()
    }

    /** Adds the next page to the grid, unless one is loading or the end was reached. */
    fun loadMore() {
        if (loading || !hasMore) return
        loading = true
        loadingFlow.value = true
        playlistCache = viewModelScope.launch {
            try {
                // loadedCount is passed as the row offset, not a page number.
                val page = loadChannelPage(loadedCount)
                // Appending builds a new list, so the StateFlow emits it.
                channelsFlow.value = channelsFlow.value + page
                // hasMore was updated by the query just run.
                hasMoreFlow.value = hasMore
            } finally {
                // A job cancelled by load() leaves the flags to the load that replaced it.
                if (isActive) {
                    loading = false
                    loadingFlow.value = false
                }
            }
        }
    }

    fun setSortOrder(order: SyncMode) {
        // Set before load because the queries read sortOrderFlow.value when they run.
        sortOrderFlow.value = order
        load(contentType)
    }
}
