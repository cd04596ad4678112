/*
 * Bundles many small coroutine bodies into one suspend function object, with caseId choosing which
 * body runs. The bodies collect flows into produced state, send a wrapped result to a producer,
 * make delayed calls with stored requesters, update a profile, search channel titles, look up a
 * playlist, and insert missing channels. Each constructor fills first, second and extra and fixes
 * caseId. invoke casts those fields back for the chosen case, so values of the wrong type fail
 * with a ClassCastException. Any caseId outside 0 to 12 runs the else branch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.iptv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import channels.ChannelRepositoryImpl
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import details.ChannelViewModel
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import playlists.PlaylistRepositoryImpl
import profiles.ProfileRepositoryImpl
import results.ResultWrapper
import screens.ItemDetails
import screens.ItemSelection
import screens.ProfileViewModel

/**
 * Suspend block whose work is chosen by [caseId]; [first], [second] and [extra] hold its captured values.
 */
class ChannelCoroutine(
    var first: Any?,
    var second: Any?,
    val extra: Any?,
    val caseId: Int
) : suspend (Any?) -> Any? {

    /**
     * Case 1 keeps the press handler in first, the press scope in second and the change in extra;
     * the change's c field becomes the position.
     */
    constructor(onPress: suspend w.t0_2.(o1.b_2) -> Unit, pressScope: w.t0_2, change: b2.u_2) :
        this(onPress, pressScope, change, 1)

    /**
     * Case 5 sets only extra, the block whose value is sent wrapped.
     */
    constructor(block: suspend () -> Any?) : this(null, null, block, 5)

    constructor(second: Any?, extra: Any?, caseId: Int) : this(null, second, extra, caseId)

    constructor(job: pg.j1_2, block: suspend CoroutineScope.() -> Unit) : this(null, job, block, 2)

    /**
     * The argument is the coroutine receiver of the chosen case. Every branch returns Unit except
     * case 11, which returns the matching channel list.
     */
    override suspend fun invoke(scope: Any?): Any? {
        return when (caseId) {

            0 -> {
                val state = second as w.o1_2
                // The scope is stored into state.j before the block runs on state.k_2.
                state.j = scope as w.y0_2
                (extra as suspend (w.m1_2) -> Any?).invoke(state.k_2)
                Unit
            }

            1 -> {
                val pressScope = second as w.t0_2
                val position = (extra as b2.u_2).c
                (first as suspend w.t0_2.(o1.b_2) -> Unit).invoke(pressScope, o1.b_2(position))
                Unit
            }

            2 -> {
                val coroutineScope = scope as CoroutineScope
                (second as pg.j1_2).M()
                (extra as suspend CoroutineScope.() -> Unit).invoke(coroutineScope)
                Unit
            }

            3 -> {
                (second as w0.r1_2).invoke(scope as CoroutineScope, extra as w0.t0_2)
                Unit
            }

            4 -> {
                val flow = extra as Flow<Any?>
                val context = second as CoroutineContext
                val producer = scope as ProduceStateScope<Any?>
                // With an empty context there is nothing to switch to, so the flow is collected in
                // the caller's context without withContext.
                if (context == EmptyCoroutineContext) {
                    flow.collect { producer.value = it }
                } else {
                    withContext(context) {
                        flow.collect { producer.value = it }
                    }
                }
                Unit
            }

            5 -> {
                val producer = scope as ProducerScope<Any?>
                val value = (extra as suspend () -> Any?).invoke()
                // trySend does not suspend; if the channel is full or closed, the wrapped value is
                // dropped.
                producer.trySend(ResultWrapper(value))
                Unit
            }

            6 -> {
                val producer = scope as ProduceStateScope<Any?>
                val flow = extra as Flow<Any?>
                (second as Lifecycle).repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { producer.value = it }
                }
                Unit
            }

            7 -> {
                val details = first as ItemDetails?
                val visible = extra as MutableState<Boolean>
                // The call runs only when content was shown and details became null. For example,
                // visible true with details null waits 150 ms, calls B, then sets visible to
                // false.
                if (visible.value && details == null) {
                    delay(150L)
                    l6.q_2.B(second as n1.r_2)
                }
                visible.value = details != null
                Unit
            }

            8 -> {
                // Nothing happens while a selection exists or the list is empty; otherwise B is
                // called after 50 ms.
                if ((extra as MutableState<ItemSelection?>).value != null || (first as List<*>).isEmpty()) {
                    return Unit
                }
                delay(50L)
                l6.q_2.B(second as n1.r_2)
                Unit
            }

            9 -> {
                val fallback = second as Profile
                val repository = (first as ProfileViewModel).profileRepository
                val stored = (repository as ProfileRepositoryImpl).profileDao.get(fallback.id)
                val updated = (extra as (Profile) -> Profile).invoke(stored ?: fallback)
                (repository as ProfileRepositoryImpl).update(updated)
                Unit
            }

            10 -> {
                val code = second as String?
                val key = if (code != null) {
                    // A null code falls back to the key "a"; other keys are lowercased with the
                    // default locale.
                    mg.p_2.r1(code, "-").lowercase(Locale.getDefault())
                } else {
                    "a"
                }
                // An unknown key returns at once, without the 300 ms wait.
                val requester = (extra as Map<String, n1.r_2>)[key] ?: return Unit
                delay(300L)
                try {
                    l6.q_2.B(requester)
                } catch (e: Exception) {
                    // Focus request failures are ignored.
                }
                Unit
            }

            11 -> {
                val query = extra as String
                val channel = second as Channel
                val repository = (first as ChannelViewModel).channelRepository
                val prefixMatches = (repository as ChannelRepositoryImpl).channelDao
                    .getByTitlePatternInPlaylist(channel.playlistUrl, query + "%", 2000)
                if (prefixMatches.isNotEmpty()) {
                    return prefixMatches
                }
                (repository as ChannelRepositoryImpl).channelDao
                    .getByTitlePatternInPlaylist(channel.playlistUrl, "%$query%", 2000)
            }

            12 -> {
                val viewModel = second as ChannelViewModel
                val state = viewModel.playlistState
                val playlist = (viewModel.playlistRepository as PlaylistRepositoryImpl).playlistDao
                    .get((extra as Channel).playlistUrl)
                // Null is passed when no playlist is stored for the channel's playlistUrl.
                state.k(if (playlist != null) z1.c_2.r(playlist) else null)
                Unit
            }

            else -> {
                val channel = second as Channel
                val channelDao = (first as ChannelViewModel).channelDao
                // A channel without a relationId throws here.
                val relationId = channel.relationId!!
                val existing = channelDao.getByRelationId(relationId)
                // URLs already stored for this relation in the same playlist
                val existingUrls = existing
                    .filter { it.playlistUrl == channel.playlistUrl }
                    .map { it.url }
                    .toSet()
                // Only URLs in the same playlist count. For example, stored URLs {a, b} and
                // incoming a, c insert only c; an identical URL stored under another playlist does
                // not block it.
                val missing = (extra as ArrayList<Channel>).filter { it.url !in existingUrls }
                if (missing.isEmpty()) {
                    return Unit
                }
                channelDao.insertOrReplaceAll(*missing.toTypedArray())
                Unit
            }
        }
    }
}
