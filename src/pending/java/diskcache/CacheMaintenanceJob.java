/*
 * One suspend block that holds seven unrelated jobs, chosen by kind, each acting on target cast to
 * the type that kind expects. create copies target and kind into a fresh instance for a new
 * continuation, invoke builds that copy and runs invokeSuspend on it, and invokeSuspend switches
 * on kind to run the body. Job 0 trims and may rebuild a DiskJournal, job 1 times an FTS rebuild,
 * job 2 hands work for a HomeViewModel to e0_2.z, job 4 refreshes a Live TV EPG window, and jobs 5
 * and 6 call a callback.
 */
package diskcache;

import android.util.Log;

import androidx.lifecycle.s0_2;

import app.batch.FtsHelper;
import app.home2.HomeViewModel;
import app.livetv.EpgTimeWindow;
import app.livetv.LiveTvViewModel;

import app.data.source.m0_2;

import d6.AppDatabase;

import he.Function0;
import he.Function1;
import he.Function2;

import io.sentry.android.core.SentryLogcatAdapter;

import j5.q0;

import java.io.IOException;

import n5.z_2;

import qg.a0_2;

import sd.Unit;

import td.v_2;

import we.CoroutineScope;
import we.e0_2;
import we.p0;

import app.coroutines.Continuation;

import ze.FlowCollector;
import ze.r1_2;

import zd.SuspendLambda;

public final class CacheMaintenanceJob extends SuspendLambda implements Function2 {
    /**
     * Decides both the cast applied to target in create and the body run by invokeSuspend; 0
     * through 5 are matched explicitly, and any other value takes the default branch, which create
     * rebuilds as 6.
     */
    public final int kind;
    public final Object target;

    public CacheMaintenanceJob(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each branch casts target to its expected type, so a target of the wrong type fails here
        // with ClassCastException and not later in invokeSuspend.
        switch (this.kind) {
            case 0:
                return new CacheMaintenanceJob((DiskJournal) this.target, completion, 0);
            case 1:
                return new CacheMaintenanceJob((AppDatabase) this.target, completion, 1);
            case 2:
                return new CacheMaintenanceJob((HomeViewModel) this.target, completion, 2);
            case 3:
                return new CacheMaintenanceJob((z_2) this.target, completion, 3);
            case 4:
                return new CacheMaintenanceJob((LiveTvViewModel) this.target, completion, 4);
            case 5:
                return new CacheMaintenanceJob((Function1) this.target, completion, 5);
            default:
                return new CacheMaintenanceJob((Function0) this.target, completion, 6);
        }
    }

