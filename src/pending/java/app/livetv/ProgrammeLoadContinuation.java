/*
 * Carries the suspended state of LiveTvViewModel.loadCategoriesAndChannels, which is a saved long,
 * the last result, the label and the view model. On resumption it records the result and re-enters
 * loadCategoriesAndChannels with itself as the continuation.
 */
package app.livetv;

public final class ProgrammeLoadContinuation extends zd.ContinuationImpl {
    public long savedLong;
    public Object result;
    public int label;
    public final LiveTvViewModel viewModel;

    public ProgrammeLoadContinuation(LiveTvViewModel liveTvViewModel, zd.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= 0x80000000;
        return LiveTvViewModel.loadCategoriesAndChannels(this.viewModel, this);
    }
}
