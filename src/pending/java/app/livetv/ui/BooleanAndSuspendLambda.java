/*
 * Suspend function of two Booleans that returns their logical AND. invoke builds a fresh instance
 * on the given continuation, stores both arguments and runs it at once; invokeSuspend rethrows a
 * failure carried in its input before combining, so true and false give false.
 */
package app.livetv.ui;

import base.ResultKt;
import base.Unit;

import coroutines.Continuation;

import functions.ComposableFunction;

import kotlin.coroutines.jvm.SuspendLambda;

public final class BooleanAndSuspendLambda extends SuspendLambda implements ComposableFunction {
   public boolean first;
   public boolean second;

   public BooleanAndSuspendLambda(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invoke(Object object, Object z, Object continuation) {
      BooleanAndSuspendLambda function3 = new BooleanAndSuspendLambda(3, (Continuation)continuation);
      // A null argument fails here when it is unboxed.
      function3.first = (Boolean)object;
      function3.second = (Boolean)z;
      return function3.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      boolean left = this.first;
      boolean right = this.second;
      ResultKt.throwOnFailure(object);
      return left && right;
   }
}
