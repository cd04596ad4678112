/*
 * Pages movies or series out of the channel database for a list screen, choosing the query by the
 * current sort order and narrowing it by the active profile's categories. The categories flow
 * follows the active profile id from configuration, and each page query reads its current value.
 * loadFilteredChannels picks one of two page loaders by selectedType. Those loaders update
 * loadedCount and hasMore as shared paging state, and the result then has adult channels removed
 * when the active profile asks for that. Series paging also relies on seenTitles, which is cleared
 * only by a load from offset zero, so pages are meant to be requested in order from zero upward.
 */
package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.async.PlaybackRepository
import app.categories.CategoryUtils
import app.onboarding.ConfigHolder
import app.playlist.PlaylistFetcher
import app.playlist.PlaylistRepository
import app.profile2.ProfileRepo
import app.profile2.ProfileRepository
import app.settings.EpgSourceKind
import app.settings.createFlow
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ChannelListViewModel @Inject constructor(
    internal val channelDao: ChannelDao,
    private val playbackRepository: PlaybackRepository,
    private val profileRepository: ProfileRepository,
    private val playlistFetcher: PlaylistFetcher,
    private val configHolder: ConfigHolder
) : ViewModel() {

    /**
     * Only "MOVIE" and "SERIES" load rows; any other value makes loadFilteredChannels return an
     * empty list.
     */
    var selectedType = "MOVIE"
    private var retryCount = 0

    /**
     * Offset just past the last database row read, so it can be passed back as the next
     * startIndex; for series it counts raw rows, not deduplicated shows.
     */
    internal var loadedCount = 0
    private var pendingCount = 0
    private var initialized = false

    // ── Observers ──────────────────────────────────────────────────────────
    // Categories of the active profile, re-resolved whenever the profile changes
    @OptIn(ExperimentalCoroutinesApi::class)
    internal val categories: StateFlow<List<String>> = createFlow(configHolder, EpgSourceKind.ACTIVE_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        .flatMapLatest { profileId -> playbackRepository.observeCategories(profileId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _selectedCategoryIds = MutableStateFlow<List<String>>(emptyList())
    val selectedCategoryIds: StateFlow<List<String>> = _selectedCategoryIds
    private val _sortOrder = MutableStateFlow(ChannelGroup.PROVIDER_ORDER)
    val sortOrder: StateFlow<ChannelGroup> = _sortOrder
    private val _filterAdult = MutableStateFlow(true)
    val filterAdult: StateFlow<Boolean> = _filterAdult
    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing
    private val _searchQuery = MutableStateFlow<Set<String>>(emptySet())
    val searchQuery: StateFlow<Set<String>> = _searchQuery
    private val _selectedChannel = MutableStateFlow<Channel?>(null)
    val selectedChannel: StateFlow<Channel?> = _selectedChannel
    /**
     * Rows requested per query; a batch shorter than this is taken as the end of the data.
     */
    private val pageSize = 60
    /**
     * Set to false once a query returns fewer than pageSize rows; nothing shown here sets it back
     * to true.
     */
    internal var hasMore = true
    /**
     * Stripped show names already returned since the last series load from offset zero, used to
     * keep one entry per show.
     */
    private val seenTitles = mutableSetOf<String>()

    private var lastLoadedPage = -1

    /**
     * Mirrors selectedCategoryIds, recomputed when the sort order changes but ignoring its value,
     * and kept active for 5 s after the last collector leaves.
     */
    val activeCategoryIds: StateFlow<List<String>> = combine(selectedCategoryIds, sortOrder) { ids, _ -> ids }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    private val loadedOffsets = mutableSetOf<Int>()

    internal suspend fun loadFilteredChannels(startIndex: Int): List<Channel> {
        val all = when (selectedType) {
            "MOVIE" -> loadMoviesPage(startIndex)
            "SERIES" -> loadSeriesPage(startIndex)
            else -> emptyList()
        }
        // Adult filtering runs after paging, so a returned page can hold fewer items than were
        // read while loadedCount still counts the unfiltered rows.
        return filterAdultChannels(all)
    }

    private suspend fun loadMoviesPage(startIndex: Int): List<Channel> {
        // Only categories in the VOD group are used, normalized before being passed to the query
        // together with the hasFilter flag.
        val categories = CategoryUtils.filterGroup("VOD", this.categories.value)
            .map { CategoryUtils.normalize(it) }
        val hasFilter = categories.isNotEmpty()
        val result = when (_sortOrder.value) {
            ChannelGroup.PROVIDER_ORDER -> channelDao.getMoviesProviderOrder(pageSize, startIndex, hasFilter, categories)
            ChannelGroup.BY_YEAR -> channelDao.getMoviesByYearAndRating(pageSize, startIndex, hasFilter, categories)
            ChannelGroup.TOP_RATED -> channelDao.getMoviesTopRated(pageSize, startIndex, hasFilter, categories)
            ChannelGroup.ALPHABETICAL -> channelDao.getMoviesAlphabetical(pageSize, startIndex, hasFilter, categories)
            ChannelGroup.NEWEST -> channelDao.getMoviesNewest(pageSize, startIndex, hasFilter, categories)
        }
        // For example, startIndex 120 with 45 rows returned sets loadedCount to 165, and because
        // 45 < 60 hasMore becomes false.
        loadedCount = startIndex + result.size
        if (result.size < pageSize) hasMore = false
        return result
    }

    private suspend fun loadSeriesPage(startIndex: Int): List<Channel> {
        var offset = startIndex
        // A load from zero starts a fresh set, so shows returned by earlier loads can appear
        // again.
        if (startIndex == 0) seenTitles.clear()
        val collected = mutableListOf<Channel>()
        val categories = CategoryUtils.filterGroup("SERIES", this.categories.value)
            .map { CategoryUtils.normalize(it) }
        val hasFilter = categories.isNotEmpty()
        // Keep fetching until we have pageSize NEW unique series shows
        while (collected.size < pageSize) {
            val raw = when (_sortOrder.value) {
                ChannelGroup.PROVIDER_ORDER -> channelDao.getSeriesProviderOrder(pageSize, offset, hasFilter, categories)
                ChannelGroup.BY_YEAR -> channelDao.getSeriesByYearAndRating(pageSize, offset, hasFilter, categories)
                ChannelGroup.TOP_RATED -> channelDao.getSeriesTopRated(pageSize, offset, hasFilter, categories)
                ChannelGroup.ALPHABETICAL -> channelDao.getSeriesAlphabetical(pageSize, offset, hasFilter, categories)
                ChannelGroup.NEWEST -> channelDao.getSeriesNewest(pageSize, offset, hasFilter, categories)
            }

            // An empty batch ends paging even if rows were already collected in earlier rounds of
            // this call.
            if (raw.isEmpty()) {
                hasMore = false
                break
            }
            // Always advance offset by raw count — never by deduped count
            offset += raw.size

            // Episode markers are stripped to get the show name, so "Show - S01E02 Pilot" and
            // "Show 1x03" both become "Show", and any trailing dash left over is removed.
            raw.forEach { channel ->
                val showName = channel.title
                    .replace(Regex("""\s*[-–—]\s*[Ss]\d+\s*[Ee]\d+.*"""), "")
                    .replace(Regex("""\s*[Ss]\d+\s*[Ee]\d+.*"""), "")
                    .replace(Regex("""\s*[-–—]\s*[Ee](?:pisode)?\s*\d+.*""", RegexOption.IGNORE_CASE), "")
                    .replace(Regex("""\s*\d+x\d+.*"""), "")
                    .replace(Regex("""\s*[-–—]\s*$"""), "")
                    .trim()

                // seenTitles outlives each call until a reload from offset zero, so only the first
                // episode seen for a show appears, even across later pages. A renamed copy is made only when stripping
                // changed the title.
                if (seenTitles.add(showName)) {
                    collected.add(if (showName != channel.title) channel.copy(title = showName) else channel)
                }
            }

            // Only break out if DB itself has no more records
            // If collected is still short but raw had rows, keep fetching
            if (raw.size < pageSize) {
                // A short batch means the table is exhausted. With a full batch the loop repeats,
                // so one call can read several batches; for example, 60 raw rows yielding 25 new
                // shows lead to another query at offset plus 60.
                hasMore = false
                break
            }
        }

        // Advance loadedCount by raw count, not deduped count
        loadedCount = offset
        // collected can exceed pageSize, since each batch's new shows are all added before the
        // loop condition is checked again.
        return collected
    }

    /**
     * Returns the input unchanged unless the active profile id is positive, that profile exists,
     * and its filterAdultContent flag is set.
     */
    private suspend fun filterAdultChannels(channels: List<Channel>): List<Channel> {
        val profileId = (createFlow(configHolder, EpgSourceKind.ACTIVE_PROFILE_ID).first() as Number).toInt()
        if (profileId <= 0) return channels
        val profile = (profileRepository as ProfileRepo).profileDao.get(profileId) ?: return channels
        if (!profile.filterAdultContent) return channels

        // Adult categories declared by each stored playlist are merged into one set.
        val adultCategories = (playlistFetcher as PlaylistRepository).playlistDao
            .getAll()
            .flatMap { it.adultCategories }
            .toSet()

        // A channel is dropped if its category is in that set or, ignoring case, contains any of
        // the listed keywords.
        return channels.filter { channel ->
            val title = channel.category
            title !in adultCategories && !title.lowercase().let { lower ->
                "adult" in lower || "xxx" in lower ||
                        "18+" in lower || "+18" in lower ||
                        "porn" in lower || "erotic" in lower || lower == "adults"
            }
        }
    }
}
