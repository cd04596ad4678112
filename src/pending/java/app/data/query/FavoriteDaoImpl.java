package app.data.query;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.FavoriteDao;
import com.evvatra.brariren.data.database.model.Favorite;

import app.sync2.BoundLambda;
import mf.Unit;
import qf.Continuation;
import rf.CoroutineSingletons;
import sg.Flow;

/**
 * Write methods pass false,true and return Unit. Read methods pass true,false and return the raw
 * result.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final cd.a0_2 converter;
    public final androidx.room.RoomDatabase database;

    public FavoriteDaoImpl(M3UDatabase_Impl database) {
        database.getClass();
        this.database = database;
        this.converter = new cd.a0_2(4);
    }

    @Override
    public Object add(Favorite favorite, Continuation continuation) {
        Object objExecute = r0.a_2.v(new BoundLambda(this, favorite, 4), this.database, continuation, false, true);
        // COROUTINE_SUSPENDED must be handed back unchanged so the caller resumes later. Any other
        // result is discarded in favour of Unit.
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object clearByProfile(int profileId, Continuation continuation) {
        Object objExecute = r0.a_2.v(new ChannelQueries2(profileId, 26), this.database, continuation, false, true);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        Object objExecute = r0.a_2.v(new ChannelQueries(23), this.database, continuation, false, true);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object getAllOfType(String str, Continuation continuation) {
        // The result is returned as-is, including the suspension marker.
        return r0.a_2.v(new PlaylistQueryFunction(str, 3), this.database, continuation, true, false);
    }

    @Override
    public Object isFavorite(int i, String str, int i2, Continuation continuation) {
        return r0.a_2.v(new StreamQuery(i, i2, 2, str), this.database, continuation, true, false);
    }

    @Override
    public Flow observeByProfile(int profileId) {
        // These flows watch only the favorites table.
        return r0.i_2.e(this.database, false, new String[]{"favorites"}, new ChannelQueries2(profileId, 27));
    }

    @Override
    public Flow observeByType(int profileId, String type) {
        // A null type fails here at the call, not later inside the query.
        type.getClass();
        return r0.i_2.e(this.database, false, new String[]{"favorites"}, new StreamQueryTask(profileId, type));
    }

    @Override
    public Flow observeRating(int profileId, String contentType, int streamId) {
        contentType.getClass();
        return r0.i_2.e(this.database, false, new String[]{"favorites"}, new StreamQuery(profileId, streamId, 3, contentType));
    }

    @Override
    public Object remove(int i, String str, int i2, Continuation continuation) {
        Object objExecute = r0.a_2.v(new StreamQuery(i, i2, 1, str), this.database, continuation, false, true);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    @Override
    public Object setRating(int i, String str, int i2, Integer num, Continuation continuation) {
        Object objExecute = r0.a_2.v(new PlaylistStreamOps(num, i, str, i2), this.database, continuation, false, true);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }
}
