/*
 * Acts as the continuation for ShowsLoader.loadPlaylistSeries. When resumed, invokeSuspend saves
 * the result and calls that function again with null or false for every argument except the last,
 * which is this object. The fields hold values that stay with this object between resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.channels2

import com.evvatra.brariren.data.database.model.Playlist
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlaylistRefreshState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var source: PlaylistSource? = null
    var ref: kotlin.jvm.internal.c0_2? = null
    var items: List<*>? = null
    var itemsByKey: Map<*, *>? = null
    var playlist: Playlist? = null
    var text: String? = null
    var extraItems: List<*>? = null
    var remainingItems: List<*>? = null
    var flag: Boolean = false
    var count: Int = 0
    var flags: Int = 0
    /**
     * Holds the latest resume result; it is success(null) until invokeSuspend first runs.
     */
    var receiver: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        receiver = result
        // marks the call as a resumption of this state
        flags = flags or Int.MIN_VALUE

        return ShowsLoader.loadPlaylistSeries(
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            this
        )
    }
}
