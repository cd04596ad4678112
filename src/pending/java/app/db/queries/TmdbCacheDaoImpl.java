/*
 * Implements the tmdb_cache data-access interface. Each suspending call passes a query function to
 * CursorUtil.performSuspending, and the observe calls pass one to Checks.createFlow over the
 * tmdb_cache table. The two channel-id list methods build their SQL on each call because the
 * placeholder count depends on the list size.
 */
package app.db.queries;

import app.coroutines.Continuation;
import app.core.Unit;
import app.dbutil.CursorUtil;
import app.flow.Flow;
import app.intrinsics.CoroutineSingletons;
import app.sync.Checks;
import app.text.KeyCodeMapper;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.TmdbCacheDao;
import com.evvatra.brariren.data.database.model.TmdbCache;
import java.util.List;

public final class TmdbCacheDaoImpl implements TmdbCacheDao {
    public final androidx.room.r0 __db;
    public final MultiEntityInsertionAdapter __insertAdapterOfTmdbCache;

    public TmdbCacheDaoImpl(M3UDatabase_Impl m3UDatabase_Impl) {
        this.__db = m3UDatabase_Impl;
        this.__insertAdapterOfTmdbCache = new MultiEntityInsertionAdapter(14);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        // Returns Unit unless performSuspending reports suspension, in which case the marker goes
        // up to the caller.
        Object result = CursorUtil.performSuspending(this.__db, new QueryDispatcher(2), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteByChannelId(int i, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.__db, new DatabaseQueries(i, 8), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteExpired(long j, Continuation continuation) {
        // Unlike deleteAll, this returns the performSuspending result unchanged, so the caller
        // gets whatever the query function yields.
        return CursorUtil.performSuspending(this.__db, new DatabaseTask(j, 25), continuation, false, true);
    }

    @Override
    public Object getByChannelId(int i, Continuation continuation) {
        // Reads pass true, false to performSuspending, and writes pass false, true.
        return CursorUtil.performSuspending(this.__db, new DatabaseQueries(i, 11), continuation, true, false);
    }

    @Override
    public Object getByChannelIds(List list, Continuation continuation) {
        // The IN list is sized from list.size(), so the SQL text changes with each list length,
        // and the list itself goes to DbQuery for binding.
        StringBuilder builder = android.support.v4.media.d_2.q("SELECT * FROM tmdb_cache WHERE channel_id IN (");
        KeyCodeMapper.appendPlaceholders(list.size(), builder);
        return CursorUtil.performSuspending(this.__db, new DbQuery(builder.append(")").toString(), 9, list), continuation, true, false);
    }

    @Override
    public Object getByRelationId(String str, String str2, Continuation continuation) {
        return CursorUtil.performSuspending(this.__db, new ChannelQueryTask2(str, str2, 9), continuation, true, false);
    }

    @Override
    public Object getCacheCount(Continuation continuation) {
        return CursorUtil.performSuspending(this.__db, new QueryDispatcher(1), continuation, true, false);
    }

    @Override
    public Object getCachedCountSince(long j, Continuation continuation) {
        return CursorUtil.performSuspending(this.__db, new DatabaseTask(j, 24), continuation, true, false);
    }

    @Override
    public Object getExpiredCaches(long j, int i, Continuation continuation) {
        return CursorUtil.performSuspending(this.__db, new ExpiredCachesQuery(j, i, 5), continuation, true, false);
    }

    @Override
    public Object getTopRatedContent(int i, Continuation continuation) {
        return CursorUtil.performSuspending(this.__db, new DatabaseQueries(i, 9), continuation, true, false);
    }

    @Override
    public Object insertOrReplace(TmdbCache tmdbCache, Continuation continuation) {
        // Returns the performSuspending result directly instead of Unit, unlike insertOrReplaceAll
        // below.
        return CursorUtil.performSuspending(this.__db, new androidx.media3.ui.compose.c_2(this, tmdbCache, 29), continuation, false, true);
    }

    @Override
    public Object insertOrReplaceAll(TmdbCache[] tmdbCacheArr, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.__db, new MultiActionLambda(this, tmdbCacheArr, 0), continuation, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Flow observeByChannelId(int i) {
        return Checks.createFlow(this.__db, false, new String[]{"tmdb_cache"}, new DatabaseQueries(i, 10));
    }

    @Override
    public Flow observeByChannelIds(List list) {
        // getClass throws NullPointerException on a null list before any SQL is built.
        list.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM tmdb_cache WHERE channel_id IN (");
        KeyCodeMapper.appendPlaceholders(list.size(), builder);
        builder.append(")");
        // The flow is tied only to tmdb_cache, the single table this SELECT reads.
        return Checks.createFlow(this.__db, false, new String[]{"tmdb_cache"}, new DbQuery(builder.toString(), 10, list));
    }
}
