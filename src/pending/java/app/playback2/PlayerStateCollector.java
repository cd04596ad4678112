/*
 * Three small suspend bodies over a PlayPauseClickController and one w0.y0_2 slot, with stepId
 * choosing the body. create copies the controller and slot into a fresh instance for a new
 * continuation, and invoke builds that instance and runs invokeSuspend once. Step 0 moves
 * PLAYER_UI to PLAYING once nothing is pending, step 1 copies the pending flag into the slot, and
 * step 2 clears the controller's pending flag when the slot is false.
 */
package app.playback2;

import app.player.ui.PlayPauseClickController;

public final class PlayerStateCollector extends sf.i_2 implements ag.n_2 {
    public final w0.y0_2 stateHolder;
    public final PlayPauseClickController viewModel;
    public final int stepId;

    /**
     * super is given 2 because invoke takes two arguments, a pg.c0_2 and a qf.c_2.
     */
    public PlayerStateCollector(PlayPauseClickController viewModel, w0.y0_2 stateHolder,
                         qf.c_2 continuation, int stepId) {
        super(2, continuation);
        this.stepId = stepId;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
    }

    @Override
    public final qf.c_2 create(Object value, qf.c_2 continuation) {
        switch (this.stepId) {
            case 0:
                w0.y0_2 activeSetting = this.stateHolder;
                return new PlayerStateCollector(this.viewModel, activeSetting, continuation,  0);
            case 1:
                w0.y0_2 pending = this.stateHolder;
                return new PlayerStateCollector(this.viewModel, pending, continuation,  1);
            default:
                w0.y0_2 controlsVisible = this.stateHolder;
                return new PlayerStateCollector(this.viewModel, controlsVisible, continuation,  2);
        }
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        int step = stepId;
        pg.c0_2 coroutineScope = (pg.c0_2) value;
        qf.c_2 continuation = (qf.c_2) value1;
        switch (step) {
            case 0: {
                PlayerStateCollector collector = (PlayerStateCollector) create(coroutineScope, continuation);
                mf.d0_2 unit = mf.d0_2.a;
                // invokeSuspend's return value is discarded; invoke always returns mf.d0_2.a.
                collector.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PlayerStateCollector collector = (PlayerStateCollector) create(coroutineScope, continuation);
                mf.d0_2 unit = mf.d0_2.a;
                collector.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlayerStateCollector collector = (PlayerStateCollector) create(coroutineScope, continuation);
                mf.d0_2 unit = mf.d0_2.a;
                collector.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int step = stepId;
        mf.d0_2 unit = mf.d0_2.a;
        w0.y0_2 stateHolder = this.stateHolder;
        PlayPauseClickController viewModel = this.viewModel;
        switch (step) {
            case 0:
                // Each branch passes the incoming value to mf.a_2.f before reading any state.
                mf.a_2.f(object);
                // Only while the controller has nothing pending, and only from PLAYER_UI; every
                // other mode is left as it is.
                if (!viewModel.isPending()) {
                    TriangleShape triangleShape = ChannelDetailContent.dividerBrush;
                    if (((PlayerMode) stateHolder.getValue()) == PlayerMode.PLAYER_UI) {
                        stateHolder.setValue(PlayerMode.PLAYING);
                    }
                }
                return unit;
            case 1:
                mf.a_2.f(object);
                // The slot mirrors isPending at the moment this runs; it is not updated again
                // afterwards.
                stateHolder.setValue(viewModel.isPending());
                return unit;
            default:
                mf.a_2.f(object);
                // Clears the controller's pending flag only when the slot is false and something
                // is pending; a true slot leaves both unchanged.
                if (!((Boolean) stateHolder.getValue()) && viewModel.isPending()) {
                    Boolean falseValue = false;
                    viewModel.pending.setValue(falseValue);
                }
                return unit;

        }
    }
}
