package app.data.query;

import androidx.room.o0;
import app.coroutines.Continuation;
import app.flow.Flow;
import app.intrinsics.CoroutineSingletons;
import app.paywall.CoroutinesRoom;
import app.paywall.RoomFlowFactory;
import app.sync2.BoundLambda;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.RecentLiveChannelDao;
import com.evvatra.brariren.data.database.model.RecentLiveChannel;

/**
 * DAO for recent_live_channels. Reads pass true, false to CoroutinesRoom.execute and writes pass
 * false, true.
 */
public final class RecentLiveChannelDaoImpl implements RecentLiveChannelDao {
    public final o0 database;
    public final EntityInsertAdapter adapter;

    public RecentLiveChannelDaoImpl(M3UDatabase_Impl db) {
        this.database = db;
        this.adapter = new EntityInsertAdapter(16);
    }

    @Override
    public final Object getRecentChannels(long profileId, Continuation continuation) {
        ProfileCallable callable = new ProfileCallable(profileId, 22);
        return CoroutinesRoom.execute(callable, database, continuation, true, false);
    }

    @Override
    public final Flow observeRecentChannels(long profileId) {
        // Only recent_live_channels is watched, so changes elsewhere never re-emit.
        String[] tableNames = new String[]{"recent_live_channels"};
        ProfileCallable callable = new ProfileCallable(profileId, 23);
        return RoomFlowFactory.createFlow(database, false, tableNames, callable);
    }

    @Override
    public final Object pruneOldChannels(long profileId, Continuation continuation) {
        ProfileCallable callable = new ProfileCallable(profileId, 21);
        // Pruning is a write, hence false, true.
        Object execute = CoroutinesRoom.execute(callable, database, continuation, false, true);
        // The suspend marker is forwarded so the caller suspends. A completed prune is reported as
        // Unit.
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object upsert(RecentLiveChannel recentLiveChannel, Continuation continuation) {
        BoundLambda boundLambda = new BoundLambda(this, recentLiveChannel, 13);
        // The raw execute result is returned, not mapped to Unit.
        return CoroutinesRoom.execute(boundLambda, database, continuation, false, true);
    }
}
