/*
 * Converts each Xtream live, VOD or series item into a Channel database row and emits it
 * downstream, dropping any item whose id appears in excludedIds. The shared contentType box marks
 * which kind of item is being processed. The first item of a new kind sets groupName and
 * groupIndex, stores totalCount in the progress holder and refreshes the worker notification.
 * Category names and sort orders are looked up in per-kind maps. Stream URLs are built from
 * baseUrl, the credentials and the item id.
 */
package app.playlist

import android.util.Log
import app.content.ContentUtils
import app.content.TitleCleaner
import app.subscription.SubscriptionProgress
import app.util.YearParser
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.ConcurrentHashMap
import xtream.XtreamItem
import xtream.XtreamLive
import xtream.XtreamSerial
import xtream.XtreamVod

/**
 * Items are expected to arrive grouped by kind, because every change of kind resets the group
 * fields and posts a new notification. Interleaved kinds would repeat that work on every switch.
 */
class ChannelMapper(
    private val downstream: FlowCollector<Channel>,
    private val contentType: Ref.ObjectRef<String>,
    private val groupName: Ref.ObjectRef<String>,
    private val groupIndex: Ref.IntRef,
    private val groupNames: List<String>,
    private val progressHolder: SubscriptionProgress,
    private val totalCount: Ref.IntRef,
    private val jobCache: ConcurrentHashMap<String, Any>,
    pageLimit: Int,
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
) : FlowCollector<XtreamItem> {
    /**
     * The when has no else branch, so any other XtreamItem subtype is skipped without emitting. An
     * excluded item returns early, also without emitting.
     */
    override suspend fun emit(item: XtreamItem) {
        when (item) {
            is XtreamLive -> {
                // This block runs only on the first live item after another kind, or at the start
                // when contentType holds any value other than "live".
                if (contentType.element != "live") {
                    contentType.element = "live"
                    groupName.element = "Live Channels"
                    // indexOf gives -1 when the label is absent, which makes groupIndex 0. If
                    // "Live Channels" is the first entry of groupNames, groupIndex becomes 1.
                    groupIndex.element = groupNames.indexOf("Live Channels") + 1
                    // totalCount is read before the call below and is not changed here, so the
                    // posted count is the caller's running total at the moment of the switch.
                    val total = totalCount.element
                    td.y_2.k0(jobCache)
                    // Record the progress and refresh the worker's progress notification
                    progressHolder.progress.element = total
                    val worker = progressHolder.worker
                    val notification = worker.createNotificationBuilder()
                        .setContentText(worker.context.getString(R.string.data_worker_subscription_content_channel_progress, total))
                        .setActions(worker.notificationAction)
                        .build()
                    worker.updateNotification(notification)
                }
                val streamId = item.streamId
                // A null streamId is never treated as excluded. Such an item still yields a
                // channel, and its URL interpolates the text "null" where the id would go.
                val channel = if (streamId == null || !excludedIds.contains(streamId.toString())) {
                        // Live URLs use the constructor's extension. The VOD branch uses the
                        // item's own container extension instead.
                        val streamUrl = "$baseUrl/live/$username/$password/$streamId.$extension"
                        val playlistUrl = livePlaylist.url
                        // A missing category id, an id with no entry in the map, or a blank mapped
                        // name all fall back to "Uncategorized".
                        val groupName = item.categoryId?.let { liveCategoryNames[it.toInt()] }?.takeIf { !it.isBlank() } ?: "Uncategorized"
                        // Items without a mapped order get 999999, which places them after any
                        // category with a lower order.
                        val sortOrder = item.categoryId?.let { liveCategoryOrders[it.toInt()] } ?: 999999
                        val name = item.name ?: ""
                        val logo = item.streamIcon
                        val epgId = item.epgId
                        val cleanName = TitleCleaner.cleanTitle(name)
                        val searchName = name.lowercase().trim()
                        val isPlaceholder = ContentUtils.isPlaceholderName(name)
                        var channel =
                        Channel(streamUrl = streamUrl, groupName = groupName, name = name, logo = logo, playlistUrl = playlistUrl, epgId = epgId, type = "LIVE", cacheKey = null, searchName = searchName, sortOrder = sortOrder, isPlaceholder = isPlaceholder, cleanName = cleanName)
                            // Here groupName is the local category name, which shadows the shared
                            // box. Series names are checked first: for example, category "Box
                            // Sets" becomes SERIES if seriesNames holds "box sets". Otherwise a
                            // match in movieNames makes it MOVIE, and anything else stays LIVE.
                            if (seriesNames.contains(groupName.lowercase())) {
                                channel = channel.copy(type = "SERIES")
                            } else if (movieNames.contains(groupName.lowercase())) {
                                channel = channel.copy(type = "MOVIE")
                            }
                            channel
                        } else {
                        null
                    } ?: return
                // emit suspends until the downstream collector has handled the channel, so mapping
                // proceeds at the consumer's pace.
                downstream.emit(channel)
            }
            is XtreamVod -> {
                if (contentType.element != "vod") {
                    contentType.element = "vod"
                    groupName.element = "Movies"
                    groupIndex.element = groupNames.indexOf("Movies") + 1
                    val total = totalCount.element
                    td.y_2.k0(jobCache)
                    // Record the progress and refresh the worker's progress notification
                    progressHolder.progress.element = total
                    val worker = progressHolder.worker
                    val notification = worker.createNotificationBuilder()
                        .setContentText(worker.context.getString(R.string.data_worker_subscription_content_channel_progress, total))
                        .setActions(worker.notificationAction)
                        .build()
                    worker.updateNotification(notification)
                }
                val streamId = item.streamId
                // Exclusion works as in the live branch: a null streamId is never excluded.
                val channel = if (streamId == null || !excludedIds.contains(streamId.toString())) {
                        val playlistUrl = vodPlaylist.url
                        val groupName = item.categoryId?.let { vodCategoryNames[it.toInt()] }?.takeIf { !it.isBlank() } ?: "Uncategorized"
                        val sortOrder = item.categoryId?.let { vodCategoryOrders[it.toInt()] } ?: 999999
                        val name = item.name
                        val streamIdNum = streamId
                        // A VOD entry whose streamType equals "live" in any letter case is treated
                        // as live. It uses the live path segment and type LIVE, and gets no epgId,
                        // rating or year.
                        val isLive = item.streamType?.equals("live", ignoreCase = true) == true
                        val category = if (isLive) "live" else "movie"
                        // This local extension shadows the constructor's. A missing or blank
                        // container extension becomes "ts", while "mkv" with id 42 gives
                        // baseUrl/movie/username/password/42.mkv.
                        val extension = item.containerExtension ?: ""
                        val finalExtension = if (extension.isNullOrBlank()) "ts" else extension
                        val streamUrl = "$baseUrl/$category/$username/$password/$streamIdNum.$finalExtension"
                        val nameStr = name ?: ""
                        val cleanName = TitleCleaner.cleanTitle(nameStr)
                        // Logs only when cleaning actually changed the title.
                        if (cleanName != null && cleanName != nameStr) {
                            Log.d("TitleCleaner", "XTREAM VOD CLEAN: '$nameStr' -> '$cleanName'")
                        }
                        // rating5based is doubled onto a ten-point scale and takes priority, so
                        // 3.5 becomes 7.0. Only when it is null is the rating string parsed, and
                        // an unparseable string gives null.
                        val rating = item.rating5based?.times(2.0f) ?: item.rating?.toFloatOrNull()
                        val logo = item.streamIcon
                        // Non-live VOD rows carry their stream id as text in epgId.
                        val epgId = if (isLive || streamIdNum == null) null else streamIdNum.toString()
                        val type = if (isLive) "LIVE" else "MOVIE"
                        val searchName = nameStr.lowercase().trim()
                        val finalRating = if (isLive) null else rating
                        // A numeric year field wins. Otherwise the year is parsed out of the raw
                        // name, which may itself be null.
                        val year = if (isLive) null else (item.year?.toIntOrNull() ?: YearParser.extractYear(name))
                        val isPlaceholder = ContentUtils.isPlaceholderName(nameStr)
                        Channel(streamUrl = streamUrl, groupName = groupName, name = nameStr, logo = logo, playlistUrl = playlistUrl, epgId = epgId, type = type, cacheKey = null, searchName = searchName, rating = finalRating, year = year, backdropUrl = null, sortOrder = sortOrder, isPlaceholder = isPlaceholder, cleanName = cleanName)
                        } else {
                        null
                    } ?: return
                downstream.emit(channel)
            }
            is XtreamSerial -> {
                if (contentType.element != "serial") {
                    contentType.element = "serial"
                    groupName.element = "Shows"
                    groupIndex.element = groupNames.indexOf("Shows") + 1
                    val total = totalCount.element
                    td.y_2.k0(jobCache)
                    // Record the progress and refresh the worker's progress notification
                    progressHolder.progress.element = total
                    val worker = progressHolder.worker
                    val notification = worker.createNotificationBuilder()
                        .setContentText(worker.context.getString(R.string.data_worker_subscription_content_channel_progress, total))
                        .setActions(worker.notificationAction)
                        .build()
                    worker.updateNotification(notification)
                }
                val seriesId = item.seriesId
                // Series exclusion checks seriesId instead of streamId, and a null seriesId is
                // never excluded.
                val channel = if (seriesId == null || !excludedIds.contains(seriesId.toString())) {
                        val playlistUrl = seriesPlaylist.url
                        val groupName = item.categoryId?.let { seriesCategoryNames[it.toInt()] }?.takeIf { !it.isBlank() } ?: "Uncategorized"
                        val sortOrder = item.categoryId?.let { seriesCategoryOrders[it.toInt()] } ?: 999999
                        // Without a seriesId the URL ends in 0, unlike the live and VOD branches,
                        // which interpolate "null".
                        val streamUrl = if (seriesId != null) "$baseUrl/series/$username/$password/$seriesId" else "$baseUrl/series/$username/$password/0"
                        val name = item.name ?: ""
                        val cleanName = TitleCleaner.cleanTitle(name)
                        // epgId and cacheKey both come from seriesId. For example, 17 gives epgId
                        // "17" and cacheKey "xtream_17", and both are null when the id is absent.
                        val epgId = seriesId?.toString()
                        val rating = item.rating5based?.times(2.0f) ?: item.rating?.toFloatOrNull()
                        val logo = item.cover
                        val cacheKey = if (seriesId != null) "xtream_$seriesId" else null
                        val searchName = name.lowercase().trim()
                        // Series take their year only from releaseDate and have no separate year
                        // field to prefer.
                        val year = YearParser.extractYear(item.releaseDate)
                        val backdropUrl = item.backdropPath
                        val isPlaceholder = ContentUtils.isPlaceholderName(name)
                        // Series rows use the cover as their logo and also carry a backdrop URL.
                        // The live rows above set neither rating nor year.
                        Channel(streamUrl = streamUrl, groupName = groupName, name = name, logo = logo, playlistUrl = playlistUrl, epgId = epgId, type = "SERIES", cacheKey = cacheKey, searchName = searchName, rating = rating, year = year, backdropUrl = backdropUrl, sortOrder = sortOrder, isPlaceholder = isPlaceholder, cleanName = cleanName)
                        } else {
                        null
                    } ?: return
                downstream.emit(channel)
            }
        }
    }
}
