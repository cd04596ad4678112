/*
 * Loads everything the series detail screen shows for one series channel and writes it into the
 * view model's state holders. It first resolves the channel, then starts metadata and
 * watch-progress loading in separate IO coroutines. Episodes come from the Xtream series info when
 * the channel's relationId parses as an integer, and from title matching otherwise or when that
 * fetch fails. Xtream episodes are turned into stream channels, batch-inserted, read back and
 * mapped by episode id. Finally up to ten related series from the same playlist category are
 * picked and their covers loaded in the background.
 */
package app.seriesdetail

import android.util.Log
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import java.util.concurrent.CancellationException
import app.xtream.XtreamUrls
import app.xtream.rating5Double
import app.xtream.runtime
import app.xtream.seriesImage
import app.xtream.title
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "SeriesDetailVM"

/**
 * Loads the series channel, its episodes (from the Xtream API or by title matching)
 * and up to ten related series.
 */
internal suspend fun SeriesDetailViewModel.loadSeriesData(scope: CoroutineScope) {
    val channelId = seriesChannelId
    Log.d(TAG, "loadSeriesData() called for seriesChannelId=$channelId")
    // -1 is treated as the missing-id value, and the function returns before any state is touched.
    if (channelId == -1) {
        SentryLogcatAdapter.e(TAG, "Invalid seriesChannelId: $channelId")
        return
    }
    val seriesChannel = repository.getChannelById(channelId)
        ?: run { SentryLogcatAdapter.e(TAG, "Series channel not found for id=$channelId"); return }
    // The series channel itself becomes the selected episode before any episodes are known, so the
    // screen has an item to show.
    _selectedEpisode.value = seriesChannel

    Log.d(TAG, "Series channel found: id=${seriesChannel.id}, title='${seriesChannel.title}', relationId='${seriesChannel.relationId}'")

    // Read metadata
    scope.launch(Dispatchers.IO) {
        loadSeriesMetadata(seriesChannel)
    }

    // A relationId of "123" gives 123, while null or "abc" gives null and routes to title-based
    // search; _episodesLoaded is set true up front only on the Xtream path.
    val relationIdInt = seriesChannel.relationId?.toIntOrNull()
    val hasRelationId = relationIdInt != null
    _episodesLoaded.value = hasRelationId
    scope.launch(Dispatchers.IO) {
        loadSeriesProgress(seriesChannel)
    }
    // The cleaned name is used both for the title search and to keep the series itself out of the
    // related results.
    val seriesName = cleanEpisodeTitle(seriesChannel.title)

    if (!hasRelationId) {
        // No numeric series id: search for episodes by title pattern.
        Log.d(TAG, "Searching for text-based episodes with series name: $seriesName")
        findTextEpisodes(seriesChannel, seriesName)
    } else {
        // Loading indicator on while fetching
        _isLoading.value = true
        try {
            Log.d(TAG, "Fetching Xtream series info via PlaylistRepository...")
            val response = withContext(Dispatchers.IO) {
                repository.getXtreamSeriesInfo(seriesChannel)
            }
            val info = response.info
            val grouped = response.episodes
            _xtreamInfo.value = info
            // The first non-null of series image, cover, channel backdrop and channel cover wins.
            _coverUrl.value = info.seriesImage ?: info.cover ?: seriesChannel.xtreamBackdrop ?: seriesChannel.cover

            // Summary of the series; the rating is doubled to a 10-point scale
            val totalEpAll = grouped?.values?.sumOf { it.size } ?: 0
            // The year is the first four characters of releaseDate, so "2019-05-01" gives 2019 and
            // a non-numeric prefix gives null.
            _seriesInfo.value = SeriesInfo(
                info.name ?: seriesName,
                info.cover ?: seriesChannel.xtreamBackdrop ?: _coverUrl.value,
                info.releaseDate?.take(4)?.toIntOrNull(),
                info.rating5Double?.let { it * 2.0f },
                info.genre,
                info.plot,
                info.cast,
                info.director,
                info.runtime,
                grouped?.size ?: 0,
                totalEpAll,
                seriesChannel.playlistUrl,
                seriesChannel.category
            )

            // Grouped episodes, seasons keyed by number and episodes sorted by number
            val episodesBySeason = (grouped ?: emptyMap()).entries
                .sortedBy { it.key.toIntOrNull() ?: 0 }
                .associate { (season, episodes) ->
                    (season.toIntOrNull() ?: 0) to episodes.sortedBy { it.episodeNum ?: 0 }
                }
            _episodesBySeason.value = episodesBySeason
            Log.d(TAG, "Loaded ${episodesBySeason.size} seasons, ${_seriesInfo.value?.totalEpisodes} total episodes")
            // Only the first three episodes of the first season are logged.
            episodesBySeason.entries.firstOrNull()?.value?.take(3)?.forEach { ep ->
                val epInfo = ep.info
                Log.d(TAG, "Episode ${ep.episodeNum}: movieImage=${epInfo?.movieImage}, info=${epInfo != null}, title=${epInfo?.title}")
            }

            // Build episode channels and save them to the DB
            val credentials = XtreamUrls.parse(seriesChannel.playlistUrl)
            // If the playlist URL does not parse into credentials, no episode channels are built
            // and _episodeChannels keeps its previous value.
            if (credentials != null) {
                val xtreamEpChannels = ArrayList<Channel>()
                for (episodes in episodesBySeason.values) {
                    for (ep in episodes) {
                        // A missing extension defaults to mp4, so episode id 42 becomes
                        // ".../series/user/pass/42.mp4".
                        val ext = ep.containerExtension ?: "mp4"
                        // trimEnd keeps a basicUrl ending in '/' from producing a double slash.
                        val streamUrl = "${credentials.basicUrl.trimEnd('/')}/series/${credentials.username}/${credentials.password}/${ep.id}.$ext"
                        val epChannel = Channel(
                            url = streamUrl,
                            category = seriesChannel.category,
                            title = ep.title ?: ("Episode ${ep.episodeNum ?: "?"}"),
                            cover = ep.info?.movieImage ?: _coverUrl.value ?: seriesChannel.cover,
                            playlistUrl = seriesChannel.playlistUrl,
                            relationId = relationIdInt.toString(),
                            contentType = "SERIES",
                            seriesKey = seriesChannel.seriesKey
                        )
                        xtreamEpChannels.add(epChannel)
                    }
                }
                if (xtreamEpChannels.isNotEmpty()) {
                    withContext(Dispatchers.IO) {
                        channelDao.insertBatch(channelDao.withPlaylistIds(xtreamEpChannels), false)
                    }
                    Log.i(TAG, "Saved ${xtreamEpChannels.size} episode channels to DB")
                    // The channels are read back from the database instead of reusing the
                    // in-memory list, so the map holds the stored rows, limited to this series by
                    // relationId.
                    val savedChannels = withContext(Dispatchers.IO) {
                        channelDao.getByPlaylistUrl(seriesChannel.playlistUrl).filter { it.relationId == relationIdInt.toString() }
                    }
                    // Match each episode id to its stored channel by the "/<id>." part of the URL
                    val episodeChannelMap = LinkedHashMap<String, Channel>()
                    for (episodes in episodesBySeason.values) {
                        for (ep in episodes) {
                            val episodeId = ep.id ?: continue
                            // The slash and dot around the id keep id 42 from matching "/142.mp4";
                            // each episode scans the whole saved list.
                            val channel = savedChannels.firstOrNull { it.url.contains("/$episodeId.") }
                            if (channel != null) {
                                episodeChannelMap[episodeId] = channel
                            }
                        }
                    }
                    _episodeChannels.value = episodeChannelMap
                    Log.d(TAG, "Built episode->channel map with ${episodeChannelMap.size} entries")
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled load stops instead of falling back to title
            // search.
            throw e
        } catch (e: Exception) {
            SentryLogcatAdapter.e(TAG, "Failed to fetch series info from Xtream API: ${e.message}")

            // Fallback: text-based episode detection
            findTextEpisodes(seriesChannel, seriesName)
        }
        // Reached after both success and a handled failure, but not after cancellation.
        _isLoading.value = false
    }

    // Related series: other titles of the same playlist and category, grouped by the
    // title without its season/episode marker
    val candidates = repository.fetchChannelsByCategory(
        seriesChannel.playlistUrl,
        seriesChannel.category, 500
    )
    // Root-locale lowercasing makes the comparison with group keys independent of the device
    // language.
    val normalizedName = seriesName.lowercase(Locale.ROOT)
    // Strips a trailing season/episode marker and everything after it, so "Show S01E02 Pilot"
    // becomes "Show".
    val episodeMarker = Regex("[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[Ee]\\d+.*$")
    // Channels sharing the series' relationId are dropped; when the relationId is null this step
    // drops nothing.
    val related = candidates
        .filterNot { seriesChannel.relationId != null && it.relationId == seriesChannel.relationId }
        .groupBy { episodeMarker.replace(it.title, "").trim().lowercase(Locale.ROOT) }
        .filter { (key, _) -> key != normalizedName && !key.isBlank() }
        .map { (_, channels) ->
            val first = channels.first()
            // The group's first channel stands for the group, renamed to its stripped title on a
            // copy so the original object is not changed.
            val title = episodeMarker.replace(first.title, "").trim().ifBlank { first.title }
            first.copy(title = title)
        }
        .take(10)
    _relatedSeries.value = related
    // Cover loading is only started when at least one related series was found.
    if (related.isNotEmpty()) {
        scope.launch(Dispatchers.IO) {
            loadRelatedCovers(related)
        }
    }
}
