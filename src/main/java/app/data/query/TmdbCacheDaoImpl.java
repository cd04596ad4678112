/*
 * Reads and writes the tmdb_cache table for TmdbCacheDao. Every suspending method hands a lambda
 * or task over the connection to DBUtil.performSuspending. Writes are flagged as not read-only and
 * run in a transaction, while reads are flagged read-only and run without one. The two observe
 * methods use FlowUtil.createFlow, which re-runs the query whenever tmdb_cache changes. Row
 * mapping is shared: readTmdbCaches steps a statement and builds each TmdbCache through
 * readTmdbCache, and first reduces a list to its first element or null.
 */
package app.data.query;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.TmdbCacheDao;
import com.evvatra.brariren.data.database.model.TmdbCache;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.queries.DatabaseTask;
import java.util.ArrayList;
import kotlinx.coroutines.flow.Flow;
import app.sync2.EntityInsertAdapter;
import java.util.List;

public final class TmdbCacheDaoImpl implements TmdbCacheDao {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter tmdbCacheAdapter;

    public TmdbCacheDaoImpl(M3UDatabase_Impl __db) {
        database = __db;
        tmdbCacheAdapter = new EntityInsertAdapter(17);
    }

    @Override
    public final Object insertOrReplace(TmdbCache tmdbCache, Continuation continuation) {
        // Returns whatever insertAndReturnId yields, or COROUTINE_SUSPENDED when the caller has to
        // wait for the result.
        return DBUtil.performSuspending(this.database, false, true, connection -> tmdbCacheAdapter.insertAndReturnId(connection, tmdbCache), continuation);
    }

