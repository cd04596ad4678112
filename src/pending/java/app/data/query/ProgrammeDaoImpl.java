package app.data.query;

import androidx.room.o0;
import app.builders.RememberFactory;
import app.coroutines.Continuation;
import app.flow.Flow;
import app.intrinsics.CoroutineSingletons;
import app.outline.TextBuilder;
import app.pager.PageSource;
import app.paywall.CoroutinesRoom;
import app.paywall.RoomFlowFactory;
import app.paywall.SqlStrings;
import app.sync2.BoundLambda;
import app.sync2.EntityInsertAdapter;
import app.sync2.PairQuery;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProgrammeDao;
import com.evvatra.brariren.data.database.model.Programme;

import java.util.List;

/**
 * DAO for the programmes table. Reads pass true, false to CoroutinesRoom.execute and writes pass
 * false, true. List-taking queries build their SQL per call, with one placeholder per list
 * element.
 */
public final class ProgrammeDaoImpl implements ProgrammeDao {
    public final o0 database;
    public final EntityInsertAdapter adapter;

    public ProgrammeDaoImpl(M3UDatabase_Impl db) {
        this.database = db;
        this.adapter = new EntityInsertAdapter(15);
    }

    @Override
    public final Object checkEpgUrlIsValid(String epgUrl, String relationId, long from, long to, Continuation continuation) {
        return CoroutinesRoom.execute(new ProgrammeExistsQuery(epgUrl, relationId, from, to), database, continuation, true, false);
    }

    @Override
    public final Object cleanByEpgUrl(String epgUrl, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new PlaylistQueryFunction(epgUrl, 18), database, continuation, false, true);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object countByEpgUrl(String epgUrl, Continuation continuation) {
        return CoroutinesRoom.execute(new PlaylistQueryFunction(epgUrl, 19), database, continuation, true, false);
    }

    @Override
    public final Object countChannelsWithEpg(List epgUrls, long time, Continuation continuation) {
        // The final SQL is epg_url IN (...) AND end >= ?. The time placeholder comes after the
        // list, so with three urls it is parameter 4.
        StringBuilder sb = RememberFactory.newBuilder("\n        SELECT COUNT(DISTINCT relation_id) FROM programmes\n        WHERE epg_url IN (");
        int size = RememberFactory.appendInClause(epgUrls, sb, ")", "\n", "        AND `end` >= ");
        String sql = TextBuilder.appendAndBuild(sb, "?", "\n", "        ");
        return CoroutinesRoom.execute(new CountChannelsQuery(sql, epgUrls, size, time, 1), this.database, continuation, true, false);
    }

    @Override
    public final Object countChannelsWithEpgByUrl(String epgUrl, long time, Continuation continuation) {
        return CoroutinesRoom.execute(new PlaylistPreferenceCallable(epgUrl, time, 13), database, continuation, true, false);
    }

    @Override
    public final Object countMatchedEpgChannelsByUrl(String epgUrl, long time, Continuation continuation) {
        return CoroutinesRoom.execute(new PlaylistPreferenceCallable(epgUrl, time, 12), database, continuation, true, false);
    }

    @Override
    public final Object countMatchedLiveChannels(List epgUrls, long time, Continuation continuation) {
        // Counts only LIVE or UNKNOWN streams with a non-null relation_id that have a programme
        // from the given urls ending at or after time. DISTINCT makes a channel with many
        // programmes count once.
        StringBuilder sb = RememberFactory.newBuilder("\n        SELECT COUNT(DISTINCT s.relation_id) FROM streams s\n        INNER JOIN programmes p ON s.relation_id = p.relation_id\n        WHERE s.content_type IN ('LIVE', 'UNKNOWN')\n        AND s.relation_id IS NOT NULL\n        AND p.epg_url IN (");
        int size = RememberFactory.appendInClause(epgUrls, sb, ")", "\n", "        AND p.`end` >= ");
        String sql = TextBuilder.appendAndBuild(sb, "?", "\n", "        ");
        return CoroutinesRoom.execute(new CountChannelsQuery(sql, epgUrls, size, time, 0), this.database, continuation, true, false);
    }

    @Override
    public final Object countProgrammesByEpgUrl(String epgUrl, Continuation continuation) {
        return CoroutinesRoom.execute(new PlaylistQueryFunction(epgUrl, 15), database, continuation, true, false);
    }

    @Override
    public final Object countProgrammesByEpgUrls(List epgUrls, Continuation continuation) {
        StringBuilder k = RememberFactory.newBuilder("SELECT COUNT(*) FROM programmes WHERE epg_url IN (");
        // The placeholder count equals epgUrls.size(). SQLite caps host parameters per statement,
        // so a list past that cap fails to prepare.
        SqlStrings.appendPlaceholders(epgUrls.size(), k);
        String sb = k.append(")").toString();
        return CoroutinesRoom.execute(new ChannelQuery(sb, 12, epgUrls), database, continuation, true, false);
    }

