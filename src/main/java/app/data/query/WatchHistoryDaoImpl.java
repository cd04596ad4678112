/*
 * Implements watch-history data access on top of Room. Each write runs its SQL through
 * DBUtil.performSuspending as a write inside a transaction, and the single-row lookup runs
 * read-only. The two observe methods return flows from FlowUtil.createFlow that query again
 * whenever the watch_history table changes. Three methods hand their work to StreamDbTask with a
 * numeric variant instead of inline SQL. readWatchHistory turns the inline continue-watching
 * SELECT into WatchHistory objects.
 */
package app.data.query;
import kotlinx.coroutines.flow.Flow;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.WatchHistoryDao;
import com.evvatra.brariren.data.database.model.WatchHistory;

public final class WatchHistoryDaoImpl implements WatchHistoryDao {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter watchHistoryAdapter;

    public WatchHistoryDaoImpl(M3UDatabase_Impl _db) {
        this.database = _db;

        // Created once per DAO and shared by every upsert call.
        this.watchHistoryAdapter = new EntityInsertAdapter(18);
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object clearByProfile(
            final int profileId,
            Continuation continuation) {
        // Removes every watch_history row for the profile. When no row matches, nothing is deleted
        // and Unit is still returned.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM watch_history WHERE profile_id = ?");
            try {
                statement.bindLong(1, profileId);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
        // On suspension the marker is returned unchanged so the caller resumes later. Otherwise
        // the body's result is dropped and Unit.INSTANCE is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object delete(
            final int profileId,
            final int channelId,
            Continuation continuation) {
        // Passes the profile and channel ids to StreamDbTask, whose third argument picks the work
        // it performs. The task's own result is discarded in favour of Unit.
        Object result = DBUtil.performSuspending(this.database, false, true, new StreamDbTask(profileId, channelId, 13), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object deleteAll(Continuation continuation) {
        // Deletes the rows of every profile, unlike clearByProfile.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM watch_history");
            try {
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object getForChannel(
            final int profileId,
            final int channelId,
            Continuation continuation) {
        // Unlike the writes, the task's result is returned as is, and the flags mark the work
        // read-only with no transaction.
        return DBUtil.performSuspending(this.database, true, false, new StreamDbTask(profileId, channelId, 12), continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Flow observeContinueWatching(final int profileId) {
        // The false flag means no transaction. The table-name array tells Room which table's
        // changes trigger a fresh query and a new list on the flow.
        return FlowUtil.createFlow(
                this.database, false,
                new String[]{"watch_history"},
                connection -> {
                    // progress_ms * 1.0 forces real division; with integer division 30000 / 60000
                    // would be 0 and every row would pass. NULLIF turns a zero duration into NULL,
                    // so the comparison is not true and that row is dropped. Example: 30000 of
                    // 60000 ms gives 0.5 and is kept, while 54000 of 60000 gives 0.9 and is
                    // excluded. At most 10 rows are returned, newest watched_at first.
                    SQLiteStatement statement = connection.prepare("\n        SELECT * FROM watch_history\n        WHERE profile_id = ?\n        AND completed = 0\n        AND progress_ms > 0\n        AND (progress_ms * 1.0 / NULLIF(duration_ms, 0)) < 0.9\n        ORDER BY watched_at DESC\n        LIMIT 10\n    ");
                    try {
                        statement.bindLong(1, profileId);
                        return readWatchHistory(statement);
                    } finally {
                        statement.close();
                    }
                });
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Flow observeRecent(
            final int profileId,
            final int limit) {
        // limit goes to StreamDbTask in the second-argument slot that the other calls fill with
        // channelId.
        return FlowUtil.createFlow(
                this.database, false,
                new String[]{"watch_history"},
                new StreamDbTask(profileId, limit, 14));
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object updateProgress(
            final int profileId,
            final int channelId,
            final long progressMs,
            final long watchedAt,
            Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            // Only an existing row is changed. If none matches the profile and channel, nothing is
            // inserted and no error is raised.
            SQLiteStatement statement = connection.prepare("UPDATE watch_history SET progress_ms = ?, watched_at = ? WHERE profile_id = ? AND channel_id = ?");
            try {
                statement.bindLong(1, progressMs);
                statement.bindLong(2, watchedAt);
                statement.bindLong(3, profileId);
                statement.bindLong(4, channelId);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.WatchHistoryDao
    public final Object upsert(
            final WatchHistory record,
            Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            // The adapter's insert does the write on the connection that this transaction
            // provides.
            watchHistoryAdapter.insert(connection, record);
            return Unit.INSTANCE;
        }, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves all seven column indexes by name before stepping, so a result that lacks any of
     * those columns fails even when it has no rows. It then steps through the statement and builds
     * one WatchHistory per row, returning an empty list when nothing matches. The caller keeps
     * ownership of the statement and closes it.
     */
    static java.util.List<WatchHistory> readWatchHistory(SQLiteStatement statement) {
        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
        int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
        int watchedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "watched_at");
        int progressMsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress_ms");
        int durationMsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration_ms");
        int completedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed");
        java.util.ArrayList<WatchHistory> result = new java.util.ArrayList<>();
        while (statement.step()) {
            // Integer columns are read as long and narrowed to int, and completed becomes true for
            // any nonzero value.
            result.add(new WatchHistory((int) statement.getLong(idIndex), (int) statement.getLong(profileIdIndex), (int) statement.getLong(channelIdIndex),
                    statement.getLong(watchedAtIndex), statement.getLong(progressMsIndex), statement.getLong(durationMsIndex), ((int) statement.getLong(completedIndex)) != 0));
        }
        return result;
    }
}
