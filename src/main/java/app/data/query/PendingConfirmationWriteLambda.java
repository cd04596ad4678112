/*
 * Runs one write of a PendingPlaylistConfirmation on a SQLite connection, using the adapter or the
 * converter of the owning PendingPlaylistConfirmationDaoImpl. The DAO's update method builds it
 * with classId 0 and its insert method with 1.
 */
package app.data.query;

import kotlin.jvm.functions.Function1;


import androidx.sqlite.SQLiteConnection;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import kotlin.Unit;

public final class PendingConfirmationWriteLambda implements Function1 {
   public final int classId;

   public final PendingPlaylistConfirmationDaoImpl this$0;

   public final PendingPlaylistConfirmation confirmation;

   public PendingConfirmationWriteLambda(PendingPlaylistConfirmationDaoImpl dao, PendingPlaylistConfirmation confirmation, int classId) {
      this.classId = classId;
      this.this$0 = dao;
      this.confirmation = confirmation;
   }

   // classId 0 updates the row, any other value inserts it and returns the new id.
   @Override
   public final Object invoke(Object connection) {
      SQLiteConnection _connection = (SQLiteConnection)connection;
      switch (this.classId) {
         case 0:
            this.this$0.adapter.handle(_connection, this.confirmation);
            return Unit.INSTANCE;
         default:
            // The value from insertAndReturnId is returned as it is, so insert can pass it on to
            // its own caller.
            return this.this$0.converter.insertAndReturnId(_connection, this.confirmation);
      }
   }
}
