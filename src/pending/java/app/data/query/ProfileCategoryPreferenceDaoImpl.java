package app.data.query;

import androidx.room.RoomDatabase;
import app.paywall.CoroutinesRoom;
import app.paywall.RoomFlowFactory;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Room DAO for per-profile category preferences. Writes and deletes resolve to Unit, and reads
 * resolve to whatever the query task yields.
 */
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
        Object result = CoroutinesRoom.execute(new PreferenceWriteTask(this, list, 0), this.database, completion, false, true);
        // COROUTINE_SUSPENDED is handed straight back so the caller suspends. Any other result is
        // dropped and Unit returned, so the write task's own value never reaches the caller.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object upsertPreferences(List list, Continuation completion) {
        // This is the same call as insertIgnore, with task mode 1 instead of 0.
        Object result = CoroutinesRoom.execute(new PreferenceWriteTask(this, list, 1), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAll(Continuation completion) {
        Object result = CoroutinesRoom.execute(new DatabaseQueries(11), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteForProfileAndPlaylist(long profileId, String playlistUrl, Continuation completion) {
        Object result = CoroutinesRoom.execute(new PlaylistPreferenceCallable(profileId, playlistUrl, 10), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllForPlaylist(String playlistUrl, Continuation completion) {
        Object result = CoroutinesRoom.execute(new PlaylistQueryFunction(playlistUrl, 14), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllForProfile(long profileId, Continuation completion) {
        Object result = CoroutinesRoom.execute(new ProfileCallable(profileId, 8), this.database, completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object countForPlaylist(long profileId, String playlistUrl, Continuation completion) {
        // Reads pass the two flags the other way round from writes (true, false) and return the
        // task's result unmapped.
        return CoroutinesRoom.execute(new PlaylistPreferenceCallable(profileId, playlistUrl, 8), this.database, completion, true, false);
    }

    @Override
    public final Object countForProfile(long profileId, Continuation completion) {
        return CoroutinesRoom.execute(new ProfileCallable(profileId, 6), this.database, completion, true, false);
    }

    @Override
    public final Object getAllPreferences(Continuation completion) {
        return CoroutinesRoom.execute(new DatabaseQueries(10), this.database, completion, true, false);
    }

    @Override
    public final Flow getSelectedPreferences(long profileId) {
        // The table array lists what this flow is keyed to, so a query that also reads another
        // table must name it here too.
        return RoomFlowFactory.createFlow(this.database, false, new String[]{"profile_category_preferences"}, new ProfileCallable(profileId, 7));
    }

    @Override
    public final Object getSelectedPreferencesSync(long profileId, Continuation completion) {
        return CoroutinesRoom.execute(new ProfileCallable(profileId, 9), this.database, completion, true, false);
    }

    @Override
    public final Object getStreamCategoryRows(Continuation completion) {
        return CoroutinesRoom.execute(new DatabaseQueries(9), this.database, completion, true, false);
    }

    @Override
    public final Flow getSelectedForPlaylist(long profileId, String playlistUrl) {
        return RoomFlowFactory.createFlow(this.database, false, new String[]{"profile_category_preferences"}, new PlaylistPreferenceCallable(profileId, playlistUrl, 9));
    }

    @Override
    public final Flow getSelectedCategoriesForType(long profileId, String categoryType) {
        // categoryType goes in the same constructor slot that the playlist methods use for the
        // playlist URL, with mode 7 instead of 9.
        return RoomFlowFactory.createFlow(this.database, false, new String[]{"profile_category_preferences"}, new PlaylistPreferenceCallable(profileId, categoryType, 7));
    }

    @Override
    public final Flow getSelectedCategories(long profileId) {
        return RoomFlowFactory.createFlow(this.database, false, new String[]{"profile_category_preferences"}, new ProfileCallable(profileId, 10));
    }
}
