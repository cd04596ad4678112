/*
 * Stores and reads pending playlist confirmations in the pending_playlist_confirmations table of a
 * Room database. Each method wraps its work in a block that receives a SQLiteConnection and runs
 * it through DBUtil.performSuspending. Reads run read-only outside a transaction and writes run
 * inside one; observeAll instead returns a Flow from FlowUtil.createFlow. The queries written out
 * here share readConfirmations to map rows. Single-row writes go through
 * PendingConfirmationWriteLambda, which reaches back into the converter and adapter fields.
 */
package app.data.query;
import java.util.ArrayList;
import java.util.List;
import app.db.queries.DatabaseTask;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PendingPlaylistConfirmationDaoImpl implements PendingPlaylistConfirmationDao {
   public final RoomDatabase database;

   /**
    * Built once and read by PendingConfirmationWriteLambda on the insert path; its
    * insertAndReturnId result becomes the value of insert.
    */
   public final EntityInsertAdapter converter;

   /**
    * Built once and read by PendingConfirmationWriteLambda on the update path through handle.
    */
   public final EntityDeletionAdapter adapter;

   public PendingPlaylistConfirmationDaoImpl(M3UDatabase_Impl database) {
      this.database = database;
      this.converter = new EntityInsertAdapter(7);
      this.adapter = new EntityDeletionAdapter(1);
   }

   @Override
   public final Object deleteByBackendUrlId(final String backendUrlId, Continuation $completion) {
      // Every row carrying this backendUrlId is targeted, not just the first one.
      Function1 block = connection -> Statements.execute((SQLiteConnection) connection, "DELETE FROM pending_playlist_confirmations WHERE backend_url_id = ?", backendUrlId);
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object deleteExpired(final long createdAfter, Continuation $completion) {
      Function1 block = new DatabaseTask(createdAfter, 5);
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object getAll(Continuation $completion) {
      Function1 block = new ChannelQueries(25);
      // getAll, observeAll and getCount use queryIds 25, 26 and 27 of ChannelQueries, and
      // each number picks a different statement.
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object getByBackendUrlId(final String backendUrlId, Continuation $completion) {
      Function1 block = connection -> {
         // The statement is prepared with backendUrlId for its one placeholder, and it is closed
         // in finally once mapping is done.
         SQLiteStatement statement = Statements.prepare((SQLiteConnection) connection, "SELECT * FROM pending_playlist_confirmations WHERE backend_url_id = ?", backendUrlId);
         try {
            List<PendingPlaylistConfirmation> rows = readConfirmations(statement);
            // Only the first mapped row is returned; when no row matches, the result is null.
            return rows.isEmpty() ? null : rows.get(0);
         } finally {
            statement.close();
         }
      };
      // The two flags run this read as read-only and outside a transaction, and its value, a row
      // or null, is returned unchanged.
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object getCount(Continuation $completion) {
      Function1 block = new ChannelQueries(27);
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object getPendingRetries(final long maxAge, final int maxRetries, Continuation $completion) {
      Function1 block = connection -> {
         // The SQL itself caps attempt_count below 10. maxAge and maxRetries are passed in
         // placeholder order, so maxAge is compared with last_attempt_at and maxRetries becomes
         // the LIMIT. A row with last_attempt_at 0 passes the time test whatever maxAge is. With
         // maxAge 5000 and maxRetries 20, up to 20 rows come back, each with fewer than 10
         // attempts and a last attempt of 0 or below 5000, oldest created_at first.
         SQLiteStatement statement = Statements.prepare((SQLiteConnection) connection, "\n        SELECT * FROM pending_playlist_confirmations\n        WHERE attempt_count < 10\n        AND (last_attempt_at = 0 OR last_attempt_at < ?)\n        ORDER BY created_at ASC\n        LIMIT ?\n    ", maxAge, maxRetries);
         try {
            return readConfirmations(statement);
         } finally {
            statement.close();
         }
      };
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object insert(final PendingPlaylistConfirmation confirmation, Continuation $completion) {
      Function1 block = new PendingConfirmationWriteLambda(this, confirmation, 1);
      // Unlike update, this returns the block's value, the id from insertAndReturnId, as it is
      // instead of replacing it with Unit.
      return DBUtil.performSuspending(this.database, false, true, block, $completion);
   }

   @Override
   public final Flow observeAll() {
      String[] tableNames = new String[]{"pending_playlist_confirmations"};
      Function1 block = new ChannelQueries(26);
      // Watching pending_playlist_confirmations makes the flow run its block again after writes to
      // that table.
      return FlowUtil.createFlow(this.database, false, tableNames, block);
   }

   @Override
   public final Object update(final PendingPlaylistConfirmation confirmation, Continuation $completion) {
      // classId 0 selects the adapter.handle branch of PendingConfirmationWriteLambda.
      Function1 block = new PendingConfirmationWriteLambda(this, confirmation, 0);
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   /**
    * Maps every remaining row of a statement the caller has already prepared and bound; the caller
    * keeps ownership and must close it. Columns are found by name first, id and attempt_count are
    * narrowed to int, and only last_error may be null.
    */
   static List<PendingPlaylistConfirmation> readConfirmations(SQLiteStatement statement) {
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int backendUrlIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backend_url_id");
      int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int playlistNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_name");
      int deviceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_id");
      int attemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attempt_count");
      int lastAttemptAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_attempt_at");
      int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
      int lastErrorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_error");
      List<PendingPlaylistConfirmation> result = new ArrayList<>();
      // With no rows the loop ends at once and an empty list is returned.
      while (statement.step()) {
         result.add(new PendingPlaylistConfirmation((int) statement.getLong(idIndex), statement.getText(backendUrlIdIndex),
                 statement.getText(playlistUrlIndex), statement.getText(playlistNameIndex), statement.getText(deviceIdIndex),
                 (int) statement.getLong(attemptCountIndex), statement.getLong(lastAttemptAtIndex), statement.getLong(createdAtIndex),
                 statement.isNull(lastErrorIndex) ? null : statement.getText(lastErrorIndex)));
      }
      return result;
   }
}
