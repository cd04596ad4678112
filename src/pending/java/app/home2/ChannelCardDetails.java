/*
 * Renders one channel as a detail card, merging stored metadata with the channel's own fields. On
 * each call it reads the metadata map from ratingState and the seen-id set from recentIds. From
 * these it derives the poster, rating, year, backdrop, overview, genres and a recently-added flag,
 * and passes them to ChannelDetailCard. The select handler is a ChannelSelectAction kept in the
 * composer slot. It is rebuilt when the channel, view model, url, index or any of the three
 * callbacks changed, or when the slot is w0.k_2.a.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;

import app.async.TmdbMetadata;

import he.Function0;
import he.Function1;
import he.Function7;

import i1.Modifier;

import java.util.List;
import java.util.Map;
import java.util.Set;

import sd.Unit;

import td.EmptyList;

import w0.ComposerImpl;
import w0.l2_2;

import app.ui.ComposablesKt;

public final class ChannelCardDetails implements Function7 {
    public final HomeViewModel viewModel;
    public final String url;
    public final c0.d0_2 actions;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onFocus;

    /**
     * Holds a map from channel id to TmdbMetadata; a missing entry makes every metadata-derived
     * value fall back.
     */
    public final l2_2 ratingState;
    /**
     * Holds a set of channel ids; a channel whose id is in it never gets the recently-added flag.
     */
    public final l2_2 recentIds;

    public ChannelCardDetails(
            HomeViewModel homeViewModel,
            String str,
            c0.d0_2 actions,
            Function1 onClick,
            Function1 onLongClick,
            Function1 onFocus,
            l2_2 ratingState,
            l2_2 recentIds
    ) {
        this.viewModel = homeViewModel;
        this.url = str;
        this.actions = actions;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.ratingState = ratingState;
        this.recentIds = recentIds;
    }

    @Override
    public final Object invoke(
            Object scope,
            Object index,
            Object channelObj,
            Object isFocusedObj,
            Object focusRequesterObj,
            Object composerObj,
            Object changedObj
    ) {
        int intValue = (Integer) index;
        boolean booleanValue = (Boolean) isFocusedObj;
        int intValue2 = (Integer) changedObj;

        ChannelCardDetails channelCardDetails = this;

        ((Integer) changedObj).getClass();

        Channel channel = (Channel) channelObj;
        channel.getClass();

        ((Boolean) isFocusedObj).getClass();

        n1.r_2 focusRequester = (n1.r_2) focusRequesterObj;
        focusRequester.getClass();

        l2_2 ratingState = channelCardDetails.ratingState;

        ComposerImpl composer = (ComposerImpl) composerObj;

        // Compose change flags for the index, channel, focus state and focus requester arguments
        int changed = intValue2;

        // Each check reads the caller's original bits in intValue2 and writes into changed. A pair
        // is queried only when both of its bits are unset; for the focus state, mask 3072 covers
        // 1024 and 2048.
        if ((intValue2 & 48) == 0) {
            boolean indexChanged = composer.e(intValue);
            if (indexChanged) {
                changed |= 32;
            } else {
                changed |= 16;
            }
        }

        if ((intValue2 & 384) == 0) {
            boolean changedChannelObj = composer.g(channel);
            if (changedChannelObj) {
                changed |= 256;
            } else {
                changed |= 128;
            }
        }

        if ((intValue2 & 3072) == 0) {
            boolean changedBoolVar = composer.h(booleanValue);
            if (changedBoolVar) {
                changed |= 2048;
            } else {
                changed |= 1024;
            }
        }

        if ((intValue2 & 24576) == 0) {
            boolean changedFocusRequester = composer.g(focusRequester);
            if (changedFocusRequester) {
                changed |= 16384;
            } else {
                changed |= 8192;
            }
        }

        if ((composer.P(changed & 1, (74897 & changed) != 74896))) {

            // The map is looked up by channel.getId(), giving null when it has no entry for this
            // channel.
            TmdbMetadata tmdbMetadata = (TmdbMetadata) ((Map) ratingState.getValue()).get(channel.getId());
            String posterUrl = tmdbMetadata != null ? tmdbMetadata.posterUrl : null;

            Float rating;
            // The rating comes from the metadata whenever an entry exists, even if that rating is
            // null; only a missing entry falls back to getXtreamRating().
            if (tmdbMetadata != null) {
                Float metadataRating = tmdbMetadata.rating;
                rating = metadataRating;
            } else {
                rating = channel.getXtreamRating();
            }

            Integer year;
            // The year falls back to getXtreamYear() both when there is no entry and when the
            // entry's year is null. So an entry with a null rating and a null year yields a null
            // rating but the channel's own year.
            if (tmdbMetadata == null || (year = tmdbMetadata.year) == null) {
                year = channel.getXtreamYear();
            }

            // Recently added, unless excluded or already in the seen set
            boolean recentlyAddedData = false;
            // The flag needs all three conditions: a non-null getRecentlyAddedAt(),
            // z1.c_2.K(channel) returning false, and the id being absent from recentIds.
            if (channel.getRecentlyAddedAt() != null) {
                boolean isNewerFree = z1.c_2.K(channel);
                if (!isNewerFree) {
                    boolean alreadySeen = ((Set) channelCardDetails.recentIds.getValue()).contains(channel.getId());
                    if (!alreadySeen) {
                        recentlyAddedData = true;
                    }
                }
            }

            String backdropUrl = tmdbMetadata != null ? tmdbMetadata.backdropUrl : null;

            String overviewDesc = tmdbMetadata != null ? tmdbMetadata.overview : null;

            List genres;
            // Genres default to EmptyList so the card always receives a non-null list.
            if (tmdbMetadata == null || (genres = tmdbMetadata.genres) == null) {
                genres = EmptyList.INSTANCE;
            }

            Modifier focusModifier = androidx.compose.ui.focus.a_2.b(i1.r_2.a, focusRequester);

            // The channel counts as changed only when its bits under mask 896 read exactly 256,
            // the value set above when the composer reported a change.
            boolean changedChannel = (changed & 896) == 256;
            boolean componentFlag = changedChannel | composer.i(channelCardDetails.viewModel);
            componentFlag = componentFlag | composer.g(channelCardDetails.url) | ((changed & 112) == 32);
            componentFlag |= composer.g(channelCardDetails.actions);
            componentFlag |= composer.g(channelCardDetails.onClick);
            componentFlag |= composer.g(channelCardDetails.onLongClick);
            componentFlag |= composer.g(channelCardDetails.onFocus);
            Object rememberedValue = composer.M();

            if (componentFlag || rememberedValue == w0.k_2.a) {
                ChannelSelectAction selectAction = new ChannelSelectAction(
                    channel, 
                    channelCardDetails.viewModel, 
                    channelCardDetails.url, 
                    intValue, 
                    channelCardDetails.actions, 
                    channelCardDetails.onClick, 
                    channelCardDetails.onLongClick, 
                    channelCardDetails.onFocus
                );
                composer.j0(selectAction);
                rememberedValue = selectAction;
            }

            // Two flag words are passed on. (changed >> 6) & 0x0E turns the channel bits 128 and
            // 256 into 2 and 4. (changed >> 3) & 0x380 turns the focus-state bits 1024 and 2048
            // into 128 and 256 and drops the index and requester bits. booleanValue goes in as the
            // twelfth argument.
            ComposablesKt.ChannelDetailCard(
                channel,
                posterUrl,
                (Function0) rememberedValue,
                focusModifier,
                null,
                0.0f,
                0.0f,
                recentlyAddedData,
                rating,
                year,
                null,
                booleanValue,
                backdropUrl,
                overviewDesc,
                (List) genres,
                composer,
                (changed >> 6) & 0x0E,
                (changed >> 3) & 0x380,
                2288
            );

        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
