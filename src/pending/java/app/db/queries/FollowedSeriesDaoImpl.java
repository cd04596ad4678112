/*
 * Implements FollowedSeriesDao over the RoomDatabase given at construction. Each call hands
 * u6.p_2.P or k5.q_2.B a small function object that carries the call's arguments. Reads pass the
 * flags true, false and return P's result unchanged. Writes pass false, true and return Unit
 * unless the call suspended. The single Flow method hands over only the followed_series table
 * name.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.FollowedSeriesDao;
import com.evvatra.brariren.data.database.model.FollowedSeries;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class FollowedSeriesDaoImpl implements FollowedSeriesDao {
    public final RoomDatabase database;
    /**
     * Built with kind 3. upsert hands this DAO itself to its function object.
     */
    public final MultiEntityInsertionAdapter insertionAdapter;

    public FollowedSeriesDaoImpl(M3UDatabase_Impl m3UDatabase_Impl) {
        // getClass() throws NullPointerException on a null database before any field is assigned.
        m3UDatabase_Impl.getClass();
        this.database = m3UDatabase_Impl;
        this.insertionAdapter = new MultiEntityInsertionAdapter(3);
    }

    @Override // com.evvatra.brariren.data.database.dao.FollowedSeriesDao
    public final Object getFollowedSeries(long j, int i, int i2, Continuation continuation) {
        // ProfileTransaction kind 0 binds j to profile_id, i to LIMIT and i2 to OFFSET. For
        // example, getFollowedSeries(7, 20, 40) yields at most 20 of profile 7's rows, newest
        // added_at first, after skipping 40.
        return u6.p_2.P(this.database, new ProfileTransaction(i, i2, 0, j), continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.FollowedSeriesDao
    public final Object isFollowing(long j, String str, Continuation continuation) {
        // Same DatabaseOperation class and arguments as unfollow, told apart only by kind 4 versus
        // 3.
        return u6.p_2.P(this.database, new DatabaseOperation(j, str, 4), continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.FollowedSeriesDao
    public final Flow observeFollowedSeries(long j) {
        String[] strArr = {"followed_series"};
        return k5.q_2.B(this.database, false, strArr, new DatabaseTask(j, 4));
    }

    @Override // com.evvatra.brariren.data.database.dao.FollowedSeriesDao
    public final Object unfollow(long j, String str, Continuation<? super Unit> continuation) {
        Object performSuspending = u6.p_2.P(this.database, new DatabaseOperation(j, str, 3), continuation, false, true);
        // If P returned COROUTINE_SUSPENDED, that marker is passed up so the caller suspends.
        // Otherwise P's value is dropped and Unit is returned.
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.FollowedSeriesDao
    public final Object updateNextEpisode(long j, String str, Integer num, Integer num2, int i, Continuation<? super Unit> continuation) {
        // The function object takes the arguments in a different order than this method: num,
        // num2, i, j, str.
        Object performSuspending = u6.p_2.P(this.database, new DbQueryFunction(num, num2, i, j, str), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.FollowedSeriesDao
    public final Object upsert(FollowedSeries followedSeries, Continuation continuation) {
        return u6.p_2.P(this.database, new androidx.media3.ui.compose.c_2(this, followedSeries, 19), continuation, false, true);
    }
}
