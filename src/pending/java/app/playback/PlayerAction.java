/*
 * Zero-argument action bound to a NextEpisodeViewModel. Its kind picks between reading a volume
 * ratio and launching a ChannelViewModelContinuation of kind 5.
 */
package app.playback;

import android.media.AudioManager;

import androidx.lifecycle.r0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerAction implements Function0 {
    public final int kind;
    public final NextEpisodeViewModel viewModel;

    public PlayerAction(NextEpisodeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AudioManager audioManager = this.viewModel.audioManager;
                // Divides the current by the maximum volume of stream 3 as floats, so 6 of 15
                // gives 0.4f, then passes the ratio to sg.s_2.c. A maximum of zero yields NaN or
                // infinity instead of an exception.
                return sg.s_2.c((1.0f * ((float) audioManager.getStreamVolume(3))) / ((float) audioManager.getStreamMaxVolume(3)));
            // Kind 1 and every other non-zero kind run the same launch and return Unit.
            case 1:
                NextEpisodeViewModel nextEpisodeViewModel = this.viewModel;
                pg.f0_2.D(r0_2.h(nextEpisodeViewModel), null, null, new ChannelViewModelContinuation(5, nextEpisodeViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                NextEpisodeViewModel otherViewModel = this.viewModel;
                pg.f0_2.D(r0_2.h(otherViewModel), null, null, new ChannelViewModelContinuation(5, otherViewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
