/*
 * Implements the pinned-channel data calls by wrapping each one in a small action object and
 * handing it, with the database, to CursorUtil.performSuspending. For observation, the action goes
 * to Checks.createFlow on the pinned_channels table instead. Writes pass the flags false, true and
 * turn a finished result into Unit. Reads pass true, false and return the result unchanged. In
 * both cases a COROUTINE_SUSPENDED result goes straight back to the caller.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.flow.Flow;
import app.lang.Unit;
import app.room.CursorUtil;
import app.sync.Checks;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.PinnedChannelDao;
import com.evvatra.brariren.data.database.model.PinnedChannel;

public final class PinnedChannelDaoImpl implements PinnedChannelDao {

    public final RoomDatabase db;
    public final MultiEntityInsertionAdapter insertionAdapter;

    public PinnedChannelDaoImpl(M3UDatabase_Impl db) {
        this.db = db;
        this.insertionAdapter = new MultiEntityInsertionAdapter(6);
    }

    @Override
    public final Object clearByProfile(int profileId, Continuation continuation) {
        ProfileStatementAction action = new ProfileStatementAction(profileId, 1);
        Object result = CursorUtil.performSuspending(this.db, action, continuation, false, true);
        // A suspended call must hand back the COROUTINE_SUSPENDED marker itself so the coroutine
        // can be resumed later. Any other result means the write has finished, and the caller gets
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.PinnedChannelDao
    public final Object deleteAll(Continuation continuation) {
        TableStatementAction action = new TableStatementAction(15);
        Object result = CursorUtil.performSuspending(this.db, action, continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object getCount(int profileId, Continuation continuation) {
        io.ktor.websocket.b_2 action = new io.ktor.websocket.b_2(profileId, 29);
        // Whatever the action produces, or the suspension marker, is returned as is, with no Unit
        // mapping.
        return CursorUtil.performSuspending(this.db, action, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.PinnedChannelDao
    public final Object isPinned(int profileId, int channelId, Continuation continuation) {
        ProfileChannelStatementAction action = new ProfileChannelStatementAction(profileId, channelId, 6);
        return CursorUtil.performSuspending(this.db, action, continuation, true, false);
    }

    @Override
    public final Flow observeByProfile(int profileId) {
        // The flow is keyed to the pinned_channels table name. It uses the same action class as
        // clearByProfile, differing only in the last constructor argument.
        return Checks.createFlow(this.db, false, new String[]{"pinned_channels"}, new ProfileStatementAction(profileId, 0));
    }

    @Override // com.evvatra.brariren.data.database.dao.PinnedChannelDao
    public final Object pin(PinnedChannel pinnedChannel, Continuation continuation) {
        // The action receives this DAO and the channel to pin; the result is mapped to Unit the
        // same way as in the other writes.
        androidx.media3.ui.compose.c_2 action = new androidx.media3.ui.compose.c_2(this, pinnedChannel, 21);
        Object result = CursorUtil.performSuspending(this.db, action, continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.PinnedChannelDao
    public final Object unpin(int profileId, int channelId, Continuation continuation) {
        ProfileChannelStatementAction action = new ProfileChannelStatementAction(profileId, channelId, 7);
        Object result = CursorUtil.performSuspending(this.db, action, continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
