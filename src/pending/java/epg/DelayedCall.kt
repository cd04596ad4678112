package epg

import app.data.source.DataSource
import timing.Timeout

/**
 * Calls [block] with [source] and a [Timeout] built from the value held by [settings].
 */
class DelayedCall(
    private val block: suspend (source: ChannelPair, timeout: Timeout) -> Unit,
    private val source: ChannelPair,
    private val settings: DataSource
) {

    suspend fun run() {
        // The timeout value is read on every run, so later settings changes take effect.
        val timeout = Timeout(settings.timeoutValue)
        block(source, timeout)
    }
}
