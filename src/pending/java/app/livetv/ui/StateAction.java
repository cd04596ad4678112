/*
 * Function1 with three behaviours picked by classId, each expecting its own target and argument
 * type: 0 moves a PlayerViewModel from ShrinkingState to MiniState on a TransitionEvent, 1 passes
 * a StringBuilder, the flag and a byte to CodecsKt.c, and 2 either stores or runs an Action. A
 * mismatched target or argument fails with ClassCastException.
 */
package app.livetv.ui;

import androidx.lifecycle.r0_2;

import animation.TransitionEvent;

import app.guide.BackgroundRefreshTask;

import app.slots.SettableValue;

import base.Unit;

import flow.MutableFlow;

import functions.Action;
import functions.Function1;

import io.ktor.http.CodecsKt;

import jobs.ActiveCheck;

public final class StateAction implements Function1 {
    public final int classId;
    public final Object target;
    public final boolean $accepted;

    /**
     * This constructor always selects classId 1.
     */
    public StateAction(StringBuilder sb, boolean z) {
        this.classId = 1;
        this.target = sb;
        this.$accepted = z;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                TransitionEvent transitionEvent = (TransitionEvent) obj;
                if (this.$accepted) {
                    PlayerViewModel playerViewModel = (PlayerViewModel) this.target;
                    MutableFlow stateFlow = playerViewModel.playbackState;
                    PlayerState playerState = (PlayerState) stateFlow.getValue();
                    // Only a ShrinkingState advances and keeps its id, e.g. Shrinking(channelId=7)
                    // becomes Mini(channelId=7); the hide timer then restarts as a fresh
                    // BackgroundRefreshTask job. The event itself is not read.
                    if (playerState instanceof ShrinkingState) {
                        stateFlow.compareAndSet(playerState, new MiniState(((ShrinkingState) playerState).channelId));
                        playerViewModel.cancelHideTimer();
                        playerViewModel.hideJob = ActiveCheck.launch(r0_2.h(playerViewModel), null, null, new BackgroundRefreshTask(playerViewModel, null, 1), 3);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                StringBuilder sb = (StringBuilder) this.target;
                byte byteValue = (Byte) obj;
                return CodecsKt.c(sb, this.$accepted, byteValue);
            default:
                SettableValue settableValue = (SettableValue) this.target;
                Action action = (Action) obj;
                action.getClass();
                // With the flag set the action is kept for later; otherwise it runs now and
                // nothing is stored.
                if (this.$accepted) {
                    settableValue.setValue(action);
                } else {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    public StateAction(boolean z, Object obj, int i) {
        this.classId = i;
        this.$accepted = z;
        this.target = obj;
    }
}
