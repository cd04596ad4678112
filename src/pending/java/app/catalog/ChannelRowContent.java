/*
 * Renders one movie card for a lazily built grid or a carousel, choosing the path by the stored
 * variant id. Each run looks up the channel's TMDB metadata in the shared itemsState map and fills
 * in poster, rating, year, backdrop, overview and genres, falling back to the channel's own Xtream
 * fields where metadata is missing. It remembers a SelectAction click handler and hands everything
 * to ChannelsKt.channelCard. Change tracking follows the Compose convention: the caller's $changed
 * bits are widened into $dirty by asking the composer about the index, item and modifier, and the
 * whole body is skipped when none of them changed.
 */
package app.catalog;

import channels.ChannelsKt;

import collections.EmptyList;

import com.evvatra.brariren.data.database.model.Channel;

import core.Unit;

import functions.ClickAction;
import functions.Function1;
import functions.Function7;

import grid.ChannelRepository;
import app.ui.lambdas.ComposeScope;

import java.util.List;
import java.util.Map;

import app.async.TmdbMetadata;

import movies.MoviesViewModel;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MetadataState;

import ui.Modifier;

import util.ChannelUtils;

public final class ChannelRowContent implements Function7 {
    public final int $r8$classId;
    public final MoviesViewModel viewModel;
    public final ChannelRepository item;
    /**
     * Caller's click callback; it goes into the remembered SelectAction and is checked with
     * changed, so a new callback rebuilds the action.
     */
    public final Function1 onClick;
    /**
     * Forwarded unchanged to channelCard in both variants.
     */
    public final boolean withBadge;
    /**
     * State holding a map from channel id to TmdbMetadata, read with getValue on each run of the
     * body.
     */
    public final MetadataState itemsState;

    public ChannelRowContent(MoviesViewModel moviesViewModel, ChannelRepository channelRepository, Function1 function1, boolean withBadge, MetadataState metadataState, int classId) {
        this.$r8$classId = classId;
        this.viewModel = moviesViewModel;
        this.item = channelRepository;
        this.onClick = function1;
        this.withBadge = withBadge;
        this.itemsState = metadataState;
    }

