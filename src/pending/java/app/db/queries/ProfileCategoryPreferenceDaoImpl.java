/*
 * Implements the profile category preference DAO on a RoomDatabase. Each method wraps its
 * arguments in a small query object and passes it either to DatabaseCalls.performSuspending for a
 * one-shot call or to ObservedQueries.createFlow for an observed read. Deletes and the upsert pass
 * the flags false, true and map a finished result to Unit. The one-shot reads pass true, false and
 * return the result unchanged. Every Flow is registered against the profile_category_preferences
 * table name.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.db.observe.ObservedQueries;
import app.db.util.DatabaseCalls;
import app.flow.Flow;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao;

import java.util.List;

public final class ProfileCategoryPreferenceDaoImpl implements ProfileCategoryPreferenceDao {
   public final RoomDatabase database;
   /**
    * Created once for each DAO instance. The upsert query object receives the DAO itself rather
    * than this adapter.
    */
   public final ChannelInsertAdapter preferenceAdapter;

   public ProfileCategoryPreferenceDaoImpl(M3UDatabase_Impl database) {
      super();
      this.database = database;
      this.preferenceAdapter = new ChannelInsertAdapter(8);
   }

   @Override
   public final Object deleteAll(Continuation continuation) {
      PlainQuery query = new PlainQuery(23);
      Object result = DatabaseCalls.performSuspending(this.database, query, continuation, false, true);
      // COROUTINE_SUSPENDED must go back to the caller unchanged so the coroutine can resume
      // later. Only a completed call is turned into Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object deleteAllForPlaylist(String playlistId, Continuation continuation) {
      // A null playlistId is passed to the query object as given. Nothing here checks it.
      StringQuery query = new StringQuery(playlistId, 10);
      Object result = DatabaseCalls.performSuspending(this.database, query, continuation, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object deleteAllForProfile(long profileId, Continuation continuation) {
      LongQuery query = new LongQuery(profileId, 6);
      Object result = DatabaseCalls.performSuspending(this.database, query, continuation, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object deleteForProfileAndPlaylist(long profileId, String playlistId, Continuation continuation) {
      LongStringQuery query = new LongStringQuery(profileId, playlistId, 8);
      Object result = DatabaseCalls.performSuspending(this.database, query, continuation, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Flow getSelectedCategories(long profileId) {
      // A new array is built on each call. It names the one table this read depends on.
      String[] tableNames = {"profile_category_preferences"};
      LongQuery query = new LongQuery(profileId, 8);
      // No continuation is involved. The Flow is returned at once, and the query object is handed
      // over without being run here.
      return ObservedQueries.createFlow(this.database, false, tableNames, query);
   }

   @Override
   public final Flow getSelectedCategoriesForType(long profileId, String type) {
      String[] tableNames = {"profile_category_preferences"};
      LongStringQuery query = new LongStringQuery(profileId, type, 9);
      return ObservedQueries.createFlow(this.database, false, tableNames, query);
   }

   @Override
   public final Flow getSelectedForPlaylist(long profileId, String playlistId) {
      String[] tableNames = {"profile_category_preferences"};
      LongStringQuery query = new LongStringQuery(profileId, playlistId, 7);
      return ObservedQueries.createFlow(this.database, false, tableNames, query);
   }

   @Override
   public final Flow getSelectedPreferences(long profileId) {
      String[] tableNames = {"profile_category_preferences"};
      LongQuery query = new LongQuery(profileId, 10);
      return ObservedQueries.createFlow(this.database, false, tableNames, query);
   }

   @Override
   public final Object getSelectedPreferencesSync(long profileId, Continuation continuation) {
      LongQuery query = new LongQuery(profileId, 7);
      // The flags are the reverse of the delete methods. The value from performSuspending,
      // possibly COROUTINE_SUSPENDED, is returned without mapping, so the caller receives the
      // rows.
      return DatabaseCalls.performSuspending(this.database, query, continuation, true, false);
   }

   @Override
   public final Object upsertPreferences(List preferences, Continuation continuation) {
      // Unlike the other writes, this query object gets this DAO and the whole list. An empty list
      // still goes through performSuspending, and the result becomes Unit once it completes.
      androidx.media3.ui.compose.c_2 query = new androidx.media3.ui.compose.c_2(this, preferences, 23);
      Object result = DatabaseCalls.performSuspending(this.database, query, continuation, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object countForPlaylist(long profileId, String playlistId, Continuation continuation) {
      LongStringQuery query = new LongStringQuery(profileId, playlistId, 6);
      // The count reads use the same flags and pass-through return as getSelectedPreferencesSync.
      // The caller receives whatever value the query produces.
      return DatabaseCalls.performSuspending(this.database, query, continuation, true, false);
   }

   @Override
   public final Object countForProfile(long profileId, Continuation continuation) {
      LongQuery query = new LongQuery(profileId, 9);
      return DatabaseCalls.performSuspending(this.database, query, continuation, true, false);
   }
}
