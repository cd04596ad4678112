package app.epg3

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class EpgRefreshJob2(
    private val repository: EpgRepository,
    private val epgUrl: String,
    private val force: Boolean,
    private val nowMillis: Long,
    private val source: rg.b0_2,
) {
    suspend fun run(scope: CoroutineScope) {
        // One lock per EPG URL so the same source is never refreshed twice at once.
        val mutex = repository.epgLocks.getOrPut(epgUrl) { Mutex() }

        mutex.lock()
        try {
            val maxEnd = repository.dao.getMaxEndByEpgUrl(epgUrl)
            val dbCount = if (maxEnd == null) 0 else repository.dao.countByEpgUrl(epgUrl)

            val hasFreshData = maxEnd != null && maxEnd > nowMillis
            val lastRefresh = repository.lastRefreshTimes[epgUrl]
            val ttlExpired = lastRefresh == null ||
                (nowMillis - lastRefresh) > repository.refreshTtlMillis

            if (!force && hasFreshData && dbCount > 100) {
                repository.lastRefreshTimes[epgUrl] = nowMillis
                SentryLogcatAdapter.w("PERF", "EPG SKIP: DB has $dbCount valid programmes (maxEnd=$maxEnd, now=$nowMillis) \u2014 no re-fetch needed")
                repository.logger.i()
                return
            }

            if (!force && hasFreshData && !ttlExpired) {
                repository.logger.i()
                return
            }

            coroutineScope {
                EpgUrlCleanJob(repository, epgUrl, dbCount, maxEnd, source).run()
            }
            repository.lastRefreshTimes[epgUrl] = nowMillis
        } finally {
            mutex.unlock()
        }
    }
}
