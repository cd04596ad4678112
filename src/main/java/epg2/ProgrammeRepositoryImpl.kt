/*
 * Serves EPG programme data for IPTV channels from the programme, channel and playlist DAOs, and
 * imports XMLTV sources into them. The lookups (current, next, time range, and batched per
 * playlist) first query by a channel's stored relation id. When that finds nothing, they ask
 * matchEpgRelationId for another relation id from the index that loadChannelIndex builds. That
 * index is built under mutex from the DAO's distinct relation ids plus the display-name aliases
 * that parseEpgUrls records in cache, and it is kept in cachedIndex under cachedKey. parseEpgUrls
 * drops the index after each source it opens, and keyTimestamps records each source's last
 * complete read.
 */
package epg2

import app.epg3.ProgrammeRepository
import app.media2.PlaylistSource
import app.model.ProgrammeRange
import app.util.resolveEpgUrls
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.dao.ProgrammeDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import data.epg.EpgParser
import data.epg.EpgProgramme
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.IOException
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.CacheControl
import okhttp3.Request
import kotlinx.coroutines.sync.Mutex
import kotlinx.datetime.Clock
import java.text.Normalizer
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.days

/**
 * EPG programme lookups. Channels without a direct relation id match are matched
 * against EPG relation ids by case-insensitive, Unicode-normalized names and aliases.
 */
