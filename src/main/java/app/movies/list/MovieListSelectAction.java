/*
 * Click handler for a movie card. Before it reports the chosen channel's id, it writes four values
 * into the shared HomeViewModel: which list was used, the card's position and the list's scroll
 * position. Those view-model fields therefore always describe the most recent selection.
 */
package app.movies.list;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.channels2.HomeViewModel;

import com.evvatra.brariren.data.database.model.Channel;

public final class MovieListSelectAction implements Function0 {
    public final int variant;
    public final HomeViewModel listState;
    public final int position;
    public final LazyListState screenState;
    public final Function1 onIdSelected;
    public final Channel channel;

    public MovieListSelectAction(HomeViewModel homeViewModel, int position, LazyListState screenState, Function1 onIdSelected, Channel channel, int variant) {
        this.variant = variant;
        this.listState = homeViewModel;
        this.position = position;
        this.screenState = screenState;
        this.onIdSelected = onIdSelected;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 tags the selection as watch_list_movies and any other variant as
        // recently_added_movies. Apart from that tag, the two branches are identical.
        switch (this.variant) {
            case 0: {
                HomeViewModel listState = this.listState;
                listState.lastListQuery = "watch_list_movies";
                listState.lastListItemIndex = this.position;
                LazyListState screenState = this.screenState;
                // currentPage receives the first visible item index and totalPages receives the
                // pixel offset into that item, both read at click time. For example, a list
                // scrolled to item 12 with 40 px hidden stores 12 and 40.
                listState.currentPage = screenState.getFirstVisibleItemIndex();
                listState.totalPages = screenState.getFirstVisibleItemScrollOffset();
                // The id is reported only after the view-model fields are written, so a listener
                // that reads them sees this selection.
                this.onIdSelected.invoke(this.channel.getId());
                return Unit.INSTANCE;
            }
            default: {
                HomeViewModel listState = this.listState;
                listState.lastListQuery = "recently_added_movies";
                listState.lastListItemIndex = this.position;
                LazyListState screenState = this.screenState;
                listState.currentPage = screenState.getFirstVisibleItemIndex();
                listState.totalPages = screenState.getFirstVisibleItemScrollOffset();
                this.onIdSelected.invoke(this.channel.getId());
                return Unit.INSTANCE;
            }
        }
    }
}
