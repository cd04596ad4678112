/*
 * Groups three channel-hub actions that share one ChannelHubViewModel and one loading
 * SettableValue, selected by variant. Variant 0 clears the loading flag and launches an EPG
 * refresh on the IO dispatcher. Variant 1 calls LiveTvHelpers.prepare, launches a repository task
 * on the IO dispatcher, and then clears the flag. Any other variant nulls the view model's
 * last-channel and pinned state and sets the loading value to null.
 */
package app.playlist.ui;

import ag.Action;
import app.epg2.ChannelHubViewModel;
import app.epg2.EpgRefreshJob;
import app.livetv.ChannelItems;
import app.livetv.LiveTvHelpers;
import app.playback.RepositoryTaskCoroutine;
import app.slots.SettableValue;
import b5.ViewModelScope;
import java.util.List;
import mf.Unit;
import pg.BuildersKt;
import pg.Dispatchers2;
import wg.IoDispatcher;

public final class LoadProfileAction implements Action {
    public final int variant;
    public final ChannelHubViewModel $viewModel;
    public final SettableValue loadingState;

    /**
     * This constructor always selects variant 1, and its long argument is not stored.
     */
    public LoadProfileAction(ChannelHubViewModel channelHubViewModel, long unused, SettableValue settableValue) {
        this.variant = 1;
        this.$viewModel = channelHubViewModel;
        this.loadingState = settableValue;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        SettableValue loadingState = this.loadingState;
        ChannelHubViewModel viewModel = this.$viewModel;
        switch (variant) {
            case 0: {
                // Setting FALSE before the launch means the flag drops immediately, independent of
                // when the refresh coroutine runs or finishes.
                loadingState.setValue(Boolean.FALSE);
                ViewModelScope scope = androidx.lifecycle.r0_2.h(viewModel);
                Dispatchers2 dispatchers = Dispatchers2.INSTANCE;
                BuildersKt.launch$default(scope, IoDispatcher.INSTANCE, null, new EpgRefreshJob(viewModel, null, 0), 2);
                return unit;
            }
            case 1: {
                List channelItems = ChannelItems.items;
                // prepare runs synchronously, before the repository task is launched.
                LiveTvHelpers.prepare();
                viewModel.getClass();
                ViewModelScope scope = androidx.lifecycle.r0_2.h(viewModel);
                Dispatchers2 dispatchers = Dispatchers2.INSTANCE;
                BuildersKt.launch$default(scope, IoDispatcher.INSTANCE, null, new RepositoryTaskCoroutine(viewModel, null, 11), 2);
                // In variant 1 the flag is set only after launch$default returns, which does not
                // wait for the launched task to finish.
                loadingState.setValue(Boolean.FALSE);
                return unit;
            }
            default:
                viewModel.lastChannelState.set(null);
                viewModel.pinnedState.set(null);
                // The default branch stores null rather than FALSE, so readers of loadingState
                // must handle a null value as well as booleans.
                loadingState.setValue(null);
                return unit;
        }
    }

    /**
     * This is the general constructor, used when the caller picks the variant explicitly.
     */
    public LoadProfileAction(ChannelHubViewModel channelHubViewModel, SettableValue settableValue, int variant) {
        this.variant = variant;
        this.$viewModel = channelHubViewModel;
        this.loadingState = settableValue;
    }
}
