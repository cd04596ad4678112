/*
 * Holds the resumption state for MappingCollector.emit. It saves the value it is resumed with in
 * result, sets label's sign bit, and calls emit again with null and itself.
 */
package app.playlist;

import app.coroutines.Continuation;
import app.filter.MappingCollector;

public final class GEmitContinuation extends app.coroutines.internal.Continuation {

   // Fields
   public final MappingCollector emitter;
   public Object result;
   public int label;

   public GEmitContinuation(MappingCollector emitter, Continuation $completion) {
          super($completion);
          this.emitter = emitter;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label = this.label | Integer.MIN_VALUE;
          return this.emitter.emit(null, this);
   }
}
