package app.data.query;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.TmdbCacheDao;
import com.evvatra.brariren.data.database.model.TmdbCache;

import app.sync2.BoundLambda;
import app.sync2.ChannelQuery;
import app.sync2.EntityInsertAdapter;
import java.util.List;

public final class TmdbCacheDaoImpl implements TmdbCacheDao {
    public final androidx.room.o0 database;
    public final EntityInsertAdapter tmdbCacheAdapter;

    public TmdbCacheDaoImpl(M3UDatabase_Impl __db) {
        database = __db;
        tmdbCacheAdapter = new EntityInsertAdapter(17);
    }

    @Override
    public final Object insertOrReplace(TmdbCache tmdbCache, qf.c_2 continuation) {
        return r0.a_2.v(new BoundLambda(this, tmdbCache, 14), this.database, continuation, false, true);
    }

    @Override
    public final Object insertOrReplaceAll(TmdbCache[] tmdbCaches, qf.c_2 continuation) {
        Object _result = r0.a_2.v(new BoundLambda(this, tmdbCaches, 15), this.database, continuation, false, true);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends. Otherwise the result
        // is always mf.d0_2.a, whatever the block returned.
        return _result == rf.a_2.COROUTINE_SUSPENDED ? _result : mf.d0_2.a;
    }

    @Override
    public final Object deleteByChannelId(int channelId, qf.c_2 continuation) {
        // Same rule: suspension is passed through, and completion yields mf.d0_2.a.
        Object _result = r0.a_2.v(new QueryRunner(channelId, 10), this.database, continuation, false, true);
        return _result == rf.a_2.COROUTINE_SUSPENDED ? _result : mf.d0_2.a;
    }

    @Override
    public final Object deleteByPlaylistUrl(String playlistUrl, qf.c_2 continuation) {
        Object _result = r0.a_2.v(new PlaylistQueryFunction(playlistUrl, 21), this.database, continuation, false, true);
        return _result == rf.a_2.COROUTINE_SUSPENDED ? _result : mf.d0_2.a;
    }

    @Override
    public final Object deleteAll(qf.c_2 continuation) {
        Object _result = r0.a_2.v(new DatabaseQueries(25), this.database, continuation, false, true);
        return _result == rf.a_2.COROUTINE_SUSPENDED ? _result : mf.d0_2.a;
    }

    @Override
    public final Object deleteExpired(long expiryTime, qf.c_2 continuation) {
        return r0.a_2.v(new ProfileCallable(expiryTime, 25), this.database, continuation, false, true);
    }

    @Override
    public final Object getByChannelId(int channelId, qf.c_2 continuation) {
        return r0.a_2.v(new QueryRunner(channelId, 13), this.database, continuation, true, false);
    }

    @Override
    public final Object getByChannelIds(List channelIds, qf.c_2 continuation) {
        // The SQL is built per call because the number of IN placeholders follows
        // channelIds.size(). The ids are bound in list order into those placeholders.
        StringBuilder builder = d.n_2.p("SELECT * FROM tmdb_cache WHERE channel_id IN (");
        r0.g_2.d(channelIds.size(), builder);
        String sql = builder.append(")").toString();
        return r0.a_2.v(new ChannelIdsQuery(sql, 13, channelIds), this.database, continuation, true, false);
    }

    @Override
    public final Object getByRelationId(String str, String str2, qf.c_2 continuation) {
        return r0.a_2.v(new ChannelQuery(str, str2, 19), this.database, continuation, true, false);
    }

    @Override
    public final Object getByRelationIds(List relationIds, String contentType, qf.c_2 continuation) {
        // Joins cache rows to streams through channel_id and reports each stream's relation id as
        // resolved_relation_id. GROUP BY yields at most one row per relation id.
        StringBuilder builder = d.n_2.p("\n        SELECT tc.*, s.relation_id AS resolved_relation_id\n        FROM tmdb_cache tc\n        INNER JOIN streams s ON tc.channel_id = s.id\n        WHERE s.relation_id IN (");
        // The returned argCount is the number of id placeholders. The content type placeholder
        // appended next is bound at argCount + 1 by TmdbCacheRelationQuery.
        int argCount = d.n_2.a(relationIds, builder, ")", "\n", "          AND s.content_type = ");
        androidx.media3.transformer.q_2.B(builder, "?", "\n", "        GROUP BY s.relation_id", "\n");
        String sql = builder.append("    ").toString();
        // The relation ids must be passed in the same order used to build the placeholders.
        return r0.a_2.v(new TmdbCacheRelationQuery(argCount, sql, contentType, relationIds), database, continuation, true, false);
    }

    @Override
    public final Object getExpiredCaches(long maxAgeMs, int limit, qf.c_2 continuation) {
        return r0.a_2.v(new MultiQueryBlock(maxAgeMs, limit, 5), this.database, continuation, true, false);
    }

    @Override
    public final Object getTopRatedContent(int i, qf.c_2 continuation) {
        return r0.a_2.v(new QueryRunner(i, 11), database, continuation, true, false);
    }

    @Override
    public final Object getRatingLevels(qf.c_2 continuation) {
        return r0.a_2.v(new DatabaseQueries(23), database, continuation, true, false);
    }

    @Override
    public final Object getCacheCount(qf.c_2 continuation) {
        return r0.a_2.v(new DatabaseQueries(24), this.database, continuation, true, false);
    }

    @Override
    public final Object getCachedCountSince(long timestamp, qf.c_2 continuation) {
        return r0.a_2.v(new ProfileCallable(timestamp, 24), this.database, continuation, true, false);
    }

    @Override
    public final sg.h_2 observeByChannelId(int channelId) {
        String[] tables = {"tmdb_cache"};
        QueryRunner query = new QueryRunner(channelId, 12);
        // tmdb_cache is the only table listed for this flow.
        return r0.i_2.e(database, false, tables, query);
    }

    @Override
    public final sg.h_2 observeByChannelIds(List channelIds) {
        // The SQL is rebuilt per call because the placeholder count follows channelIds.size().
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM tmdb_cache WHERE channel_id IN (");
        r0.g_2.d(channelIds.size(), builder);
        String sql = builder.append(")").toString();
        String[] tables = {"tmdb_cache"};
        ChannelIdsQuery query = new ChannelIdsQuery(sql, 14, channelIds);
        return r0.i_2.e(this.database, false, tables, query);
    }
}
