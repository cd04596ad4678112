/*
 * Stores playlists and their channels in the local database and keeps them in step with their
 * sources. The observe methods pass DAO flows straight through, while importM3u and importXtream
 * turn a source into a cold flow of Channel rows and hand it to batchInserter. Both imports drop
 * the channel indices first and rebuild them afterwards, and the favourite retention setting
 * decides which old channels a full import keeps. Refreshes do not import here: they enqueue
 * SubscriptionWorker jobs chosen by the playlist's source. Deletion is either soft (a flag) or
 * hard (channels in chunks, cache rows, category preferences, then the record), and both move the
 * current-playlist setting away from the removed URL.
 */
package app.playlist

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkManager
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProgrammeDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.worker.SubscriptionWorker
import io.ktor.http.Url
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryLogcatAdapter
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import app.api.SeriesInfoService
import app.model.PlaylistWithCount
import app.model.PlaylistWithStats
import app.media2.PlaylistSource
import app.tools.DebugLog
import app.diagnostics.PerfLog
import app.batchimport.ChannelInserter
import app.bear.BearCore
import app.playlist.m3u.M3uParserImpl
import app.playlist3.PlaylistProgress
import app.playlist3.EpgSource
import app.playlist3.PlaylistRepositoryCalls
import app.playlist3.XtreamAccount
import app.playlist3.PlaylistStreamLoader
import app.settings.SettingKeys
import app.settings.readSetting
import app.settings.writeSetting
import app.xtream.XtreamParserImpl
import app.xtream.XtreamCategory
import app.xtream.XtreamInput
import app.xtream.XtreamItem
import app.xtream.XtreamStreamParser
import app.xtream.XtreamUrls
import app.playlist3.XtreamChannelFlow
import app.worker.SubscriptionProgressCallback
import app.errors.StreamUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.channelFlow
import kotlin.jvm.internal.Ref
import xtream.Episode2

/**
 * Implements PlaylistRepositoryCalls. importM3u passes this instance to PlaylistStreamLoader, so
 * non-private members such as bearBear, dataStore and batchInserter are within reach of code in
 * the same module.
 */
