/*
 * Routes every value emitted by a flow to one of many unrelated handlers, picked by the integer
 * kind fixed at construction. Each branch casts both the target and the emitted value to the types
 * that branch expects, so a mismatched pairing fails with a ClassCastException at the first
 * emission. Most branches merge maps into a state flow, update UI or notification state, or
 * forward the value to a channel or shared flow. Any kind above 18 captures the first value into a
 * reference holder and aborts the collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import android.os.Build
import android.view.View
import androidx.media3.common.Player
import app.ui.lambdas.d0_2
import cache.MetadataCache
import cg.c0_2
import channels.ChannelListViewModel
import com.google.android.gms.internal.cast.w6_2
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import details.MetadataStore
import app.channel2.NextEpisodeViewModel
import k0.k_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import n5.e0_2
import n5.g_2
import n5.v1_2
import o5.b_2
import thumbnail.PlayPauseController
import thumbnail.PlaybackSeekController
import thumbnail.SeekState
import playlists.PlaylistSourceType
import refresh.PlaylistRefreshTask
import repository.PlaylistRepositoryImpl
import settings.SettingKey
import settings.readBooleanSetting
import sync.enqueueEpgSync
import app.async.TmdbMetadata
import ui.setter
import v5.d_2
import w0.z0_2
import java.util.concurrent.CancellationException

/** Flow collector whose behaviour is chosen by [kind]; [target] is the object each branch acts on. */
class EmitDispatcher(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /** Forwards every emitted value to [channel]. */
    constructor(channel: SendChannel<*>) : this(channel, 9)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // New metadata is converted and then added to the existing results, so entries
                // under an existing key are replaced and other keys are kept.
                val raw =
                    value as Map<Any?, TmdbMetadata>
                // A rating of zero or below becomes null, so an unrated title shows no score
                // instead of 0.
                val converted =
                    raw.mapValues { (_, tmdb) ->
                        SearchMetadata(
                            posterUrl =
                                extractPosterPath(tmdb.posterUrl),
                            rating = tmdb.rating.takeIf { it > 0f },
                            year = tmdb.year,
                        )
                    }
                val results =
                    (target as SearchViewModel)._results as MutableStateFlow<Map<Any?, SearchMetadata>>
                results.value = results.value + converted
            }
            1 -> {
                // The emitted number is truncated to an Int and formatted into the progress text
                // of a rebuilt notification.
                val progress = (value as Number).toInt()
                val worker = target as SubscriptionWorker
                val notification =
                    worker.createNotificationBuilder()
                        .setContentText(
                            worker.applicationContext.getString(
                                R.string.data_worker_subscription_content_programme_progress,
                                progress,
                            ),
                        )
                        .setActions(worker.cancelAction)
                        .build()
                SubscriptionWorker.updateNotification(worker, notification)
            }
            2 -> {
                val player = value as Player?
                val activity = target as MainActivity
                // The window flag is added while a player is present and cleared once the value
                // becomes null.
                if (player != null) {
                    activity.window.addFlags(128)
                } else {
                    activity.window.clearFlags(128)
                }
            }
            3 -> {
                val incoming = value as Map<Int, TmdbMetadata>
                val entries = (target as MetadataCache).entries
                // Incoming keys replace existing ones; a key already present keeps its earlier
                // position in the map's order.
                var merged = entries.value + incoming
                // Keep only the 500 most recently added entries.
                if (merged.size > 500) {
                    // For example, 520 merged entries drop the first 20 in map order.
                    merged = merged.entries.toList().takeLast(500).associate { it.key to it.value }
                }
                entries.value = merged
            }
            4 -> {
                // Like kind 5, incoming entries override existing ones under the same key.
                val metadata =
                    (target as ChannelListViewModel).metadata as MutableStateFlow<Map<Any?, Any?>>
                metadata.value = metadata.value + (value as Map<Any?, Any?>)
            }
            5 -> {
                val metadata =
                    (target as MetadataStore).metadata as MutableStateFlow<Map<Any?, Any?>>
                metadata.value = metadata.value + (value as Map<Any?, Any?>)
            }
            6 -> {
                val manager = target as k_2
                // Below API level 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    manager.G().startStylusHandwriting(manager.f as View)
                }
            }
            7 -> refreshPlaylists(value as List<*>)
            8 -> emitIndexed(value as IndexedValue<Any?>)
            // The send suspends until the channel accepts the value, so a slow receiver slows the
            // upstream flow.
            9 -> (target as SendChannel<Any?>).send(value)
            10 -> sendEvent(value as e0_2)
            // trySend never suspends and its result is ignored, so a value is lost when the
            // channel cannot take it.
            11 -> {
                (target as kotlinx.coroutines.channels.Channel<Unit>).trySend(value as Unit)
            }
            12 -> {
                (target as b_2).d.value = value as g_2
            }
            13 -> {
                val (index, offset) = value as Pair<Int, Int>
                (target as d0_2).k(index, offset)
            }
            14 -> setter(target as z0_2, value as String)
            15 -> {
                val controller = target as PlaybackSeekController
                // Reset runs before the state is set to NONE, so the controller is cleared before
                // it reports no seek.
                controller.reset()
                controller.setState(SeekState.NONE)
            }
            16 -> {
                (target as PlayPauseController).pendingPlay.value = false
            }
            17 -> {
                val source = (target as d_2).b
                // An already invalid source cancels collection instead of being invalidated a
                // second time.
                if (source.invalid) {
                    throw CancellationException("PagingSource is invalid")
                }
                source.invalidate()
            }
            18 -> {
                // Null channels are ignored, and a repeat of the current id leaves both ids
                // unchanged.
                val channel = value as Channel?
                if (channel != null) {
                    val id = channel.id
                    val viewModel = target as NextEpisodeViewModel
                    val current = viewModel.currentChannelId
                    if (current == null || id != current) {
                        // The old current id is saved before it is overwritten, so the previous id
                        // always holds the channel seen before the switch.
                        viewModel.previousChannelId = viewModel.currentChannelId
                        viewModel.currentChannelId = id
                    }
                }
            }
            else -> {
                // Stores the first value and stops the collection.
                (target as Ref.ObjectRef<Any?>).element = value
                // Passing this collector as the owner lets the collecting operator tell its own
                // early stop apart from other aborts.
                throw AbortFlowException(this)
            }
        }
    }

    private suspend fun refreshPlaylists(changes: List<*>) {
        val task = target as PlaylistRefreshTask
        // When automatic playlist refresh is turned off, no sync is queued.
        if (!readBooleanSetting(task.dataStore, SettingKey.AUTO_REFRESH_PLAYLISTS)) {
            return
        }
        val playlists = (task.playlistRepository as PlaylistRepositoryImpl).playlistDao.getAll()
        // Only remote playlists are synced, each by its URL, with one EPG sync queued per
        // playlist.
        for (playlist in playlists.filter { it.source == PlaylistSourceType.REMOTE }) {
            enqueueEpgSync(task.context, playlist.url, true)
        }
    }

    private suspend fun emitIndexed(value: IndexedValue<Any?>) {
        val holder = target as c0_2
        (holder.a_3 as MutableSharedFlow<Any?>).emit(value)
        (holder.b as w6_2).e(value)
    }

    private suspend fun sendEvent(event: e0_2) {
        try {
            (target as v1_2).c.send(event)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is closed; the event is dropped.
        }
    }

    private fun extractPosterPath(url: String?): String? {
        if (url == null) {
            return null
        }
        // URLs without the segment are returned unchanged.
        if (!url.contains("/t/p/")) {
            return url
        }
        // For "x/t/p/w500/abc.jpg" the size segment is skipped and "/abc.jpg" is returned; if
        // nothing follows the size segment, the regex finds no match and the full URL is kept.
        return Regex(".*/t/p/[^/]+(/.+)").find(url)?.groupValues?.getOrNull(1) ?: url
    }
}
