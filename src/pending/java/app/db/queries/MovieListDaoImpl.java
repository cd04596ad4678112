/*
 * Implements MovieListDao over the RoomDatabase given at construction. Each method wraps its
 * arguments in a function object and passes it to u6.p_2.P or k5.q_2.B. Writes pass the flags
 * false, true to P and return Unit unless P reports suspension. The two Flow methods hand k5.q_2.B
 * the single table name movie_list and a query object built from their arguments.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.MovieListDao;
import com.evvatra.brariren.data.database.model.MovieList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class MovieListDaoImpl implements MovieListDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertionAdapter;

    public MovieListDaoImpl(M3UDatabase_Impl m3UDatabase_Impl) {
        // getClass() throws NullPointerException on a null database before any field is assigned.
        m3UDatabase_Impl.getClass();
        this.database = m3UDatabase_Impl;
        // Built with kind 4. add hands this DAO itself to its function object.
        this.insertionAdapter = new MultiEntityInsertionAdapter(4);
    }

    @Override // com.evvatra.brariren.data.database.dao.MovieListDao
    public final Object add(MovieList movieList, Continuation<? super Unit> continuation) {
        Object performSuspending = u6.p_2.P(this.database, new androidx.media3.ui.compose.c_2(this, movieList, 20), continuation, false, true);
        // If P returned COROUTINE_SUSPENDED, the marker goes up to suspend the caller. Any other
        // result is replaced by Unit.
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.MovieListDao
    public final Object clearByProfile(int i, Continuation<? super Unit> continuation) {
        // Uses the same class as observeByProfile with the same profile int, distinguished only by
        // kind 28 versus 27.
        Object performSuspending = u6.p_2.P(this.database, new io.ktor.websocket.b_2(i, 28), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.MovieListDao
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // The only write here whose function object carries no arguments, just kind 11.
        Object performSuspending = u6.p_2.P(this.database, new DatabaseQueries2(11), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.MovieListDao
    public final Flow isInList(int i, int i2) {
        String[] strArr = {"movie_list"};
        // StreamQueries with kind 4. remove uses the same (i, i2) pair with kind 5.
        return k5.q_2.B(this.database, false, strArr, new StreamQueries(i, i2, 4));
    }

    @Override // com.evvatra.brariren.data.database.dao.MovieListDao
    public final Flow observeByProfile(int i) {
        String[] strArr = {"movie_list"};
        return k5.q_2.B(this.database, false, strArr, new io.ktor.websocket.b_2(i, 27));
    }

    @Override // com.evvatra.brariren.data.database.dao.MovieListDao
    public final Object remove(int i, int i2, Continuation<? super Unit> continuation) {
        // Kind 5 of StreamQueries receives the same two ints in the same order as isInList.
        Object performSuspending = u6.p_2.P(this.database, new StreamQueries(i, i2, 5), continuation, false, true);
        return performSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? performSuspending : Unit.INSTANCE;
    }
}
