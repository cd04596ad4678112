/*
 * Re-imports one guide URL: it marks the URL in matchedProgrammesState while working, deletes the
 * URL's stored programmes, parses it on the IO dispatcher and forwards each item into the producer
 * scope while counting it. When parsing ends it records the finish time in keyTimestamps.
 */
package epg2

import app.filter.SwitchingFlowCollector
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Clock

internal class EpgUrlRefresher(
    private val database: ProgrammeRepositoryImpl,
    private val epgUrl: String,
    private val programmeCount: Int,
    private val maxEnd: Long?,
    private val scope: ProducerScope<Any>,
) {
    suspend fun refresh(): Int {
        val stateFlow = database.matchedProgrammesState
        try {
            // The finally block removes the URL again even if cleaning, parsing or sending fails
            // or is cancelled.
            stateFlow.value = stateFlow.value + epgUrl
            val startMs = System.currentTimeMillis()
            SentryLogcatAdapter.w(
                "⏱️ PERF",
                "EPG URL START: ${epgUrl.take(80)} (DB has $programmeCount programmes, maxEnd=$maxEnd)"
            )
            database.programmeDao.cleanByEpgUrl(epgUrl)
            val parsed = Ref.IntRef()
            // flowOn moves only the upstream parsing to IO, while sending into scope still runs in
            // the caller's context.
            val taskFlow = database.parseEpgUrl(epgUrl).flowOn(Dispatchers.IO)
            // Kind 0 means each item is cast to Programme.
            val forwarder = CountingForwarder(parsed, scope, 0)
            val tagged = SwitchingFlowCollector(forwarder, epgUrl, 22)
            taskFlow.collect(tagged)
            val finishedAt = Clock.System.now().toEpochMilliseconds()
            database.keyTimestamps.put(epgUrl, finishedAt)
            val logResult = SentryLogcatAdapter.w(
                "⏱️ PERF",
                "EPG URL DONE: ${System.currentTimeMillis() - startMs}ms, ${parsed.element} programmes from " + epgUrl.take(80)
            )
            return logResult
        } finally {
            stateFlow.value = stateFlow.value - epgUrl
        }
    }
}
