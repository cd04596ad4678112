/*
 * A single FlowCollector class that serves many unrelated flows. Kind picks one branch of emit,
 * which casts source to the object that branch updates and casts the emitted value to that
 * branch's type. A mismatched kind, source and value fails with a ClassCastException. Some
 * branches merge values into map state, some cause side effects such as notifications or window
 * flags, and kinds 14 and 16 can end collection by throwing.
 */
package app.playback

import adult.AdultViewModel
import android.os.Build
import androidx.media3.common.Player
import app.channel.BrowseViewModel
import categories.ChannelCategory
import app.channels4.ChannelListViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import components.setText
import app.player.ui.PlayPauseClickController
import app.player.ui.SeekController
import app.player.ui.SeekState
import engine.PlayerEngine
import events.ValueEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import metadata.AdultEpgInfo
import playlists.PlaylistRepositoryImpl
import search.Bookmark
import app.search.SearchViewModel
import app.settings.SettingKeys
import settings.readBoolean
import app.audio.SoundSettings
import app.media2.PlaylistSource

/**
 * Collector shared by several flows; [kind] selects what an emitted value updates on [source].
 */
class ChannelStateCollector(val source: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * Starts a subscription update for every playlist loaded from a URL, if enabled in the settings.
     */
    suspend fun refreshSubscriptions(items: List<*>) {
        val category = source as ChannelCategory
        if (!readBoolean(category.dataStore, SettingKeys.AUTO_UPDATE_SUBSCRIPTIONS)) {
            return
        }
        val playlists = (category.playlistRepository as PlaylistRepositoryImpl).playlistDao.getAll()
        // Only playlists whose source is URL are queued, one enqueue call each, with false passed
        // through to SubscriptionWorker.enqueue.
        for (playlist in playlists.filter { it.source == PlaylistSource.URL }) {
            SubscriptionWorker.enqueue(category.context, playlist.url, false)
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Null channels are ignored and leave both fields unchanged.
                val channel = value as Channel?
                if (channel != null) {
                    val id = channel.id
                    val viewModel = source as NextEpisodeViewModel
                    val current = viewModel.selectedAudioIndex
                    // The old selectedAudioIndex moves into selectedSubtitleIndex before being
                    // overwritten, and a repeated id changes nothing. Example: stored 5, emitted
                    // channel 7 gives selectedSubtitleIndex 5 and selectedAudioIndex 7.
                    if (current == null || id != current) {
                        viewModel.selectedSubtitleIndex = viewModel.selectedAudioIndex
                        viewModel.selectedAudioIndex = id
                    }
                }
            }
            1 -> {
                val progress = (value as Number).toInt()
                val worker = source as SubscriptionWorker
                // Every emitted progress value rebuilds and reshows the worker's notification,
                // with the number formatted into the string resource and the cancel action
                // attached.
                val builder = worker.notificationBuilder()
                val text = worker.applicationContext.getString(
                    R.string.data_worker_subscription_content_programme_progress,
                    progress
                )
                val notification = builder.setContentText(text).setActions(worker.cancelAction).build()
                worker.showNotification(notification)
            }
            2 -> {
                // Source must be a one-argument function, and it receives the event's inner value
                // rather than the event.
                val event = value as ValueEvent
                @Suppress("UNCHECKED_CAST")
                (source as (Any?) -> Any?).invoke(event.value)
            }
            3 -> {
                val player = value as Player?
                val activity = source as MainActivity
                // keep the screen on while a player is attached
                if (player != null) {
                    activity.window.addFlags(128)
                } else {
                    activity.window.clearFlags(128)
                }
            }
            4 -> {
                val fraction = (value as Number).toFloat()
                (source as i2.w1_2).c.i(fraction)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val info = value as Map<Int, AdultEpgInfo>
                val state = (source as AdultViewModel).epgInfo
                // Map addition lets emitted entries replace existing ones with the same key, and
                // an existing key keeps its place in iteration order.
                var merged = state.value + info
                // keep only the last 500 entries
                if (merged.size > 500) {
                    // Example: 480 stored plus 40 new distinct keys gives 520, so the first 20 in
                    // iteration order are dropped.
                    merged = merged.entries.toList().takeLast(500).associate { it.key to it.value }
                }
                state.value = merged
            }
            6 -> {
                val handwriting = source as k0.l_2
                // Below API level 34 the emitted value is ignored and nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    handwriting.a().startStylusHandwriting(handwriting.b)
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val progress = value as Map<Nothing, Nothing>
                val state = (source as BrowseViewModel).programmeProgress
                // Emitted keys overwrite existing entries, and other keys keep their old progress.
                state.value = state.value + progress
            }
            8 -> {
                val store = source as l4.z_2<*>
                if (store.h.b() !is l4.j0_2) {
                    l4.z_2.f(store, true)
                }
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val info = value as Map<Int, AdultEpgInfo>
                val bookmarks = info.mapValues { (_, item) ->
                    var posterUrl = item.posterPath
                    if (posterUrl != null) {
                        // keep only the image path that follows "/t/p/<size>"
                        if (posterUrl.contains("/t/p/")) {
                            // The match is greedy, so it uses the last "/t/p/" segment. For
                            // example, a URL ending in "/t/p/w500/abc.jpg" becomes "/abc.jpg".
                            // With no match, the full URL is kept.
                            val path = Regex(".*/t/p/[^/]+(/.+)").find(posterUrl)?.groupValues?.getOrNull(1)
                            if (path != null) {
                                posterUrl = path
                            }
                        }
                    }
                    Bookmark(
                        posterUrl = posterUrl,
                        rating = if (item.rating > 0.0f) {
                            item.rating
                        } else {
                            null
                        },
                        releaseDate = item.year
                    )
                }
                val state = (source as SearchViewModel).bookmarks
                // Each bookmark is built from one info entry under the same key, and the set is
                // merged so existing bookmarks with other keys survive.
                state.value = state.value + bookmarks
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val progress = value as Map<Nothing, Nothing>
                val state = (source as ChannelListViewModel).programmeProgress
                state.value = state.value + progress
            }
            11 -> refreshSubscriptions(value as List<*>)
            12 -> {
                val loadStates = value as m5.j_2
                (source as n5.b_2<*>).d.value = loadStates
            }
            13 -> {
                // The value must be a Pair of two Numbers, and both are truncated to Int before
                // the call.
                val (audioDecoderLevel, maxVideoSize) = value as Pair<*, *>
                (source as c0.d0_2).k((audioDecoderLevel as Number).toInt(), (maxVideoSize as Number).toInt())
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                (source as kotlin.jvm.internal.e0_2<Any?>).c = value
                // Storing the value and then throwing with this collector as owner stops
                // collection after the first value it sees.
                throw tg.a_2(this)
            }
            15 -> {
                val interaction = value as y.j_2
                @Suppress("UNCHECKED_CAST")
                val interactions = source as g1.q_2<y.j_2>
                // Three subtypes add the interaction itself, and four remove the interaction held
                // in their a field. Any other value leaves the list unchanged.
                when (interaction) {
                    is y.h_2 -> interactions.add(interaction)
                    is y.i_2 -> interactions.remove(interaction.a)
                    is y.d_2 -> interactions.add(interaction)
                    is y.e_2 -> interactions.remove(interaction.a)
                    is y.o_2 -> interactions.add(interaction)
                    is y.p_2 -> interactions.remove(interaction.a)
                    is y.n_2 -> interactions.remove(interaction.a)
                }
            }
            16 -> {
                val tracker = (source as u5.d_2).b
                // Once tracker.a.b is set, every further emission throws and ends collection.
                // Until then, tracker.a() runs once per value.
                if (tracker.a.b) {
                    throw CancellationException("PagingSource is invalid")
                }
                tracker.a()
            }
            17 -> {
                val settings = value as SoundSettings
                val engine = source as PlayerEngine
                // Only a changed value switches to the main dispatcher to run the update block.
                // Equal settings skip the dispatch entirely.
                if (engine.soundSettings.value != settings) {
                    @Suppress("UNCHECKED_CAST")
                    withContext(
                        Dispatchers.Main,
                        androidx.lifecycle.p_2(engine, settings, null, 21) as suspend CoroutineScope.() -> Any?
                    )
                }
            }
            18 -> {
                val text = value as String
                // The emitted value must be a String, and it is written into the w0.y0_2 source as
                // is.
                setText(source as w0.y0_2, text)
            }
            19 -> (source as SeekController).run {
                // Each emission, whatever its value, reloads the URL first and then resets the
                // seek state to NONE.
                loadUrl()
                setState(SeekState.NONE)
            }
            else -> (source as PlayPauseClickController).pressed.value = false
        }
    }
}
