/*
 * Handles a click in one of two ways fixed at construction. Variants 0 and 1 pass the boxed index
 * to onClick and then the card's channel id to the callback held in viewModel. Variant 2 passes
 * the index to a SearchViewModel's playlistIdState through l, and only then hands the search
 * result's channel to onClick. The Object-typed fields hold different types per variant and are
 * cast back in invoke.
 */
package app.ui.channels;

import app.channel.ChannelCard;
import app.search.SearchResult;
import app.search.SearchViewModel;

public final class ChannelClickHandler implements ag.a_2 {
    public final int variant;
    public final ag.k onClick;
    public final int index;
    public final Object viewModel;
    public final Object channel;

    /**
     * The last argument becomes the variant and must be 0 or 1; any other value would send invoke
     * to the search branch, whose casts of viewModel and channel would fail.
     */
    public ChannelClickHandler(ag.k function1, int i, ag.k function12, ChannelCard channelCard, int index) {
        this.variant = index;
        this.onClick = function1;
        this.index = i;
        this.viewModel = function12;
        this.channel = channelCard;
    }

    public ChannelClickHandler(SearchViewModel searchViewModel, int i, ag.k function1, SearchResult searchResult) {
        this.variant = 2;
        this.viewModel = searchViewModel;
        this.index = i;
        this.onClick = function1;
        this.channel = searchResult;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 1:
                Integer num = this.index;
                this.onClick.invoke(num);
                ((ag.k) this.viewModel).invoke(((ChannelCard) this.channel).channel.getId());
                break;
            default:
                // Reached only through the second constructor, which fixes variant 2 so the
                // SearchViewModel and SearchResult casts hold.
                sg.t1_2 mutableFlow = ((SearchViewModel) this.viewModel).playlistIdState;
                int intValue = this.index;
                mutableFlow.l(null, Integer.valueOf(intValue));
                this.onClick.invoke(((SearchResult) this.channel).channel);
                break;
        }
        return mf.d0_2.a;
    }
}
