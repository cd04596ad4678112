/*
 * Draws one channel poster card for a list item, in one of two variants chosen by switchId. invoke
 * works out change flags for the index, channel and modifier and skips the item when none of them
 * changed. Otherwise it merges metadata, looked up in ratings by channel id, with the channel's
 * own fields and passes the result to ComposablesKt.ChannelPosterCard. The click handler is a
 * remembered ChannelSelectAction, rebuilt only when its inputs change.
 */
package app.tv.shows;

import app.channels3.ChannelListViewModel;
import app.compose.ComposeContext;
import app.compose.ComposeContextImpl;
import app.compose.ComposerEmpty;
import app.compose.MetadataState;
import app.async.TmdbMetadata;

import app.ui.ComposablesKt;
import app.ui.lambdas.ChannelRepository;
import app.ui.modifier.ItemModifier;
import app.util.ChannelUtils;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;

public final class ChannelCardContent implements Function7 {
    public final boolean autoPlay;
    /**
     * Its value is read as a Map from channel id to TmdbMetadata; a channel missing from it falls
     * back to its own rating and year, with no image, description, backdrop or genres.
     */
    public final MetadataState ratings;
    public final ChannelListViewModel screenState;
    /**
     * 0 selects the variant with the new badge and builds ChannelSelectAction variant 1; any other
     * value hides the badge and builds variant 0.
     */
    public final int switchId;
    public final ChannelRepository stateHolder;
    public final Function1 onClick;

