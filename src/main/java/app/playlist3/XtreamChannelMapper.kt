/*
 * Maps each live, VOD or series item from an Xtream source to a Channel and forwards it to the
 * downstream collector. Items are filtered and mapped one at a time. Whenever the kind of item
 * differs from the last one seen, emit first writes the new kind, group title and group index into
 * the shared Ref holders, then reports progress to the worker and posts a notification. Items
 * whose ID is in hiddenIds are then dropped. Each remaining item gets a category name and sort
 * order from the matching pair of category maps, a stream or series link built from the base URL
 * and credentials, and derived title fields.
 */
package app.playlist3

import android.util.Log
import app.errors.StreamUtils
import app.errors.TitleCleaner
import app.support.parseYear
import app.worker.SubscriptionProgressCallback
import app.xtream.XtreamItem
import app.xtream.XtreamLive
import app.xtream.XtreamSerial
import app.xtream.XtreamVod
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.ConcurrentHashMap

/**
 * Transforms XtreamItems to Channels with category grouping and sort order, reports sync
 * progress whenever the content type changes, then emits the mapped Channels downstream.
 */
class XtreamChannelMapper(
    private val downstream: FlowCollector<Channel>,
    private val contentType: Ref.ObjectRef<String>,
    private val groupTitle: Ref.ObjectRef<String>,
    private val groupIndex: Ref.IntRef,
    private val groupNames: List<String>,
    private val workerHolder: SubscriptionProgressCallback,
    private val progressCounter: Ref.IntRef,
    private val cache: ConcurrentHashMap<Any, Any>,
    playlistId: Int,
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
) : FlowCollector<XtreamItem> {

    /**
     * Returns early without emitting for hidden items, so the downstream collector can receive
     * fewer channels than there are upstream items.
     */
    override suspend fun emit(value: XtreamItem) {
        // Each branch repeats the same steps: update the content type, check the hidden list,
        // resolve the category, then build and emit the Channel.
        when (value) {
            is XtreamLive -> {
                    // The kind-change check comes before the hidden-list check, so a hidden item
                    // can still trigger the progress update and notification.
                    if (contentType.element != "live") {
                        contentType.element = "live"
                        groupTitle.element = "Live Channels"
                        // indexOf returns -1 when the name is missing, which gives 0 here. If
                        // "Live Channels" is the first entry, the index is 1.
                        groupIndex.element = groupNames.indexOf("Live Channels") + 1
                        // Reports the counter as it currently stands. Nothing in this class
                        // increments progressCounter.
                        val progress = progressCounter.element
                        val worker = workerHolder.worker
                        // Stores the same value in the worker's progress holder so later reporting
                        // continues from it.
                        workerHolder.progressRef.element = progress
                        SubscriptionWorker.updateProgress(worker, progress)
                        // The notification shows the progress text together with the worker's stop
                        // action.
                        val notification = worker.createNotificationBuilder()
                            .setContentText(
                                worker.context.getString(
                                    R.string.data_worker_subscription_content_channel_progress,
                                    progress
                                )
                            )
                            .setActions(worker.stopAction.value)
                            .build()
                        SubscriptionWorker.postNotification(worker, notification)
                    }
                    
                    // Check hidden list
                    val streamId = value.streamId
                    // Hidden IDs are strings, so the numeric stream ID is compared in its toString
                    // form.
                    if (streamId != null && hiddenIds.contains(streamId.toString())) {
                        return
                    }
                    
                    val categoryId = value.categoryId
                    val rawCatName = if (categoryId != null) liveCategoryNames[categoryId] else null
                    // Both a missing name and a blank name fall back to "Uncategorized".
                    val categoryName = if (rawCatName != null && !rawCatName.isBlank()) rawCatName else "Uncategorized"
                    // A missing category ID, or one with no order entry, gets 999999, which places
                    // it after every category that has an order.
                    val sortOrder = if (categoryId != null) liveCategoryOrders[categoryId] ?: 999999 else 999999

                    // playlistUrl receives the live playlist's URL string, not the Int playlistId
                    // passed to this class.
                    val url = "${livePlaylist.url}"
                    // The stream link has the form
                    // baseUrl/live/username/password/streamId.streamExtension. titleNorm is the
                    // lowercased, trimmed name and is used for matching.
                    var channel = Channel(
                        url = "$baseUrl/live/$username/$password/${streamId}.$streamExtension",
                        category = categoryName,
                        title = value.name ?: "",
                        cover = value.streamIcon,
                        playlistUrl = url,
                        relationId = value.epgChannelId,
                        contentType = "LIVE",
                        titleNorm = (value.name ?: "").lowercase().trim(),
                        isSeparator = StreamUtils.isPlaceholder(value.name ?: ""),
                        cleanTitle = TitleCleaner.cleanTitle(value.name ?: ""),
                        categoryOrder = sortOrder,
                        // Archive days only when the stream has an archive, capped at 30
                        catchupDays = if (value.tvArchive == 1) {
                            // For example, tvArchive 1 with a duration of 45 gives 30, a duration
                            // of 7 gives 7, and a null or zero duration gives 0.
                            val archiveDays = value.tvArchiveDuration ?: 0
                            if (archiveDays > 0) minOf(archiveDays, 30) else 0
                        } else 0
                    )
                    
                    // Reclassify Live Streams from provider categories
                    if (seriesKeywords.contains(categoryName.lowercase())) {
                        // The category name is lowercased before the lookup, so only keyword
                        // entries stored in lowercase can match. The series keywords are checked
                        // before the movie keywords.
                        channel = channel.copy(contentType = "SERIES")
                    } else if (movieKeywords.contains(categoryName.lowercase())) {
                        channel = channel.copy(contentType = "MOVIE")
                    }
                    
                    // Channels from this branch keep the live playlist's URL even after being
                    // reclassified as SERIES or MOVIE.
                    downstream.emit(channel)
            }
            is XtreamVod -> {
                    // The VOD branch uses "Movies" as the group, and its progress steps are the
                    // same as in the live branch.
                    if (contentType.element != "vod") {
                        contentType.element = "vod"
                        groupTitle.element = "Movies"
                        groupIndex.element = groupNames.indexOf("Movies") + 1
                        val progress = progressCounter.element
                        val worker = workerHolder.worker
                        workerHolder.progressRef.element = progress
                        SubscriptionWorker.updateProgress(worker, progress)
                        val notification = worker.createNotificationBuilder()
                            .setContentText(
                                worker.context.getString(
                                    R.string.data_worker_subscription_content_channel_progress,
                                    progress
                                )
                            )
                            .setActions(worker.stopAction.value)
                            .build()
                        SubscriptionWorker.postNotification(worker, notification)
                    }

                    // Check hidden list
                    val streamId = value.streamId
                    // A hidden VOD item is dropped before any link or title work is done.
                    if (streamId != null && hiddenIds.contains(streamId.toString())) {
                        return
                    }

                    // Resolve category name and sort order
                    val categoryId = value.categoryId
                    val rawCatName = if (categoryId != null) vodCategoryNames[categoryId] else null
                    val categoryName = if (rawCatName != null && !rawCatName.isBlank()) rawCatName else "Uncategorized"
                    // Uses the VOD category maps, with the same "Uncategorized" and 999999
                    // fallbacks as the live branch.
                    val sortOrder = if (categoryId != null) vodCategoryOrders[categoryId] ?: 999999 else 999999

                    // Playlist the channel belongs to
                    val url = "${vodPlaylist.url}"

                    // Stream type decides the URL path and the channel type (MOVIE or LIVE)
                    val titleStr = value.name ?: ""
                    // This value is the stream ID. It is used both as the file name in the link
                    // and as the relationId.
                    val extension = value.streamId
                    // The streamType comparison ignores case, so "Live" and "LIVE" both count as
                    // live. A null streamType counts as a movie.
                    val isLive = value.streamType?.equals("live", ignoreCase = true) == true
                    val typeStr = if (isLive) "live" else "movie"
                    // A null or blank container extension falls back to "ts".
                    val formatStr = if (value.containerExtension.isNullOrBlank()) "ts" else value.containerExtension

                    // For example, streamType "Live", stream ID 12 and a blank extension give
                    // baseUrl/live/username/password/12.ts.
                    val linkUrl = "$baseUrl/$typeStr/$username/$password/$extension.$formatStr"
                    
                    val originalTitle = titleStr
                    val renderedTitle = TitleCleaner.cleanTitle(originalTitle)
                    // Logs only when cleaning actually changed the title.
                    if (renderedTitle != null && renderedTitle != originalTitle) {
                         Log.d("TitleCleaner", "XTREAM VOD CLEAN: '$originalTitle' -> '$renderedTitle'")
                    }
                    
                    // For a movie, the rating is rating5based times two (4.5 becomes 9.0) when
                    // that field is present, and otherwise the parsed rating string. The year
                    // comes from the year field, or from parseYear on the name. The TMDB ID
                    // prefers tmdbId over tmdb, trims it, and keeps it only if it is positive: "
                    // 603 " gives 603, while "0" gives null. Live streams get null for the rating,
                    // year, relationId and TMDB ID.
                    val channel = Channel(
                        url = linkUrl,
                        category = categoryName,
                        title = titleStr,
                        cover = value.streamIcon,
                        playlistUrl = url,
                        relationId = if (isLive || extension == null) null else extension.toString(),
                        contentType = if (isLive) "LIVE" else "MOVIE",
                        titleNorm = (titleStr).lowercase().trim(),
                        xtreamRating = if (isLive) null else (value.rating5based?.times(2) ?: value.rating?.toFloatOrNull()),
                        xtreamYear = if (isLive) null else (value.year?.toIntOrNull() ?: parseYear(value.name)),

                        isSeparator = StreamUtils.isPlaceholder(titleStr),
                        cleanTitle = renderedTitle,
                        providerTmdbId = if (isLive) null else (value.tmdbId ?: value.tmdb)?.trim()?.toIntOrNull()?.takeIf { it > 0 },
                        categoryOrder = sortOrder
                    )
                    // The channel's playlistUrl is the VOD playlist URL, whether it was typed as
                    // LIVE or MOVIE.
                    downstream.emit(channel)
            }
            is XtreamSerial -> {
                    // The series branch uses "Shows" as the group title and index.
                    if (contentType.element != "serial") {
                        contentType.element = "serial"
                        groupTitle.element = "Shows"
                        groupIndex.element = groupNames.indexOf("Shows") + 1
                        val progress = progressCounter.element
                        val worker = workerHolder.worker
                        workerHolder.progressRef.element = progress
                        SubscriptionWorker.updateProgress(worker, progress)
                        val notification = worker.createNotificationBuilder()
                            .setContentText(
                                worker.context.getString(
                                    R.string.data_worker_subscription_content_channel_progress,
                                    progress
                                )
                            )
                            .setActions(worker.stopAction.value)
                            .build()
                        SubscriptionWorker.postNotification(worker, notification)
                    }

                    // Check hidden list
                    val seriesId = value.seriesId
                    // For series, the hidden list is checked against the series ID.
                    if (seriesId != null && hiddenIds.contains(seriesId.toString())) {
                        return
                    }

                    val categoryId = value.categoryId
                    val rawCatName = if (categoryId != null) seriesCategoryNames[categoryId] else null
                    val categoryName = if (rawCatName != null && !rawCatName.isBlank()) rawCatName else "Uncategorized"
                    // Uses the series category maps, with the same fallbacks as the other
                    // branches.
                    val sortOrder = if (categoryId != null) seriesCategoryOrders[categoryId] ?: 999999 else 999999
                    // playlistUrl gets the series playlist URL. A missing seriesId makes the link
                    // end in /0.
                    val url = "${seriesPlaylist.url}"
                    
                    // Construct link to the series
                    val linkUrl = if (seriesId != null) {
                        "$baseUrl/series/$username/$password/${seriesId}"
                    } else {
                        "$baseUrl/series/$username/$password/0"
                    }
                    
                    // The title is not logged in this branch, unlike the VOD branch.
                    val originalTitle = value.name ?: ""

                    val renderedTitle = TitleCleaner.cleanTitle(originalTitle)

                    // The series key "xtream_<seriesId>" is null when the ID is missing. The year
                    // is parsed from releaseDate, the cover and backdrop come straight from the
                    // item, and the rating and TMDB ID follow the same rules as for movies.
                    val channel = Channel(
                        url = linkUrl,
                        category = categoryName,
                        title = value.name ?: "",
                        cover = value.cover,
                        playlistUrl = url,
                        relationId = seriesId?.toString(),
                        contentType = "SERIES",
                        seriesKey = if (seriesId != null) "xtream_$seriesId" else null,
                        titleNorm = (value.name ?: "").lowercase().trim(),
                        xtreamRating = value.rating5based?.times(2) ?: value.rating?.toFloatOrNull(),
                        xtreamYear = parseYear(value.releaseDate),
                        xtreamBackdrop = value.backdropPath,

                        isSeparator = StreamUtils.isPlaceholder(value.name ?: ""),
                        cleanTitle = renderedTitle,
                        providerTmdbId = (value.tmdbId ?: value.tmdb)?.trim()?.toIntOrNull()?.takeIf { it > 0 },
                        categoryOrder = sortOrder
                    )
                    // Every emitted series channel has the content type SERIES.
                    downstream.emit(channel)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
