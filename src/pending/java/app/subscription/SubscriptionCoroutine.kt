/*
 * Groups suspend helpers that each do one job: search channels across playlists, load a channel
 * with its current and next programme, poll player positions, retry or delay focus requests, load
 * a category into a view model, and run several UI and text-input routines. The only state the
 * class holds is the worker, and only runSubscription uses it. Callers pass in the scope, view
 * models and state holders. Several methods write their results into those holders instead of
 * returning them.
 */
package app.subscription

import android.app.NotificationChannel
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import category.CategoryViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.R
import epg.EpgWorkScheduler
import app.channel2.NextEpisodeViewModel
import filters.isMovie
import filters.isSeries
import filters.isVisible
import focus.requestFocusSafely
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network.UrlParser
import playback.ControlFocus
import thumbnail.PlayPauseController
import app.model.SourceType
import screen.FocusKey
import search.SearchViewModel
import sources.SubscriptionSource

class SubscriptionCoroutine(private val worker: SubscriptionWorker) {

    /**
     * Skips playlists whose source type is "vod" or "series" and joins up to 200 visible channels
     * from each remaining playlist. When the query equals a playlist's title, that playlist's full
     * channel list is used. Otherwise the query is treated as a category name.
     */
    suspend fun collectChannels(
        scope: CoroutineScope,
        viewModel: SearchViewModel,
        query: String,
    ): List<Channel> {
        // These cancellation checks run before the first repository call and again before each
        // playlist, so a cancelled scope stops the search between lookups.
        scope.ensureActive()
        val playlists = viewModel.playlistRepository.getAll()
        return playlists.flatMap { playlist ->
            scope.ensureActive()
            when (SourceType.fromPlaylist(playlist)) {
                "vod", "series" -> emptyList()
                else -> {
                    val groups = if (query == playlist.title) {
                        // Here the list is filtered before take(200), so up to 200 visible
                        // channels are kept. In the category branch the repository limit of 200
                        // applies before filtering, so that branch can return fewer.
                        viewModel.channelRepository.byPlaylistUrl(playlist.url).filter { it.isVisible() }.take(200)
                    } else {
                        viewModel.channelRepository.channelsByCategory(
                            playlist.url,
                            query,
                            200,
                            viewModel.settings.channelFilter.value as Boolean,
                        ).filter { it.isVisible() }
                    }
                    groups
                }
            }
        }
    }

    /**
     * A null id clears all three holders and returns without loading anything. Otherwise the load
     * runs on the IO dispatcher, and the three results are written back after withContext returns.
     */
    suspend fun loadCurrentProgramme(
        channelId: w0.z0_2<Int?>,
        channel: w0.z0_2<Channel?>,
        currentProgramme: w0.z0_2<Programme?>,
        nextProgramme: w0.z0_2<Programme?>,
        viewModel: NextEpisodeViewModel,
    ) {
        val id = channelId.value
        if (id == null) {
            channel.value = null
            currentProgramme.value = null
            nextProgramme.value = null
            return
        }
        val (loadedChannel, current, next) = withContext(Dispatchers.IO) {
            viewModel.loadChannelWithProgrammes(id)
        }
        channel.value = loadedChannel
        currentProgramme.value = current
        nextProgramme.value = next
    }

    /**
     * Compares the target three times: with state.b's value, with state.d read under the lock
     * state.j, and with state.c's value. Only the third comparison can return early.
     */
    suspend fun animateToTarget(state: t.y0_2, target: Any, transition: t.q1_2) {
        val current = state.b.value
        if (target != current) {
            t.y0_2.h(state)
            state.q(0f)
            transition.p(target)
            transition.n(0L)
            state.e(current)
            state.b.value = target
        }
        val lockedTarget = state.j.withLock { state.d }
        if (target != lockedTarget) {
            if (state.l == Long.MIN_VALUE) {
                w0.v_2.t(coroutineContext).K(state.o)
            } else {
                state.m()
            }
            t.y0_2.l(state)
        }
        if (state.c.value == target) return
        val fraction = state.h
        if (fraction.g() < 1f) {
            var animation = state.n
            if (animation == null || animation.b != null) {
                val spec = animation?.b
                var velocity = t.y0_2.r
                if (animation != null && spec != null) {
                    velocity = spec.k(animation.a, animation.e, t.y0_2.s, animation.f ?: velocity) as t.l_2
                } else if (animation != null && animation.a != 0L) {
                    val duration = animation.g
                    // Long.MIN_VALUE in the stored duration means state.f is used instead.
                    // Dividing by 1e9 turns nanoseconds into seconds, so 500,000,000 gives 0.5 s
                    // and a velocity of 2.0.
                    val seconds = (if (duration == Long.MIN_VALUE) state.f else duration) / 1E09F
                    // Skips zero or negative durations, which would otherwise cause a division by
                    // zero or a negative rate.
                    if (!(seconds <= 0f)) {
                        velocity = t.l_2(1.0f / seconds)
                    }
                }
                if (animation == null) {
                    animation = t.q0()
                }
                val start = animation.e
                animation.b = null
                animation.c = false
                animation.d = fraction.g()
                start.e(fraction.g(), 0)
                animation.g = state.f
                val totalDuration = animation.g
                animation.a = 0L
                animation.f = velocity
                // The remaining time is (1 − fraction) × total. For example, a fraction of 0.25
                // with a total of 400 gives 300.0 before it is passed on.
                animation.h = je.a_2.Y((1.0 - fraction.g()) * totalDuration)
                state.n = animation
            }
        }
        t.y0_2.j(state)
        state.e(target)
        t.y0_2.k(state)
        state.q(0f)
    }

