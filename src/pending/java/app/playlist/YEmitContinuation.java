/*
 * Holds the resumption state for FilteredChannelCollector.emit. The value it resumes with is
 * stored in result, label gets its sign bit, and emit runs again with null and this object.
 */
package app.playlist;

import app.coroutines.Continuation;

public final class YEmitContinuation extends app.coroutines.internal.Continuation {

   // Fields
   public final FilteredChannelCollector collector;
   public Object result;
   public int label;

   public YEmitContinuation(FilteredChannelCollector collector, Continuation $completion) {
          super($completion);
          this.collector = collector;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label = this.label | Integer.MIN_VALUE;
          return this.collector.emit(null, this);
   }
}
