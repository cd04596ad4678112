/*
 * Runs one UPDATE on watch_history that sets progress and watched time for a single profile and
 * channel, as a function applied to a database connection. The four values are fixed at
 * construction and bound in order to the four placeholders. The statement is closed in every case,
 * and any error is rethrown unchecked.
 */
package app.db.queries;

import app.core.Unit;
import app.db.sqlite.SqlDatabase;
import app.db.sqlite.SqliteStatement;
import app.functions.Function1;

public final class WatchProgressUpdate implements Function1 {
   public final long progressMs;
   public final long watchedAt;
   public final int profileId;
   public final int channelId;

    public WatchProgressUpdate(long progressMs, long watchedAt, int profileId, int channelId) {
        this.progressMs = progressMs;
        this.watchedAt = watchedAt;
        this.profileId = profileId;
        this.channelId = channelId;
    }

   @Override
   public final Object invoke(Object connection) {
      try {
       long progressMs = this.progressMs;
       long watchedAt = this.watchedAt;
       int profileId = this.profileId;
       int channelId = this.channelId;

      SqlDatabase _connection = (SqlDatabase)connection;
      String _sql = "UPDATE watch_history SET progress_ms = ?, watched_at = ? WHERE profile_id = ? AND channel_id = ?";
      final SqliteStatement _stmt = _connection.prepare(_sql);

      Unit result;
      try {
         _stmt.bindLong(1, progressMs);
         _stmt.bindLong(2, watchedAt);
         // The int ids widen to long for bindLong. Placeholders are numbered from 1 in the order
         // they appear in the SQL.
         _stmt.bindLong(3, profileId);
         _stmt.bindLong(4, channelId);
         // The affected row count is never read, so an update that matches no rows still returns
         // Unit.
         _stmt.step();
         result = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return result;
      } catch (Throwable error) {
         // Lets a checked exception from prepare, step or close leave invoke without being
         // wrapped. The returned value is never actually produced.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