    @Override
    public final Object countUnmatchedEpgChannelsByUrl(String epgUrl, long time, Continuation continuation) {
        return CoroutinesRoom.execute(new PlaylistPreferenceCallable(epgUrl, time, 11), database, continuation, true, false);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new DatabaseQueries(19), database, continuation, false, true);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllByEpgUrl(String epgUrl, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new PlaylistQueryFunction(epgUrl, 16), database, continuation, false, true);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object deleteExpiredProgrammes(long time, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new ProfileCallable(time, 19), database, continuation, false, true);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object deleteFarFutureProgrammes(long time, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new ProfileCallable(time, 20), database, continuation, false, true);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object getById(int id, Continuation continuation) {
        return CoroutinesRoom.execute(new QueryRunner(id, 9), database, continuation, true, false);
    }

    @Override
    public final Object getCurrentByEpgUrlsAndRelationId(List epgUrls, String relationId, long time, Continuation continuation) {
        // Selects the programme airing at time, with both bounds inclusive. A programme ending
        // exactly at time and one starting exactly at time both match. Placeholder order is the N
        // urls, then relation_id, then time for start, then time for end.
        StringBuilder sb = RememberFactory.newBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url in (");
        int size = RememberFactory.appendInClause(epgUrls, sb, ")", "\n", "        AND relation_id = ");
        androidx.media3.transformer.q_2.B(sb, "?", "\n", "        AND start <= ", "?");
        androidx.media3.transformer.q_2.B(sb, "\n", "        AND `end` >= ", "?", "\n");
        String sql = sb.append("        ").toString();
        return CoroutinesRoom.execute(new ProgrammeQuery2(sql, epgUrls, size, relationId, time, 1), this.database, continuation, true, false);
    }

    @Override
    public final Object getDistinctRelationIds(List epgUrls, Continuation continuation) {
        StringBuilder sb = RememberFactory.newBuilder("\n        SELECT DISTINCT relation_id FROM programmes\n        WHERE epg_url IN (");
        SqlStrings.appendPlaceholders(epgUrls.size(), sb);
        String sql = sb.append(")").append("\n").append("        ").toString();
        return CoroutinesRoom.execute(new ChannelQuery(sql, 9, epgUrls), this.database, continuation, true, false);
    }

    @Override
    public final Object getMaxEndByEpgUrl(String epgUrl, Continuation continuation) {
        return CoroutinesRoom.execute(new PlaylistQueryFunction(epgUrl, 17), database, continuation, true, false);
    }

    @Override
    public final Object getNextByEpgUrlsAndRelationId(List epgUrls, String relationId, long time, Continuation continuation) {
        // start >= time is inclusive, so a programme starting exactly at time is returned as next
        // and can be the same row the current-programme query returns. ORDER BY start with LIMIT 1
        // keeps only the earliest.
        StringBuilder sb = RememberFactory.newBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = RememberFactory.appendInClause(epgUrls, sb, ")", "\n", "        AND relation_id = ");
        androidx.media3.transformer.q_2.B(sb, "?", "\n", "        AND start >= ", "?");
        androidx.media3.transformer.q_2.B(sb, "\n", "        ORDER BY start ASC", "\n", "        LIMIT 1");
        String finishClause = RememberFactory.finishClause(sb, "\n", "        ");
        return CoroutinesRoom.execute(new ProgrammeQuery2(finishClause, epgUrls, size, relationId, time, 0), this.database, continuation, true, false);
    }

    @Override
    public final Object getProgrammesForRelationIds(List epgUrls, List relationIds, long from, long to, Continuation continuation) {
        // Returns every programme overlapping the window, even partially, because end is checked
        // against the first time placeholder and start against the second. Placeholders run urls,
        // then relation ids, then the two times. With 2 urls and 3 ids, the times are parameters 6
        // and 7.
        StringBuilder sb = RememberFactory.newBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = RememberFactory.appendInClause(epgUrls, sb, ")", "\n", "        AND relation_id IN (");
        int relationIdCount = RememberFactory.appendInClause(relationIds, sb, ")", "\n", "        AND `end` >= ");
        androidx.media3.transformer.q_2.B(sb, "?", "\n", "        AND start <= ", "?");
        // Ordering by relation_id first keeps each channel's programmes together and in start
        // order.
        String finishOrderedClause = RememberFactory.finishOrderedClause(sb, "\n", "        ORDER BY relation_id, start ASC", "\n", "        ");
        return CoroutinesRoom.execute(
                new ProgrammeQuery(finishOrderedClause, epgUrls, size, relationIds, relationIdCount, from, to),
                this.database, continuation, true, false);
    }

    @Override
    public final Object getProgrammesInRange(List epgUrls, String relationId, long from, long to, Continuation continuation) {
        // Same overlap rule for one relation id. The first time placeholder bounds end and the
        // second bounds start. With 2 urls, those are parameters 4 and 5.
        StringBuilder sb = RememberFactory.newBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = RememberFactory.appendInClause(epgUrls, sb, ")", "\n", "        AND relation_id = ");
        androidx.media3.transformer.q_2.B(sb, "?", "\n", "        AND `end` >= ", "?");
        androidx.media3.transformer.q_2.B(sb, "\n", "        AND start <= ", "?", "\n");
        String sql = TextBuilder.appendAndBuild(sb, "        ORDER BY start ASC", "\n", "        ");
        return CoroutinesRoom.execute(new ProgrammeListQuery(sql, epgUrls, size, relationId, from, to), this.database, continuation, true, false);
    }

    @Override
    public final Object insertOrReplace(Programme programme, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new BoundLambda(this, programme, 11), database, continuation, false, true);
        // The suspend marker must be returned as-is so the coroutine suspends. Otherwise the write
        // finished and Unit is returned.
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Object insertOrReplaceAll(Programme[] programmes, Continuation continuation) {
        Object execute = CoroutinesRoom.execute(new BoundLambda(this, programmes, 12), database, continuation, false, true);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return app.core.Unit.INSTANCE;
    }

    @Override
    public final Flow observeAll() {
        // Only programmes is watched, so the flow re-runs on any change to that table.
        String[] tables = {"programmes"};
        DatabaseQueries databaseQueries = new DatabaseQueries(17);
        return RoomFlowFactory.createFlow(database, false, tables, databaseQueries);
    }

    @Override
    public final Flow observeContainsEpgUrl(String epgUrl) {
        String[] tables = {"programmes"};
        PlaylistQueryFunction playlistQueryFunction = new PlaylistQueryFunction(epgUrl, 20);
        return RoomFlowFactory.createFlow(database, false, tables, playlistQueryFunction);
    }

    @Override
    public final Flow observeCount() {
        String[] tables = {"programmes"};
        DatabaseQueries databaseQueries = new DatabaseQueries(18);
        return RoomFlowFactory.createFlow(database, false, tables, databaseQueries);
    }

    @Override
    public final Flow observeProgrammeCountByEpgUrls(List epgUrls) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) FROM programmes WHERE epg_url IN (");
        // The placeholder count is fixed when the flow is created, so later changes to the list's
        // size are not reflected in the SQL.
        SqlStrings.appendPlaceholders(epgUrls.size(), sb);
        String sql = sb.append(")").toString();
        String[] tables = {"programmes"};
        ChannelQuery channelQuery = new ChannelQuery(sql, 10, epgUrls);
        return RoomFlowFactory.createFlow(database, false, tables, channelQuery);
    }

