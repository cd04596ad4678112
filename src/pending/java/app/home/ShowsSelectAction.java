/*
 * Repeats SectionSelectAction's ChannelListViewModel branch with a fixed section name. Kind 0
 * writes new_tv_shows and any other kind writes watch_list_shows, the same strings
 * HomeScreenContent uses as row keys. It then stores the index and the two list-state values and
 * calls onSelected with the channel id. ChannelCardContent builds it with kind 0 or 1.
 */
package app.home;

import app.channels2.ChannelListViewModel;

import com.evvatra.brariren.data.database.model.Channel;

public final class ShowsSelectAction implements ag.a_2 {
    public final int kind;
    public final ChannelListViewModel viewModel;
    public final int index;
    public final c0.d0_2 scrollState;
    public final ag.k onSelected;
    public final Channel channel;

    public ShowsSelectAction(ChannelListViewModel channelListViewModel, int i, c0.d0_2 listState, ag.k function1, Channel channel, int i2) {
        this.kind = i2;
        this.viewModel = channelListViewModel;
        this.index = i;
        this.scrollState = listState;
        this.onSelected = function1;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChannelListViewModel channelListViewModel = this.viewModel;
                channelListViewModel.searchQuery = "new_tv_shows";
                // The index is saved before the list values and the callback, so the view model
                // already holds it when onSelected runs.
                channelListViewModel.pendingIndex = this.index;
                c0.d0_2 listState = this.scrollState;
                channelListViewModel.lastSelectedIndex = listState.d.b.h();
                channelListViewModel.lastSelectedId = listState.d.c.h();
                this.onSelected.invoke(this.channel.getId());
                return mf.d0_2.a;
            default:
                // Identical to kind 0 except for the section string.
                ChannelListViewModel channelListViewModel2 = this.viewModel;
                channelListViewModel2.searchQuery = "watch_list_shows";
                channelListViewModel2.pendingIndex = this.index;
                c0.d0_2 listState2 = this.scrollState;
                channelListViewModel2.lastSelectedIndex = listState2.d.b.h();
                channelListViewModel2.lastSelectedId = listState2.d.c.h();
                this.onSelected.invoke(this.channel.getId());
                return mf.d0_2.a;
        }
    }
}
