/*
 * Continuation frame for SubtitleViewModel.resolveTmdbInfo: label tracks the resume point and
 * result receives the value of the awaited call. On resumption invokeSuspend stores that value,
 * flags the frame as resumed and calls resolveTmdbInfo again with this frame, so the function
 * continues from its saved state.
 */
package app.playback3;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.List;

import suspending.BaseContinuation;

public final class ChannelLoadContinuation
        extends BaseContinuation {
    public Channel channel;
    public List channels;
    public Object result;
    public int label;
    public final SubtitleViewModel viewModel;

    public ChannelLoadContinuation(SubtitleViewModel viewModel, BaseContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return SubtitleViewModel.resolveTmdbInfo(this.viewModel, null, this);
    }
}
