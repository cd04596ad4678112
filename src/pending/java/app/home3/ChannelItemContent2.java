/*
 * Draws one channel as a focusable card in a grid row and supplies its click handler. invoke folds
 * the index, channel, focus flag and focus requester into a dirty bit set, then either builds the
 * card or calls S on the composer. Card data merges metadata from metadataState with the channel's
 * own fields, and the new badge also consults seenIdsState. The click handler is a
 * ChannelClickAction that is rebuilt only when one of its inputs is reported changed.
 */
package app.home3;

import badges.ChannelBadges;

import cards.MediaCards;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;

import metadata.MediaMetadata;

import app.slots.k2_2;

/**
 * Grid item content for a single channel card.
 */
public final class ChannelItemContent2 implements Function7 {
    public final HomeViewModel viewModel;
    public final String rowKey;
    public final c0.d0_2 gridState;
    public final Function1 onOpen;
    public final Function1 onLongPress;
    public final Function1 onPlay;
    /**
     * Both states are read through getValue on each drawing pass: metadataState as a Map passed to
     * l0.f_2.l, and seenIdsState as a Set of channel ids.
     */
    public final k2_2 metadataState;
    public final k2_2 seenIdsState;

    public ChannelItemContent2(HomeViewModel viewModel, String rowKey, c0.d0_2 gridState, Function1 onOpen, Function1 onLongPressArg, Function1 onPlay, k2_2 metadataState, k2_2 seenIdsState) {
        this.viewModel = viewModel;
        this.rowKey = rowKey;
        this.gridState = gridState;
        this.onOpen = onOpen;
        onLongPress = onLongPressArg;
        this.onPlay = onPlay;
        this.metadataState = metadataState;
        this.seenIdsState = seenIdsState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object channelArg, Object focusedArg, Object focusRequesterArg, Object composerArg, Object changedArg) {
        c0.c_2 itemScope = (c0.c_2) scopeArg;
        int index = (Integer) indexArg;
        Channel channel = (Channel) channelArg;
        boolean focused = (Boolean) focusedArg;
        n1.r_2 focusRequester = (n1.r_2) focusRequesterArg;
        w0.l_2 composer = (w0.l_2) composerArg;
        int changed = (Integer) changedArg;
        itemScope.getClass();
        channel.getClass();
        focusRequester.getClass();
        int dirty;
        // Each argument owns a bit group in changed, and when that group is zero the composer's
        // check picks one of two bits: with changed 0 and a true index check, dirty becomes 32,
        // otherwise 16.
        if ((changed & 0x30) == 0) {
            dirty = (((w0.o_2) composer).e(index) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((w0.o_2) composer).g(channel) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((w0.o_2) composer).h(focused) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((w0.o_2) composer).g(focusRequester) ? 16384 : 8192;
        }
        boolean indexUnchanged = false;
        // 74896 is 0x12490, so the body is skipped only when bit 0 is clear and the bits 0x10,
        // 0x80, 0x400, 0x2000 and 0x10000 are all set; 0x10000 can only come from changed.
        boolean shouldRun = (0x12491 & dirty) != 74896;
        int forceFlag = dirty & 1;
        w0.o_2 composerImpl = (w0.o_2) composer;
        if (composerImpl.P(forceFlag, shouldRun)) {
            MediaMetadata metadata = (MediaMetadata) l0.f_2.l(channel, (Map) metadataState.getValue());
            String noText = null;
            String posterUrl = metadata != null ? metadata.posterUrl : null;
            // Metadata values take precedence over the channel's own rating and year, and the year
            // also falls back when metadata exists but its year is null.
            Float rating = metadata != null ? Float.valueOf(metadata.rating) : channel.getXtreamRating();
            Integer year;
            if (metadata == null || (year = metadata.year) == null) {
                year = channel.getXtreamYear();
            }
            // A channel shows the "new" badge until it expires or has been seen.
            boolean isNew = channel.getRecentlyAddedAt() != null && !ChannelBadges.isNewBadgeExpired(channel)
                    && !((Set) seenIdsState.getValue()).contains(channel.getId());
            String backdropUrl = metadata != null ? metadata.backdropUrl : null;
            String overview = metadata != null ? metadata.overview : noText;
            List genres;
            if (metadata == null || (genres = metadata.genres) == null) {
                // Missing metadata or missing genres become an empty list, so the card never
                // receives a null genre list.
                genres = EmptyList.INSTANCE;
            }
            i1.r_2 modifier = androidx.compose.ui.focus.a_2.b(i1.o_2.a, focusRequester);
            boolean channelChanged = (dirty & 0x380) == 256;
            HomeViewModel viewModel = this.viewModel;
            boolean viewModelChanged = channelChanged | composerImpl.i(viewModel);
            String rowKey = this.rowKey;
            // indexUnchanged is always false here, so the index counts as changed exactly when its
            // bits read 32; the non-short-circuit | makes every composer check in this chain run
            // on each pass.
            boolean rowKeyChanged = viewModelChanged | composerImpl.g(rowKey) | ((dirty & 0x70) == 32 ? true : indexUnchanged);
            c0.d0_2 gridState = this.gridState;
            boolean gridStateChanged = rowKeyChanged | composerImpl.g(gridState);
            Function1 onOpen = this.onOpen;
            boolean onOpenChanged = gridStateChanged | composerImpl.g(onOpen);
            Function1 onLongPress = this.onLongPress;
            boolean onLongPressChanged = onOpenChanged | composerImpl.g(onLongPress);
            Function1 onPlay = this.onPlay;
            boolean invalid = onLongPressChanged | composerImpl.g(onPlay);
            Object clickAction = composerImpl.M();
            // The stored object is reused unless an input changed or it equals w0.k.a; in either
            // of those cases a new ChannelClickAction is created and handed to j0.
            if (invalid || clickAction == w0.k.a) {
                ChannelClickAction action = new ChannelClickAction(channel, viewModel, rowKey, index, gridState, onOpen, onLongPress, onPlay);
                composerImpl.j0(action);
                clickAction = action;
            }
            // dirty >> 6 & 0xe moves the channel bits 0x380 down to 0xe, and dirty >> 3 & 0x380
            // moves bits 0x1c00, which hold the focus group, down to 0x380; for example, dirty 256
            // gives 4 and 2048 gives 256.
            MediaCards.ChannelCard(channel, posterUrl, (Function0) clickAction, modifier, null, 0.0F, 0.0F, isNew, rating, year, null, focused, null, backdropUrl, overview, genres,
                    composerImpl, dirty >> 6 & 0xe, dirty >> 3 & 0x380, 10480);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
