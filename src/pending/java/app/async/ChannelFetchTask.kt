/*
 * Fetches metadata for one group of channels at once and streams EPG programmes from an XML pull
 * parser. run starts one async fetch per channel, each writing into the resultMap it is given,
 * waits for all of them, then emits secondary merged with resultMap, where resultMap wins on
 * shared keys.
 */
package app.async

import com.evvatra.brariren.data.database.model.Channel
import data.epg.EpgParser2
import data.epg.EpgProgramme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class ChannelFetchTask(
    private val channels: List<Channel>,
    private val resultMap: ConcurrentHashMap<Int, TmdbMetadata>,
    private val collector: FlowCollector<Map<Int, TmdbMetadata>>,
    private val secondary: Map<Int, TmdbMetadata>,
    private val source: TmdbRepositoryImpl,
    private val index: Int
) {
    internal suspend fun CoroutineScope.run() {
        val deferred = channels.map { channel ->
            async { source.fetchChannel(channel, index, resultMap) }
        }
        deferred.awaitAll()

        // Emit the cached results merged with everything fetched so far
        if (resultMap.isNotEmpty()) {
            collector.emit(secondary + resultMap)
        }
    }


    /**
     * The current programme is sent before any next() call; the loop then ends at the first end
     * tag or end of document, sends each programme start tag, skips other start tags and ignores
     * all other events.
     */
    suspend fun ProducerScope<EpgProgramme>.streamProgrammes(
        flag: Ref.BooleanRef,
        parser: XmlPullParser,
        epg: EpgParser2
    ) {
        if (!flag.element) return
        send(epg.parseProgramme(parser))
        while (true) {
            val next = parser.next()
            if (next == 1 || next == 3) break
            if (parser.eventType != 2) continue
            if (parser.name == "programme") send(
                epg.parseProgramme(parser)
            ) else epg.skip(parser)
        }
    }

}
