/*
 * One-argument callback whose constructor picks one of two unrelated jobs. The first constructor
 * (variant 0) moves a StreamViewModel from ShrinkingState to MiniState. The second (variant 1)
 * passes a StringBuilder, a flag and each byte to CodecsKt.c. $viewModel is typed Object because
 * it holds either the view model or the builder.
 */
package app.pip;

import androidx.lifecycle.s0_2;

import io.ktor.http.CodecsKt;

import he.l_2;

import sd.b0_2;

import we.e0_2;

import ze.r1_2;

public final class PlayerStateHandler implements l_2 {
    public final boolean $fromFullScreen;
    public final int variant;
    public final Object $viewModel;

    public PlayerStateHandler(boolean fromFullScreen, StreamViewModel streamViewModel) {
        this.variant = 0;
        this.$fromFullScreen = fromFullScreen;
        this.$viewModel = streamViewModel;
    }

    public PlayerStateHandler(StringBuilder builder, boolean flag) {
        this.variant = 1;
        this.$viewModel = builder;
        this.$fromFullScreen = flag;
    }

    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                StreamViewModel streamViewModel = (StreamViewModel) this.$viewModel;
                // Acts only when called from full screen while the state is a ShrinkingState. The
                // new MiniState keeps the same channelId, cancelLoad runs, and a PipCountdownTask
                // job is stored in loadJob.
                if (this.$fromFullScreen) {
                    r1_2 stateFlow = streamViewModel.state;
                    UiState uiState = (UiState) stateFlow.getValue();
                    if (uiState instanceof ShrinkingState) {
                        stateFlow.l(null, new MiniState(((ShrinkingState) uiState).channelId));
                        streamViewModel.cancelLoad();
                        streamViewModel.loadJob = e0_2.z(s0_2.f(streamViewModel), null, null, new PipCountdownTask(streamViewModel, null), 3);
                    }
                }
                return b0_2.a;
            default:
                return CodecsKt.c((StringBuilder) this.$viewModel, this.$fromFullScreen, ((Byte) obj).byteValue());
        }
    }
}
