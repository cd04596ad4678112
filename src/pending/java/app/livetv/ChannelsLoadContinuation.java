/*
 * Carries the suspended state of LiveTvViewModel.resolvePlaylistSource, which is the last result,
 * the label and the view model. On resumption it records the result and re-enters
 * resolvePlaylistSource with a null argument and itself as the continuation.
 */
package app.livetv;

import app.coroutines.Continuation;

public final class ChannelsLoadContinuation extends zd.ContinuationImpl {
    public Object result;
    public int label;
    public final LiveTvViewModel viewModel;

    public ChannelsLoadContinuation(LiveTvViewModel liveTvViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= 0x80000000;
        return LiveTvViewModel.resolvePlaylistSource(this.viewModel, null, this);
    }
}
