/*
 * Handles a click on a continue-watching card. It records the focused row, index and scroll
 * position on the view model, then calls the callback that matches the summary's content type.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Remembers the focused position and opens a continue-watching item by its content type.
 */
public final class ContinueWatchingClickAction implements Function0 {
    public final HomeViewModel viewModel;
    public final String rowKey;
    public final int index;
    public final c0.d0_2 gridState;
    public final ContinueWatchingSummary summary;
    public final Function1 onOpen;
    public final Function1 onLongPress;
    public final Function1 onPlay;
    public final Function3 onResume;

    public ContinueWatchingClickAction(HomeViewModel viewModel, String rowKey, int index, c0.d0_2 gridState, ContinueWatchingSummary summaryArg, Function1 onOpen, Function1 onLongPressArg, Function1 onPlay, Function3 onResume) {
        this.viewModel = viewModel;
        this.rowKey = rowKey;
        this.index = index;
        this.gridState = gridState;
        summary = summaryArg;
        this.onOpen = onOpen;
        onLongPress = onLongPressArg;
        this.onPlay = onPlay;
        this.onResume = onResume;
    }

    @Override
    public final Object invoke() {
        HomeViewModel viewModel = this.viewModel;
        // These writes happen before any callback runs, so the view model already holds the row
        // key, index and the two values read from gridState.d when the callback is called.
        viewModel.lastFocusedRow = rowKey;
        viewModel.lastFocusedIndex = index;
        c0.d0_2 gridState = this.gridState;
        viewModel.savedScrollIndex = gridState.d.b.h();
        viewModel.savedScrollOffset = gridState.d.c.h();
        ContinueWatchingSummary summary = this.summary;
        int ordinal = summary.getContentType().ordinal();
        // Ordinal 0 plays or resumes, while ordinals 1 and 2 both pass the stream id to onOpen.
        if (ordinal != 0) {
            Function1 onOpen = this.onOpen;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any other ordinal calls a_2.b and returns null instead of Unit.
                    kotlin.reflect.jvm.internal.a_2.b();
                    return null;
                }
                onOpen.invoke(summary.getStreamId());
            } else {
                onOpen.invoke(summary.getStreamId());
            }
        } else {
            Function3 onResume = this.onResume;
            // Resuming needs both a resume callback and a positive position; progressMs 0 or a
            // null onResume falls back to onPlay with just the stream id.
            if (onResume != null && summary.getProgressMs() > 0L) {
                onResume.invoke(summary.getStreamId(), summary.getProgressMs(), summary.getDurationMs());
            } else {
                Integer streamId = summary.getStreamId();
                onPlay.invoke(streamId);
            }
        }
        return Unit.INSTANCE;
    }
}
