/*
 * Reads, observes, prunes and upserts recent live channel rows per profile. The one-shot read and
 * the prune hand DatabaseTask variants 22 and 21 to DBUtil.performSuspending. The observed list
 * hands variant 23 to FlowUtil.createFlow on recent_live_channels, so it is emitted again after
 * each upsert or prune.
 */
package app.data.query;

import androidx.room.util.DBUtil;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import androidx.room.coroutines.FlowUtil;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import app.db.queries.DatabaseTask;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.RecentLiveChannelDao;
import com.evvatra.brariren.data.database.model.RecentLiveChannel;

/**
 * DAO for recent_live_channels. Reads pass true, false to DBUtil.performSuspending and writes pass
 * false, true.
 */
public final class RecentLiveChannelDaoImpl implements RecentLiveChannelDao {
    public final RoomDatabase database;
    /**
     * Insert adapter variant 16, used only by upsert.
     */
    public final EntityInsertAdapter adapter;

    public RecentLiveChannelDaoImpl(M3UDatabase_Impl db) {
        this.database = db;
        this.adapter = new EntityInsertAdapter(16);
    }

    @Override
    public final Object getRecentChannels(long profileId, Continuation continuation) {
        // Returns a single result for the profile, not a stream, so it does not re-run on later
        // changes.
        DatabaseTask callable = new DatabaseTask(profileId, 22);
        return DBUtil.performSuspending(database, true, false, callable, continuation);
    }

    @Override
    public final Flow observeRecentChannels(long profileId) {
        String[] tableNames = new String[]{"recent_live_channels"};
        DatabaseTask callable = new DatabaseTask(profileId, 23);
        return FlowUtil.createFlow(database, false, tableNames, callable);
    }

    @Override
    public final Object pruneOldChannels(long profileId, Continuation continuation) {
        // Runs as a write; the suspension marker is passed up and completion becomes Unit, so
        // callers get no count of removed rows.
        DatabaseTask callable = new DatabaseTask(profileId, 21);
        Object execute = DBUtil.performSuspending(database, false, true, callable, continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object upsert(RecentLiveChannel recentLiveChannel, Continuation continuation) {
        // The row id of the written row is returned.
        return DBUtil.performSuspending(database, false, true, connection -> adapter.insertAndReturnId(connection, recentLiveChannel), continuation);
    }
}
