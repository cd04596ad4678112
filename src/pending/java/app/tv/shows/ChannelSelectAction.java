/*
 * Runs when a channel card is clicked. It stores in the shared ChannelListViewModel which section
 * and item were opened, along with the list's current scroll index and offset read from the state
 * holder. It then passes the channel id to onClick. switchId picks the section key,
 * watch_list_shows or new_tv_shows.
 */
package app.tv.shows;

import app.channels3.ChannelListViewModel;
import app.compose.ComposeSlotKey;

import app.ui.lambdas.ChannelRepository;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelSelectAction implements Function0 {
    /**
     * ChannelCardContent passes the item's position in the list here, and invoke saves it as
     * lastItemIndex.
     */
    public final int categoryId;
    public final Channel channel;
    public final Function1 onClick;
    public final ChannelListViewModel screenState;
    public final int switchId;
    public final ChannelRepository stateHolder;

    public ChannelSelectAction(ChannelListViewModel channelListViewModel, int categoryId, ChannelRepository channelRepository, Function1 function1, Channel channel, int switchId) {
        this.switchId = switchId;
        this.screenState = channelListViewModel;
        this.categoryId = categoryId;
        this.stateHolder = channelRepository;
        this.onClick = function1;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        // 0 records watch_list_shows and any other value records new_tv_shows; the steps are
        // otherwise identical.
        switch (switchId) {
            case 0:
                {
                    // remember which item was opened and where the list was scrolled
                    ChannelListViewModel screenState = this.screenState;
                    screenState.lastSectionKey = "watch_list_shows";
                    screenState.lastItemIndex = categoryId;
                    ChannelRepository stateHolder = this.stateHolder;
                    // Scroll index and offset are read at click time from the int states in
                    // stateHolder.scrollPosition, so they capture where the list stood when the
                    // card was pressed.
                    screenState.lastScrollIndex = ((ComposeSlotKey) stateHolder.scrollPosition.indexState).getIntValue();
                    screenState.lastScrollOffset = ((ComposeSlotKey) stateHolder.scrollPosition.offsetState).getIntValue();
                    Integer id = channel.getId();
                    // All screen state is written before onClick runs, so the callback already
                    // sees the saved section, item and scroll position.
                    this.onClick.invoke(id);
                    break;
                }
            default:
                {
                    ChannelListViewModel screenState = this.screenState;
                    screenState.lastSectionKey = "new_tv_shows";
                    screenState.lastItemIndex = categoryId;
                    ChannelRepository stateHolder = this.stateHolder;
                    screenState.lastScrollIndex = ((ComposeSlotKey) stateHolder.scrollPosition.indexState).getIntValue();
                    screenState.lastScrollOffset = ((ComposeSlotKey) stateHolder.scrollPosition.offsetState).getIntValue();
                    Integer id = channel.getId();
                    this.onClick.invoke(id);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