    public ChannelCardContent(ChannelListViewModel channelListViewModel, ChannelRepository channelRepository, Function1 function1, boolean autoPlay, MetadataState metadataState, int switchId) {
        this.switchId = switchId;
        this.screenState = channelListViewModel;
        this.stateHolder = channelRepository;
        this.onClick = function1;
        this.autoPlay = autoPlay;
        this.ratings = metadataState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object channelArg, Object focusedArg, Object modifierArg, Object composerArg, Object changedArg) {
        switch (switchId) {
            case 0:
                {
                    int index = (Integer) indexArg;
                    Channel channel = (Channel) channelArg;
                    ItemModifier modifier = (ItemModifier) modifierArg;
                    ComposeContext composer = (ComposeContext) composerArg;
                    int changed = (Integer) changedArg;
                    // change flags for the index, channel and modifier arguments
                    int dirty;
                    // If the caller left the index bits (0x30) unset, the composer decides: 32
                    // means changed, 16 unchanged; otherwise the caller's flags stand.
                    if ((changed & 0x30) == 0) {
                        dirty = (((ComposeContextImpl) composer).changedInt(index) ? 32 : 16) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The channel uses the same rule in bits 0x180: 256 means changed, 128
                    // unchanged.
                    if ((changed & 0x180) == 0) {
                        dirty |= ((ComposeContextImpl) composer).changed(channel) ? 256 : 128;
                    }
                    // The modifier uses bits 0x6000: 16384 means changed, 8192 unchanged.
                    if ((changed & 0x6000) == 0) {
                        dirty |= ((ComposeContextImpl) composer).changed(modifier) ? 16384 : 8192;
                    }
                    boolean isNew = false;
                    // The masked value equals 0x12090 only when bit 0 is clear and bits 0x10,
                    // 0x80, 0x2000 and 0x10000 are set; for example, an unchanged index, channel
                    // and modifier give 16|128|8192 = 0x2090, and with 0x10000 from the caller
                    // shouldRun is false.
                    boolean shouldRun = (0x12091 & dirty) != 73872;
                    int forceFlag = dirty & 1;
                    ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                    if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                        TmdbMetadata metadata = (TmdbMetadata) ((Map) ratings.getValue()).get(channel.getId());
                        String imageUrl = metadata != null ? metadata.imageUrl : null;
                        Float rating = metadata != null ? Float.valueOf(metadata.rating) : channel.getXtreamRating();
                        Integer year;
                        // The channel's Xtream year is used both when metadata is missing and when
                        // metadata has no year; metadata with year null still gives
                        // channel.getXtreamYear().
                        if (metadata == null || (year = metadata.year) == null) {
                            year = channel.getXtreamYear();
                        }
                        // The badge is set only for channels with a recently-added time that
                        // ChannelUtils.isWatched does not report as watched.
                        if (channel.getRecentlyAddedAt() != null && !ChannelUtils.isWatched(channel)) {
                            isNew = true;
                        }
                        String description = metadata != null ? metadata.description : null;
                        String backdropUrl = metadata != null ? metadata.backdropUrl : null;
                        List genres;
                        if (metadata == null || (genres = metadata.genres) == null) {
                            genres = EmptyList.INSTANCE;
                        }
                        ChannelListViewModel screenState = this.screenState;
                        // (dirty & 0x70) == 32 means the index was flagged as changed; the single
                        // | keeps every composer check below running on each pass.
                        boolean screenChanged = (dirty & 0x70) == 32 | composerImpl.changedInstance(screenState);
                        ChannelRepository stateHolder = this.stateHolder;
                        boolean holderChanged = screenChanged | composerImpl.changed(stateHolder);
                        Function1 onClick = this.onClick;
                        // (dirty & 0x380) == 256 means the channel was flagged as changed;
                        // together with the screen state, state holder and onClick checks, this
                        // decides whether the remembered action is stale.
                        boolean inputsChanged = (dirty & 0x380) == 256 | (holderChanged | composerImpl.changed(onClick));
                        // reuse the remembered click handler until its inputs change
                        Object clickAction = composerImpl.rememberedValue();
                        // A new action is built when any input changed or nothing has been
                        // remembered yet (ComposerEmpty.SENTINEL), and it is stored for later
                        // passes.
                        if (inputsChanged || clickAction == ComposerEmpty.SENTINEL) {
                            // Variant 1 makes the action record new_tv_shows; the item index goes
                            // into the parameter named categoryId.
                            clickAction = new ChannelSelectAction(screenState, index, stateHolder, onClick, channel, 1);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        // The flags passed on move the channel bits down to the callee's first
                        // slot and keep the modifier bits in place: dirty >> 6 & 0xe turns 256
                        // into 4, and dirty & 0xe000 keeps 16384 or 8192.
                        ComposablesKt.ChannelPosterCard(channel, imageUrl, (Function0) clickAction, null, modifier, 0.0F, 0.0F, isNew, rating, year, null, this.autoPlay, description, backdropUrl, genres, composerImpl,
                                dirty >> 6 & 0xe | dirty & 0xe000, 0, 2280);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Any switchId other than 0 follows the same steps, with the badge fixed to false and
            // the watch_list_shows action.
            default:
                {
                    int index = (Integer) indexArg;
                    Channel channel = (Channel) channelArg;
                    ItemModifier modifier = (ItemModifier) modifierArg;
                    ComposeContext composer = (ComposeContext) composerArg;
                    int changed = (Integer) changedArg;
                    int dirty;
                    if ((changed & 0x30) == 0) {
                        dirty = (((ComposeContextImpl) composer).changedInt(index) ? 32 : 16) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x180) == 0) {
                        dirty |= ((ComposeContextImpl) composer).changed(channel) ? 256 : 128;
                    }
                    if ((changed & 0x6000) == 0) {
                        dirty |= ((ComposeContextImpl) composer).changed(modifier) ? 16384 : 8192;
                    }
                    boolean shouldRun = (0x12091 & dirty) != 73872;
                    int forceFlag = dirty & 1;
                    ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                    if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                        TmdbMetadata metadata = (TmdbMetadata) ((Map) ratings.getValue()).get(channel.getId());
                        String imageUrl = metadata != null ? metadata.imageUrl : null;
                        Float rating = metadata != null ? Float.valueOf(metadata.rating) : channel.getXtreamRating();
                        Integer year;
                        if (metadata == null || (year = metadata.year) == null) {
                            year = channel.getXtreamYear();
                        }
                        String description = metadata != null ? metadata.description : null;
                        String backdropUrl = metadata != null ? metadata.backdropUrl : null;
                        List genres;
                        if (metadata == null || (genres = metadata.genres) == null) {
                            genres = EmptyList.INSTANCE;
                        }
                        ChannelListViewModel screenState = this.screenState;
                        boolean screenChanged = (dirty & 0x70) == 32 | composerImpl.changedInstance(screenState);
                        ChannelRepository stateHolder = this.stateHolder;
                        boolean holderChanged = screenChanged | composerImpl.changed(stateHolder);
                        Function1 onClick = this.onClick;
                        // The composer sees the checks in the same order as in the first branch:
                        // changedInstance, then the state holder, then onClick.
                        boolean inputsChanged = holderChanged | composerImpl.changed(onClick) | (dirty & 0x380) == 256;
                        Object clickAction = composerImpl.rememberedValue();
                        if (inputsChanged || clickAction == ComposerEmpty.SENTINEL) {
                            // Variant 0 makes the action record watch_list_shows.
                            clickAction = new ChannelSelectAction(screenState, index, stateHolder, onClick, channel, 0);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        ComposablesKt.ChannelPosterCard(channel, imageUrl, (Function0) clickAction, null, modifier, 0.0F, 0.0F, false, rating, year, null, this.autoPlay, description, backdropUrl, genres,
                                composerImpl, dirty >> 6 & 0xe | dirty & 0xe000, 0, 2536);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
