/*
 * Draws one continue-watching entry as a card with a primary and a secondary action. invoke folds
 * the index, summary and focus requester into a dirty bit set and then either builds the card or
 * calls S on the composer. Card data is looked up by the summary's stream id in four state maps:
 * channels, metadata, live program and image. The primary action is a cached
 * ContinueWatchingClickAction and the secondary one a cached SummaryAction, and each is rebuilt
 * only when its own inputs are reported changed.
 */
package app.home3;

import actions.SummaryAction;

import cards.MediaCards;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import content.ContentType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function7;

import metadata.MediaMetadata;

import app.slots.k2_2;

/**
 * Grid item content for a continue-watching card.
 */
public final class ContinueWatchingItemContent implements Function7 {
    public final HomeViewModel viewModel;
    public final String rowKey;
    public final c0.d0_2 gridState;
    public final Function1 onOpen;
    public final Function1 onLongPress;
    public final Function1 onPlay;
    public final Function3 onResume;
    /**
     * The map states are read with getValue on each drawing pass and keyed by stream id, except
     * for the metadata fallback, which goes through l0.f_2.l with the channel.
     */
    public final k2_2 channelsState;
    public final k2_2 metadataState;
    public final k2_2 liveProgramState;
    public final k2_2 imageState;

    public ContinueWatchingItemContent(HomeViewModel viewModel, String rowKey, c0.d0_2 gridState, Function1 onOpen, Function1 onLongPressArg, Function1 onPlay, Function3 onResume, k2_2 channelsState, k2_2 metadataState, k2_2 liveProgramState, k2_2 imageState) {
        this.viewModel = viewModel;
        this.rowKey = rowKey;
        this.gridState = gridState;
        this.onOpen = onOpen;
        onLongPress = onLongPressArg;
        this.onPlay = onPlay;
        this.onResume = onResume;
        this.channelsState = channelsState;
        this.metadataState = metadataState;
        this.liveProgramState = liveProgramState;
        this.imageState = imageState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object summaryArg, Object focusedArg, Object focusRequesterArg, Object composerArg, Object changedArg) {
        c0.c_2 itemScope = (c0.c_2) scopeArg;
        int index = (Integer) indexArg;
        ContinueWatchingSummary summary = (ContinueWatchingSummary) summaryArg;
        ((Boolean) focusedArg).getClass();
        n1.r_2 focusRequester = (n1.r_2) focusRequesterArg;
        w0.l_2 composer = (w0.l_2) composerArg;
        int changed = (Integer) changedArg;
        itemScope.getClass();
        summary.getClass();
        focusRequester.getClass();
        int dirty;
        // Only the index, summary and focus-requester groups are filled in; with changed 0 and all
        // three checks false, dirty is 16 | 128 | 8192 = 8336.
        if ((changed & 0x30) == 0) {
            dirty = (((w0.o_2) composer).e(index) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((w0.o_2) composer).g(summary) ? 256 : 128;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((w0.o_2) composer).g(focusRequester) ? 16384 : 8192;
        }
        // 73872 is 0x12090, so drawing is skipped only when bit 0 is clear and 0x10, 0x80, 0x2000
        // and 0x10000 are all set; dirty 8336 still draws because 0x10000 is missing, and the
        // focus group 0xc00 plays no part.
        boolean shouldRun = (0x12091 & dirty) != 73872;
        int forceFlag = dirty & 1;
        w0.o_2 composerImpl = (w0.o_2) composer;
        if (composerImpl.P(forceFlag, shouldRun)) {
            Channel channel = (Channel) ((Map) channelsState.getValue()).get(summary.getStreamId());
            k2_2 metadataState = this.metadataState;
            MediaMetadata metadata = (MediaMetadata) ((Map) metadataState.getValue()).get(summary.getStreamId());
            String noText = null;
            // Fall back to a lookup by channel when there is no entry for the stream id.
            if (metadata == null) {
                // With neither a metadata entry nor a channel, metadata stays null, and both image
                // URLs below are null.
                if (channel != null) {
                    metadata = (MediaMetadata) l0.f_2.l(channel, (Map) metadataState.getValue());
                } else {
                    metadata = null;
                }
            }
            boolean summaryUnchanged;
            String liveProgram;
            // Only LIVE summaries get live program text, and every other type passes null;
            // summaryUnchanged is false on both paths.
            if (summary.getContentType() == ContentType.LIVE) {
                liveProgram = (String) ((Map) liveProgramState.getValue()).get(summary.getStreamId());
                summaryUnchanged = false;
            } else {
                summaryUnchanged = false;
                liveProgram = null;
            }
            // The image map is consulted for every content type, not only for live ones.
            String image = (String) ((Map) imageState.getValue()).get(summary.getStreamId());
            String backdropUrl = metadata != null ? metadata.backdropUrl : null;
            String posterUrl = metadata != null ? metadata.posterUrl : noText;
            i1.r_2 modifier = androidx.compose.ui.focus.a_2.b(i1.o_2.a, focusRequester);
            HomeViewModel viewModel = this.viewModel;
            boolean viewModelChanged = composerImpl.i(viewModel);
            String rowKey = this.rowKey;
            // The index counts as changed when its bits read 32, and the summary counts as changed
            // when its bits read 256; | keeps every composer check running in a fixed order.
            boolean rowKeyChanged = (dirty & 0x70) == 32 | (viewModelChanged | composerImpl.g(rowKey));
            c0.d0_2 gridState = this.gridState;
            boolean gridStateChanged = rowKeyChanged | composerImpl.g(gridState);
            int summaryBits = dirty & 0x380;
            boolean summaryChanged = gridStateChanged | summaryBits == 256;
            Function1 onOpen = this.onOpen;
            boolean onOpenChanged = summaryChanged | composerImpl.g(onOpen);
            Function1 onLongPress = this.onLongPress;
            boolean onLongPressChanged = onOpenChanged | composerImpl.g(onLongPress);
            Function1 onPlay = this.onPlay;
            boolean onPlayChanged = onLongPressChanged | composerImpl.g(onPlay);
            Function3 onResume = this.onResume;
            boolean invalid = onPlayChanged | composerImpl.g(onResume);
            Object clickAction = composerImpl.M();
            w0.s0_2 empty = w0.k.a;
            // A stored object equal to w0.k.a, or any changed input, produces a new
            // ContinueWatchingClickAction that is passed to j0; otherwise the stored object is
            // reused.
            if (invalid || clickAction == empty) {
                clickAction = new ContinueWatchingClickAction(viewModel, rowKey, index, gridState, summary, onOpen, onLongPress, onPlay, onResume);
                composerImpl.j0(clickAction);
            }
            Function0 onClick = (Function0) clickAction;
            // The secondary action depends only on the view model and the summary, so a change to
            // rowKey, gridState or the callbacks leaves the stored one in place.
            boolean secondaryInvalid = composerImpl.i(viewModel) | (summaryBits == 256 ? true : summaryUnchanged);
            Object secondaryAction = composerImpl.M();
            if (secondaryInvalid || secondaryAction == empty) {
                secondaryAction = new SummaryAction(viewModel, summary, 20);
                composerImpl.j0(secondaryAction);
            }
            // dirty >> 6 & 0xe passes the summary bits 0x380 down as 0xe, so summary bits 256
            // become 4.
            MediaCards.ContinueWatchingCard(summary, onClick, (Function0) secondaryAction, modifier, 0.0F, channel, image, liveProgram, backdropUrl, posterUrl, composerImpl, dirty >> 6 & 0xe);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
