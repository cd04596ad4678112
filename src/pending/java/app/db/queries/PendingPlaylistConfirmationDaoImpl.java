/*
 * Implements the pending playlist confirmation DAO by wrapping each query or write in a task
 * object. Each task is handed to p_2.P with the database and the caller's Continuation. Write
 * methods pass false, true as the last two arguments, and read methods pass true, false. Inserts
 * and updates go through PendingConfirmationWriter, which calls back into this object's insert and
 * update adapters. observeAll instead returns a Flow built from the table name and a query task.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import app.sync.q_2;
import u6.p_2;
import app.coroutines.Continuation;
import yd.CoroutineSingletons;
import sd.Unit;
import ze.Flow;

public final class PendingPlaylistConfirmationDaoImpl implements PendingPlaylistConfirmationDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter;
    public final EntityUpdateAdapter updateAdapter;

    public PendingPlaylistConfirmationDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        // PendingConfirmationWriter reads both adapters directly from this object, so they must be
        // set here before insert or update runs.
        this.insertAdapter = new MultiEntityInsertionAdapter(5);
        this.updateAdapter = new EntityUpdateAdapter(1);
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object deleteByBackendUrlId(String urlId, Continuation continuation) {
        final String backendUrlId = urlId;
        Object result = p_2.P(database, new PlaylistQuery(backendUrlId, 1), continuation, false, true);
        // The suspended marker is passed up as is; any finished result is replaced by Unit.a, so
        // callers get no deleted-row count.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object deleteExpired(long timestamp, Continuation continuation) {
        final long cutoff = timestamp;
        // Rows are selected against the given timestamp inside DatabaseTask mode 5.
        Object result = p_2.P(database, new DatabaseTask(cutoff, 5), continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object getAll(Continuation continuation) {
        // getAll, getCount and observeAll share DatabaseQueries2 and differ only in the mode
        // number passed.
        return p_2.P(database, new DatabaseQueries2(12), continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object getByBackendUrlId(String urlId, Continuation continuation) {
        final String backendUrlId = urlId;
        return p_2.P(database, new PlaylistQuery(backendUrlId, 0), continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object getCount(Continuation continuation) {
        return p_2.P(database, new DatabaseQueries2(14), continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object getPendingRetries(long timestamp, int maxRetries, Continuation continuation) {
        final long before = timestamp;
        final int retryLimit = maxRetries;
        // Both the time bound and the retry limit are handed to ExpiredCachesQuery, whose mode 3
        // decides how they are used.
        return p_2.P(database, new ExpiredCachesQuery(before, retryLimit, 3), continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object insert(PendingPlaylistConfirmation pendingPlaylistConfirmation, Continuation continuation) {
        final PendingPlaylistConfirmation item = pendingPlaylistConfirmation;
        // Unlike update, insert returns whatever p_2.P gives, so the insertion adapter's result
        // reaches the caller.
        return p_2.P(database, new PendingConfirmationWriter(this, item, 1), continuation, false, true);
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Flow observeAll() {
        // Takes no Continuation and returns a Flow at once, given the single table name
        // pending_playlist_confirmations and the mode 13 query.
        return q_2.B(database, false, new String[]{"pending_playlist_confirmations"}, new DatabaseQueries2(13));
    }

    @Override // com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
    public final Object update(PendingPlaylistConfirmation pendingPlaylistConfirmation, Continuation continuation) {
        final PendingPlaylistConfirmation item = pendingPlaylistConfirmation;
        Object result = p_2.P(database, new PendingConfirmationWriter(this, item, 0), continuation, false, true);
        // Like the deletes, a finished update yields Unit.a and only the suspended marker is
        // passed through.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }
}