    /**
     * Waits 100, 250 and then 400 ms before each of three attempts, 750 ms in all before the last
     * one. It returns after the first attempt that does not throw. A key with no requester still
     * counts as success, because the ?.let is skipped silently.
     */
    suspend fun retryWithBackoff(
        key: FocusKey?,
        requesters: Map<FocusKey, n1.r_2>,
        onFocused: () -> Unit,
    ) {
        if (key == null) return
        listOf(100L, 250L, 400L).forEach { delayMs ->
            delay(delayMs)
            try {
                requesters[key]?.let { n1.r_2.b(it) }
                // onFocused sits inside the try, so an exception thrown by onFocused also leads to
                // another retry. After three failures the method returns without calling
                // onFocused.
                onFocused()
                return
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Updates the three values every 300 ms until the coroutine is cancelled; delay is the only
     * cancellation point in the loop.
     */
    suspend fun observeState(
        player: Player?,
        position: w0.f1_2,
        bufferedPosition: w0.f1_2,
        duration: w0.f1_2,
    ) {
        if (player == null) return
        while (true) {
            position.h(player.currentPosition)
            bufferedPosition.h(player.bufferedPosition)
            // An unknown duration (C.TIME_UNSET) is reported as 0, so readers never see the
            // sentinel.
            duration.h(player.duration.takeIf { it != C.TIME_UNSET } ?: 0L)
            delay(300)
        }
    }

    suspend fun runScoped(
        scope: CoroutineScope,
        pointerScope: b2.a0_2,
        onStart: suspend (Any?, Any?) -> Unit,
        onUpdate: (Any?) -> Unit,
        state: w.t0_2,
    ) {
        w.m1_2.c(pointerScope, w.y1_2(scope, onStart, onUpdate, state, null))
    }

    /** The worker's doWork, whose body stood here; it now stands in SubscriptionWorker. */
    suspend fun runSubscription(scope: CoroutineScope): ListenableWorker.Result = worker.doWork()

    /**
     * The loading flag is cleared in finally, so it resets even when a repository call throws or
     * the coroutine is cancelled.
     */
    suspend fun loadCategory(
        viewModel: CategoryViewModel,
        type: String?,
        playlistUrl: String,
        category: String,
        label: String?,
    ) {
        val channelRepository = viewModel.channelRepository
        viewModel.loading.value = true
        try {
            val channels: List<Channel>
            if (type == null) {
                val result = channelRepository.channelsByCategory(playlistUrl, category, Int.MAX_VALUE)
                // Because && binds tighter than ||, the second flag is true if the category
                // contains the first phrase, or contains both "Latest" and "Episode", all ignoring
                // case. The third flag is true only when the label is exactly "[Dizi]".
                channels = viewModel.sortChannels(
                    result,
                    category.contains("Son Yay\u0131nlanan", true) ||
                        category.contains("Latest", true) && category.contains("Episode", true),
                    label == "[Dizi]",
                )
            } else {
                var loaded: List<Channel> = emptyList()
                // MOVIE loads at most 50 channels. SERIES is sorted and then cut to 50. Any other
                // non-null type leaves the list empty.
                if (type == "MOVIE") {
                    loaded = channelRepository.getMovies(50, emptyList()).take(50)
                } else if (type == "SERIES") {
                    loaded = channelRepository.getSeries(50, emptyList())
                }
                if (type == "SERIES") {
                    loaded = viewModel.sortChannels(loaded, false, true).take(50)
                }
                channels = loaded
            }
            viewModel.channels = channels
            viewModel.channelStore.submit(channels)
            viewModel.channelCount.value = channels.size
            val pending = channels.filter { it.isMovie() || it.isSeries() }
            if (pending.isNotEmpty()) {
                // The prefetch is launched in viewModelScope and is not awaited. It outlives this
                // call, and the loading flag is cleared before the prefetch finishes.
                viewModel.viewModelScope.launch { viewModel.prefetch(pending) }
            }
        } finally {
            viewModel.loading.value = false
        }
    }

    /**
     * Focus is requested 200 ms after the call. For ordinal 2 the controller is hidden first and
     * focus follows another 300 ms later.
     */
    suspend fun focusControl(
        primaryRequester: n1.r_2,
        secondaryRequester: n1.r_2,
        controller: PlayPauseController?,
        controllerRequester: n1.r_2,
        focus: w0.z0_2<ControlFocus>,
    ) {
        delay(200)
        // Branches on the enum's ordinal, so reordering ControlFocus changes which requester each
        // value focuses. Only a fourth constant reaches the else branch.
        when (focus.value.ordinal) {
            0 -> requestFocusSafely(primaryRequester)
            1 -> requestFocusSafely(secondaryRequester)
            2 -> {
                controller?.hide()
                delay(300)
                requestFocusSafely(controllerRequester)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * If the controller is showing, both flags are cleared and nothing else happens. Otherwise,
     * only series channels get the overlay, 300 ms later, and the wall-clock time in milliseconds
     * is recorded. hintVisible is left unchanged on that path.
     */
    suspend fun showSeriesOverlay(
        controller: PlayPauseController,
        channel: Channel,
        hintVisible: w0.z0_2<Boolean>,
        overlayVisible: w0.z0_2<Boolean>,
        shownAt: w0.f1_2,
    ) {
        if (controller.isShowing()) {
            hintVisible.value = false
            overlayVisible.value = false
            return
        }
        if (!channel.isSeries()) return
        delay(300)
        overlayVisible.value = true
        shownAt.h(System.currentTimeMillis())
    }

    suspend fun collectTextInput(
        state: i0.d1_2,
        value: w0.z0_2<*>,
        inputService: x2.w_2,
        manager: m0.l0_2,
        imeOptions: x2.k_2,
    ) {
        try {
            w0.v_2.E(c0.l_2(value, 4)).collect(i0.x(state, inputService, manager, imeOptions, 0))
        } finally {
            // Runs on normal completion, on an exception and on cancellation of the collect.
            i0.z0_2.f(state)
        }
    }

    suspend fun bringIntoView(
        requester: f0.b_2,
        value: x2.v_2,
        state: i0.d1_2,
        layout: i0.e2_2,
        mapping: x2.p_2,
    ) {
        val textDelegate = state.a
        val layoutResult = layout.a
        val offset = mapping.b(s2.q0.d(value.b))
        // An offset inside the text uses its own character. An offset past the end uses the
        // previous character, so for text of length 5, offset 5 uses 4. Offset 0 in empty text
        // gets a rectangle 1 wide at the origin.
        val rect = if (offset < layoutResult.a.a.f.length) {
            layoutResult.b(offset)
        } else if (offset != 0) {
            layoutResult.b(offset - 1)
        } else {
            val size = i0.r1_2.b(textDelegate.b, textDelegate.g, textDelegate.h)
            // The height comes from the low 32 bits of the packed size value.
            o1.c_2(0f, 0f, 1f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
    }

    /**
     * Declared to return Nothing, so the method ends only by throwing or by cancellation.
     */
    suspend fun runTextInputSession(
        scope: CoroutineScope,
        host: i2.y0_2,
        onSessionStarted: ((k0.p_2) -> Unit)?,
        sessionHolder: k0.c_2,
        request: k0.l_2,
    ): Nothing {
        val inputMethodManager = k0.k_2(host.c)
        val session = k0.p_2(host.c, k0.b_2(request), inputMethodManager)
        if (j0.d_2.a) {
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = af.h_2(sessionHolder, inputMethodManager, null, 18) as suspend CoroutineScope.() -> Unit)
        }
        // The callback sees the session before it is stored in the holder.
        onSessionStarted?.invoke(session)
        sessionHolder.c = session
        try {
            host.a(session)
        } catch (e: Throwable) {
            // Clearing the holder before rethrowing means it never keeps a session whose host call
            // has ended.
            sessionHolder.c = null
            throw e
        }
    }

    suspend fun runDrag(
        scope: w.q1_2,
        dragState: w.f2_2,
        node: w.h_2,
        direction: w.c_2,
        job: Job,
    ) {
        // dragState.e must be set before dragState.a runs, since that call starts the drag with
        // the node and direction.
        dragState.e = w.h_2.a0(node, direction)
        dragState.a(a0.n0(18, node, job, scope), c0.m_2(7, node, dragState, direction))
    }

    suspend fun executeImageRequest(
        request: j7.i_2,
        loader: y6.j,
        size: k7.g_2,
        eventListener: y6.c_2,
        placeholder: Bitmap?,
    ): Any? {
        // The chain starts at index 0. Its last argument records whether a placeholder bitmap was
        // supplied.
        val chain = e7.j(request, loader.i, 0, request, size, eventListener, placeholder != null)
        return chain.b(request)
    }
}
