/*
 * Runs one of many small coroutine bodies behind a single suspend function value, chosen by a
 * numeric task id. Each constructor fixes which four slots hold a task's inputs, and the chosen
 * body casts them back to their real types. The metadata tasks share a pattern: they record
 * requested channel ids in the view model's `seenChannelIds` set while a lookup runs, and fill its
 * state map first from channel fields and then from the lookup. Other tasks poll a repository in
 * an endless loop, emit a single value to a flow collector, reset all stored data, or count down a
 * playback sleep timer.
 */
package app.playback

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import app.account.AccountViewModel
import app.browse.BrowseViewModel
import app.catalog.MoviesMetadataCollector
import app.catalog.MoviesViewModel
import app.catalog.SeriesMetadataCollector
import app.catalog.SeriesViewModel
import app.channels.ChannelKinds
import app.channels2.ChannelListCollector
import app.channels2.ChannelListViewModel
import app.details.ChannelDetailsViewModel
import app.epg2.ChannelHubViewModel
import app.epg2.EpgAddResult
import app.epg2.ResetCompleteTask
import app.flows.IndexedUpdateCollector
import app.home4.ProfileRepository
import app.livetv.ChannelGridViewModel
import app.metadata.MetadataRules
import app.navigation.Screen
import app.playlist3.PlaylistRepositoryImpl
import app.profiles.ProfileAccess
import app.reminders.ReminderScheduler
import app.search.SearchViewModel
import app.settings.SettingsKeys
import app.settings.SettingsWriter
import app.status.ServerStatusRepository
import tmdb.TmdbMetadata
import tmdb.TmdbRepositoryImpl
import app.ui.NavigationOptions
import app.xtream.XtreamInput
import app.xtream.XtreamSeriesInfo
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.service.PlaybackController
import com.evvatra.brariren.data.service.ProgrammeReminder
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.M3UApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * `taskId` selects the body in `invoke`; `captured`, `firstArg` and `secondArg` hold that body's
 * inputs as untyped values, and `index` holds its one integer, which may be a profile id,
 * priority, series id, channel id or flow position depending on the task.
 */
