/*
 * Sums channel counts per category across playlists and builds category sections, with the latest
 * movies and series, for a screen state. loadCounts goes through each non-EPG playlist, prefixes
 * every category with a type, adds the counts to a global map and to a per-group map, and then
 * writes the results into the given Compose states. loadCategories works out the selected
 * categories and drops adult categories when the profile asks for it. It then builds one section
 * for each non-empty category, sorts and filters the sections, and emits one state after clearing
 * the loading flag. The two public methods share no state, and only loadCategories uses the
 * adult-category check.
 */
package app.home3

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import category.CategoryMatcher
import app.repository.channel.ChannelRepository
import com.evvatra.brariren.data.database.model.Profile
import content.isLiveGroupChannel
import content.isMovieChannel
import content.isSeriesChannel
import app.channels3.CategorySection
import app.channels3.ChannelListViewModel2
import app.channels3.ForyouCategoriesInput
import app.channels3.ForyouCategoriesState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.model.SourceType
import app.playlist.PlaylistRepository
import util.IconsCollection
import xtream.XtreamUrls

class ForyouLoader {

    /**
     * Returns false whenever the profile's adult filter is off. Otherwise a category counts as
     * adult if it is in the given set or its lowercased name contains one of the listed keywords;
     * for example "XXX Movies" matches through "xxx".
     */
    private fun isAdultCategory(profile: Profile?, adultCategories: Set<String>, cat: String): Boolean {
        val isGlobalEnabled = profile?.filterAdultContent!!
        if (!isGlobalEnabled) return false

        if (cat in adultCategories) return true
        val lower = cat.lowercase()
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") || lower.contains("+18")
                || lower.contains("porn") || lower.contains("erotic") || lower == "adults"
    }

    suspend fun loadCounts(
        playlistRepository: PlaylistRepository,
        channelRepository: ChannelRepository,
        channelCountsMap: MutableState<Map<String, Int>>,
        playlistCategoryCountsMap: MutableState<Map<String, Map<String, Int>>>,
        playlistGroupLabels: MutableState<Map<String, String>>,
        countsLoaded: MutableState<Boolean>,
    ) {
        // EPG sources are skipped, so only channel playlists add to the counts.
        val playlists = playlistRepository.playlistDao.getAll().filter { it.source != SourceType.EPG }

        val merged = mutableMapOf<String, Int>()
        val catCounts = mutableMapOf<String, MutableMap<String, Int>>()
        val labels = mutableMapOf<String, String>()
        for (playlist in playlists) {
            val counts = channelRepository.getCategoryChannelCounts(playlist.url)
            // For Xtream playlists the type comes from the URL's action, so all categories of that
            // playlist get the same type. An unknown action gives null, and the type falls back
            // further down.
            val xtreamType = if (playlist.source == SourceType.XTREAM) {
                val req = XtreamUrls.parse(playlist.url)
                when (req?.action) {
                    "live" -> "LIVE"
                    "vod" -> "VOD"
                    "series" -> "SERIES"
                    else -> null
                }
            } else null
            // M3U playlists give a type map per category instead, and it is read only when no
            // Xtream type was found.
            val m3uTypes = if (xtreamType == null && playlist.source == SourceType.M3U) {
                channelRepository.getM3uCategoryTypes(playlist.url)
            } else null
            // Xtream playlists of the same server and user share one group
            val groupKey = if (playlist.source == SourceType.XTREAM) {
                val req = XtreamUrls.parse(playlist.url)
                req?.let { "${it.serverUrl}|${it.username}" } ?: playlist.url
            } else playlist.url
            // Every playlist in a group writes into this same mutable map, so their counts add up
            // in it.
            val groupCounts = catCounts.getOrPut(groupKey) { mutableMapOf() }
            if (groupKey !in labels) {
                val urlForLabel = if (playlist.source == SourceType.XTREAM) {
                    XtreamUrls.parse(playlist.url)?.serverUrl ?: playlist.url
                } else playlist.url
                labels[groupKey] = try {
                    val host = Uri.parse(urlForLabel).host
                    host?.removePrefix("www.") ?: IconsCollection.displayName(playlist)
                } catch (_: Exception) { IconsCollection.displayName(playlist) }
            }
            for ((cat, cnt) in counts) {
                // The type is taken from the Xtream action, then from the M3U map entry, then
                // defaults to "LIVE". For example, category "Action" with 12 channels in a "vod"
                // Xtream playlist adds 12 to "VOD:Action" in both the merged map and the group
                // map.
                val type = xtreamType ?: m3uTypes?.get(cat) ?: "LIVE"
                val namespacedCat = "$type:$cat"
                merged[namespacedCat] = (merged[namespacedCat] ?: 0) + cnt
                groupCounts[namespacedCat] = (groupCounts[namespacedCat] ?: 0) + cnt
            }
        }
        // Labels become the keys of both maps, so if two groups get the same label, the later
        // group replaces the earlier one.
        val groupLabels = labels.entries.associate { (key, label) -> label to key }
        val groupedCounts = catCounts.entries.associate { (key, cats) ->
            (labels[key] ?: key) to cats
        }

        // Whole maps are assigned instead of being changed in place. countsLoaded is set last, so
        // it only turns true once all three maps hold the new values.
        channelCountsMap.value = merged
        playlistCategoryCountsMap.value = groupedCounts
        playlistGroupLabels.value = groupLabels
        countsLoaded.value = true
    }

