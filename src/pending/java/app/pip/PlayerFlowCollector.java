/*
 * Collects one of three kinds of flow value for a StreamViewModel, picked by variant, and replaces
 * the model's job fields in response. Variant 0 takes a Boolean. Variant 1 takes the UiState, int
 * and Boolean triple that PlayerStateTransform packs. Any other variant takes a possibly null
 * Player. All three read and write the model's shared state, watchdogJob, refreshJob and attempt
 * fields.
 */
package app.pip;

import androidx.lifecycle.s0_2;

import androidx.media3.common.Player;

import app.compose.screens.RetryLoopCoroutine;

import sd.b0_2;
import sd.r_2;

import we.e0_2;
import we.q1_2;

import app.coroutines.c_2;

import ze.h_2;
import ze.r1_2;

public final class PlayerFlowCollector implements h_2 {
    public final int variant;
    public final StreamViewModel viewModel;

    public PlayerFlowCollector(StreamViewModel streamViewModel, int variant) {
        this.variant = variant;
        this.viewModel = streamViewModel;
    }

    public final Object emit(Object value, c_2 continuation) {
        switch (this.variant) {
            case 0:
                // Acts only on true while the state is a MiniState: the old watchdogJob gets
                // f(null), and a new job built from RetryLoopCoroutine variant 7 replaces it.
                if (((Boolean) value).booleanValue()) {
                    StreamViewModel owner = this.viewModel;
                    if (owner.state.getValue() instanceof MiniState) {
                        q1_2 watchdogJob = owner.watchdogJob;
                        if (watchdogJob != null) {
                            watchdogJob.f(null);
                        }
                        owner.watchdogJob = e0_2.z(s0_2.f(owner), null, null, new RetryLoopCoroutine(7, owner, null), 3);
                    }
                }
                return b0_2.a;
            case 1:
                r_2 triple = (r_2) value;
                UiState uiState = (UiState) triple.c;
                int mode = ((Number) triple.f).intValue();
                boolean active = ((Boolean) triple.i).booleanValue();
                StreamViewModel streamViewModel = this.viewModel;
                // The old refreshJob always gets f(null) first. A new one, from RetryLoopCoroutine
                // variant 2, is stored only for a MiniState whose mode is not 1 and where either
                // the mode is 2 or active is false. For example, MiniState with mode 0 and active
                // true stores no job.
                q1_2 refreshJob = streamViewModel.refreshJob;
                if (refreshJob != null) {
                    refreshJob.f(null);
                }
                if (uiState instanceof MiniState) {
                    if (mode == 2 || !active) {
                        if (mode != 1) {
                            streamViewModel.refreshJob = e0_2.z(s0_2.f(streamViewModel), null, null, new RetryLoopCoroutine(2, streamViewModel, null), 3);
                        }
                    }
                }
                return b0_2.a;
            default:
                Player player = (Player) value;
                StreamViewModel model = this.viewModel;
                r1_2 stateFlow = model.state;
                // A null player acts only if the state is not already ClosedState. In that case
                // cancelLoad runs, the watchdogJob gets f(null), attempt goes back to 0 and
                // ClosedState is handed to the state flow.
                if (player == null && !(stateFlow.getValue() instanceof ClosedState)) {
                    model.cancelLoad();
                    q1_2 pendingWatchdog = model.watchdogJob;
                    if (pendingWatchdog != null) {
                        pendingWatchdog.f(null);
                    }
                    model.attempt = 0;
                    stateFlow.l((Object) null, ClosedState.INSTANCE);
                }
                return b0_2.a;
        }
    }
}
