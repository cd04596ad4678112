/*
 * Builds the "for you" screen state in a single pass and emits it once. First it settles the
 * category selection: from the stored profile when its id is positive, otherwise from params. Then
 * it fetches up to 20 latest movies and 20 grouped series, and builds a labelled section for each
 * non-empty category of every playlist. The sections are sorted with a locale-aware collator and
 * narrowed to the selection. For restricted profiles, isAdultBlocked filters out content using
 * each playlist's declared adult categories plus a keyword check. The result passes through
 * applyRatingFilter, and isLoading is cleared right before the emission.
 */
package app.channels2

import android.util.Log
import app.filters.applyRatingFilter
import app.playlists.PlaylistUtils
import app.streams.AdultFilter
import app.streams.CategoryFilter
import app.support.AppUtils
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.model.Profile
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Holds only immutable inputs, so each run call rebuilds the whole state from the current database
 * contents.
 */
class ForyouContentCoroutine(
    private val dependencies: AppDependencies,
    private val params: ForyouParams
) {
    suspend fun run(collector: FlowCollector<ForyouCategoriesState>) {
        val repository = dependencies.repository
        val channelQueries = dependencies.channelQueries
        val isLoading = dependencies.isLoading
        val ratingFilter = dependencies.ratingLevelRepository.getRatingFilter(params.profile)
        val activeProfile = params.profile
        val playlists = params.playlists
        val sortPreference = params.sortPreference
        // A saved profile brings its own category selection
        val selectedCategories = if (activeProfile == null || activeProfile.id <= 0) {
            params.selectedCategories
        } else {
            // first() takes the selection stored at this moment; later changes to it do not
            // re-trigger this run.
            dependencies.profileRepository.profileDao.getSelectedCategories(activeProfile.id).first()
        }

        // With no playlists the state is emitted empty, still through the rating filter, and the
        // loading flag is cleared so the screen does not wait forever.
        if (playlists.isEmpty()) {
            isLoading.value = false
            collector.emit(
                applyRatingFilter(
                    ratingFilter,
                    ForyouCategoriesState(
                        latestMovies = emptyList(),
                        latestSeries = emptyList(),
                        categorySections = emptyList()
                    )
                )
            )
            return
        }

        // A null profile counts as unrestricted, because the safe call yields null and null is not
        // true.
        val restricted = activeProfile?.let(AppUtils::isRestrictedProfile) == true
        // Hints are collected only for restricted profiles; for others the set stays empty, and
        // isAdultBlocked returns false for them anyway.
        val playlistAdultHints = mutableListOf<String>()
        if (restricted) {
            playlists.keys.forEach { playlist ->
                playlistAdultHints += playlist.adultCategories
            }
        }
        // Collapses duplicate category names declared by several playlists.
        val adultCategoryHints = playlistAdultHints.toSet()
        when (val filter = activeProfile?.filterAdultContent) {
            else -> Log.d(
                "ForyouViewModel",
                "Adult content filter: $filter, adult categories: ${adultCategoryHints.size}, selected categories: ${selectedCategories.size} values=${selectedCategories}"
            )
        }

        // Fetching 60 and keeping 20 after filtering leaves headroom: if 15 of 60 are blocked, 45
        // remain and the first 20 are kept.
        val fetchedMovies = channelQueries.fetchChannelsByCategory(
            60,
            selectedCategories
        )
        val latestMovies = fetchedMovies.filterNot { channel ->
            isAdultBlocked(activeProfile, adultCategoryHints, channel.category)
        }.take(20)
        Log.d(
            "ForyouViewModel",
            "Latest movies: fetched ${fetchedMovies.size} (category filtered), final ${latestMovies.size} (after adult filter)"
        )

        val fetchedSeries = channelQueries.fetchChannels(
            60,
            selectedCategories
        )
        // Blocked channels are removed before grouping so they cannot end up inside a group, and
        // the 20 limit applies to the grouped result.
        val latestSeries = dependencies.groupSeries(
            fetchedSeries.filterNot { channel ->
                isAdultBlocked(activeProfile, adultCategoryHints, channel.category)
            },
            false
        ).take(20)
        Log.d(
            "ForyouViewModel",
            "Latest series: fetched ${fetchedSeries.size} (category filtered), final ${latestSeries.size} (after adult filter)"
        )

        val hideSeparators = activeProfile?.hideSeparators == true
        val categorySections = mutableListOf<CategorySection>()
        // Playlist order only affects build order, because the sections are sorted afterwards.
        playlists.keys.forEach { playlist ->
            repository.openPlaylistStream(playlist.url, "", hideSeparators)
                .let { categories ->
                    if (restricted) {
                        categories.filterNot { category ->
                            isAdultBlocked(activeProfile, adultCategoryHints, category)
                        }
                    } else {
                        categories
                    }
                }
                .forEach { category ->
                    val channels = channelQueries.channelDao.getChannelsByCategory(
                        playlist.url,
                        category,
                        100,
                        hideSeparators
                    )
                    if (channels.isNotEmpty()) {
                        // && binds tighter than ||, so either the first phrase alone matches, or
                        // both "Latest" and "Episode" must appear: "Latest Episodes" is true,
                        // "Latest Movies" is false.
                        val latestEpisodes = category.contains("Son Yay\u0131nlanan", ignoreCase = true) ||
                            category.contains("Latest", ignoreCase = true) && category.contains("Episode", ignoreCase = true)
                        val sectionChannels = dependencies.groupSeries(channels, latestEpisodes).take(20)
                        // A float total keeps the ratios fractional, and it is never zero because
                        // the list is non-empty here.
                        val total = channels.size.toFloat()
                        val seriesCount = channels.count { ChannelUtils.isSeries(it) }
                        val movieCount = channels.count { ChannelUtils.isMovie(it) }
                        val liveCount = channels.count { ChannelUtils.isLive(it) }
                        // Label by playlist type, the majority of channels or the category name
                        val typeLabel = when {
                            // The first matching branch wins, so series beats film and film beats
                            // live. For 10 channels with 4 series and 6 movies in a category named
                            // "Action", 0.4 fails and 0.6 passes, giving "[Film]". A series
                            // playlist is always labelled "[Dizi]", and "tv" is ignored when the
                            // name contains "apple tv".
                            PlaylistUtils.isSeriesPlaylist(playlist) || seriesCount / total > 0.5 ||
                                category.contains("series", ignoreCase = true) ||
                                category.contains("dizi", ignoreCase = true) ||
                                category.contains("diziler", ignoreCase = true) -> "[Dizi]"
                            movieCount / total > 0.5 ||
                                category.contains("movie", ignoreCase = true) ||
                                category.contains("film", ignoreCase = true) -> "[Film]"
                            liveCount / total > 0.5 ||
                                category.contains("live", ignoreCase = true) ||
                                category.contains("canl\u0131", ignoreCase = true) ||
                                (category.contains("tv", ignoreCase = true) &&
                                    !category.contains("apple tv", ignoreCase = true)) -> "[Canl\u0131 TV]"
                            else -> null
                        }
                        // The key joins URL and category, so the same category name in two
                        // playlists gives two distinct sections. count is the fetched size, up to
                        // 100, while channels holds at most 20 grouped items.
                        categorySections += CategorySection(
                            key = "${playlist.url}::$category",
                            playlistUrl = playlist.url,
                            count = channels.size,
                            categoryName = category,
                            displayName = category,
                            typeLabel = typeLabel,
                            channels = sectionChannels
                        )
                    }
                }
        }

        // PRIMARY strength compares base letters only, so case and accent differences do not
        // change the order.
        val collator = Collator.getInstance(Locale.getDefault()).apply {
            strength = Collator.PRIMARY
        }
        val nameComparator = Comparator<String> { first, second -> collator.compare(first, second) }
        // Preference 0 sorts by categoryName, 1 to 3 by displayName, and any other value by key;
        // displayName is set equal to categoryName above, so 0 to 3 currently give the same order.
        val sortedCategories = when (sortPreference) {
            0 -> categorySections.sortedWith(compareBy(nameComparator, CategorySection::categoryName))
            1 -> categorySections.sortedWith { first, second ->
                nameComparator.compare(first.displayName, second.displayName)
            }
            2, 3 -> categorySections.sortedWith(compareBy(nameComparator, CategorySection::displayName))
            else -> categorySections.sortedWith(compareBy(nameComparator, CategorySection::key))
        }
        // An empty selection means no filtering; otherwise CategoryFilter.matchesCategory decides
        // for each section, and rejections are logged.
        val filteredCategories = if (selectedCategories.isEmpty()) {
            sortedCategories
        } else {
            sortedCategories.filter { section ->
                val matches = CategoryFilter.matchesCategory(section.categoryName, selectedCategories)
                if (!matches) {
                    Log.d("ForyouViewModel", "REJECTED category: '${section.categoryName}'")
                }
                matches
            }
        }
        Log.d(
            "ForyouViewModel",
            "Category filter: ${sortedCategories.size} \u2192 ${filteredCategories.size} (selectedCats=${selectedCategories.take(3)}...)"
        )

        // Cleared just before the single emission, matching the early-return path.
        isLoading.value = false
        collector.emit(
            applyRatingFilter(
                ratingFilter,
                ForyouCategoriesState(
                    latestMovies = latestMovies,
                    latestSeries = latestSeries,
                    categorySections = filteredCategories
                )
            )
        )
    }

    companion object {
        /**
         * Returns false for a null or unrestricted profile. Otherwise a category is blocked when
         * it exactly equals a playlist hint (a case-sensitive set lookup) or when AdultFilter
         * finds an adult keyword in it.
         */
        fun isAdultBlocked(
            profile: Profile?,
            adultCategoryHints: Set<String>,
            category: String
        ): Boolean {
            if (profile == null || !AppUtils.isRestrictedProfile(profile)) {
                return false
            }
            if (adultCategoryHints.contains(category)) {
                return true
            }
            return AdultFilter.containsAdultKeyword(category)
        }
    }
}
