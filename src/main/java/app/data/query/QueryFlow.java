/*
 * A limit/offset paging source whose row conversion depends on queryMode. With 0 it uses the
 * database of the EpisodeDaoImpl held in suspendBlock, and with any other value the database of a
 * ProgrammeDaoImpl held there.
 */
package app.data.query;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import kotlin.coroutines.Continuation;

public final class QueryFlow extends LimitOffsetPagingSource {

    /**
     * This must be an EpisodeDaoImpl when queryMode is 0 and a ProgrammeDaoImpl otherwise, or
     * convertRows throws ClassCastException.
     */
    public final Object suspendBlock;
    public final int queryMode;

    public QueryFlow(RoomRawQuery sourceQuery, Object suspendBlock, RoomDatabase db, String[] tables, int queryMode) {
        super(sourceQuery, db, tables);
        this.queryMode = queryMode;
        this.suspendBlock = suspendBlock;
    }

    @Override
    public final Object convertRows(RoomRawQuery tracker, int itemCount, Continuation continuation) {

        switch (this.queryMode) {
            case 0: {
                RoomDatabase database = ((EpisodeDaoImpl) this.suspendBlock).database;
                // The page query runs read-only without a transaction, handed to a
                // MappedQueryCallable together with its own int selector.
                return DBUtil.performSuspending(database, true, false, new MappedQueryCallable(tracker, 12), continuation);
            }

            default: {
                RoomDatabase database = ((ProgrammeDaoImpl) this.suspendBlock).database;
                return DBUtil.performSuspending(database, true, false, new MappedQueryCallable(tracker, 13), continuation);
            }
        }
    }
}
