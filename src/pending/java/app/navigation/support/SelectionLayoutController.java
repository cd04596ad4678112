/*
 * One holder type whose fields change meaning with kind. Kind 0 keeps an event channel and a
 * launched coroutine job for a back gesture. Kind 2 describes a single selection handle: the
 * active flag marks the start handle, channel is the crossed position and state is the info
 * object. Kind 3 pairs a ReentrantLock with a list. Any other int kind uses a plain monitor object
 * and a lazily created deque of pending tasks. Each method casts channel and state to the types of
 * one kind, so calling it on another kind throws ClassCastException.
 */
package app.navigation.support;

import androidx.room.t0_2;

import channels.EventChannel;
import channels.OverflowPolicy;

import coroutines.CoroutineScope;
import coroutines.Coroutines;
import coroutines.JobHandle;

import dispatch.BackEvent;

import functions.SuspendFunction2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.ReentrantLock;

import selection.CrossedStatus;
import selection.SelectionPosition;

import tasks.PendingTask;
import tasks.TaskContext;

import util.CursorUtil;

public final class SelectionLayoutController {
    public final int kind;
    public final Object channel;
    public boolean active;
    public Object state;

    public SelectionLayoutController(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.channel = new ReentrantLock();
                this.state = new ArrayList<>();
                return;
            default:
                this.channel = new Object();
                return;
        }
    }

    /**
     * Compares the b and c fields of the info. For example, b=2 and c=5 gives NOT_CROSSED, b=5 and
     * c=2 gives CROSSED, and equal values give COLLAPSED.
     */
    public CrossedStatus getCrossedState() {
        androidx.recyclerview.widget.q_2 handleInfo = (androidx.recyclerview.widget.q_2) state;
        int start = handleInfo.b;
        int end = handleInfo.c;
        if (start < end)    return CrossedStatus.NOT_CROSSED;
        if (start > end)    return CrossedStatus.CROSSED;
        return CrossedStatus.COLLAPSED;
    }

    public SelectionLayoutController(boolean isStart,
                                     SelectionPosition crossed,
                                     androidx.recyclerview.widget.q_2 info) {
        this.kind = 2;
        this.active = isStart;
        this.channel = crossed;
        this.state = info;
    }

    public SelectionLayoutController(CoroutineScope scope,
                                     boolean active,
                                     SuspendFunction2 block,
                                     SelectionDragListener onBack) {
        this.kind = 0;
        this.active = active;
        // The event channel must exist before the job is launched, because the launched block is
        // handed this controller.
        this.channel = CursorUtil.newChannel(-2, 4, OverflowPolicy.SUSPEND);
        // The job handle is kept in state so that cancelOnBack can cancel it later.
        this.state = Coroutines.launch(scope, null, null,
                new t0_2(onBack, block, this, null, 3), 3);
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * The send returns without waiting, and its outcome is not checked.
     */
    public void sendEvent(BackEvent event) {
        ((EventChannel) this.channel).trySend_JP2dKIU(event);
    }

    /**
     * The channel is cancelled first and then the job, and both are cancelled together on every
     * call.
     */
    public void cancelOnBack() {
        ((EventChannel) this.channel).cancel(
                new CancellationException("onBack cancelled"), true);
        ((JobHandle) this.state).cancel(null);
    }

    public void closeChannel() {
        ((EventChannel) this.channel).close(null);
    }

    public void reset() {
        this.active = false;
    }

    /**
     * Expects the default int kind, where state starts as null. Kind 3 stores a list in state, and
     * the cast to ArrayDeque would fail.
     */
    public void enqueue(PendingTask task) {
        synchronized (this.channel) {
            if ((ArrayDeque) this.state == null) {
                this.state = new ArrayDeque();
            }
            ((ArrayDeque) this.state).add(task);
        }
    }

    /**
     * Runs queued tasks one drainer at a time. The active flag, checked and set under the lock,
     * makes a second caller return at once. Each task runs outside the lock, so other threads can
     * keep enqueueing, and the same loop picks up those tasks. The flag is cleared in the same
     * locked block that finds the queue empty, so any task enqueued afterwards is drained by the
     * next call.
     */
    public void drain(TaskContext table) {
        synchronized (this.channel) {
            // Returns early when nothing was ever enqueued.
            if ((ArrayDeque) this.state == null) {
                return;
            }
            if (this.active) {
                return;
            }
            this.active = true;
        }
        while (true) {
            PendingTask task;
            synchronized (this.channel) {
                task = (PendingTask) ((ArrayDeque) this.state).poll();
                if (task == null) {
                    this.active = false;
                    return;
                }
            }
            task.run(table);
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has a custom description; every other kind falls back to the default object
        // string.
        switch (kind) {
            case 2: {
                return "SingleSelectionLayout(isStartHandle=" + this.active
                        + ", crossed=" + getCrossedState()
                        + ", info=\n\t" + ((androidx.recyclerview.widget.q_2) this.state) + ')';
            }
            default:
                return super.toString();
        }
    }
}
