/*
 * Continuation frame for LiveTvViewModel.loadIfAllowed, carrying a list and a name across
 * suspension. On resume it stores the result, sets the sign bit of resultState and calls
 * loadIfAllowed again with two null arguments and this frame.
 */
package app.livetv;

import java.util.List;

import continuations.ContinuationBase;

public final class ViewModelContinuation extends ContinuationBase {
    public final LiveTvViewModel owner;


    public List items;


    public String name;
    public int resultState;

    public Object result;

    public ViewModelContinuation(LiveTvViewModel viewModel, ContinuationBase continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return LiveTvViewModel.loadIfAllowed(owner, null, null, this);
    }
}
