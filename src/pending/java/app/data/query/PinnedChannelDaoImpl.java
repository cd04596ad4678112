package app.data.query;

import androidx.room.RoomDatabase;
import app.paywall.CoroutinesRoom;
import app.paywall.RoomFlowFactory;
import app.sync2.BoundLambda;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.PinnedChannelDao;
import com.evvatra.brariren.data.database.model.PinnedChannel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for pinned channels by profile and channel id. Writes resolve to Unit, and reads
 * resolve to the query task's result.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class PinnedChannelDaoImpl implements PinnedChannelDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public PinnedChannelDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(8);
    }

    @Override
    public final Object pin(PinnedChannel pinnedChannel, Continuation completion) {
        Object result = CoroutinesRoom.execute(new BoundLambda(this, pinnedChannel, 7), this.database, completion, false, true);
        // COROUTINE_SUSPENDED is returned as-is so the caller suspends. Otherwise the task's
        // result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object unpin(int profileId, int channelId, Continuation completion) {
        // unpin and isPinned share StreamDbTask and differ only in mode: 8 here and 7 in isPinned.
        Object result = CoroutinesRoom.execute(new StreamDbTask(profileId, channelId, 8), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object clearByProfile(int profileId, Continuation completion) {
        // clearByProfile, observeByProfile and getCount all use QueryRunner, with modes 2, 1 and
        // 0.
        Object result = CoroutinesRoom.execute(new QueryRunner(profileId, 2), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAll(Continuation completion) {
        Object result = CoroutinesRoom.execute(new ChannelQueries(28), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object isPinned(int profileId, int channelId, Continuation completion) {
        // Reads pass the flags as true, false, the reverse of the writes above.
        return CoroutinesRoom.execute(new StreamDbTask(profileId, channelId, 7), this.database, completion, true, false);
    }

    @Override
    public final Flow observeByProfile(int profileId) {
        // The flow is keyed only to the pinned_channels table named in this array.
        return RoomFlowFactory.createFlow(this.database, false, new String[]{"pinned_channels"}, new QueryRunner(profileId, 1));
    }

    @Override
    public final Object getCount(int profileId, Continuation completion) {
        return CoroutinesRoom.execute(new QueryRunner(profileId, 0), this.database, completion, true, false);
    }

    @Override
    public final Object getAll(Continuation completion) {
        return CoroutinesRoom.execute(new ChannelQueries(29), this.database, completion, true, false);
    }
}
