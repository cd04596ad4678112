package app.home4

import app.diagnostics.PerfLog
import app.media2.HomeSection
import app.media2.HomeSection2 as HomeSectionType
import app.playlist3.PlaylistRepositoryCalls as PlaylistFetcher
import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.profile2.RatingLevelRepository
import app.media2.ContentType2
import app.profile.ProfileUtils
import app.streams.CategoryFilter as CategoryKeys
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.dao.ProfileDao
import dagger.Lazy
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import app.continuewatching.ContinueWatchingRepository
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import screen.loading.ScreenLoadingStore
import screen.loading.ScreenSection

/**
 * Manages persistent Home screen layout preferences backed by Room.
 *
 * All section data is loaded LIVE at query time — no stale snapshots are stored.
 * The repository only persists section ordering, visibility, and the `categoryForSection`
 * mapping for CATEGORY sections.
 */
class HomeSectionRepository(
    private val sectionPreferenceDao: ProfileHomeSectionPreferenceDao,
    private val categoryPreferenceDao: ProfileCategoryPreferenceDao,
    channelRepository: ChannelQueries,
    private val watchHistoryRepository: ContinueWatchingRepository,
    playlistFetcher: PlaylistFetcher,
    private val profileChannelDao: ProfileChannelDataDao,
    private val channelDao: ChannelDao,
    private val profileDao: ProfileDao,
    private val ratingLevelRepository: RatingLevelRepository,
    private val playerManager: Lazy<*>,
) : HomeRepository {
    private val contentRepository = channelRepository as ChannelRepository

    /** A new profile starts with the fixed sections and its categories' (hidden) ones. */
    override suspend fun onProfileCreated(profileId: Long) = seedCategorySections(profileId)

    // ── Layout persistence ──

    /**
     * Ensure a persisted layout exists.
     * For new profiles: builds the layout from the fixed and category sections.
     * For legacy layouts made only of CATEGORY sections: adds the fixed sections before them.
     * Appends a WATCH_LIST section when it is missing.
     */
    suspend fun ensureHomeLayout(profileId: Long): List<ProfileHomeSectionPreference> {
        val existing = sectionPreferenceDao.getHomeLayout(profileId)
        if (existing.isEmpty()) {
            refreshCategorySections(profileId)
            return sectionPreferenceDao.getHomeLayout(profileId)
        }

        // Legacy layout: only CATEGORY sections exist — migrate by placing the fixed sections before them
        if (existing.all { it.sectionType == HomeSectionType.CATEGORY }) {
            val newFixed = ProfileHomeSectionPreferences.categoryPreferencesFor(profileId)
            // Existing category rows are shifted past the fixed sections. With 4 fixed sections,
            // old positions 0, 1, 2 become 4, 5, 6.
            val categoryPrefs = existing.mapIndexed { index, pref ->
                pref.copy(position = newFixed.size + index)
            }
            val migrated = (categoryPrefs + newFixed)
            sectionPreferenceDao.upsertPreferences(migrated)
            return sectionPreferenceDao.getHomeLayout(profileId)
        }

        // Backfill: if WATCH_LIST section is missing from an existing layout, append it at the end
        val hasWatchList = existing.any { it.sectionType == HomeSectionType.WATCH_LIST }
        if (!hasWatchList) {
            val backfilled = listOf(
                ProfileHomeSectionPreference(
                    profileId = profileId,
                    sectionType = HomeSectionType.WATCH_LIST,
                    sectionId = "",
                    position = existing.maxOf { it.position } + 1,
                    isVisible = true,
                )
            )
            sectionPreferenceDao.upsertPreferences(backfilled)

            // The layout is re-read so the returned list includes the row just written.
            return sectionPreferenceDao.getHomeLayout(profileId)
        }

        // An already complete layout is returned as read, with no write.
        return existing
    }

    /**
     * Seed the Home layout for a brand-new profile.
     * Places fixed sections first, then CATEGORY sections (forced invisible) after.
     * CATEGORY sections are hidden by default.
     */
    suspend fun seedCategorySections(profileId: Long) {
        val fixedPrefs = ProfileHomeSectionPreferences.categoryPreferencesFor(profileId)
        val selectedCategories = categoryPreferenceDao.getSelectedCategories(profileId).first()

        // If no explicit selection exists yet, fall back to playlist categories.
        val effectiveCategories = if (selectedCategories.isNotEmpty()) {
            selectedCategories
        } else {
            // The toSet().toList() step drops duplicate names and keeps first-seen order. This
            // fallback runs only when the profile has no explicit selection.
            channelDao.countAllCategoriesAllPlaylists()
                .map { it.category }
                .toSet()
                .toList()
        }

        val dynamicPrefs = if (effectiveCategories.isNotEmpty()) {
            // Category rows are numbered after the fixed sections. With 3 fixed sections and
            // categories A and B, the positions are 3 and 4.
            val startPosition = fixedPrefs.size
            effectiveCategories.mapIndexed { index, category ->
                ProfileHomeSectionPreference(
                    profileId = profileId,
                    sectionType = HomeSectionType.CATEGORY,
                    sectionId = category,
                    position = startPosition + index,
                    isVisible = true,
                )
            }.map { it.copy(isVisible = false) }  // force hidden by default
        } else {
            emptyList()
        }
        val all = dynamicPrefs + fixedPrefs
        sectionPreferenceDao.upsertPreferences(all)
    }

    /**
     * Rebuild the CATEGORY sections from the selected categories, or from all playlist
     * categories when none are selected, hidden by default, together with the fixed sections.
     */
    suspend fun refreshCategorySections(profileId: Long) {
        val fixedPrefs = ProfileHomeSectionPreferences.categoryPreferencesFor(profileId)
        val selectedCategories = categoryPreferenceDao.getSelectedCategories(profileId).first()
            .ifEmpty {
                channelDao.countAllCategoriesAllPlaylists()
                    .map { it.category }
                    .toSet()
                    .toList()
            }

        // This list is empty only when there is no selection and the playlists have no categories
        // either. In that case only the fixed sections are written.
        val dynamicPrefs = if (selectedCategories.isNotEmpty()) {
            val startPosition = fixedPrefs.size
            selectedCategories.mapIndexed { index, category ->
                ProfileHomeSectionPreference(
                    profileId = profileId,
                    sectionType = HomeSectionType.CATEGORY,
                    sectionId = category,
                    position = startPosition + index,
                    isVisible = true,
                )
            }.map { it.copy(isVisible = false) }
        } else {
            emptyList()
        }

        sectionPreferenceDao.upsertPreferences(dynamicPrefs + fixedPrefs)
    }

    /**
     * Replace the entire Home layout with a new list of section preferences.
     */
    suspend fun replaceHomeLayout(profileId: Long, layout: List<ProfileHomeSectionPreference>) {
        // The delete runs first, so sections missing from layout do not survive; the upsert alone
        // would leave them in place.
        sectionPreferenceDao.deleteAllForProfile(profileId)
        sectionPreferenceDao.upsertPreferences(layout)
    }

    /**
     * Sync CATEGORY sections with the current category preferences.
     * - Adds CATEGORY sections for newly selected categories (hidden by default).
     * - Removes CATEGORY sections for deselected categories.
     * - Removes all CATEGORY sections when no category is selected.
     */
    suspend fun syncCategorySections(profileId: Long) {
        val selectedCategories = categoryPreferenceDao.getSelectedCategories(profileId).first()
        android.util.Log.d("SyncCategories", "profileId=$profileId, selectedCategories=${selectedCategories.size}: $selectedCategories")
        val existingLayout = sectionPreferenceDao.getHomeLayout(profileId)

        val existingCategoryIds = existingLayout
            .filter { it.sectionType == HomeSectionType.CATEGORY }
            .map { it.sectionId }
            .toSet()
        android.util.Log.d("SyncCategories", "existingCategories=${existingCategoryIds.size}: $existingCategoryIds")

        // Only add sections if the user has made an explicit category selection.
        // No selection = default state → don't auto-create category prefs on Home.
        if (selectedCategories.isNotEmpty()) {
            val selectedSet = selectedCategories.toSet()
            // The comparison uses raw names on both sides. A category whose name differs only in a
            // way normalize would hide counts as a different section.
            val toAdd = selectedSet - existingCategoryIds
            val toRemove = existingCategoryIds - selectedSet
            android.util.Log.d("SyncCategories", "toAdd=${toAdd.size}: $toAdd, toRemove=${toRemove.size}: $toRemove")

            // Delete removed category sections
            toRemove.forEach { category ->
                sectionPreferenceDao.deleteSection(profileId, HomeSectionType.CATEGORY, category)
            }

            // Insert new category sections (hidden by default)
            if (toAdd.isNotEmpty()) {
                // Positions come from the layout read before the deletes above, so new sections
                // always land after every old row, gaps included. An empty layout starts at 1; a
                // max of 7 with two new categories gives 8 and 9.
                val maxPosition = existingLayout.maxOfOrNull { it.position } ?: 0
                val newPrefs = toAdd.mapIndexed { index, category ->
                    ProfileHomeSectionPreference(
                        profileId = profileId,
                        sectionType = HomeSectionType.CATEGORY,
                        sectionId = category,
                        position = maxPosition + 1 + index,
                        isVisible = false,
                    )
                }
                sectionPreferenceDao.upsertPreferences(newPrefs)
            }
        } else {
            // No selected categories → remove all category sections
            existingCategoryIds.forEach { category ->
                sectionPreferenceDao.deleteSection(profileId, HomeSectionType.CATEGORY, category)
            }
            android.util.Log.d("SyncCategories", "No selected categories — removed all ${existingCategoryIds.size} category sections")
        }
    }

    // ── Section data builder ──

    /**
     * Loads the data of all given sections concurrently.
     * Favorites are queried once for all favorite sections.
     */
    suspend fun loadSectionData(
        profileId: Long,
        prefs: List<ProfileHomeSectionPreference>,
        selectedCategories: List<String>?,
        continueWatchingItems: List<ContinueWatchingSummary>?,
    ): List<HomeSection> {
        val sectionCount = prefs.size
        val startTime = System.currentTimeMillis()
        PerfLog.logMemory("HOME loadSectionData START ($sectionCount sections)")

        // An empty prefs list neither marks HOME active nor records a duration.
        if (sectionCount > 0) {
            ScreenLoadingStore.startSection(ScreenSection.HOME)
        }

        // Get selectedCategories once
        val selectedCats = selectedCategories ?: categoryPreferenceDao.getSelectedCategories(profileId).first()
        // Normalized keys drive the favorites and continue watching filters; hasCats false means
        // no category filter at all.
        val catKeys = selectedCats.map { CategoryKeys.stripCategoryPrefix(it) }
        val hasCats = catKeys.isNotEmpty()

        // Only fetch favorites if favorite sections exist
        val hasFavoriteSections = prefs.any { it.sectionType in listOf(HomeSectionType.WATCH_LIST, HomeSectionType.FAVORITE_LIVE_CHANNELS, HomeSectionType.FAVORITE_SERIES) }
        // One favorites query serves all three favorite section types. Each section then filters
        // its own subset in buildSection.
        val allFavorites = if (hasFavoriteSections) {
            val start = android.os.SystemClock.elapsedRealtime()
            // The DAO takes an Int id, so toInt keeps only the low 32 bits of profileId.
            profileChannelDao.observeAllFavorites(profileId.toInt(), hasCats, CategoryKeys.joinCategories(catKeys)).first().also {
                PerfLog.timers.getOrPut("HOME favorites:single-query-for-all") { ArrayList() }.add(android.os.SystemClock.elapsedRealtime() - start)
                android.util.Log.w("⏱️ PERF", "HOME favorites: ${it.size} total (1 query for all fav sections)")
            }
        } else {
            null  // Skip query if no favorite sections exist
        }

        // Track progress while loading sections
        val loadedCount = java.util.concurrent.atomic.AtomicInteger(0)
        val result = coroutineScope {
            // awaitAll returns results in the order of prefs, whatever order the sections finish
            // in. Inside coroutineScope, one failing section cancels the rest and the exception
            // propagates to the caller.
            prefs.map { pref ->
                async(Dispatchers.IO) {
                    val section = buildSection(
                        profileId,
                        pref,
                        selectedCats,
                        hasCats,
                        catKeys,
                        continueWatchingItems,
                        allFavorites,
                    )
                    loadedCount.incrementAndGet()
                    // Mark category sections as loaded for the global loading screen
                    if (section.sectionType == HomeSectionType.CATEGORY) {
                        // This runs once per category section, from concurrent IO coroutines.
                        ScreenLoadingStore.updateSectionProgress(ScreenSection.HOME, loadedCount.get().toFloat() / sectionCount, loadedCount.get())
                    }
                    section
                }
            }.awaitAll()
        }

        if (sectionCount > 0) {
            val totalTime = System.currentTimeMillis() - startTime
            ScreenLoadingStore.finishSection(ScreenSection.HOME, totalTime)
            val totalChannels = result.sumOf { it.channels.size }
            android.util.Log.w("⏱️ PERF", "HOME loadSectionData TOTAL: ${totalTime}ms for $sectionCount sections ($totalChannels channels)")
            PerfLog.logMemory("HOME loadSectionData END")
        }

        // The profile's content rating limit applies to every row; live rows always pass.
        val ratingFilter = ratingLevelRepository.buildRatingFilter(profileDao.get(profileId.toInt()))
        val profile = ratingFilter.profile ?: return result
        return result.map { section ->
            section.copy(
                channels = ratingFilter.filterChannels(section.channels),
                continueWatchingItems = section.continueWatchingItems.filter { item ->
                    item.contentType == ContentType2.LIVE || ProfileUtils.isAllowedByRating(profile, ratingFilter.ratingLevels[item.streamId])
                },
            )
        }
    }

    /**
     * Builds the data of a single section; pre-loaded continue watching items and
     * favorites are used when given, otherwise they are queried.
     */
    private suspend fun buildSection(
        profileId: Long,
        pref: ProfileHomeSectionPreference,
        selectedCats: List<String>,
        hasCats: Boolean,
        catKeys: List<String>,
        continueWatchingItems: List<ContinueWatchingSummary>?,
        allFavorites: List<com.evvatra.brariren.data.database.model.Channel>?,
    ): HomeSection {
        return when (pref.sectionType) {
            HomeSectionType.CONTINUE_WATCHING -> {
                // Pre-loaded items take precedence; the repository is queried only when the caller
                // passed null.
                val cwItems = continueWatchingItems ?: watchHistoryRepository.getContinueWatchingSummary(profileId, hasCats, catKeys)
                android.util.Log.i("CW_DEBUG", "Home query: ${cwItems.size} items for profileId=$profileId")
                HomeSection(
                    sectionType = pref.sectionType,
                    sectionId = pref.sectionId,
                    title = pref.title ?: "Continue Watching",
                    position = pref.position,
                    isVisible = pref.isVisible,
                    continueWatchingItems = cwItems,
                )
            }
            HomeSectionType.WATCH_LIST, HomeSectionType.FAVORITE_LIVE_CHANNELS, HomeSectionType.FAVORITE_SERIES -> {
                // Filter from pre-loaded favorites instead of per-section query
                val favoriteChannels = allFavorites ?: profileChannelDao.observeAllFavorites(profileId.toInt(), hasCats, CategoryKeys.joinCategories(catKeys)).first()
                val filteredFavorites = when (pref.sectionType) {
                    HomeSectionType.WATCH_LIST -> favoriteChannels.filter { ChannelUtils.isMovieWatchlist(it) }
                    HomeSectionType.FAVORITE_LIVE_CHANNELS -> favoriteChannels.filter { ChannelUtils.isFavoriteLive(it) }
                    HomeSectionType.FAVORITE_SERIES -> favoriteChannels.filter { ChannelUtils.isSeriesWatchlist(it) }
                    else -> emptyList()
                }
                // The row shows at most 50 channels, but count keeps the full filtered size. With
                // 120 watchlisted movies, the row holds 50 and count is 120.
                val channels = filteredFavorites.take(50)
                val title = when (pref.sectionType) {
                    HomeSectionType.WATCH_LIST -> "Movies Watchlist"
                    HomeSectionType.FAVORITE_LIVE_CHANNELS -> "Favorite Live Channels"
                    HomeSectionType.FAVORITE_SERIES -> "Show Watchlist"
                    else -> ""
                }
                HomeSection(
                    sectionType = pref.sectionType,
                    sectionId = pref.sectionId,
                    title = pref.title ?: title,
                    position = pref.position,
                    isVisible = pref.isVisible,
                    channels = channels,
                    originalChannelCount = filteredFavorites.size,
                )
            }
            HomeSectionType.CATEGORY -> {
                val categoryKey = CategoryKeys.stripCategoryPrefix(pref.sectionId)
                // This matches the raw sectionId against the raw selected names, not normalized
                // keys. Sections seeded from the playlist fallback are unselected, so they get no
                // channels and count 0, and neither query runs.
                val isSelected = selectedCats.contains(pref.sectionId)
                val catChannels = if (isSelected) {
                    // At most 100 channels are fetched per category row. count is queried
                    // separately, so it can exceed the row's size.
                    val rawChannels = contentRepository.getChannelsByCategoryAllPlaylistsUnresolved(categoryKey, 100)
                    rawChannels
                } else {
                    emptyList()
                }
                HomeSection(
                    sectionType = pref.sectionType,
                    sectionId = pref.sectionId,
                    title = pref.title ?: categoryKey,
                    position = pref.position,
                    isVisible = pref.isVisible,
                    channels = catChannels,
                    originalChannelCount = if (isSelected) contentRepository.countChannelsByCategoryAllPlaylists(categoryKey) else 0,
                )
            }
            HomeSectionType.RECENTLY_ADDED_MOVIES -> {
                // keysFor limits the selected categories to VOD keys, so series or live selections
                // do not narrow this row.
                val selectedCatKeys = CategoryKeys.filterByPrefix("VOD", selectedCats) as List<String>
                val channels = contentRepository.getLatestMovies(
                    limit = 20,
                    allowedCategories = selectedCatKeys,
                )
                // Count movies across selected VOD categories (capped at 50)
                val totalCount = contentRepository.countMovieChannels(selectedCatKeys)
                // Twenty movies are fetched, but count reports up to 50. With 35 movies the row
                // holds 20 and count is 35; with 80, count is 50.
                HomeSection(
                    sectionType = pref.sectionType,
                    sectionId = pref.sectionId,
                    title = pref.title ?: "Recently Added Movies",
                    position = pref.position,
                    isVisible = pref.isVisible,
                    channels = channels,
                    originalChannelCount = if (totalCount > 50) 50 else totalCount,
                )
            }
            HomeSectionType.RECENTLY_ADDED_SERIES -> {
                val selectedCatKeys = CategoryKeys.filterByPrefix("SERIES", selectedCats) as List<String>
                val channels = contentRepository.getLatestSeries(
                    limit = 50,
                    allowedCategories = selectedCatKeys,
                )
                // Count series across selected SERIES categories
                val totalCount = contentRepository.countSeriesChannels(selectedCatKeys)
                // Only apply a limit once total count exceeds the cap (50)
                val cappedCount = if (totalCount > 50) 50 else totalCount
                HomeSection(
                    sectionType = pref.sectionType,
                    sectionId = pref.sectionId,
                    title = pref.title ?: "Recently Added Shows",
                    position = pref.position,
                    isVisible = pref.isVisible,
                    channels = channels,
                    originalChannelCount = cappedCount,
                )
            }
        }
    }
}
