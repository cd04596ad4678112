/*
 * Wires up a Hilt ViewModel's state. The init block turns several inputs into StateFlows held in
 * viewModelScope: the playlist id, update interval and row option settings, channel ids from
 * channelRepository, and WorkManager's running or enqueued jobs. Most chains hang off playlistId
 * through flatMapLatest, so a new playlist id cancels the previous inner flow, and the heavier
 * chains run on Dispatchers.IO. The companion holds pure helpers that collapse favorite channels
 * into one entry per relation id or per title stripped of its episode marker.
 */
package app.channels3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.async.PlaybackRepository
import app.common.DebounceTimeoutLambda
import app.filter.PlaylistFilterLambda
import app.home3.SettingsLambda
import app.onboarding.ConfigHolder
import app.playlist.PlaylistFetcher
import app.profile2.ProfileRepository
import app.repository.channel.ChannelRepository
import app.settings.SettingKey
import app.settings.observeSetting
import app.state.IdleState
import app.util.ExpectedValueUtil
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.EpisodeLookup
import dagger.hilt.android.lifecycle.HiltViewModel
import epg2.EpgSource
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
public class ChannelListViewModel2 @Inject constructor(
    val channelRepository: PlaylistFetcher,
    val settingsStore: ChannelRepository,
    val epgSource: ProfileRepository,
    val favoriteDao: FavoriteDao,
    channelMapper: EpgSource,
    val episodeLookup: EpisodeLookup,
    playbackRepository: PlaybackRepository,
    configHolder: ConfigHolder,
    workManager: WorkManager,
) : ViewModel() {

    public val refreshInterval: StateFlow<Duration>

    public val loadingState: MutableStateFlow<Boolean>

    init {
        // Eagerly starts collecting at once, so playlistId reads 0 until the setting first emits,
        // and every chain built on it sees that 0 first.
        val playlistId = observeSetting(configHolder, SettingKey.PLAYLIST_ID)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        // categories holds null until the inner flow for the current playlist id emits.
        val categories = playlistId.flatMapLatest(ChannelListLambda(0, this))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        val channels = playlistId.flatMapLatest(ChannelListLambda(1, this))
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        val ids = channelRepository.observeIds()
            .stateIn(viewModelScope, SharingStarted.Lazily, emptySet())
        combine(
            workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)),
            channelRepository.observePlaylistUrls(),
            PlaylistFilterLambda(3, 1),
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
        // Duration.INFINITE is the value until the first interval arrives; Lazily starts on the
        // first subscriber and then keeps collecting for the ViewModel's lifetime.
        refreshInterval = af.w_2(observeSetting(configHolder, SettingKey.UPDATE_INTERVAL), 3)
            .stateIn(viewModelScope, SharingStarted.Lazily, Duration.INFINITE)
        combine(playlistId, refreshInterval, SourceIntervalLambda(3))
            .flatMapLatest(ChannelListLambda(2, this))
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), emptyList())
        // Starts as true before any section data exists.
        loadingState = MutableStateFlow(true)
        val page = MutableStateFlow(0)
        val rowOptions = observeSetting(configHolder, SettingKey.ROW_OPTIONS)
        // combine emits only once all five flows have a value, and rowOptions is not a StateFlow,
        // so nothing passes until that setting first emits. debounce then drops bursts, and
        // flatMapLatest drops work for superseded inputs.
        combine(ids, categories, channels, rowOptions, page, SectionsCombineLambda(0))
            .debounce(DebounceTimeoutLambda(7))
            .flatMapLatest(ChannelListLambda(3, this))
            .flowOn(Dispatchers.IO)
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                ChannelSections(emptyList(), emptyList(), emptyList()),
            )
        playlistId.flatMapLatest(ChannelListLambda(4, this))
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
        // Any change to selection or counter restarts the inner flow through flatMapLatest, with
        // IdleState as the value before its first emission.
        val selection = MutableStateFlow(null)
        val counter = MutableStateFlow(0)
        combine(selection, counter, SettingsLambda(3, 1))
            .flatMapLatest(ChannelListLambda(5, this))
            .stateIn(viewModelScope, SharingStarted.Lazily, IdleState)
        // Created but never read.
        MutableStateFlow("")
        MutableStateFlow(emptySet<Any>())
        LinkedHashSet<Any>()
    }

    public companion object {
        /**
         * Keeps the channels that are not favorites unchanged and collapses the favorites:
         * those with a relation id into one channel per relation id, the others into one
         * channel per title without its episode suffix.
         *  - With [groupSeries] the channel with the highest id of each group is kept.
         *  - Otherwise a relation group keeps its first channel, renamed to its stripped title
         *    (or its own title if that is blank), and a title group keeps the channel with the
         *    lowest id, renamed to the stripped title; groups with a blank title are dropped.
         * Order: non-favorites, title groups, relation groups.
         */
        fun buildChannelList(
            viewModel: ChannelListViewModel2,
            all: List<Channel>,
            groupSeries: Boolean,
        ): List<Channel> {
            // The two filters split the list by isFavorite, so each channel lands in exactly one
            // part and both parts keep input order.
            val favorites = all.filter { ExpectedValueUtil.isFavorite(it) }
            val generics = all.filter { !ExpectedValueUtil.isFavorite(it) }
            // With no favorites, the non-favorites come back unchanged and in input order.
            if (favorites.isEmpty()) return generics

            if (groupSeries) {
                // Group favorite episodes by relationId
                val favEpisodes = favorites.filter { ExpectedValueUtil.hasRelationId(it) }
                // The !! throws if a channel passing hasRelationId still has a null relationId.
                // groupBy keeps keys in first-seen order, which sets the order of the picks.
                val groupedByRelation = favEpisodes.groupBy { it.relationId!! }
                val relationPicks = groupedByRelation.values.mapNotNull { candidates ->
                    candidates.maxByOrNull { it.id }
                }

                val favGenerics = favorites.filter { !ExpectedValueUtil.hasRelationId(it) }
                // Unlike the other branch, titles are not renamed here, and a blank stripped title
                // still forms its own group.
                val groupedByTitle = favGenerics.groupBy {
                    stripEpisodeSuffix(it.title)
                }
                val titlePicks = groupedByTitle.values.mapNotNull { candidates ->
                    candidates.maxByOrNull { it.id }
                }

                // Example: favorites 'Show S01E01' (id 4) and 'Show S01E02' (id 9) without
                // relation ids both key to 'Show', so only id 9 is kept, under its full title.
                return generics + (titlePicks + relationPicks)
            } else {
                val favEpisodes = favorites.filter { ExpectedValueUtil.hasRelationId(it) }
                val groupedByRelation = favEpisodes.groupBy { it.relationId!! }
                val pickedEpisodes = groupedByRelation.map { (_, candidates) ->
                    val pick = candidates.firstOrNull() ?: return@map null
                    val stripped =
                        stripEpisodeSuffix(pick.title)
                    // Example: 'Show - S01E02' becomes 'Show', while 'S01E02 Pilot' strips to an
                    // empty string, so the original title is kept.
                    pick.copy(title = if (stripped.isBlank()) pick.title else stripped)
                }.filterNotNull()

                val favGenerics = favorites.filter { !ExpectedValueUtil.hasRelationId(it) }
                val groupedByTitle = favGenerics.groupBy {
                    stripEpisodeSuffix(it.title)
                }
                val pickedGenerics = groupedByTitle.mapNotNull { (title, pool) ->
                    if (pool.isEmpty() || title.isBlank()) return@mapNotNull null
                    // Ties on id keep the earliest channel in input order. For example, 'News
                    // 1x02' (id 3) and 'News 1x05' (id 7) yield id 3 titled 'News'.
                    pool.minByOrNull { it.id }?.copy(title = title)
                }

                return generics + (pickedGenerics + pickedEpisodes)
            }
        }

        /** Strips a trailing season/episode marker (`- S01E02`, `S01E02`, `- Episode 3`, `1x02`) and a dangling dash. */
        fun stripEpisodeSuffix(title: String): String {
            // Patterns run in order: dashed S/E markers first so the dash goes with them, then
            // bare S/E markers, then a dashed E or Episode number in any case, then NxN, then a
            // leftover trailing dash. Matches are not anchored, and .* removes everything after
            // them, so 'Show – S02 E05 (HD)' becomes 'Show'. The NxN pattern is case-sensitive, so
            // '1X02' stays.
            return title
                .replace(Regex("\\s*[-–—]\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
                .replace(Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
                .replace(
                    Regex("\\s*[-–—]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE),
                    "",
                )
                .replace(Regex("\\s*\\d+x\\d+.*"), "")
                .replace(Regex("\\s*[-–—]\\s*$"), "")
                .trim()
        }
    }
}
