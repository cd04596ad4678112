/*
 * Writes a whole list of entities on a SQLite connection through one of two adapters owned by a
 * ProfileCategoryPreferenceDaoImpl, then returns Unit.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListWriteLambda implements Function1 {
   public final int classId;

   /**
    * This is the DAO whose upsertAdapter and insertAdapter are read on each invoke.
    */
   public final ProfileCategoryPreferenceDaoImpl this$0;

   public final List entities;

   public ListWriteLambda(ProfileCategoryPreferenceDaoImpl dao, List entities, int classId) {
      this.classId = classId;
      this.this$0 = dao;
      this.entities = entities;
   }

   // classId 0 writes through the upsert adapter, any other value through the insert adapter.
   @Override
   public final Object invoke(Object connection) {
      SQLiteConnection _connection = (SQLiteConnection)connection;
      switch (this.classId) {
         case 0:
            // The whole list is handed over in one call, cast to Iterable.
            this.this$0.upsertAdapter.insert(_connection, (Iterable) this.entities);
            break;
         default:
            this.this$0.insertAdapter.insert(_connection, (Iterable) this.entities);
      }

      return Unit.INSTANCE;
   }
}
