/*
 * Extension functions that give several view models and repositories their data helpers: metadata
 * lookups that consult a cache before fetching, one-shot profile lookups wrapped as flows, polling
 * loops for per-channel data and status, a full data wipe, bitmap loading and a series-info
 * request. The three fetchMetadata variants share one sequence: filter candidates, reserve their
 * ids in pendingIds under its lock, seed metadataState with the provider's own artwork, collect
 * the repository's fetch flow, then release the ids in a finally block. The polling loops never
 * return on their own and stop only when their coroutine is cancelled.
 */
package app.async

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import app.browse.BrowseViewModel
import app.channel.isLive
import app.channel.isMovie
import app.channel.isSeries
import app.data.PlaylistRepositoryImpl
import app.guide.GuideViewModel
import app.home.HomeViewModel
import app.livetv.LiveTvViewModel
import app.network.EmptyResponseException
import app.network.SeriesInfo
import app.network.XtreamCredentials
import app.player.PlayerViewModel
import app.preferences.PreferenceKeys
import app.preferences.setString
import app.profile.ProfileRepositoryImpl
import app.profiles.ProfilesViewModel
import app.search.SearchViewModel
import app.settings.SettingsViewModel
import app.status.StatusViewModel
import app.vod.MoviesViewModel
import app.vod.SeriesViewModel
import app.vod.VodViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Emits the cached metadata of [channel] when a valid cache row exists,
 * otherwise fetches it. A cached tmdbId of -1 marks a known miss and emits null.
 */
internal fun TmdbMetadataRepository.cachedMetadataFlow(channel: Channel, priority: Int): Flow<ChannelMetadata?> = flow {
    // A cache row is used only when it exists and isExpired reports it as current; a missing or
    // expired row falls through to a fresh fetch.
    val cache = tmdbCacheDao.getByChannelId(channel.id)
    if (cache != null && !isExpired(cache)) {
        // A tmdbId of -1 records an earlier miss, so null is emitted without a network request
        // until that row expires.
        if (cache.tmdbId == -1) {
            logger.debug()
            emit(null)
            return@flow
        }
        logger.debug()
        val metadata = toMetadata(cache)
        emit(metadata)
        return@flow
    }
    logger.debug()
    // The fetched result is emitted even when it is null.
    val metadata = fetchMetadata(channel, priority)
    emit(metadata)
}

/** Fetches the metadata of [channel] and stores a non-null result in [results]. */
internal suspend fun TmdbMetadataRepository.fetchAndStore(
    channel: Channel,
    priority: Int,
    results: ConcurrentHashMap<Int, ChannelMetadata>,
): ChannelMetadata? {
    val metadata = fetchMetadata(channel, priority)
    // Null results are not stored, so results holds only hits; the concurrent map allows parallel
    // callers to write into it.
    if (metadata != null) {
        results[channel.id] = metadata
    }
    return metadata
}

/** Deletes all playlists and user data, then reports the outcome on the main thread. */
internal suspend fun SettingsViewModel.clearAllData() {
    // The flag is raised before any deletion starts.
    isClearing.value = true
    try {
        // Playlists go through deletePlaylist by url rather than a bulk DAO delete; a failed cast
        // here throws and is routed to onClearFailed like any other exception.
        val playlists = (playlistRepository as PlaylistRepositoryImpl).playlistDao.getAll()
        for (playlist in playlists) {
            (playlistRepository as PlaylistRepositoryImpl).deletePlaylist(playlist.url)
        }
        // The tables are cleared in sequence, so if one delete throws, the earlier ones stay done,
        // the later ones never run and onClearFailed receives the exception.
        continueWatchingDao.deleteAll()
        favoriteDao.deleteAll()
        watchHistoryDao.deleteAll()
        pinnedChannelDao.deleteAll()
        movieListDao.deleteAll()
        profileChannelDataDao.deleteAll()
        profileHomeSectionPreferenceDao.deleteAll()
        profileCategoryPreferenceDao.deleteAll()
        tmdbCacheDao.deleteAll()
        programmeDao.deleteAll()
        // The stored selection is overwritten so it no longer points at a deleted playlist.
        dataStore.setString(PreferenceKeys.SELECTED_PLAYLIST_URL, "")
        // Both callbacks run on the main dispatcher.
        withContext(Dispatchers.Main) {
            onDataCleared()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            onClearFailed(e)
        }
    }
}

/** Loads a bitmap off the main thread and publishes it to [state]. */
internal suspend fun loadBitmapInto(url: String, size: Int, state: MutableState<Bitmap?>) {
    // Only the load runs on IO; the assignment to state happens back on the caller's context.
    state.value = withContext(Dispatchers.IO) {
        loadBitmap(url, size)
    }
}

/**
 * Emits once; the id is passed to the DAO unchecked, unlike the variants that short-circuit ids of
 * zero or below.
 */
internal fun ProfilesViewModel.profileFlow(profileId: Int): Flow<Profile?> = flow {
    emit((profileRepository as ProfileRepositoryImpl).profileDao.get(profileId))
}

