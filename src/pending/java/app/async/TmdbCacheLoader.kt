/*
 * Resolves metadata for a channel list in three stages and emits partial results as it goes.
 * Cached rows found by channel id come first. Gaps are then filled from fresh rows shared by
 * channels with the same relation id and content type, and each such row is copied under the new
 * channel id. The remaining channels are fetched in groups of ten through ChannelFetchTask, which
 * share one result map. Stale rows are ignored, and channels cached with tmdbId -1 are never
 * fetched.
 */
package app.async

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.TmdbCache
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.ConcurrentHashMap

internal class TmdbCacheLoader(
    private val channels: List<Channel>,
    private val source: TmdbRepositoryImpl,
    private val index: Int
) {
    suspend fun load(collector: FlowCollector<Map<Int, TmdbMetadata>>) {
        val tmdbCacheDao = source.tmdbCacheDao
        val channelIds = this.channels.map { it.id }
        // Query in chunks to stay below the database's bound-parameter limit
        val cacheFlow = channelIds.chunked(900)
        val cacheList = mutableListOf<TmdbCache>()
        for (ids in cacheFlow) {
            cacheList.addAll(tmdbCacheDao.getByChannelIds(ids))
        }
        val validEntries = cacheList.filter { !source.isStale(it) }
        // A tmdbId of -1 marks channels already known to have no match
        val missingIds = validEntries.filter { it.tmdbId == -1 }
            .map { it.channelId }.toSet()
        val validEntries2 = validEntries.filter { it.tmdbId != -1 }
        val map1 = mutableMapOf<Int, TmdbMetadata>()
        for (cache in validEntries2) map1.put(
            cache.channelId,
            source.toMetadata(cache)
        )
        val secondary = map1.toMutableMap()
        val validEntries3 = this.channels.filter { it.id !in secondary }
        val filteredChannels = validEntries3.filter { it.relationId != null }
        if (filteredChannels.isNotEmpty()) {
            val relationKeys = LinkedHashMap<RelationKey, TmdbCache>()
            // A missing content type defaults to "LIVE", matching the lookup key built below.
            val keys = filteredChannels.map { RelationKey(it.relationId!!, it.contentType ?: "LIVE") }
            // Each distinct key is queried once, so five channels sharing one relation id cost a
            // single query.
            for (key in keys.distinct()) {
                val channel = tmdbCacheDao.getByRelationId(key.relationId, key.contentType)
                if (channel != null && !source.isStale(channel)) relationKeys.put(
                    key,
                    channel
                )
            }
            for (entry in filteredChannels) {
                val channel = relationKeys[RelationKey(entry.relationId!!, entry.contentType ?: "LIVE")] ?: continue
                secondary[entry.id] = source.toMetadata(channel)
                // Store a copy of the related entry under this channel's id
                try {
                    // If storing the copy fails, the metadata stays in secondary for this run.
                    tmdbCacheDao.insertOrReplace(channel.copy(id = 0L, channelId = entry.id))
                } catch (e: Exception) {
                }
            }
        }
        if (secondary.isNotEmpty()) {
            this.source.logger.debug()
            collector.emit(secondary.toMap())
        }
        // Example: for ids 1 to 4, where 1 is cached, 2 is related and 3 is marked -1, only
        // channel 4 is fetched.
        val validEntries4: MutableList<Channel> = mutableListOf()
        for (element in this.channels) {
            if (!secondary.containsKey(element.id)) {
                if (!missingIds.contains(element.id)) {
                    validEntries4.add(element)
                }
            }
        }
        if (validEntries4.isEmpty()) return
        this.source.logger.debug()
        val resultMap = ConcurrentHashMap<Int, TmdbMetadata>()
        // Groups run one after another, so at most ten fetches are in flight at once; 25 channels
        // give groups of 10, 10 and 5, and each group emits everything gathered so far.
        val groupedChannels = validEntries4.chunked(10)
        for (group in groupedChannels) {
            coroutineScope {
                val scope = this
                with(ChannelFetchTask(group, resultMap, collector, secondary, source, index)) {
                    scope.run()
                }
            }
        }
        this.source.logger.debug()
    }
}
