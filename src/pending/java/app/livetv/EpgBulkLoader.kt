package app.livetv

import android.os.SystemClock
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Bulk-loads EPG programme data for a batch of channel ids and merges
 * the programmes into [LiveTvViewModel.programmesByChannelId].
 *
 * Channel rows are resolved through [LiveTvViewModel.staticChannelCache].
 * Ids missing from the cache are looked up one by one through the DAO,
 * and the number of such lookups is logged under the PERF tag.
 *
 * Time window: the start of [timeWindow] is moved 3h earlier before the
 * programmes are queried.
 *
 * Failure mode: a thrown repository exception is logged and every
 * requested channel is stored with an empty programme list.
 */
internal class EpgBulkLoader(
    private val channelIds: List<Int>,
    private val viewModel: LiveTvViewModel,
    private val timeWindow: EpgTimeWindow
) {

    suspend fun load() {
        viewModel.run {
            val channelIdList = channelIds

            // 3h widening of the start bound.
            val backoff = 3 * 60 * 60 * 1000L
            // The start bound moves back 3 × 60 × 60 × 1000 = 10,800,000 ms. A window starting at
            // 20,000,000 is queried from 9,200,000. The end bound is left as it is.
            val from = timeWindow.start - backoff
            val to = timeWindow.end

            // Resolve channel rows via the static cache; the DAO is only
            // queried for ids the cache doesn't hold.
            var fallbackCount = 0
            // t0 is taken before channels are resolved, so the logged load time includes any DAO
            // fallback lookups.
            val t0 = SystemClock.elapsedRealtime()
            // mapNotNull drops ids that neither the cache nor the DAO returns, so channels can be
            // shorter than channelIdList.
            val channels = channelIdList.mapNotNull { id ->
                LiveTvViewModel.staticChannelCache[id]
                    ?: run {
                        // This counts every cache miss, even one where the DAO then returns null.
                        fallbackCount++
                        profileRepository.channelDao.getChannelById(id)
                    }
            }
            if (fallbackCount > 0) {
                SentryLogcatAdapter.w("PERF",
                    "LIVE TV EPG: $fallbackCount/${channelIdList.size} channels fell back to DAO lookup (N+1)"
                )
            }
            // This happens when channelIdList is empty or none of its ids resolved. It returns
            // before the repository is called.
            if (channels.isEmpty()) {
                // No channel rows found — mark the channels as having
                // no programme data.
                programmesByChannelId.value = programmesByChannelId.value.toMutableMap().apply {
                    for (id in channelIdList) this[id] = emptyList()
                }
                LiveTvViewModel.programmesSnapshot = programmesByChannelId.value
                refreshedChannelIds.value = refreshedChannelIdSet.toSet()
                return@run
            }

            try {
                val result = viewModel.programmeRepository.load(
                    channels = channels,
                    start = from,
                    end = to
                )
                SentryLogcatAdapter.w("PERF",
                    "LIVE TV EPG LOAD: ${SystemClock.elapsedRealtime() - t0}ms " +
                    "for ${channelIdList.size} channels → ${result.size} with programmes")
                // Merge into existing map — preserves any entries
                // loaded by previous calls.
                // Cap at 500 entries.
                val merged = programmesByChannelId.value - result.keys + result
                // drop keeps the last 500 entries in iteration order, and the entries from this
                // call come after keys already in the map.
                val capped = if (merged.size > 500) {
                    merged.entries.drop(merged.size - 500).associate { it.key to it.value }
                } else merged
                programmesByChannelId.value = capped
                LiveTvViewModel.programmesSnapshot = capped
                // Publish a snapshot of the refreshed channel ids.
                refreshedChannelIds.value = refreshedChannelIdSet.toSet()
            } catch (e: Exception) {
                SentryLogcatAdapter.w("LiveTVViewModel",
                    "EPG bulk load failed for ${channelIdList.size} channels", e)
                // Store an empty programme list for every requested channel.
                programmesByChannelId.value = programmesByChannelId.value.toMutableMap().apply {
                    for (id in channelIdList) this[id] = emptyList()
                }
                refreshedChannelIds.value = refreshedChannelIdSet.toSet()
            }
        }
    }
}