    suspend fun loadCategories(
        input: ForyouCategoriesInput,
        vm: ChannelListViewModel2,
        emit: FlowCollector<ForyouCategoriesState>
    ) {
        val (loadingState, channelRepository, playlistRepository) =
            Triple(vm.loadingState, vm.channelRepository, vm.playlistRepository)

        val playlists = input.playlists
        val profile = input.profile
        // Saved profiles (id > 0) read their selection from the database,
        // otherwise the categories given in the input are used.
        val selectedCategories: List<String> = if (profile != null && profile.id > 0) {
            // first() takes only the current value of the selection flow and does not keep
            // observing it.
            vm.profileRepository.profileDao.getSelectedCategories(profile.id).first()
        } else {
            input.selectedCategories
        }

        // With no playlists, the loading flag is cleared and an all-empty state is emitted, so
        // collectors still receive exactly one state.
        if (playlists.isEmpty()) {
            loadingState.value = false
            emit.emit(ForyouCategoriesState(latestMovies = emptyList(), latestSeries = emptyList(), categories = emptyList()))
            return
        }

        // ── Adult categories of every playlist, rejected when the profile filters adult content. ──
        val allAdultCategories: Set<String> = if (profile?.filterAdultContent == true) {
            // The adult set is the union of every playlist's own adultCategories, and it stays
            // empty when filtering is off.
            playlists.keys.flatMap { pl ->
                pl.adultCategories
            }.toSet()
        } else emptySet()
        Log.d("ForyouViewModel",
            "Adult content filter: ${profile?.filterAdultContent}, adult categories: ${allAdultCategories.size}, selected categories: ${selectedCategories.size} values=$selectedCategories")

        // Sixty items are requested and cut to twenty after the adult filter, which leaves room
        // for entries the filter removes.
        val rawVodMovies = channelRepository.getLatestMovies(60, selectedCategories)
        val latestMovies = rawVodMovies.filterNot { m ->
            profile?.filterAdultContent == true && isAdultCategory(profile, allAdultCategories, m.category)
        }.take(20)
        Log.d("ForyouViewModel",
            "Latest movies: fetched ${rawVodMovies.size} (category filtered), final ${latestMovies.size} (after adult filter)")

        val rawSeries = channelRepository.getLatestSeries(60, selectedCategories)
        // Series go through buildChannelList with season sorting off before the cut to twenty.
        val seriesChannels = rawSeries
            .filterNot { s -> profile?.filterAdultContent == true && isAdultCategory(profile, allAdultCategories, s.category) }
            .let { vm.buildChannelList(channels = it, sortBySeason = false) }
            .take(20)
        Log.d("ForyouViewModel",
            "Latest series: fetched ${rawSeries.size} (category filtered), final ${seriesChannels.size} (after adult filter)")

        val allCategories = mutableListOf<CategorySection>()

        for ((playlist, _) in playlists) {
            // Read hideSeparators from the active profile (default false when no profile).
            val hideSeparators = profile?.hideSeparators ?: false
            // hideSeparators is passed both to this category query and to each channel query
            // below.
            val cats = playlistRepository.getFilteredCategories(playlist.url, "", hideSeparators)
            val filteredCats = if (profile?.filterAdultContent == true) {
                cats.filter { catName -> !isAdultCategory(profile, allAdultCategories, catName) }
            } else cats
            for (catName in filteredCats) {
                // Channels are requested with a limit of 100, and a category that returns none
                // gets no section.
                val channels = channelRepository.channelDao.getChannelsByCategory(playlist.url, catName, 100, hideSeparators)
                if (channels.isEmpty()) continue
                // Season sorting is turned on when the name contains the listed phrase, or
                // contains both "Latest" and "Episode". Because && binds tighter than ||, "Latest
                // Movies" alone does not turn it on.
                val sortedChannels = vm.buildChannelList(
                    channels = channels,
                    sortBySeason = catName.contains("Son Yayınlanan", ignoreCase = true)
                            || catName.contains("Latest", ignoreCase = true) && catName.contains("Episode", ignoreCase = true)
                )
                val displayChannels = sortedChannels.take(20)
                // channelCount keeps the size of the fetched list, while the section shows at most
                // twenty channels.
                val channelCount = channels.size
                // Float division keeps the ratios fractional; for example 6 series-like channels
                // out of 10 gives 0.6.
                val totalCount = channelCount.toFloat()
                // Derive the type label from the channels and the category name.
                val movieLikeCount = channels.count { it.isMovieChannel() }
                val seriesLikeCount = channels.count { it.isSeriesChannel() }
                val groupLiveCount = channels.count { it.isLiveGroupChannel() }
                val isPlaylistSeries = IconsCollection.isSeries(playlist)
                // The checks run in order and the first match wins: series, then film, then live
                // TV, else null. A ratio must be above one half, so 5 out of 10 is not enough, and
                // names containing "apple tv" are left out of the "tv" match.
                val typeLabel = when {
                    isPlaylistSeries || (seriesLikeCount / totalCount > 0.5) || catName.contains("series", ignoreCase = true) || catName.contains("dizi", ignoreCase = true) || catName.contains("diziler", ignoreCase = true) -> "[Dizi]"
                    (movieLikeCount / totalCount > 0.5) || catName.contains("movie", ignoreCase = true) || catName.contains("film", ignoreCase = true) -> "[Film]"
                    (groupLiveCount / totalCount > 0.5) || catName.contains("live", ignoreCase = true) || catName.contains("canlı", ignoreCase = true) || (catName.contains("tv", ignoreCase = true) && !catName.contains("apple tv", ignoreCase = true)) -> "[Canlı TV]"
                    else -> null
                }
                // The id joins the playlist URL and the category name, so categories with the same
                // name in different playlists stay distinct.
                allCategories.add(
                    CategorySection(
                        id = "${playlist.url}::$catName",
                        playlistUrl = playlist.url, categoryName = catName, displayName = catName,
                        typeLabel = typeLabel, channelCount = channelCount, channels = displayChannels
                    )
                )
            }
        }


        // Sort categories based on user's preference
        val sortedCategories = when (input.sortPreference) {
            // Sections are sorted by type label, with null labels first because compareBy puts
            // nulls before other values. Every preference except 1 then sorts by the number of
            // shown channels, ascending; preference 1 keeps tied sections in their current order
            // because sortedWith is stable.
            0 -> allCategories.sortedWith(compareBy<CategorySection>(
                { it.typeLabel },
                { it.channels.size }
            ))
            1 -> allCategories.sortedWith(compareBy<CategorySection> { it.typeLabel })
            2 -> allCategories.sortedWith(compareBy<CategorySection>(
                { it.typeLabel },
                { it.channels.size }
            ))
            3 -> allCategories.sortedWith(compareBy<CategorySection>(
                { it.typeLabel },
                { it.channels.size }
            ))
            else -> allCategories.sortedWith(compareBy<CategorySection>(
                { it.typeLabel },
                { it.channels.size }
            ))
        }

        // Keep only the categories that match the selected categories.
        val categories = if (selectedCategories.isEmpty()) sortedCategories else {
            // Filtering runs after sorting and keeps the sorted order, and the name of each
            // rejected section is logged.
            sortedCategories.filter { section ->
                val matches = CategoryMatcher.matches(section.categoryName, selectedCategories)
                if (!matches) {
                    android.util.Log.d("ForyouViewModel", "REJECTED category: '${section.categoryName}'")
                }
                matches
            }
        }
        Log.d("ForyouViewModel",
            "Category filter: ${sortedCategories.size} \u2192 ${categories.size} (selectedCats=${selectedCategories.take(3)}...)")

        // The loading flag is cleared just before the one final emission, as in the early return
        // for an empty playlist map.
        loadingState.value = false
        emit.emit(ForyouCategoriesState(latestMovies, seriesChannels, categories))
    }

}
