/*
 * Reads and writes channel rows in the streams table, joined where needed with playlists and
 * tmdb_cache, to implement ChannelDao. Each suspending method builds or picks a query task and
 * hands it, with the caller's continuation and a flag pair, to
 * roomutil.CursorUtil.performSuspending on the shared database. Observe methods wrap a task in a
 * flow from Checks.createFlow, and paging methods wrap a RoomRawQuery in a QueryObservable. Where
 * a list feeds an IN clause, the SQL is assembled at call time with one marker per element, so the
 * task must bind values in exactly the order the markers appear in the text.
 */
package app.db.queries;

import android.support.v4.media.d_2;
import builders.StringBuilders;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ChannelDao;
import com.evvatra.brariren.data.database.model.Channel;
import keys.KeyCodeMapper;
import app.sync.Checks;
import strings.StringBuilderKt;

import java.util.List;
import java.util.TreeMap;

/**
 * Suspending methods return Object because the value handed back is either the real result or
 * COROUTINE_SUSPENDED. Nothing is cached between calls: each method builds its SQL text and task
 * afresh, so the only state shared across calls is the database and the two adapters fixed at
 * construction.
 */
public final class ChannelDaoImpl implements ChannelDao {
    /**
     * Declared as the base RoomDatabase, though the constructor is given an M3UDatabase_Impl.
     * Every performSuspending call, every createFlow call and every QueryObservable in this class
     * runs against this one instance.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * Both adapters are final and created once with 0, so they last as long as the DAO. Being
     * public, they can be read by the tasks below that are handed this DAO as an argument.
     */
    public final ChannelInsertAdapter insertAdapter;
    public final ChannelDeleteAdapter deleteAdapter;

    /**
     * Construction runs no SQL. It only stores the database and makes the two adapters, so
     * building the DAO touches no table.
     */
    public ChannelDaoImpl(M3UDatabase_Impl database) {
        this.__db = database;
        this.insertAdapter = new ChannelInsertAdapter(0);
        this.deleteAdapter = new ChannelDeleteAdapter(0);
    }

    @Override
    public Object backfillYear(int channelId, int year, app.coroutines.Continuation continuation) {
        // StreamQueries takes year before channelId, the reverse of this method's parameters, so
        // keep that order when editing.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new StreamQueries(year, channelId, 0), continuation, false, true);
        // COROUTINE_SUSPENDED must go back unchanged so the caller suspends and later resumes
        // through the continuation. Only a completed result is replaced with Unit. The other write
        // methods that return Unit below follow the same pattern.
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object clearFutureYears(int currentYear, app.coroutines.Continuation continuation) {
        // The task's result is returned as is rather than replaced with Unit, so whatever the
        // write yields reaches the caller. deleteChunkByPlaylistUrl and insertOrReplace behave the
        // same way.
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(currentYear, 13), continuation, false, true);
    }

    /**
     * The flag pair false,true appears on backfillYear and on the clear, delete, favourite, hide,
     * insert, mark and update methods, while every count, get, search, random and raw query call
     * here passes true,false. A new method should take the pair used by the group it belongs to.
     */
    @Override
    public Object clearNewBadgeForItem(int channelId, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(channelId, 9), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    /**
     * playlistUrl goes to the task without a null check. The flow and paging methods further down
     * call getClass() on their strings first, so there a null fails at the call instead of inside
     * the task.
     */
    @Override
    public Object clearRecentlyAddedForPlaylist(String playlistUrl, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 5), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    /**
     * A read result goes back exactly as performSuspending returns it, so the caller receives
     * either the count or COROUTINE_SUSPENDED and must let the continuation deliver the real value
     * later. The other count, get and search methods in this class return the same way.
     */
    @Override
    public Object countAllCategoriesAllPlaylists(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new CollectContinuation(3), continuation, true, false);
    }

