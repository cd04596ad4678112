/*
 * Implements a single Function1 whose invoke switches on caseId to run one of twenty-nine numbered
 * callbacks or a fallback. Each callback treats the captured arg as its context and the invocation
 * argument o as its input. The callbacks cover SQL work (binding arguments, reading playlist rows,
 * building an open helper), a subscription worker's completion notifications, stream-category
 * filtering, offset packing, view-model updates and forwarding to library helpers. The dispatcher
 * keeps no state of its own beyond the two constructor values, so what a call does depends only on
 * caseId, arg and o.
 */
package app.diskcache

import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.view.TextureView

import androidx.lifecycle.r0_2
import androidx.room.b_2
import androidx.room.d0_2
import androidx.room.o0
import androidx.room.y0_2

import app.callbacks.IndexCallback
import app.channel.BrowseViewModel
import app.channels4.ChannelListViewModel
import app.core.ChannelResource
import app.coroutines.ActiveCheck
import app.coroutines.JobHandle
import app.coroutines2.CoroutineErrors
import app.descriptors.DescriptorBuilder
import app.descriptors.DescriptorKind
import app.descriptors.ElementDescriptor
import app.geometry.FloatPoint
import app.layout.LayoutDensity
import app.layout.PackedOffset
import app.media.util.MediaHelpers
import app.media2.PlaylistSourceBase
import app.media2.StreamCategory
import app.paywall.StatementColumns
import app.playback.FlushException
import app.playback.IntPairCallable
import app.playback.PlaybackItem
import app.ranges.IndexRange
import app.sections.DeleteSectionBlock
import app.serialization.PolymorphicSerializerImpl
import app.serializers.TextSerializer
import app.seriesdetail.ChannelRatingLoader
import app.seriesdetail.SeriesDetailViewModel
import app.sqlite.SqlDatabase
import app.sqlite.SqlStatement
import app.sqlitedriver.DatabaseConnection
import app.text.StringUtils
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.R

import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.MimesKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.network.sockets.SocketBase
import io.ktor.server.application.ApplicationEnvironment
import io.ktor.server.engine.CommandLineConfig
import io.ktor.server.netty.EngineMain
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.netty.http2.HttpFrameAdapterKt
import io.ktor.server.websocket.WebSockets
import io.ktor.util.cio.FileChannelsKt
import io.ktor.websocket.PingPongKt
import io.netty.buffer.ByteBuf

import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

import readonlycollections.BaseCollection
import readonlycollections.CollectionOps

// Shared holder for many small lambdas: caseId selects the body, arg is the captured value.
class ActionDispatcher(val arg: Any?, val caseId: Int) : Function1<Any?, Any?> {
    /**
     * Selects case 11, the playback-item mapping, with the callable as the captured value; the
     * exception argument is not kept.
     */
    constructor(callable: IntPairCallable, flushException: FlushException) : this(callable, 11)

