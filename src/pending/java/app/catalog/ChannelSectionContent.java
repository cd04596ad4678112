/*
 * Renders one channel card in a list as a seven-argument callback whose behaviour depends on
 * variant. Each call works out Compose change bits for the index, channel and modifier. When the
 * composer's P check lets the body run, it merges the channel with the TMDB metadata stored for
 * its id, builds or reuses a PlaybackSelectAction, and hands everything to
 * ComposablesKt.ChannelDetailCard. When P declines, S is called instead and nothing is drawn.
 */
package app.catalog;

import androidx.lifecycle.ViewModel;

import app.ui.lambdas.d0_2;

import com.evvatra.brariren.data.database.model.Channel;

import app.home2.PlaybackSelectAction;

import app.ui.ComposablesKt;

import he.u_2;

import java.util.List;
import java.util.Map;

import sd.b0_2;

import td.t_2;

import app.async.TmdbMetadata;

import util.ChannelUtils;

import app.channels3.ChannelListViewModel;
import app.channels3.ChannelsViewModel;

import w0.l2_2;
import w0.o_2;

public final class ChannelSectionContent implements u_2 {
    /**
     * Zero casts viewModelState to ChannelsViewModel and gives PlaybackSelectAction variant 1. Any
     * other value casts to ChannelListViewModel and uses variant 2, so a mismatched view model
     * fails with ClassCastException.
     */
    public final int variant;
    public final ViewModel viewModelState;
    public final String categoryKey;
    public final d0_2 navigator;
    public final he.l_2 onItemClick;
    public final boolean showAll;
    /**
     * Read on each run of the body as a Map from channel id to TmdbMetadata. A missing entry sends
     * every field to its fallback.
     */
    public final l2_2 metadataState;

