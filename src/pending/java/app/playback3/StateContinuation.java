/*
 * Continuation frame for SubtitleViewModel.getPreferredLanguages. On resumption invokeSuspend
 * stores the result, flags the frame as resumed and calls getPreferredLanguages again with this
 * frame, so it continues from label.
 */
package app.playback3;

import suspending.BaseContinuation;

public final class StateContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SubtitleViewModel viewModel;

    public StateContinuation(SubtitleViewModel viewModel, BaseContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getPreferredLanguages(this);
    }
}
