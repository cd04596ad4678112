/*
 * Holds the resumption state for ChannelFilter.emit. Resuming writes the incoming value to result,
 * sets the sign bit of label and invokes emit once more with null and this object.
 */
package app.playlist;

import app.coroutines.Continuation;

public final class QEmitContinuation extends app.coroutines.internal.Continuation {

   // Fields
   public final ChannelFilter emitter;
   public Object result;
   public int label;

   public QEmitContinuation(ChannelFilter emitter, Continuation $completion) {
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