    @Override
    public final Object invoke(Object p12, Object p22) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns the result of invokeSuspend; every other kind below discards that
                // result and returns Unit.INSTANCE.
                return ((CacheMaintenanceJob) create((CoroutineScope) p12, (Continuation) p22)).invokeSuspend(Unit.INSTANCE);
            case 1:
                {
                    CacheMaintenanceJob job = (CacheMaintenanceJob) create((CoroutineScope) p12, (Continuation) p22);
                    Unit unit = Unit.INSTANCE;
                    job.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    CacheMaintenanceJob job = (CacheMaintenanceJob) create((CoroutineScope) p12, (Continuation) p22);
                    Unit unit = Unit.INSTANCE;
                    job.invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    // Kind 3 is the only kind that casts the first argument to FlowCollector
                    // instead of CoroutineScope.
                    CacheMaintenanceJob job = (CacheMaintenanceJob) create((FlowCollector) p12, (Continuation) p22);
                    Unit unit = Unit.INSTANCE;
                    job.invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    CacheMaintenanceJob job = (CacheMaintenanceJob) create((CoroutineScope) p12, (Continuation) p22);
                    Unit unit = Unit.INSTANCE;
                    job.invokeSuspend(unit);
                    return unit;
                }
            case 5:
                {
                    CacheMaintenanceJob job = (CacheMaintenanceJob) create((CoroutineScope) p12, (Continuation) p22);
                    Unit unit = Unit.INSTANCE;
                    job.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    CacheMaintenanceJob job = (CacheMaintenanceJob) create((CoroutineScope) p12, (Continuation) p22);
                    Unit unit = Unit.INSTANCE;
                    job.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object p) {
        switch (this.kind) {
            case 0:
                {
                    q0.T(p);
                    DiskJournal diskJournal = (DiskJournal) this.target;
                    // All journal work runs while holding the DiskJournal monitor, which
                    // Snapshot.close also takes before it changes entries.
                    synchronized (diskJournal) {
                        // Does nothing if the journal is not yet initialized or is already closed.
                        if (diskJournal.initialized && !diskJournal.closed) {
                            try {
                                // The callees may throw IOException without declaring it
                                if (false) {
                                    throw (IOException) null;
                                }
                                diskJournal.trimToSize();
                            } catch (IOException e) {
                                // A trim failure only sets the flag, and the separate try block
                                // below still runs the rebuild check.
                                diskJournal.trimFailed = true;
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // The journal is rebuilt only once 2000 or more operations have
                                // been counted; at 1999 nothing happens.
                                if (diskJournal.operationCount >= 2000) {
                                    diskJournal.rebuildJournal();
                                }
                            } catch (IOException e) {
                                // On rebuild failure the flag is set and journalWriter is replaced
                                // by an a0_2 wrapping a new qg.e_2, so later writes go to that
                                // object.
                                diskJournal.rebuildFailed = true;
                                qg.e_2 sink = new qg.e_2();
                                diskJournal.journalWriter = new a0_2(sink);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    q0.T(p);
                    // Wall-clock time is read before and after the rebuild, and the difference in
                    // milliseconds is logged under the tag LMD-PERF.
                    long currentTimeMillis = System.currentTimeMillis();
                    FtsHelper.rebuild((AppDatabase) this.target);
                    Log.d("LMD-PERF",
                            "[FTS] Rebuild completed in " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    q0.T(p);
                    HomeViewModel viewModel = (HomeViewModel) this.target;
                    c5.a_2 scope = s0_2.f(viewModel);
                    p0 dispatchers = p0.a;
                    // Passes the scope from s0_2.f(viewModel), df.d_2.c and an m0_2 block built on
                    // the view model to e0_2.z; this job returns without waiting for that block.
                    e0_2.z(scope, df.d_2.c, null, new m0_2(viewModel, null, 5), 2);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Beyond q0.T, this kind only calls getClass on target, which throws
                    // NullPointerException if target is null.
                    q0.T(p);
                    ((z_2) this.target).getClass();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    q0.T(p);
                    LiveTvViewModel viewModel = (LiveTvViewModel) this.target;
                    long currentTimeMillis = System.currentTimeMillis();
                    r1_2 windowState = viewModel.timeWindowState;
                    // Resets once now is more than 20 minutes past the window start (15 plus 5
                    // minutes in milliseconds); with startMillis 1,000,000 the reset first happens
                    // at now 2,200,001.
                    if (currentTimeMillis - (((EpgTimeWindow) windowState.getValue()).startMillis + 900000L) > 300000L) {
                        // The new window runs from 15 minutes before now to 8 hours after now, so
                        // the check above holds again only 5 minutes later; for now 2,200,001 it
                        // spans 1,300,001 to 30,000,001.
                        windowState.l(null, new EpgTimeWindow(currentTimeMillis - 900000L, currentTimeMillis + 28800000L));
                        // Cached EPG data is cleared only together with a window change, never on
                        // its own.
                        viewModel.epgCache.clear();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    q0.T(p);
                    // Logs a warning, then passes v_2.c to the Function1 target as the selection
                    // result.
                    SentryLogcatAdapter.w("CategorySelectionScreen",
                            "No categories available, completing with empty selection");
                    ((Function1) this.target).invoke(v_2.c);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Runs the Function0 target once and returns Unit.
                    q0.T(p);
                    ((Function0) this.target).invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
