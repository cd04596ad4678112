package app.data.query;

import androidx.room.RoomDatabase;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * This DAO serves pending_playlist_confirmations. Reads pass true, false as the last two arguments
 * and writes pass false, true. The classId given to each query lambda selects its SQL, so it must
 * match the switch in that class.
 */
public final class PendingPlaylistConfirmationDaoImpl implements PendingPlaylistConfirmationDao {
   public final RoomDatabase database;

   public final EntityInsertAdapter converter;

   public final EntityDeletionAdapter adapter;

   public PendingPlaylistConfirmationDaoImpl(M3UDatabase_Impl database) {
      this.database = database;
      // converter is used by insert() through classId 1 of PendingConfirmationWriteLambda, and
      // adapter by update() through classId 0.
      this.converter = new EntityInsertAdapter(7);
      this.adapter = new EntityDeletionAdapter(1);
   }

   @Override
   public final Object deleteByBackendUrlId(final String backendUrlId, Continuation $completion) {
      Function1 block = new StringQueryLambda(backendUrlId, 5);
      Object result = r0.a_2.v(block, this.database, $completion, false, true);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object deleteExpired(final long createdAfter, Continuation $completion) {
      Function1 block = new LongQueryLambda(createdAfter, 5);
      Object result = r0.a_2.v(block, this.database, $completion, false, true);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object getAll(Continuation $completion) {
      Function1 block = new NoArgQueryLambda(25);
      // getAll, observeAll and getCount use classIds 25, 26 and 27 of the same lambda class, and
      // each number picks a different statement.
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object getByBackendUrlId(final String backendUrlId, Continuation $completion) {
      Function1 block = new StringQueryLambda(backendUrlId, 4);
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object getCount(Continuation $completion) {
      Function1 block = new NoArgQueryLambda(27);
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object getPendingRetries(final long maxAge, final int maxRetries, Continuation $completion) {
      Function1 block = new LongIntQueryLambda(maxAge, maxRetries, 3);
      return r0.a_2.v(block, this.database, $completion, true, false);
   }

   @Override
   public final Object insert(final PendingPlaylistConfirmation confirmation, Continuation $completion) {
      Function1 block = new PendingConfirmationWriteLambda(this, confirmation, 1);
      // Unlike update(), this returns the result as it is, so the caller receives the new row id.
      return r0.a_2.v(block, this.database, $completion, false, true);
   }

   @Override
   public final Flow observeAll() {
      String[] tableNames = new String[]{"pending_playlist_confirmations"};
      Function1 block = new NoArgQueryLambda(26);
      return r0.i_2.e(this.database, false, tableNames, block);
   }

   @Override
   public final Object update(final PendingPlaylistConfirmation confirmation, Continuation $completion) {
      Function1 block = new PendingConfirmationWriteLambda(this, confirmation, 0);
      Object result = r0.a_2.v(block, this.database, $completion, false, true);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
