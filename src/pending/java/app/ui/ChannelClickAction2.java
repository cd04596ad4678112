/*
 * A click callback with two layouts, chosen by variant. The first constructor fixes variant 2 and
 * holds a search view model and a result. The second holds a channel card and a second int
 * callback. For variants 0 and 1, invoke reports the index and then the card's channel id. For
 * variant 2, it stores the index in the view model's selected-index state before passing the
 * result's channel to onSelect.
 */
package app.ui;

import app.channels.ChannelCard;
import app.search.SearchResult;
import app.search.SearchViewModel;

public final class ChannelClickAction2 implements he.a_2 {
    public final int variant;
    /**
     * Holds the view model for variant 2 and an int callback otherwise; invoke casts it by
     * variant, so the second constructor needs variant 0 or 1.
     */
    public final Object receiver;
    public final int index;
    public final he.l_2 onSelect;
    public final Object item;

    public ChannelClickAction2(SearchViewModel viewModel, int index, he.l_2 onSelect, SearchResult result) {
        this.variant = 2;
        this.receiver = viewModel;
        this.index = index;
        this.onSelect = onSelect;
        this.item = result;
    }

    public ChannelClickAction2(he.l_2 onSelect, int index, he.l_2 onChannelSelected, ChannelCard channelCard, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.index = index;
        this.receiver = onChannelSelected;
        this.item = channelCard;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        int index = this.index;
        he.l_2 onSelect = this.onSelect;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                onSelect.invoke(Integer.valueOf(index));
                ((he.l_2) receiver).invoke(Integer.valueOf(((ChannelCard) this.item).channel.getId()));
                break;
            case 1:
                onSelect.invoke(Integer.valueOf(index));
                ((he.l_2) receiver).invoke(Integer.valueOf(((ChannelCard) this.item).channel.getId()));
                break;
            default:
                ze.r1_2 selectedIndexState = ((SearchViewModel) receiver).selectedIndexState;
                Integer boxedIndex = Integer.valueOf(index);
                selectedIndexState.getClass();
                selectedIndexState.l(null, boxedIndex);
                onSelect.invoke(((SearchResult) this.item).channel);
                break;
        }
        return sd.b0_2.a;
    }
}
