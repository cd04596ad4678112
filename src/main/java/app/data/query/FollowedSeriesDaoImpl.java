/*
 * Data access for followed series, keyed by profile id and series relation id. Each method wraps
 * its SQL in a lambda or query object and hands it to DBUtil.performSuspending, or to
 * FlowUtil.createFlow for the observed list, so the work runs on a Room connection within the
 * caller's coroutine. The delete and update methods pass the suspension marker through and
 * otherwise return Unit once the statement has run.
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
import com.evvatra.brariren.data.database.dao.FollowedSeriesDao;
import com.evvatra.brariren.data.database.model.FollowedSeries;

/**
 * DAO for followed_series. Every call runs through DBUtil.performSuspending, with reads passing
 * true, false and writes passing false, true.
 */
public final class FollowedSeriesDaoImpl implements FollowedSeriesDao {
    public final RoomDatabase database;
    /**
     * Insert adapter variant 5, used only by upsert.
     */
    public final EntityInsertAdapter adapter;

    public FollowedSeriesDaoImpl(M3UDatabase_Impl db) {
        this.database = db;
        this.adapter = new EntityInsertAdapter(5);
    }

    @Override
    public final Object getFollowedSeries(long profileId, int limit, int offset, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, new FollowedSeriesQuery(limit, offset, 0, profileId), continuation);
    }

    @Override
    public final Object isFollowing(long profileId, String seriesId, Continuation continuation) {
        // EXISTS yields 0 or 1, so the comparison with zero turns that single integer into the
        // boolean result; no matching row gives false.
        return DBUtil.performSuspending(database, true, false, connection -> Statements.queryInt(connection, "\n        SELECT EXISTS(\n            SELECT 1 FROM followed_series\n            WHERE profile_id = ?\n              AND series_relation_id = ?\n        )\n    ", profileId, seriesId) != 0, continuation);
    }

    @Override
    public final Flow observeFollowedSeries(long profileId) {
        String[] tables = {"followed_series"};
        DatabaseTask profileCallable = new DatabaseTask(profileId, 4);
        return FlowUtil.createFlow(database, false, tables, profileCallable);
    }

    @Override
    public final Object unfollow(long profileId, String seriesId, Continuation continuation) {
        Object execute = DBUtil.performSuspending(database, false, true, connection -> Statements.execute(connection, "\n        DELETE FROM followed_series\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ", profileId, seriesId), continuation);
        // While the block has not finished, the suspension marker is passed up so the caller
        // suspends; otherwise the statement has run and Unit is returned.
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateNextEpisode(long profileId, String seriesId, Integer nextSeason, Integer nextEpisode, int status, Continuation continuation) {
        // Values bind in placeholder order: nextSeason goes to last_episode_id, nextEpisode to
        // next_episode_id and status to new_episodes_count, then profileId and seriesId select the
        // row.
        Object execute = DBUtil.performSuspending(database, false, true, connection -> Statements.execute(connection, "\n        UPDATE followed_series\n        SET last_episode_id = ?,\n            next_episode_id = ?,\n            new_episodes_count = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ", nextSeason, nextEpisode, status, profileId, seriesId), continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object upsert(FollowedSeries followedSeries, Continuation continuation) {
        // Returns whatever the insert adapter reports as the row id of the written row.
        return DBUtil.performSuspending(database, false, true, connection -> adapter.insertAndReturnId(connection, followedSeries), continuation);
    }
}
