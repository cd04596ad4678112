/*
 * Backs paging for both the episode and programme DAOs with one RawQueryPagingSource subclass.
 * Each DAO passes a RoomRawQuery, itself as owner and a mode, and loadRows later picks the owner's
 * database and a QueryCallable by that mode.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import dbutil.CursorUtil;
import kotlin.coroutines.Continuation;
import pagedquery.RawQueryPagingSource;

public final class DaoPagingSource extends RawQueryPagingSource {
    /**
     * Decides the cast applied to owner in loadRows: 0 needs an EpisodeDaoImpl owner and any other
     * value a ProgrammeDaoImpl, or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public DaoPagingSource(RoomRawQuery query, Object owner, RoomDatabase database, String[] tables, int mode) {
        super(query, database, tables);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object loadRows(RoomRawQuery query, Continuation continuation) {
        int mode = this.mode;
        Object owner = this.owner;
        // mode 0 pages episodes, any other mode pages programmes
        switch (mode) {
            case 0:
                // Runs on the owner's database field rather than the one given to super; the shown
                // DAOs pass the same instance to both.
                return CursorUtil.perform(((EpisodeDaoImpl) owner).database, new QueryCallable(query, 12), continuation, true, false);
            default:
                return CursorUtil.perform(((ProgrammeDaoImpl) owner).database, new QueryCallable(query, 13), continuation, true, false);
        }
    }
}