    /**
     * Arguments arrive in a fixed order: scope, index, channel, a boolean, modifier, composer and
     * the $changed mask; the return value is always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        // 0: grid cell, otherwise: carousel cell with a "new" badge
        switch (this.$r8$classId) {
            case 0:
                {
                    ComposeScope createGridCells = (ComposeScope) obj;
                    int intValue = ((Integer) obj2).intValue();
                    Channel item = (Channel) obj3;
                    ((Boolean) obj4).booleanValue();
                    Modifier modifier = (Modifier) obj5;
                    Composer $composer = (Composer) obj6;
                    int $changed = ((Integer) obj7).intValue();
                    // $dirty starts from the caller's mask; each input whose 3-bit slot is still
                    // zero is asked of the composer, which sets the higher bit of the slot for
                    // changed and the lower bit for unchanged, so the index slot (mask 48) gets 32
                    // or 16.
                    int $dirty = $changed;
                    if (($changed & 48) == 0) {
                        $dirty |= ((ComposerImpl) $composer).changedInt(intValue) ? 32 : 16;
                    }
                    if (($changed & 384) == 0) {
                        $dirty |= ((ComposerImpl) $composer).changed(item) ? 256 : 128;
                    }
                    if (($changed & 24576) == 0) {
                        $dirty |= ((ComposerImpl) $composer).changed(modifier) ? 16384 : 8192;
                    }
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    // 73873 selects bit 0, the low 'same' bit of the index, item and modifier
                    // slots, and bit 16; the body runs unless exactly 73872 is set, so an index
                    // that changed (32 instead of 16) forces a run.
                    if (composerImpl.shouldExecute($dirty & 1, (73873 & $dirty) != 73872)) {
                        // Lookup by channel id; a missing entry leaves every TMDB field null and
                        // triggers the fallbacks below.
                        TmdbMetadata tmdbMetadata = (TmdbMetadata) ((Map) this.itemsState.getValue()).get(item.getId());
                        String str = tmdbMetadata != null ? tmdbMetadata.posterUrl : null;
                        // Rating prefers TMDB whenever metadata exists, but the year also falls
                        // back when metadata exists with a null year: metadata with rating 7.5 and
                        // no year yields 7.5 and item.getXtreamYear().
                        Float valueOf = tmdbMetadata != null ? Float.valueOf(tmdbMetadata.rating) : item.getXtreamRating();
                        Integer num = tmdbMetadata != null ? tmdbMetadata.year : null;
                        if (num == null) {
                            num = item.getXtreamYear();
                        }
                        Integer num2 = num;
                        String str2 = tmdbMetadata != null ? tmdbMetadata.backdropUrl : null;
                        String str3 = tmdbMetadata != null ? tmdbMetadata.overview : null;
                        List list = tmdbMetadata != null ? tmdbMetadata.genres : null;
                        // Genres default to an empty list, so channelCard always receives a list
                        // and never null.
                        if (list == null) {
                            list = EmptyList.INSTANCE;
                        }
                        List list2 = list;
                        MoviesViewModel moviesViewModel = this.viewModel;
                        // The click action is rebuilt when the index slot reads 'different' (32),
                        // the view model instance, repository or callback changed, or the item
                        // slot reads 'different' (256).
                        boolean changed = (($dirty & 112) == 32) | composerImpl.changedInstance(moviesViewModel);
                        ChannelRepository item2 = this.item;
                        boolean changed2 = changed | composerImpl.changed(item2);
                        Function1 onClick = this.onClick;
                        boolean changed3 = changed2 | composerImpl.changed(onClick) | (($dirty & 896) == 256);
                        // reuse the remembered click action unless an input changed
                        Object clickAction = composerImpl.rememberedValue();
                        if (changed3 || clickAction == ComposerEmpty.EMPTY) {
                            clickAction = new SelectAction(moviesViewModel, intValue, item2, onClick, item, 0);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        // The packed flags shift the item's slot (bits 7-9) down by 6 into mask 14
                        // and keep the modifier's slot at mask 57344, matching channelCard's first
                        // and fifth parameters; the badge argument is always false here.
                        ChannelsKt.channelCard(item, str, (ClickAction) clickAction, null, modifier, 0.0f, 0.0f, false, valueOf, num2, null, this.withBadge, str2, str3, list2, composerImpl, (($dirty >> 6) & 14) | (57344 & $dirty), 0, 2536);
                    } else {
                        // Nothing tracked changed, so the card emitted earlier is kept as it is.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposeScope createCarouselCells = (ComposeScope) obj;
                    int intValue2 = ((Integer) obj2).intValue();
                    Channel item3 = (Channel) obj3;
                    ((Boolean) obj4).booleanValue();
                    Modifier modifier2 = (Modifier) obj5;
                    Composer $composer2 = (Composer) obj6;
                    int $changed2 = ((Integer) obj7).intValue();
                    int $dirty2 = $changed2;
                    if (($changed2 & 48) == 0) {
                        $dirty2 |= ((ComposerImpl) $composer2).changedInt(intValue2) ? 32 : 16;
                    }
                    if (($changed2 & 384) == 0) {
                        $dirty2 |= ((ComposerImpl) $composer2).changed(item3) ? 256 : 128;
                    }
                    if (($changed2 & 24576) == 0) {
                        $dirty2 |= ((ComposerImpl) $composer2).changed(modifier2) ? 16384 : 8192;
                    }
                    boolean showNewBadge = false;
                    ComposerImpl composerImpl2 = (ComposerImpl) $composer2;
                    // Same skip test and the same metadata fallbacks as the grid branch.
                    if (composerImpl2.shouldExecute($dirty2 & 1, (73873 & $dirty2) != 73872)) {
                        TmdbMetadata tmdbMetadata2 = (TmdbMetadata) ((Map) this.itemsState.getValue()).get(item3.getId());
                        String str4 = tmdbMetadata2 != null ? tmdbMetadata2.posterUrl : null;
                        Float valueOf2 = tmdbMetadata2 != null ? Float.valueOf(tmdbMetadata2.rating) : item3.getXtreamRating();
                        Integer num3 = tmdbMetadata2 != null ? tmdbMetadata2.year : null;
                        if (num3 == null) {
                            num3 = item3.getXtreamYear();
                        }
                        Integer num4 = num3;
                        // The new badge shows only for a channel that has a recentlyAddedAt value
                        // and that ChannelUtils.isWatched reports as not watched.
                        if (item3.getRecentlyAddedAt() != null && !ChannelUtils.isWatched(item3)) {
                            showNewBadge = true;
                        }
                        String str5 = tmdbMetadata2 != null ? tmdbMetadata2.backdropUrl : null;
                        String str6 = tmdbMetadata2 != null ? tmdbMetadata2.overview : null;
                        List list3 = tmdbMetadata2 != null ? tmdbMetadata2.genres : null;
                        if (list3 == null) {
                            list3 = EmptyList.INSTANCE;
                        }
                        List list4 = list3;
                        MoviesViewModel moviesViewModel2 = this.viewModel;
                        boolean changed3 = (($dirty2 & 112) == 32) | composerImpl2.changedInstance(moviesViewModel2);
                        ChannelRepository item4 = this.item;
                        boolean changed4 = changed3 | composerImpl2.changed(item4);
                        Function1 onClick2 = this.onClick;
                        boolean changed5 = (($dirty2 & 896) == 256) | (changed4 | composerImpl2.changed(onClick2));
                        // reuse the remembered click action unless an input changed
                        Object clickAction2 = composerImpl2.rememberedValue();
                        if (changed5 || clickAction2 == ComposerEmpty.EMPTY) {
                            // The final variant argument is 1 here and 0 in the grid branch; it is
                            // passed on to SelectAction.
                            clickAction2 = new SelectAction(moviesViewModel2, intValue2, item4, onClick2, item3, 1);
                            composerImpl2.updateRememberedValue(clickAction2);
                        }
                        // Unlike the grid call, showNewBadge fills the badge slot; the last int
                        // differs from the grid call by 256.
                        ChannelsKt.channelCard(item3, str4, (ClickAction) clickAction2, null, modifier2, 0.0f, 0.0f, showNewBadge, valueOf2, num4, null, this.withBadge, str5, str6, list4, composerImpl2, (($dirty2 >> 6) & 14) | (57344 & $dirty2), 0, 2280);
                    } else {
                        composerImpl2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
