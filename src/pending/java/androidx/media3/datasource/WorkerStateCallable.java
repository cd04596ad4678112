/*
 * Callable that does one of three jobs chosen by taskType. Values 0 and 1 hand a byte array or a
 * Uri to a DataSourceBitmapLoader helper and return its result. Any other value takes a worker
 * outcome and a StringListQuery, applies the outcome to the stored work spec through the query's
 * WorkSpecDao, DependencyDao and progress DAO, and returns whether the work was put back into the
 * queue.
 */
package androidx.media3.datasource;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;

import work.ChannelSyncState;
import work.Entitlement;
import work.EntitlementSerializer;
import work.SuccessResult;
import work.SuspendUpdater;
import work.WorkLogger;

import kotlin.reflect.jvm.internal.a_2;

import execution.CompletedOutcome;
import execution.FailedOutcome;
import execution.FormatUtilsKt;
import execution.InterruptedOutcome;
import execution.StringListQuery;
import execution.WorkerConstants;

public final class WorkerStateCallable implements Callable {
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    @Override // java.util.concurrent.Callable
    public final Object call() throws ParserException {
        int i = this.taskType;
        // The local named taskType holds firstArg (the loader or outcome) and result holds
        // secondArg (the payload or query).
        Object result = this.secondArg;
        Object taskType = this.firstArg;
        switch (i) {
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) taskType, (byte[]) result);
            case 1:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) taskType, (Uri) result);
            default:
                // Returns whether the work was put back into the queue.
                FormatUtilsKt outcome = (FormatUtilsKt) taskType;
                StringListQuery stringListQuery = (StringListQuery) result;
                String workSpecId = stringListQuery.workSpecId;
                WorkSpecDao workSpecDao = stringListQuery.workSpecDao;
                boolean isCompleted = outcome instanceof CompletedOutcome;
                SuspendUpdater enqueued = SuspendUpdater.ENQUEUED;
                // Starts true; every branch that leaves the work out of the queue sets it false,
                // so true is returned only for an interrupted unfinished spec, a retry of running
                // work, or unfinished work that is not running.
                boolean reenqueued = true;
                if (!isCompleted) {
                    if (outcome instanceof FailedOutcome) {
                        // A failed outcome hands its result to markFailed and never re-queues.
                        stringListQuery.markFailed(((FailedOutcome) outcome).result);
                        reenqueued = false;
                    } else if (outcome instanceof InterruptedOutcome) {
                        int stopReason = ((InterruptedOutcome) outcome).stopReason;
                        SuspendUpdater state = workSpecDao.getState(workSpecId);
                        // A missing or finished spec stays as it is; the logger and toString calls
                        // here change no state.
                        if (state == null || state.isFinished()) {
                            String tag = WorkerConstants.TAG;
                            WorkLogger.get();
                            Objects.toString(state);
                            reenqueued = false;
                        } else {
                            String tag = WorkerConstants.TAG;
                            WorkLogger.get();
                            state.toString();
                            // These three writes together return the spec to the queue, after
                            // which the method returns true.
                            workSpecDao.setState(enqueued, workSpecId);
                            workSpecDao.setStopReason(workSpecId, stopReason);
                            workSpecDao.markWorkSpecScheduled(workSpecId, -1L);
                        }
                    } else {
                        // Any other outcome type returns null, so the result is not always a
                        // Boolean.
                        a_2.b();
                        return null;
                    }
                } else {
                    Entitlement entitlement = ((CompletedOutcome) outcome).result;
                    SuspendUpdater state = workSpecDao.getState(workSpecId);
                    // Progress rows are deleted for every completed outcome, before the state is
                    // examined, even when the spec is gone or already finished.
                    stringListQuery.workDatabase.workProgressDao().delete(workSpecId);
                    if (state == null) {
                        reenqueued = false;
                    } else if (state == SuspendUpdater.RUNNING) {
                        WorkSpec workSpec = stringListQuery.workSpec;
                        if (entitlement instanceof SuccessResult) {
                            String tag = WorkerConstants.TAG;
                            WorkLogger.get();
                            // A periodic success is reset for its next period instead of being
                            // marked SUCCEEDED, so no dependents are unblocked here.
                            if (workSpec.isPeriodic()) {
                                stringListQuery.resetPeriodic();
                            } else {
                                workSpecDao.setState(SuspendUpdater.SUCCEEDED, workSpecId);
                                ChannelSyncState output = ((SuccessResult) entitlement).output;
                                workSpecDao.setOutput(workSpecId, output);
                                stringListQuery.clock.getClass();
                                // Read once so every dependent unblocked in this pass gets the
                                // same last-enqueue time.
                                long currentTimeMillis = System.currentTimeMillis();
                                DependencyDao dependencyDao = stringListQuery.dependencyDao;
                                Iterator it = dependencyDao.getDependentWorkIds(workSpecId).iterator();
                                while (it.hasNext()) {
                                    String id = (String) it.next();
                                    // A dependent moves to ENQUEUED only if it is BLOCKED and all
                                    // its prerequisites are done; for example, if C depends on A
                                    // and B and A succeeds while B still runs, C stays BLOCKED and
                                    // is enqueued when B's success later passes through this loop.
                                    if (workSpecDao.getState(id) == SuspendUpdater.BLOCKED && dependencyDao.hasCompletedAllPrerequisites(id)) {
                                        String dependentTag = WorkerConstants.TAG;
                                        WorkLogger.get();
                                        workSpecDao.setState(enqueued, id);
                                        workSpecDao.setLastEnqueueTime(id, currentTimeMillis);
                                    }
                                }
                            }
                            reenqueued = false;
                        } else if (entitlement instanceof EntitlementSerializer) {
                            String tag = WorkerConstants.TAG;
                            WorkLogger.get();
                            stringListQuery.reschedule(-256);
                        } else {
                            String tag = WorkerConstants.TAG;
                            WorkLogger.get();
                            // Any other result fails a one-time spec, while a periodic spec is
                            // reset as on success.
                            if (workSpec.isPeriodic()) {
                                stringListQuery.resetPeriodic();
                            } else {
                                stringListQuery.markFailed(entitlement);
                            }
                            reenqueued = false;
                        }
                    } else if (!state.isFinished()) {
                        // Unfinished work that is not RUNNING is rescheduled and returns true.
                        stringListQuery.reschedule(-512);
                    } else {
                        reenqueued = false;
                    }
                }
                return Boolean.valueOf(reenqueued);
        }
    }

    public WorkerStateCallable(Object obj, Object obj2, int i) {
        this.taskType = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }
}
