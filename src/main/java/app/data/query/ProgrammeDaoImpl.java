/*
 * Reads and writes EPG programme rows, filtered mostly by EPG url, relation id and a time window.
 * One-shot methods pass a lambda or query object to DBUtil.performSuspending and return its
 * result. Observe methods give the same kind of block to FlowUtil.createFlow on the programmes
 * table, so results are emitted again after changes. Methods taking url lists append one
 * placeholder per url and pass the list, and often its size, to a query object that binds the
 * values. readProgrammes is the shared row mapper for the SELECT * queries.
 */
package app.data.query;

import app.media.util.MediaHelpers;
import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.util.StringUtil;
import androidx.paging.PagingSource;
import androidx.sqlite.SQLiteStatement;
import app.db.queries.DatabaseTask;
import app.sync2.EntityInsertAdapter;
import kotlin.Unit;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProgrammeDao;
import com.evvatra.brariren.data.database.model.Programme;

import java.util.List;

/**
 * DAO for the programmes table. Reads pass true, false to DBUtil.performSuspending and writes pass
 * false, true. List-taking queries build their SQL per call, with one placeholder per list
 * element.
 */
public final class ProgrammeDaoImpl implements ProgrammeDao {
    public final RoomDatabase database;
    /**
     * Insert adapter variant 15, used by both insert methods.
     */
    public final EntityInsertAdapter adapter;

    public ProgrammeDaoImpl(M3UDatabase_Impl db) {
        this.database = db;
        this.adapter = new EntityInsertAdapter(15);
    }

    @Override
    public final Object checkEpgUrlIsValid(String epgUrl, String relationId, long from, long to, Continuation continuation) {
        // The answer comes from ProgrammeExistsQuery, given the EPG url, the relation id and the
        // from/to window; this method only routes it through a read.
        return DBUtil.performSuspending(database, true, false, new ProgrammeExistsQuery(epgUrl, relationId, from, to), continuation);
    }

    @Override
    public final Object cleanByEpgUrl(String epgUrl, Continuation continuation) {
        // Removes every programme row for that EPG url and leaves other sources untouched;
        // deleteAllByEpgUrl runs the same statement.
        Object execute = DBUtil.performSuspending(database, false, true, connection -> Statements.execute(connection, "DELETE FROM programmes WHERE epg_url = ?", epgUrl), continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object countByEpgUrl(String epgUrl, Continuation continuation) {
        // countProgrammesByEpgUrl runs the same count differing only in keyword case; both return
        // the number of rows for one url.
        return DBUtil.performSuspending(database, true, false, connection -> Statements.queryInt(connection, "SELECT COUNT(*) from programmes WHERE epg_url = ?", epgUrl), continuation);
    }

    @Override
    public final Object countChannelsWithEpg(List epgUrls, long time, Continuation continuation) {
        // The SQL is built per call. For three urls the text becomes IN (?,?,?) and the time bound
        // is placeholder 4, that is, the list size plus one; the size goes to CountChannelsQuery
        // along with the SQL. An empty list yields IN ().
        StringBuilder sb = new StringBuilder("\n        SELECT COUNT(DISTINCT relation_id) FROM programmes\n        WHERE epg_url IN (");
        int size = epgUrls.size();
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        sb.append(")").append("\n").append("        AND `end` >= ");
        String sql = sb.append("?").append("\n").append("        ").toString();
        // Counts distinct relation ids with at least one programme ending at or after time, which
        // leaves out channels whose programmes have all ended.
        return DBUtil.performSuspending(this.database, true, false, new CountChannelsQuery(sql, epgUrls, size, time, 1), continuation);
    }

    @Override
    public final Object countChannelsWithEpgByUrl(String epgUrl, long time, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> Statements.queryInt(connection, "\n        SELECT COUNT(DISTINCT relation_id) FROM programmes\n        WHERE epg_url = ?\n        AND `end` >= ?\n        ", epgUrl, time), continuation);
    }

    @Override
    public final Object countMatchedEpgChannelsByUrl(String epgUrl, long time, Continuation continuation) {
        // The inner join keeps only relation ids that also belong to a LIVE or UNKNOWN stream, so
        // the result counts EPG channels that match a playlist channel.
        return DBUtil.performSuspending(database, true, false, connection -> Statements.queryInt(connection, "\n        SELECT COUNT(DISTINCT p.relation_id) FROM programmes p\n        INNER JOIN streams s ON p.relation_id = s.relation_id\n        WHERE p.epg_url = ?\n        AND p.`end` >= ?\n        AND s.content_type IN ('LIVE', 'UNKNOWN')\n        AND s.relation_id IS NOT NULL\n        ", epgUrl, time), continuation);
    }

    @Override
    public final Object countMatchedLiveChannels(List epgUrls, long time, Continuation continuation) {
        // Same matching as countMatchedEpgChannelsByUrl, but across several urls and counted from
        // the streams side; the urls fill placeholders 1 to n and time takes n + 1.
        StringBuilder sb = new StringBuilder("\n        SELECT COUNT(DISTINCT s.relation_id) FROM streams s\n        INNER JOIN programmes p ON s.relation_id = p.relation_id\n        WHERE s.content_type IN ('LIVE', 'UNKNOWN')\n        AND s.relation_id IS NOT NULL\n        AND p.epg_url IN (");
        int size = epgUrls.size();
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        sb.append(")").append("\n").append("        AND p.`end` >= ");
        String sql = sb.append("?").append("\n").append("        ").toString();
        return DBUtil.performSuspending(this.database, true, false, new CountChannelsQuery(sql, epgUrls, size, time, 0), continuation);
    }

    @Override
    public final Object countProgrammesByEpgUrl(String epgUrl, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> Statements.queryInt(connection, "SELECT COUNT(*) FROM programmes WHERE epg_url = ?", epgUrl), continuation);
    }