class ProgrammeRepositoryImpl(
    internal val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    internal val programmeDao: ProgrammeDao,
    private val dispatcher: EpgParser,
    private val preferences: OkHttpClient,
) : ProgrammeRepository {

    internal val logger = Timber.tag("ProgrammeRepositoryImpl")
    /**
     * Guards building and clearing of cachedIndex and cachedKey. It is not reentrant, so each of
     * loadChannelIndex and clearCache locks it only once.
     */
    private val mutex = Mutex()

    private val matchedProgrammesState = MutableStateFlow<List<String>>(emptyList())
    /** Warnings about EPG sources, by url (an outdated guide). */
    internal val countsState = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * The EPG url list of cachedIndex: the urls sorted and comma-joined, so the same set in any
     * order gives the same key.
     */
    private var cachedKey: String? = null

    /**
     * The last index built by loadChannelIndex. Setting it to null is enough to force a rebuild,
     * because the fast path also needs it non-null.
     */
    private var cachedIndex: ChannelIndex? = null
    /**
     * Relation id to channel display names, taken from every source parsed so far.
     * loadChannelIndex turns these names into alias keys, but only for ids present in the DAO.
     */
    private var cache: Map<String, List<String>> = emptyMap()

    /**
     * EPG url to the epoch milliseconds of its last import that read to the end. It is held in
     * memory only, so it is empty after a restart.
     */
    internal val keyTimestamps = ConcurrentHashMap<String, Long>()

    // 4 hours
    private val cacheTtlMillis = 14_400_000L

    suspend fun findValidEpgUrl(
        epgUrls: List<String>,
        relationId: String,
        range: ProgrammeRange
    ): String? {
        // Urls are tried from the oldest successful import to the newest. Urls never imported sort
        // last as Long.MAX_VALUE, and the stable sort keeps their given order.
        return epgUrls
            .sortedBy {
                keyTimestamps[it] ?: Long.MAX_VALUE
            }
            .firstOrNull {
                // Returns the first url the DAO accepts for this relation id and window, or null
                // when none does.
                programmeDao.checkEpgUrlIsValid(it, relationId, range.start, range.end)
            }
    }

    fun getEpgWindow(): ProgrammeRange {
        // The window runs one day before and one day after now. For example, if now is
        // 100_000_000_000 ms, the range is 99_913_600_000 to 100_086_400_000 ms.
        val now = Clock.System.now()
        val start = now.plus(-1.days)
        val end = now.plus(1.days)
        return ProgrammeRange(start.toEpochMilliseconds(), end.toEpochMilliseconds())
    }

    override suspend fun countProgrammes(): Int {
        val epgUrls = getAllEpgUrls()
        // An empty url list returns 0 without querying the DAO.
        return if (epgUrls.isEmpty()) 0 else programmeDao.countProgrammesByEpgUrls(epgUrls)
    }

    suspend fun getAllEpgUrls(): List<String> {
        return playlistDao.getAll()
            .flatMap { playlist ->
                val urls = playlist.resolveEpgUrls()
                // An EPG-type playlist that resolves no EPG urls of its own stands for its own url
                // as a guide.
                if (urls.isEmpty() && playlist.source == PlaylistSource.EPG) {
                    listOf(playlist.url)
                } else {
                    // distinct below drops a url shared by several playlists, keeping the first
                    // occurrence.
                    urls
                }
            }
            .distinct()
    }

    override suspend fun countLiveChannelsWithEpg(): Pair<Int, Int> {
        val epgUrls = getAllEpgUrls()
        if (epgUrls.isEmpty()) return 0 to 0
        val now = Clock.System.now().toEpochMilliseconds()
        // Returns a pair: first, live channels the DAO finds programmes for at this moment;
        // second, live channels with an EPG id assigned.
        val matched = programmeDao.countMatchedLiveChannels(epgUrls, now)
        val epgAssigned = channelDao.countLiveChannelsWithEpgId()
        return matched to epgAssigned
    }

    override suspend fun getEpgUrlCounts(): Map<String, EpgCount> {
        val epgUrls = getAllEpgUrls()
        if (epgUrls.isEmpty()) return emptyMap()
        val now = Clock.System.now().toEpochMilliseconds()
        // A LinkedHashMap keeps the order of getAllEpgUrls. Every url uses the same `now`, so its
        // four counts describe one moment.
        val counts = LinkedHashMap<String, EpgCount>()
        for (epgUrl in epgUrls) {
            val total = programmeDao.countProgrammesByEpgUrl(epgUrl)
            val channelCount = programmeDao.countChannelsWithEpgByUrl(epgUrl, now)
            val matchedCount = programmeDao.countMatchedEpgChannelsByUrl(epgUrl, now)
            val unmatchedCount = programmeDao.countUnmatchedEpgChannelsByUrl(epgUrl, now)
            counts[epgUrl] = EpgCount(total, channelCount, matchedCount, unmatchedCount)
        }
        return counts
    }

    /**
     * Null until a read of this url has finished in this instance. Failed or broken reads do not
     * set it.
     */
    override fun getLastFetched(epgUrl: String): Long? = keyTimestamps[epgUrl]

    override suspend fun matchEpgRelationId(iptvChannelName: String, epgUrls: List<String>, preferredRelationId: String?): String? {
        // With no stored relation ids for these urls there is no index, so every channel stays
        // unmatched.
        val index = loadChannelIndex(epgUrls) ?: return null
        val ep = index.aliasKeys
        val normalizedMap = index.normalizedNames

        if (preferredRelationId == null) {
            // Without a preferred id, steps 1 and 2 are skipped and matching starts from the
            // channel name.
            logger.d("No preferred relation id for %s", iptvChannelName)
        }

        // 1. Exact match on the preferred relation id
        if (preferredRelationId != null && index.names.contains(preferredRelationId)) {
            logger.d("EPG match: exact %s", preferredRelationId)
            return preferredRelationId
        }

        // 2. Case-insensitive match on the preferred relation id
        if (preferredRelationId != null) {
            // lowerNames holds one id per lowercase form. When two ids differ only in case, the
            // later one from the DAO wins.
            val caseInsensitiveMatch = index.lowerNames[preferredRelationId.lowercase()]
            if (caseInsensitiveMatch != null) {
                logger.d("EPG match: case-insensitive %s", caseInsensitiveMatch)
                return caseInsensitiveMatch
            }
        }

        // A name that normalizes to empty skips steps 3 to 5 and ends unmatched.
        val norm = normalizeChannelName(iptvChannelName)

        // 3. Normalized exact match
        if (norm.isNotEmpty()) {
            val normMatch = normalizedMap[norm]
            if (normMatch != null) {
                logger.d("EPG match: normalized %s", normMatch)
                return normMatch
            }
        }

        // 4. Fuzzy matching
        if (norm.isNotEmpty()) {
            // The first hit in the index's insertion order wins. The six-character minimum keeps
            // short keys from matching many names: for example, "sport1extra" contains the key
            // "sport1", but a key "news" is never tried inside a longer name.
            for ((key, relationId) in normalizedMap.entries) {
                if (key.length >= 6 && norm.contains(key)) {
                    logger.d("EPG match: %s inside the name", key)
                    return relationId
                }
                if (norm.length >= 6 && key.contains(norm)) {
                    logger.d("EPG match: name inside %s", key)
                    return relationId
                }
            }
        }

        // 5. Alias match
        if (norm.isNotEmpty()) {
            // Alias matching runs only after the fuzzy name pass. So a relation id whose
            // normalized name overlaps the channel name wins over an exact alias.
            val aliasMatch = ep[norm]
            if (aliasMatch != null) {
                logger.d("EPG match: alias %s", aliasMatch)
                return aliasMatch
            }
            for ((key, relationId) in ep.entries) {
                if (key.length >= 6 && norm.contains(key)) {
                    logger.d("EPG match: alias %s inside the name", key)
                    return relationId
                }
                if (norm.length >= 6 && key.contains(norm)) {
                    logger.d("EPG match: name inside alias %s", key)
                    return relationId
                }
            }
        }

        logger.d("No EPG match for %s", iptvChannelName)
        return null
    }

    override suspend fun getCurrentProgramme(channelId: Int): Programme? {
        // Only the channel's own playlist's EPG urls are searched. A missing channel, relation id,
        // playlist or url list gives null.
        val channel = channelDao.get(channelId) ?: return null
        val relationId = channel.relationId ?: return null
        val playlist = playlistDao.get(channel.playlistUrl) ?: return null
        val epgUrls = playlist.resolveEpgUrls()
        if (epgUrls.isEmpty()) return null

        val now = Clock.System.now().toEpochMilliseconds()
        var programme = programmeDao.getCurrentByEpgUrlsAndRelationId(epgUrls, relationId, now)
        if (programme != null) return programme

        // The stored id is passed as the preferred one. If the index holds it exactly, matching
        // returns it unchanged and no second query runs, so the fallback only helps when the
        // stored id is absent as written.
        val matched = matchEpgRelationId(channel.title, epgUrls, channel.relationId)
        if (matched != null && matched != relationId) {
            programme = programmeDao.getCurrentByEpgUrlsAndRelationId(epgUrls, matched, now)
            if (programme != null) return programme
        }

        return null
    }

    override suspend fun getNextProgramme(channelId: Int, afterTimeMillis: Long): Programme? {
        val channel = channelDao.get(channelId) ?: return null
        val relationId = channel.relationId ?: return null
        val playlist = playlistDao.get(channel.playlistUrl) ?: return null
        val epgUrls = playlist.resolveEpgUrls()
        if (epgUrls.isEmpty()) return null

        // Same flow as getCurrentProgramme, but it asks for the first programme after
        // afterTimeMillis instead of the one airing now.
        var programme = programmeDao.getNextByEpgUrlsAndRelationId(epgUrls, relationId, afterTimeMillis)
        if (programme != null) return programme

        val matched = matchEpgRelationId(channel.title, epgUrls, channel.relationId)
        if (matched != null && matched != relationId) {
            programme = programmeDao.getNextByEpgUrlsAndRelationId(epgUrls, matched, afterTimeMillis)
            if (programme != null) return programme
        }

        return null
    }

    override suspend fun getChannelProgrammes(channelId: Int, startRange: Long, endRange: Long): List<Programme> {
        val channel = channelDao.get(channelId) ?: return emptyList()
        val relationId = channel.relationId ?: return emptyList()
        val playlist = playlistDao.get(channel.playlistUrl) ?: return emptyList()
        val epgUrls = playlist.resolveEpgUrls()
        if (epgUrls.isEmpty()) return emptyList()

        // Same two-step lookup as getCurrentProgramme. An empty result, not null, triggers the
        // name-match fallback.
        var programmes = programmeDao.getProgrammesInRange(epgUrls, relationId, startRange, endRange)
        if (programmes.isNotEmpty()) return programmes

        val matched = matchEpgRelationId(channel.title, epgUrls, channel.relationId)
        if (matched != null && matched != relationId) {
            programmes = programmeDao.getProgrammesInRange(epgUrls, matched, startRange, endRange)
            if (programmes.isNotEmpty()) return programmes
        }

        return emptyList()
    }

    suspend fun getProgrammesForChannels(
        channels: List<Channel>,
        startRange: Long,
        endRange: Long
    ): Map<Int, List<Programme>> {
        // Every input channel ends with an entry, an empty list when nothing is found. Lookups run
        // with one batched query per playlist instead of one per channel.
        val result = mutableMapOf<Int, List<Programme>>()
        val channelsByPlaylist = channels.groupBy { it.playlistUrl }

        for ((playlistUrl, playlistChannels) in channelsByPlaylist) {
            val playlist = playlistDao.get(playlistUrl)
            if (playlist == null) {
                // An unknown playlist leaves all its channels with empty lists.
                for (ch in playlistChannels) result[ch.id] = emptyList()
                continue
            }
            val epgUrls = playlist.resolveEpgUrls()
            val playlistTitle = playlist.title
            val relationIds = playlistChannels.mapNotNull { it.relationId }

            logger.d("Programmes of %d channels of %s", playlistChannels.size, playlistTitle)
            if (epgUrls.isEmpty()) {
                for (ch in playlistChannels) result[ch.id] = emptyList()
                continue
            }

            // Channels without a relation id are left out of the query, and they never get a
            // name-match fallback.
            val uniqueRelationIds = playlistChannels.mapNotNull { it.relationId }
            if (uniqueRelationIds.isEmpty()) {
                for (ch in playlistChannels) result[ch.id] = emptyList()
                continue
            }

            val allProgrammes = programmeDao.getProgrammesForRelationIds(epgUrls, uniqueRelationIds, startRange, endRange)
            logger.d("%d programmes for %d relation ids", allProgrammes.size, uniqueRelationIds.size)
            if (allProgrammes.isEmpty() && uniqueRelationIds.isNotEmpty()) {
                logger.w("No programmes for %s relation ids of %s", uniqueRelationIds.size, playlistTitle)
            }

            // Programme.channelId holds the XMLTV channel id (see toProgramme), which is what
            // relation ids are compared with.
            val byRelationId = allProgrammes.groupBy { it.channelId }
            for (ch in playlistChannels) {
                result[ch.id] = if (ch.relationId != null) byRelationId[ch.relationId] ?: emptyList() else emptyList()
            }

            // Only channels with an id but no programmes go through name matching, one
            // matchEpgRelationId call each.
            val missingChannels = playlistChannels.filter {
                it.relationId != null && (result[it.id].isNullOrEmpty())
            }
            if (missingChannels.isNotEmpty()) {
                val aliasMap = mutableMapOf<Int, String>()
                for (ch in missingChannels) {
                    val matched = matchEpgRelationId(ch.title, epgUrls, ch.relationId)
                    if (matched != null && matched != ch.relationId) {
                        aliasMap[ch.id] = matched
                    }
                }
                if (aliasMap.isNotEmpty()) {
                    logger.d("Matched %d channels by name", aliasMap.size)
                    // Several channels matched to one id share a single entry in the second
                    // batched query.
                    val aliasIds = aliasMap.values.distinct()
                    val aliasProgrammes = programmeDao.getProgrammesForRelationIds(epgUrls, aliasIds, startRange, endRange)
                    val aliasByRelationId = aliasProgrammes.groupBy { it.channelId }
                    for ((channelId, matchedId) in aliasMap) {
                        val progList = aliasByRelationId[matchedId] ?: emptyList()
                        // A matched id with no programmes in range leaves the channel's empty list
                        // as it was.
                        if (progList.isNotEmpty()) result[channelId] = progList
                    }
                }
            }
        }
        return result
    }

    suspend fun clearCache() {
        // The alias map in cache is kept, so a rebuilt index still has the aliases from earlier
        // imports.
        mutex.lock()
        try {
            cachedIndex = null
            cachedKey = null
            logger.d("EPG index cleared")
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun loadChannelIndex(epgUrls: List<String>): ChannelIndex? {
        val key = epgUrls.sorted().joinToString(",")
        // The fast path reads without the lock. A key match with a null index falls through to a
        // locked build.
        if (cachedKey == key && cachedIndex != null) return cachedIndex

        mutex.lock()
        try {
            // Checked again under the lock so that concurrent callers who missed together build
            // the index once.
            if (cachedKey == key && cachedIndex != null) return cachedIndex!!
            val names = programmeDao.getDistinctRelationIds(epgUrls)
            // Nothing is cached in this case, so the DAO is queried again on every lookup until
            // relation ids exist.
            if (names.isEmpty()) return null

            val now = System.currentTimeMillis()
            val nameSet = names.toSet()
            val lowerNames = names.associateBy { it.lowercase() }
            // When two ids normalize alike, toMap keeps the later one.
            val normalizedNames = names.mapNotNull { name ->
                val norm = normalizeChannelName(name)
                if (norm.isNotEmpty()) norm to name else null
            }.toMap()

            val aliasKeys = mutableMapOf<String, String>()
            for ((cacheKey, streamNames) in cache) {
                if (!nameSet.contains(cacheKey)) continue
                for (streamName in streamNames) {
                    val norm = normalizeChannelName(streamName)
                    // Here the first relation id to claim a normalized alias keeps it, unlike the
                    // name maps above.
                    if (norm.isNotEmpty() && norm !in aliasKeys) {
                        aliasKeys[norm] = cacheKey
                    }
                }
            }

            val index = ChannelIndex(nameSet, lowerNames, normalizedNames, aliasKeys)
            cachedIndex = index
            cachedKey = key

            logger.d("EPG index of %d relation ids", names.size)
            return index
        } finally {
            mutex.unlock()
        }
    }

    fun normalizeChannelName(name: String): String {
        // For example, "uk| Café News [backup]" becomes "uk| cafe news [backup]" here once
        // lowercased and stripped of accent marks.
        val withoutMarks = Normalizer.normalize(name.lowercase(), Normalizer.Form.NFD)
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")

        // A short dot suffix at the end is dropped, so "news.tv" becomes "news". This runs before
        // the prefix step.
        val stripExtension = withoutMarks.replace(Regex("\\.[a-z]{2,3}$"), "")

        // A two- or three-letter prefix followed by "-" or "|" is dropped, turning "uk| cafe news
        // [backup]" into "cafe news [backup]". A prefix followed only by a space stays.
        val stripRegionalPrefix = stripExtension.replace(Regex("^[a-z]{2,3}[\\-|]\\s*"), "")

        // Quality words are removed as whole words, so "sport one hd" becomes "sport one ".
        // Because this runs before the bracket step, "(hd)" also loses its word.
        val stripQuality = stripRegionalPrefix.replace(Regex("\\b(hd|sd|fhd|uhd|4k|hevc|h265|h264|mpeg4|1080p|720p|576p|480p)\\b"), "")

        val stripBrackets = stripQuality.replace(Regex("\\[.*?]"), "")
            .replace(Regex("\\(.*?\\)"), "")

        // Number words become digits, so "sport one " becomes "sport 1 ".
        val convertNumbers = stripBrackets.replace(Regex("\\bone\\b"), "1")
            .replace(Regex("\\btwo\\b"), "2")
            .replace(Regex("\\bthree\\b"), "3")
            .replace(Regex("\\bfour\\b"), "4")
            .replace(Regex("\\bfive\\b"), "5")

        // Spaces and "-_.:+" runs are removed, giving keys such as "sport1" and "cafenews". An
        // input with nothing left gives "".
        return convertNumbers.replace(Regex("[\\s\\-_.:+]+"), "").trim()
    }
    private val resultCache = ConcurrentHashMap<Any, Any?>()

    override fun importFlow(playlistUrls: Array<String>, ignoreCache: Boolean): Flow<Int> =
        channelFlow { fetchEpg(this, playlistUrls, this@ProgrammeRepositoryImpl, ignoreCache) }

    /**
     * The programmes of each EPG source in turn, downloaded with the app's client (past any HTTP
     * cache when ignoreCache) and read by the XMLTV parser. A source that cannot be downloaded or
     * opened as XMLTV is skipped and keeps its stored programmes; an opened one replaces them.
     */
    fun parseEpgUrls(epgUrls: List<String>, ignoreCache: Boolean): Flow<Programme> = flow {
        for (epgUrl in epgUrls) {
            // One request per url. With ignoreCache, FORCE_NETWORK makes the client skip any
            // cached response.
            val request = Request.Builder().url(epgUrl).header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                .apply { if (ignoreCache) cacheControl(CacheControl.FORCE_NETWORK) }
                .build()
            // A failed execute yields no response to close, so the url is skipped right here.
            val response = try {
                preferences.newCall(request).execute()
            } catch (e: IOException) {
                logger.w(e, "EPG download failed: %s", epgUrl)
                continue
            }
            // use closes the response on every exit, including the return@use paths.
            response.use {
                val body = it.body
                // A non-success status or missing body returns before cleanByEpgUrl, so this url's
                // stored rows stay.
                if (!it.isSuccessful || body == null) {
                    logger.w("EPG download failed: HTTP %d %s", it.code, epgUrl)
                    return@use
                }
                val result = try {
                    dispatcher.parse(body.byteStream().buffered())
                } catch (e: Exception) {
                    logger.w(e, "EPG read failed: %s", epgUrl)
                    return@use
                }
                // The display names of the source's channels are the aliases of their relation ids (ids
                // it lacks keep theirs); the index is rebuilt with them on the next lookup.
                cache = cache + result.channels.filter { it.displayNames.isNotEmpty() }
                    .associate { channel -> channel.id to channel.displayNames.map { name -> name as String } }
                // Only the index is dropped, and cachedKey is left as is. The next
                // loadChannelIndex call rebuilds it with the new aliases.
                cachedIndex = null
                // Old rows of this url are removed before any new programme is emitted.
                programmeDao.cleanByEpgUrl(epgUrl)
                // Streamed, not held in memory: catch takes only the parser's failures, so a read
                // that breaks off keeps what came before it and the next source still runs.
                var readFailed = false
                // Each parsed programme is converted, and ones dropped by toProgramme are not
                // emitted.
                result.programmes.catch { e ->
                    logger.w(e, "EPG read failed: %s", epgUrl)
                    readFailed = true
                }.collect { parsed ->
                    toProgramme(parsed, epgUrl)?.let { programme -> emit(programme) }
                }
                // A broken read leaves keyTimestamps as before, so getLastFetched and the order in
                // findValidEpgUrl still reflect the previous complete import.
                if (readFailed) return@use
                // The timestamp is set only after the whole programme stream was read.
                keyTimestamps[epgUrl] = Clock.System.now().toEpochMilliseconds()
            }
        }
    }.flowOn(Dispatchers.IO)

    /** A parsed programme as a row; null without a readable start and stop. */
    private fun toProgramme(parsed: EpgProgramme, epgUrl: String): Programme? {
        // A missing or unreadable start or stop drops the programme.
        val start = parseXmltvTime(parsed.start) ?: return null
        val end = parseXmltvTime(parsed.stop) ?: return null
        // channelId is set to the XMLTV channel id, which the lookups compare with relation ids. A
        // missing title or description becomes "".
        return Programme(
            channelId = parsed.channel,
            epgUrl = epgUrl,
            start = start,
            end = end,
            title = parsed.title ?: "",
            description = parsed.desc ?: "",
            icon = parsed.icon,
            categories = parsed.categories,
        )
    }

    /** XMLTV time ("20140723143000 +0300") in epoch milliseconds; a time without offset is UTC. */
    private fun parseXmltvTime(text: String?): Long? {
        if (text == null) return null
        val parsed = try {
            // Any parse failure yields null, the same as missing text.
            EpgProgramme.DATE_FORMATTER.parse(text.trim())
        } catch (e: Exception) {
            return null
        }
        // With an offset, the time is converted exactly: 14:30:00 at +0300 is 11:30 UTC. Without
        // one, the same text is read as 14:30 UTC.
        return if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
            OffsetDateTime.from(parsed).toInstant().toEpochMilli()
        } else {
            LocalDateTime.from(parsed).toInstant(ZoneOffset.UTC).toEpochMilli()
        }
    }
}

/** The counts of one EPG source: its programmes, the channels with one now, matched and not. */
data class EpgCount(val total: Int, val channelCount: Int, val matchedCount: Int, val unmatchedCount: Int)

/** The relation ids of the loaded EPG sources, with their lowercase, normalized and alias keys. */
class ChannelIndex(
    val names: Set<String>,
    val lowerNames: Map<String, String>,
    val normalizedNames: Map<String, String>,
    val aliasKeys: Map<String, String>,
)
