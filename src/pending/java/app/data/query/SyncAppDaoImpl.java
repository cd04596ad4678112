package app.data.query;

import androidx.room.RoomDatabase;
import app.media2.ProfileType;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.SyncAppDao;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class SyncAppDaoImpl implements SyncAppDao {
   public final RoomDatabase database;

   public SyncAppDaoImpl(M3UDatabase_Impl database) {
      this.database = database;
   }

   @Override
   public final Object favoritesProfileChannel(Continuation $completion) {
      Function1 block = new SyncAppQueryLambda(22);
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object favoritesTable(Continuation $completion) {
      Function1 block = new SyncAppQueryLambda(21);
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object findStream(final List urls, final String relationId, final String contentType, Continuation $completion) {
      // The IN list depends on how many urls are given, so the SQL text is rebuilt on every call.
      // urlCount is passed along with the lists to FindStreamQuery.
      StringBuilder builder = d.n_2.p("\n        SELECT id, title, cover FROM streams\n        WHERE playlist_id IN (SELECT pid FROM playlist_keys WHERE url IN (");
      final int urlCount = d.n_2.a(urls, builder, "))", "\n", "          AND relation_id = ");
      androidx.media3.transformer.q_2.B(builder, "?", "\n", "          AND content_type = ", "?");
      // ORDER BY id with LIMIT 1 makes the result the match with the lowest id, or nothing when no
      // row matches.
      androidx.media3.transformer.q_2.B(builder, "\n", "        ORDER BY id", "\n", "        LIMIT 1");
      String sql = d.n_2.k(builder, "\n", "        ");
      Function1 block = new FindStreamQuery(sql, urls, urlCount, relationId, contentType);
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object progress(Continuation $completion) {
      Function1 block = new SyncAppQueryLambda(20);
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object setProfileType(final int id, final ProfileType type, Continuation $completion) {
      // This uses the constructor that fixes classId 0, the UPDATE profiles statement. Only the
      // completion marker or Unit is returned.
      Function1 block = new ProfileTypeUpdateLambda(this, type, id);
      Object result = r0.a_2.v(block, this.database, $completion, false, true);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
