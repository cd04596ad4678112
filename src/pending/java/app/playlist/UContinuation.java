/*
 * Holds the suspension state for PlaylistRepository.refreshPlaylist, with a field for a playlist
 * name. On resume it saves result, sets label's sign bit and calls refreshPlaylist again with
 * itself.
 */
package app.playlist;

import app.coroutines.internal.Continuation;

public final class UContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Object result;
   public int label;
   public String playlistName;

   public UContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label |= Integer.MIN_VALUE;
          return this.repository.refreshPlaylist(null, this);
   }
}
