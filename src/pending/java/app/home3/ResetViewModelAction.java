/*
 * Runs one of three zero-argument actions on a HomeViewModel and a state, chosen by kind. Kind 0
 * sets the state to FALSE and schedules EpgUpdateRoutine on the view model's scope. Kind 1 clears
 * the selected movie and category and sets the state to null. Any other kind resets player state,
 * schedules PlaybackUpdateAction and then sets the state to FALSE.
 */
package app.home3;

import app.async.PlaybackUpdateAction;
import app.home.EpgUpdateRoutine;
import app.home.HomeViewModel;
import app.livetv.ChannelComposables;
import app.livetv.LiveTvViewModel;
import java.util.List;

public final class ResetViewModelAction implements he.a_2 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final w0.z0_2 state;

    /**
     * Always selects kind 2, the playback branch.
     */
    public ResetViewModelAction(HomeViewModel homeViewModel, long j, w0.z0_2 mutableState) {
        this.kind = 2;
        this.viewModel = homeViewModel;
        this.state = mutableState;
    }

    public ResetViewModelAction(HomeViewModel homeViewModel, w0.z0_2 mutableState, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        sd.b0_2 unit = sd.b0_2.a;
        w0.z0_2 mutableState = this.state;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Here the state is cleared before the update is scheduled, whereas the default
                // branch clears it only after scheduling.
                mutableState.setValue(Boolean.FALSE);
                c5.a_2 viewModelScope = androidx.lifecycle.s0_2.f(homeViewModel);
                we.p0 dispatchers = we.p0.a;
                we.e0_2.z(viewModelScope, df.d_2.c, null, new EpgUpdateRoutine(homeViewModel, null, 0), 2);
                break;
            case 1:
                homeViewModel.selectedMovieState.k(null);
                homeViewModel.selectedCategoryState.k(null);
                mutableState.setValue(null);
                break;
            default:
                List channels = LiveTvViewModel.channels;
                ChannelComposables.resetPlayerState();
                // getClass() throws NullPointerException on a null view model before the scope is
                // looked up, after resetPlayerState has already run.
                homeViewModel.getClass();
                c5.a_2 viewModelScope2 = androidx.lifecycle.s0_2.f(homeViewModel);
                we.p0 dispatchers2 = we.p0.a;
                we.e0_2.z(viewModelScope2, df.d_2.c, null, new PlaybackUpdateAction(homeViewModel, null), 2);
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
