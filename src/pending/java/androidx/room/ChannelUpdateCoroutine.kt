/*
 * Runs one of five coroutine bodies, picked by c, reading the fields i, n and o with casts that
 * suit that branch. The same three fields mean different things in each branch. Branches 1 and 2
 * store channels through a ChannelInserter's DAO. Branches 3 and 4 write to Boolean holders. The
 * last branch then loops until the coroutine is cancelled.
 */
package androidx.room

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import mapping.normalizeChannel
import app.batchimport.ChannelInserter
import app.errors.TitleCleaner
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies selected by [c]:
 * 0 runs a database connection task, 1 and 2 store channels,
 * 3 sets a flag after a short delay, 4 counts up once per second.
 */
class n0(
    @JvmField val i: Boolean,
    @JvmField val n: Any?,
    @JvmField val o: Any?,
    completion: Continuation<*>?,
    @JvmField val c: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Fixes the branch to 0, with the database in n and the tables in o, which matches the casts
     * that branch makes.
     */
    constructor(database: o0, z: Boolean, tables: Array<String>, completion: Continuation<*>?) :
        this(z, database, tables, completion, 0)

    override suspend fun invoke(p1: CoroutineScope) {
        when (c) {
            0 -> {
                val database = n as o0
                val manager = database.connectionManager
                val tables = o as Array<String>
                manager.f.i0(false, m0_2(database, i, tables, null, 0))
            }

            1 -> {
                val channels = o as ArrayList<Channel>
                val channelDao = (n as ChannelInserter).channelDao
                // With i true, only channels whose cleanTitle is null get one computed from title,
                // and the rest are stored unchanged. With i false, every channel goes through
                // normalizeChannel instead.
                if (i) {
                    channelDao.insertOrReplaceList(channels.map { channel ->
                        if (channel.cleanTitle == null) {
                            channel.copy(cleanTitle = TitleCleaner.cleanTitle(channel.title))
                        } else {
                            channel
                        }
                    })
                } else {
                    channelDao.insertOrReplaceList(channels.map { it.normalizeChannel() })
                }
            }

            // Does the same work as branch 1. Only the cast of o differs: it accepts any List
            // rather than an ArrayList.
            2 -> {
                val channels = o as List<Channel>
                val channelDao = (n as ChannelInserter).channelDao
                if (i) {
                    channelDao.insertOrReplaceList(channels.map { channel ->
                        if (channel.cleanTitle == null) {
                            channel.copy(cleanTitle = TitleCleaner.cleanTitle(channel.title))
                        } else {
                            channel
                        }
                    })
                } else {
                    channelDao.insertOrReplaceList(channels.map { it.normalizeChannel() })
                }
            }

            3 -> {
                // Both n's value and i must be true, or the branch ends without touching o. For
                // example, n true with i false returns at once.
                if (!(n as w0.y0_2<Boolean>).value || !i) {
                    return
                }
                delay(250L)
                (o as w0.y0_2<Boolean>).value = true
            }

            else -> {
                // The else branch covers every c outside 0 to 3. o is cast before i is checked.
                val counter = o as w0.x0_2
                if (!i) {
                    return
                }
                (n as w0.y0_2<Boolean>).value = true
                // The first increment comes about one second after n is set, then one each second.
                // After 3.5 s the count has risen by 3.
                delay(1000L)
                // Runs until the coroutine is cancelled.
                while (true) {
                    // The cast repeats on every pass, so o must also be a w0.d1_2.
                    val state = counter as w0.d1_2
                    state.i(state.h() + 1)
                    delay(1000L)
                }
            }
        }
    }
}
