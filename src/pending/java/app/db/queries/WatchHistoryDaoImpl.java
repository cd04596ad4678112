/*
 * Implements WatchHistoryDao over the RoomDatabase given at construction, turning each call into a
 * function object that holds its arguments. Writes go to u6.p_2.P with the flags false, true and
 * return Unit unless P reports suspension. The one read, getForChannel, passes true, false and
 * returns P's result as is. The two Flow methods give k5.q_2.B only the watch_history table name.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.WatchHistoryDao;
import com.evvatra.brariren.data.database.model.WatchHistory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class WatchHistoryDaoImpl implements WatchHistoryDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertionAdapter;

    public WatchHistoryDaoImpl(M3UDatabase_Impl m3UDatabase_Impl) {
        // getClass() throws NullPointerException on a null database before any field is assigned.
        m3UDatabase_Impl.getClass();
        this.database = m3UDatabase_Impl;
        // Built with kind 15. upsert hands this DAO itself to its function object.
        this.insertionAdapter = new MultiEntityInsertionAdapter(15);
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object clearByProfile(int i, Continuation<? super Unit> continuation) {
        // DatabaseQueries kind 13 carries the profile int. observeContinueWatching uses the same
        // class with kind 12.
        Object performSuspending = u6.p_2.P(this.database, new DatabaseQueries(i, 13), continuation, false, true);
        // If P returned COROUTINE_SUSPENDED, the marker is passed up so the caller suspends.
        // Otherwise the value is dropped and Unit returned.
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object delete(int i, int i2, Continuation<? super Unit> continuation) {
        // StreamQueries kind 12. getForChannel and observeRecent pass the same (i, i2) order with
        // kinds 11 and 13.
        Object performSuspending = u6.p_2.P(this.database, new StreamQueries(i, i2, 12), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // The only write whose function object carries no arguments, just kind 3.
        Object performSuspending = u6.p_2.P(this.database, new QueryDispatcher(3), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object getForChannel(int i, int i2, Continuation continuation) {
        // A read, so P's result is returned without the Unit substitution the writes apply.
        return u6.p_2.P(this.database, new StreamQueries(i, i2, 11), continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Flow observeContinueWatching(int i) {
        String[] strArr = {"watch_history"};
        return k5.q_2.B(this.database, false, strArr, new DatabaseQueries(i, 12));
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Flow observeRecent(int i, int i2) {
        String[] strArr = {"watch_history"};
        // Same two ints as delete and getForChannel, distinguished only by kind 13.
        return k5.q_2.B(this.database, false, strArr, new StreamQueries(i, i2, 13));
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object updateProgress(int i, int i2, long j, long j2, Continuation<? super Unit> continuation) {
        // WatchProgressUpdate takes the arguments reordered as (j, j2, i, i2), with the two longs
        // first.
        Object performSuspending = u6.p_2.P(this.database, new WatchProgressUpdate(j, j2, i, i2), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object upsert(WatchHistory watchHistory, Continuation<? super Unit> continuation) {
        // MultiActionLambda kind 1 receives this DAO and the entity.
        Object performSuspending = u6.p_2.P(this.database, new MultiActionLambda(this, watchHistory, 1), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }
}
