/*
 * Extends v5.f_2, handing the superclass the query, a RoomDatabase and table names. Its method c
 * sends a query to u6.p_2.P through the owning ChannelDaoImpl's database, wrapped in a
 * QueryCallable whose kind matches this object's. Every branch passes the flags true, false and
 * returns P's result unchanged.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class QueryObservable extends v5.f_2 {
    public final int kind;
    /**
     * Gives c access to the owning DAO's database field.
     */
    public final ChannelDaoImpl this$0;

    /**
     * The query, database and table names go to the superclass; only kind and the DAO are kept
     * here.
     */
    public QueryObservable(androidx.room.a1_2 query, ChannelDaoImpl channelDaoImpl, RoomDatabase roomDatabase, String[] strArr, int i) {
        super(query, roomDatabase, strArr);
        this.kind = i;
        this.this$0 = channelDaoImpl;
    }

    @Override
    public final Object c(androidx.room.a1_2 query, Continuation continuation) {
        // Kinds 0 to 10 map to the same QueryCallable kind. Any other value maps to 11, so kind 12
        // or -1 both build QueryCallable(query, 11).
        switch (this.kind) {
            case 0:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 0), continuation, true, false);
            case 1:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 1), continuation, true, false);
            case 2:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 2), continuation, true, false);
            case 3:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 3), continuation, true, false);
            case 4:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 4), continuation, true, false);
            case 5:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 5), continuation, true, false);
            case 6:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 6), continuation, true, false);
            case 7:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 7), continuation, true, false);
            case 8:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 8), continuation, true, false);
            case 9:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 9), continuation, true, false);
            case 10:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 10), continuation, true, false);
            default:
                return u6.p_2.P(this.this$0.database, new QueryCallable(query, 11), continuation, true, false);
        }
    }
}
