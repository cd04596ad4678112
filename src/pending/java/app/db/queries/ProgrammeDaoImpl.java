/*
 * Queries and maintains programmes kept per EPG url. Each method hands work to CursorUtil.perform
 * for a one-shot suspending call, to Checks.createFlow for a result observed on the programmes
 * table, or to DaoPagingSource for paging. Methods taking a list of urls build their SQL at call
 * time with one placeholder group per list, and most pass the group's returned size to the query
 * object with the SQL. Reads pass true, false to perform and writes pass false, true, and every
 * write here maps a non-suspended result to Unit.
 */
package app.db.queries;

import android.support.v4.media.d_2;
import androidx.media3.ui.compose.c_2;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProgrammeDao;
import com.evvatra.brariren.data.database.model.Programme;
import app.sync.Checks;
import dbutil.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import querytext.QueryBuilders;
import sqltext.KeyCodeMapper;
import textbuild.SqlAppender;

import java.util.List;

public final class ProgrammeDaoImpl implements ProgrammeDao {
    /**
     * Shared by every query in this DAO; DaoPagingSource also reads it back through this field
     * when its mode is 1.
     */
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter statementAdapter;

    public ProgrammeDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        this.statementAdapter = new MultiEntityInsertionAdapter(12);
    }

    @Override
    public Object checkEpgUrlIsValid(String epgUrl, String relationId, long start, long end, Continuation continuation) {
        // The url, relation id and both time bounds travel together in one EpgUrlCheckQuery, which
        // perform runs as a read.
        return CursorUtil.perform(this.database, new EpgUrlCheckQuery(epgUrl, relationId, start, end), continuation, true, false);
    }

    @Override
    public Object cleanByEpgUrl(String epgUrl, Continuation continuation) {
        Object result = CursorUtil.perform(this.database, new PlaylistQuery(epgUrl, 14), continuation, false, true);
        // perform returns COROUTINE_SUSPENDED when the work suspends; that marker must reach the
        // caller unchanged so the coroutine can resume later, and any other result is replaced by
        // Unit because the method yields no value.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object countByEpgUrl(String epgUrl, Continuation continuation) {
        // PlaylistQuery also serves cleanByEpgUrl, deleteAllByEpgUrl, getMaxEndByEpgUrl,
        // countProgrammesByEpgUrl and observeContainsEpgUrl; only its integer argument and the
        // read or write flags differ.
        return CursorUtil.perform(this.database, new PlaylistQuery(epgUrl, 15), continuation, true, false);
    }

    @Override
    public Object countChannelsWithEpg(List epgUrls, long now, Continuation continuation) {
        // Counts each relation_id once however many programmes it has in the listed guides,
        // keeping only programmes whose end is at or after now; a channel whose last programme
        // ends exactly at now still counts.
        StringBuilder builder = d_2.q("\n        SELECT COUNT(DISTINCT relation_id) FROM programmes\n        WHERE epg_url IN (");
        // The list's placeholders come before the now placeholder, so the returned size tells the
        // query object where now binds: with three urls in three slots, now is the fourth
        // parameter.
        int size = QueryBuilders.appendPlaceholderList(epgUrls, builder, ")", "\n", "        AND `end` >= ");
        String sql = QueryBuilders.appendTail(builder, "?", "\n", "        ");
        return CursorUtil.perform(this.database, new CountChannelsQuery(sql, epgUrls, size, now, 1), continuation, true, false);
    }

    @Override
    public Object countChannelsWithEpgByUrl(String epgUrl, long now, Continuation continuation) {
        // countChannelsWithEpgByUrl, countMatchedEpgChannelsByUrl and
        // countUnmatchedEpgChannelsByUrl all send the same url and now to DatabaseOperation and
        // differ only in its integer argument.
        return CursorUtil.perform(this.database, new DatabaseOperation(epgUrl, now, 12), continuation, true, false);
    }

    @Override
    public Object countMatchedEpgChannelsByUrl(String epgUrl, long now, Continuation continuation) {
        return CursorUtil.perform(this.database, new DatabaseOperation(epgUrl, now, 11), continuation, true, false);
    }

    @Override
    public Object countMatchedLiveChannels(List epgUrls, long now, Continuation continuation) {
        // Counts distinct stream relation ids with content type LIVE or UNKNOWN that have at least
        // one programme in the listed guides not yet ended by now. The inner join drops streams
        // that have no matching programme, and the IS NOT NULL test keeps NULL ids out.
        StringBuilder builder = d_2.q("\n        SELECT COUNT(DISTINCT s.relation_id) FROM streams s\n        INNER JOIN programmes p ON s.relation_id = p.relation_id\n        WHERE s.content_type IN ('LIVE', 'UNKNOWN')\n        AND s.relation_id IS NOT NULL\n        AND p.epg_url IN (");
        int size = QueryBuilders.appendPlaceholderList(epgUrls, builder, ")", "\n", "        AND p.`end` >= ");
        String sql = QueryBuilders.appendTail(builder, "?", "\n", "        ");
        return CursorUtil.perform(this.database, new CountChannelsQuery(sql, epgUrls, size, now, 0), continuation, true, false);
    }

    @Override
    public Object countProgrammesByEpgUrl(String epgUrl, Continuation continuation) {
        return CursorUtil.perform(this.database, new PlaylistQuery(epgUrl, 11), continuation, true, false);
    }

    @Override
    public Object countProgrammesByEpgUrls(List epgUrls, Continuation continuation) {
        // Here the IN list closes the SQL, so only the placeholders and a closing parenthesis are
        // added, and DbQuery gets the list itself rather than a separate count.
        StringBuilder builder = d_2.q("SELECT COUNT(*) FROM programmes WHERE epg_url IN (");
        KeyCodeMapper.appendPlaceholders(epgUrls.size(), builder);
        String sql = builder.append(")").toString();
        return CursorUtil.perform(this.database, new DbQuery(sql, 8, epgUrls), continuation, true, false);
    }

    @Override
    public Object countUnmatchedEpgChannelsByUrl(String epgUrl, long now, Continuation continuation) {
        return CursorUtil.perform(this.database, new DatabaseOperation(epgUrl, now, 10), continuation, true, false);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        // Same suspended-or-Unit mapping as cleanByEpgUrl; QueryDispatcher gets no caller
        // arguments.
        Object result = CursorUtil.perform(this.database, new QueryDispatcher(0), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteAllByEpgUrl(String epgUrl, Continuation continuation) {
        Object result = CursorUtil.perform(this.database, new PlaylistQuery(epgUrl, 12), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteExpiredProgrammes(long time, Continuation continuation) {
        // deleteExpiredProgrammes and deleteFarFutureProgrammes give their time to DatabaseTask
        // and differ only in its integer argument; RecentLiveChannelDaoImpl uses the same class.
        Object result = CursorUtil.perform(this.database, new DatabaseTask(time, 19), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteFarFutureProgrammes(long time, Continuation continuation) {
        Object result = CursorUtil.perform(this.database, new DatabaseTask(time, 20), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object getById(int id, Continuation continuation) {
        return CursorUtil.perform(this.database, new DatabaseQueries(id, 7), continuation, true, false);
    }

    @Override
    public Object getCurrentByEpgUrlsAndRelationId(List epgUrls, String relationId, long now, Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT * FROM programmes\n        WHERE epg_url in (");
        int size = QueryBuilders.appendPlaceholderList(epgUrls, builder, ")", "\n", "        AND relation_id = ");
        // A programme counts as current when start <= now <= end, with both edges inclusive: for a
        // 10:00 to 11:00 programme, now at 10:30 or exactly 11:00 matches and 11:01 does not. The
        // single now value fills both time placeholders.
        d_2.C(builder, "?", "\n", "        AND start <= ", "?");
        d_2.C(builder, "\n", "        AND `end` >= ", "?", "\n");
        String sql = builder.append("        ").toString();
        return CursorUtil.perform(this.database, new DbQueryFunction(sql, epgUrls, size, relationId, now, 1), continuation, true, false);
    }

    @Override
    public Object getDistinctRelationIds(List epgUrls, Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT DISTINCT relation_id FROM programmes\n        WHERE epg_url IN (");
        KeyCodeMapper.appendPlaceholders(epgUrls.size(), builder);
        String sql = builder.append(")").append("\n").append("        ").toString();
        return CursorUtil.perform(this.database, new DbQuery(sql, 5, epgUrls), continuation, true, false);
    }

    @Override
    public Object getMaxEndByEpgUrl(String epgUrl, Continuation continuation) {
        return CursorUtil.perform(this.database, new PlaylistQuery(epgUrl, 13), continuation, true, false);
    }

    @Override
    public Object getNextByEpgUrlsAndRelationId(List epgUrls, String relationId, long time, Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = QueryBuilders.appendPlaceholderList(epgUrls, builder, ")", "\n", "        AND relation_id = ");
        d_2.C(builder, "?", "\n", "        AND start >= ", "?");
        // Picks the earliest programme starting at or after time. Because the test is >=, one
        // starting exactly at time is returned as next, and LIMIT 1 keeps a single row even when
        // several share that start.
        d_2.C(builder, "\n", "        ORDER BY start ASC", "\n", "        LIMIT 1");
        String sql = d_2.m(builder, "\n", "        ");
        return CursorUtil.perform(this.database, new DbQueryFunction(sql, epgUrls, size, relationId, time, 0), continuation, true, false);
    }

    @Override
    public Object getProgrammesForRelationIds(List epgUrls, List relationIds, long from, long to, Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        // Two lists are expanded, so both sizes go to the query object: urls bind first, then
        // relation ids, then from and to. If each item takes one slot, two urls and three ids put
        // from at the sixth parameter and to at the seventh.
        int epgUrlCount = QueryBuilders.appendPlaceholderList(epgUrls, builder, ")", "\n", "        AND relation_id IN (");
        int relationIdCount = QueryBuilders.appendPlaceholderList(relationIds, builder, ")", "\n", "        AND `end` >= ");
        // end >= from together with start <= to keeps every programme that overlaps the window,
        // touching edges included: for a 12:00 to 14:00 window, a programme ending at 12:00 or
        // starting at 14:00 is kept.
        d_2.C(builder, "?", "\n", "        AND start <= ", "?");
        // Ordering by relation_id and then start keeps each channel's rows together and in time
        // order.
        String sql = SqlAppender.appendAndBuild(builder, "\n", "        ORDER BY relation_id, start ASC", "\n", "        ");
        return CursorUtil.perform(this.database, new ProgrammesForRelationsQuery(sql, epgUrls, epgUrlCount, relationIds, relationIdCount, from, to), continuation, true, false);
    }

    @Override
    public Object getProgrammesInRange(List epgUrls, String relationId, long from, long to, Continuation continuation) {
        StringBuilder builder = d_2.q("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = QueryBuilders.appendPlaceholderList(epgUrls, builder, ")", "\n", "        AND relation_id = ");
        // Same inclusive overlap test as getProgrammesForRelationIds, for one relation id, with
        // rows sorted by start.
        d_2.C(builder, "?", "\n", "        AND `end` >= ", "?");
        d_2.C(builder, "\n", "        AND start <= ", "?", "\n");
        String sql = QueryBuilders.appendTail(builder, "        ORDER BY start ASC", "\n", "        ");
        return CursorUtil.perform(this.database, new ProgrammesInRangeQuery(sql, epgUrls, size, relationId, from, to), continuation, true, false);
    }

    @Override
    public Object insertOrReplace(Programme programme, Continuation continuation) {
        // Passes this DAO along with the programme to the callable; the result mapping matches the
        // other writes.
        Object result = CursorUtil.perform(this.database, new c_2(this, programme, 26), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object insertOrReplaceAll(Programme[] programmes, Continuation continuation) {
        // The whole array goes into one callable, so all rows are written by a single perform call
        // rather than one per programme.
        Object result = CursorUtil.perform(this.database, new c_2(this, programmes, 27), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Flow observeAll() {
        // Every flow here names only programmes as its table; observeAll and observeCount use
        // StaticQuery, which takes no caller arguments.
        return Checks.createFlow(this.database, false, new String[]{"programmes"}, new StaticQuery(28));
    }

    @Override
    public Flow observeContainsEpgUrl(String epgUrl) {
        return Checks.createFlow(this.database, false, new String[]{"programmes"}, new PlaylistQuery(epgUrl, 16));
    }

    @Override
    public Flow observeCount() {
        return Checks.createFlow(this.database, false, new String[]{"programmes"}, new StaticQuery(29));
    }

    @Override
    public Flow observeProgrammeCountByEpgUrls(List epgUrls) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT COUNT(*) FROM programmes WHERE epg_url IN (");
        KeyCodeMapper.appendPlaceholders(epgUrls.size(), builder);
        String sql = builder.append(")").toString();
        // Same SQL as countProgrammesByEpgUrls, but observed. The list's size is read when the
        // flow is built, so a null list throws NullPointerException here rather than at
        // collection.
        return Checks.createFlow(this.database, false, new String[]{"programmes"}, new DbQuery(sql, 6, epgUrls));
    }

    @Override
    public Flow observeProgrammeRange(List epgUrls) {
        StringBuilder builder = new StringBuilder();
        // Without GROUP BY, MIN and MAX over no matching rows still yield one row, with both
        // start_edge and end_edge NULL.
        builder.append("\n        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n        FROM programmes\n        WHERE epg_url in (");
        KeyCodeMapper.appendPlaceholders(epgUrls.size(), builder);
        String sql = builder.append(")").append("\n").append("        ").toString();
        return Checks.createFlow(this.database, false, new String[]{"programmes"}, new DbQuery(sql, 7, epgUrls));
    }

    @Override
    public PagingSource pagingProgrammes(String epgUrl, String relationId) {
        // Mode 1 makes DaoPagingSource cast this DAO to ProgrammeDaoImpl; the SQL's two ? are
        // epg_url first and relation_id second.
        return new DaoPagingSource(new RoomRawQuery("\n        SELECT * FROM programmes \n        WHERE epg_url = ?\n        AND \n        relation_id = ?\n        ORDER BY start\n        ", new StringPairQuery(epgUrl, relationId, 7)), this, this.database, new String[]{"programmes"}, 1);
    }

    @Override
    public Flow observeProgrammeRange(String epgUrl, String relationId) {
        // Single-url, single-channel counterpart of the list overload; StringPairQuery is shared
        // with pagingProgrammes under a different integer argument.
        return Checks.createFlow(this.database, false, new String[]{"programmes"}, new StringPairQuery(epgUrl, relationId, 8));
    }
}
