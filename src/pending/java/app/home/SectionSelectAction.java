/*
 * A selection action for one channel. invoke saves the section name and item index into a view
 * model, copies the two values read from the list state's d.b and d.c, and only then calls
 * onSelected with the channel's id. Kind 0 writes into a ChannelListViewModel, kind 1 into a
 * CatalogViewModel and any other kind into a HomeViewModel. target must match the kind, or the
 * cast throws ClassCastException.
 */
package app.home;

import androidx.lifecycle.y0_2;

import app.channels2.ChannelListViewModel;
import browse.HomeViewModel;

import catalog.CatalogViewModel;

import com.evvatra.brariren.data.database.model.Channel;

public final class SectionSelectAction implements ag.a_2 {
    public final int kind;
    /**
     * Stored under the common lifecycle type and cast by kind in invoke.
     */
    public final y0_2 target;
    public final String name;
    public final int index;
    public final c0.d0_2 scrollState;
    public final ag.k onSelected;
    public final Channel channel;

    public SectionSelectAction(y0_2 viewModel, String str, int i, c0.d0_2 listState, ag.k function1, Channel channel, int i2) {
        this.kind = i2;
        this.target = viewModel;
        this.name = str;
        this.index = i;
        this.scrollState = listState;
        this.onSelected = function1;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChannelListViewModel channelListViewModel = (ChannelListViewModel) this.target;
                channelListViewModel.searchQuery = this.name;
                channelListViewModel.pendingIndex = this.index;
                c0.d0_2 listState = this.scrollState;
                channelListViewModel.lastSelectedIndex = listState.d.b.h();
                channelListViewModel.lastSelectedId = listState.d.c.h();
                // The fields are written before onSelected runs, so anything the callback triggers
                // already finds the saved name, index and list values.
                this.onSelected.invoke(this.channel.getId());
                return mf.d0_2.a;
            case 1:
                CatalogViewModel catalogViewModel = (CatalogViewModel) this.target;
                catalogViewModel.selectedCategory = this.name;
                // Kind 1 stores the index in lastProfileId and the list values in retryCount and
                // selectedIndex. The field names differ from the other kinds, but the same data is
                // saved.
                catalogViewModel.lastProfileId = this.index;
                c0.d0_2 listState2 = this.scrollState;
                catalogViewModel.retryCount = listState2.d.b.h();
                catalogViewModel.selectedIndex = listState2.d.c.h();
                this.onSelected.invoke(this.channel.getId());
                return mf.d0_2.a;
            default:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                homeViewModel.focusedSection = this.name;
                homeViewModel.focusedIndex = this.index;
                c0.d0_2 listState3 = this.scrollState;
                homeViewModel.firstVisibleIndex = listState3.d.b.h();
                homeViewModel.firstVisibleOffset = listState3.d.c.h();
                this.onSelected.invoke(this.channel.getId());
                return mf.d0_2.a;
        }
    }
}
