/*
 * Turns a flow of Xtream items into a flow of Channel rows by handing the upstream flow a
 * ChannelMapper, which maps each item and passes the result to the real collector. The flow is
 * cold: nothing runs until collect is called. The Ref holders, the progress holder and jobCache
 * passed in are shared by reference with every mapper it builds, so their values persist across
 * collections.
 */
package app.playlist

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.ConcurrentHashMap
import app.subscription.SubscriptionProgress
import xtream.XtreamItem

/**
 * contentType, groupName and groupIndex are mutable boxes, so whatever a mapper writes to them is
 * still visible to the caller once collection returns.
 */
class ChannelFlow(
    private val upstream: Flow<XtreamItem>,
    private val contentType: Ref.ObjectRef<String>,
    private val groupName: Ref.ObjectRef<String>,
    private val groupIndex: Ref.IntRef,
    private val groupNames: List<String>,
    private val progressHolder: SubscriptionProgress,
    private val totalCount: Ref.IntRef,
    private val jobCache: ConcurrentHashMap<String, Any>,
    private val pageLimit: Int,
    private val baseUrl: String,
    private val username: String,
    private val password: String,
    private val livePlaylist: Playlist,
    private val extension: String,
    private val seriesNames: Set<String>,
    private val movieNames: Set<String>,
    private val vodPlaylist: Playlist,
    private val seriesPlaylist: Playlist,
    private val excludedIds: List<String>,
    private val liveCategoryNames: Map<Int, String>,
    private val liveCategoryOrders: Map<Int, Int>,
    private val vodCategoryNames: Map<Int, String>,
    private val vodCategoryOrders: Map<Int, Int>,
    private val seriesCategoryNames: Map<Int, String>,
    private val seriesCategoryOrders: Map<Int, Int>
) : Flow<Channel> {
    override suspend fun collect(collector: FlowCollector<Channel>) {
        // Each collect builds a new mapper over the same shared state. Upstream emissions are
        // mapped one at a time on the collecting coroutine, and any exception from upstream or the
        // mapper propagates out of this call.
        upstream.collect(ChannelMapper(collector, contentType, groupName, groupIndex, groupNames, progressHolder, totalCount, jobCache, pageLimit, baseUrl, username, password, livePlaylist, extension, seriesNames, movieNames, vodPlaylist, seriesPlaylist, excludedIds, liveCategoryNames, liveCategoryOrders, vodCategoryNames, vodCategoryOrders, seriesCategoryNames, seriesCategoryOrders))
    }
}
