/*
 * Holds the state of a suspended PlaylistRepository.fetchSeriesInfo call, with fields for a
 * channel, an Xtream request and an index. Resuming stores the outcome in result, sets label's
 * sign bit and re-enters fetchSeriesInfo.
 */
package app.playlist;

import app.coroutines.internal.Continuation;
import com.evvatra.brariren.data.database.model.Channel;
import xtream.XtreamRequest;

public final class KContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Object result;
   public int label;
   public Channel channel;
   public XtreamRequest playlistSource;
   public int index;

   public KContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          // The sign bit marks a resume.
          this.label = this.label | Integer.MIN_VALUE;
          return this.repository.fetchSeriesInfo(null, this);
   }
}
