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
import com.evvatra.brariren.data.database.dao.FollowedSeriesDao;
import com.evvatra.brariren.data.database.model.FollowedSeries;

/**
 * DAO for followed_series. Every call runs through CoroutinesRoom.execute, with reads passing
 * true, false and writes passing false, true.
 */
public final class FollowedSeriesDaoImpl implements FollowedSeriesDao {
    public final o0 database;
    public final EntityInsertAdapter adapter;

    public FollowedSeriesDaoImpl(M3UDatabase_Impl db) {
        this.database = db;
        this.adapter = new EntityInsertAdapter(5);
    }

    @Override
    public final Object getFollowedSeries(long profileId, int limit, int offset, Continuation continuation) {
        return CoroutinesRoom.execute(new ProfileChannelQuery(limit, offset, 0, profileId), database, continuation, true, false);
    }

    @Override
    public final Object isFollowing(long profileId, String seriesId, Continuation continuation) {
        return CoroutinesRoom.execute(new PlaylistPreferenceCallable(profileId, seriesId, 5), database, continuation, true, false);
    }

    @Override
    public final Flow observeFollowedSeries(long profileId) {
        // Only followed_series is watched, so changes to other tables do not re-emit this flow.
        String[] tables = {"followed_series"};
        ProfileCallable profileCallable = new ProfileCallable(profileId, 4);
        return RoomFlowFactory.createFlow(database, false, tables, profileCallable);
    }

    @Override
    public final Object unfollow(long profileId, String seriesId, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new PlaylistPreferenceCallable(profileId, seriesId, 4), database, continuation, false, true);
        // The suspend marker is passed back untouched so the caller suspends. Any completed result
        // is dropped and Unit returned.
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object updateNextEpisode(long profileId, String seriesId, Integer nextSeason, Integer nextEpisode, int status, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new FollowedSeriesUpdate(nextSeason, nextEpisode, status, profileId, seriesId), database, continuation, false, true);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object upsert(FollowedSeries followedSeries, Continuation continuation) {
        // Unlike unfollow, this returns the raw execute result instead of mapping it to Unit.
        return CoroutinesRoom.execute(new BoundLambda(this, followedSeries, 5), database, continuation, false, true);
    }
}
