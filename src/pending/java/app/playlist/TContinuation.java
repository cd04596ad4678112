/*
 * Holds the state of a suspended PlaylistRepository.fetchSeriesEpisodes call, with a channel
 * field. Resuming keeps the outcome in result, flags label with its sign bit and re-enters
 * fetchSeriesEpisodes with itself.
 */
package app.playlist;

import app.coroutines.internal.Continuation;
import com.evvatra.brariren.data.database.model.Channel;

public final class TContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Object result;
   public int label;
   public Channel channel;

   public TContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          this.label |= Integer.MIN_VALUE;
          return this.repository.fetchSeriesEpisodes(null, this);
   }
}
