package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import app.media2.ContentType2;
import app.paywall.QueryRunner;
import app.sync2.BoundLambda;
import app.sync2.DaoInsertAdapter;
import app.util.CoroutineErrors;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for continue-watching rows. Reads pass true, false as the last two arguments of
 * QueryRunner.execute, and writes pass false, true; keep that pairing in new methods.
 */
public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
    public final RoomDatabase __db;
    public final DaoInsertAdapter insertAdapter;

    public ContinueWatchingDaoImpl(M3UDatabase_Impl m3UDatabase_Impl) {
        this.__db = m3UDatabase_Impl;
        this.insertAdapter = new DaoInsertAdapter(this, 3);
    }

    /**
     * Maps stored text to ContentType2. Matching is exact and case-sensitive, so "series" is
     * rejected, and a null str throws NullPointerException from hashCode.
     */
    public static ContentType2 toContentType(String str) {
        // The hash only picks a case and equals confirms it. A different string with a colliding
        // hash still reaches the failure path.
        switch (str.hashCode()) {
            case -1852509577:
                if (str.equals("SERIES")) {
                    return ContentType2.SERIES;
                }
                break;
            case 2337004:
                if (str.equals("LIVE")) {
                    return ContentType2.LIVE;
                }
                break;
            case 73549584:
                if (str.equals("MOVIE")) {
                    return ContentType2.MOVIE;
                }
                break;
        }
        // Any other value is reported through CoroutineErrors.fail. The null return is reached
        // only if that call returns normally.
        CoroutineErrors.fail("Can't convert value to enum, unknown value: ".concat(str));
        return null;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object advanceToNextEpisode(long j, String str, int i, int i2, int i3, long j2, Continuation continuation) {
        // The constructor takes these values in a different order from this method's parameters;
        // follow the constructor when editing.
        Object execute = QueryRunner.execute(new ResetSeriesProgressBlock(i, i2, i3, j2, j, str), this.__db, continuation, false, true);
        // A suspended result is passed through so the caller suspends. Otherwise the write's
        // result is dropped and Unit is returned.
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deduplicateRows(Continuation continuation) {
        Object execute = QueryRunner.execute(new ChannelQueries(20), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteAll(Continuation continuation) {
        Object execute = QueryRunner.execute(new ChannelQueries(22), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteAllForProfile(long j, Continuation continuation) {
        Object execute = QueryRunner.execute(new ProfileCallable(j, 1), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteById(long j, Continuation continuation) {
        Object execute = QueryRunner.execute(new ProfileCallable(j, 3), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteByStreamId(int i, Continuation continuation) {
        Object execute = QueryRunner.execute(new ChannelQueries2(i, 20), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object deleteCompletedOlderThan(long j, Continuation continuation) {
        Object execute = QueryRunner.execute(new ProfileCallable(j, 0), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object findBySeriesRelationId(long j, String str, Continuation continuation) {
        return QueryRunner.execute(new StringLongQuery(j, str, this), this.__db, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object findByStreamAndProfile(long j, int i, Continuation continuation) {
        return QueryRunner.execute(new MultiQueryBlock(j, i, this), this.__db, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object fixLegacyLiveProgress(Continuation continuation) {
        Object execute = QueryRunner.execute(new ChannelQueries(21), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object getContinueWatching(long j, boolean z, String str, Continuation continuation) {
        return QueryRunner.execute(new ContinueWatchingQueryCallable(j, z, str, this, 1), this.__db, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object getContinueWatchingPaged(long j, int i, int i2, boolean z, String str, Continuation continuation) {
        return QueryRunner.execute(new ContinueWatchingQuery(j, z, str, i, i2, this), this.__db, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object getRecentlyWatched(long j, long j2, int i, Continuation continuation) {
        return QueryRunner.execute(new ProfileQueryCallable(j, j2, i, this), this.__db, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object insert(ContinueWatchingSummary continueWatchingSummary, Continuation continuation) {
        // Unlike the other writes, this returns the result of execute as is instead of replacing
        // it with Unit.
        return QueryRunner.execute(new BoundLambda(this, continueWatchingSummary, 3), this.__db, continuation, false, true);
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object markCompleted(long j, int i, long j2, float f, long j3, Continuation continuation) {
        Object execute = QueryRunner.execute(new PartnersResponse3(f, i, j2, j3, j), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object markSeriesCompleted(long j, String str, Continuation continuation) {
        Object execute = QueryRunner.execute(new StringLongQuery(j, str, 3), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Flow observeContinueWatching(long j, boolean z, String str) {
        // The flow re-runs the query whenever either listed table changes. If the query starts
        // reading another table, that table must be added here or its updates will not be
        // observed.
        return FlowUtil.createFlow(this.__db, false, new String[]{"continue_watching_summary", "streams"}, new ContinueWatchingQueryCallable(j, z, str, this, 0));
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object pruneLiveToLimit(long j, int i, Continuation continuation) {
        Object execute = QueryRunner.execute(new MultiQueryBlock(j, i, 2), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object pruneOldEntries(long j, Continuation continuation) {
        Object execute = QueryRunner.execute(new ProfileCallable(j, 2), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object pruneToLimit(long j, String str, int i, Continuation continuation) {
        Object execute = QueryRunner.execute(new StreamUpdateFunction(str, j, i), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object updateOnReady(long j, int i, ContentType2 contentType2, float f, long j2, String str, String str2, String str3, String str4, Integer num, Integer num2, Integer num3, long j3, long j4, Continuation continuation) {
        // j and i come first in the signature but go last in this constructor call.
        Object execute = QueryRunner.execute(new ChannelQueries4(this, contentType2, f, j2, str, str2, str3, str4, num, num2, num3, j3, j4, j, i), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ContinueWatchingDao
    public final Object updateProgress(long j, int i, Integer num, long j2, float f, boolean z, long j3, Continuation continuation) {
        Object execute = QueryRunner.execute(new UpdateProgressQuery(j2, f, z, j3, j, i, num), this.__db, continuation, false, true);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }
}