internal fun SearchViewModel.profileFlow(profileId: Int): Flow<Profile?> = flow {
    // Ids of zero or below emit null without touching the database.
    if (profileId <= 0) {
        emit(null)
        return@flow
    }
    emit((profileRepository as ProfileRepositoryImpl).profileDao.get(profileId))
}

/**
 * Fetches metadata for the given channels that are not live channels, skipping
 * channels already known or already being fetched.
 */
internal suspend fun BrowseViewModel.fetchMetadata(channels: List<Channel>, priority: Int) {
    // Candidates are non-live, one per id, absent from metadataState and not already pending; e.g.
    // two copies of movie id 1, a live id 2 and a pending id 3 leave only id 1.
    val candidates = channels
        .filter { !it.isLive() }
        .distinctBy { it.id }
        .filter { !metadataState.value.containsKey(it.id) }
        .filter { channel ->
            val contains = synchronized(pendingIds) { pendingIds.contains(channel.id) }
            !contains
        }
    if (candidates.isEmpty()) {
        return
    }
    // Ids are reserved before the first suspension so later calls skip them while this fetch runs.
    synchronized(pendingIds) {
        pendingIds.addAll(candidates.map { it.id })
    }
    // Show the provider's own artwork right away while the full metadata loads.
    val initial = candidates.mapNotNull { channel ->
        val cover = channel.cover
        // A blank string counts as missing; a channel is seeded if either cover or backdrop is
        // present, and both values are passed through unchanged, blanks included.
        val noCover = cover == null || cover.isBlank()
        val backdrop = channel.xtreamBackdrop
        val noBackdrop = backdrop == null || backdrop.isBlank()
        if (noCover && noBackdrop) {
            null
        } else {
            // A missing rating becomes 0.0f; the year is passed as is.
            channel.id to ChannelMetadata(
                channel.cover,
                channel.xtreamBackdrop,
                channel.xtreamRating ?: 0.0f,
                channel.xtreamYear,
            )
        }
    }.toMap()
    if (initial.isNotEmpty()) {
        // The merge runs inside update so it is applied atomically against concurrent writers; on
        // a key clash the seed entry wins because it is the right-hand map.
        metadataState.update { normalizedMetadata(it + initial) }
    }
    // Each emitted item goes to onMetadataFetched; the finally block releases the reservations on
    // completion, failure or cancellation, so the ids can be tried again later.
    try {
        (metadataSource as TmdbMetadataRepository).fetchMetadataFlow(priority, candidates)
            .collect { onMetadataFetched(it) }
    } finally {
        synchronized(pendingIds) {
            pendingIds.removeAll(candidates.map { it.id }.toSet())
        }
    }
}

/**
 * Emits once, passing the id to the DAO unchecked.
 */
internal fun GuideViewModel.profileFlow(profileId: Int): Flow<Profile?> = flow {
    emit((profileRepository as ProfileRepositoryImpl).profileDao.get(profileId))
}

/** Polls the favourite flag and user rating of the selected channel every 500 ms. */
internal suspend fun PlayerViewModel.observeChannelData(selection: Pair<Channel?, Int>) {
    val channel = selection.first
    val profileId = selection.second
    // A profile id of 0 means no profile, so the flags fall back to defaults and no loop starts.
    if (channel == null || profileId == 0) {
        isFavourite.value = false
        userRating.value = 0
        return
    }
    // Each pass rereads the row; a missing row reads as not favourite with rating 0, and delay is
    // where cancellation ends the loop.
    while (true) {
        val data = profileChannelDataDao.get(profileId, channel.id)
        isFavourite.value = data?.favourite ?: false
        userRating.value = data?.userRating ?: 0
        delay(500L)
    }
}

/** Polls the favourite flag of the selected channel every 500 ms. */
internal suspend fun LiveTvViewModel.observeFavourite(selection: Pair<Channel?, Int>) {
    val channel = selection.first
    val profileId = selection.second
    // Same guard as in the player: no channel or profile 0 clears the flag and returns.
    if (channel == null || profileId == 0) {
        isFavourite.value = false
        return
    }
    // Rereads the favourite flag every 500 ms until the coroutine is cancelled.
    while (true) {
        val data = profileChannelDataDao.get(profileId, channel.id)
        isFavourite.value = data?.favourite ?: false
        delay(500L)
    }
}

internal fun VodViewModel.profileFlow(profileId: Int): Flow<Profile?> = flow {
    // Ids of zero or below emit null without a query.
    if (profileId <= 0) {
        emit(null)
        return@flow
    }
    emit((profileRepository as ProfileRepositoryImpl).profileDao.get(profileId))
}

internal fun MoviesViewModel.profileFlow(profileId: Int): Flow<Profile?> = flow {
    // Ids of zero or below emit null without a query.
    if (profileId <= 0) {
        emit(null)
        return@flow
    }
    emit((profileRepository as ProfileRepositoryImpl).profileDao.get(profileId))
}

/**
 * Fetches metadata for the given movies, skipping channels already known or
 * already being fetched.
 */
