/*
 * Holds the suspension state for PlaylistRepository.hardDeletePlaylist, with fields for a
 * playlist, an iterator and a playlist id. On resume it saves result, sets label's sign bit and
 * calls hardDeletePlaylist with itself.
 */
package app.playlist;

import app.coroutines.internal.Continuation;
import com.evvatra.brariren.data.database.model.Playlist;
import java.util.Iterator;

public final class LContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Playlist playlist;
   public Iterator iterator;
   public Object result;
   public String playlistId;
   public int label;

   public LContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label |= Integer.MIN_VALUE;
          return this.repository.hardDeletePlaylist(null, this);
   }
}
