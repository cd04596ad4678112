/*
 * Reloads programmes for a single EPG URL and marks that URL as active in the store for the whole
 * run. It deletes the URL's stored programmes and streams new ones from an EpgLoader on the IO
 * dispatcher into the outer scope, counting each one with a ChannelForwarder. On success it
 * records the completion time and logs the duration. The finally block takes the URL back out of
 * the active set even when loading fails or is cancelled.
 */
package app.epg3

import androidx.room.l_2

import app.streams.Redactor

import io.sentry.android.core.SentryLogcatAdapter

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Clock

internal class EpgUrlCleanJob(
    private val store: EpgRepository,
    private val epgUrl: String,
    private val programmeCount: Int,
    private val maxEnd: Long?,
    private val scope: ProducerScope<Any?>,
) {
    /**
     * The Int returned is the result of the final log call, not the number of programmes sent.
     */
    suspend fun run(): Int {
        val statusFlow = store.activeEpgUrls
        try {
            val source = statusFlow.value as Collection<String>
            // Adding the URL to a new collection and reassigning it publishes the change through
            // the value setter instead of mutating the current collection.
            val cleaned = source + this.epgUrl
            statusFlow.value = cleaned

            val t0 = System.currentTimeMillis()
            SentryLogcatAdapter.w("PERF", "EPG URL START: ${Redactor.redactCredentials(this.epgUrl).take(80)} (DB has $programmeCount programmes, maxEnd=$maxEnd)")
            // Old rows are removed before loading, so if the load then fails, this URL is left
            // with no programmes.
            this.store.programmeDao.cleanByEpgUrl(this.epgUrl)

            val sentCount = Ref.IntRef()
            val epgLoader = channelFlow(EpgLoader(this.store, this.epgUrl, null) as suspend ProducerScope<Any?>.() -> Unit)
            // flowOn moves only the upstream EpgLoader work to IO. The kind 0 ChannelForwarder
            // increments sentCount once for each Programme it sends.
            epgLoader.flowOn(Dispatchers.IO).collect(l_2(ChannelForwarder(sentCount, this.scope, 0), this.epgUrl, 20))

            val epochMilliValue = Clock.System.now().toEpochMilliseconds()
            // This timestamp is written only after collection completes; an exception skips it and
            // goes straight to the finally block.
            this.store.urlTimestamps[this@EpgUrlCleanJob.epgUrl] = epochMilliValue
            val durationMs = System.currentTimeMillis() - t0
            val shortUrl = Redactor.redactCredentials(this@EpgUrlCleanJob.epgUrl).take(80)
            val message = "EPG URL DONE: ${durationMs}ms, ${sentCount.element} programmes from $shortUrl"
            return SentryLogcatAdapter.w("PERF", message)
        } finally {
            val current = statusFlow.value as Iterable<String>
            // Subtracting one element removes only its first occurrence from the current
            // collection.
            val remaining = current - this.epgUrl
            statusFlow.value = remaining
        }
    }
}
