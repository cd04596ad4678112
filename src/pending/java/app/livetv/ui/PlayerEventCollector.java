/*
 * Flow collector for a PlayerViewModel whose classId picks one of three handlers: playback errors,
 * state/status/playing triples, and player instance changes. Each handler cancels the job it may
 * replace before launching a new one, and all return Unit.
 */
package app.livetv.ui;

import androidx.lifecycle.r0_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.di.SuspendUpdater;

import base.PreferenceKey;
import base.Unit;

import coroutines.Continuation;

import flow.FlowCollector;
import flow.MutableFlow;

import jobs.ActiveCheck;
import jobs.Job;

public final class PlayerEventCollector implements FlowCollector {
    public final int classId;
    public final PlayerViewModel this$0;

    public PlayerEventCollector(PlayerViewModel playerViewModel, int i) {
        this.classId = i;
        this.this$0 = playerViewModel;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                // An error matters only while the state is MiniState; the old releaseJob is
                // cancelled before a new SuspendUpdater job replaces it.
                if ((PlaybackException) obj != null) {
                    PlayerViewModel playerViewModel = this.this$0;
                    if (playerViewModel.playbackState.getValue() instanceof MiniState) {
                        Job job = playerViewModel.releaseJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        playerViewModel.releaseJob = ActiveCheck.launch(r0_2.h(playerViewModel), null, null, new SuspendUpdater(playerViewModel, null, 6), 3);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                PreferenceKey preferenceKey = (PreferenceKey) obj;
                PlayerState playerState = (PlayerState) preferenceKey.first;
                int status = ((Number) preferenceKey.second).intValue();
                boolean playing = ((Boolean) preferenceKey.third).booleanValue();
                PlayerViewModel playerViewModel2 = this.this$0;
                // The pending retry is cancelled on every triple, so only the newest triple can
                // start one.
                Job job2 = playerViewModel2.retryJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                if (playerState instanceof MiniState) {
                    // For a MiniState, status 3 while playing returns with no retry; otherwise a
                    // retry is launched unless status is 1, e.g. status 3 paused launches one.
                    if (status != 2 && playing) {
                        return Unit.INSTANCE;
                    }
                    if (status != 1) {
                        playerViewModel2.retryJob = ActiveCheck.launch(r0_2.h(playerViewModel2), null, null, new SuspendUpdater(playerViewModel2, null, 2), 3);
                    }
                }
                return Unit.INSTANCE;
            default:
                Player player = (Player) obj;
                PlayerViewModel playerViewModel3 = this.this$0;
                MutableFlow stateFlow = playerViewModel3.playbackState;
                // A missing player resets the model to IdleState: hide timer and release job stop
                // and retryCount returns to 0. A state change between the read and compareAndSet
                // leaves the state as it is.
                if (player == null && !(stateFlow.getValue() instanceof IdleState)) {
                    playerViewModel3.cancelHideTimer();
                    Job job3 = playerViewModel3.releaseJob;
                    if (job3 != null) {
                        job3.cancel(null);
                    }
                    playerViewModel3.retryCount = 0;
                    stateFlow.compareAndSet(stateFlow.getValue(), IdleState.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
