/*
 * Click handler tied to NextEpisodeViewModel. Kinds 0 and 1 both call Coroutines.launch with
 * s0_2.f(viewModel) and a new PlayerListenerRemover tagged 7, then return Unit. Any other kind
 * reads the current and maximum volume of stream 3 from the view model's AudioManager, and returns
 * their ratio wrapped by FlowFactory.create.
 */
package app.player2;

import android.media.AudioManager;

import androidx.lifecycle.s0_2;

import coroutines.Coroutines;

import flow.FlowFactory;

import function.ClickAction;

import lang.Unit;

import app.channel2.NextEpisodeViewModel;

public final class VolumeLevelProvider implements ClickAction {
    public final int kind;
    public final NextEpisodeViewModel viewModel;

    public VolumeLevelProvider(NextEpisodeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                NextEpisodeViewModel vm = this.viewModel;
                AudioManager manager = vm.audioManager;
                // 3 is AudioManager.STREAM_MUSIC
                int stream = 3;
                int current = manager.getStreamVolume(stream);
                int best = manager.getStreamMaxVolume(stream);
                // This is float division. For example, 5 of 15 gives about 0.333, and a maximum of
                // 0 yields Infinity or NaN instead of an exception.
                float ratio = ((float) current * 1.0f) / (float) best;
                return FlowFactory.create(ratio);
            }
            case 0: {
                // A new PlayerListenerRemover is created on every click, each with a null third
                // argument.
                Coroutines.launch(s0_2.f(this.viewModel), null, null, new PlayerListenerRemover(7, this.viewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Coroutines.launch(s0_2.f(this.viewModel), null, null, new PlayerListenerRemover(7, this.viewModel, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
