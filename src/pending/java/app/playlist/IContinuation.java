/*
 * Holds the suspension state for PlaylistRepository.deleteChunksByPlaylistUrl. On resume it stores
 * the result, sets the top bit of label and re-enters that method with itself as the continuation.
 */
package app.playlist;

import app.coroutines.internal.Continuation;

public final class IContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Object result;
   public int label;
   public String key;
   public int index;

   public IContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          // Setting the sign bit marks this object as a resumption.
          this.label = this.label | Integer.MIN_VALUE;
          return this.repository.deleteChunksByPlaylistUrl(null, this);
   }
}
