/*
 * Loads one category of a playlist into a list of channels, then filters it, sorts it and enriches
 * it with TMDB details for display. load fetches the channels, groups series episodes and VOD
 * variants, applies the profile's adult-category and rating filters, and publishes the result to
 * rawChannels. It then fetches TMDB details for up to 40 movies or series and adds them to the
 * metadata map. uiState recombines the raw list, the chosen sort order and the metadata into a
 * sorted list, so setSortOrder and late metadata each re-sort the list without reloading it. A
 * generation counter makes sure only the newest load publishes its channels and clears isLoading.
 */
package app.channels4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel.SyncMode
import app.util.ChannelUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.channel2.ChannelQueries as AppRepository
import app.home4.ProfileRepository
import app.playlist3.PlaylistRepositoryCalls
import app.profile.ProfileUtils
import app.profile2.RatingLevelRepository
import app.settings.SettingKeys
import app.settings.settingsFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import app.streams.AdultFilter
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.Collator
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import tmdb.TmdbMetadata
import tmdb.TmdbRepository

@HiltViewModel
class ChannelListViewModel @Inject constructor(
    private val settings: DataStore<Preferences>,
    private val appRepository: AppRepository,
    private val playlistRepository: PlaylistRepositoryCalls,
    private val profileRepository: ProfileRepository,
    private val tmdbRepository: TmdbRepository,
    private val ratingLevelRepository: RatingLevelRepository
) : ViewModel() {

    /**
     * Plain UI position fields that the ViewModel only stores, so the screen can restore its
     * scroll position and selected category after it is recreated.
     */
    var scrollIndex: Int = 0
    var scrollOffset: Int = 0
    var selectedCategory: String? = null

    /**
     * Holds the filtered and grouped channels in fetch order; sorting happens only in uiState.
     */
    private val _rawChannels = MutableStateFlow<List<Channel>>(emptyList())
    val rawChannels: StateFlow<List<Channel>> = _rawChannels

    /**
     * Keyed by the channel id as a string. Each load adds entries and none are removed, so details
     * from earlier categories stay in the map.
     */
    private val _metadataFlow = MutableStateFlow<Map<String, TmdbMetadata>>(emptyMap())
    val metadata: StateFlow<Map<String, TmdbMetadata>> = _metadataFlow

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _channelListSortOrder = MutableStateFlow(SyncMode.PROVIDER_ORDER)
    val channelListSortOrder: StateFlow<SyncMode> = _channelListSortOrder

    private val _activeProfile = MutableStateFlow<Profile?>(null)
    val activeProfile: StateFlow<Profile?> = _activeProfile

    /**
     * Mirrors the last list that load accepted, unsorted.
     */
    var currentList: List<Channel> = emptyList()

    private var loadJob: Job? = null
    /**
     * Raised on every load call; a running load compares its captured value with this one to tell
     * whether a newer load has replaced it.
     */
    private var loadGeneration = 0

    /**
     * WhileSubscribed(5000) keeps the upstream combine running for five seconds after the last
     * collector leaves, so a brief resubscription does not restart with an empty list.
     */
    val uiState: StateFlow<List<Channel>> = combine(
        rawChannels,
        channelListSortOrder,
        metadata
    ) { channels, sortOrder, _ ->
        sortChannels(channels, sortOrder)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    var focusedIndex: Int = -1

    companion object {
        /**
         * Splits channels into series candidates and normal ones, then reduces each show's
         * episodes to one entry and each set of title variants to one entry. Every episode is
         * expected to have a relationId, because a null one throws. The returned list puts normal
         * channels first, then VOD entries, then series entries.
         */
        fun filterAndGroupChannels(
            viewModel: ChannelListViewModel,
            channels: List<Channel>,
            mergeVod: Boolean,
            playlistType: Boolean
        ): List<Channel> {
            // Channels with a series URL (or all of them for a series playlist) get grouped; the rest pass through.
            val isSeriesPlaylist = if (playlistType) channels else channels.filter {
                it.url.contains("/series/", ignoreCase = true)
            }
            val normalChannels = if (playlistType) emptyList() else channels.filter {
                !it.url.contains("/series/", ignoreCase = true)
            }

            // With no series candidates there is nothing to group, so the normal channels come
            // back unchanged.
            if (isSeriesPlaylist.isEmpty()) return normalChannels

            // In merge mode the newest entry by id of each group is kept with its original title.
            return if (mergeVod) {
                val reservedSeriesBase = isSeriesPlaylist.filter { ChannelUtils.isEpisode(it) }
                    .groupBy { it.relationId!! }
                    .mapNotNull { (_, episodes) -> episodes.maxByOrNull { it.id } }

                val reservedVodBase = isSeriesPlaylist.filter { !ChannelUtils.isEpisode(it) }
                    .groupBy { cleanTitle(it.title) }
                    .mapNotNull { (_, variants) -> variants.maxByOrNull { it.id } }

                normalChannels + (reservedVodBase + reservedSeriesBase)
            } else {
                // Keeps the first episode in input order for each show and renames it to the
                // cleaned title, or keeps the raw title if cleaning leaves it blank.
                val reservedSeriesBase = isSeriesPlaylist.filter { ChannelUtils.isEpisode(it) }
                    .groupBy { it.relationId!! }
                    .mapNotNull { (_, episodes) ->
                        episodes.firstOrNull()?.let { first ->
                            val cleanName = cleanTitle(first.title)
                            first.copy(title = cleanName.ifBlank { first.title })
                        }
                    }

                // Keeps the variant with the lowest id under its cleaned title; entries whose
                // title cleans to blank are dropped entirely.
                val reservedVodBase = isSeriesPlaylist.filter { !ChannelUtils.isEpisode(it) }
                    .groupBy { cleanTitle(it.title) }
                    .mapNotNull { (cleanName, variants) ->
                        if (cleanName.isBlank() || variants.isEmpty()) null
                        else variants.minByOrNull { it.id }?.copy(title = cleanName)
                    }

                normalChannels + (reservedVodBase + reservedSeriesBase)
            }
        }

        /**
         * Prefers a positive TMDB rating and falls back to the Xtream rating, then to 0. A TMDB
         * rating of 0 therefore never hides the Xtream value.
         */
        fun getRating(
            tmdbRepo: ChannelListViewModel,
            channel: Channel,
            metadataMap: Map<String, TmdbMetadata>
        ): Float {
            val metadata = metadataMap[channel.id.toString()]
            if (metadata != null && metadata.rating > 0f) return metadata.rating
            return channel.xtreamRating ?: 0.0f
        }

        /**
         * The patterns run in order and each cuts from the episode marker to the end, for example
         * "Show - S01 E01 Pilot" becomes "Show" and "Drama 2x05 Finale" becomes "Drama".
         */
        fun cleanTitle(title: String): String {
            return title
                .replace(Regex("""\s*[-–—]\s*[Ss]\d+\s*[Ee]\d+.*"""), "") // "Show - S01 E01"
                .replace(Regex("""\s*[Ss]\d+\s*[Ee]\d+.*"""), "") // "Show S01E01"
                .replace(Regex("""\s*[-–—]\s*[Ee](?:pisode)?\s*\d+.*""", RegexOption.IGNORE_CASE), "") // "Show - E01"
                .replace(Regex("""\s*\d+x\d+.*"""), "") // "Show 1x01"
                .replace(Regex("""\s*[-–—]\s*$"""), "") // "Show -"
                .trim()
        }
    }

    fun sortChannels(
        list: List<Channel>,
        mode: SyncMode
    ): List<Channel> {
        // The mode is matched by ordinal: ascending id, newest year first with missing years
        // counted as 0, highest rating first, title, then descending id. Kotlin's sorts are
        // stable, so ties keep their fetch order.
        return when (mode.ordinal) {
            0 -> list.sortedBy { it.id }
            1 -> list.sortedByDescending { it.xtreamYear ?: 0 }
            2 -> {
                // Reads the current metadata; uiState also recombines when metadata changes,
                // so ratings arriving later re-sort the list.
                val metadataMap = _metadataFlow.value
                list.sortedByDescending { getRating(this, it, metadataMap) }
            }
            3 -> {
                val collator = Collator.getInstance(Locale.getDefault())
                // SECONDARY strength still separates accents but ignores case differences, so
                // "abc" and "ABC" compare equal.
                collator.strength = Collator.SECONDARY
                list.sortedWith(compareBy(Comparator<String> { a, b -> collator.compare(a, b) }) { it.title })
            }
            4 -> list.sortedByDescending { it.id }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Reads the active profile id once from settings. Channels pass unchanged when no profile is
     * found or the profile is not kid or adult filtered.
     */
    suspend fun filterAdultCategories(channels: List<Channel>): List<Channel> {
        val activeProfileId = settings.settingsFlow(SettingKeys.ACTIVE_PROFILE_ID).first()
        val profile = profileRepository.getProfile(activeProfileId)
        if (profile == null || !ProfileUtils.isKidOrAdultFiltered(profile)) return channels

        val allPlaylists = playlistRepository.getAll()
        // The adult categories of every playlist are merged into one set, not just those of the
        // playlist being loaded.
        val adultCategories = allPlaylists.flatMap { it.adultCategories }.toSet()

        return channels.filter { channel ->
            !AdultFilter.isAdultOrInList(channel.category, adultCategories)
        }
    }

    /**
     * Loads a category of a playlist: its channels with the episodes of a show grouped into one,
     * without the adult categories a restricted profile may not see, within the profile's content
     * rating, then their TMDB details for the rating order.
     */
    fun load(playlistUrl: String, categoryName: String) {
        selectedCategory = categoryName
        _isLoading.value = true
        // Incrementing before the launch ensures any older coroutine sees a mismatch at its check,
        // even if its cancellation has not taken effect yet.
        val generation = ++loadGeneration
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val channels = appRepository.fetchChannelsByCategory(playlistUrl, categoryName, 5000)
                val seriesPlaylist = playlistUrl.contains("xtream_type=series")
                val grouped = filterAndGroupChannels(this@ChannelListViewModel, channels, false, seriesPlaylist)
                _activeProfile.value = ratingLevelRepository.getCurrentProfile()
                val filtered = ratingLevelRepository.buildRatingFilter(_activeProfile.value).filterChannels(filterAdultCategories(grouped))
                // A superseded load returns here without publishing, and its return also skips the
                // metadata fetch below.
                if (generation != loadGeneration) return@launch
                currentList = filtered
                _rawChannels.value = currentList
            } finally {
                // Only the newest load clears the spinner, so an older load that finishes late
                // cannot hide the loading state of a newer one.
                if (generation == loadGeneration) _isLoading.value = false
            }
            // Details are fetched one after another for at most 40 movie or series entries. Each
            // result updates the map right away, so the rating sort refines as the details arrive.
            for (channel in currentList.filter { it.contentType == "MOVIE" || it.contentType == "SERIES" }.take(40)) {
                // A failed or empty lookup skips only that channel and does not stop the loop.
                val details = runCatching { tmdbRepository.getDetailsFlow(channel, channel.playlistId.toInt()).firstOrNull() }.getOrNull() ?: continue
                _metadataFlow.value = _metadataFlow.value + (channel.id.toString() to details)
            }
        }
    }

    fun setSortOrder(mode: SyncMode) {
        _channelListSortOrder.value = mode
    }
}
