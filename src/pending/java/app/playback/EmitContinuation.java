/*
 * Resumes MappingFlowCollector.emit after a suspension. It keeps the resumed result in label, sets
 * the top bit of setAnimationView, and calls emit again with a null value and itself as the
 * continuation.
 */
package app.playback;

import qf.Continuation;
import kotlin.coroutines.jvm.AbstractContinuation;

public final class EmitContinuation extends AbstractContinuation {
    public Object label;
    public int setAnimationView;
    public final MappingFlowCollector this$0;

    public EmitContinuation(MappingFlowCollector flow4, Continuation continuation) {
        super(continuation);
        this.this$0 = flow4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.setAnimationView |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