    /**
     * Each case first casts arg and o to the types it needs, so pairing a caseId with the wrong
     * kinds of values fails with ClassCastException, in most cases before any side effect.
     */
    override fun invoke(o: Any?): Any? {
        // Any caseId outside 0 to 28 takes the last branch, which renders one element of a
        // collection's string form: the collection itself becomes (this Collection), so a
        // collection that contains itself does not recurse forever, and a null element becomes
        // null through Kotlin's Any?.toString.
        when (caseId) {
            0 -> {
                // Reacts to an I/O failure by flagging the store; the exception is only
                // type-checked, and the result is Unit.
                val store = arg as LruDiskStore
                o as IOException
                store.hasIoErrors = true
                return Unit
            }
            1 -> {
                // Runs the captured callable and returns its result; the database argument is only
                // type-checked, so the callable must already hold everything it needs.
                val callable = arg as Callable<*>
                o as SqlDatabase
                return callable.call()
            }
            2 -> {
                // Saves the given connection into the target's g field.
                val target = arg as d0_2
                val connection = o as DatabaseConnection
                target.g = connection
                return Unit
            }
            3 -> {
                // Builds the open helper from the supplied configuration and returns it.
                val database = arg as o0
                val config = o as b_2
                return database.createOpenHelper(config)
            }
            4 -> {
                // Binds each position from 1 through query.r, since statement parameters are
                // numbered from 1. The code stored for a position picks the call: 1 null, 2 long,
                // 3 double, 4 text, 5 blob; any other code leaves the position unbound. For codes
                // 2 at position 1 and 4 at position 2, position 1 is bound from the long array and
                // position 2 from the text array.
                val query = arg as y0_2
                val statement = o as SqlStatement
                val argCount = query.r
                for (i in 1..argCount) {
                    when (query.q[i]) {
                        1 -> statement.bindNull(i)
                        2 -> statement.bindLong(i, query.i[i])
                        3 -> statement.bindDouble(i, query.n[i])
                        4 -> {
                            val text = query.o[i]
                            // A missing text or blob value is reported through
                            // CoroutineErrors.fail; if that call returns, null is returned and
                            // later positions stay unbound.
                            if (text == null) {
                                CoroutineErrors.fail("Required value was null.")
                                return null
                            }
                            statement.bindText(i, text)
                        }
                        5 -> {
                            val blob = query.p[i]
                            if (blob == null) {
                                CoroutineErrors.fail("Required value was null.")
                                return null
                            }
                            statement.bindBlob(i, blob)
                        }
                    }
                }
                return Unit
            }
            5 -> {
                // Loads every playlist row whose source equals the source's label and whose
                // is_deleted is 0, mapping each row to a Playlist; no match yields an empty list.
                val source = arg as PlaylistSourceBase
                val database = o as SqlDatabase
                val statement = database.prepare("SELECT * FROM playlists WHERE source = ? AND is_deleted = 0")
                try {
                    statement.bindText(1, source.label)
                    // Column positions are resolved by name once, before stepping, so the per-row
                    // reads do not depend on the column order of SELECT *.
                    val titleIndex = StatementColumns.indexOf(statement, "title")
                    val urlIndex = StatementColumns.indexOf(statement, "url")
                    val pinnedGroupsIndex = StatementColumns.indexOf(statement, "pinned_groups")
                    val hiddenGroupsIndex = StatementColumns.indexOf(statement, "hidden_groups")
                    val adultCategoriesIndex = StatementColumns.indexOf(statement, "adult_categories")
                    val sourceIndex = StatementColumns.indexOf(statement, "source")
                    val userAgentIndex = StatementColumns.indexOf(statement, "user_agent")
                    val epgUrlsIndex = StatementColumns.indexOf(statement, "epg_urls")
                    val autoRefreshProgrammesIndex = StatementColumns.indexOf(statement, "auto_refresh_programmes")
                    val isDeletedIndex = StatementColumns.indexOf(statement, "is_deleted")
                    val autoRefreshIntervalIndex = StatementColumns.indexOf(statement, "auto_refresh_interval")
                    val lastRefreshedIndex = StatementColumns.indexOf(statement, "last_refreshed")
                    val cachedChannelCountIndex = StatementColumns.indexOf(statement, "cached_channel_count")
                    val cachedMovieCountIndex = StatementColumns.indexOf(statement, "cached_movie_count")
                    val cachedSeriesCountIndex = StatementColumns.indexOf(statement, "cached_series_count")
                    val prevChannelCountIndex = StatementColumns.indexOf(statement, "prev_channel_count")
                    val prevMovieCountIndex = StatementColumns.indexOf(statement, "prev_movie_count")
                    val prevSeriesCountIndex = StatementColumns.indexOf(statement, "prev_series_count")
                    val statsUpdatedAtIndex = StatementColumns.indexOf(statement, "stats_updated_at")
                    val displayNameIndex = StatementColumns.indexOf(statement, "display_name")
                    val list = ArrayList<Playlist>()
                    while (statement.step()) {
                        val title = statement.getText(titleIndex)
                        val url = statement.getText(urlIndex)
                        val pinnedGroups = MediaHelpers.parseStringList(statement.getText(pinnedGroupsIndex))
                        val hiddenGroups = MediaHelpers.parseStringList(statement.getText(hiddenGroupsIndex))
                        val adultCategories = MediaHelpers.parseStringList(statement.getText(adultCategoriesIndex))
                        val provider = MediaHelpers.providerFromName(statement.getText(sourceIndex))
                        // Only user_agent and display_name are checked for SQL NULL and may become
                        // null; the other text columns are read directly.
                        val userAgent: String? = if (statement.isNull(userAgentIndex)) null else statement.getText(userAgentIndex)
                        val epgUrls = MediaHelpers.parseStringList(statement.getText(epgUrlsIndex))
                        // Integer flags count as true for any nonzero value, so 2 gives true and 0
                        // gives false.
                        val autoRefreshProgrammes = statement.getLong(autoRefreshProgrammesIndex).toInt() != 0
                        val isDeleted = statement.getLong(isDeletedIndex).toInt() != 0
                        val autoRefreshInterval = statement.getText(autoRefreshIntervalIndex)
                        val lastRefreshed = statement.getLong(lastRefreshedIndex)
                        // Counts are narrowed from Long to Int with toInt, which keeps only the
                        // low 32 bits of larger values.
                        val cachedChannelCount = statement.getLong(cachedChannelCountIndex).toInt()
                        val cachedMovieCount = statement.getLong(cachedMovieCountIndex).toInt()
                        val cachedSeriesCount = statement.getLong(cachedSeriesCountIndex).toInt()
                        val prevChannelCount = statement.getLong(prevChannelCountIndex).toInt()
                        val prevMovieCount = statement.getLong(prevMovieCountIndex).toInt()
                        val prevSeriesCount = statement.getLong(prevSeriesCountIndex).toInt()
                        val statsUpdatedAt = statement.getLong(statsUpdatedAtIndex)
                        val displayName: String? = if (statement.isNull(displayNameIndex)) null else statement.getText(displayNameIndex)
                        list.add(Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, provider, userAgent, epgUrls,
                            autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount,
                            cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount,
                            statsUpdatedAt, displayName))
                    }
                    return list
                } finally {
                    // Closing in finally releases the statement even when mapping a row throws.
                    statement.close()
                }
            }
            6 -> {
                val known = arg as HashSet<Any>
                // Acts as a filter predicate that is true only for a non-blank category whose
                // (category, contentType) pair is not yet in the captured set. With the set
                // holding (News, LIVE), a News LIVE entry gives false, a Sports LIVE entry gives
                // true, and a blank category gives false. The set is read but never updated here.
                val streamCategory = o as StreamCategory
                val category = streamCategory.category
                if (!StringUtils.isBlank(category)) {
                    val contentType = streamCategory.contentType
                    return !known.contains(Pair(category, contentType))
                } else {
                    return false
                }
            }
            7 -> {
                // Completion handler for the worker: a null throwable does nothing, cancellation
                // removes the worker's notification, and any other error posts a failure
                // notification.
                val worker = arg as SubscriptionWorker
                val e = o as Throwable?
                if (e != null) {
                    if (e is CancellationException) {
                        worker.notificationManager.cancel(worker.notificationId())
                    } else {
                        // The name shown falls back from displayName to sourceName and then to the
                        // literal Unknown.
                        var name = worker.displayName
                        if (name == null) {
                            name = worker.sourceName
                            if (name == null) {
                                name = "Unknown"
                            }
                        }
                        // The text comes from a string resource formatted with that name, and the
                        // worker's failure action is attached.
                        val builder = worker.createNotificationBuilder().setContentText(
                            worker.appContext.getString(R.string.data_worker_subscription_content_import_failed, name))
                            .setActions(worker.failureAction.value as Notification.Action)
                            .setColor(-65536)
                        SubscriptionWorker.postNotification(worker, builder)
                    }
                }
                return Unit
            }
            8 -> {
                // Ignores the context and returns the captured view.
                val view = arg as TextureView
                o as Context
                return view
            }
            9 -> {
                val point = arg as FloatPoint
                o as LayoutDensity
                // Packs the truncated x and y into one long: x in the high 32 bits, y in the low 32 bits.
                val packed = (point.x.toInt().toLong() shl 32) or (point.y.toInt().toLong() and 0xFFFFFFFFL)
                // For example, x 3.7 and y -2.0 truncate to 3 and -2. Masking y stops its sign
                // extension from overwriting x, which gives 0x00000003FFFFFFFE.
                return PackedOffset(packed)
            }
            10 -> {
                // Returns true when the key is absent. A null c counts as having no keys;
                // otherwise the Bundle's containsKey decides.
                val bundleRef = arg as kotlin.jvm.internal.e0_2
                val key = o as String
                val bundle = bundleRef.c
                return bundle == null || !(bundle as Bundle).containsKey(key)
            }
            11 -> {
                // Maps the item's data through the callable. Null data or a null mapping result
                // yields null. A result equal to the original data by equals returns the same
                // item; any other result makes the factory build a new item that carries a fresh
                // snapshot of the item's state.
                val callable = arg as IntPairCallable
                val item = o as PlaybackItem
                val state = item.state
                val data = item.data
                if (data != null) {
                    state.snapshot()
                    val mapped = callable.map(data)
                    if (mapped != null) {
                        return if (mapped == data) item else callable.factory().create(mapped, mapped.withState(state.snapshot()))
                    }
                }
                return null
            }
            // Cases 12 through 21 each cast arg and o to the listed types, pass them to a static
            // helper and return its result unchanged.
            12 -> return CodecsKt.b(arg as StringBuilder, o as Byte?)
            13 -> return MimesKt.a(arg as ContentType, o as String?)
            14 -> return CIOHeaders.a(arg as CIOHeaders, o as Int?)
            15 -> return MultipartEvent.MultipartPart.a(arg as MultipartEvent.MultipartPart, o as Throwable?)
            16 -> return SocketBase.l(arg as SocketBase, o as Throwable?)
            17 -> return EngineMain.a(arg as CommandLineConfig, o as NettyApplicationEngine.Configuration)
            18 -> return HttpFrameAdapterKt.a(arg as ByteBuf, o as ByteBuffer)
            19 -> return WebSockets.Plugin.a(arg as WebSockets, o as ApplicationEnvironment)
            20 -> return FileChannelsKt.a(arg as ChannelResource, o as Throwable?)
            21 -> return PingPongKt.a(arg as JobHandle, o as Throwable?)
            // Stores the nullable Int as currentPage; case 24 does the same for selectedIndex.
            22 -> {
                (arg as BrowseViewModel).currentPage = o as Int?
                return Unit
            }
            23 -> {
                // Combines the incoming list with the block's elements through CollectionOps and
                // returns the converted result.
                val block = arg as DeleteSectionBlock
                val list = o as List<*>
                return CollectionOps.toResult(CollectionOps.toCollection(CollectionOps.combine(list, block.elements)))
            }
            24 -> {
                (arg as ChannelListViewModel).selectedIndex = o as Int?
                return Unit
            }
            25 -> {
                // Adds two elements to the descriptor in order: type, using the text serializer's
                // descriptor, then value, a descriptor with no child elements that is named after
                // the base class. A base class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>, and a class without a simple name
                // gives Polymorphic<null>.
                val serializer = arg as PolymorphicSerializerImpl
                val builder = o as DescriptorBuilder
                builder.addElement(TextSerializer.descriptor, "type")
                val name = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">"
                builder.addElement(ChannelUtils.buildDescriptor(name, DescriptorKind.instance, emptyArray<ElementDescriptor>()), "value")
                return Unit
            }
            // Forwards the nullable index to the callback and returns whatever it returns.
            26 -> return (arg as IndexCallback).onIndex(o as Int?)
            27 -> {
                // Returns the part of the text covered by the given range.
                val text = arg as CharSequence
                val range = o as IndexRange
                return StringUtils.slice(text, range)
            }
            28 -> {
                // Starts a ChannelRatingLoader for the given index through ActiveCheck.launch and
                // returns Unit without waiting for it.
                val viewModel = arg as SeriesDetailViewModel
                val index = o as Int
                ActiveCheck.launch(r0_2.h(viewModel), null, null, ChannelRatingLoader(viewModel, index, null, 2), 3)
                return Unit
            }
            else -> return if (o === (arg as BaseCollection<*>)) "(this Collection)" else o.toString()
        }
    }
}
