/*
 * Holds the state of a suspended PlaylistRepository.resolveContentUri call. Resuming records the
 * outcome in result, marks label with its sign bit and calls resolveContentUri again with itself.
 */
package app.playlist;

import app.coroutines.internal.Continuation;

public final class HContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Object result;
   public int label;

   public HContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label |= Integer.MIN_VALUE;
          return this.repository.resolveContentUri(null, this);
   }
}
