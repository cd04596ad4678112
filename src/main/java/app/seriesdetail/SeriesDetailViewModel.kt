package app.seriesdetail

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.channel2.ChannelQueries
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.channel2.ChannelRepository
import app.xtream.XtreamSeriesDetail
import app.xtream.XtreamSeriesEpisodes
import tmdb.TmdbMetadata
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import app.playlist3.PlaylistRepositoryCalls
import app.settings.SettingKeys
import app.settings.settingsFlow
import app.xtream.XtreamEpisode
import app.xtream.XtreamEpisodeInfo

import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.model.Channel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import app.player.AppController
import app.xtream.SeasonEpisode
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tmdb.TmdbRepository

@HiltViewModel
class SeriesDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val playlistRepository: ChannelQueries,
    val channelDao: ChannelDao,
    val profileChannelDataDao: ProfileChannelDataDao,
    val settingsRepository: TmdbRepository,
    val preferencesStore: DataStore<Preferences>,
    val categoryRepository: PlaylistRepositoryCalls,
    val continueWatchingDao: ContinueWatchingDao
) : ViewModel() {

  internal val seriesChannelId: Int = savedStateHandle["seriesChannelId"] ?: -1

  /** Whether the episodes have been loaded. */
  internal val _episodesLoaded = MutableStateFlow(false)
  /** Setting value read from the preferences store, shared while the UI observes it. */
  val searchResults = preferencesStore.settingsFlow(SettingKeys.SERIES_DETAIL_PREFERENCE).stateIn(
      viewModelScope,
      SharingStarted.WhileSubscribed(5_000L),
      0
  )

  internal val _seriesInfo = MutableStateFlow<SeriesInfo?>(null)
  /** Series metadata (name, cover, seasonCount, episodeCount). */
  val seriesInfo: StateFlow<SeriesInfo?> = _seriesInfo.asStateFlow()

  private val _selectedSeason = MutableStateFlow<Int?>(null)

  internal val _seasons = MutableStateFlow<Map<Int, List<XtreamEpisode>>>(emptyMap())
  /** Episodes grouped by season number. */
  val seasons: StateFlow<Map<Int, List<XtreamEpisode>>> = _seasons.asStateFlow()

  internal val _coverUrl = MutableStateFlow<String?>(null)
  /** Cover image URL of the series. */
  val coverUrl: StateFlow<String?> = _coverUrl.asStateFlow()

  /** Episode channels keyed by their stream id. */
  internal val _channelsByTitle = MutableStateFlow<Map<String, Channel>>(emptyMap())

  internal val _isLoading = MutableStateFlow(false)
  val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

  private val _selectedSeasonIndex = MutableStateFlow(0)
  val selectedSeasonIndex: StateFlow<Int?> = _selectedSeasonIndex.asStateFlow()

  private val _errorMessage = MutableStateFlow<String?>(null)

  val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

  private val _sortOrder = MutableStateFlow<List<Int>>(emptyList())

  val sortOrder: StateFlow<List<Int>> = _sortOrder.asStateFlow()

  private val _episodes = MutableStateFlow<Map<Int, List<XtreamEpisode>>>(emptyMap())

  val episodes: StateFlow<Map<Int, List<XtreamEpisode>>> = _episodes.asStateFlow()

  internal val _isFavorite = MutableStateFlow(false)

  val isFavorite: StateFlow<Boolean> = _isFavorite.asStateFlow()

  /** Read-only view of a flow that this class never updates. */
  val selectedChannel: StateFlow<Map<String, Channel>> = MutableStateFlow(emptyMap<String, Channel>()).asStateFlow()

  val episodesLoaded = _episodesLoaded.asStateFlow()

  internal val _selectedEpisode = MutableStateFlow<Channel?>(null)

  val selectedEpisode = _selectedEpisode.asStateFlow()

  private val _resumePosition = MutableStateFlow<Long?>(null)

  val resumePosition = _resumePosition.asStateFlow()

  private val _isWatched = MutableStateFlow(false)

  val isWatched = _isWatched.asStateFlow()

  private val _playbackProgress = MutableStateFlow<Map<String, Long>>(emptyMap())

  val playbackProgress: StateFlow<Map<String, Long>> = _playbackProgress.asStateFlow()

  private val _lastPosition = MutableStateFlow(0L)

  val lastPosition: StateFlow<Long> = _lastPosition.asStateFlow()

  private val _duration = MutableStateFlow(0L)

  val duration: StateFlow<Long> = _duration.asStateFlow()

  private val _subtitleTrack = MutableStateFlow<Int?>(null)

  val subtitleTrack: StateFlow<Int?> = _subtitleTrack.asStateFlow()

  private val _audioTrack = MutableStateFlow<Int?>(null)

  val audioTrack: StateFlow<Int?> = _audioTrack.asStateFlow()

  internal val _xtreamInfo = MutableStateFlow<XtreamSeriesDetail?>(null)
  internal val _relatedSeries = MutableStateFlow<List<Channel>>(emptyList())
  /** Up to ten other shows of the series' category. */
  val relatedSeries: StateFlow<List<Channel>> = _relatedSeries.asStateFlow()
  /** TMDB's details of the series, once looked up. */
  val tmdbMetadata = MutableStateFlow<TmdbMetadata?>(null)
  /** Where watching stopped: position, duration, season and episode; progressLoaded once read. */
  val progressLoaded = MutableStateFlow(false)
  val resumePositionMs = MutableStateFlow(0L)
  val resumeDurationMs = MutableStateFlow(0L)
  val resumeSeason = MutableStateFlow<Int?>(null)
  val resumeEpisode = MutableStateFlow<Int?>(null)
  /** How far each episode (and stream) was watched, 0 to 1. */
  val watchProgress = MutableStateFlow<Map<Int, Float>>(emptyMap())


  // The series page's names for this state.
  val seriesChannel: StateFlow<Channel?> get() = _selectedEpisode
  val xtreamEpisodes: StateFlow<Map<Int, List<XtreamEpisode>>> get() = seasons
  /** Both loads (Xtream and by title) give their episodes as [seasons]; no episodes come as channels. */
  val isXtream: StateFlow<Boolean> = MutableStateFlow(true)
  val channelEpisodes: StateFlow<Map<Int, List<Pair<Channel, Int>>>> = MutableStateFlow(emptyMap())
  val fallbackCover: StateFlow<String?> get() = coverUrl
  val isInWatchList: StateFlow<Boolean> get() = isFavorite
  val recommendations: StateFlow<List<Channel>> get() = relatedSeries
  val episodeProgress: StateFlow<Map<Int, Float>> get() = watchProgress
  val statusMessage: StateFlow<String?> get() = errorMessage
  /** The series is loaded once its details are known (from the provider or from its episodes). */
  val isLoaded: StateFlow<Boolean> = _seriesInfo.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
  val episodeCount: StateFlow<Int> = _seriesInfo.map { it?.totalEpisodes ?: 0 }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

  companion object {
    /**
     * Strips everything from the first S\d+\s*E\d+ pattern onward (case-insensitive) and trims the rest, e.g.:
     * "Breaking Bad S01 E01 - Pilot" -> "Breaking Bad"
     */
    internal fun stripEpisodeSuffix(title: String): String {
        val regex = Regex("S\\d+\\s*E\\d+.*$", RegexOption.IGNORE_CASE)
        return regex.replace(title, "").trim()
    }
  }

  init {
    viewModelScope.launch { loadSeriesData(this) }
    viewModelScope.launch(Dispatchers.IO, block = ContinueWatchingUpdater(this, 1))
    viewModelScope.launch { loadWatchListState() }
  }

  /**
   * Builds seasons and episodes from channels whose titles carry an SxxEyy marker
   * and share the given channel's series title.
   */
  internal suspend fun loadEpisodesByTitlePattern(channel: Channel, seriesName: String) {
    Log.d("SeriesDetailVM", "Falling back to title-pattern episode loading for '$seriesName'")
    // Locale.ROOT keeps the lowercase comparison independent of the device locale.
    val baseTitle = stripEpisodeSuffix(channel.title).lowercase(Locale.ROOT)
    val episodePattern = Regex("[Ss](\\d+)\\s*[Ee](\\d+)")
    // Escape LIKE wildcards so the title is matched literally
    val escapedTitle = baseTitle.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
    val candidates: List<Channel> =
        withContext(Dispatchers.IO) { channelDao.searchChannelsByPlaylistPrefixFallback(baseTitle, channel.playlistUrl, 500, false) }
    // Candidates are narrowed to an exact base-title match that also carries an SxxEyy marker, so
    // titles that only share a prefix are dropped.
    val episodeChannels = candidates.filter {
      stripEpisodeSuffix(it.title).lowercase(Locale.ROOT) == baseTitle && episodePattern.containsMatchIn(it.title)
    }
    Log.d("SeriesDetailVM", "Found ${episodeChannels.size} episodes by title pattern")
    // With no episodes, seasons stay empty and episodesLoaded stays false. Only a missing
    // seriesInfo is filled in.
    if (episodeChannels.isEmpty()) {
      if (_seriesInfo.value == null) {
        _seriesInfo.value = SeriesInfo(
            title = seriesName,
            backdrop = channel.xtreamBackdrop ?: channel.cover,
            totalSeasons = 0, totalEpisodes = 0,
            playlistUrl = channel.playlistUrl,
            category = channel.category, mask = 0
        )
      }
      return
    }

    // Seasons keep first-seen order, not numeric order. Only the episodes inside each season are
    // sorted later.
    val episodesBySeason = LinkedHashMap<Int, MutableList<XtreamEpisode>>()
    val channelsById = LinkedHashMap<String, Channel>()
    for (episodeChannel in episodeChannels) {
      val match = episodePattern.find(episodeChannel.title) ?: continue
      // toIntOrNull gives null when the digits overflow Int, so an oversized season or episode
      // number falls back to 1.
      val season = match.groupValues[1].toIntOrNull() ?: 1
      val episodeNum = match.groupValues[2].toIntOrNull() ?: 1
      // Stream id is the last path segment of the URL without its extension
      val streamId = episodeChannel.url.substringAfterLast('/').substringBeforeLast('.')
      // The greedy ".*" removes everything up to the last marker, so "Show S01E02 - Pilot" leaves
      // "- Pilot".
      var episodeTitle = Regex(".*[Ss]\\d+\\s*[Ee]\\d+\\s*").replace(episodeChannel.title, "").trim()
      if (episodeTitle.isBlank()) {
        episodeTitle = "Episode $episodeNum"
      }
      // A URL ending in ".mkv" gives "mkv". A URL without a dot returns the whole URL here, which
      // is normally longer than 5 characters and becomes null.
      val extension = episodeChannel.url.substringAfterLast('.').takeIf { it.length <= 5 }
      val episode = XtreamEpisode(
          streamId, episodeNum, episodeTitle, extension, XtreamEpisodeInfo(movieImage = episodeChannel.cover), season
      )
      episodesBySeason.getOrPut(season) { ArrayList() }.add(episode)
      channelsById[streamId] = episodeChannel
    }
    // sortedBy is stable, so episodes with the same number keep their input order.
    val seasonsMap = episodesBySeason.mapValues { (_, seasonEpisodes) -> seasonEpisodes.sortedBy { it.episodeNum } }

    // Seasons and channels are published before episodesLoaded turns true, so observers of that
    // flag see filled maps.
    _seasons.value = seasonsMap
    _channelsByTitle.value = channelsById
    _episodesLoaded.value = true
    // Here cover wins over backdrop, while seriesInfo below prefers the backdrop.
    _coverUrl.value = channel.cover ?: channel.xtreamBackdrop
    // An existing seriesInfo is kept, and so are its counts.
    if (_seriesInfo.value == null) {
      _seriesInfo.value = SeriesInfo(
          title = seriesName,
          backdrop = channel.xtreamBackdrop ?: channel.cover,
          totalSeasons = seasonsMap.size,
          totalEpisodes = seasonsMap.values.sumOf { it.size },
          playlistUrl = channel.playlistUrl,
          category = channel.category, mask = 0
      )
    }
    Log.d(
        "SeriesDetailVM",
        "Title-pattern fallback: ${seasonsMap.size} seasons, ${channelsById.size} episodes"
    )
  }

  /**
   * Looks up the id of the episode channel stored under the given stream id.
   *
   * @param title the episode stream id
   * @return the channel ID, or null if not found
   */
  fun findChannelId(title: String?): Int? {
    // The lookup key is the episode stream id, as stored in channelsById. A null argument returns
    // null.
    return title?.let { _channelsByTitle.value[it]?.id }
  }

  // The names the series load and the continue-watching work use for this view model's parts.
  internal val repository: ChannelRepository get() = playlistRepository as ChannelRepository
  internal val channelRepository: ChannelQueries get() = playlistRepository
  internal val settingsStore: DataStore<Preferences> get() = preferencesStore
  internal val tmdbRepository: TmdbRepository get() = settingsRepository
  internal val seriesId: Int get() = seriesChannelId
  internal val _episodesBySeason get() = _seasons
  internal val _episodeChannels get() = _channelsByTitle
  internal suspend fun findTextEpisodes(channel: Channel, seriesName: String) = loadEpisodesByTitlePattern(channel, seriesName)

  internal fun cleanEpisodeTitle(title: String): String = stripEpisodeSuffix(title)

  internal suspend fun loadSeriesMetadata(channel: Channel) {
    tmdbMetadata.value = runCatching { tmdbRepository.getDetailsFlow(channel, channel.playlistId.toInt()).firstOrNull() }.getOrNull()
  }

  internal suspend fun loadSeriesProgress(channel: Channel) = ContinueWatchingUpdater(this, 2).invoke(viewModelScope)

  internal suspend fun loadRelatedCovers(related: List<Channel>) {
    runCatching { tmdbRepository.getDetailsFlowForList(related.first().playlistId.toInt(), related).collect {} }
  }

  /** The provider's series info: the series' details and its episodes by season. */
  internal suspend fun ChannelRepository.getXtreamSeriesInfo(channel: Channel): XtreamSeriesEpisodes =
    XtreamSeriesEpisodes.of(categoryRepository.fetchSeriesInfo(channel) as app.xtream.XtreamSeriesInfo)

  /** Plays an episode: the channel stored for it (its stream id), if there is one. */
  fun playEpisode(episode: SeasonEpisode, controller: AppController) {
    findChannelId(episode.id)?.let(controller::play)
  }

  fun playChannel(channel: Channel, controller: AppController) = controller.play(channel.id)

  /** Forgets where the series was stopped (its continue-watching entry), to play it from the start. */
  fun resetProgress() {
    viewModelScope.launch(Dispatchers.IO) {
      ContinueWatchingUpdater(this@SeriesDetailViewModel, 0).invoke(this)
      resumePositionMs.value = 0L
      resumeDurationMs.value = 0L
    }
  }

  /** Reads again how far the episodes were watched. */
  fun loadEpisodeProgress() {
    viewModelScope.launch(Dispatchers.IO, block = ContinueWatchingUpdater(this, 2))
  }

  /** Whether the series is on the active profile's watch list. */
  internal suspend fun loadWatchListState() {
    val profileId = preferencesStore.settingsFlow(SettingKeys.ACTIVE_PROFILE_ID).first()
    _isFavorite.value = profileChannelDataDao.get(profileId, seriesChannelId)?.favourite == true
  }

  /** Adds the series to the watch list of the active profile, or takes it off. */
  fun toggleWatchList() {
    viewModelScope.launch(Dispatchers.IO) {
      val profileId = preferencesStore.settingsFlow(SettingKeys.ACTIVE_PROFILE_ID).first()
      if (profileId != 0 && seriesChannelId != -1) {
        profileChannelDataDao.toggleFavorite(profileId, seriesChannelId)
        loadWatchListState()
      }
    }
  }
}
