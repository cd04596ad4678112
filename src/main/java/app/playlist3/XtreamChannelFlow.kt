/*
 * Adapts a flow of Xtream items into a flow of Channel rows without collecting anything until a
 * consumer collects it. Each collect call wraps the downstream collector in a new
 * XtreamChannelMapper, passes every constructor argument through, and then collects the upstream
 * source into that mapper. The Ref holders and the cache are the same objects for every
 * collection, so state written by one collection is still there for the next.
 */
package app.playlist3

import app.worker.SubscriptionProgressCallback
import app.xtream.XtreamItem
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.ConcurrentHashMap

/**
 * Flow transformation that converts XtreamItems to Channels
 * with category resolution, search index and progress reporting.
 */
class XtreamChannelFlow(
    private val upstream: Flow<XtreamItem>,
    private val contentType: Ref.ObjectRef<String>,
    private val groupTitle: Ref.ObjectRef<String>,
    private val groupIndex: Ref.IntRef,
    private val groupNames: List<String>,
    private val workerHolder: SubscriptionProgressCallback,
    private val progressCounter: Ref.IntRef,
    private val cache: ConcurrentHashMap<Any, Any>,
    private val playlistId: Int,
    private val baseUrl: String,
    private val username: String,
    private val password: String,
    private val livePlaylist: Playlist,
    private val streamExtension: String,
    private val seriesKeywords: Set<String>,
    private val movieKeywords: Set<String>,
    private val vodPlaylist: Playlist,
    private val seriesPlaylist: Playlist,
    private val hiddenIds: List<String>,
    private val liveCategoryNames: Map<Int, String>,
    private val liveCategoryOrders: Map<Int, Int>,
    private val vodCategoryNames: Map<Int, String>,
    private val vodCategoryOrders: Map<Int, Int>,
    private val seriesCategoryNames: Map<Int, String>,
    private val seriesCategoryOrders: Map<Int, Int>
) : Flow<Channel> {
    /**
     * Because the contentType holder outlives a single collection, a second collect that starts
     * with the same kind of item will not announce a content-type change again.
     */
    override suspend fun collect(collector: FlowCollector<Channel>) {
        // Items are mapped and emitted one at a time, in upstream order, on the collecting
        // coroutine.
        upstream.collect(XtreamChannelMapper(
            collector, contentType, groupTitle, groupIndex, groupNames,
            workerHolder, progressCounter, cache, playlistId, baseUrl,
            username, password, livePlaylist, streamExtension, seriesKeywords, movieKeywords,
            vodPlaylist, seriesPlaylist, hiddenIds, liveCategoryNames, liveCategoryOrders,
            vodCategoryNames, vodCategoryOrders, seriesCategoryNames, seriesCategoryOrders
        ))
    }
}
