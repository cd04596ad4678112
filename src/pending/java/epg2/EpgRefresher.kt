/*
 * Decides, one run at a time per EPG URL, whether the stored programmes for that URL need
 * fetching, and runs EpgFetcher when they do. The decision uses the DAO's latest end time and
 * programme count, the forceRefresh flag and the last refresh time that the repository keeps for
 * each URL.
 */
package epg2

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EpgRefresher(
    private val repository: ProgrammeRepositoryImpl,
    private val epgUrl: String,
    private val forceRefresh: Boolean,
    private val startMillis: Long,
    private val requestParams: ye.a0_2<*>
) {
    suspend fun run() {
        val url = epgUrl
        // Runs for the same URL share this mutex, so their checks and fetches happen one after
        // another.
        val mutex = repository.resultCache.getOrPut(url) { Mutex() }
        mutex.withLock {
            val programmeDao = repository.programmeDao
            val maxEnd = programmeDao.getMaxEndByEpgUrl(url)
            // The count is only queried when a latest end exists.
            val count = if (maxEnd == null) 0 else programmeDao.countByEpgUrl(url)
            // Example: maxEnd 5000, startMillis 4000, count 150 and no force skips the fetch, but
            // a count of exactly 100 does not.
            val hasMinimumData =
                ((!forceRefresh
                        && maxEnd != null
                        && maxEnd > startMillis) && (count > 100))
            if (hasMinimumData) {
                repository.keyTimestamps[url] = startMillis
                SentryLogcatAdapter.w(
                    "\u23F1\uFE0F PERF",
                    "EPG SKIP: DB has $count valid programmes (maxEnd=$maxEnd, now=$startMillis) \u2014 no re-fetch needed"
                )
                repository.logger.log()
                return@withLock
            }
            // Skip the fetch while the last refresh of this URL is still within the refresh interval.
            val lastRefresh = repository.keyTimestamps[url]
            // A URL with no recorded refresh counts as stale.
            val isStale = lastRefresh == null || startMillis - lastRefresh > repository.refreshIntervalMillis
            // Example: last refresh 1000, start 1500 and interval 600 is not stale, so data ending
            // after now is kept.
            if (!forceRefresh && maxEnd != null && maxEnd > startMillis && !isStale) {
                repository.logger.log()
            } else {
                // coroutineScope returns only after the fetcher's child coroutines finish, so the
                // mutex stays held for the whole fetch.
                coroutineScope {
                    EpgFetcher(repository, url, count, maxEnd, requestParams).invoke(this)
                }
            }
        }
    }
}