    @Override
    public final Object countProgrammesByEpgUrls(List epgUrls, Continuation continuation) {
        StringBuilder k = new StringBuilder("SELECT COUNT(*) FROM programmes WHERE epg_url IN (");
        StringUtil.appendPlaceholders(k, epgUrls.size());
        String sb = k.append(")").toString();
        // Unlike the other list queries, no size is passed, because the url list is the only bound
        // input.
        return DBUtil.performSuspending(database, true, false, new ChannelQuery(sb, 12, epgUrls), continuation);
    }

    @Override
    public final Object countUnmatchedEpgChannelsByUrl(String epgUrl, long time, Continuation continuation) {
        // The stream condition sits inside the LEFT JOIN, so an unmatched programme keeps a NULL
        // s.relation_id, and the IS NULL test then keeps only relation ids with no LIVE or UNKNOWN
        // stream. Moving that condition into WHERE would reject every unmatched row and make the
        // count zero.
        return DBUtil.performSuspending(database, true, false, connection -> Statements.queryInt(connection, "\n        SELECT COUNT(DISTINCT p.relation_id) FROM programmes p\n        LEFT JOIN streams s ON p.relation_id = s.relation_id AND s.content_type IN ('LIVE', 'UNKNOWN')\n        WHERE p.epg_url = ?\n        AND p.`end` >= ?\n        AND s.relation_id IS NULL\n        ", epgUrl, time), continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        // Clears the whole programmes table for every EPG url.
        Object execute = DBUtil.performSuspending(database, false, true, connection -> Statements.execute(connection, "DELETE FROM programmes"), continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllByEpgUrl(String epgUrl, Continuation continuation) {
        Object execute = DBUtil.performSuspending(database, false, true, connection -> Statements.execute(connection, "DELETE FROM programmes WHERE epg_url = ?", epgUrl), continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteExpiredProgrammes(long time, Continuation continuation) {
        // Time-based cleanup runs as write variant 19 of DatabaseTask; deleteFarFutureProgrammes
        // has the same shape with variant 20.
        Object execute = DBUtil.performSuspending(database, false, true, new DatabaseTask(time, 19), continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteFarFutureProgrammes(long time, Continuation continuation) {
        Object execute = DBUtil.performSuspending(database, false, true, new DatabaseTask(time, 20), continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getById(int id, Continuation continuation) {
        // Only the first mapped row is returned, or null when the query finds none.
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement statement = Statements.prepare(connection, "SELECT * FROM programmes WHERE id = ?", id);
            try {
                java.util.List<Programme> rows = readProgrammes(statement);
                return rows.isEmpty() ? null : rows.get(0);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public final Object getCurrentByEpgUrlsAndRelationId(List epgUrls, String relationId, long time, Continuation continuation) {
        // The SQL has n + 3 placeholders: the urls, then the relation id, then one each for the
        // start and end bounds, so a programme matches when that instant lies within it, both
        // edges included. Example: two urls give IN (?,?), the relation id at 3 and the time
        // bounds at 4 and 5.
        StringBuilder sb = new StringBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url in (");
        int size = epgUrls.size();
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        sb.append(")").append("\n").append("        AND relation_id = ");
        sb.append("?").append("\n").append("        AND start <= ").append("?");
        sb.append("\n").append("        AND `end` >= ").append("?").append("\n");
        String sql = sb.append("        ").toString();
        return DBUtil.performSuspending(this.database, true, false, new ProgrammeQuery2(sql, epgUrls, size, relationId, time, 1), continuation);
    }

    @Override
    public final Object getDistinctRelationIds(List epgUrls, Continuation continuation) {
        // DISTINCT returns each relation id once, however many programmes or urls carry it.
        StringBuilder sb = new StringBuilder("\n        SELECT DISTINCT relation_id FROM programmes\n        WHERE epg_url IN (");
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        String sql = sb.append(")").append("\n").append("        ").toString();
        return DBUtil.performSuspending(this.database, true, false, new ChannelQuery(sql, 9, epgUrls), continuation);
    }

    @Override
    public final Object getMaxEndByEpgUrl(String epgUrl, Continuation continuation) {
        // MAX over no matching rows yields SQL NULL rather than zero.
        return DBUtil.performSuspending(database, true, false, connection -> Statements.queryLong(connection, "SELECT MAX(\"end\") from programmes WHERE epg_url = ?", epgUrl), continuation);
    }

    @Override
    public final Object getNextByEpgUrlsAndRelationId(List epgUrls, String relationId, long time, Continuation continuation) {
        // Picks the earliest programme starting at or after time for the relation id; LIMIT 1
        // keeps only that row.
        StringBuilder sb = new StringBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = epgUrls.size();
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        sb.append(")").append("\n").append("        AND relation_id = ");
        sb.append("?").append("\n").append("        AND start >= ").append("?");
        sb.append("\n").append("        ORDER BY start ASC").append("\n").append("        LIMIT 1");
        String finishClause = sb.append("\n").append("        ").toString();
        return DBUtil.performSuspending(this.database, true, false, new ProgrammeQuery2(finishClause, epgUrls, size, relationId, time, 0), continuation);
    }

    @Override
    public final Object getProgrammesForRelationIds(List epgUrls, List relationIds, long from, long to, Continuation continuation) {
        // The window test is an overlap: `end` >= from and start <= to also keeps programmes that
        // begin before the window or finish after it. Example with two urls and three relation
        // ids: the urls fill 1 to 2, the ids 3 to 5, from is 6 and to is 7. Rows come back ordered
        // by relation id, then by start.
        StringBuilder sb = new StringBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = epgUrls.size();
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        sb.append(")").append("\n").append("        AND relation_id IN (");
        int relationIdCount = relationIds.size();
        StringUtil.appendPlaceholders(sb, relationIds.size());
        sb.append(")").append("\n").append("        AND `end` >= ");
        sb.append("?").append("\n").append("        AND start <= ").append("?");
        String finishOrderedClause = sb.append("\n").append("        ORDER BY relation_id, start ASC").append("\n").append("        ").toString();
        return DBUtil.performSuspending(this.database, true, false, new ProgrammeQuery(finishOrderedClause, epgUrls, size, relationIds, relationIdCount, from, to), continuation);
    }

    @Override
    public final Object getProgrammesInRange(List epgUrls, String relationId, long from, long to, Continuation continuation) {
        // Single-channel form of the same overlap window, ordered by start: the urls fill 1 to n,
        // the relation id n + 1, from n + 2 and to n + 3.
        StringBuilder sb = new StringBuilder("\n        SELECT * FROM programmes\n        WHERE epg_url IN (");
        int size = epgUrls.size();
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        sb.append(")").append("\n").append("        AND relation_id = ");
        sb.append("?").append("\n").append("        AND `end` >= ").append("?");
        sb.append("\n").append("        AND start <= ").append("?").append("\n");
        String sql = sb.append("        ORDER BY start ASC").append("\n").append("        ").toString();
        return DBUtil.performSuspending(this.database, true, false, new ProgrammesInRangeQuery(sql, epgUrls, size, relationId, from, to), continuation);
    }

    @Override
    public final Object insertOrReplace(Programme programme, Continuation continuation) {
        // The block returns Unit, so the check after it only tells a suspension apart from
        // completion.
        Object execute = DBUtil.performSuspending(database, false, true, connection -> {
            adapter.insert(connection, programme);
            return Unit.INSTANCE;
        }, continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object insertOrReplaceAll(Programme[] programmes, Continuation continuation) {
        // The whole array goes to the adapter in one block, so all rows are written in a single
        // performSuspending call rather than one call per programme.
        Object execute = DBUtil.performSuspending(database, false, true, connection -> {
            adapter.insert(connection, programmes);
            return Unit.INSTANCE;
        }, continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow observeAll() {
        String[] tables = {"programmes"};
        // Every change to programmes re-runs this full-table select and maps every row with
        // readProgrammes.
        return FlowUtil.createFlow(database, false, tables, connection -> {
            SQLiteStatement statement = Statements.prepare(connection, "SELECT * FROM programmes");
            try {
                return readProgrammes(statement);
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final Flow observeContainsEpgUrl(String epgUrl) {
        String[] tables = {"programmes"};
        return FlowUtil.createFlow(database, false, tables, connection -> {
            // A null or zero value gives false; any other value means a row for the url exists.
            Long found = Statements.queryLong(connection, "SELECT id IS NOT NULL FROM programmes WHERE epg_url = ? LIMIT 1", epgUrl);
            return found != null && found != 0L;
        });
    }

    @Override
    public final Flow observeCount() {
        String[] tables = {"programmes"};
        // Emits the row count again each time the programmes table is invalidated.
        return FlowUtil.createFlow(database, false, tables, connection -> Statements.queryInt(connection, "SELECT COUNT(*) FROM programmes"));
    }

    @Override
    public final Flow observeProgrammeCountByEpgUrls(List epgUrls) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) FROM programmes WHERE epg_url IN (");
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        String sql = sb.append(")").toString();
        String[] tables = {"programmes"};
        // ChannelQuery variant 10 binds the url list and runs the count; the flow repeats it after
        // programmes changes.
        ChannelQuery channelQuery = new ChannelQuery(sql, 10, epgUrls);
        return FlowUtil.createFlow(database, false, tables, channelQuery);
    }

    @Override
    public final Flow observeProgrammeRange(List epgUrls) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n        FROM programmes\n        WHERE epg_url in (");
        StringUtil.appendPlaceholders(sb, epgUrls.size());
        // MIN and MAX give the earliest start and the latest end across all listed urls;
        // ChannelQuery variant 11 reads them.
        String sql = sb.append(")").append("\n").append("        ").toString();
        String[] tables = {"programmes"};
        ChannelQuery channelQuery = new ChannelQuery(sql, 11, epgUrls);
        return FlowUtil.createFlow(database, false, tables, channelQuery);
    }

    @Override
    public final PagingSource pagingProgrammes(String epgUrl, String relationId) {
        // Ordered by start, so limit/offset pages of one channel's schedule come in time order.
        RoomRawQuery query = new RoomRawQuery("\n        SELECT * FROM programmes \n        WHERE epg_url = ?\n        AND \n        relation_id = ?\n        ORDER BY start\n        ",
                statement -> {
                    statement.bindText(1, epgUrl);
                    statement.bindText(2, relationId);
                    return Unit.INSTANCE;
                });
        String[] tables = {"programmes"};
        return new QueryFlow(query, this, database, tables, 1);
    }

    @Override
    public final Flow observeProgrammeRange(String epgUrl, String relationId) {
        String[] tables = {"programmes"};
        // Only the start column is tested for NULL before both columns are read into a
        // ProgrammeRange.
        return FlowUtil.createFlow(database, false, tables, connection -> {
            SQLiteStatement statement = Statements.prepare(connection, "\n        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n        FROM programmes\n        WHERE epg_url = ? AND relation_id = ?\n        ", epgUrl, relationId);
            try {
                // MIN and MAX give one row even with no programme, then holding NULLs.
                return statement.step() && !statement.isNull(0) ? new app.model.ProgrammeRange(statement.getLong(0), statement.getLong(1)) : null;
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Maps every remaining row of a prepared statement to a Programme, stepping it to the end; the
     * caller keeps the statement and closes it. Column positions are looked up by name once,
     * before the loop, and getColumnIndexOrThrow fails if the select lacks any of the nine
     * columns, so callers must select all programme columns.
     */
    static java.util.List<Programme> readProgrammes(SQLiteStatement statement) {
        int relationId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
        int epgUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_url");
        int start = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start");
        int end = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end");
        int title = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
        int description = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
        int icon = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
        int categories = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categories");
        int id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        java.util.ArrayList<Programme> result = new java.util.ArrayList<>();
        while (statement.step()) {
            // Only icon may be NULL; the categories text is decoded into a list by
            // MediaHelpers.decodeStringList, and the id is narrowed from long to int.
            result.add(new Programme(statement.getText(relationId), statement.getText(epgUrl), statement.getLong(start), statement.getLong(end),
                    statement.getText(title), statement.getText(description), statement.isNull(icon) ? null : statement.getText(icon),
                    MediaHelpers.decodeStringList(statement.getText(categories)), (int) statement.getLong(id)));
        }
        return result;
    }
}