    @Override
    public final Flow observeProgrammeRange(List epgUrls) {
        StringBuilder sb = new StringBuilder();
        // With no matching rows, MIN and MAX yield NULL for both start_edge and end_edge, so
        // readers must accept nulls.
        sb.append("\n        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n        FROM programmes\n        WHERE epg_url in (");
        SqlStrings.appendPlaceholders(epgUrls.size(), sb);
        String sql = sb.append(")").append("\n").append("        ").toString();
        String[] tables = {"programmes"};
        ChannelQuery channelQuery = new ChannelQuery(sql, 11, epgUrls);
        return RoomFlowFactory.createFlow(database, false, tables, channelQuery);
    }

    @Override
    public final PageSource pagingProgrammes(String epgUrl, String relationId) {
        // Pages every programme for the url and relation pair in start order, with no time filter.
        // Ties on start have no defined order, so page boundaries between equal starts can shift.
        androidx.room.w0_2 query = new androidx.room.w0_2("\n        SELECT * FROM programmes \n        WHERE epg_url = ?\n        AND \n        relation_id = ?\n        ORDER BY start\n        ",
                new PairQuery(epgUrl, relationId, 17));
        String[] tables = {"programmes"};
        return new QueryFlow(query, this, database, tables, 1);
    }

    /**
     * Single-url overload of observeProgrammeRange, watching only programmes.
     */
    @Override
    public final Flow observeProgrammeRange(String epgUrl, String relationId) {
        String[] tables = {"programmes"};
        PairQuery pairQuery = new PairQuery(epgUrl, relationId, 18);
        return RoomFlowFactory.createFlow(database, false, tables, pairQuery);
    }
}
