/*
 * Implements the profile category preference DAO. List writes and deletes run through
 * DBUtil.performSuspending inside write transactions, while counts and one-shot reads run
 * read-only. The selected-preference queries are Flows that re-run whenever
 * profile_category_preferences changes. Some operations hand their SQL to Statements, DatabaseTask
 * or ListWriteLambda. Others prepare a statement with Statements.prepare and decode full rows
 * through readPreferences. getStreamCategoryRows reads the streams table instead, listing which
 * playlist, category and content type combinations exist.
 */
package app.data.query;
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference;
import java.util.ArrayList;
import app.db.queries.DatabaseTask;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;

import androidx.room.RoomDatabase;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ProfileCategoryPreferenceDaoImpl implements ProfileCategoryPreferenceDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityInsertAdapter upsertAdapter;

    public ProfileCategoryPreferenceDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(10);
        this.upsertAdapter = new EntityInsertAdapter(11);
    }

    @Override
    public final Object insertIgnore(List list, Continuation completion) {
        // ListWriteLambda writes the list, selected by 0 here and by 1 in upsertPreferences. The
        // whole list goes through one transaction, so an exception part way rolls all of it back.
        Object result = DBUtil.performSuspending(this.database, false, true, new ListWriteLambda(this, list, 0), completion);
        // Returning the suspension marker lets the caller suspend. Once the write completes, the
        // method reports Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object upsertPreferences(List list, Continuation completion) {
        Object result = DBUtil.performSuspending(this.database, false, true, new ListWriteLambda(this, list, 1), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAll(Continuation completion) {
        // Clears the whole table, across all profiles and playlists.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM profile_category_preferences"), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteForProfileAndPlaylist(long profileId, String playlistUrl, Continuation completion) {
        // Both filters must match, so only one profile's rows for one playlist are removed.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM profile_category_preferences WHERE profile_id = ? AND playlist_url = ?", profileId, playlistUrl), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllForPlaylist(String playlistUrl, Continuation completion) {
        // Removes the playlist's rows for every profile.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM profile_category_preferences WHERE playlist_url = ?", playlistUrl), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllForProfile(long profileId, Continuation completion) {
        Object result = DBUtil.performSuspending(this.database, false, true, new DatabaseTask(profileId, 6), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object countForPlaylist(long profileId, String playlistUrl, Continuation completion) {
        // Counts rows that match both the profile and the playlist, read back through
        // Statements.queryInt.
        return DBUtil.performSuspending(this.database, true, false, connection -> Statements.queryInt(connection, "SELECT COUNT(*) FROM profile_category_preferences WHERE profile_id = ? AND playlist_url = ?", profileId, playlistUrl), completion);
    }

    @Override
    public final Object countForProfile(long profileId, Continuation completion) {
        return DBUtil.performSuspending(this.database, true, false, new DatabaseTask(profileId, 9), completion);
    }

    @Override
    public final Object getAllPreferences(Continuation completion) {
        // Returns every stored row, selected or not, for all profiles.
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            SQLiteStatement statement = Statements.prepare(connection, "SELECT * FROM profile_category_preferences");
            try {
                return readPreferences(statement);
            } finally {
                statement.close();
            }
        }, completion);
    }

    @Override
    public final Flow getSelectedPreferences(long profileId) {
        // The flow re-runs on changes to profile_category_preferences; what each run selects comes
        // from a DatabaseTask built with 7.
        return FlowUtil.createFlow(this.database, false, new String[]{"profile_category_preferences"}, new DatabaseTask(profileId, 7));
    }

    @Override
    public final Object getSelectedPreferencesSync(long profileId, Continuation completion) {
        return DBUtil.performSuspending(this.database, true, false, new DatabaseTask(profileId, 10), completion);
    }

    @Override
    public final Object getStreamCategoryRows(Continuation completion) {
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            // DISTINCT collapses repeated playlist, group and content type triples. Rows with an
            // empty group are left out, and so are playlist URLs that contain the staging marker
            // anywhere, because the pattern has % on both sides.
            SQLiteStatement statement = Statements.prepare(connection, "SELECT DISTINCT playlist_url AS playlistUrl, `group` AS category, content_type AS contentType FROM streams WHERE `group` != '' AND playlist_url NOT LIKE '%#brariren-staging-%'");
            try {
                List<StreamCategoryRow> rows = new ArrayList<>();
                while (statement.step()) {
                    // Columns are read by position in SELECT order. contentType keeps NULL as
                    // null, while the first two are read as text.
                    rows.add(new StreamCategoryRow(statement.getText(0), statement.getText(1), statement.isNull(2) ? null : statement.getText(2)));
                }
                return rows;
            } finally {
                statement.close();
            }
        }, completion);
    }

    @Override
    public final Flow getSelectedForPlaylist(long profileId, String playlistUrl) {
        // Re-runs after any change to profile_category_preferences and emits only the rows with
        // is_selected = 1 for the given profile and playlist.
        return FlowUtil.createFlow(this.database, false, new String[]{"profile_category_preferences"}, connection -> {
            SQLiteStatement statement = Statements.prepare(connection, "SELECT * FROM profile_category_preferences WHERE profile_id = ? AND playlist_url = ? AND is_selected = 1", profileId, playlistUrl);
            try {
                return readPreferences(statement);
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final Flow getSelectedCategoriesForType(long profileId, String categoryType) {
        // Emits the category names selected for one profile, comparing categoryType against the
        // content_type column.
        return FlowUtil.createFlow(this.database, false, new String[]{"profile_category_preferences"}, connection -> Statements.queryStrings(connection, "SELECT category FROM profile_category_preferences WHERE profile_id = ? AND content_type = ? AND is_selected = 1", profileId, categoryType));
    }

    @Override
    public final Flow getSelectedCategories(long profileId) {
        return FlowUtil.createFlow(this.database, false, new String[]{"profile_category_preferences"}, new DatabaseTask(profileId, 8));
    }

    // Resolves each column by name, throwing if one is missing, then builds one preference per
    // row. is_selected becomes true for any nonzero value, so 1 and 2 both count as selected. The
    // statement stays open, and callers close it.
    static List<ProfileCategoryPreference> readPreferences(SQLiteStatement statement) {
        int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
        int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
        int isSelectedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_selected");
        List<ProfileCategoryPreference> result = new ArrayList<>();
        while (statement.step()) {
            result.add(new ProfileCategoryPreference(statement.getLong(profileIdIndex), statement.getText(playlistUrlIndex),
                    statement.getText(categoryIndex), statement.getText(contentTypeIndex), ((int) statement.getLong(isSelectedIndex)) != 0));
        }
        return result;
    }
}
