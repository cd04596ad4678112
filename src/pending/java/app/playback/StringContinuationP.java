/*
 * Frame for the static NextEpisodeViewModel.findCoverById, carrying value, label and result.
 * Resuming records the result, sets label's sign bit and calls that method again with null
 * arguments and this frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuationP extends ContinuationImpl {
    public Object result;
    public int label;

    public String value;

    public StringContinuationP(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NextEpisodeViewModel.findCoverById(null, null, this);
    }
}
