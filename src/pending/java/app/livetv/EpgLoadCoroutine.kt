/*
 * Loads programme data for a batch of channel ids and merges it into the view model's per-channel
 * map. Each channel comes from the static cache first and from categoryRepository otherwise, and
 * ids that resolve to nothing are dropped. A single bulk query covers every found channel over the
 * time window. The result goes into categoryMapState and preloadedCategories, and
 * categoryNamesState is reset from knownChannelIds. When no channels resolve, or the query throws,
 * every requested id gets an empty list instead.
 */
package app.livetv

import android.os.SystemClock
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter

class EpgLoadCoroutine(
    private val channelIds: ArrayList<Int>,
    private val viewModel: LiveTvViewModel,
    private val timeWindow: EpgTimeWindow
) {
    suspend fun run() {
        val vm = viewModel
        val knownIds = vm.knownChannelIds
        val categoryMap = vm.categoryMapState
        val categoryNamesSet = vm.categoryNamesState

        // Performance timing
        val startTime = SystemClock.elapsedRealtime()

        // Build channel list: try in-memory cache first, fall back to DAO only if missing
        var fallbackCount = 0
        val loadedChannels = ArrayList<Channel>()
        for (channelId in channelIds) {
            var channel = LiveTvViewModel.staticChannelCache[channelId]
            if (channel == null) {
                // Counts the ids that missed the cache, so 2 misses among 10 ids logs "2/10".
                fallbackCount++
                channel = vm.categoryRepository.getChannel(channelId)
            }
            if (channel != null) loadedChannels.add(channel)
        }
        val channels: List<Channel> = loadedChannels

        if (fallbackCount > 0) {
            SentryLogcatAdapter.w("\u23f1\ufe0f PERF", "LIVE TV EPG: $fallbackCount/${channelIds.size} channels fell back to DAO lookup (N+1)")
        }

        if (channels.isEmpty()) {
            // Empty channel list: mark every requested channel as having no programmes
            val newMap = categoryMap.value.toMutableMap()
            channelIds.forEach { newMap[it] = emptyList() }
            categoryMap.value = newMap
            LiveTvViewModel.preloadedCategories = categoryMap.value
            categoryNamesSet.value = knownIds.toSet()
            return
        }

        try {
            // Pre-load EPG programmes in ONE query for all channels
            // 3hr lookback before the EPG window start
            val start = timeWindow.start - (3600000 * 3)
            val end = timeWindow.end
            val programmesByChannel = vm.preferencesRepository.getProgrammesForChannels(channels, start, end)
            val elapsed = SystemClock.elapsedRealtime() - startTime
            SentryLogcatAdapter.w("\u23f1\ufe0f PERF", "LIVE TV EPG LOAD: ${elapsed}ms for ${channelIds.size} channels \u2192 ${programmesByChannel.size} with programmes")

            // Merge into categoryMap and keep at most the last 500 entries
            var finalCategoryMap = categoryMap.value + programmesByChannel
            if (finalCategoryMap.size > 500) {
                finalCategoryMap = finalCategoryMap.entries
                    .toList()
                    .takeLast(500)
                    .associate { it.key to it.value }
            }
            categoryMap.value = finalCategoryMap

            // Update cached data
            LiveTvViewModel.preloadedCategories = finalCategoryMap

            // Update known channels
            categoryNamesSet.value = knownIds.toSet()
        } catch (e: Exception) {
            // Unlike the empty-channel path, this path leaves preloadedCategories unchanged, so
            // only categoryMapState receives the empty lists.
            SentryLogcatAdapter.w("LiveTVViewModel", "EPG bulk load failed for ${channelIds.size} channels", e)
            val newMap = categoryMap.value.toMutableMap()
            channelIds.forEach { newMap[it] = emptyList() }
            categoryMap.value = newMap
            categoryNamesSet.value = knownIds.toSet()
        }
    }
}
