/*
 * Keeps rows of recent live channels in recent_live_channels. The one-shot lookup and the observed
 * list both take a limit, pruning takes a cutoff, and upserts go through a callable that also
 * receives this DAO. Each call runs through CursorUtil.perform or Checks.createFlow on the shared
 * database.
 */
package app.db.queries;

import androidx.media3.ui.compose.c_2;
import androidx.room.RoomDatabase;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.RecentLiveChannelDao;
import com.evvatra.brariren.data.database.model.RecentLiveChannel;
import app.sync.Checks;
import dbutil.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class RecentLiveChannelDaoImpl implements RecentLiveChannelDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter statementAdapter;

    public RecentLiveChannelDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        this.statementAdapter = new MultiEntityInsertionAdapter(13);
    }

    @Override
    public Object getRecentChannels(long limit, Continuation continuation) {
        // getRecentChannels and observeRecentChannels hand the same limit to DatabaseTask and
        // differ only in its integer argument; the flow version observes recent_live_channels.
        return CursorUtil.perform(this.database, new DatabaseTask(limit, 22), continuation, true, false);
    }

    @Override
    public Flow observeRecentChannels(long limit) {
        return Checks.createFlow(this.database, false, new String[]{"recent_live_channels"}, new DatabaseTask(limit, 23));
    }

    @Override
    public Object pruneOldChannels(long cutoff, Continuation continuation) {
        Object result = CursorUtil.perform(this.database, new DatabaseTask(cutoff, 21), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object upsert(RecentLiveChannel recentLiveChannel, Continuation continuation) {
        // Unlike pruneOldChannels and the other writes, the perform result is returned as it is
        // rather than mapped to Unit when the call did not suspend.
        return CursorUtil.perform(this.database, new c_2(this, recentLiveChannel, 28), continuation, false, true);
    }
}
