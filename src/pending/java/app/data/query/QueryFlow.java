package app.data.query;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

/**
 * Runs one of two DAO reads, chosen by queryMode. suspendBlock must hold the DAO type that
 * queryMode expects.
 */
public final class QueryFlow extends u5.e_2 {

    public final Object suspendBlock;
    public final int queryMode;

    public QueryFlow(androidx.room.w0_2 invalidationTracker, Object suspendBlock, RoomDatabase db, String[] tables, int queryMode) {
        super(invalidationTracker, db, tables);
        this.queryMode = queryMode;
        this.suspendBlock = suspendBlock;
    }

    @Override
    public final Object c(androidx.room.w0_2 tracker, Continuation continuation) {

        // Mode 0 requires suspendBlock to be an EpisodeDaoImpl. Any other object throws
        // ClassCastException here, on each call rather than at construction.
        switch (this.queryMode) {
            case 0: {
                RoomDatabase database = ((EpisodeDaoImpl) this.suspendBlock).database;
                return r0.a_2.v(
                        new CoroutineCompletionHandler(tracker, 12),
                        database,
                        continuation,
                        true,
                        false
                );
            }

            // Every mode other than 0 lands here and requires a ProgrammeDaoImpl.
            default: {
                RoomDatabase database = ((ProgrammeDaoImpl) this.suspendBlock).database;
                return r0.a_2.v(
                        new CoroutineCompletionHandler(tracker, 13),
                        database,
                        continuation,
                        true,
                        false
                );
            }
        }
    }
}
