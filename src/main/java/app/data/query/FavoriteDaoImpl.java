/*
 * Implements favorites data access on a Room database. Writes (add, remove, clear, set rating) run
 * as suspending work inside a write transaction, one-shot reads run read-only, and the observe
 * methods return flows that re-query whenever the favorites table changes. Each operation hands a
 * connection callback to DBUtil.performSuspending or FlowUtil.createFlow. The suspending write
 * methods translate the result so the caller gets either the coroutine suspension marker or Unit.
 * Inserts go through the EntityInsertAdapter created in the constructor, and every add call shares
 * it.
 */
package app.data.query;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.FavoriteDao;
import com.evvatra.brariren.data.database.model.Favorite;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.sync2.EntityInsertAdapter;

import java.util.ArrayList;

public final class FavoriteDaoImpl implements FavoriteDao {
    public final EntityInsertAdapter converter;
    public final androidx.room.RoomDatabase database;

    public FavoriteDaoImpl(M3UDatabase_Impl database) {
        database.getClass();
        this.database = database;
        this.converter = new EntityInsertAdapter(4);
    }

    @Override
    public Object add(Favorite favorite, Continuation continuation) {
        // The arguments false, true mean not read-only and inside a transaction, so the insert
        // either commits whole or rolls back.
        Object objExecute = DBUtil.performSuspending(this.database, false, true, connection -> {
            converter.insert(connection, favorite);
            return Unit.INSTANCE;
        }, continuation);
        // performSuspending may return COROUTINE_SUSPENDED. That marker must go back to the caller
        // unchanged so the coroutine can resume later; any completed result is replaced by Unit.
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object clearByProfile(int profileId, Continuation continuation) {
        Object objExecute = DBUtil.performSuspending(this.database, false, true, new ChannelQueries2(profileId, 26), continuation);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        Object objExecute = DBUtil.performSuspending(this.database, false, true, new ChannelQueries(23), continuation);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object getAllOfType(String type, Continuation continuation) {
        // Runs read-only and outside a transaction. The statement is closed in the finally block
        // even when a column lookup or step throws.
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            // Filters only on content_type, so rows from every profile are returned.
            SQLiteStatement statement = connection.prepare("SELECT * FROM favorites WHERE content_type = ?");
            try {
                statement.bindText(1, type);
                // Column positions are resolved by name once, before stepping.
                // getColumnIndexOrThrow fails if the result lacks a column.
                int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int profileIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
                int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                int contentIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_id");
                int addedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_at");
                int userRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_rating");
                ArrayList<Favorite> result = new ArrayList<>();
                while (statement.step()) {
                    // user_rating is the one nullable column, and a NULL becomes a null Integer.
                    // The id columns are narrowed from long to int.
                    result.add(new Favorite((int) statement.getLong(idCol), (int) statement.getLong(profileIdCol),
                            statement.getText(contentTypeCol), (int) statement.getLong(contentIdCol), statement.getLong(addedAtCol),
                            statement.isNull(userRatingCol) ? null : (int) statement.getLong(userRatingCol)));
                }
                return result;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public Object isFavorite(int profileId, String type, int contentId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new StreamQuery(profileId, contentId, 2, type), continuation);
    }

    @Override
    public Flow observeByProfile(int profileId) {
        return FlowUtil.createFlow(this.database, false, new String[]{"favorites"}, new ChannelQueries2(profileId, 27));
    }

    @Override
    public Flow observeByType(int profileId, String type) {
        // getClass() throws NullPointerException on a null type when the method is called, before
        // the flow is built, rather than later when it is collected.
        type.getClass();
        return FlowUtil.createFlow(this.database, false, new String[]{"favorites"}, new StreamQueryTask(profileId, type));
    }

    @Override
    public Flow observeRating(int profileId, String contentType, int streamId) {
        contentType.getClass();
        return FlowUtil.createFlow(this.database, false, new String[]{"favorites"}, new StreamQuery(profileId, streamId, 3, contentType));
    }

    @Override
    public Object remove(int profileId, String type, int contentId, Continuation continuation) {
        Object objExecute = DBUtil.performSuspending(this.database, false, true, new StreamQuery(profileId, contentId, 1, type), continuation);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object setRating(int profileId, String type, int contentId, Integer rating, Continuation continuation) {
        Object objExecute = DBUtil.performSuspending(this.database, false, true, new PlaylistStreamOps(rating, profileId, type, contentId), continuation);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }
}