internal suspend fun MoviesViewModel.fetchMetadata(channels: List<Channel>, priority: Int) {
    // Only movies pass here, whereas the browse variant admits anything that is not live.
    val candidates = channels
        .filter { it.isMovie() }
        .distinctBy { it.id }
        .filter { !metadataState.value.containsKey(it.id) }
        .filter { channel ->
            val contains = synchronized(pendingIds) { pendingIds.contains(channel.id) }
            !contains
        }
    if (candidates.isEmpty()) {
        return
    }
    Log.d(
        "MoviesVM-TMDB",
        "fetchMetadata: ${candidates.size} new channels to fetch (priority=$priority, filtered from ${channels.size} input)",
    )
    synchronized(pendingIds) {
        pendingIds.addAll(candidates.map { it.id })
    }
    // Show the provider's own artwork right away while the full metadata loads.
    val initial = candidates.mapNotNull { channel ->
        val cover = channel.cover
        // Seeding needs a non-blank cover; a backdrop alone does not qualify, unlike the browse
        // variant.
        if (cover != null && !cover.isBlank()) {
            channel.id to ChannelMetadata(
                channel.cover,
                channel.xtreamBackdrop,
                channel.xtreamRating ?: 0.0f,
                channel.xtreamYear,
            )
        } else {
            null
        }
    }.toMap()
    if (initial.isNotEmpty()) {
        // Seed entries win on a key clash because they are the right-hand map.
        metadataState.value = metadataState.value + initial
    }
    // The finally block frees the reserved ids whether collection ends normally or by exception or
    // cancellation.
    try {
        (metadataSource as TmdbMetadataRepository).fetchMetadataFlow(priority, candidates)
            .collect { onMetadataFetched(it) }
    } finally {
        synchronized(pendingIds) {
            pendingIds.removeAll(candidates.map { it.id }.toSet())
        }
    }
}

internal fun SeriesViewModel.profileFlow(profileId: Int): Flow<Profile?> = flow {
    // Ids of zero or below emit null without a query.
    if (profileId <= 0) {
        emit(null)
        return@flow
    }
    emit((profileRepository as ProfileRepositoryImpl).profileDao.get(profileId))
}

/**
 * Fetches metadata for the given series, skipping channels already known or
 * already being fetched.
 */
internal suspend fun SeriesViewModel.fetchMetadata(channels: List<Channel>, priority: Int) {
    // Only series pass; the rest of the sequence matches the movie variant.
    val candidates = channels
        .filter { it.isSeries() }
        .distinctBy { it.id }
        .filter { !metadataState.value.containsKey(it.id) }
        .filter { channel ->
            val contains = synchronized(pendingIds) { pendingIds.contains(channel.id) }
            !contains
        }
    if (candidates.isEmpty()) {
        return
    }
    synchronized(pendingIds) {
        pendingIds.addAll(candidates.map { it.id })
    }
    // Show the provider's own artwork right away while the full metadata loads.
    val initial = candidates.mapNotNull { channel ->
        val cover = channel.cover
        // As with movies, only a non-blank cover produces a seed entry.
        if (cover != null && !cover.isBlank()) {
            channel.id to ChannelMetadata(
                channel.cover,
                channel.xtreamBackdrop,
                channel.xtreamRating ?: 0.0f,
                channel.xtreamYear,
            )
        } else {
            null
        }
    }.toMap()
    if (initial.isNotEmpty()) {
        metadataState.value = metadataState.value + initial
    }
    try {
        (metadataSource as TmdbMetadataRepository).fetchMetadataFlow(priority, candidates)
            .collect { onMetadataFetched(it) }
    } finally {
        // Releases the reservations so a later call can retry channels that produced no metadata.
        synchronized(pendingIds) {
            pendingIds.removeAll(candidates.map { it.id }.toSet())
        }
    }
}

/** Requests the series info; an empty server response yields null. */
internal suspend fun PlaylistRepositoryImpl.loadSeriesInfo(
    url: String,
    credentials: XtreamCredentials,
    seriesId: Int,
): SeriesInfo? {
    // Only EmptyResponseException is turned into null; other exceptions, including a failed cast
    // to SeriesInfo, propagate to the caller.
    return try {
        xtreamApi.request(url, credentials.username, credentials.password, "get_series_info", seriesId) as SeriesInfo
    } catch (e: EmptyResponseException) {
        logger.warn()
        io.sentry.f_2.a("Series info unavailable for seriesId=$seriesId (server returned empty response)", e)
        null
    }
}

internal fun HomeViewModel.hideSeparatorsFlow(profileId: Int): Flow<Boolean> = flow {
    // A missing profile yields false.
    val profile = (profileRepository as ProfileRepositoryImpl).profileDao.get(profileId)
    emit(profile?.hideSeparators ?: false)
}

/** Emits the status for [id] every 30 seconds. */
internal fun StatusViewModel.statusFlow(id: Int) = flow {
    // The first status is emitted at once, then every 30 seconds until the collector cancels; an
    // exception from fetchStatus ends the flow.
    while (true) {
        emit(fetchStatus(id))
        delay(30000L)
    }
}