    public ChannelSectionContent(ViewModel viewModel, String categoryKey, d0_2 navigator, he.l_2 onItemClick,
                          boolean showAll, l2_2 metadataState, int variant) {
        this.variant = variant;
        this.viewModelState = viewModel;
        this.categoryKey = categoryKey;
        this.navigator = navigator;
        this.onItemClick = onItemClick;
        this.showAll = showAll;
        this.metadataState = metadataState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        switch (this.variant) {
            case 0:
                {
                    ChannelsViewModel viewModel = (ChannelsViewModel) this.viewModelState;
                    int index = ((Integer) obj2).intValue();
                    Channel item = (Channel) obj3;
                    n1.r_2 modifier = (n1.r_2) obj5;
                    w0.l_2 composer = (w0.l_2) obj6;
                    int flags = ((Integer) obj7).intValue();

                    // Compose change flags: each argument's bits record whether it changed since the last call.
                    int combinedFlags = flags;
                    // Bits 0x30 belong to the index: if the caller left them clear, e(index)
                    // decides, with true giving 0x20 and false giving 0x10. The item (0x180 group,
                    // 0x100 or 0x80) and the modifier (0x6000 group, 0x4000 or 0x2000) follow the
                    // same rule. Example: flags 0, e true and both g calls false gives 0x20 | 0x80
                    // | 0x2000 = 0x20A0.
                    if ((flags & 0x30) == 0) {
                        boolean isSelected = ((o_2) composer).e(index);
                        combinedFlags |= isSelected ? 0x20 : 0x10;
                    }
                    combinedFlags |= (flags & 0x180) == 0 ? ((o_2) composer).g(item) ? 0x100 : 0x80 : 0;
                    combinedFlags |= (flags & 0x6000) == 0 ? ((o_2) composer).g(modifier) ? 0x4000 : 0x2000 : 0;

                    // The second argument is false only when 0x10, 0x80, 0x2000 and 0x10000 are
                    // all set and 0x1 is clear. Since 0x10000 can only come from the incoming
                    // flags, the argument is true whenever the caller did not set that bit. For
                    // 0x20A0 the mask gives 0x2080, not 0x12090, so it is true.
                    if (((o_2) composer).P(combinedFlags & 0x1, (combinedFlags & 0x12091) != 0x12090)) {
                        TmdbMetadata metadata = (TmdbMetadata) ((Map) this.metadataState.getValue()).get(item.getId());
                        String backdrop = metadata != null ? metadata.backdrop : null;
                        // Metadata, when present, supplies the rating even if that rating is zero.
                        // The channel's own rating is used only when there is no metadata, and its
                        // own year is also used when the metadata has no year.
                        Float rating = metadata != null ? Float.valueOf(metadata.rating) : item.getXtreamRating();
                        Integer year = (metadata != null && metadata.year != null) ? metadata.year : item.getXtreamYear();
                        boolean isNew = (item.getRecentlyAddedAt() != null) && !ChannelUtils.isRecentlyAddedExpired(item);
                        String posterUrl = metadata != null ? metadata.posterUrl : null;
                        String description = metadata != null ? metadata.description : null;
                        List genres = (metadata != null && metadata.genres != null) ? metadata.genres : t_2.c;

                        o_2 compose = (o_2) composer;
                        // These are change tests on the values the click action captures.
                        // (combinedFlags & 0x70) == 32 means the index was marked 0x20, and the
                        // later (combinedFlags & 0x380) == 256 means the item was marked 0x100.
                        boolean keysChanged = compose.i(viewModel) | compose.g(categoryKey) |
                                ((combinedFlags & 0x70) == 32);
                        d0_2 nav = navigator;
                        boolean inputsChanged = keysChanged | compose.g(nav);
                        he.l_2 itemClickAction = onItemClick;
                        inputsChanged = inputsChanged | compose.g(itemClickAction) | ((combinedFlags & 0x380) == 256);

                        // M returns the value held at this slot. A new action is built and stored
                        // with j0 only when an input changed or the slot still holds w0.k_2.a;
                        // otherwise the earlier action object goes to the card again.
                        Object clickAction = compose.M();
                        if (inputsChanged || clickAction == w0.k_2.a) {
                            clickAction = new PlaybackSelectAction(viewModel, categoryKey, index, nav, itemClickAction, item, 1);
                            compose.j0(clickAction);
                        }
                        // The card's flags shift the item's bits down six places and keep the
                        // modifier's bits where they are: for 0x20A0, (0x82 & 0xe) | 0x2000 =
                        // 0x2002.
                        ComposablesKt.ChannelDetailCard(item, backdrop, (he.a_2) clickAction, null, modifier, 0.0f, 0.0f, isNew, rating,
                                year, null, this.showAll, posterUrl, description, genres, compose, ((combinedFlags >> 6) & 0xe) | (combinedFlags & 0xe000), 0, 2280);
                    } else {
                        ((o_2) composer).S();
                    }
                    break;
                }
            default:
                {
                    ChannelListViewModel viewModel = (ChannelListViewModel) this.viewModelState;
                    int index = ((Integer) obj2).intValue();
                    Channel item = (Channel) obj3;
                    n1.r_2 modifier = (n1.r_2) obj5;
                    w0.l_2 composer = (w0.l_2) obj6;
                    int flags = ((Integer) obj7).intValue();

                    // Compose change flags: each argument's bits record whether it changed since the last call.
                    int combinedFlags = flags;
                    if ((flags & 0x30) == 0) {
                        boolean isSelected = ((o_2) composer).e(index);
                        combinedFlags |= isSelected ? 0x20 : 0x10;
                    }
                    combinedFlags |= (flags & 0x180) == 0 ? ((o_2) composer).g(item) ? 0x100 : 0x80 : 0;
                    combinedFlags |= (flags & 0x6000) == 0 ? ((o_2) composer).g(modifier) ? 0x4000 : 0x2000 : 0;

                    if (((o_2) composer).P(combinedFlags & 0x1, (combinedFlags & 0x12091) != 0x12090)) {
                        TmdbMetadata metadata = (TmdbMetadata) ((Map) this.metadataState.getValue()).get(item.getId());
                        String backdrop = metadata != null ? metadata.backdrop : null;
                        Float rating = metadata != null ? Float.valueOf(metadata.rating) : item.getXtreamRating();
                        Integer year = (metadata != null && metadata.year != null) ? metadata.year : item.getXtreamYear();
                        boolean isNew = (item.getRecentlyAddedAt() != null) && !ChannelUtils.isRecentlyAddedExpired(item);
                        String posterUrl = metadata != null ? metadata.posterUrl : null;
                        String description = metadata != null ? metadata.description : null;
                        List genres = (metadata != null && metadata.genres != null) ? metadata.genres : t_2.c;

                        o_2 compose = (o_2) composer;
                        boolean keysChanged = compose.i(viewModel) | compose.g(categoryKey) |
                                ((combinedFlags & 0x70) == 32);
                        d0_2 nav = navigator;
                        boolean inputsChanged = keysChanged | compose.g(nav);
                        he.l_2 itemClickAction = onItemClick;
                        inputsChanged = inputsChanged | compose.g(itemClickAction) | ((combinedFlags & 0x380) == 256);

                        Object clickAction = compose.M();
                        if (inputsChanged || clickAction == w0.k_2.a) {
                            // Same steps as variant 0; only the view model type and the action's
                            // variant number 2 differ.
                            clickAction = new PlaybackSelectAction(viewModel, categoryKey, index, nav, itemClickAction, item, 2);
                            compose.j0(clickAction);
                        }
                        ComposablesKt.ChannelDetailCard(item, backdrop, (he.a_2) clickAction, null, modifier, 0.0f, 0.0f, isNew, rating,
                                year, null, this.showAll, posterUrl, description, genres, compose, ((combinedFlags >> 6) & 0xe) | (combinedFlags & 0xe000), 0, 2280);
                    } else {
                        ((o_2) composer).S();
                    }
                    break;
                }
        }

        return b0_2.a;
    }
}
