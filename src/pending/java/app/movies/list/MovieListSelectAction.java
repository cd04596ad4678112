package app.movies.list;

import ag.a_2;
import ag.k;

import app.channels2.HomeViewModel;

import c0.d0_2;

import com.evvatra.brariren.data.database.model.Channel;

/**
 * Tap handler for one movie card. It records which list, item index and page counts were current,
 * then passes the channel id to onIdSelected. Variant 0 records the watch list, and the other
 * variant records recently added movies.
 */
public final class MovieListSelectAction implements a_2 {
    public final int variant;
    public final HomeViewModel listState;
    public final int position;
    public final d0_2 screenState;
    public final k onIdSelected;
    public final Channel channel;

    public MovieListSelectAction(HomeViewModel homeViewModel, int i, d0_2 channelCategory, k function1, Channel channel, int variant) {
        this.variant = variant;
        this.listState = homeViewModel;
        this.position = i;
        this.screenState = channelCategory;
        this.onIdSelected = function1;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                HomeViewModel listState = this.listState;
                listState.lastListQuery = "watch_list_movies";
                listState.lastListItemIndex = this.position;
                d0_2 screenState = this.screenState;
                // The page values are copied when the tap happens. The state is written before
                // onIdSelected runs, so anything that runs during the selection sees the new
                // values.
                listState.currentPage = screenState.d.b.h();
                listState.totalPages = screenState.d.c.h();
                // The id is an Integer and is passed on unchanged, including null.
                Integer id = this.channel.getId();
                this.onIdSelected.invoke(id);
                return mf.d0_2.a;
            }
            default: {
                HomeViewModel listState = this.listState;
                listState.lastListQuery = "recently_added_movies";
                listState.lastListItemIndex = this.position;
                d0_2 screenState = this.screenState;
                listState.currentPage = screenState.d.b.h();
                listState.totalPages = screenState.d.c.h();
                Integer id = this.channel.getId();
                this.onIdSelected.invoke(id);
                return mf.d0_2.a;
            }
        }
    }
}
