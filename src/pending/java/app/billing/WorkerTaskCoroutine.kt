/*
 * Runs one of several suspend tasks chosen by the integer kind, casting the four untyped
 * constructor slots to whatever that branch needs, so a slot of the wrong type throws
 * ClassCastException only once run is called. Most branches write their results into Compose state
 * objects and return Unit. Kind 1 returns the foreground update's result, kind 3 returns a Triple,
 * and any kind outside 0 to 6 takes the route branch.
 */
package app.billing

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import app.epg.ProgrammeRepositoryImpl
import app.navigation.Screen
import app.repository.ChannelRepositoryImpl
import app.tv.EpisodeHolder
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

/** Background tasks launched from screens and workers; [kind] selects which one runs. */
class WorkerTaskCoroutine(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) {
    /**
     * Only kind 5 reads the scope, taking its Job from the scope's context.
     */
    suspend fun run(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val purchased = second as MutableState<Boolean>
                val loading = third as MutableState<Boolean>
                val launcher = fourth as suspend () -> Boolean
                // Second stays true only while the launcher runs, and is reset to false either
                // way; third is cleared first and ends true only if the launcher returned false.
                purchased.value = true
                loading.value = false
                val success = launcher.invoke()
                loading.value = !success
                purchased.value = false
            }
            1 -> {
                val spec = second as WorkSpec
                val worker = first as ListenableWorker
                // A null ForegroundInfo is raised as an error naming the spec's worker class
                // instead of skipping the foreground update.
                val info = worker.getForegroundInfoAsync().await()
                    ?: throw IllegalStateException(
                        "Worker was marked important (" + spec.workerClassName +
                            ") but did not provide ForegroundInfo"
                    )
                Logger.get()
                val updater = third as WorkForegroundUpdater
                val context = fourth as Context
                return updater.setForegroundAsync(context, worker.id, info).await()
            }
            2 -> {
                val index = fourth as MutableIntState
                val channels = second as MutableState<List<Channel>>
                val selectedId = first as MutableState<Int?>
                // Channels load only when a selection exists and the list is still empty. Clearing
                // the selection also empties the list and sets the index to -1, while a list that
                // is already filled is left alone.
                if (selectedId.value == null || channels.value.isNotEmpty()) {
                    if (selectedId.value == null) {
                        channels.value = emptyList()
                        index.intValue = -1
                    }
                    return Unit
                }
                val holder = third as EpisodeHolder
                val list = withContext(Dispatchers.IO) { holder.loadChannels() }
                channels.value = list
                // Select the loaded channel whose id matches the current selection
                val position = list.indexOfFirst { it.id == selectedId.value }
                // With loaded ids 5, 9 and 12 and selection 9, the index becomes 1; if no id
                // matches, the previous index is kept.
                if (position != -1) {
                    index.intValue = position
                }
            }
            3 -> {
                val channelId = fourth as Int
                val holder = third as EpisodeHolder
                val programmes = holder.programmeRepository as ProgrammeRepositoryImpl
                val channel = (holder.channelRepository as ChannelRepositoryImpl).channelDao.get(channelId)
                val current = if (channel == null) null else programmes.currentProgramme(channel.id)
                // The next programme is found from the current one's end time, so with no channel
                // or no current programme the later entries of the Triple are null.
                val next = if (current != null) programmes.nextProgramme(channelId, current.end) else null
                return Triple(channel, current, next)
            }
            4 -> {
                val target = first as MutableState<Int?>
                if (target.value == null) return Unit
                // The selection is read again after the three-second wait because it may have been
                // cleared in the meantime; only an id that is still set triggers the update,
                // clears the selection and stores the current time.
                delay(3000)
                val id = target.value
                if (id != null) {
                    val holder = third as EpisodeHolder
                    holder.update(id)
                    target.value = null
                    val flag = second as MutableState<Boolean>
                    val record = fourth as MutableLongState
                    flag.value = true
                    record.longValue = System.currentTimeMillis()
                }
            }
            5 -> {
                val node = second as w.h_2
                val requests = node.n
                var cancellation: CancellationException? = null
                val animationJob = scope.coroutineContext.job
                // The node's flags are set before the call and reset in finally, so they are
                // restored even when the call fails; a caught cancellation is passed to the
                // request object before it is rethrown.
                try {
                    node.s = true
                    node.f.f(u.r0_2.Default, hc.c_2(third as w.b2_2, node, fourth as w.c_2, animationJob, null, 15))
                    requests.b()
                } catch (e: CancellationException) {
                    cancellation = e
                    throw e
                } finally {
                    node.s = false
                    requests.a(cancellation)
                    node.p = false
                }
            }
            6 -> {
                val holder = second as MutableState<Any?>
                val product = third as String?
                var result: Any? = null
                // A null product skips the fetch and stores null in the holder.
                if (product != null) {
                    val fetch = fourth as suspend (String) -> Any?
                    result = fetch.invoke(product)
                }
                holder.value = result
            }
            else -> {
                val route = third as String?
                val selected = (first as MutableState<Screen?>).value ?: return Unit
                // The screen is read before the 300 ms wait, and the call is made only when the
                // given route differs from that screen's name.
                delay(300)
                if (route != selected.name) {
                    (fourth as i5.b0_2).b(selected.name, t0.y_2(route, 2))
                }
            }
        }
        return Unit
    }
}
