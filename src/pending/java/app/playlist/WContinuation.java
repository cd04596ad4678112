/*
 * Holds the state of a suspended PlaylistRepository.unsubscribePlaylist call, with fields for a
 * playlist and a name. On resume it records result, sets label's sign bit and re-enters
 * unsubscribePlaylist passing null and itself.
 */
package app.playlist;

import app.coroutines.internal.Continuation;
import com.evvatra.brariren.data.database.model.Playlist;

public final class WContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Playlist playlist;
   public Object result;
   public String name;
   public int label;

   public WContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label |= Integer.MIN_VALUE;
          return this.repository.unsubscribePlaylist(null, this);
   }
}
