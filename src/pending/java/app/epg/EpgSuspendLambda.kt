/*
 * Coroutine bodies for XMLTV programme streaming, parallel per-channel metadata loading, numeric
 * channel entry and delayed focus requests. Each secondary constructor fixes caseIndex and fills
 * only the fields its case reads, so the other fields stay null and invoke dereferences them with
 * !!. Case 0 streams programmes into a producer from a pull parser. Case 1 runs one [ChannelJob]
 * per channel concurrently and emits the merged map. Case 2 turns typed digits into a channel
 * selection. Case 3 moves focus, retrying while the target is not yet attached.
 */
package app.epg

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.player.ChannelJob
import app.player.ChannelListLoader
import app.player.PlayerViewModel
import app.tmdb.TmdbMetadataLoader
import com.evvatra.brariren.data.database.model.Channel
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * Coroutine bodies for programme parsing, parallel channel loading, channel number input
 * and focus requests, selected by [caseIndex].
 */
internal class EpgSuspendLambda private constructor(
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Fields for case 0: the flag saying a programme was found, the XML parser and the parser that
     * reads each programme.
     */
    private var found: Ref.BooleanRef? = null
    private var xml: XmlPullParser? = null
    private var parser: EpgParser? = null

    /**
     * Fields for case 1. results is filled by jobs running at the same time, which is why it is a
     * concurrent map.
     */
    private var channels: List<Channel>? = null
    private var results: ConcurrentHashMap<Any, Any>? = null
    private var collector: FlowCollector<Map<Any, Any>>? = null
    private var existing: Map<Any, Any>? = null
    private var repository: TmdbMetadataLoader? = null
    private var limit = 0

    /**
     * Fields for case 2. These Compose states are shared with the UI that shows the typed digits,
     * the info panel and the not-found message.
     */
    private var playerViewModel: PlayerViewModel? = null
    private var notFoundFormat: String? = null
    private var digits: MutableState<String>? = null
    private var showInfo: MutableState<Boolean>? = null
    private var shownAt: MutableLongState? = null
    private var message: MutableState<String>? = null

    /**
     * Fields for case 3: the two focus targets and the current and previous active flags.
     */
    private var activeRequester: FocusRequester? = null
    private var inactiveRequester: FocusRequester? = null
    private var active: MutableState<Boolean>? = null
    private var wasActive: MutableState<Boolean>? = null

    constructor(
        playerViewModel: PlayerViewModel,
        notFoundFormat: String,
        digits: MutableState<String>,
        showInfo: MutableState<Boolean>,
        shownAt: MutableLongState,
        message: MutableState<String>,
    ) : this(2) {
        this.playerViewModel = playerViewModel
        this.notFoundFormat = notFoundFormat
        this.digits = digits
        this.showInfo = showInfo
        this.shownAt = shownAt
        this.message = message
    }

    constructor(
        channels: List<Channel>,
        results: ConcurrentHashMap<Any, Any>,
        collector: FlowCollector<Map<Any, Any>>,
        existing: Map<Any, Any>,
        repository: TmdbMetadataLoader,
        limit: Int,
    ) : this(1) {
        this.channels = channels
        this.results = results
        this.collector = collector
        this.existing = existing
        this.repository = repository
        this.limit = limit
    }

    constructor(found: Ref.BooleanRef, xml: XmlPullParser, parser: EpgParser) : this(0) {
        this.found = found
        this.xml = xml
        this.parser = parser
    }

    constructor(
        activeRequester: FocusRequester,
        inactiveRequester: FocusRequester,
        active: MutableState<Boolean>,
        wasActive: MutableState<Boolean>,
    ) : this(3) {
        this.activeRequester = activeRequester
        this.inactiveRequester = inactiveRequester
        this.active = active
        this.wasActive = wasActive
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // This works only when invoked as the body of a producer such as channelFlow; any
                // other scope makes the cast throw.
                @Suppress("UNCHECKED_CAST")
                val producer = scope as ProducerScope<EpgProgramme>
                val xml = xml!!
                val parser = parser!!
                // When found is false, nothing is sent. Otherwise the parser's current element is
                // read as the first programme.
                if (!found!!.element) return
                producer.send(parser.parseProgramme(xml))
                // Reads the following siblings until the parent element ends.
                while (true) {
                    val next = xml.next()
                    // Any end tag stops the loop. Each child is consumed by parseProgramme or
                    // skip, so the next end tag reached here is taken as the parent's. Text events
                    // are ignored.
                    if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) return
                    if (xml.eventType == XmlPullParser.START_TAG) {
                        if (xml.name == "programme") {
                            producer.send(parser.parseProgramme(xml))
                        } else {
                            parser.skip(xml)
                        }
                    }
                }
            }
            1 -> {
                val results = results!!
                val repository = repository!!
                val limit = limit
                // Each channel gets its own async job in the caller's scope. All of them run
                // concurrently and write into the shared results map.
                val jobs = channels!!.map { channel ->
                    scope.async(block = ChannelJob(repository, channel, limit, results))
                }
                // If any job fails, awaitAll throws, and nothing is emitted.
                jobs.awaitAll()
                if (results.isEmpty()) return
                // On a shared key, the entry from results replaces the one in existing. For
                // example, existing {a=1} and results {a=2, b=3} give {a=2, b=3}.
                collector!!.emit(existing!! + results)
            }
            2 -> {
                val digits = digits!!
                val playerViewModel = playerViewModel!!
                // With no digits typed, the body returns at once and makes no selection.
                if (digits.value.isEmpty()) return
                // The digits are read after the pause, so anything typed during these 1.5 seconds
                // counts toward the number.
                delay(1500L)
                var number = 0
                // Text that is not a number, or is too large for an Int, leaves number at 0.
                // getOrNull(-1) then returns null, so the not-found message shows 0.
                val parsed = digits.value.toIntOrNull()
                if (parsed != null) {
                    number = parsed
                }
                // The digits are cleared before the lookup, so the next entry starts empty
                // whatever the result.
                digits.value = ""
                val channelList = withContext(Dispatchers.IO, ChannelListLoader(9, playerViewModel))
                // Channel numbers start at 1: typing "12" selects the item at index 11.
                val channel = (channelList as List<Channel>).getOrNull(number - 1)
                if (channel != null) {
                    playerViewModel.selectChannel(channel.id)
                    showInfo!!.value = true
                    // Records when the info panel was shown.
                    shownAt!!.longValue = System.currentTimeMillis()
                } else {
                    // The number is inserted into the caller's format string.
                    message!!.value = String.format(notFoundFormat!!, number)
                }
            }
            else -> {
                val active = active!!
                val wasActive = wasActive!!
                // While active, the active requester is used. On the first call after becoming
                // inactive, the inactive requester is used. Otherwise there is no target.
                val target: FocusRequester? = when {
                    active.value -> activeRequester
                    wasActive.value -> inactiveRequester
                    else -> null
                }
                // The current value is saved, so the next call can tell whether the state just
                // went from active to inactive.
                wasActive.value = active.value
                // The focus target may not be attached yet, so retry a few times.
                var attempts = 0
                // Makes up to five tries 100 ms apart, about half a second in all. A throw from
                // requestFocus counts as a failed try, and a null target ends the loop after the
                // first delay.
                while (attempts < 5) {
                    delay(100L)
                    if (target == null) return
                    if (runCatching { target.requestFocus() }.isSuccess) return
                    attempts++
                }
            }
        }
    }
}
