/*
 * Holds the resumption state for ChannelFilter.emit. The value it is resumed with goes into
 * result, label gets its sign bit set, and emit is called again with null and this object.
 */
package app.playlist;

import app.coroutines.Continuation;

public final class MEmitContinuation extends app.coroutines.internal.Continuation {

   // Fields
   public final ChannelFilter emitter;
   public Object result;
   public int label;

   public MEmitContinuation(ChannelFilter emitter, Continuation $completion) {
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
