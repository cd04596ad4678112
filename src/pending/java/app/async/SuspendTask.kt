/*
 * Runs one of several suspend jobs, picked by the integer kind, after casting the receiver to the
 * type that job expects. Most branches either call one method on the receiver or collect a flow it
 * exposes until that collection ends. The class is itself a suspend (Any?) -> Any? function, so it
 * can be passed wherever a suspend lambda is expected, and the invoke argument is never read. A
 * receiver of the wrong type for its kind fails with ClassCastException, and label is read only by
 * kinds 2 and 3.
 */
package app.async

import android.graphics.Bitmap
import app.channels3.BackdropPreloadCollector
import channels.ChannelListState
import app.channels3.ChannelListViewModel
import channels.MovieRepository
import app.channels3.PosterPreloadCollector
import coil.compose.AsyncImagePainter
import collectors.ValueCollector
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.MainActivity
import home.HomeViewModel
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import thumbnail.PlayPauseController
import thumbnail.PlaybackSeekController
import app.playback.PlayerManagerImpl
import app.playlist.PlaylistFetcher
import app.settings.SettingsKt
import source.PlaylistSources
import store.StoreUpdateTask
import app.util.SubscriptionScheduler

/**
 * Suspend work shared by several screens; [kind] picks the job, [receiver] is its target
 * and [label] carries an extra int argument (QR size, scroll index).
 */