    @Override
    public final Object insertOrReplaceAll(TmdbCache[] tmdbCaches, Continuation continuation) {
        // The whole array goes to the adapter in one call, so all of it is written inside the
        // single transaction requested here.
        Object _result = DBUtil.performSuspending(this.database, false, true, connection -> {
            tmdbCacheAdapter.insert(connection, tmdbCaches);
            return Unit.INSTANCE;
        }, continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends. Otherwise the result
        // is always Unit.INSTANCE, whatever the block returned.
        return _result == CoroutineSingletons.COROUTINE_SUSPENDED ? _result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteByChannelId(int channelId, Continuation continuation) {
        // Same rule: suspension is passed through, and completion yields Unit.INSTANCE.
        Object _result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM tmdb_cache WHERE channel_id = ?", channelId), continuation);
        return _result == CoroutineSingletons.COROUTINE_SUSPENDED ? _result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteByPlaylistUrl(String playlistUrl, Continuation continuation) {
        // The delete resolves url to pid through playlist_keys, then to stream ids in streams, and
        // removes cache rows for those channel ids. If no playlist_keys row has that url, the
        // inner subquery is NULL, playlist_id = NULL is never true, and nothing is deleted.
        Object _result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM tmdb_cache WHERE channel_id IN (SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?))", playlistUrl), continuation);
        return _result == CoroutineSingletons.COROUTINE_SUSPENDED ? _result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        // Removes every cache row, with no condition.
        Object _result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM tmdb_cache"), continuation);
        return _result == CoroutineSingletons.COROUTINE_SUSPENDED ? _result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteExpired(long expiryTime, Continuation continuation) {
        // The work is handed to a DatabaseTask carrying expiryTime; unlike the other deletes, its
        // result is returned as it comes, without being replaced by Unit.INSTANCE.
        return DBUtil.performSuspending(this.database, false, true, new DatabaseTask(expiryTime, 25), continuation);
    }

    @Override
    public final Object getByChannelId(int channelId, Continuation continuation) {
        // All matching rows are read and first keeps the first one, so a channel with no cache row
        // yields null.
        return DBUtil.performSuspending(this.database, true, false, connection -> first(readTmdbCaches(connection, "SELECT * FROM tmdb_cache WHERE channel_id = ?", channelId)), continuation);
    }

    @Override
    public final Object getByChannelIds(List channelIds, Continuation continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM tmdb_cache WHERE channel_id IN (");
        // One placeholder per id: three ids give "IN (?,?,?)", and an empty list gives "IN ()",
        // which SQLite accepts and which matches no rows.
        StringUtil.appendPlaceholders(builder, channelIds.size());
        String sql = builder.append(")").toString();
        // Binding and reading are handed to a ChannelQuery built from the finished SQL and the
        // same list.
        return DBUtil.performSuspending(this.database, true, false, new ChannelQuery(sql, 13, channelIds), continuation);
    }

    @Override
    public final Object getByRelationId(String relationId, String contentType, Continuation continuation) {
        // Joins through streams so the lookup goes by relation_id and content_type; LIMIT 1 keeps
        // one row, and first turns an empty result into null.
        return DBUtil.performSuspending(this.database, true, false, connection -> first(readTmdbCaches(connection, "\n        SELECT tc.* FROM tmdb_cache tc\n        INNER JOIN streams s ON tc.channel_id = s.id\n        WHERE s.relation_id = ? AND s.content_type = ?\n        LIMIT 1\n    ", relationId, contentType)), continuation);
    }

    @Override
    public final Object getByRelationIds(List relationIds, String contentType, Continuation continuation) {
        StringBuilder builder = new StringBuilder("\n        SELECT tc.*, s.relation_id AS resolved_relation_id\n        FROM tmdb_cache tc\n        INNER JOIN streams s ON tc.channel_id = s.id\n        WHERE s.relation_id IN (");
        // One placeholder per relation id, then the content type placeholder.
        StringUtil.appendPlaceholders(builder, relationIds.size());
        // GROUP BY s.relation_id leaves one row per relation id even when several channels share
        // it, so the list holds at most relationIds.size() entries.
        builder.append(")").append("\n").append("          AND s.content_type = ").append("?").append("\n").append("        GROUP BY s.relation_id").append("\n");
        String sql = builder.append("    ").toString();
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement statement = Statements.prepare(connection, sql, relationIds, contentType);
            try {
                // The alias column is resolved once per query, while readTmdbCache resolves its
                // own fifteen columns again for each row.
                int relationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resolved_relation_id");
                ArrayList<TmdbCacheForRelation> result = new ArrayList<>();
                while (statement.step()) {
                    // Each cache row is paired with the relation id that matched it, read from the
                    // alias without a null check.
                    result.add(new TmdbCacheForRelation(readTmdbCache(statement), statement.getText(relationIndex)));
                }
                return result;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public final Object getExpiredCaches(long maxAgeMs, int limit, Continuation continuation) {
        // maxAgeMs is compared directly with last_updated, so it acts as a cutoff on that column's
        // scale; the oldest rows come first, and at most limit rows are returned.
        return DBUtil.performSuspending(this.database, true, false, connection -> readTmdbCaches(connection, "\n        SELECT * FROM tmdb_cache\n        WHERE last_updated < ?\n        ORDER BY last_updated ASC\n        LIMIT ?\n    ", maxAgeMs, limit), continuation);
    }

    @Override
    public final Object getTopRatedContent(int limit, Continuation continuation) {
        // vote_average > 0 leaves out rows with a zero rating; the highest averages come first,
        // capped at limit.
        return DBUtil.performSuspending(database, true, false, connection -> readTmdbCaches(connection, "\n        SELECT * FROM tmdb_cache\n        WHERE vote_average > 0\n        ORDER BY vote_average DESC\n        LIMIT ?\n    ", limit), continuation);
    }

    @Override
    public final Object getRatingLevels(Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            // The select list fixes the column order, so position 0 is channelId and 1 is level;
            // the IS NOT NULL filter means getLong on position 1 never meets a null.
            SQLiteStatement statement = Statements.prepare(connection, "SELECT channel_id AS channelId, rating_level AS level FROM tmdb_cache WHERE rating_level IS NOT NULL");
            try {
                ArrayList<ChannelRatingLevel> result = new ArrayList<>();
                while (statement.step()) {
                    // Both values are narrowed from long to int.
                    result.add(new ChannelRatingLevel((int) statement.getLong(0), (int) statement.getLong(1)));
                }
                return result;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public final Object getCacheCount(Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, connection -> Statements.queryInt(connection, "SELECT COUNT(*) FROM tmdb_cache"), continuation);
    }

    @Override
    public final Object getCachedCountSince(long timestamp, Continuation continuation) {
        // Handed to a DatabaseTask carrying timestamp, and its result is returned as it comes.
        return DBUtil.performSuspending(this.database, true, false, new DatabaseTask(timestamp, 24), continuation);
    }

    @Override
    public final Flow observeByChannelId(int channelId) {
        String[] tables = {"tmdb_cache"};
        // The false argument asks for no transaction; each time tmdb_cache changes, the query
        // re-runs and emits the first row or null.
        return FlowUtil.createFlow(database, false, tables, connection -> first(readTmdbCaches(connection, "SELECT * FROM tmdb_cache WHERE channel_id = ?", channelId)));
    }

    @Override
    public final Flow observeByChannelIds(List channelIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM tmdb_cache WHERE channel_id IN (");
        StringUtil.appendPlaceholders(builder, channelIds.size());
        // The SQL is fixed here with one placeholder per element present at call time, and the
        // same list instance is passed on to ChannelQuery.
        String sql = builder.append(")").toString();
        String[] tables = {"tmdb_cache"};
        ChannelQuery query = new ChannelQuery(sql, 14, channelIds);
        // Only tmdb_cache is watched, so changes to other tables, streams included, do not cause a
        // re-emit.
        return FlowUtil.createFlow(this.database, false, tables, query);
    }

    static TmdbCache first(java.util.List<TmdbCache> rows) {
        // Returns null for an empty list instead of throwing.
        return rows.isEmpty() ? null : rows.get(0);
    }

    static java.util.List<TmdbCache> readTmdbCaches(SQLiteConnection connection, String sql, Object... args) {
        // Shared by every query that returns whole tmdb_cache rows, so its SQL has to select all
        // fifteen columns that readTmdbCache looks up.
        SQLiteStatement statement = Statements.prepare(connection, sql, args);
        try {
            ArrayList<TmdbCache> result = new ArrayList<>();
            // Steps until the statement reports no further row; an empty result gives an empty
            // list.
            while (statement.step()) {
                result.add(readTmdbCache(statement));
            }
            return result;
        } finally {
            // The statement is closed even when mapping a row throws.
            statement.close();
        }
    }

    static TmdbCache readTmdbCache(SQLiteStatement statement) {
        // getColumnIndexOrThrow throws when a name is absent, so each caller's SELECT must include
        // all fifteen columns; the * and tc.* selects above satisfy this.
        int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int channelId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
        int tmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tmdb_id");
        int contentType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
        int responseJson = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "response_json");
        int posterUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "poster_url");
        int backdropUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backdrop_url");
        int voteAverage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vote_average");
        int year = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
        int genres = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "genres");
        int overview = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "overview");
        int lastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated");
        int fetchPriority = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fetch_priority");
        int contentRating = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_rating");
        int ratingLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rating_level");
        // Nullable columns are checked with isNull first. channel_id, tmdb_id, fetch_priority and
        // the optional year and rating_level are narrowed from long to int, and vote_average from
        // double to float.
        return new TmdbCache(statement.getLong(id), (int) statement.getLong(channelId), (int) statement.getLong(tmdbId), statement.getText(contentType),
                statement.getText(responseJson), statement.isNull(posterUrl) ? null : statement.getText(posterUrl),
                statement.isNull(backdropUrl) ? null : statement.getText(backdropUrl), (float) statement.getDouble(voteAverage),
                statement.isNull(year) ? null : (int) statement.getLong(year), statement.getText(genres),
                statement.isNull(overview) ? null : statement.getText(overview), statement.getLong(lastUpdated), (int) statement.getLong(fetchPriority),
                statement.isNull(contentRating) ? null : statement.getText(contentRating), statement.isNull(ratingLevel) ? null : (int) statement.getLong(ratingLevel));
    }
}
