/*
 * Implements MovieListDao over the movie_list table of a Room database by passing blocks that
 * receive a SQLiteConnection to Room helpers. Writes go through DBUtil.performSuspending as
 * non-read-only work inside a transaction and report Unit once they finish. isInList and
 * observeByProfile return Flows from FlowUtil.createFlow. add uses the shared EntityInsertAdapter;
 * every other call builds a ChannelQueries, ChannelQueries2 or StreamDbTask from its arguments and
 * a fixed number.
 */
package app.data.query;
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
import com.evvatra.brariren.data.database.dao.MovieListDao;
import com.evvatra.brariren.data.database.model.MovieList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MovieListDaoImpl implements MovieListDao {
   public final RoomDatabase database;

   public final EntityInsertAdapter converter;

   public MovieListDaoImpl(M3UDatabase_Impl database) {
      this.database = database;
      // Created once in the constructor and shared by every add call.
      this.converter = new EntityInsertAdapter(6);
   }

   @Override
   public final Object add(final MovieList movie, Continuation $completion) {
      Function1 block = connection -> {
         converter.insert((SQLiteConnection) connection, movie);
         return Unit.INSTANCE;
      };
      // false marks the work as a write, and true runs it inside a transaction.
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      // COROUTINE_SUSPENDED has to go back unchanged so the caller suspends; any finished value is
      // reported as Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object clearByProfile(final int profileId, Continuation $completion) {
      // queryId 29 and 28 both take a profile id but pick different statements, so clearByProfile
      // and observeByProfile must not swap them.
      Function1 block = new ChannelQueries2(profileId, 29);
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Object deleteAll(Continuation $completion) {
      Function1 block = new ChannelQueries(24);
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Flow isInList(final int profileId, final int movieId) {
      // Naming movie_list as the watched table makes the flow run its block again after writes to
      // that table.
      String[] tableNames = new String[]{"movie_list"};
      Function1 block = new StreamDbTask(profileId, movieId, 5);
      return FlowUtil.createFlow(this.database, false, tableNames, block);
   }

   @Override
   public final Flow observeByProfile(final int profileId) {
      String[] tableNames = new String[]{"movie_list"};
      Function1 block = new ChannelQueries2(profileId, 28);
      return FlowUtil.createFlow(this.database, false, tableNames, block);
   }

   @Override
   public final Object remove(final int profileId, final int movieId, Continuation $completion) {
      // Takes the same two ids as isInList, with 6 in place of 5.
      Function1 block = new StreamDbTask(profileId, movieId, 6);
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
