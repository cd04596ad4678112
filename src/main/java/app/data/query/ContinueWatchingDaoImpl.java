/*
 * Implements ContinueWatchingDao over the Room database given to the constructor, passing every
 * operation as a block to DBUtil.performSuspending. Queries run read-only without a transaction
 * (true, false), and changes run in a write transaction (false, true). Some changes go to helper
 * objects picked by an integer code, while others run inline SQL on continue_watching_summary
 * through Statements. Rows are decoded by readSummaries, which maps columns by name and converts
 * content_type through toContentType. observeContinueWatching returns a Flow built with
 * FlowUtil.createFlow that is tied to the continue_watching_summary and streams tables.
 */
package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import app.media2.ContentType2;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import app.db.queries.DatabaseTask;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
    /**
     * Held as the base RoomDatabase type; every method passes this same instance to
     * performSuspending or createFlow.
     */
    public final RoomDatabase __db;
    /**
     * Built once with code 3, and only insert uses it.
     */
    public final EntityInsertAdapter insertAdapter;

    public ContinueWatchingDaoImpl(M3UDatabase_Impl m3UDatabase_Impl) {
        this.__db = m3UDatabase_Impl;
        this.insertAdapter = new EntityInsertAdapter(3);
    }

    /**
     * Maps stored text to ContentType2. Matching is exact and case-sensitive, so "series" is
     * rejected, and a null contentType throws NullPointerException from hashCode.
     */
    public static ContentType2 toContentType(String contentType) {
        // The hashCode case only narrows the choice and equals confirms it, so a different string
        // that shares a hash still falls through to the throw.
        switch (contentType.hashCode()) {
            case -1852509577:
                if (contentType.equals("SERIES")) {
                    return ContentType2.SERIES;
                }
                break;
            case 2337004:
                if (contentType.equals("LIVE")) {
                    return ContentType2.LIVE;
                }
                break;
            case 73549584:
                if (contentType.equals("MOVIE")) {
                    return ContentType2.MOVIE;
                }
                break;
        }
        // Any value not matched exactly, such as "LIVE " with a trailing space, ends up here.
        // readSummaries calls this for each row, so one bad row aborts the whole read.
        throw new IllegalStateException("Can't convert value to enum, unknown value: ".concat(contentType));
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object advanceToNextEpisode(long profileId, String seriesRelationId, int nextEpisodeId, int nextSeason, int nextEpisode, long updatedAt, Continuation continuation) {
        // The constructor takes the next-episode values and updatedAt first and profileId and
        // seriesRelationId last, which is the reverse of this method's parameter order.
        Object execute = DBUtil.performSuspending(this.__db, false, true, new ResetSeriesProgressBlock(nextEpisodeId, nextSeason, nextEpisode, updatedAt, profileId, seriesRelationId), continuation);
        // If the block suspended, the COROUTINE_SUSPENDED marker is passed up so the coroutine
        // machinery resumes later; otherwise the call has finished and Unit is returned.
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deduplicateRows(Continuation continuation) {
        // The integer tells ChannelQueries which write to run; this class uses 20, 21 and 22 for
        // three different operations, so codes must not be swapped.
        Object execute = DBUtil.performSuspending(this.__db, false, true, new ChannelQueries(20), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteAll(Continuation continuation) {
        Object execute = DBUtil.performSuspending(this.__db, false, true, new ChannelQueries(22), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteAllForProfile(long profileId, Continuation continuation) {
        // DatabaseTask receives a long and a code. Here 0 takes a cutoff, 1 and 2 take a profile
        // id, and 3 takes a row id.
        Object execute = DBUtil.performSuspending(this.__db, false, true, new DatabaseTask(profileId, 1), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteById(long id, Continuation continuation) {
        Object execute = DBUtil.performSuspending(this.__db, false, true, new DatabaseTask(id, 3), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteByStreamId(int streamId, Continuation continuation) {
        // Same code 20 as deduplicateRows but on ChannelQueries2, which also receives the stream
        // id.
        Object execute = DBUtil.performSuspending(this.__db, false, true, new ChannelQueries2(streamId, 20), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteCompletedOlderThan(long cutoffMs, Continuation continuation) {
        Object execute = DBUtil.performSuspending(this.__db, false, true, new DatabaseTask(cutoffMs, 0), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object findBySeriesRelationId(long profileId, String seriesRelationId, Continuation continuation) {
        // Read-only with no transaction, and the lambda's return value (a summary or null) is the
        // method's result.
        return DBUtil.performSuspending(this.__db, true, false, connection -> {
            // Values bind to the placeholders in order: profileId to the first, seriesRelationId
            // to the second.
            SQLiteStatement statement = Statements.prepare(connection, "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ? AND series_relation_id = ?\n        LIMIT 1\n    ", profileId, seriesRelationId);
            try {
                java.util.List<ContinueWatchingSummary> rows = readSummaries(statement);
                // LIMIT 1 leaves at most one row, so an empty list means no match and null is
                // returned.
                return rows.isEmpty() ? null : rows.get(0);
            } finally {
                // Runs even when readSummaries throws, for example on an unknown content_type.
                statement.close();
            }
        }, continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object findByStreamAndProfile(long profileId, int streamId, Continuation continuation) {
        return DBUtil.performSuspending(this.__db, true, false, connection -> {
            // profileId binds first and streamId second, matching the order of the WHERE clause.
            SQLiteStatement statement = Statements.prepare(connection, "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ? AND stream_id = ?\n        LIMIT 1\n    ", profileId, streamId);
            try {
                java.util.List<ContinueWatchingSummary> rows = readSummaries(statement);
                return rows.isEmpty() ? null : rows.get(0);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object fixLegacyLiveProgress(Continuation continuation) {
        Object execute = DBUtil.performSuspending(this.__db, false, true, new ChannelQueries(21), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object getContinueWatching(long profileId, boolean filterCategories, String visibleCategoriesBlob, Continuation continuation) {
        // Uses the same query object as the paged variant, passing -1 and 0 where that variant
        // passes limit and offset.
        return DBUtil.performSuspending(this.__db, true, false, new ContinueWatchingQuery(profileId, filterCategories, visibleCategoriesBlob, -1, 0, this), continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object getContinueWatchingPaged(long profileId, int limit, int offset, boolean filterCategories, String visibleCategoriesBlob, Continuation continuation) {
        return DBUtil.performSuspending(this.__db, true, false, new ContinueWatchingQuery(profileId, filterCategories, visibleCategoriesBlob, limit, offset, this), continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object getRecentlyWatched(long profileId, long cutoffMs, int limit, Continuation continuation) {
        // The cutoff and the limit are both forwarded to ProfileQueryCallable together with the
        // DAO.
        return DBUtil.performSuspending(this.__db, true, false, new ProfileQueryCallable(profileId, cutoffMs, limit, this), continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object insert(ContinueWatchingSummary summary, Continuation continuation) {
        // Returns whatever insertAndReturnId yields rather than Unit, inside a write transaction.
        return DBUtil.performSuspending(this.__db, false, true, connection -> insertAdapter.insertAndReturnId(connection, summary), continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object markCompleted(long profileId, int streamId, long progressMs, float progressPercent, long updatedAt, Continuation continuation) {
        // Bind order follows the placeholders from top to bottom: progressMs, progressPercent,
        // updatedAt, then profileId and streamId. Every row matching that profile and stream is
        // updated.
        Object execute = DBUtil.performSuspending(this.__db, false, true, connection -> Statements.execute(connection, "\n        UPDATE continue_watching_summary\n        SET completed = 1,\n            progress_ms = ?,\n            progress_percent = ?,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND stream_id = ?\n    ", progressMs, progressPercent, updatedAt, profileId, streamId), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object markSeriesCompleted(long profileId, String seriesRelationId, Continuation continuation) {
        // Sets progress_ms to 0 and progress_percent to 100 for every row of the series, and
        // leaves updated_at unchanged.
        Object execute = DBUtil.performSuspending(this.__db, false, true, connection -> Statements.execute(connection, "UPDATE continue_watching_summary SET progress_ms = 0, progress_percent = 100, completed = 1 WHERE profile_id = ? AND series_relation_id = ?", profileId, seriesRelationId), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Flow observeContinueWatching(long profileId, boolean filterCategories, String visibleCategoriesBlob) {
        // The Flow is not run in a transaction, and a change to either listed table makes it run
        // the query again.
        return FlowUtil.createFlow(this.__db, false, new String[]{"continue_watching_summary", "streams"}, new ContinueWatchingQuery(profileId, filterCategories, visibleCategoriesBlob, -1, 0, this));
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object pruneLiveToLimit(long profileId, int limit, Continuation continuation) {
        // profileId binds twice because the subquery repeats the profile filter. The newest limit
        // LIVE rows by updated_at are kept, so 12 rows with limit 10 loses the two oldest. Under
        // SQLite's LIMIT rules, 0 deletes every LIVE row for the profile and a negative value
        // deletes none.
        Object execute = DBUtil.performSuspending(this.__db, false, true, connection -> Statements.execute(connection, "\n        DELETE FROM continue_watching_summary\n        WHERE content_type = 'LIVE'\n          AND profile_id = ?\n          AND id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE content_type = 'LIVE' AND profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT ?\n          )\n    ", profileId, profileId, limit), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object pruneOldEntries(long profileId, Continuation continuation) {
        Object execute = DBUtil.performSuspending(this.__db, false, true, new DatabaseTask(profileId, 2), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object pruneToLimit(long profileId, String contentType, int limit, Continuation continuation) {
        // contentType goes first in this constructor, ahead of profileId and limit.
        Object execute = DBUtil.performSuspending(this.__db, false, true, new StreamUpdateFunction(contentType, profileId, limit), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    /**
     * The DAO itself is handed to ContinueWatchingUpdate as its first argument.
     */
    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object updateOnReady(long profileId, int streamId, ContentType2 contentType, float progressPercent, long durationMs, String title, String posterUrl, String backdropUrl, String seriesRelationId, Integer currentEpisodeId, Integer currentSeason, Integer currentEpisode, long updatedAt, long lastWatchedAt, Continuation continuation) {
        // profileId and streamId come first in the signature but go last in this constructor call.
        Object execute = DBUtil.performSuspending(this.__db, false, true, new ContinueWatchingUpdate(this, contentType, progressPercent, durationMs, title, posterUrl, backdropUrl, seriesRelationId, currentEpisodeId, currentSeason, currentEpisode, updatedAt, lastWatchedAt, profileId, streamId), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object updateProgress(long profileId, int streamId, Integer episodeId, long progressMs, float progressPercent, boolean completed, long updatedAt, Continuation continuation) {
        // episodeId binds twice. When it is null, "? IS NULL" is true and every row for the stream
        // is updated; when it is 42, only rows whose current_episode_id is 42 change.
        Object execute = DBUtil.performSuspending(this.__db, false, true, connection -> Statements.execute(connection, "\n        UPDATE continue_watching_summary\n        SET progress_ms = ?,\n            progress_percent = ?,\n            completed = ?,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND stream_id = ?\n          AND (? IS NULL OR current_episode_id = ?)\n    ", progressMs, progressPercent, completed, updatedAt, profileId, streamId, episodeId, episodeId), continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    /**
     * Resolves all 20 column indexes by name before stepping, so a query missing any of them
     * throws at once. The locals hold column positions, not values. The statement is left open for
     * the caller to close.
     */
    static java.util.List<ContinueWatchingSummary> readSummaries(SQLiteStatement statement) {
        int id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int profileId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
        int contentType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
        int streamId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stream_id");
        int seriesRelationId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_relation_id");
        int currentEpisodeId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "current_episode_id");
        int currentSeason = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "current_season");
        int currentEpisode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "current_episode");
        int nextEpisodeId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_episode_id");
        int nextSeason = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_season");
        int nextEpisode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_episode");
        int progressMs = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress_ms");
        int durationMs = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration_ms");
        int progressPercent = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress_percent");
        int completed = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed");
        int title = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
        int posterUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "poster_url");
        int backdropUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backdrop_url");
        int updatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
        int lastWatchedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_watched_at");
        java.util.ArrayList<ContinueWatchingSummary> result = new java.util.ArrayList<>();
        // Steps through every row, so callers that want one row rely on LIMIT 1 in their SQL.
        while (statement.step()) {
            // content_type and title are read without a NULL check. completed counts as true when
            // nonzero, and progress_percent is narrowed from double to float.
            result.add(new ContinueWatchingSummary(statement.getLong(id), statement.getLong(profileId), toContentType(statement.getText(contentType)),
                    (int) statement.getLong(streamId), nullableText(statement, seriesRelationId), nullableInt(statement, currentEpisodeId),
                    nullableInt(statement, currentSeason), nullableInt(statement, currentEpisode), nullableInt(statement, nextEpisodeId),
                    nullableInt(statement, nextSeason), nullableInt(statement, nextEpisode), statement.getLong(progressMs), statement.getLong(durationMs),
                    (float) statement.getDouble(progressPercent), ((int) statement.getLong(completed)) != 0, statement.getText(title),
                    nullableText(statement, posterUrl), nullableText(statement, backdropUrl), statement.getLong(updatedAt), statement.getLong(lastWatchedAt)));
        }
        return result;
    }

    private static String nullableText(SQLiteStatement statement, int index) {
        // Checking isNull first keeps SQL NULL as Java null instead of reading it as text.
        return statement.isNull(index) ? null : statement.getText(index);
    }

    private static Integer nullableInt(SQLiteStatement statement, int index) {
        // NULL gives null rather than 0; any other value is narrowed from long to int and boxed.
        return statement.isNull(index) ? null : (int) statement.getLong(index);
    }
}
