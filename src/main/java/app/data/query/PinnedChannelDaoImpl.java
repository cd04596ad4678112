/*
 * Implements the pinned-channel DAO over the given database. Every operation except
 * observeByProfile runs on a connection through DBUtil.performSuspending. observeByProfile instead
 * returns a Flow that re-queries whenever pinned_channels changes. Writes run read-write inside a
 * transaction and report Unit once they finish. Reads run read-only without a transaction and hand
 * their block's value back through the continuation. Rows for the observed list are decoded by
 * readPinnedChannels.
 */
package app.data.query;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.DBUtil;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import androidx.room.coroutines.FlowUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.PinnedChannelDao;
import com.evvatra.brariren.data.database.model.PinnedChannel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class PinnedChannelDaoImpl implements PinnedChannelDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public PinnedChannelDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(8);
    }

    @Override
    public final Object pin(PinnedChannel pinnedChannel, Continuation completion) {
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            // The adapter decides how the row is written; this block only reports Unit afterwards.
            insertAdapter.insert(connection, pinnedChannel);
            return Unit.INSTANCE;
        }, completion);
        // COROUTINE_SUSPENDED has to be returned unchanged so the caller suspends. Otherwise the
        // block has finished, and Unit is returned whatever the block produced.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object unpin(int profileId, int channelId, Continuation completion) {
        // The work is done by a StreamDbTask built from both ids, still inside a write
        // transaction.
        Object result = DBUtil.performSuspending(this.database, false, true, new StreamDbTask(profileId, channelId, 8), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object clearByProfile(int profileId, Continuation completion) {
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            // Removes every pin of one profile. A profile with no pins leaves the table unchanged.
            SQLiteStatement statement = connection.prepare("DELETE FROM pinned_channels WHERE profileId = ?");
            try {
                statement.bindLong(1, profileId);
                // step executes the DELETE; nothing is read back.
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAll(Continuation completion) {
        Object result = DBUtil.performSuspending(this.database, false, true, new ChannelQueries(28), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object isPinned(int profileId, int channelId, Continuation completion) {
        // The task's value, or the suspension marker, is returned directly with no Unit
        // substitution, so the caller receives the answer.
        return DBUtil.performSuspending(this.database, true, false, new StreamDbTask(profileId, channelId, 7), completion);
    }

    @Override
    public final Flow observeByProfile(int profileId) {
        // Listing pinned_channels as the observed table makes the flow run the block again after
        // any change to that table. Each run emits a fresh list ordered by `order`.
        return FlowUtil.createFlow(this.database, false, new String[]{"pinned_channels"}, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM pinned_channels WHERE profileId = ? ORDER BY `order` ASC");
            try {
                statement.bindLong(1, profileId);
                return readPinnedChannels(statement);
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final Object getCount(int profileId, Continuation completion) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM pinned_channels WHERE profileId = ?");
            try {
                statement.bindLong(1, profileId);
                // COUNT(*) is read from column 0 and narrowed to int. The 0 fallback covers a step
                // that yields no row.
                return statement.step() ? (int) statement.getLong(0) : 0;
            } finally {
                statement.close();
            }
        }, completion);
    }

    @Override
    public final Object getAll(Continuation completion) {
        return DBUtil.performSuspending(this.database, true, false, new ChannelQueries(29), completion);
    }

    // Looks up each column index by name once, before stepping, and throws if any column is
    // absent. It then builds one PinnedChannel per row, narrowing the three id and order values to
    // int while pinnedAt stays a long. The caller owns the statement and must close it.
    static java.util.List<PinnedChannel> readPinnedChannels(SQLiteStatement statement) {
        int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profileId");
        int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
        int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order");
        int pinnedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinnedAt");
        java.util.ArrayList<PinnedChannel> result = new java.util.ArrayList<>();
        while (statement.step()) {
            result.add(new PinnedChannel((int) statement.getLong(profileIdIndex), (int) statement.getLong(channelIdIndex),
                    (int) statement.getLong(orderIndex), statement.getLong(pinnedAtIndex)));
        }
        return result;
    }
}