class SuspendTask(
    val receiver: Any?,
    var label: Int,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Used by the kinds that need no int argument; label starts at 0.
     */
    constructor(receiver: Any?, kind: Int) : this(receiver, 0, kind)

    override suspend fun invoke(value: Any?): Any? {
        // Kinds 0 to 20 are matched one by one; any other value, including a negative one, falls
        // to the else branch, which expects an AsyncImagePainter.
        when (kind) {
            0 -> {
                return (receiver as TmdbRepositoryImpl).cleanupStaleData()
            }
            1 -> {
                val scope = receiver as b2.p0
                with(scope.i) { scope.invoke() }
                return Unit
            }
            2 -> {
                // Passes the receiver string and label to PaywallQrCode.encode and returns its
                // result unchanged instead of Unit.
                return app.paywall.PaywallQrCode.encode(receiver as String, label)
            }
            3 -> {
                val log = receiver as d0.z_2
                val size = label
                val shared = log.d
                val slots = shared.b as w0.e1_2
                // Resets log.m only when slots.g() differs from label or the g() of shared.c is
                // non-zero. For example, with label 5, a first g() of 5 and a second of 0, the
                // reset is skipped. The d(size, 0) call and the clearing of shared.d below run in
                // both cases.
                if (slots.g() != size || (shared.c as w0.e1_2).g() != 0) {
                    val t = log.m
                    t.d()
                    t.b = null
                }
                shared.d(size, 0)
                shared.d = null
                log.j?.m()
                return Unit
            }
            4 -> {
                val repo = receiver as m4.f_2
                // Only the call that switches initialized from false to true launches the
                // StoreUpdateTask. Any call made while the flag is already true returns Unit and
                // does nothing.
                if (SettingsKt.initialized.compareAndSet(false, true)) {
                    k5.q_2.D(repo, StoreUpdateTask(2, 1, null))
                }
                return Unit
            }
            5 -> {
                val act = receiver as MainActivity
                val manager = act.getPlayerManager() as PlayerManagerImpl
                val flow = manager.playerState
                val factory = ValueCollector(act, 2)
                // collect suspends until playerState completes or the calling coroutine is
                // cancelled, so this branch lasts as long as the collection does.
                flow.collect(factory)
                return Unit
            }
            6 -> {
                val holder = receiver as k0.g_2
                val coroutine = androidx.lifecycle.q_2(holder, null, 8)
                we.e0_2.j(coroutine)
                return Unit
            }
            7 -> {
                val cached = receiver as i0.e1_2
                val context = q.f0_2()
                val f = (cached.a as y.m_2).a
                val collector = ab.d_2(context, cached, 6)
                f.collect(collector)
                return Unit
            }
            8 -> {
                val source = receiver as c0.d0_2
                source.k(0, 0)
                return Unit
            }
            9 -> {
                val src = receiver as we.s_2
                return src.m()
            }
            10 -> {
                val store = receiver as t.y0_2
                t.y0_2.j(store)
                return Unit
            }
            11 -> {
                val logged = kotlin.jvm.internal.e0_2(0)
                val holder = receiver as t0.c2_2
                val f = (holder.c as y.m_2).a
                val collector = ab.d_2(logged, holder, 16)
                f.collect(collector)
                return Unit
            }
            12 -> {
                val ctrl = receiver as PlaybackSeekController
                val f = ze.q_2.m(ctrl.seekRequests)
                // Applies a 1500 millisecond duration to the seek request flow. ValueCollector
                // kind 15 then consumes the resulting flow.
                val timed = t4.j.e(f, 1500L.toDuration(DurationUnit.MILLISECONDS))
                val collector = ValueCollector(ctrl, 15)
                timed.collect(collector)
                return Unit
            }
            13 -> {
                val holder = receiver as PlayPauseController
                val f = ze.q_2.m(holder.events)
                val builder2 = t0.p0(11)
                val cont = BackdropPreloadCollector(builder2, f, null)
                val mux = af.x(cont, ValueCollector(holder, 16), null)
                // Runs mux in a flow scope bound to this call.
                suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                    val c = af.v_2(uCont, uCont.context)
                    // The lambda returns what m6.q_2.Z returns. So the call either finishes at
                    // once or suspends until the continuation c is resumed, and only after that
                    // does the branch return Unit.
                    m6.q_2.Z(c, true, c, mux)
                }
                return Unit
            }
            14 -> {
                val clamped = kotlin.jvm.internal.e0_2(0)
                val logLevel = kotlin.jvm.internal.e0_2(0)
                val fmt = kotlin.jvm.internal.e0_2(0)
                val source = receiver as u.y_2
                val flow = (source.c as y.m_2).a
                val helper = i0.x(clamped, logLevel, fmt, source, 1)
                flow.collect(helper)
                return Unit
            }
            15 -> {
                val results = receiver as u.e0_2
                val suspendCtx = null
                k8.e_2.i(results, suspendCtx)
                return Unit
            }
            16 -> {
                val exec = receiver as u.t0_2
                // Waits for one element from u_3 before the first pass and again after each pass.
                // The loop has no break or return, so this branch ends only by an exception, such
                // as cancellation thrown from receive or K.
                exec.u_3?.receive()
                while (true) {
                    if (exec.p != null) {
                        val n = u.m_2.n
                        w0.v_2.t(coroutineContext).K(g1.q_2(2, n))
                        // p is read again after the suspending K call rather than reusing the
                        // first read. If it is null at this point, d() is skipped.
                        val pending = exec.p
                        if (pending != null) {
                            (pending as u.e1_2).d()
                        }
                    }
                    exec.u_3?.receive()
                }
            }
            17 -> {
                val engine = receiver as i5.w0_2
                val player = engine.f
                val config = player as ye.l_2<*>
                val coroutine = nc.h0_2(config, null, 23)
                // Returns the result of we.e0_2.j, unlike the sibling branches that return Unit.
                return we.e0_2.j(coroutine)
            }
            18 -> {
                val source = receiver as MovieRepository
                // Kinds 18 and 19 share one shape: the updates flow goes through p(flow, 1) and is
                // collected with a helper built from the receiver and 0.
                val f = ze.q_2.p(source.updates, 1)
                val collector = ChannelListState(source, 0)
                f.collect(collector)
                return Unit
            }
            19 -> {
                val model = receiver as ChannelListViewModel
                val f = ze.q_2.p(model.updates, 1)
                val collector = PosterPreloadCollector(model, 0)
                f.collect(collector)
                return Unit
            }
            20 -> {
                val vm = receiver as HomeViewModel
                // The result of getAll is cast to List, so a value of any other type fails with
                // ClassCastException before anything is scheduled.
                val playlists = (vm.playlistRepository as PlaylistFetcher).playlistDao.getAll()
                val pending = ArrayList<Playlist>()
                // Playlists are filtered completely before any scheduling starts, so an exception
                // from PlaylistSources.list leaves every playlist unscheduled. For example, if of
                // three playlists only the second has a non-empty source list, only the second url
                // is scheduled.
                val iter = (playlists as List<*>).iterator()
                while (iter.hasNext()) {
                    val pl = iter.next() as Playlist
                    val eligible = PlaylistSources.list(pl)
                    if (!eligible.isEmpty()) {
                        pending.add(pl)
                    }
                }
                for (pl in pending) {
                    val sched = vm.context
                    val pscope = sched
                    // Each eligible playlist is scheduled by its url, using the view model's
                    // context and false.
                    SubscriptionScheduler.schedule(pscope, pl.url, false)
                }
                return Unit
            }
            else -> {
                val achan = receiver as AsyncImagePainter
                // Builds one flow from vc.s_2 on the painter and merges it through ze.q_2.x with a
                // second flow built by y5.a_2. The n5.g0_2 collector then consumes the combined
                // result.
                val f = w0.v_2.E(vc.s_2(achan, 2))
                val combined = ze.q_2.x(y5.a_2(achan, null, 2), f)
                val coll = n5.g0_2(achan, 1)
                combined.collect(coll)
                return Unit
            }
        }
    }
}
