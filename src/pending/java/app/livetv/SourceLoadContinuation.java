/*
 * Carries the suspended state of LiveTvViewModel.loadCategoryLazily, which is a saved string, the
 * last result and the label. On resumption it records the result and re-enters loadCategoryLazily
 * with a null argument and itself as the continuation.
 */
package app.livetv;

public final class SourceLoadContinuation extends zd.ContinuationImpl {
    public String savedString;
    public Object result;
    public int label;
    public final LiveTvViewModel viewModel;

    public SourceLoadContinuation(LiveTvViewModel liveTvViewModel, zd.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= 0x80000000;
        return LiveTvViewModel.loadCategoryLazily(this.viewModel, null, this);
    }
}
