/*
 * Runs one of several deferred actions chosen by the int kind given at construction, reading four
 * untyped Object slots whose meaning depends on that kind. Kind 0 runs a coroutine block blocking
 * on this thread and cancels a continuation if it throws. Kind 1 prepares a media route transfer:
 * it notifies the registered callbacks, turns the client's cached media info and status into a
 * session state, attaches main-thread listeners and posts a timeout. Kinds 2 to 4 forward to
 * insets dispatch or a routes listener, and any other kind closes a popup menu and may act on a
 * menu item.
 */
package androidx.room;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

import analytics.TransferTracker;
import castcore.CastOperationException;
import app.log.Logger;
import checks.Checks;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.cast.d2_2;
import com.google.android.gms.internal.cast.d5_2;
import com.google.android.gms.internal.cast.v6_2;
import com.google.android.gms.internal.cast.w6_2;
import com.google.android.gms.internal.cast.x6_2;
import coroutinecontext.ExecutionContext;
import coroutinecontext.Interceptor;
import coroutines.CancellableContinuationImpl;
import coroutines.Coroutines;
import events.TransferTypeEvent;
import futures.Completer;
import insets.InsetsAnimation;
import insets.InsetsDispatcher;
import app.coroutine.BackgroundJob;
import media.MediaLoadRequest;
import media.MediaStatusInfo;
import media.QueueData;
import media.SessionState;
import mediaclient.RemoteClient;
import mediarouter.DynamicRoutesListener;
import mediarouter.RouteController;
import mediarouter.RouteDescriptor;
import mediarouter.RouteInfo;
import menu.ActionMenu;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.PopupMenuInfo;
import preferences.ChannelPreferences;
import refs.Wrapper;
import tasks.CompletionListener;
import tasks.ListenerEntry;
import tasks.MainThreadExecutor;
import tasks.PendingTask;
import tasks.TaskSource;
import tasks.TaskThreads;
import validation.Asserts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class u0_2 implements Runnable {

    /**
     * Selects the branch in run: 0 to 4 each have their own case, and any other value falls to the
     * popup-menu branch.
     */
    public final int c;

    /**
     * Per-kind payload: the background job for kind 0, the completer for kind 1, the animator for
     * kind 2, the route controller for kinds 3 and 4, and the popup wrapper otherwise.
     */
    public final Object o;
    /**
     * Per-kind payload: the execution context for kind 0, the transfer handler for kind 1, the
     * view for kind 2, the listener for kinds 3 and 4, and the popup menu info (nullable)
     * otherwise.
     */
    public final Object f;
    public final Object i;
    public final Object n;

    /**
     * Argument order differs from field order: the first three arguments go to f, i and n, the
     * fourth to o, and kind comes last.
     */
    public u0_2(Object secondary, Object tertiary, Object quaternary, Object primary, int kind) {
        this.c = kind;
        this.f = secondary;
        this.i = tertiary;
        this.n = quaternary;
        this.o = primary;
    }

    /**
     * Kind comes first here, then o, f, i, n; the boolean is never stored and only tells this
     * overload apart from the other.
     */
    public u0_2(int kind, Object primary, Object secondary, Object tertiary, Object quaternary, boolean flag) {
        this.c = kind;
        this.o = primary;
        this.f = secondary;
        this.i = tertiary;
        this.n = quaternary;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.i;
                try {
                    ExecutionContext context = (ExecutionContext) this.f;
                    // The interceptor element is removed from the context before the block runs
                    // blocking on the calling thread.
                    Coroutines.runBlocking(context.minusKey(Interceptor.KEY), new t0_2((r0) this.n, continuation, (BackgroundJob) this.o, null, 0));
                } catch (Throwable th) {
                    // Any throwable, whether from the block or from building it, cancels the
                    // continuation so whoever waits on it is released.
                    continuation.cancel(th);
                }
                break;
            case 1: {
                com.google.android.gms.internal.cast.p_2 transferHandler = (com.google.android.gms.internal.cast.p_2) this.f;
                RouteInfo fromRoute = (RouteInfo) this.i;
                RouteInfo toRoute = (RouteInfo) this.n;
                Completer completer = (Completer) this.o;
                com.google.android.gms.internal.cast.v_2 manager = transferHandler.a;
                manager.getClass();
                Logger logger = com.google.android.gms.internal.cast.v_2.i;
                Set callbacks = manager.b;
                // An empty callback set means nobody would observe the transfer, so the completer
                // is resolved with null at once.
                boolean empty = new HashSet<>(callbacks).isEmpty();
                SessionState sessionState = null;
                if (empty) {
                    logger.debug("No need to prepare transfer without any callback");
                    completer.set(null);
                } else {
                    // Only a source route with playback type 1 is prepared; any other value is
                    // treated as a transfer from local and resolves with null.
                    int playbackType = fromRoute.playbackType;
                    // Stays 1 when the target has playback type 0; otherwise it becomes 3 if no
                    // cast device can be read from the target's extras, else 2.
                    int transferType = 1;
                    if (playbackType != 1) {
                        logger.debug("No need to prepare transfer when transferring from local");
                        completer.set(null);
                    } else {
                        RemoteClient client = manager.a();
                        // Preparation needs both a client and an active media session; otherwise
                        // the completer is resolved with null.
                        if (client != null && client.hasMediaSession()) {
                            logger.debug("Prepare route transfer for changing endpoint");
                            if (toRoute.playbackType == 0) {
                                d2_2.a(com.google.android.gms.internal.cast.e1_2.CAST_TRANSFER_TO_LOCAL_USED);
                            } else if (CastDevice.a(toRoute.extras) == null) {
                                transferType = 3;
                            } else {
                                transferType = 2;
                            }
                            // Type and completer are stored on the manager before notifying, and
                            // each callback reads the type back from manager.e.
                            manager.e = transferType;
                            manager.g = completer;
                            logger.debug("notify transferring with type = %d", transferType);
                            // Iterates a snapshot copy, so changes to the callback set during
                            // notification do not affect this loop.
                            for (com.google.android.gms.internal.cast.z0_2 callback : new HashSet<com.google.android.gms.internal.cast.z0_2>(callbacks)) {
                                int type = manager.e;
                                switch (callback.a) {
                                    case 0: {
                                        com.google.android.gms.internal.cast.b1_2.j.debug("onTransferring with type = %d", type);
                                        com.google.android.gms.internal.cast.b1_2 session = (com.google.android.gms.internal.cast.b1_2) callback.b;
                                        // Marks the session, then builds an event carrying the
                                        // transfer type and hands it on with code 230.
                                        session.i = true;
                                        session.c();
                                        com.google.android.gms.internal.cast.r1_2 builder = session.c.b(session.g);
                                        d5_2 eventBuilder = com.google.android.gms.internal.cast.n1_2.m(builder.d());
                                        eventBuilder.c();
                                        com.google.android.gms.internal.cast.n1_2.v((com.google.android.gms.internal.cast.n1_2) eventBuilder.f, type);
                                        builder.e((com.google.android.gms.internal.cast.n1_2) eventBuilder.a());
                                        com.google.android.gms.internal.cast.s1_2 event = (com.google.android.gms.internal.cast.s1_2) builder.a();
                                        session.a.a(event, 230);
                                        continue;
                                    }
                                    default: {
                                        w6_2 record = new w6_2(10);
                                        TransferTracker tracker = (TransferTracker) callback.b;
                                        // The record's flag is true only when the tracker state's
                                        // g equals 2; the type event is then attached to the
                                        // tracker's current event.
                                        record.d = ((com.google.android.gms.internal.cast.d_2) tracker.state).g == 2;
                                        TransferTracker.record(tracker, new x6_2(record));
                                        v6_2 current = tracker.currentEvent();
                                        TransferTypeEvent typeEvent = new TransferTypeEvent(type, 1);
                                        com.google.android.gms.internal.cast.b_2 entry = new com.google.android.gms.internal.cast.b_2(typeEvent);
                                        entry.c = current.h;
                                        current.c.add(entry);
                                        continue;
                                    }
                                }
                            }
                            manager.h = null;
                            // Everything from here must run on the main thread.
                            Asserts.checkMainThread();
                            PendingTask task;
                            // Without cached state the task is created already failed with a
                            // CastOperationException.
                            if (!client.hasCachedState()) {
                                CastOperationException error = new CastOperationException();
                                task = new PendingTask();
                                task.setException(error);
                            } else {
                                // A fresh task source replaces any earlier one on the client each
                                // time a transfer is prepared.
                                client.pendingState = new TaskSource();
                                RemoteClient.LOG.debug("create SessionState with cached mediaInfo and mediaStatus");
                                MediaInfo mediaInfo = client.getMediaInfo();
                                MediaStatusInfo status = client.getMediaStatus();
                                // A session state is built only when both media info and status
                                // are cached; if either is missing the source fails instead.
                                if (mediaInfo != null && status != null) {
                                    Boolean autoplay = Boolean.TRUE;
                                    long position = client.getPosition();
                                    QueueData queueData = status.queueData;
                                    double playbackRate = status.playbackRate;
                                    // Rate must lie in 0.5 to 2.0 inclusive: 1.0 passes, 2.5
                                    // fails. On failure run returns early, so no listeners are
                                    // attached and no timeout is posted.
                                    if (Double.compare(playbackRate, 2.0) > 0 || Double.compare(playbackRate, 0.5) < 0) {
                                        Checks.fail("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                                        return;
                                    }
                                    long[] activeTrackIds = status.activeTrackIds;
                                    JSONObject customData = status.customData;
                                    // Autoplay is forced on and the position comes from the
                                    // client; the remaining optional fields are null and the last
                                    // value is 0.
                                    MediaLoadRequest request = new MediaLoadRequest(mediaInfo, queueData, autoplay, position, playbackRate, activeTrackIds, customData, null, null, null, null, 0L);
                                    sessionState = new SessionState(request, null);
                                }
                                TaskSource source = client.pendingState;
                                if (sessionState != null) {
                                    source.setResult(sessionState);
                                } else {
                                    source.setException(new CastOperationException());
                                }
                                task = client.pendingState.task;
                            }
                            // Two listeners of the same type on the manager are attached, one for
                            // success and one for completion, both on the main executor.
                            com.google.android.gms.internal.cast.t_2 successListener = new com.google.android.gms.internal.cast.t_2(manager);
                            task.getClass();
                            MainThreadExecutor mainExecutor = TaskThreads.MAIN;
                            task.addSuccessListener(mainExecutor, successListener);
                            com.google.android.gms.internal.cast.t_2 completionListener = new com.google.android.gms.internal.cast.t_2(manager);
                            ListenerEntry listenerEntry = new ListenerEntry((Executor) mainExecutor, (CompletionListener) completionListener);
                            task.listenerQueue.enqueue(listenerEntry);
                            // Called right after enqueueing because the task was already completed
                            // above, so the new entry still gets delivered.
                            task.notifyListeners();
                            Handler handler = manager.c;
                            // Handler and timeout runnable must both be set on the manager before
                            // a transfer can be prepared.
                            Asserts.checkNotNull(handler);
                            com.google.android.gms.internal.cast.u_2 timeout = manager.d;
                            Asserts.checkNotNull(timeout);
                            // gives up on the transfer if it has not finished after ten seconds
                            handler.postDelayed(timeout, 10000L);
                        } else {
                            logger.debug("No need to prepare transfer when there is no media session");
                            completer.set(null);
                        }
                    }
                }
                break;
            }
            case 2:
                // Insets are dispatched before the animator starts, so the animation begins from
                // the dispatched state.
                InsetsDispatcher.dispatch((View) this.f, (InsetsAnimation) this.i, (ChannelPreferences) this.n);
                ((ValueAnimator) this.o).start();
                break;
            // Kinds 3 and 4 make the same call and differ only in casting n as a Collection or an
            // ArrayList.
            case 3:
                ((DynamicRoutesListener) this.f).onRoutesChanged((RouteController) this.o, (RouteDescriptor) this.i, (Collection) this.n);
                break;
            case 4:
                ((DynamicRoutesListener) this.f).onRoutesChanged((RouteController) this.o, (RouteDescriptor) this.i, (ArrayList) this.n);
                break;
            default:
                // The popup is unwrapped from o, and the item and optional menu info come from i
                // and f.
                CascadingPopup popup = (CascadingPopup) ((Wrapper) this.o).wrapped;
                MenuEntry item = (MenuEntry) this.i;
                PopupMenuInfo menuInfo = (PopupMenuInfo) this.f;
                if (menuInfo != null) {
                    // The flag is raised only around the close call so the popup can tell this
                    // closure apart from others, then cleared.
                    popup.closingMenu = true;
                    menuInfo.menu.close(false);
                    popup.closingMenu = false;
                }
                // The action, with flag 4, runs only for an enabled item that has a submenu;
                // otherwise nothing further happens.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((ActionMenu) this.n).performItemAction(item, null, 4);
                    break;
                }
                break;
        }
    }
}