    /**
     * FrameCaptureLambda gets its arguments in parameter order. countLiveCategoriesForPlaylist
     * builds it with 2 instead of 1, getLiveChannelsForAllCategories with 0, and
     * getChannelsForAllCategories with the DAO in that last position.
     */
    @Override
    public Object countAllCategoriesForPlaylist(String playlistUrl, boolean hideSeparators, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new FrameCaptureLambda(playlistUrl, hideSeparators, 1), continuation, true, false);
    }

    /**
     * No caller value reaches the task, so nothing is bound. The NoArgQueryTask and
     * CollectContinuation methods in this class are told apart only by the integer each one
     * passes.
     */
    @Override
    public Object countAllChannels(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(26), continuation, true, false);
    }

    /**
     * countByPlaylistUrl and getCountByPlaylistUrl take the same single argument but build their
     * tasks with different integers, 4 and 16, so they should not be assumed to run the same
     * statement.
     */
    @Override
    public Object countByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 4), continuation, true, false);
    }

    @Override
    public Object countCategoriesByContentType(String contentType, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(contentType, 24), continuation, true, false);
    }

    /**
     * Same argument as countCategoriesByContentType, with 29 instead of 24 as the task integer.
     */
    @Override
    public Object countCategoriesByContentTypeWithUrl(String contentType, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(contentType, 29), continuation, true, false);
    }

    @Override
    public Object countChannelsByCategory(String playlistUrl, String category, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQuery(playlistUrl, category, 0), continuation, true, false);
    }

    /**
     * Only category reaches the task, with no playlist argument, so nothing this method passes
     * limits the count to one playlist.
     */
    @Override
    public Object countChannelsByCategoryAllPlaylists(String category, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(category, 27), continuation, true, false);
    }

    @Override
    public Object countDistinctCategories(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(29), continuation, true, false);
    }

    /**
     * countDistinctLiveCategories, countDistinctMovieCategories and countDistinctSeriesCategories
     * take no arguments. They differ by task type and integer: CollectContinuation with 1,
     * NoArgQueryTask with 15, and NoArgQueryTask with 27.
     */
    @Override
    public Object countDistinctLiveCategories(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new CollectContinuation(1), continuation, true, false);
    }

    @Override
    public Object countDistinctMovieCategories(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(15), continuation, true, false);
    }

    @Override
    public Object countDistinctSeriesCategories(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(27), continuation, true, false);
    }

    @Override
    public Object countFavoriteChannels(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new CollectContinuation(0), continuation, true, false);
    }

    @Override
    public Object countFavoriteLiveChannels(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(24), continuation, true, false);
    }

    @Override
    public Object countFavoriteSeriesChannels(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(13), continuation, true, false);
    }

    @Override
    public Object countLiveCategoriesForPlaylist(String playlistUrl, boolean hideSeparators, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new FrameCaptureLambda(playlistUrl, hideSeparators, 2), continuation, true, false);
    }

    @Override
    public Object countLiveChannels(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new CollectContinuation(5), continuation, true, false);
    }

    @Override
    public Object countLiveChannelsByPlaylists(List playlistUrls, app.coroutines.Continuation continuation) {
        // One ? is appended per URL, and the list is bound in that order. An empty list gives IN
        // (), which SQLite treats as false, so the count is 0. A very long list can exceed
        // SQLite's limit on host parameters.
        StringBuilder builder = d_2.q("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        // With three URLs the open list gets three markers, and DbQuery binds the three values in
        // list order. DbQuery gets 3 here. The movie, series and total counts pass 4, 2 and 0, and
        // getByIds passes 1.
        KeyCodeMapper.appendPlaceholders(playlistUrls.size(), builder);
        // UNKNOWN rows count as live here, and no url pattern is checked, unlike the global movie
        // and series counts.
        builder.append(") AND content_type IN ('LIVE', 'UNKNOWN')");
        return roomutil.CursorUtil.performSuspending(this.__db, new DbQuery(builder.toString(), 3, playlistUrls), continuation, true, false);
    }

    @Override
    public Object countLiveChannelsWithEpgId(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(22), continuation, true, false);
    }

    @Override
    public Object countMovieChannels(boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        // The filter flag is bound first, then one value per category. With the flag false the IN
        // list is ignored. With it true and an empty list, IN () is false and the count is 0.
        // UNKNOWN rows whose url contains /movie/ are counted here, while the getMovies* lists
        // below select only content_type = 'MOVIE'. SQLite LIKE ignores ASCII case, so /MOVIE/
        // also matches.
        StringBuilder builder = d_2.q("\n        SELECT COUNT(*) FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE (s.content_type = 'MOVIE' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/movie/%'))\n        AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (");
        // With the flag true and categories Action and Drama, the list gets two markers and three
        // values are bound: the flag, Action, then Drama.
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("    ");
        // ChannelRowAction receives the finished SQL, the flag and the list. Apart from the SQL
        // text, the integer is the only difference from countSeriesChannels: 0 here and 1 there.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelRowAction(builder.toString(), filterCategories, categories, 0), continuation, true, false);
    }

    /**
     * Unlike countMovieChannels, this count has no playlists join, no hidden check and no /movie/
     * url test for UNKNOWN rows. It therefore includes hidden movies and movies of playlists
     * flagged deleted, and leaves out UNKNOWN rows, so the two totals can differ for the same
     * data.
     */
    @Override
    public Object countMovieChannelsByPlaylists(List playlistUrls, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        KeyCodeMapper.appendPlaceholders(playlistUrls.size(), builder);
        builder.append(") AND content_type = 'MOVIE'");
        return roomutil.CursorUtil.performSuspending(this.__db, new DbQuery(builder.toString(), 4, playlistUrls), continuation, true, false);
    }

    @Override
    public Object countSeriesChannels(boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        // Same shape as countMovieChannels, with /series/ as the url pattern. This counts rows,
        // not distinct series, so episodes sharing a series_key each add one.
        StringBuilder builder = d_2.q("\n        SELECT COUNT(*) FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE (s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%'))\n        AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelRowAction(builder.toString(), filterCategories, categories, 1), continuation, true, false);
    }

    /**
     * The same differences hold against countSeriesChannels. Hidden rows and rows of deleted
     * playlists are counted, and UNKNOWN rows with /series/ in their url are not.
     */
    @Override
    public Object countSeriesChannelsByPlaylists(List playlistUrls, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        KeyCodeMapper.appendPlaceholders(playlistUrls.size(), builder);
        builder.append(") AND content_type = 'SERIES'");
        return roomutil.CursorUtil.performSuspending(this.__db, new DbQuery(builder.toString(), 2, playlistUrls), continuation, true, false);
    }

    /**
     * Counts every row of the listed playlists regardless of content_type, hidden or is_separator.
     * An empty list gives IN () and a count of 0.
     */
    @Override
    public Object countTotalChannelsByPlaylists(List playlistUrls, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        KeyCodeMapper.appendPlaceholders(playlistUrls.size(), builder);
        builder.append(")");
        return roomutil.CursorUtil.performSuspending(this.__db, new DbQuery(builder.toString(), 0, playlistUrls), continuation, true, false);
    }

    @Override
    public Object countUniqueSeriesByPlaylist(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 28), continuation, true, false);
    }

    @Override
    public Object countUniqueSeriesGlobal(boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        // Counts distinct non-null series_key values, plus every series row with no key, each of
        // which counts as its own series. For example, keys A, A, B and two rows without a key
        // give 2 + 2 = 4. The subquery's flag and categories come first in the text, then the
        // outer flag and categories, so 2 categories need 6 bound values.
        StringBuilder builder = d_2.q("\n        SELECT COUNT(DISTINCT s.series_key) + (\n            SELECT COUNT(*) FROM streams s2\n            INNER JOIN playlists p2 ON s2.playlist_url = p2.url\n            WHERE s2.series_key IS NULL AND (s2.content_type = 'SERIES' OR (s2.content_type = 'UNKNOWN' AND s2.url LIKE '%/series/%')) AND s2.hidden = 0\n            AND p2.is_deleted = 0\n            AND (? = 0 OR s2.`group` IN (");
        // The three strings passed after the list close the IN list and its condition, then the
        // scalar subquery, so the outer FROM follows directly. For two categories the subquery's
        // filter ends with two markers and two closing parentheses. The returned size is kept for
        // the task.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "        )");
        d_2.C(builder, "\n", "        FROM streams s", "\n", "        INNER JOIN playlists p ON s.playlist_url = p.url");
        d_2.C(builder, "\n", "        WHERE s.series_key IS NOT NULL AND (s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%')) AND s.hidden = 0", "\n", "        AND p.is_deleted = 0");
        d_2.C(builder, "\n", "        AND (", "?", " = 0 OR s.`group` IN (");
        // This second copy of the category markers belongs to the outer WHERE. It is sized from
        // categories.size() again, so both copies match the length of the list bound into them.
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("    ");
        // ChannelQuery gets the list once, plus the size. To fill the statement it has to bind the
        // flag and the list twice, first for the subquery and then for the outer WHERE. Binding
        // one copy fewer would leave markers unbound.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery(builder.toString(), filterCategories, categories, size), continuation, true, false);
    }

    /**
     * delete and insertOrReplace build the same task type from the DAO and the Channel, with 1 for
     * delete and 0 for insert. delete returns Unit once the write completes, while insertOrReplace
     * passes the task's result through.
     */
    @Override
    public Object delete(Channel channel, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new ItemLabelContent(this, channel, 1), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object deleteByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 3), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    /**
     * Takes the same playlistUrl as deleteByPlaylistUrl but builds the task with 23 rather than 3,
     * so the two do not share a statement.
     */
    @Override
    public Object deleteByPlaylistUrlIgnoreFavOrHidden(String playlistUrl, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 23), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object deleteByUrl(String url, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(url, 25), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    /**
     * StreamQueryTask also serves searchChannels, getLatestSeriesDeduped and other reads below.
     * Here it carries the pair false,true and the integer 10. chunkSize is passed on without any
     * range check, so 0 or a negative value reaches the task as given.
     */
    @Override
    public Object deleteChunkByPlaylistUrl(String playlistUrl, int chunkSize, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(playlistUrl, chunkSize, 10), continuation, false, true);
    }

    @Override
    public Object execRaw(sqlitedb.SupportQuery query, app.coroutines.Continuation continuation) {
        // Reads the shared query pool; the value itself is not used.
        TreeMap queryPool = androidx.room.RoomSQLiteQuery.s;
        // getClass() on a null query throws NullPointerException before a pooled statement is
        // acquired.
        query.getClass();
        String sourceSql = query.getSql();
        // roomQuery is acquired for the caller's argument count. The caller then binds its
        // arguments through the wrapper around it, and the SQL read back from roomQuery runs as a
        // RoomRawQuery.
        androidx.room.RoomSQLiteQuery roomQuery = resources.Dimens.acquire(query.getArgCount(), sourceSql);
        query.bindTo(new androidx.room.c1_2(roomQuery));
        String sql = roomQuery.o();
        // The task receives the SQL string and a RoomRawQuery built from that same string, so both
        // carry identical text.
        return roomutil.CursorUtil.performSuspending(this.__db, new SqlQuery(sql, new androidx.room.RoomRawQuery(sql, new androidx.room.b1_2(roomQuery, 0))), continuation, true, false);
    }

    @Override
    public Object favouriteOrUnfavourite(int id, boolean favourite, app.coroutines.Continuation continuation) {
        // The flag value comes before the id, and hide below uses the same task.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new FlagUpdateTask(favourite, id, 1), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    /**
     * Only the id reaches the task, with 11 as its integer. observeById uses the same task type
     * with 14 for its flow.
     */
    @Override
    public Object get(int id, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(id, 11), continuation, true, false);
    }

    @Override
    public Object getAllSeriesCategories(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(25), continuation, true, false);
    }

    @Override
    public Object getByIds(List ids, app.coroutines.Continuation continuation) {
        // Empty ids give IN () and an empty result. There is no ORDER BY, so rows do not come back
        // in list order.
        StringBuilder builder = d_2.q("SELECT * FROM streams WHERE id IN (");
        KeyCodeMapper.appendPlaceholders(ids.size(), builder);
        builder.append(")");
        return roomutil.CursorUtil.performSuspending(this.__db, new DbQuery(builder.toString(), 1, ids), continuation, true, false);
    }

    /**
     * getByPlaylistUrl, getIdsByPlaylistUrl, getRelationIdsByPlaylistUrl, getUrlsByPlaylistUrl and
     * getUrlCategoryMapByPlaylistUrl each pass playlistUrl alone, with the integers 6, 14, 17, 18
     * and 8. Only the task's statement tells their results apart.
     */
    @Override
    public Object getByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 6), continuation, true, false);
    }

    @Override
    public Object getByPlaylistUrlAndRelationId(String playlistUrl, String relationId, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQuery(playlistUrl, relationId, 3), continuation, true, false);
    }

    @Override
    public Object getByPlaylistUrlAndTitle(String playlistUrl, String title, app.coroutines.Continuation continuation) {
        // StreamQuery gets title first and playlistUrl second, the reverse of the parameters.
        // getByPlaylistUrlAndUrl does the same with url, while getByPlaylistUrlAndRelationId and
        // countChannelsByCategory pass playlistUrl first.
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQuery(title, playlistUrl, 1), continuation, true, false);
    }

    @Override
    public Object getByPlaylistUrlAndUrl(String playlistUrl, String url, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQuery(url, playlistUrl, 2), continuation, true, false);
    }

    /**
     * relationId is the only argument, so nothing passed here narrows the lookup to a playlist.
     * getByPlaylistUrlAndRelationId is the form that also passes playlistUrl.
     */
    @Override
    public Object getByRelationId(String relationId, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(relationId, 13), continuation, true, false);
    }

    /**
     * StreamGroupQuery also backs observeCategoriesByPlaylistUrl and pagingAllByPlaylistUrlMixed
     * with the same three arguments, differing only by the integer 2, 1 or 0. search is not
     * null-checked here, whereas the flow version checks it before building the flow.
     */
    @Override
    public Object getCategoriesByPlaylistUrl(String playlistUrl, String search, boolean hideSeparators, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamGroupQuery(playlistUrl, search, hideSeparators, 2), continuation, true, false);
    }

    /**
     * ChannelQuery receives hideSeparators before limit, the reverse of this method's parameter
     * order, and it also gets the DAO.
     */
    @Override
    public Object getChannelsByCategory(String playlistUrl, String category, int limit, boolean hideSeparators, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery(playlistUrl, category, hideSeparators, limit, this), continuation, true, false);
    }

    /**
     * category and limit are followed by the DAO and 5. searchChannelsFTS4 and searchChannelsFTS5
     * use the same four-argument form with 4 and 2.
     */
    @Override
    public Object getChannelsByCategoryAllPlaylists(String category, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(category, limit, this, 5), continuation, true, false);
    }

    @Override
    public Object getChannelsForAllCategories(String playlistUrl, boolean hideSeparators, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new FrameCaptureLambda(playlistUrl, hideSeparators, this), continuation, true, false);
    }

    @Override
    public Object getChannelsForCategories(String playlistUrl, List categories, boolean hideSeparators, app.coroutines.Continuation continuation) {
        // The 22 streams columns are named one by one, so no tmdb_cache column enters the result
        // and lookup by name sees only stream fields. The LEFT JOIN keeps channels that have no
        // cache row. `group` is backquoted because GROUP is an SQL keyword, and the quoting must
        // stay in every query here. Bind order is playlistUrl, one value per category, then the
        // hideSeparators flag.
        StringBuilder builder = d_2.q("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.playlist_url = ?\n            AND s.hidden = 0\n            AND s.`group` IN (");
        // With categories A and B the finished statement has four markers, filled as playlistUrl,
        // A, B and then the flag. The returned size travels to DeviceInfoSerializer together with
        // the list.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, ")", "\n", "            AND (");
        // This ? is the hideSeparators flag: false keeps separator rows and true drops them.
        // Sorting starts with category_order, then the group name.
        d_2.C(builder, "?", " = 0 OR s.is_separator = 0)", "\n", "            ORDER BY s.category_order ASC, s.`group`,");
        // Within a category, rows with a cached poster and a positive tmdb_id come first. Next
        // come rows with a non-empty cover, then rows with no cache entry. Last are rows whose
        // cache entry lacks a usable poster and whose cover is empty or NULL. A channel cached
        // with tmdb_id 0 and no cover therefore sorts after one that was never looked up.
        d_2.C(builder, "\n", "                CASE", "\n", "                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0");
        d_2.C(builder, "\n", "                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1", "\n", "                    WHEN tc.tmdb_id IS NULL THEN 2");
        d_2.C(builder, "\n", "                    ELSE 3", "\n", "                END,");
        String sql = StringBuilders.appendAll(builder, "\n", "                s.id ASC", "\n", "        ");
        // This call passes the DAO to DeviceInfoSerializer and getLiveChannelsForCategories does
        // not. The SQL also differs: it names 22 columns here, where the live version selects *.
        return roomutil.CursorUtil.performSuspending(this.__db, new DeviceInfoSerializer(sql, playlistUrl, categories, size, hideSeparators, this), continuation, true, false);
    }

    @Override
    public Object getChannelsMissingCleanTitle(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 17), continuation, true, false);
    }

    /**
     * Takes the same currentYear that clearFutureYears receives, building the task with 18 where
     * clearFutureYears uses 13.
     */
    @Override
    public Object getChannelsWithFutureYear(int currentYear, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(currentYear, 18), continuation, true, false);
    }

    @Override
    public Object getCountByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 16), continuation, true, false);
    }

    @Override
    public Object getEpisodesBySeriesKey(String seriesKey, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(seriesKey, 21), continuation, true, false);
    }

    @Override
    public Object getFavOrHiddenRelationIdsByPlaylistUrl(String[] playlistUrls, app.coroutines.Continuation continuation) {
        // Together with the next method this covers every favourite or hidden row of the given
        // playlists. Rows with a relation_id are reported by relation_id, and rows without one by
        // url. An empty array gives IN () and no rows.
        StringBuilder builder = d_2.q("SELECT relation_id FROM streams WHERE relation_id IS NOT NULL AND playlist_url IN (");
        KeyCodeMapper.appendPlaceholders(playlistUrls.length, builder);
        builder.append(") AND (favourite = 1 OR hidden = 1)");
        // ChannelQuery3 receives the array itself, with 0. The url query below uses 1, and the two
        // random pickers near the end of the class use 2 and 3 with their exclusion arrays.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery3(builder.toString(), playlistUrls, 0), continuation, true, false);
    }

    @Override
    public Object getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(String[] playlistUrls, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("SELECT url FROM streams WHERE relation_id IS NULL AND playlist_url IN (");
        KeyCodeMapper.appendPlaceholders(playlistUrls.length, builder);
        builder.append(") AND (favourite = 1 OR hidden = 1)");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery3(builder.toString(), playlistUrls, 1), continuation, true, false);
    }

    /**
     * The favourite, latest and recently added lookups below each pass limit alone and are told
     * apart by the integer given to the task. No range check is made on limit before the task
     * runs.
     */
    @Override
    public Object getFavoriteChannels(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 16), continuation, true, false);
    }

    @Override
    public Object getFavoriteLiveChannels(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 7), continuation, true, false);
    }

    /**
     * minRating is a float passed before limit. No other method in this class uses TopRatedQuery.
     */
    @Override
    public Object getFeaturedCandidates(float minRating, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new TopRatedQuery(minRating, limit), continuation, true, false);
    }

    @Override
    public Object getIdsByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 14), continuation, true, false);
    }

    @Override
    public Object getLatestAddedChannels(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 10), continuation, true, false);
    }

    @Override
    public Object getLatestMovieChannels(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 1), continuation, true, false);
    }

    @Override
    public Object getLatestSeriesChannels(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 5), continuation, true, false);
    }

    /**
     * Scoped to one playlist by playlistUrl, whereas getLatestSeriesDedupedGlobal below takes only
     * a limit.
     */
    @Override
    public Object getLatestSeriesDeduped(String playlistUrl, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(playlistUrl, limit, 3), continuation, true, false);
    }

    @Override
    public Object getLatestSeriesDedupedGlobal(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 8), continuation, true, false);
    }

    @Override
    public Object getLatestSeriesWithNames(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 12), continuation, true, false);
    }

    @Override
    public Object getLiveChannelsForAllCategories(String playlistUrl, boolean hideSeparators, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new FrameCaptureLambda(playlistUrl, hideSeparators, 0), continuation, true, false);
    }

    @Override
    public Object getLiveChannelsForCategories(String playlistUrl, List categories, boolean hideSeparators, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND hidden = 0\n            AND `group` IN (");
        // Bind order is playlistUrl, the categories, then the hideSeparators flag. An empty
        // category list matches no rows, and UNKNOWN rows are treated as live.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, ")", "\n", "            AND content_type IN ('LIVE', 'UNKNOWN')");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR is_separator = 0)");
        String sql = StringBuilders.appendAll(builder, "\n", "            ORDER BY `group`, id ASC", "\n", "        ");
        // No DAO is passed to DeviceInfoSerializer here. Rows are ordered by group and then id,
        // without the category_order key that getChannelsForCategories sorts on first.
        return roomutil.CursorUtil.performSuspending(this.__db, new DeviceInfoSerializer(sql, playlistUrl, categories, size, hideSeparators), continuation, true, false);
    }

    @Override
    public Object getMovieCategoryCounts(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(28), continuation, true, false);
    }

    @Override
    public Object getMoviesAlphabetical(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        // Bind order is filter flag, categories, limit, offset. With limit 20 and offset 40 the
        // page holds rows 41 to 60 of the title order. The INNER JOIN drops streams whose playlist
        // is flagged deleted, and also those with no playlists row.
        StringBuilder builder = d_2.q("\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE s.content_type = 'MOVIE' AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (");
        // The three strings after the list close the IN list and the filter, then start the ORDER
        // BY. The LIMIT and OFFSET markers come after every category marker, so ChannelQuery2
        // binds limit and offset last.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "        ORDER BY s.title ASC");
        d_2.C(builder, "\n", "        LIMIT ", "?", " OFFSET ");
        // limit and offset are bound as given. SQLite reads a negative LIMIT as no upper bound and
        // a negative OFFSET as 0, so limit -1 with offset 40 returns every row from the 41st on.
        String sql = StringBuilderKt.appendAll(builder, "?", "\n", "    ");
        // ChannelQuery2 gets 9 here, and the other movie pages pass 0, 8, 1 and 2. None of the
        // movie pages passes the DAO.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(sql, filterCategories, categories, size, limit, offset, 9), continuation, true, false);
    }

    /**
     * StreamQueries is the type backfillYear uses. Here it gets year and limit with 1, where
     * backfillYear passes year, channelId and 0.
     */
    @Override
    public Object getMoviesByYear(int year, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueries(year, limit, 1), continuation, true, false);
    }

    @Override
    public Object getMoviesByYearAndRating(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE s.content_type = 'MOVIE' AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (");
        // COALESCE sets a missing year or rating to 0, so those rows sort after every positive
        // value in DESC order, and title breaks ties.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "        ORDER BY COALESCE(s.xtream_year, 0) DESC, COALESCE(s.xtream_rating, 0) DESC, s.title ASC");
        d_2.C(builder, "\n", "        LIMIT ", "?", " OFFSET ");
        String sql = StringBuilderKt.appendAll(builder, "?", "\n", "    ");
        // With filter false, an empty list, limit 10 and offset 0, three values are bound: the
        // flag, 10 and 0. The empty IN () does no harm, because the flag test already makes the
        // condition true.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(sql, filterCategories, categories, size, limit, offset, 0), continuation, true, false);
    }

    @Override
    public Object getMoviesMissingYear(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(17), continuation, true, false);
    }

    @Override
    public Object getMoviesNewest(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE s.content_type = 'MOVIE' AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (");
        // Newest means highest id first.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "        ORDER BY s.id DESC");
        d_2.C(builder, "\n", "        LIMIT ", "?", " OFFSET ");
        String sql = StringBuilderKt.appendAll(builder, "?", "\n", "    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(sql, filterCategories, categories, size, limit, offset, 8), continuation, true, false);
    }

    @Override
    public Object getMoviesProviderOrder(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE s.content_type = 'MOVIE' AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (");
        // Provider order is ascending id.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "        ORDER BY s.id ASC");
        d_2.C(builder, "\n", "        LIMIT ", "?", " OFFSET ");
        String sql = StringBuilderKt.appendAll(builder, "?", "\n", "    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(sql, filterCategories, categories, size, limit, offset, 1), continuation, true, false);
    }

    @Override
    public Object getMoviesTopRated(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.content_type = 'MOVIE' AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (");
        // The cached vote_average is preferred, then the provider xtream_rating, then 0. With no
        // cache row and a rating of 7.5 a movie sorts as 7.5, and with neither it sorts as 0. The
        // LEFT JOIN keeps movies that have no cache entry.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "        ORDER BY COALESCE(t.vote_average, s.xtream_rating, 0) DESC, s.title ASC");
        d_2.C(builder, "\n", "        LIMIT ", "?", " OFFSET ");
        String sql = StringBuilderKt.appendAll(builder, "?", "\n", "    ");
        // The LEFT JOIN adds no marker, so binding matches the other movie pages: the flag, the
        // categories, then limit and offset.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(sql, filterCategories, categories, size, limit, offset, 2), continuation, true, false);
    }

    @Override
    public Object getPlayedRecently(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new queries.NoArgQueryTask(19), continuation, true, false);
    }

    @Override
    public Object getRecentlyAddedChannels(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 3), continuation, true, false);
    }

    @Override
    public Object getRecentlyAddedMovies(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 15), continuation, true, false);
    }

    @Override
    public Object getRecentlyAddedSeries(int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(limit, 2), continuation, true, false);
    }

    @Override
    public Object getRelationIdsByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 17), continuation, true, false);
    }

    @Override
    public Object getSeriesAlphabetical(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        // Each keyed series appears once, as its lowest-id visible row in the filtered categories
        // (the dedup subquery). UNION ALL then adds every row without a series_key as its own
        // entry. The explicit 19-column list leaves out category_order, is_separator and
        // clean_title, so a reader that looks columns up by name finds those three absent.
        StringBuilder builder = d_2.q("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop, recently_added_at\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND (content_type = 'SERIES' OR (content_type = 'UNKNOWN' AND url LIKE '%/series/%')) AND hidden = 0\n                AND (? = 0 OR `group` IN (");
        // Placeholders in text order are the dedup flag and categories, the outer flag and
        // categories, the null-key branch flag and categories, then limit and offset. With 3
        // categories that is 1+3+1+3+1+3+2 = 14 values, and all three category copies must be
        // bound with the same list.
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "                GROUP BY series_key");
        // Joining on both series_key and min_id keeps only the row whose id equals its series'
        // MIN(id), so a series_key contributes one row at most. The dedup subquery does not join
        // playlists, so MIN(id) is taken across rows of every playlist. If that row's playlist is
        // flagged deleted, this WHERE drops the series from the branch instead of choosing another
        // of its rows.
        d_2.C(builder, "\n", "            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id", "\n", "            WHERE p.is_deleted = 0");
        // This outer category test repeats the subquery's, since the chosen row already passed it.
        // It still needs its own flag and list values bound.
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("            UNION ALL");
        // The null-key branch repeats the type and hidden conditions itself, because its rows
        // never pass through the dedup subquery.
        d_2.C(builder, "\n", "            SELECT s2.* FROM streams s2", "\n", "            INNER JOIN playlists p2 ON s2.playlist_url = p2.url");
        d_2.C(builder, "\n", "            WHERE s2.series_key IS NULL AND (s2.content_type = 'SERIES' OR (s2.content_type = 'UNKNOWN' AND s2.url LIKE '%/series/%')) AND s2.hidden = 0", "\n", "            AND p2.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s2.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("        )");
        // ORDER BY, LIMIT and OFFSET apply to the whole union, so one page can mix keyed and
        // unkeyed series.
        d_2.C(builder, "\n", "        ORDER BY title ASC", "\n", "        LIMIT ");
        d_2.C(builder, "?", " OFFSET ", "?", "\n");
        builder.append("    ");
        // size comes from the first appendListPlaceholders call. The two later category copies are
        // written with appendPlaceholders from the same list length. Every series page method
        // passes the DAO to ChannelQuery2, here with 7.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(builder.toString(), filterCategories, categories, size, limit, offset, this, 7), continuation, true, false);
    }

    /**
     * ChannelSearchQuery gets playlistUrl, category and limit with 4. The playlist searches and
     * observeAdjacentChannels use the same class with other arguments.
     */
    @Override
    public Object getSeriesByCategoryDeduped(String playlistUrl, String category, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelSearchQuery(playlistUrl, category, limit, 4), continuation, true, false);
    }

    @Override
    public Object getSeriesByYearAndRating(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        // The outer column list is the same 19 columns as in getSeriesAlphabetical, so rows map
        // the same way.
        StringBuilder builder = d_2.q("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop, recently_added_at\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND (content_type = 'SERIES' OR (content_type = 'UNKNOWN' AND url LIKE '%/series/%')) AND hidden = 0\n                AND (? = 0 OR `group` IN (");
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "                GROUP BY series_key");
        d_2.C(builder, "\n", "            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id", "\n", "            WHERE p.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("            UNION ALL");
        d_2.C(builder, "\n", "            SELECT s2.* FROM streams s2", "\n", "            INNER JOIN playlists p2 ON s2.playlist_url = p2.url");
        d_2.C(builder, "\n", "            WHERE s2.series_key IS NULL AND (s2.content_type = 'SERIES' OR (s2.content_type = 'UNKNOWN' AND s2.url LIKE '%/series/%')) AND s2.hidden = 0", "\n", "            AND p2.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s2.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("        )");
        // Same dedup as getSeriesAlphabetical. A missing year or rating sorts as 0, after every
        // positive value, and title breaks ties.
        d_2.C(builder, "\n", "        ORDER BY COALESCE(xtream_year, 0) DESC, COALESCE(xtream_rating, 0) DESC, title ASC", "\n", "        LIMIT ");
        d_2.C(builder, "?", " OFFSET ", "?", "\n");
        builder.append("    ");
        // getSeriesNewest, getSeriesProviderOrder and this method share their SQL up to ORDER BY
        // with getSeriesAlphabetical. ChannelQuery2 gets 5 here, against 7, 4 and 6 for the other
        // three.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(builder.toString(), filterCategories, categories, size, limit, offset, this, 5), continuation, true, false);
    }

    @Override
    public Object getSeriesCategoriesByPlaylist(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 10), continuation, true, false);
    }

    @Override
    public Object getSeriesCategoryCounts(app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new CollectContinuation(6), continuation, true, false);
    }

    @Override
    public Object getSeriesNewest(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop, recently_added_at\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND (content_type = 'SERIES' OR (content_type = 'UNKNOWN' AND url LIKE '%/series/%')) AND hidden = 0\n                AND (? = 0 OR `group` IN (");
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "                GROUP BY series_key");
        d_2.C(builder, "\n", "            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id", "\n", "            WHERE p.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("            UNION ALL");
        d_2.C(builder, "\n", "            SELECT s2.* FROM streams s2", "\n", "            INNER JOIN playlists p2 ON s2.playlist_url = p2.url");
        d_2.C(builder, "\n", "            WHERE s2.series_key IS NULL AND (s2.content_type = 'SERIES' OR (s2.content_type = 'UNKNOWN' AND s2.url LIKE '%/series/%')) AND s2.hidden = 0", "\n", "            AND p2.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s2.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("        )");
        // Rows are ordered by the representative row's id, descending. For a keyed series that is
        // its lowest id, not its latest episode.
        d_2.C(builder, "\n", "        ORDER BY id DESC", "\n", "        LIMIT ");
        d_2.C(builder, "?", " OFFSET ", "?", "\n");
        builder.append("    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(builder.toString(), filterCategories, categories, size, limit, offset, this, 4), continuation, true, false);
    }

    @Override
    public Object getSeriesProviderOrder(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop, recently_added_at\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND (content_type = 'SERIES' OR (content_type = 'UNKNOWN' AND url LIKE '%/series/%')) AND hidden = 0\n                AND (? = 0 OR `group` IN (");
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "                GROUP BY series_key");
        d_2.C(builder, "\n", "            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id", "\n", "            WHERE p.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("            UNION ALL");
        d_2.C(builder, "\n", "            SELECT s2.* FROM streams s2", "\n", "            INNER JOIN playlists p2 ON s2.playlist_url = p2.url");
        d_2.C(builder, "\n", "            WHERE s2.series_key IS NULL AND (s2.content_type = 'SERIES' OR (s2.content_type = 'UNKNOWN' AND s2.url LIKE '%/series/%')) AND s2.hidden = 0", "\n", "            AND p2.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s2.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("        )");
        // Ascending id of the representative row, which for a keyed series is its lowest id.
        d_2.C(builder, "\n", "        ORDER BY id ASC", "\n", "        LIMIT ");
        d_2.C(builder, "?", " OFFSET ", "?", "\n");
        builder.append("    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(builder.toString(), filterCategories, categories, size, limit, offset, this, 6), continuation, true, false);
    }

    @Override
    public Object getSeriesTopRated(int limit, int offset, boolean filterCategories, List categories, app.coroutines.Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT d.url, d.`group`, d.title, d.cover, d.playlist_url, d.license_type, d.license_key,\n               d.id, d.favourite, d.hidden, d.seen, d.relation_id, d.content_type, d.series_key,\n               d.title_norm, d.xtream_rating, d.xtream_year, d.xtream_backdrop, d.recently_added_at\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND (content_type = 'SERIES' OR (content_type = 'UNKNOWN' AND url LIKE '%/series/%')) AND hidden = 0\n                AND (? = 0 OR `group` IN (");
        int size = StringBuilderKt.appendListPlaceholders(categories, builder, "))", "\n", "                GROUP BY series_key");
        d_2.C(builder, "\n", "            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id", "\n", "            WHERE p.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("            UNION ALL");
        d_2.C(builder, "\n", "            SELECT s2.* FROM streams s2", "\n", "            INNER JOIN playlists p2 ON s2.playlist_url = p2.url");
        d_2.C(builder, "\n", "            WHERE s2.series_key IS NULL AND (s2.content_type = 'SERIES' OR (s2.content_type = 'UNKNOWN' AND s2.url LIKE '%/series/%')) AND s2.hidden = 0", "\n", "            AND p2.is_deleted = 0");
        d_2.C(builder, "\n", "            AND (", "?", " = 0 OR s2.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        // The union is aliased d so that the tmdb_cache join below can refer to it. The top select
        // list names d. columns for the same reason, which keeps every selected column tied to the
        // deduped rows after the join.
        builder.append("        ) d");
        // tmdb_cache is joined after dedup, so a keyed series takes its rating only from its
        // lowest-id row. The rating falls back from vote_average to xtream_rating to 0.
        d_2.C(builder, "\n", "        LEFT JOIN tmdb_cache t ON d.id = t.channel_id", "\n", "        ORDER BY COALESCE(t.vote_average, d.xtream_rating, 0) DESC, d.title ASC");
        d_2.C(builder, "\n", "        LIMIT ", "?", " OFFSET ");
        // With two categories the statement holds 11 markers: the flag plus two categories for
        // each of the three filters, then limit and offset. The tmdb_cache join adds none.
        String sql = StringBuilderKt.appendAll(builder, "?", "\n", "    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery2(sql, filterCategories, categories, size, limit, offset, this, 3), continuation, true, false);
    }

    @Override
    public Object getUrlCategoryMapByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 8), continuation, true, false);
    }

    @Override
    public Object getUrlsByPlaylistUrl(String playlistUrl, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(playlistUrl, 18), continuation, true, false);
    }

    /**
     * FlagUpdateTask gets 0 here and 1 in favouriteOrUnfavourite.
     */
    @Override
    public Object hide(int id, boolean hidden, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new FlagUpdateTask(hidden, id, 0), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object insertOrReplace(Channel channel, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ItemLabelContent(this, channel, 0), continuation, false, true);
    }

    @Override
    public Object insertOrReplaceAll(Channel[] channels, app.coroutines.Continuation continuation) {
        // The array and list variants differ only in collection type and task integer, 15 and 16.
        // Both hand the DAO to the task together with the rows, and both return Unit once the
        // write completes.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new androidx.media3.ui.compose.c_2(this, channels, 15), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object insertOrReplaceList(List channels, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new androidx.media3.ui.compose.c_2(this, channels, 16), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object markLastNAsRecentlyAdded(String playlistUrl, int count, long timestamp, app.coroutines.Continuation continuation) {
        // StreamUpdateQuery takes timestamp, playlistUrl and count in that order, not in the
        // parameter order.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new StreamUpdateQuery(timestamp, playlistUrl, count), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object markNewChannelsAsRecentlyAdded(String playlistUrl, long timestamp, app.coroutines.Continuation continuation) {
        // DatabaseOperation takes timestamp before playlistUrl. No count or id list is given,
        // unlike markLastNAsRecentlyAdded and the two methods below, so the rows touched depend
        // only on the statement the task runs.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new DatabaseOperation(timestamp, playlistUrl, 0), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object markRelationIdsAsRecentlyAdded(String playlistUrl, List relationIds, long timestamp, app.coroutines.Continuation continuation) {
        // Bind order is timestamp, playlistUrl, then the relation ids. An empty list gives IN ()
        // and updates no row.
        StringBuilder builder = d_2.q("UPDATE streams SET recently_added_at = ? WHERE playlist_url = ? AND relation_id IN (");
        KeyCodeMapper.appendPlaceholders(relationIds.size(), builder);
        builder.append(")");
        // SectionTitleUpdate gets 0 here and 1 in markUrlsAsRecentlyAdded. With two relation ids,
        // four values are bound: timestamp, playlistUrl and both ids.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new SectionTitleUpdate(builder.toString(), timestamp, playlistUrl, relationIds, 0), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object markUrlsAsRecentlyAdded(String playlistUrl, List urls, long timestamp, app.coroutines.Continuation continuation) {
        // Same binding as markRelationIdsAsRecentlyAdded, with urls in place of relation ids.
        StringBuilder builder = d_2.q("UPDATE streams SET recently_added_at = ? WHERE playlist_url = ? AND url IN (");
        KeyCodeMapper.appendPlaceholders(urls.size(), builder);
        builder.append(")");
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new SectionTitleUpdate(builder.toString(), timestamp, playlistUrl, urls, 1), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public flow.Flow observeAdjacentChannels(int id, String playlistUrl, String category) {
        // The getClass() calls make a null argument throw NullPointerException when this method is
        // called, not later when the flow is collected.
        playlistUrl.getClass();
        category.getClass();
        // The string array lists the tables the flow watches. observeRecentlyAddedChannels is the
        // only flow here that also names playlists.
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new ChannelSearchQuery(id, playlistUrl, category));
    }

    /**
     * An int id needs no null check, so the flow is built straight away.
     */
    @Override
    public flow.Flow observeAdjacentChannelsAllCategories(int id) {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new io.ktor.websocket.b_2(id, 6));
    }

    /**
     * Every flow in this class passes false to createFlow and lists streams among its watched
     * tables.
     */
    @Override
    public flow.Flow observeAllByPlaylistUrl(String playlistUrl) {
        playlistUrl.getClass();
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new io.ktor.server.engine.internal.a_2(playlistUrl, 22));
    }

    /**
     * observeAllFavorite, observeAllHidden, observeAllLiveChannels and observeAllUnhidden take no
     * arguments. Each flow reads through its task again when streams changes.
     */
    @Override
    public flow.Flow observeAllFavorite() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new queries.NoArgQueryTask(23));
    }

    @Override
    public flow.Flow observeAllHidden() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new queries.NoArgQueryTask(16));
    }

    @Override
    public flow.Flow observeAllLiveChannels() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new queries.NoArgQueryTask(14));
    }

    @Override
    public flow.Flow observeAllUnhidden() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new CollectContinuation(2));
    }

    /**
     * start and end go to FavouriteStreamsQuery in that order. As longs, they need no null check.
     */
    @Override
    public flow.Flow observeAllUnseenFavorites(long start, long end) {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new FavouriteStreamsQuery(start, end));
    }

    @Override
    public flow.Flow observeById(int id) {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new io.ktor.websocket.b_2(id, 14));
    }

    /**
     * Unlike the suspending getCategoriesByPlaylistUrl, this method null-checks search as well.
     */
    @Override
    public flow.Flow observeCategoriesByPlaylistUrl(String playlistUrl, String search, boolean hideSeparators) {
        playlistUrl.getClass();
        search.getClass();
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new StreamGroupQuery(playlistUrl, search, hideSeparators, 1));
    }

    /**
     * This is the flow form of a per-playlist count, built with 20, where getCountByPlaylistUrl
     * uses 16 and countByPlaylistUrl uses 4.
     */
    @Override
    public flow.Flow observeCountByPlaylistUrl(String playlistUrl) {
        playlistUrl.getClass();
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new io.ktor.server.engine.internal.a_2(playlistUrl, 20));
    }

    @Override
    public flow.Flow observeFavoriteCount() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new queries.NoArgQueryTask(21));
    }

    @Override
    public flow.Flow observeFavoriteLiveChannels() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new queries.NoArgQueryTask(20));
    }

    @Override
    public flow.Flow observeHiddenCount() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new CollectContinuation(4));
    }

    /**
     * observePlayedRecently uses 18, where the one-shot getPlayedRecently uses 19.
     */
    @Override
    public flow.Flow observePlayedRecently() {
        return Checks.createFlow(this.__db, false, new String[]{"streams"}, new queries.NoArgQueryTask(18));
    }

    /**
     * limit goes to the same task type as getRecentlyAddedChannels, with 4 here and 3 there.
     */
    @Override
    public flow.Flow observeRecentlyAddedChannels(int limit) {
        return Checks.createFlow(this.__db, false, new String[]{"streams", "playlists"}, new io.ktor.websocket.b_2(limit, 4));
    }

    @Override
    public paging.PagingSource pagingAll(String search) {
        search.getClass();
        // An empty search makes the CASE yield 1, so every row matches. Otherwise title_norm must
        // start with the lowercased term. LOWER folds ASCII letters only, and % or _ in the term
        // act as LIKE wildcards. Rows with NULL title_norm drop out whenever a term is given.
        return new QueryObservable(new androidx.room.RoomRawQuery("\n            SELECT * FROM streams\n            WHERE (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n        ", new io.ktor.server.engine.internal.a_2(search, 9)), this, this.__db, new String[]{"streams"}, 0);
    }

    @Override
    public paging.PagingSource pagingAllByPlaylistUrl(String playlistUrl, String category, String search, boolean hideSeparators) {
        playlistUrl.getClass();
        category.getClass();
        search.getClass();
        // The statement has five placeholders for four values, because search fills both the empty
        // test and the LIKE. The remaining order is playlistUrl first, then category, then the
        // hideSeparators flag.
        return new QueryObservable(new androidx.room.RoomRawQuery("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY id ASC\n        ", new StatementBinder(playlistUrl, search, category, hideSeparators, 1)), this, this.__db, new String[]{"streams"}, 1);
    }

    /**
     * Same SQL text as pagingAllByPlaylistUrl, including ORDER BY id ASC. Only the binder integer
     * and the QueryObservable integer differ: 2 here and 1 there.
     */
    @Override
    public paging.PagingSource pagingAllByPlaylistUrlAsc(String playlistUrl, String category, String search, boolean hideSeparators) {
        playlistUrl.getClass();
        category.getClass();
        search.getClass();
        return new QueryObservable(new androidx.room.RoomRawQuery("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY id ASC\n        ", new StatementBinder(playlistUrl, search, category, hideSeparators, 2)), this, this.__db, new String[]{"streams"}, 2);
    }

    /**
     * Matches the ascending form except for ORDER BY id DESC, binder integer 0 and QueryObservable
     * integer 3.
     */
    @Override
    public paging.PagingSource pagingAllByPlaylistUrlDesc(String playlistUrl, String category, String search, boolean hideSeparators) {
        playlistUrl.getClass();
        category.getClass();
        search.getClass();
        return new QueryObservable(new androidx.room.RoomRawQuery("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY id DESC\n        ", new StatementBinder(playlistUrl, search, category, hideSeparators, 0)), this, this.__db, new String[]{"streams"}, 3);
    }

    @Override
    public paging.PagingSource pagingAllByPlaylistUrlMixed(String playlistUrl, String search, boolean hideSeparators) {
        // Four markers are filled from three values: playlistUrl, search twice, then the flag.
        // With no group condition, rows from every category of the playlist share one paged list.
        playlistUrl.getClass();
        search.getClass();
        // There is no ORDER BY, so page order is whatever SQLite returns.
        return new QueryObservable(new androidx.room.RoomRawQuery("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND (? = 0 OR is_separator = 0)\n        ", new StreamGroupQuery(playlistUrl, search, hideSeparators, 0)), this, this.__db, new String[]{"streams"}, 4);
    }

    @Override
    public paging.PagingSource pagingAllByPlaylistUrlRecently(String playlistUrl, String category, String search, boolean hideSeparators) {
        playlistUrl.getClass();
        category.getClass();
        search.getClass();
        // Most recently seen first, and rows with seen 0 come last.
        return new QueryObservable(new androidx.room.RoomRawQuery("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY seen DESC\n        ", new StatementBinder(playlistUrl, search, category, hideSeparators, 3)), this, this.__db, new String[]{"streams"}, 5);
    }

    @Override
    public paging.PagingSource pagingAllFavorite(boolean filterCategories, List categories) {
        categories.getClass();
        // No ORDER BY follows the filter here, unlike the Asc, Desc and Recently favourite
        // variants, so page order is whatever SQLite returns.
        StringBuilder builder = new StringBuilder();
        // No hidden condition appears, so hidden favourites are paged too. With two categories,
        // three values are bound: the flag, then both categories.
        builder.append("\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            WHERE s.favourite = 1\n            AND p.is_deleted = 0\n            AND (? = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        builder.append("))");
        builder.append("\n");
        builder.append("        ");
        // Both streams and playlists are listed because the query joins playlists, so a change to
        // is_deleted alone also invalidates the pages. Bind order is the filter flag, then the
        // categories.
        return new QueryObservable(new androidx.room.RoomRawQuery(builder.toString(), new PlayerListenerRemover(1, filterCategories, categories)), this, this.__db, new String[]{"streams", "playlists"}, 6);
    }

    @Override
    public paging.PagingSource pagingAllFavoriteAsc(boolean filterCategories, List categories) {
        categories.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append("\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            WHERE s.favourite = 1\n            AND p.is_deleted = 0\n            AND (? = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        // Title ascending, with no second sort key, so equal titles have no fixed order between
        // them. PlayerListenerRemover gets 0 here, 1 in the unsorted form, 2 in Desc and 3 in
        // Recently.
        String sql = d_2.m(builder.append("))").append("\n").append("            ORDER BY s.title ASC"), "\n", "        ");
        return new QueryObservable(new androidx.room.RoomRawQuery(sql, new PlayerListenerRemover(0, filterCategories, categories)), this, this.__db, new String[]{"streams", "playlists"}, 7);
    }

    @Override
    public paging.PagingSource pagingAllFavoriteDesc(boolean filterCategories, List categories) {
        categories.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append("\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            WHERE s.favourite = 1\n            AND p.is_deleted = 0\n            AND (? = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        // Descending title order. As in the ascending form, ties in title have no further key.
        String sql = d_2.m(builder.append("))").append("\n").append("            ORDER BY s.title DESC"), "\n", "        ");
        return new QueryObservable(new androidx.room.RoomRawQuery(sql, new PlayerListenerRemover(2, filterCategories, categories)), this, this.__db, new String[]{"streams", "playlists"}, 8);
    }

    @Override
    public paging.PagingSource pagingAllFavoriteRecently(boolean filterCategories, List categories) {
        categories.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append("\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            WHERE s.favourite = 1\n            AND p.is_deleted = 0\n            AND (? = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(categories.size(), builder);
        // Higher seen values come first, and under DESC SQLite places any NULL seen last.
        String sql = d_2.m(builder.append("))").append("\n").append("            ORDER BY s.seen DESC"), "\n", "        ");
        return new QueryObservable(new androidx.room.RoomRawQuery(sql, new PlayerListenerRemover(3, filterCategories, categories)), this, this.__db, new String[]{"streams", "playlists"}, 9);
    }

    /**
     * Each paging source in this class gets its own QueryObservable integer, from 0 in pagingAll
     * to 11 in query, in declaration order. This one has no playlists join and watches only
     * streams, so live rows of playlists flagged deleted are paged as well.
     */
    @Override
    public paging.PagingSource pagingAllLiveChannels() {
        // Only content_type LIVE is paged here. UNKNOWN rows, which count as live in other
        // queries, are left out.
        return new QueryObservable(new androidx.room.RoomRawQuery("SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0", new async.CaseIndexQuery(4)), this, this.__db, new String[]{"streams"}, 10);
    }

    @Override
    public paging.PagingSource query(String search) {
        search.getClass();
        // Unlike pagingAll there is no empty-term case: '' becomes LIKE '%', which matches every
        // row whose title_norm is not NULL.
        return new QueryObservable(new androidx.room.RoomRawQuery("\n            SELECT * FROM streams\n            WHERE title_norm LIKE LOWER(?)||'%'\n        ", new io.ktor.server.engine.internal.a_2(search, 15)), this, this.__db, new String[]{"streams"}, 11);
    }

    @Override
    public Object randomIgnoreSeriesAndHidden(String[] excludedPlaylistUrls, app.coroutines.Continuation continuation) {
        // With an empty array, NOT IN () is true and no playlist is excluded. ORDER BY RANDOM()
        // orders all matching rows before LIMIT 1 takes one, and no match gives an empty result.
        StringBuilder builder = d_2.q("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND playlist_url NOT IN (");
        KeyCodeMapper.appendPlaceholders(excludedPlaylistUrls.length, builder);
        // The clause ends with the NOT IN list and no content_type or is_separator condition
        // follows, so rows of any type can be picked.
        String sql = StringBuilders.appendAll(builder.append(")").append("\n").append("        ORDER BY RANDOM()"), "\n", "        LIMIT 1", "\n", "    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery3(sql, excludedPlaylistUrls, 2), continuation, true, false);
    }

    @Override
    public Object randomIgnoreSeriesInFavorite(String[] excludedPlaylistUrls, app.coroutines.Continuation continuation) {
        // Same shape as the method above, limited to favourites and without a hidden check.
        StringBuilder builder = d_2.q("\n        SELECT * FROM streams\n        WHERE favourite = 1\n        AND playlist_url NOT IN (");
        KeyCodeMapper.appendPlaceholders(excludedPlaylistUrls.length, builder);
        // As above, no content_type condition applies here either.
        String sql = StringBuilders.appendAll(builder.append(")").append("\n").append("        ORDER BY RANDOM()"), "\n", "        LIMIT 1", "\n", "    ");
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelQuery3(sql, excludedPlaylistUrls, 3), continuation, true, false);
    }

    /**
     * The category searches pass the term with 11 here, 7 for FTS4, 26 for FTS5, 12 for the prefix
     * fallback and 19 for the substring fallback. None of them checks the term for null.
     */
    @Override
    public Object searchCategories(String searchTerm, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(searchTerm, 11), continuation, true, false);
    }

    @Override
    public Object searchCategoriesFTS4(String searchTerm, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(searchTerm, 7), continuation, true, false);
    }

    @Override
    public Object searchCategoriesFTS5(String searchTerm, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(searchTerm, 26), continuation, true, false);
    }

    @Override
    public Object searchCategoriesPrefixFallback(String searchTerm, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(searchTerm, 12), continuation, true, false);
    }

    @Override
    public Object searchCategoriesSubstringFallback(String searchTerm, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new io.ktor.server.engine.internal.a_2(searchTerm, 19), continuation, true, false);
    }

    /**
     * searchChannels uses StreamQueryTask with 8. The FTS4 and FTS5 forms also pass the DAO, while
     * the prefix and substring forms pass only the term, the limit and an integer.
     */
    @Override
    public Object searchChannels(String searchTerm, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(searchTerm, limit, 8), continuation, true, false);
    }

    @Override
    public Object searchChannelsByPlaylist(String searchTerm, String playlistUrl, int limit, app.coroutines.Continuation continuation) {
        // This variant passes playlistUrl before searchTerm, unlike the other playlist search
        // variants below, which pass searchTerm first.
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelSearchQuery(playlistUrl, searchTerm, limit, 6), continuation, true, false);
    }

    /**
     * The FTS4 and FTS5 playlist searches hand the DAO to ChannelSearchQuery, with 0 and 2. The
     * fallback and fast forms pass no DAO.
     */
    @Override
    public Object searchChannelsByPlaylistFTS4(String searchTerm, String playlistUrl, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelSearchQuery(searchTerm, playlistUrl, limit, this, 0), continuation, true, false);
    }

    @Override
    public Object searchChannelsByPlaylistFTS5(String searchTerm, String playlistUrl, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelSearchQuery(searchTerm, playlistUrl, limit, this, 2), continuation, true, false);
    }

    @Override
    public Object searchChannelsByPlaylistPrefixFallback(String searchTerm, String playlistUrl, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelSearchQuery(searchTerm, playlistUrl, limit, 5), continuation, true, false);
    }

    @Override
    public Object searchChannelsByPlaylistSubstringFallback(String searchTerm, String playlistUrl, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelSearchQuery(searchTerm, playlistUrl, limit, 3), continuation, true, false);
    }

    @Override
    public Object searchChannelsByPlaylistSubstringFast(String searchTerm, String playlistUrl, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new ChannelSearchQuery(searchTerm, playlistUrl, limit, 1), continuation, true, false);
    }

    @Override
    public Object searchChannelsFTS4(String searchTerm, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(searchTerm, limit, this, 4), continuation, true, false);
    }

    @Override
    public Object searchChannelsFTS5(String searchTerm, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(searchTerm, limit, this, 2), continuation, true, false);
    }

    @Override
    public Object searchChannelsPrefixFallback(String searchTerm, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(searchTerm, limit, 7), continuation, true, false);
    }

    @Override
    public Object searchChannelsRaw(sqlitedb.SupportQuery query, app.coroutines.Continuation continuation) {
        // Reads the shared query pool; the value itself is not used.
        TreeMap queryPool = androidx.room.RoomSQLiteQuery.s;
        // Same binding path as execRaw, and this one also hands the DAO to SqlQuery.
        query.getClass();
        String sourceSql = query.getSql();
        androidx.room.RoomSQLiteQuery roomQuery = resources.Dimens.acquire(query.getArgCount(), sourceSql);
        query.bindTo(new androidx.room.c1_2(roomQuery));
        String sql = roomQuery.o();
        return roomutil.CursorUtil.performSuspending(this.__db, new SqlQuery(sql, new androidx.room.RoomRawQuery(sql, new androidx.room.b1_2(roomQuery, 0)), this), continuation, true, false);
    }

    /**
     * The substring fallback and fast forms take the same term and limit, with 0 and 9.
     */
    @Override
    public Object searchChannelsSubstringFallback(String searchTerm, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(searchTerm, limit, 0), continuation, true, false);
    }

    @Override
    public Object searchChannelsSubstringFast(String searchTerm, int limit, app.coroutines.Continuation continuation) {
        return roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(searchTerm, limit, 9), continuation, true, false);
    }

    @Override
    public Object updateCategoryByUrl(String url, String playlistUrl, String newGroup, String oldGroup, app.coroutines.Continuation continuation) {
        // ChannelQueryTask2 takes newGroup, oldGroup, url, playlistUrl, which differs from the
        // parameter order.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new app.db.queries.ChannelQueryTask2(newGroup, oldGroup, url, playlistUrl, 6), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object updateCleanTitle(int id, String cleanTitle, app.coroutines.Continuation continuation) {
        // StreamQueryTask takes the text value before the id here, as in updateRelationId.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(cleanTitle, id, 6), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    /**
     * StreamQueryTask gets 1 here and 6 in updateCleanTitle.
     */
    @Override
    public Object updateRelationId(int id, String relationId, app.coroutines.Continuation continuation) {
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new StreamQueryTask(relationId, id, 1), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public Object updateSeen(int id, long seen, app.coroutines.Continuation continuation) {
        // ExpiredCachesQuery takes seen before id.
        Object result = roomutil.CursorUtil.performSuspending(this.__db, new ExpiredCachesQuery(seen, id, 0), continuation, false, true);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.Unit.INSTANCE;
    }
}
