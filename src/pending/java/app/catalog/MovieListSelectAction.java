/*
 * Handles a click on a movie in one of the home rows as a no-argument action. It records in the
 * ChannelsViewModel which section and position were chosen, along with the list's scroll index and
 * offset, then passes the channel's id to onSelected. Variant 0 records the section key
 * "watch_list_movies" and any other value records "recently_added_movies"; apart from that, both
 * branches are the same.
 */
package app.catalog;

import app.ui.lambdas.d0_2;

import com.evvatra.brariren.data.database.model.Channel;

import sd.b0_2;

import app.channels3.ChannelsViewModel;

import w0.e1_2;

public final class MovieListSelectAction implements he.a_2 {
    public final int variant;
    public final ChannelsViewModel screenState;
    public final int listPosition;
    public final d0_2 navigator;
    public final he.l_2 onSelected;
    public final Channel channel;

    public MovieListSelectAction(ChannelsViewModel viewModel, int position,
                         d0_2 navigator, he.l_2 onItemSelected,
                          Channel channel, int variant) {
        this.variant = variant;
        this.screenState = viewModel;
        this.listPosition = position;
        this.navigator = navigator;
        this.onSelected = onItemSelected;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    ChannelsViewModel viewModel = this.screenState;
                    Channel selectedChannel = this.channel;

                    // The view model is updated before onSelected runs, so whatever the callback
                    // triggers already sees the saved section, position and scroll values.
                    viewModel.selectedSectionKey = "watch_list_movies";
                    viewModel.selectedItemIndex = this.listPosition;

                    // Remember the list's scroll position before leaving it.
                    d0_2 navigator = this.navigator;
                    // The index comes from navigator.d.b and the offset from navigator.d.c, each
                    // read through e1_2.g().
                    viewModel.scrollIndex = ((e1_2) navigator.d.b).g();
                    viewModel.scrollOffset = ((e1_2) navigator.d.c).g();

                    Integer channelId = selectedChannel.getId();
                    this.onSelected.invoke(channelId);
                    break;
                }
            default:
                {
                    ChannelsViewModel viewModel = this.screenState;
                    Channel selectedChannel = this.channel;

                    viewModel.selectedSectionKey = "recently_added_movies";
                    viewModel.selectedItemIndex = this.listPosition;

                    // Remember the list's scroll position before leaving it.
                    d0_2 navigator = this.navigator;
                    viewModel.scrollIndex = ((e1_2) navigator.d.b).g();
                    viewModel.scrollOffset = ((e1_2) navigator.d.c).g();

                    Integer channelId = selectedChannel.getId();
                    this.onSelected.invoke(channelId);
                    break;
                }
        }

        // Returned after the callback has run, whichever variant was taken.
        return b0_2.a;
    }
}
