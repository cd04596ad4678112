/*
 * Paging source over a raw Room query: the Room paging base class does the limit/offset loading,
 * and convertRows turns each loaded page into results by handing a MappedQueryCallable to
 * DBUtil.performSuspending. Which callable variant runs is fixed at construction by caseIndex. The
 * database for those reads is taken from the holder repository on every call, not from the one
 * given to the constructor.
 */
package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

/**
 * Invalidation-driven flow whose convertRows runs a MappedQueryCallable variant chosen by caseIndex
 * against the holder's database.
 */
public final class CoroutineQueryFlow extends LimitOffsetPagingSource
{
    /**
     * Selects the MappedQueryCallable variant in convertRows: values 0 to 10 pass through
     * unchanged, and every other value, negatives included, maps to variant 11.
     */
    public final int caseIndex;
    /**
     * Its database field is read afresh on every convertRows call, so page reads use whatever
     * database the repository holds at that moment.
     */
    public final ChannelRepository holder;

    /**
     * The db passed here goes only to the superclass. convertRows reads the database from the holder
     * instead.
     */
    public CoroutineQueryFlow(RoomRawQuery query, ChannelRepository room, RoomDatabase db, String[] tableNames, int type)
    {
        super(query, db, tableNames);
        this.caseIndex = type;
        this.holder = room;
    }

    /**
     * Each branch runs the page query on holder.database with the same flags and returns the
     * performSuspending result, which may be the suspension marker. Example: caseIndex 3 builds
     * MappedQueryCallable(query, 3), while caseIndex 12 falls to the default and builds
     * MappedQueryCallable(query, 11).
     */
    @Override
    public final Object convertRows(RoomRawQuery query, int itemCount, Continuation token)
    {
        switch (this.caseIndex)
        {
            case 0:
                RoomDatabase a1 = this.holder.database;
                return DBUtil.performSuspending(
                    a1, true, false, new MappedQueryCallable(query, 0), token);
            case 1:
                RoomDatabase a2 = this.holder.database;
                return DBUtil.performSuspending(
                    a2, true, false, new MappedQueryCallable(query, 1), token);
            case 2:
                RoomDatabase a3 = this.holder.database;
                return DBUtil.performSuspending(
                    a3, true, false, new MappedQueryCallable(query, 2), token);
            case 3:
                RoomDatabase a4 = this.holder.database;
                return DBUtil.performSuspending(
                    a4, true, false, new MappedQueryCallable(query, 3), token);
            case 4:
                RoomDatabase a5 = this.holder.database;
                return DBUtil.performSuspending(
                    a5, true, false, new MappedQueryCallable(query, 4), token);
            case 5:
                RoomDatabase a6 = this.holder.database;
                return DBUtil.performSuspending(
                    a6, true, false, new MappedQueryCallable(query, 5), token);
            case 6:
                RoomDatabase a7 = this.holder.database;
                return DBUtil.performSuspending(
                    a7, true, false, new MappedQueryCallable(query, 6), token);
            case 7:
                RoomDatabase a8 = this.holder.database;
                return DBUtil.performSuspending(
                    a8, true, false, new MappedQueryCallable(query, 7), token);
            case 8:
                RoomDatabase a9 = this.holder.database;
                return DBUtil.performSuspending(
                    a9, true, false, new MappedQueryCallable(query, 8), token);
            case 9:
                RoomDatabase a10 = this.holder.database;
                return DBUtil.performSuspending(
                    a10, true, false, new MappedQueryCallable(query, 9), token);
            case 10:
                RoomDatabase a11 = this.holder.database;
                return DBUtil.performSuspending(
                    a11, true, false, new MappedQueryCallable(query, 10), token);
            default:
                RoomDatabase a12 = this.holder.database;
                return DBUtil.performSuspending(
                    a12, true, false, new MappedQueryCallable(query, 11), token);
        }
    }
}
