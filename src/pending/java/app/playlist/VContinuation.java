/*
 * Holds the suspended state of PlaylistRepository.refreshPlaylistWithForce, with a playlist name
 * field. Resuming stores the value in result, marks label with its sign bit and calls
 * refreshPlaylistWithForce with this object.
 */
package app.playlist;

import app.coroutines.internal.Continuation;

public final class VContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Object result;
   public int label;
   public String playlistName;

   public VContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label |= Integer.MIN_VALUE;
          return this.repository.refreshPlaylistWithForce(null, this);
   }
}