class PlaylistRepository(
    val playlistDao: PlaylistDao,
    val channelDao: ChannelDao,
    private val programmeDao: ProgrammeDao,
    private val okHttpClient: OkHttpClient,
    val m3uParser: M3uParserImpl,
    internal val xtreamClient: XtreamParserImpl,
    private val seriesApi: SeriesInfoService,
    internal val workManager: WorkManager,
    val context: Context,
    internal val dataStore: DataStore<Preferences>,
    private val bearCore: BearCore,
    internal val batchInserter: ChannelInserter,
    private val profileCategoryPreferenceDao: ProfileCategoryPreferenceDao,
    private val tmdbCacheDao: TmdbCacheDao
) : PlaylistRepositoryCalls {

    /**
     * Timber tree tagged once and reused for this class's diagnostic messages. The tag text is
     * used exactly as written.
     */
    internal val bearBear = Timber.tag("\ud83d\udc3b BEAR")

    /**
     * onCompletion with an empty block adds no behaviour, so collectors get the DAO flow's values
     * and completion unchanged. The same holds for the other observers below.
     */
    override fun observePlaylist(url: String): Flow<Playlist?> =
        playlistDao.observeByUrl(url).onCompletion { }

    override fun observePlaylists(): Flow<List<Playlist>> =
        playlistDao.observeAll().onCompletion { }

    /**
     * The identity map and the empty onCompletion leave each emitted list exactly as the DAO
     * produced it.
     */
    override fun observePlaylistCounts(): Flow<List<PlaylistWithCount>> =
        playlistDao.observeAllCounts().map { it }.onCompletion { }

    override fun observePlaylistsWithStats(): Flow<List<PlaylistWithStats>> =
        playlistDao.observeAllWithStats()

    override fun observeAllEpgs(): Flow<List<String>> =
        playlistDao.observeAllEpgs().onCompletion { }

    /**
     * Returns the string to use as the playlist key. Text that does not start with "file" or
     * "content" is returned as is. A file URI comes back in the string form produced by Uri. A
     * content URI is opened once to check that the resolver can reach it.
     */
    suspend fun resolveContentUri(input: String): String {
        // The prefix test runs on the raw text, so http and https addresses return here untouched.
        if (!listOf("file", "content").any(input::startsWith)) {
            return input
        }

        val sourceUri = Uri.parse(input)
        if (sourceUri.scheme == "file") {
            return sourceUri.toString()
        }

        // Opening the stream only checks that the resolver can reach the URI: use closes it at
        // once. When openInputStream returns null, the original input is returned. Exceptions it
        // throws are not caught here and reach the caller.
        return withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(sourceUri)?.use {
                sourceUri.toString()
            } ?: input
        }
    }

    // chunked deletion for m3u source
    private suspend fun deleteChunksByPlaylistUrl(url: String) {
        // Counts rows only for the log lines. For example, 12,000 rows are removed as 5000, 5000
        // and 2000, and a fourth call that returns 0 ends the loop.
        var totalDeleted = 0
        while (true) {
            val count = channelDao.deleteChunkByPlaylistUrl(url, 5000)
            totalDeleted += count
            if (count == 0) break
            Timber.d("deleted $totalDeleted")
            // Yielding between chunks lets other coroutines run and lets a cancelled caller stop
            // between two DELETE batches instead of after the whole table.
            yield()
        }
        Timber.d("deleted $totalDeleted")
    }

    /**
     * Runs in a fixed order. It reports zero progress, resolves the source URL and reads the
     * retention setting with the rows to keep. Next it drops indices, deletes old channels unless
     * appending, reads the x-tvg-url header and upserts the Playlist row. The parsed channel flow
     * is then collected into batchInserter. Afterwards it rebuilds indices, marks new rows in
     * additive mode, caches stats and records the playlist with bearCore. Progress comes both from
     * the loader (its totalCount) and from the inserter (inserted rows).
     */
    override suspend fun importM3u(
        title: String,
        url: String,
        append: Boolean,
        onProgress: (PlaylistProgress) -> Unit,
    ) {
        // importedCount is updated from the loader's progress callback and later becomes the
        // channelCount metadata. categories is handed to the loader, and its size is read after
        // the import for logs, progress and metadata.
        var importedCount = 0
        val categories = mutableMapOf<String, Int>()
        // The caller receives a zero-count progress before any I/O or database work starts.
        onProgress(PlaylistProgress(importedCount, categories))

        val totalStart = System.currentTimeMillis()
        SentryLogcatAdapter.w(
            "\u23f1\ufe0f PERF",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
        )
        SentryLogcatAdapter.w("\u23f1\ufe0f PERF", "M3U IMPORT START: $title (additive=$append)")
        SentryLogcatAdapter.w(
            "\u23f1\ufe0f PERF",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
        )
        PerfLog.mark("M3U IMPORT START")
        // Only the first 80 characters of the source are logged, so long or credential-bearing
        // URLs stay short in the log.
        Timber.d("Import source: ${url.take(80)} at ${System.currentTimeMillis()}")

        val m3uUrl = resolveContentUri(url)
        bearBear.d("Resolved playlist URL: $m3uUrl")
        DebugLog.info("M3U", "Starting M3U import: $title")
        DebugLog.info("M3U", "URL: " + url.take(80) + (if (url.length > 80) "..." else ""))
        DebugLog.info("M3U", "Mode: " + (if (append) "additive (keep existing)" else "full replace"))

        // 0 keeps nothing, any other mode preserves favorite or hidden channels
        val retentionMode = readSetting(dataStore, SettingKeys.FAVORITE_RETENTION_MODE) as Int
        // Both lookups use the url argument wrapped in a one-element array, because the DAO
        // accepts several playlist URLs. When the mode is 0, both lists stay empty. Otherwise both
        // are handed to PlaylistStreamLoader together with the append flag.
        val favOrHiddenRelationIds = if (retentionMode != 0) channelDao.getFavOrHiddenRelationIdsByPlaylistUrl(arrayOf(url)) else emptyList<String>()
        val favOrHiddenUrls = if (retentionMode != 0) channelDao.getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(arrayOf(url)) else emptyList<String>()
        Timber.d("Loaded favorite and hidden channels to preserve")

        // drop all indices
        channelDao.dropAllIndices()

        // The indices were dropped first, so these deletes and the whole import run on an
        // unindexed channel table, and every exit path below rebuilds them. Mode 0 removes every
        // channel of the URL in chunks; mode 1 uses the DAO call that skips favourite or hidden
        // ones. Any other mode deletes nothing here, and additive mode never deletes.
        if (!append) {
            when (retentionMode) {
                0 -> deleteChunksByPlaylistUrl(url)
                1 -> channelDao.deleteByPlaylistUrlIgnoreFavOrHidden(url)
            }
        }

        // The header is read by opening the source a separate time before the main parse, so a
        // network playlist is fetched twice. The scheme test looks at the original url, but the
        // resolved m3uUrl is opened. An exception or an unrecognised scheme yields null, and the
        // import goes on without a guide URL.
        val tvgUrl = try {
            val stream = if (listOf("http://", "https://").any(url::startsWith)) {
                openPlaylistStream(m3uUrl, null)
            } else if (listOf("file", "content").any(url::startsWith)) {
                context.contentResolver.openInputStream(Uri.parse(m3uUrl))
            } else {
                null
            }
            stream?.use { m3uParser.parseTvgUrl(it) }
        } catch (e: Exception) {
            bearBear.d("Could not read M3U header: ${e.message}")
            null
        }
        if (tvgUrl != null) {
            bearBear.d("Found x-tvg-url in M3U header: $tvgUrl")
        }

        // An existing row keyed by the resolved URL keeps its other fields and gets the new title,
        // the M3U source and the cleared deleted flag. The header URL is appended with duplicates
        // removed: with existing [a, b], a header b leaves [a, b] and a header c gives [a, b, c].
        // A new row gets the header URL or an empty list.
        val playlist = playlistDao.get(m3uUrl)?.let { existing ->
            existing.copy(
                title = title,
                source = PlaylistSource.M3U,
                epgUrls = tvgUrl?.let { (existing.epgUrls + it).distinct() } ?: existing.epgUrls,
                isDeleted = false
            )
        } ?: Playlist(
            title = title,
            url = m3uUrl,
            source = PlaylistSource.M3U,
            epgUrls = listOfNotNull(tvgUrl)
        )
        // The playlist row is written before any channel, so it remains in the table even if the
        // import fails later.
        playlistDao.insertOrReplace(playlist)

        val existingUrls: Set<String>
        val urlCategoryMap: Map<String, String>
        // In replace mode both lookups stay empty. In additive mode they come from the rows
        // already stored under m3uUrl. The emptiness of existingUrls is checked again later to
        // decide the recently-added marking.
        if (!append) {
            existingUrls = emptySet()
            urlCategoryMap = emptyMap()
        } else {
            // Pre-load existing channel URLs for O(1) deduplication
            val urlCategories = channelDao.getUrlCategoryMapByPlaylistUrl(m3uUrl)
            // A URL stored on several rows appears once in the set, and the associate below keeps
            // the category of the last row the DAO returned for it.
            val urls = urlCategories.map { it.url }.toHashSet()
            // Map existing channel URLs to their categories
            urlCategoryMap = urlCategories.associate { it.url to it.category }
            SentryLogcatAdapter.w("\u23f1\ufe0f PERF", "IMPORT additive dedup: loaded ${urls.size} URLs into HashSet")
            PerfLog.mark("IMPORT after HashSet dedup load (${urls.size} URLs)")
            existingUrls = urls
        }

        // Parsing runs on Dispatchers.Default through flowOn. Batches are collected and inserted
        // in the caller's context, with the full-text index set aside.
        val parsedCount = Ref.IntRef()
        // The flow is cold: PlaylistStreamLoader is invoked with the producer scope only when
        // insertFromFlow collects it. Its progress callback stores totalCount in importedCount
        // before forwarding the progress unchanged to the caller.
        val channels = channelFlow<Channel> {
            PlaylistStreamLoader(
                this@PlaylistRepository, url, m3uUrl, playlist, favOrHiddenUrls, favOrHiddenRelationIds, append,
                existingUrls, urlCategoryMap, categories, parsedCount, { progress ->
                    importedCount = progress.totalCount
                    onProgress(progress)
                }, m3uUrl, title, false
            )(this)
        }.flowOn(Dispatchers.Default)
        bearBear.d("Starting channel import")

        // runImport wraps the collection, and count is the number insertFromFlow reports. Inserter
        // progress reaches the caller with the same categories map that the loader fills.
        val count = try {
            batchInserter.runImport {
                batchInserter.insertFromFlow(channels, onProgress = { inserted ->
                    onProgress(PlaylistProgress(inserted, categories))
                })
            }
        } catch (e: Exception) {
            // The imported CancellationException is the class coroutine cancellation throws, so a
            // cancelled import skips the chunked delete. Any other failure in full-replace mode
            // repeats the retention-aware delete done before the import, then rethrows.
            if (e !is CancellationException) {
                bearBear.e("M3U import failed")
                Timber.d("Import error: ${e.message}")
                DebugLog.diagnose("M3U", e)
                if (!append) {
                    when (retentionMode) {
                        0 -> deleteChunksByPlaylistUrl(url)
                        1 -> channelDao.deleteByPlaylistUrlIgnoreFavOrHidden(url)
                    }
                }
                // An index rebuild failure is swallowed here so that the import's own exception is
                // the one that propagates.
                try {
                    channelDao.rebuildCriticalIndices()
                } catch (ignored: Exception) {
                }
                // The secondary rebuild runs in a new scope not tied to the caller. It keeps
                // running after this method throws, and its outcome is never observed here.
                CoroutineScope(Dispatchers.Default).launch { channelDao.rebuildSecondaryIndices() }
                throw e
            }
            // On cancellation no channel rows are removed. Only the indices are rebuilt, and the
            // exception is rethrown so the cancellation continues upward.
            bearBear.w("M3U import cancelled")
            try {
                channelDao.rebuildCriticalIndices()
            } catch (ignored: Exception) {
            }
            CoroutineScope(Dispatchers.Default).launch { channelDao.rebuildSecondaryIndices() }
            throw e
        }

        bearBear.d("Imported $count channels")
        Timber.d("Import finished with ${categories.size} categories at ${System.currentTimeMillis()}")
        DebugLog.success("M3U", "Imported $count channels in ${categories.size} categories")
        Timber.d("Rebuilding critical indices")
        // Unlike the failure paths, this rebuild is not wrapped. If it fails, the exception
        // reaches the caller after the channels are already stored.
        channelDao.rebuildCriticalIndices()

        CoroutineScope(Dispatchers.Default).launch { channelDao.rebuildSecondaryIndices() }
        val importedAt = System.currentTimeMillis()
        val noExistingUrls = existingUrls.isEmpty()
        // Only an additive import into a playlist that already had channels, and that inserted at
        // least one row, marks rows. For example, 500 existing rows plus 40 inserted gives 40 rows
        // marked with importedAt. A first import or a full replace marks nothing.
        if (!append || noExistingUrls || count <= 0) {
            bearBear.d("Skipping recently added marking")
        } else {
            channelDao.markLastNAsRecentlyAdded(m3uUrl, count, importedAt)
            bearBear.d("Marked $count channels as recently added")
        }

        // The playlists table keeps no category order: the streams carry the provider order in
        // their category_order column.

        // update cached stats after import
        val stats = playlistDao.computeStatsForPlaylist(m3uUrl)
        // When the DAO finds no stats, the previously cached values stay as they were.
        if (stats != null) {
            playlistDao.updateCachedStats(
                m3uUrl, stats.channelCount, stats.movieCount, stats.seriesCount, System.currentTimeMillis()
            )
            bearBear.d("Cached stats updated: ${stats.channelCount} channels")
        }

        // The total includes the header read, deletes, parsing, inserting and the critical index
        // rebuild, from totalStart onward.
        val totalTime = System.currentTimeMillis() - totalStart
        SentryLogcatAdapter.w(
            "\u23f1\ufe0f PERF",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
        )
        SentryLogcatAdapter.w("\u23f1\ufe0f PERF", "M3U IMPORT TOTAL: ${totalTime}ms | $count channels, ${categories.size} categories")
        SentryLogcatAdapter.w(
            "\u23f1\ufe0f PERF",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
        )
        PerfLog.mark("M3U IMPORT END")

        // Tracking runs last and uses the original url. A failed Result and a thrown exception are
        // both only logged, so a tracking problem never fails an import that has already
        // completed.
        try {
            bearCore.addPlaylist(
                url,
                title,
                "M3U8",
                "TV",
                mapOf(
                    "channelCount" to importedCount.toString(),
                    "categoryCount" to categories.size.toString(),
                    "addedVia" to "manual_entry"
                )
            )
                .onSuccess { bearBear.i("Playlist tracked: $it") }
                .onFailure { bearBear.e("Playlist tracking failed") }
        } catch (e: Exception) {
            bearBear.e("Playlist tracking failed")
        }
    }

    /**
     * Imports an Xtream account: one playlist per content type (live, movies, series, or only
     * [type] when given), named "title - Live TV", "title - Movies" and "title - Series" under
     * the account's `player_api.php` address with its `xtream_type`. The login and category lists
     * come first, so a rejected account writes nothing; the stream lists are then read one after
     * another and inserted in batches, as the M3U import does.
     */
    override suspend fun importXtream(
        title: String,
        basicUrl: String,
        username: String,
        password: String,
        type: String?,
        append: Boolean,
        onProgress: SubscriptionProgressCallback,
    ) {
        val input = XtreamInput(basicUrl.trimEnd('/'), username, password, type)
        DebugLog.info("XTREAM", "Starting Xtream import: $title")
        // Supplies the three category lists and the allowed output formats used below. An
        // exception thrown here propagates before any row is touched.
        val output = xtreamClient.getXtreamOutput(input)
        // A null type selects all three sections, and "vod" alone gives ["vod"]. Any other value
        // gives an empty list.
        val types = listOfNotNull(
            "live".takeIf { type == null || type == "live" },
            "vod".takeIf { type == null || type == "vod" },
            "series".takeIf { type == null || type == "series" },
        )
        val suffixes = mapOf("live" to "Live TV", "vod" to "Movies", "series" to "Series")
        // Upserts one row per selected type, keyed by the type-specific playlist URL. An existing
        // row keeps its other fields but gets the suffixed title, the XTREAM source and a cleared
        // deleted flag. associateWith keeps the live, vod, series order.
        val playlists = types.associateWith { t ->
            val url = XtreamUrls.toPlaylistUrl(input.withType(t), "http", null)
            (playlistDao.get(url)?.copy(title = "$title - ${suffixes.getValue(t)}", source = PlaylistSource.XTREAM, isDeleted = false)
                ?: Playlist(title = "$title - ${suffixes.getValue(t)}", url = url, source = PlaylistSource.XTREAM))
                .also { playlistDao.insertOrReplace(it) }
        }
        val urls = playlists.values.map { it.url }
        val retentionMode = readSetting(dataStore, SettingKeys.FAVORITE_RETENTION_MODE) as Int
        // Favourite or hidden streams kept through a refresh are not inserted a second time.
        val keptIds = if (retentionMode != 0) channelDao.getFavOrHiddenRelationIdsByPlaylistUrl(urls.toTypedArray()) else emptyList()
        // Indices are dropped after the retention lookup and before the deletes. The finally block
        // below rebuilds them whether the insert succeeds, fails or is cancelled.
        channelDao.dropAllIndices()
        if (!append) {
            for (url in urls) {
                when (retentionMode) {
                    0 -> deleteChunksByPlaylistUrl(url)
                    1 -> channelDao.deleteByPlaylistUrlIgnoreFavOrHidden(url)
                }
            }
        }

        // Categories without an id are dropped, and a missing name maps to "". When ids repeat,
        // associate keeps the last entry.
        fun names(categories: List<XtreamCategory>) =
            categories.filter { it.categoryId != null }.associate { it.categoryId!! to (it.categoryName ?: "") }
        // The order value is the position in the full server list, counted before filtering. For
        // example, [A(id 5), B(no id), C(id 9)] gives {5 to 0, 9 to 2}.
        fun orders(categories: List<XtreamCategory>) =
            categories.withIndex().filter { it.value.categoryId != null }.associate { it.value.categoryId!! to it.index }
        val liveNames = output.liveCategories.mapNotNull { it.categoryName }
        // Live categories are reclassified by the same name rules as the M3U import.
        val seriesKeywords = liveNames.filter { StreamUtils.looksLikeSeries(it) }.map { it.lowercase() }.toSet()
        // Any lower-cased live category name containing movie, film, cinema or sinema counts:
        // "Cinema HD" adds "cinema hd". Both keyword sets are passed to XtreamChannelFlow.
        val movieKeywords = liveNames.map { it.lowercase() }
            .filter { it.contains("movie") || it.contains("film") || it.contains("cinema") || it.contains("sinema") }
            .toSet()
        val formats = output.allowedOutputFormats
        // Uses "ts" when the server lists no formats or includes ts. Otherwise it uses the first
        // listed format: ["m3u8", "ts"] gives ts, and ["m3u8"] gives m3u8.
        val streamExtension = if (formats.isEmpty() || "ts" in formats) "ts" else formats.first()
        // Shared counter. The inserter's progress callback writes the inserted total into it, and
        // XtreamChannelFlow receives the same object.
        val progressCounter = Ref.IntRef()
        // XtreamStreamParser writes into this producer on the IO dispatcher, and only XtreamItem
        // values continue downstream. Nothing is requested until insertFromFlow collects channels.
        val items = channelFlow<Any> { XtreamStreamParser(input, xtreamClient).parse(this) }
            .filterIsInstance<XtreamItem>()
            .flowOn(Dispatchers.IO)
        // First row in live, vod, series order. first() throws when no type was selected, because
        // playlists is then empty.
        val placeholder = playlists.values.first()
        // Sections that were not requested fall back to placeholder, so every playlist argument is
        // non-null. Each section gets its own category name and order maps built above.
        val channels = XtreamChannelFlow(
            items, Ref.ObjectRef<String>().apply { element = "" }, Ref.ObjectRef<String>().apply { element = "" },
            Ref.IntRef(), listOf("Live Channels", "Movies", "Shows"), onProgress, progressCounter,
            ConcurrentHashMap(), 0, input.basicUrl, username, password,
            playlists["live"] ?: placeholder, streamExtension, seriesKeywords, movieKeywords,
            playlists["vod"] ?: placeholder, playlists["series"] ?: placeholder, keptIds,
            names(output.liveCategories), orders(output.liveCategories),
            names(output.vodCategories), orders(output.vodCategories),
            names(output.serialCategories), orders(output.serialCategories),
        )
        // The finally block rebuilds indices on success, failure and cancellation alike. A
        // critical rebuild error is swallowed, so it can neither replace the import's exception
        // nor fail a successful import. The secondary rebuild is detached.
        val count = try {
            batchInserter.runImport {
                batchInserter.insertFromFlow(channels, onProgress = { inserted ->
                    progressCounter.element = inserted
                    onProgress(PlaylistProgress(inserted, emptyMap<String, Int>()))
                })
            }
        } finally {
            try {
                channelDao.rebuildCriticalIndices()
            } catch (ignored: Exception) {
            }
            CoroutineScope(Dispatchers.Default).launch { channelDao.rebuildSecondaryIndices() }
        }
        // The final progress is sent after the index rebuild, with the count from the inserter.
        onProgress(PlaylistProgress(count, emptyMap<String, Int>()))
        for (url in urls) {
            // Stats are cached for each playlist written above. A playlist whose stats come back
            // null is skipped.
            val stats = playlistDao.computeStatsForPlaylist(url) ?: continue
            playlistDao.updateCachedStats(url, stats.channelCount, stats.movieCount, stats.seriesCount, System.currentTimeMillis())
        }
        DebugLog.success("XTREAM", "Imported $count streams")
    }

    override suspend fun get(url: String): Playlist? = playlistDao.get(url)

    override suspend fun getAll(): List<Playlist> = playlistDao.getAll()

    override suspend fun createPlaylist(title: String, url: String) {
        // insertOrReplace overwrites any playlist already stored under url with a bare EPG-source
        // row.
        playlistDao.insertOrReplace(Playlist(title = title, url = url, source = PlaylistSource.EPG))
    }

    /**
     * Blocks the calling thread, because execute is synchronous in OkHttp. The caller owns the
     * returned stream and must close it. The method returns null on a non-2xx status or any
     * exception.
     */
    fun openPlaylistStream(url: String, customUserAgent: String?): InputStream? {
        // Substring match anywhere in the URL, ignoring case, against the listed file-hosting
        // domains. A query parameter containing one of them also matches.
        val isKnownHost = listOf(
            "drive.google.com", "drive.usercontent.google.com", "docs.google.com",
            "github.com", "raw.githubusercontent.com", "dropbox.com",
            "onedrive.live.com", "mediafire.com"
        ).any { url.contains(it, ignoreCase = true) }

        // A custom agent always wins. Otherwise the listed hosts get a browser agent and every
        // other host gets a VLC agent.
        val userAgent = customUserAgent ?: if (isKnownHost) {
            "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        } else {
            "VLC/3.0.20 LibVLC/3.0.20"
        }

        return try {
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", userAgent)
                .build()
            // newBuilder derives from the shared client and keeps its configuration, but sets a
            // 30-second connect timeout and a 5-minute read timeout for large lists.
            val client = okHttpClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.MINUTES)
                .build()
            Log.i(
                "PlaylistFetch",
                "Fetching: $url (UA: ${if (isKnownHost) "browser" else "vlc"}, custom: ${customUserAgent != null})"
            )
            DebugLog.info("M3U", "Waiting for server response (5min timeout)...")
            val response = client.newCall(request).execute()
            val finalRequest = response.request
            val finalUrl = finalRequest.url.toString()
            val contentType = response.header("Content-Type").orEmpty()
            val contentLength = response.header("Content-Length").orEmpty()
            // peekBody copies up to 160 bytes without consuming the body, so the returned stream
            // still starts at the first byte.
            val bodySample = response.peekBody(160).string().replace('\n', ' ').take(160)
            Log.i(
                "PlaylistFetch",
                "Response: HTTP ${response.code} ${response.message} redirected=${finalRequest.url != request.url}" +
                    " finalUrl=$finalUrl contentType=$contentType contentLength=$contentLength sample=$bodySample"
            )
            DebugLog.success("M3U", "Server responded: HTTP ${response.code}")
            DebugLog.info("M3U", "Downloading & parsing playlist...")

            if (!response.isSuccessful) {
                Log.e("PlaylistFetch", "Failed: HTTP ${response.code} ${response.message} for $url")
                response.close()
                null
            } else {
                // The prefix check only logs a warning: a body that is not an M3U list is still
                // returned to the caller.
                if (bodySample.isNotBlank() && !bodySample.startsWith("#EXTM3U", ignoreCase = true)) {
                    Log.w("PlaylistFetch", "Unexpected M3U prefix for $url finalUrl=$finalUrl sample=$bodySample")
                }
                response.body?.byteStream()
            }
        } catch (e: Exception) {
            Log.e("PlaylistFetch", "Exception fetching $url: ${e.javaClass.simpleName}: ${e.message}", e)
            DebugLog.diagnose("M3U", e)
            null
        }
    }

    /**
     * Adds a breadcrumb only when Sentry is enabled, then schedules a non-forced refresh.
     */
    override suspend fun refreshPlaylist(url: String) {
        if (Sentry.isEnabled()) {
            Sentry.addBreadcrumb(Breadcrumb().apply {
                category = "playlist"
                message = "Refresh playlist"
                level = SentryLevel.INFO
            })
        }
        refreshPlaylistInternal(url, force = false)
    }

    override suspend fun refreshPlaylistWithForce(url: String) {
        refreshPlaylistInternal(url, force = true)
    }

    /**
     * Never imports directly: it enqueues a SubscriptionWorker job. A missing playlist or one
     * rejected by canRefresh returns quietly. EPG jobs always pass true, whatever force is.
     * Sources other than M3U, EPG or XTREAM throw IllegalStateException through error.
     */
    private suspend fun refreshPlaylistInternal(url: String, force: Boolean) {
        val playlist = playlistDao.get(url)
        if (playlist == null) {
            bearBear.w("Playlist not found for refresh")
            return
        }

        if (!SubscriptionWorker.canRefresh(playlist)) {
            bearBear.w("Playlist cannot be refreshed: $playlist")
            return
        }

        when {
            playlist.source == PlaylistSource.M3U -> {
                SubscriptionWorker.subscribeM3u(
                    workManager, playlist.title, url, force
                )
            }

            playlist.source == PlaylistSource.EPG -> {
                SubscriptionWorker.subscribeEpg(workManager, url, true)
            }

            playlist.source == PlaylistSource.XTREAM -> {
                // For example, the title "My TV - Live TV" becomes "My TV". The URL is rebuilt
                // with type null, so the worker receives the account address for all types and not
                // a single section.
                val input = XtreamUrls.parse(url) ?: error("Not an Xtream playlist url")
                // Strip the type suffix (e.g. " - Live TV" or " - Movies") from the title
                val cleanTitle = playlist.title.replace(Regex("""\s*-\s*(Live TV|Movies|Series|Shows)$"""), "").trim()

                val cleaned = XtreamUrls.toPlaylistUrl(input.copy(type = null), "http", null)

                SubscriptionWorker.subscribeXtream(
                    workManager,
                    cleanTitle,
                    cleaned,
                    input.basicUrl,
                    input.username,
                    input.password,
                    force
                )
            }

            else -> error("Refresh data source ${playlist.source} is unsupported currently.")
        }
    }

    override suspend fun fetchSeriesEpisodes(channel: Channel): List<Episode2> {
        // The playlist row is read first, and its stored url is the one parsed for credentials. A
        // channel whose playlist row is gone throws IllegalStateException.
        val playlist = playlistDao.get(channel.playlistUrl) ?: error("playlist is not exist")

        val input = XtreamUrls.parse(playlist.url) ?: error("Not an Xtream playlist url")
        // A numeric relationId is used first. Otherwise the last path segment is read without its
        // extension, and last throws when the URL has no segments.
        val seriesId = channel.relationId?.toIntOrNull() ?: Url(channel.url).rawSegments.last().substringBefore(".").toInt()
        // For example, a channel without relationId and the URL ".../series/u/p/123.mp4" reaches
        // this call with id 123. A segment without digits before the dot makes toInt throw
        // NumberFormatException.
        val seriesInfo = xtreamClient.getSeriesInfo(input, seriesId)
        return buildList {
            // Keys are dropped, and each entry's second component is added as one Episode2 in the
            // order the server data is iterated.
            seriesInfo.episodes.forEach { (_, episode) ->
                add(episode)
            }
        }
    }

    /**
     * Credentials are parsed from channel.playlistUrl without reading the playlist row. The
     * fallback id is written back with updateRelationId, so the next call for this channel takes
     * the numeric relationId branch. Any parse failure is rethrown as IllegalArgumentException
     * naming the URL.
     */
    override suspend fun fetchSeriesInfo(channel: Channel): Any? {
        // Parse the Xtream credentials from the playlist URL
        val source = XtreamUrls.parse(channel.playlistUrl) ?: error("Not an Xtream playlist url")
        val seriesId = channel.relationId?.toIntOrNull() ?: run {
            // Fallback: try to parse series ID from channel URL (e.g., .../series/user/pass/12345.mp4)
            if (channel.url.contains("/series/", ignoreCase = true)) {
                try {
                    val url = Url(channel.url)
                    val lastSegment = url.rawSegments.lastOrNull()
                    val extractedId = lastSegment
                        ?.substringBefore(".")
                        ?.toIntOrNull()
                        ?: throw IllegalArgumentException("Cannot parse series ID from URL: ${channel.url}")

                    bearBear.d("Extracted series ID $extractedId for channel ${channel.id} (relationId=${channel.relationId})")

                    // Persist the extracted ID on the channel
                    channelDao.updateRelationId(channel.id, extractedId.toString())

                    extractedId
                } catch (e: Exception) {
                    throw IllegalArgumentException("Invalid series URL format: ${channel.url}", e)
                }
            } else {
                throw IllegalArgumentException(
                    "Cannot determine series ID from channel: relationId=${channel.relationId}, url=${channel.url}"
                )
            }
        }
        // infoUrl serves only the log line. The request itself goes through seriesApi, with the
        // API address, the credentials, the action and the id passed as separate arguments.
        val infoUrl = XtreamUrls.build(source.basicUrl, source.username, source.password, "get_series_info")

        bearBear.d("Fetching series info (id=$seriesId) from $infoUrl")

        return withContext(Dispatchers.IO) {
            seriesApi.fetchSeriesData(XtreamUrls.apiUrl(source.basicUrl), source.username, source.password, "get_series_info", seriesId)
        }
    }

    override suspend fun updateLastRefreshed(url: String, timestamp: Long) {
        playlistDao.updateLastRefreshed(url, timestamp)
    }

    /**
     * Returns the row as read before the deleted flag was set, or null without touching the
     * setting. When no other playlist exists, the current-playlist setting becomes an empty
     * string.
     */
    override suspend fun unsubscribePlaylist(url: String): Playlist? {
        if (Sentry.isEnabled()) {
            Sentry.addBreadcrumb(Breadcrumb().apply {
                category = "playlist"
                message = "Unsubscribe playlist (soft-delete)"
                level = SentryLevel.INFO
            })
        }
        val playlist = playlistDao.get(url) ?: return null

        // mark as deleted instead of physically deleting
        playlistDao.softDelete(url)

        // reset active playlist if this was the current one
        if (url == readSetting(dataStore, SettingKeys.CURRENT_PLAYLIST_URL)) {
            val nextPlaylistUrl = playlistDao.getAll().firstOrNull { it.url != url }?.url ?: ""
            writeSetting(dataStore, SettingKeys.CURRENT_PLAYLIST_URL, nextPlaylistUrl)
        }
        return playlist
    }

    /** Deletes a guide source and the programmes it brought. */
    suspend fun deleteEpgSource(url: String) {
        programmeDao.deleteAllByEpgUrl(url)
        hardDeletePlaylist(url)
    }

    /**
     * Order matters: channel ids are read to clear cache rows before the chunked delete removes
     * those channels. The record goes last, and the method returns the row as read before
     * deletion.
     */
    override suspend fun hardDeletePlaylist(url: String): Playlist? {
        if (Sentry.isEnabled()) {
            Sentry.addBreadcrumb(Breadcrumb().apply {
                category = "playlist"
                message = "Hard delete playlist"
                level = SentryLevel.WARNING
            })
        }
        val playlist = playlistDao.get(url) ?: return null

        // physical delete of cached TMDB data, channels and category preferences
        channelDao.getIdsByPlaylistUrl(url).forEach { tmdbCacheDao.deleteByChannelId(it) }
        deleteChunksByPlaylistUrl(url)
        profileCategoryPreferenceDao.deleteAllForPlaylist(url)

        // reset active playlist if this was the current one
        if (url == readSetting(dataStore, SettingKeys.CURRENT_PLAYLIST_URL)) {
            val nextPlaylistUrl = playlistDao.getAll().firstOrNull { it.url != url }?.url ?: ""
            writeSetting(dataStore, SettingKeys.CURRENT_PLAYLIST_URL, nextPlaylistUrl)
        }

        // physical delete playlist record
        playlistDao.deleteByUrl(url)
        return playlist
    }

    override suspend fun selectPlaylist(url: String) {
        writeSetting(dataStore, SettingKeys.CURRENT_PLAYLIST_URL, url)
    }

    override suspend fun renamePlaylist(url: String, name: String) {
        playlistDao.updateDisplayName(url, name)
    }

    /**
     * Duplicates are removed before wrapping: [a, b, a] gives two EpgSource values.
     */
    override fun observeEpgs(): Flow<List<EpgSource>> =
        playlistDao.observeAllEpgs().map { urls -> urls.distinct().map { EpgSource(it) } }

    /**
     * Reads the account from the server's player_api.php answer. A blank value counts as none, an
     * expiry of "null" is an account that does not expire (0), and with neither an expiry nor a
     * connection limit there is nothing to show.
     */
    override suspend fun getXtreamAccount(url: String): XtreamAccount? {
        val input = XtreamUrls.parse(url) ?: return null
        // CancellationException is caught first and rethrown, so a cancelled caller is not turned
        // into a null result. An expiry such as "12345" becomes 12345L, while non-numeric text
        // that is not "null" becomes null.
        return try {
            val info = xtreamClient.fetchInfo(input).userInfo
            val expDate = info.expDate?.takeIf { it.isNotBlank() }
            val connections = info.maxConnections?.takeIf { it.isNotBlank() }
            if (expDate == null && connections == null) {
                null
            } else {
                XtreamAccount(connections, expDate?.let { if (it.equals("null", ignoreCase = true)) 0L else it.toLongOrNull() })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            bearBear.w("getXtreamAccount failed: ${e.javaClass.simpleName}")
            null
        }
    }

    /**
     * One-shot flow: each collection reads once and emits a single list covering now to now plus
     * 86,400,000 ms (24 hours), then completes. It does not update later. The list is empty when
     * there is no relationId, no playlist row or no guide URL.
     */
    override fun observeProgrammes(channel: Channel): Flow<List<Programme>> = flow {
        val relationId = channel.relationId
        val epgUrls = playlistDao.get(channel.playlistUrl)?.epgUrls.orEmpty()
        val now = System.currentTimeMillis()
        emit(if (relationId == null || epgUrls.isEmpty()) emptyList() else programmeDao.getProgrammesInRange(epgUrls, relationId, now, now + 86_400_000L))
    }

    /** Whether [url] answers with an M3U list: its first line is #EXTM3U. */
    fun looksLikeM3u(url: String): Boolean = try {
        // Reads only the first line of the body, and use closes the stream. A null stream, an
        // empty body or any exception gives false. The fetch blocks the calling thread, as
        // openPlaylistStream does.
        openPlaylistStream(url, null)?.use { it.bufferedReader().readLine()?.trim()?.startsWith("#EXTM3U", ignoreCase = true) } == true
    } catch (e: Exception) {
        false
    }

    /**
     * Get the playlist's categories without the hidden ones, pinned ones placed after the rest.
     *
     * @param playlistUrl The playlist URL
     * @param type Category type passed on to the channel query
     * @param sorted Flag passed on to the channel query
     * @return Regular categories followed by pinned categories
     */
    override suspend fun fetchCategoryNames(playlistUrl: String): List<String> =
        channelDao.getCategoriesByPlaylistUrl(playlistUrl, "", false)

    /**
     * Hidden categories are removed first, so a category that is both hidden and pinned is
     * dropped. For example, [A, B, C, D] with hidden [B] and pinned [A, D] gives [C, A, D]. A
     * missing playlist row leaves the DAO order unchanged.
     */
    override suspend fun getFilteredCategories(
        playlistUrl: String,
        type: String,
        sorted: Boolean,
    ): List<String> {
        val playlist = playlistDao.get(playlistUrl)
        val pinnedCategories = playlist?.pinnedCategories ?: emptyList()
        val hiddenCategories = playlist?.hiddenCategories ?: emptyList()

        val categories = channelDao.getCategoriesByPlaylistUrl(playlistUrl, type, sorted)

        val filteredCategories = categories.filterNot { it in hiddenCategories }
        val pinned = filteredCategories.filter { it in pinnedCategories }
        val regular = filteredCategories.filterNot { it in pinnedCategories }

        return regular + pinned
    }
}
