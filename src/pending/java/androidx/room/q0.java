/*
 * Runs one of six deferred tasks, picked by the integer kind stored at construction, and casts
 * four untyped Object fields to whatever that kind needs. Kind 0 runs a block under a reduced
 * coroutine context and cancels a continuation on failure. Kind 1 prepares a media route transfer:
 * it notifies callbacks, builds a transfer task, attaches listeners and posts a delayed runnable.
 * Kind 2 starts an animator after preparing a view, kinds 3 and 4 dispatch route callbacks, and
 * any other kind closes a popup menu and may act on a menu item. The two constructors store their
 * arguments in different field orders, so each kind depends on which constructor built it.
 */
package androidx.room;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.cast.a6_2;
import com.google.android.gms.internal.cast.a7_2;
import com.google.android.gms.internal.cast.e2_2;
import com.google.android.gms.internal.cast.f5;
import com.google.android.gms.internal.cast.z6_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class q0 implements Runnable {
    public final int c;
    public final Object o;
    public final Object f;
    public final Object i;
    public final Object n;

    /**
     * This constructor stores first in o, second in f, third in i and fourth in n, and does not
     * keep the boolean. For kind 0 that means the h0_2 comes first, then the context, the
     * continuation and the o0.
     */
    public q0(int kind, Object first, Object second, Object third, Object fourth, boolean marker) {
        this.c = kind;
        this.o = first;
        this.f = second;
        this.i = third;
        this.n = fourth;
    }

    // The kind selects which deferred task this runnable performs.
    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                {
                    // Any Throwable from the blocking run, including one thrown inside the block,
                    // cancels this continuation with that cause instead of leaving run.
                    pg.CancellableContinuation continuation = (pg.CancellableContinuation) this.i;
                    try {
                        // The continuation interceptor element is removed from the stored context
                        // before it is passed in, so that interceptor is not reused for this run.
                        pg.ActiveCheck.runBlocking(((qf.CoroutineContext) this.f).minusKey(qf.ContinuationInterceptorKey.Key),
                                new androidx.lifecycle.i0_2((o0) this.n, continuation, (androidx.lifecycle.h0_2) this.o, null, 2));
                    } catch (Throwable e) {
                        continuation.cancel(e);
                    }
                    return;
                }
            case 1:
                {
                    com.google.android.gms.internal.cast.q_2 transferRequest = (com.google.android.gms.internal.cast.q_2) this.f;
                    h5.MediaRoute fromRoute = (h5.MediaRoute) this.i;
                    h5.MediaRoute toRoute = (h5.MediaRoute) this.n;
                    j3.ResultCompleter completer = (j3.ResultCompleter) this.o;
                    com.google.android.gms.internal.cast.w_2 manager = transferRequest.a;
                    manager.getClass();
                    t8.Logger logger = com.google.android.gms.internal.cast.w_2.i;
                    Set<com.google.android.gms.internal.cast.a1_2> callbacks;
                    // Emptiness is tested on a copy of the callback set. With no callbacks nothing
                    // is prepared, and the completer is completed with null at once.
                    boolean empty = new HashSet<>(callbacks = manager.b).isEmpty();
                    o8.TransferState sessionState = null;
                    if (empty) {
                        logger.debug("No need to prepare transfer without any callback");
                        completer.complete(null);
                    } else {
                        int fromType = fromRoute.type;
                        int transferType = 1;
                        // Only a source route of type 1 goes on; any other source type completes
                        // with null. transferType starts at 1 and keeps that value when the target
                        // route has type 0.
                        if (fromType != 1) {
                            logger.debug("No need to prepare transfer when transferring from local");
                            completer.complete(null);
                        } else {
                            app.media.util.MediaClient client = manager.a();
                            if (client != null && client.hasMediaSession()) {
                                logger.debug("Prepare route transfer for changing endpoint");
                                // A type 0 target also records a usage event. Otherwise a target
                                // whose extras give no device from CastDevice.a yields type 3, and
                                // one that gives a device yields type 2. Example: source type 1
                                // and target type 2 with a device in its extras give transferType
                                // 2.
                                if (toRoute.type == 0) {
                                    e2_2.a(com.google.android.gms.internal.cast.f1_2.CAST_TRANSFER_TO_LOCAL_USED);
                                } else if (CastDevice.a(toRoute.extras) == null) {
                                    transferType = 3;
                                } else {
                                    transferType = 2;
                                }
                                // The type and the completer are stored on the manager before any
                                // callback runs. Each callback then reads the type back from
                                // manager.e, and the completer is kept rather than completed here.
                                manager.e = transferType;
                                manager.g = completer;
                                logger.debug("notify transferring with type = %d", transferType);
                                // The loop runs over a fresh copy of the set, so callbacks added
                                // or removed during notification do not disturb it. Callback kind
                                // 0 sends an analytics message; every other kind queues a pending
                                // item on its target.
                                for (com.google.android.gms.internal.cast.a1_2 callback : new HashSet<>(callbacks)) {
                                    int type = manager.e;
                                    switch (callback.a) {
                                        case 0:
                                            {
                                                com.google.android.gms.internal.cast.c1_2.j.debug("onTransferring with type = %d",
                                                        type);
                                                com.google.android.gms.internal.cast.c1_2 analytics = (com.google.android.gms.internal.cast.c1_2) callback.b;
                                                // The i flag is set and c() is called before the
                                                // builder is taken for analytics.g. The event copies
                                                // the builder's current value, the transfer type is
                                                // set on it, and the rebuilt message is sent with
                                                // code 230.
                                                analytics.i = true;
                                                analytics.c();
                                                com.google.android.gms.internal.cast.s1_2 builder = analytics.c.b(analytics.g);
                                                f5 event = com.google.android.gms.internal.cast.o1_2.m(builder.d());
                                                event.c();
                                                com.google.android.gms.internal.cast.o1_2.v((com.google.android.gms.internal.cast.o1_2) event.f,
                                                        type);
                                                builder.e((com.google.android.gms.internal.cast.o1_2) event.a());
                                                com.google.android.gms.internal.cast.t1_2 message = (com.google.android.gms.internal.cast.t1_2) builder.a();
                                                analytics.a.a(message, 230);
                                                continue;
                                            }
                                        default:
                                            {
                                                app.net.Options options = new app.net.Options(10);
                                                a6_2 target = (a6_2) callback.b;
                                                // options.enabled is true only when the target's b
                                                // object has g equal to 2. The options are applied
                                                // to the target before a b_2 item carrying the
                                                // transfer type is wrapped, stamped with the queue's
                                                // h value and added.
                                                options.enabled = ((com.google.android.gms.internal.cast.e_2) target.b).g == 2;
                                                a6_2.x(target, new a7_2(options));
                                                z6_2 queue = target.y();
                                                com.google.android.gms.internal.cast.b_2 pending = new com.google.android.gms.internal.cast.b_2(type,
                                                        0);
                                                com.google.android.gms.internal.cast.c_2 wrapped = new com.google.android.gms.internal.cast.c_2(pending);
                                                wrapped.c = queue.h;
                                                queue.c.add(wrapped);
                                                continue;
                                            }
                                    }
                                }
                                // After notification the manager's h is cleared and a task is
                                // chosen: a failed task when the client is not ready, otherwise
                                // the task of a new TaskSource stored on the client.
                                manager.h = null;
                                z8.Checks.onMainThread();
                                q9.TaskImpl task;
                                if (!client.isReady()) {
                                    t8.TransferError error = new t8.TransferError();
                                    task = new q9.TaskImpl();
                                    task.fail(error);
                                } else {
                                    // The new TaskSource replaces any earlier pendingState, so the
                                    // task read back after building the state is this one.
                                    client.pendingState = new q9.TaskSource();
                                    app.media.util.MediaClient.LOG.debug("create SessionState with cached mediaInfo and mediaStatus");
                                    MediaInfo info = client.getMediaInfo();
                                    o8.PlaybackStatus status = client.getMediaStatus();
                                    // A session state is built only when both the cached media
                                    // info and the status exist; otherwise the source gets a
                                    // TransferError. Autoplay is always true, and the position is
                                    // the client's current stream position.
                                    if (info != null && status != null) {
                                        Boolean autoplay = Boolean.TRUE;
                                        long position = client.getStreamPosition();
                                        o8.QueueData queueData = status.queueData;
                                        double rate = status.playbackRate;
                                        // The playback rate must lie in 0.5 to 2.0 inclusive. A
                                        // rate of 1.0 passes; 2.5 or 0.25 goes to invalidArgument,
                                        // and run returns before any task, listener or delayed
                                        // runnable is set up.
                                        if (Double.compare(rate, 2.0) > 0 || Double.compare(rate, 0.5) < 0) {
                                            h6.Errors.invalidArgument("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                                            return;
                                        }
                                        long[] trackIds = status.activeTrackIds;
                                        JSONObject customData = status.customData;
                                        // The remaining load fields are passed as null and the
                                        // final long as 0.
                                        o8.LoadRequest loadRequest = new o8.LoadRequest(info, queueData, autoplay, position, rate, trackIds, customData, null, null, null, null, 0L);
                                        sessionState = new o8.TransferState(loadRequest, null);
                                    }
                                    q9.TaskSource pendingState = client.pendingState;
                                    if (sessionState != null) {
                                        pendingState.setResult(sessionState);
                                    } else {
                                        pendingState.setException(new t8.TransferError());
                                    }
                                    task = client.pendingState.task;
                                }
                                // Two listeners built from the manager are attached on the main
                                // executor. One goes through addListener; the other is put
                                // straight onto the task's listener queue, followed by
                                // flushListeners.
                                com.google.android.gms.internal.cast.u_2 successListener = new com.google.android.gms.internal.cast.u_2(manager);
                                task.getClass();
                                q9.MainExecutor mainExecutor = q9.DefaultExecutors.MAIN;
                                task.addListener(mainExecutor, successListener);
                                com.google.android.gms.internal.cast.u_2 completeListener = new com.google.android.gms.internal.cast.u_2(manager);
                                q9.ListenerEntry entry = new q9.ListenerEntry((Executor) mainExecutor, (q9.CompletionListener) completeListener);
                                task.listeners.enqueue(entry);
                                task.flushListeners();
                                Handler handler = manager.c;
                                z8.Checks.notNull(handler);
                                com.google.android.gms.internal.cast.v_2 timeout = manager.d;
                                z8.Checks.notNull(timeout);
                                // The handler and the manager's d runnable must both be non-null.
                                // The runnable is posted to run after 10000 ms, that is 10
                                // seconds, whether or not the task has finished by then.
                                handler.postDelayed(timeout, 10000L);
                            } else {
                                // With no client, or a client without a media session, no callback
                                // is notified and the completer gets null.
                                logger.debug("No need to prepare transfer when there is no media session");
                                completer.complete(null);
                            }
                        }
                    }
                    return;
                }
            case 2:
                // Kind 2 prepares the view in f with the spec in i and the h_2 object in n, and
                // only then starts the animator held in o.
                d4.ViewAnimations.prepare((View) this.f, (d4.AnimationSpec) this.i, (android.support.v4.media.session.h_2) this.n);
                ((ValueAnimator) this.o).start();
                return;
            // Kinds 3 and 4 make the same dispatch call with router o, provider i and the route
            // list in n. They differ only in the static type n is cast to.
            case 3:
                ((h5.RouteCallbacks) this.f).dispatch((h5.Router) this.o, (h5.RouteProvider) this.i, (Collection) this.n);
                return;
            case 4:
                ((h5.RouteCallbacks) this.f).dispatch((h5.Router) this.o, (h5.RouteProvider) this.i, (ArrayList) this.n);
                return;
            default:
                {
                    // In the default kind the popup comes from the reference in o. When the popup
                    // info in f is non-null, its menu is closed with popup.closing raised during
                    // that call and reset right after.
                    l.CascadingPopup popup = (l.CascadingPopup) ((app.support2.PopupReference) this.o).target;
                    l.MenuEntry item = (l.MenuEntry) this.i;
                    l.PopupInfo info = (l.PopupInfo) this.f;
                    if (info != null) {
                        popup.closing = true;
                        info.menu.close(false);
                        popup.closing = false;
                    }
                    // The item action with flag 4 runs only for an enabled item that has a
                    // submenu. A disabled item, or one without a submenu, gets no further action.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((l.MenuModel) this.n).performItemAction(item, null, 4);
                    }
                    return;
                }
        }
    }

    /**
     * This constructor stores first in f, second in i, third in n and fourth in o, a different
     * order from the other constructor. For kind 1 that means transfer request, source route,
     * target route, then completer.
     */
    public q0(Object first, Object second, Object third, Object fourth, int kind) {
        this.c = kind;
        this.f = first;
        this.i = second;
        this.n = third;
        this.o = fourth;
    }
}
