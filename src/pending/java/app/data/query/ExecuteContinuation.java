/*
 * Resume hook for AppUtils.execute. invokeSuspend stores the incoming value, sets the sign bit of
 * state and calls AppUtils.execute again with null as its first argument and itself as the
 * continuation.
 */
package app.data.query;

import app.support.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
   public Object result;
   public int state;

   public ExecuteContinuation(final Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      result = $result;
      state |= Integer.MIN_VALUE;
      return AppUtils.execute(null, this);
   }
}
