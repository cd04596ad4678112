package app.data.query;

import app.sync2.BoundLambda;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.WatchHistoryDao;
import com.evvatra.brariren.data.database.model.WatchHistory;

/**
 * Each method hands a numbered query body to the shared runner, always against the same database.
 */
public final class WatchHistoryDaoImpl implements WatchHistoryDao {
    public final androidx.room.o0 database;
    public final EntityInsertAdapter watchHistoryAdapter;

    public WatchHistoryDaoImpl(M3UDatabase_Impl _db) {
        this.database = _db;

        this.watchHistoryAdapter = new EntityInsertAdapter(18);
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object clearByProfile(
            final int profileId,
            qf.c_2 continuation) {
        // Every write method passes the flag pair false, true; getForChannel passes true, false.
        Object result = r0.a_2.v(
                new ByIdQuery(profileId, 15),
                this.database, continuation, false, true);
        // On suspension the marker is returned unchanged so the caller resumes later. Otherwise
        // the body's result is dropped and mf.d0_2.a is returned.
        if (result == rf.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return mf.d0_2.a;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object delete(
            final int profileId,
            final int channelId,
            qf.c_2 continuation) {
        Object result = r0.a_2.v(
                new IntPairCallable(profileId, channelId, 13),
                this.database, continuation, false, true);
        if (result == rf.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return mf.d0_2.a;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object deleteAll(qf.c_2 continuation) {
        Object result = r0.a_2.v(
                new ContentWrapper(26),
                this.database, continuation, false, true);
        if (result == rf.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return mf.d0_2.a;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object getForChannel(
            final int profileId,
            final int channelId,
            qf.c_2 continuation) {
        // The runner's result is returned as is, so the caller gets whatever the body yields.
        return r0.a_2.v(
                new IntPairCallable(profileId, channelId, 12),
                this.database, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final sg.h_2 observeContinueWatching(final int profileId) {
        // watch_history is the only table named for observation.
        return r0.i_2.e(
                this.database, false,
                new String[]{"watch_history"},
                new ByIdQuery(profileId, 14));
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final sg.h_2 observeRecent(
            final int profileId,
            final int limit) {
        // Uses the same observed table as observeContinueWatching; the limit is passed as the
        // second int.
        return r0.i_2.e(
                this.database, false,
                new String[]{"watch_history"},
                new IntPairCallable(profileId, limit, 14));
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object updateProgress(
            final int profileId,
            final int channelId,
            final long progressMs,
            final long durationMs,
            qf.c_2 continuation) {
        // The callable takes progress and duration first, then profile and channel, which is not
        // this method's parameter order.
        Object result = r0.a_2.v(
                new UpdateProgressCallable(progressMs, durationMs, profileId, channelId),
                this.database, continuation, false, true);
        if (result == rf.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return mf.d0_2.a;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object upsert(
            final WatchHistory record,
            qf.c_2 continuation) {
        Object result = r0.a_2.v(
                new BoundLambda(this, record, 16),
                this.database, continuation, false, true);
        if (result == rf.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return mf.d0_2.a;
    }
}