@Suppress("UNCHECKED_CAST")
class RepositoryTaskCoroutine private constructor(
  val taskId: Int,
  val captured: Any?,
  val firstArg: Any?,
  val secondArg: Any?,
  val index: Int,
) : suspend (Any?) -> Any? {

  constructor(repository: PlaylistRepositoryImpl, baseUrl: String, account: XtreamInput, seriesId: Int) :
    this(14, repository, baseUrl, account, seriesId)

  /**
   * The caller passes the task id as `kind`, so one constructor serves several tasks; for example
   * kind 3 expects a `MoviesViewModel` and reads `profileId` as the profile to emit.
   */
  constructor(profileId: Int, viewModel: ViewModel, kind: Int) :
    this(kind, null, null, viewModel, profileId)

  /**
   * Task 1 stores the channel id in `index`, and that becomes the reminder's first field.
   */
  constructor(channelId: Int, programme: Programme, scheduler: ReminderScheduler, navController: i5.b0_2) :
    this(1, programme, scheduler, navController, channelId)

  constructor(channel: Channel, repository: TmdbRepositoryImpl, priority: Int) :
    this(17, channel, null, repository, priority)

  constructor(target: Any?, value: Int, kind: Int) :
    this(kind, null, null, target, value)

  /**
   * `index` is fixed at 0 here, so tasks built this way that read it get 0.
   */
  constructor(capturedValue: Any?, first: Any?, second: Any?, kind: Int) :
    this(kind, capturedValue, first, second, 0)

  constructor(target: Any?, kind: Int) :
    this(kind, null, null, target, 0)

  constructor(channels: List<*>, priority: Int, viewModel: MoviesViewModel) :
    this(4, null, channels, viewModel, priority)

  constructor(value: Int, kind: Int, first: Any?, second: Any?) :
    this(kind, null, first, second, value)

  /**
   * Unlike the task 17 constructor, the repository goes into `firstArg` and the shared result map
   * into `secondArg`.
   */
  constructor(repository: TmdbRepositoryImpl, channel: Channel, priority: Int, results: ConcurrentHashMap<*, *>) :
    this(18, channel, repository, results, priority)

  /**
   * Task 19 keeps every flow but collects only the one at `flowIndex`; the counter and channel are
   * shared by all sibling tasks.
   */
  constructor(flows: Array<Flow<*>>, flowIndex: Int, remaining: AtomicInteger, channel: SendChannel<*>) :
    this(19, flows, remaining, channel, flowIndex)

  /**
   * Each branch casts `value` or the stored slots to the types its task needs, so a mismatched
   * constructor and id fails with `ClassCastException`. Any id outside 0 to 20 falls through to
   * the channel data observer.
   */
  override suspend fun invoke(value: Any?): Any? = when (taskId) {
    0 -> observeFavourite(value as Pair<*, *>)
    1 -> scheduleReminder()
    2 -> ensureProfileSelected()
    3 -> emitSelectedProfile(value as FlowCollector<Any?>, (secondArg as MoviesViewModel).profileRepository)
    4 -> fetchMovieMetadata()
    5 -> emitSelectedProfile(value as FlowCollector<Any?>, (secondArg as SeriesViewModel).profileRepository)
    6 -> fetchChannelMetadata()
    7 -> emitProfile(value as FlowCollector<Any?>, (secondArg as BrowseViewModel).profileRepository)
    8 -> emitHideSeparators(value as FlowCollector<Any?>)
    9 -> emitSelectedProfile(value as FlowCollector<Any?>, (secondArg as SearchViewModel).profileRepository)
    10 -> addEpgUrl()
    11 -> clearAllCaches()
    12 -> fetchMetadataForUnfavourites()
    13 -> emitProfile(value as FlowCollector<Any?>, (secondArg as AccountViewModel).profileRepository)
    14 -> loadSeriesInfo()
    15 -> loadBitmap()
    16 -> pollStatus(value as FlowCollector<Any?>)
    17 -> emitChannelMetadata(value as FlowCollector<Any?>)
    18 -> prefetchMetadata()
    19 -> closeSourcesWhenDone()
    20 -> runPlaybackCountdown()
    else -> observeChannelData(value as Pair<*, *>)
  }

  /**
   * Never returns on its own for a real channel and profile; it re-reads the profile's channel row
   * every 500 ms until the coroutine is cancelled.
   */
  private suspend fun observeFavourite(selection: Pair<*, *>) {
    val viewModel = secondArg as PlaybackViewModel
    val channel = selection.first as Channel?
    val profileId = (selection.second as Number).toInt()
    // Profile id 0 counts as no profile, so `Pair(null, 5)` and `Pair(channel, 0)` both just set
    // false and stop.
    if (channel == null || profileId == 0) {
      viewModel.isFavourite.value = false
      return
    }
    while (true) {
      val data = viewModel.profileChannelDataDao.get(profileId, channel.id)
      viewModel.isFavourite.value = data?.favourite ?: false
      delay(500L)
    }
  }

  /**
   * Navigation happens only when the scheduler reports success.
   */
  private suspend fun scheduleReminder() {
    val programme = captured as Programme
    val reminder = ProgrammeReminder(index, programme.title, programme.start, programme.end)
    if ((firstArg as ReminderScheduler).schedule(reminder)) {
      (secondArg as i5.b0_2).b(Screen.Channel.route, NavigationOptions(2))
    }
  }

  /**
   * Any stored non-zero profile id is left untouched; only a missing or zero id triggers the
   * automatic choice.
   */
  private suspend fun ensureProfileSelected() {
    val application = secondArg as M3UApplication
    try {
      val key = SettingsKeys.PROFILE_ID
      val preferences = application.settings.data.first()
      val currentProfileId = preferences[key] ?: 0
      if (currentProfileId != 0) return
      val profiles = application.profileRepository.observeAll().first()
      // Pick the first profile that has no restrictions.
      val profile = profiles.firstOrNull { ProfileAccess.restrictions(it, profiles).isEmpty() } ?: return
      application.settings.edit { it[key] = profile.id }
      Log.i("PERF", "Auto-selected profile ${profile.id} (was unset)")
    } catch (e: Exception) {
      androidx.media3.transformer.q_2.C("ensureProfileSelected failed: ", e.message, "PERF")
    }
  }

  /**
   * A non-positive id emits null without a repository call.
   */
  private suspend fun emitSelectedProfile(collector: FlowCollector<Any?>, profileRepository: ProfileRepository) {
    if (index <= 0) {
      collector.emit(null)
      return
    }
    collector.emit(profileRepository.get(index))
  }

  /**
   * No guard on `index`; the lookup runs even for 0 or negative ids.
   */
  private suspend fun emitProfile(collector: FlowCollector<Any?>, profileRepository: ProfileRepository) {
    collector.emit(profileRepository.get(index))
  }

  private suspend fun emitHideSeparators(collector: FlowCollector<Any?>) {
    val profile = (secondArg as ChannelGridViewModel).profileRepository.get(index)
    // A missing profile yields false.
    collector.emit(profile?.hideSeparators ?: false)
  }

  /**
   * The input goes through four filters: movies only, unique ids, not yet in state, not already
   * being fetched. For example, ids [1, 1, 2, 3] with 2 in state and 3 in flight leave only [1] to
   * request.
   */
  private suspend fun fetchMovieMetadata() {
    val input = firstArg as List<Channel>
    val list = secondArg as MoviesViewModel
    val movies = input.filter { ChannelKinds.isMovie(it) }.distinctBy { it.id }
    val notEnriched = movies.filter { !list.state.value.containsKey(it.id) }
    val toRequest = notEnriched.filter { channel ->
      !synchronized(list.seenChannelIds) { list.seenChannelIds.contains(channel.id) }
    }
    if (toRequest.isEmpty()) return
    Log.d(
      "MoviesVM-TMDB",
      "fetchMetadata: ${toRequest.size} new channels to fetch (priority=$index, filtered from ${input.size} input)"
    )
    // Marking the ids makes overlapping calls skip them while this lookup runs.
    synchronized(list.seenChannelIds) {
      list.seenChannelIds.addAll(toRequest.map { it.id })
    }
    // Populate entries from the channels' own fields before the TMDB lookup finishes.
    val immediate = toRequest
      .filter { !it.cover.isNullOrBlank() }
      .associate { ch ->
        ch.id to TmdbMetadata(ch.cover, ch.xtreamBackdrop, ch.xtreamRating ?: 0f, ch.xtreamYear)
      }
    // The added keys were absent from state when filtered, so these entries fill gaps and the
    // later lookup can overwrite them.
    if (immediate.isNotEmpty()) list.state.value = list.state.value + immediate
    try {
      list.tmdbRepository.observeList(index, toRequest).collect(MoviesMetadataCollector(list, 1))
    } finally {
      // Runs on success, failure and cancellation, so failed ids become requestable again; ids
      // that succeeded are kept out by the state check instead.
      synchronized(list.seenChannelIds) {
        list.seenChannelIds.removeAll(toRequest.map { it.id }.toSet())
      }
    }
  }

  /**
   * Same dedup and seeding pipeline as the movie task, limited to series channels and without the
   * debug log.
   */
  private suspend fun fetchChannelMetadata() {
    val visibleChannels = firstArg as List<Channel>
    val list = secondArg as SeriesViewModel
    val visible = visibleChannels.filter { ChannelKinds.isSeries(it) }.distinctBy { it.id }
    val notEnriched = visible.filter { !list.state.value.containsKey(it.id) }
    val toRequest = notEnriched.filter { channel ->
      !synchronized(list.seenChannelIds) { list.seenChannelIds.contains(channel.id) }
    }
    if (toRequest.isEmpty()) return
    synchronized(list.seenChannelIds) {
      list.seenChannelIds.addAll(toRequest.map { it.id })
    }
    // Populate entries from the channels' own fields before the TMDB lookup finishes.
    val immediate = toRequest
      .filter { !it.cover.isNullOrBlank() }
      .associate { ch ->
        ch.id to TmdbMetadata(ch.cover, ch.xtreamBackdrop, ch.xtreamRating ?: 0f, ch.xtreamYear)
      }
    if (immediate.isNotEmpty()) list.state.value = list.state.value + immediate
    try {
      list.tmdbRepository.observeList(index, toRequest).collect(SeriesMetadataCollector(list, 1))
    } finally {
      synchronized(list.seenChannelIds) {
        list.seenChannelIds.removeAll(toRequest.map { it.id }.toSet())
      }
    }
  }

  /**
   * Works on every non-VOD channel, and seeds an entry when either a cover or a backdrop is
   * present, not just a cover.
   */
  private suspend fun fetchMetadataForUnfavourites() {
    val unfavourites = firstArg as List<Channel>
    val list = secondArg as ChannelListViewModel
    val unfavs = unfavourites.filter { !ChannelKinds.isVod(it) }.distinctBy { it.id }
    val notEnriched = unfavs.filter { !list.state.value.containsKey(it.id) }
    val toRequest = notEnriched.filter { channel ->
      !synchronized(list.seenChannelIds) { list.seenChannelIds.contains(channel.id) }
    }
    if (toRequest.isEmpty()) return
    synchronized(list.seenChannelIds) {
      list.seenChannelIds.addAll(toRequest.map { it.id })
    }
    // Populate entries from the channels' own fields before the TMDB lookup finishes.
    val immediate = toRequest
      .filter { !it.cover.isNullOrBlank() || !it.xtreamBackdrop.isNullOrBlank() }
      .associate { ch ->
        ch.id to TmdbMetadata(ch.cover, ch.xtreamBackdrop, ch.xtreamRating ?: 0f, ch.xtreamYear)
      }
    // The merged map is produced inside `update`, which may run the lambda more than once if state
    // changes concurrently.
    if (immediate.isNotEmpty()) list.state.update { list.mergeMetadata(it + immediate) }
    try {
      list.tmdbRepository.observeList(index, toRequest).collect(ChannelListCollector(list, 2))
    } finally {
      synchronized(list.seenChannelIds) {
        list.seenChannelIds.removeAll(toRequest.map { it.id }.toSet())
      }
    }
  }

  /**
   * The captured string is the URL, and the callback receives the add result.
   */
  private suspend fun addEpgUrl() =
    (secondArg as ChannelHubViewModel).addEpgUrl(captured as String, firstArg as (EpgAddResult) -> Unit)

  /**
   * The flag is raised before syncing stops and any rows are deleted. The success and failure
   * follow-ups both run on the main dispatcher, and the failure path receives the exception.
   */
  private suspend fun clearAllCaches() {
    val repository = secondArg as ChannelHubViewModel
    repository.isResetting.value = true
    try {
      repository.syncManager.stopAll()
      // Playlists are removed one at a time through their URL, before the other tables are
      // emptied.
      for (playlist in repository.playlistRepository.getAll()) {
        repository.playlistRepository.deleteByUrl(playlist.url)
      }
      repository.continueWatchingDao.deleteAll()
      repository.favoriteDao.deleteAll()
      repository.watchHistoryDao.deleteAll()
      repository.pinnedChannelDao.deleteAll()
      repository.movieListDao.deleteAll()
      repository.profileChannelDataDao.deleteAll()
      repository.profileHomeSectionPreferenceDao.deleteAll()
      repository.profileCategoryPreferenceDao.deleteAll()
      repository.tmdbCacheDao.deleteAll()
      repository.programmeDao.deleteAll()
      // Settings hold an empty string afterwards rather than losing the key.
      SettingsWriter.putString(repository.settings, SettingsKeys.SAVED_TEXT, "")
      withContext(
        Dispatchers.Main,
        ResetCompleteTask(repository, null, 0) as suspend CoroutineScope.() -> Unit
      )
    } catch (e: Exception) {
      withContext(
        Dispatchers.Main,
        androidx.lifecycle.p_2(repository, e, null, 13) as suspend CoroutineScope.() -> Unit
      )
    }
  }

  /**
   * `index` is the series id sent with the request. Only the `lh.k` exception maps to null; every
   * other exception reaches the caller.
   */
  private suspend fun loadSeriesInfo(): XtreamSeriesInfo? {
    val repository = captured as PlaylistRepositoryImpl
    return try {
      val account = secondArg as XtreamInput
      repository.xtreamApi.request(
        firstArg as String,
        account.username,
        account.password,
        "get_series_info",
        index
      ) as XtreamSeriesInfo
    } catch (e: lh.k) {
      wh.b_2.s()
      io.sentry.g_2.b("Series info unavailable for seriesId=$index (server returned empty response)", e)
      null
    }
  }

  /**
   * Loads at most once per state: a non-null bitmap is kept, and the load runs on the IO
   * dispatcher.
   */
  private suspend fun loadBitmap() {
    val bitmapState = firstArg as MutableState<Bitmap?>
    if (bitmapState.value == null) {
      bitmapState.value = withContext(
        Dispatchers.IO,
        androidx.room.i1_2(secondArg as String, index, null, 14) as suspend CoroutineScope.() -> Bitmap?
      )
    }
  }

  /**
   * Emits a status immediately and then every 30 seconds, and ends only by cancellation.
   */
  private suspend fun pollStatus(collector: FlowCollector<Any?>): Nothing {
    val repository = secondArg as ServerStatusRepository
    while (true) {
      collector.emit(repository.fetchStatus(index))
      delay(30000L)
    }
  }

  /**
   * Emits exactly one value: null when the channel is skipped or cached as unmatched, the cached
   * metadata when it is fresh, and otherwise a fetched result.
   */
  private suspend fun emitChannelMetadata(collector: FlowCollector<Any?>) {
    val repository = secondArg as TmdbRepositoryImpl
    val channel = captured as Channel
    if (MetadataRules.shouldSkip(channel)) {
      collector.emit(null)
      return
    }
    val cacheEntry = repository.tmdbCacheDao.getByChannelId(channel.id)
    // A missing or stale entry falls through to the network fetch, using `index` as priority.
    if (cacheEntry != null && !repository.isStale(cacheEntry)) {
      // A cached TMDB id of -1 marks a channel with no match.
      if (cacheEntry.tmdbId == -1) {
        wh.b_2.r()
        collector.emit(null)
        return
      }
      wh.b_2.r()
      collector.emit(repository.toMetadata(cacheEntry))
      return
    }
    wh.b_2.r()
    collector.emit(repository.fetchMetadata(channel, index))
  }

  /**
   * Only non-null results go into the shared map, so a failed lookup leaves no entry for that
   * channel id.
   */
  private suspend fun prefetchMetadata(): TmdbMetadata? {
    val channel = captured as Channel
    val metadata = (firstArg as TmdbRepositoryImpl).fetchMetadata(channel, index)
    if (metadata != null) {
      (secondArg as ConcurrentHashMap<Int, TmdbMetadata>).put(channel.id, metadata)
    }
    return metadata
  }

  /**
   * Each sibling collects one flow into the shared channel, and the one that brings the counter to
   * 0 closes it. With a counter of 3, the third finishing collector closes the channel.
   */
  private suspend fun closeSourcesWhenDone() {
    val remaining = firstArg as AtomicInteger
    val channel = secondArg as SendChannel<Any?>
    try {
      (captured as Array<Flow<Any?>>)[index].collect(IndexedUpdateCollector(channel, index, 6))
    } finally {
      if (remaining.decrementAndGet() == 0) {
        channel.close()
      }
    }
  }

  /**
   * Acts as a sleep timer, and the visible countdown stays 0 while it waits. A setting of 2
   * minutes needs 120 seconds of playback; paused or idle seconds do not count.
   */
  private suspend fun runPlaybackCountdown() {
    val player = captured as PlaybackController
    val minutes = secondArg as State<Int>
    val countdown = firstArg as MutableIntState
    countdown.intValue = 0
    // Zero or negative minutes disable the timer.
    if (minutes.value <= 0) return
    // Only time spent actually playing or buffering counts down.
    var remainingSeconds = minutes.value * 60
    while (remainingSeconds > 0) {
      delay(1000L)
      val current = player.player.value
      if (current != null && current.playWhenReady &&
        (current.playbackState == Player.STATE_READY || current.playbackState == Player.STATE_BUFFERING)
      ) {
        remainingSeconds--
      }
    }
    // Once playback time runs out, a 60-second countdown is shown and playback stops when it
    // reaches 0; cancelling during it leaves the last value showing.
    countdown.intValue = 60
    while (countdown.intValue > 0) {
      delay(1000L)
      countdown.intValue = countdown.intValue - 1
    }
    player.setPlaying(false)
  }

  /**
   * Same polling as the favourite observer, but it also tracks the user's rating, and resets it to
   * 0 when there is no channel or profile.
   */
  private suspend fun observeChannelData(selection: Pair<*, *>) {
    val viewModel = secondArg as ChannelDetailsViewModel
    val channel = selection.first as Channel?
    val profileId = (selection.second as Number).toInt()
    if (channel == null || profileId == 0) {
      viewModel.isFavourite.value = false
      viewModel.userRating.value = 0
      return
    }
    while (true) {
      val data = viewModel.profileChannelDataDao.get(profileId, channel.id)
      viewModel.isFavourite.value = data?.favourite ?: false
      viewModel.userRating.value = data?.userRating ?: 0
      delay(500L)
    }
  }
}
