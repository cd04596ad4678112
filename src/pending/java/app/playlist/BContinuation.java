/*
 * Carries the suspended state of ChannelCollector.handleChannel. Resuming stores the incoming
 * value in result, sets the sign bit of label and re-enters handleChannel with this object as its
 * continuation.
 */
package app.playlist;

import app.category.MovieCategory;
import app.coroutines.Continuation;

public final class BContinuation extends app.coroutines.internal.Continuation {

   // Fields
   public final ChannelCollector repository;
   public MovieCategory source;
   public Object result;
   public int label;

   public BContinuation(ChannelCollector repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label |= Integer.MIN_VALUE;
          return this.repository.handleChannel(null, this);
   }
}
