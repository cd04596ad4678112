/*
 * Resumption state for a suspended MappingCollector.emit call. invokeSuspend stores the delivered
 * result and sets the sign bit of label. It then re-enters emit with a null value and this object,
 * so emit can continue from the saved state.
 */
package app.home2;

import coroutines.ContinuationRef;
import app.filter.MappingCollector;
import suspension.SuspendContinuation;

// Continuation that resumes the collector's emit call
public final class CollectEmitContinuation extends SuspendContinuation {
   public Object result;
   public int label;
   public final MappingCollector collector;

   public CollectEmitContinuation(MappingCollector collector, ContinuationRef continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
