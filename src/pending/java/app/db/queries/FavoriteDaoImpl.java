/*
 * Implements the favourites data-access interface by handing each operation to a query function.
 * Writes and one-shot reads run through CursorUtil.performSuspending, and the observe methods
 * build a Flow through Checks.createFlow over the favorites table. Writes pass the flags false,
 * true and reads pass true, false.
 */
package app.db.queries;

import app.coroutines.Continuation;
import app.core.Unit;
import app.dbutil.CursorUtil;
import app.flow.Flow;
import app.intrinsics.CoroutineSingletons;
import app.sync.Checks;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.FavoriteDao;
import com.evvatra.brariren.data.database.model.Favorite;

public final class FavoriteDaoImpl implements FavoriteDao {
    public final androidx.room.r0 __db;
    public final MultiEntityInsertionAdapter __insertAdapterOfFavorite;

    public FavoriteDaoImpl(M3UDatabase_Impl m3UDatabase_Impl) {
        this.__db = m3UDatabase_Impl;
        this.__insertAdapterOfFavorite = new MultiEntityInsertionAdapter(2);
    }

    @Override
    public Object add(Favorite favorite, Continuation continuation) {
        // When performSuspending returns the COROUTINE_SUSPENDED marker, it is passed up so the
        // caller suspends; any other result is replaced by Unit, so the write's own result is not
        // returned.
        Object result = CursorUtil.performSuspending(this.__db, new androidx.media3.ui.compose.c_2(this, favorite, 18), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object clearByProfile(int i, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(i, 25), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.__db, new DatabaseQueries2(10), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object isFavorite(int i, String str, int i2, Continuation continuation) {
        // Returns the Boolean from FavoriteQuery kind 1 as it is, with no Unit mapping.
        return CursorUtil.performSuspending(this.__db, new FavoriteQuery(i, i2, 1, str), continuation, true, false);
    }

    @Override
    public Flow observeByProfile(int i) {
        return Checks.createFlow(this.__db, false, new String[]{"favorites"}, new io.ktor.websocket.b_2(i, 26));
    }

    @Override
    public Flow observeByType(int i, String str) {
        // getClass on the type string throws NullPointerException here, before a flow is built,
        // rather than later when the query runs.
        str.getClass();
        return Checks.createFlow(this.__db, false, new String[]{"favorites"}, new StreamQueryTask(i, str));
    }

    @Override
    public Flow observeRating(int i, String str, int i2) {
        str.getClass();
        return Checks.createFlow(this.__db, false, new String[]{"favorites"}, new FavoriteQuery(i, i2, 2, str));
    }

    @Override
    public Object remove(int i, String str, int i2, Continuation continuation) {
        // Uses the same FavoriteQuery class as isFavorite, with kind 0 selecting the DELETE; the
        // constructor takes the profile, the content id, the kind, then the content type.
        Object result = CursorUtil.performSuspending(this.__db, new FavoriteQuery(i, i2, 0, str), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object setRating(int i, String str, int i2, Integer num, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.__db, new SetRatingQuery(num, i, str, i2), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
