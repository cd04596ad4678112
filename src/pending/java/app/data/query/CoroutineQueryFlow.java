package app.data.query;

import androidx.room.o0;
import androidx.room.w0_2;
import app.coroutines.Continuation;
import app.paywall.CoroutinesRoom;

/**
 * Invalidation-driven flow whose fetch runs a MappedQueryCallable variant chosen by caseIndex
 * against the holder's database.
 */
public final class CoroutineQueryFlow extends app.paging.InvalidationFlow
{
    public final int caseIndex;
    public final ChannelRepository holder;

    /**
     * The db passed here goes only to the superclass. fetch reads the database from the holder
     * instead.
     */
    public CoroutineQueryFlow(w0_2 query, ChannelRepository room, o0 db, String[] tableNames, int type)
    {
        super(query, db, tableNames);
        this.caseIndex = type;
        this.holder = room;
    }

    @Override
    public final Object fetch(w0_2 query, Continuation token)
    {
        // Values 0 to 10 pass the same number to MappedQueryCallable. Every other value, negatives
        // included, falls to variant 11.
        switch (this.caseIndex)
        {
            case 0:
                o0 a1 = this.holder.database;
                // The true, false pair matches the read calls in the DAOs, while writes pass
                // false, true.
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 0), a1, token, true, false);
            case 1:
                o0 a2 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 1), a2, token, true, false);
            case 2:
                o0 a3 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 2), a3, token, true, false);
            case 3:
                o0 a4 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 3), a4, token, true, false);
            case 4:
                o0 a5 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 4), a5, token, true, false);
            case 5:
                o0 a6 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 5), a6, token, true, false);
            case 6:
                o0 a7 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 6), a7, token, true, false);
            case 7:
                o0 a8 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 7), a8, token, true, false);
            case 8:
                o0 a9 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 8), a9, token, true, false);
            case 9:
                o0 a10 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 9), a10, token, true, false);
            case 10:
                o0 a11 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 10), a11, token, true, false);
            default:
                o0 a12 = this.holder.database;
                return CoroutinesRoom.execute(
                    new MappedQueryCallable(query, 11), a12, token, true, false);
        }
    }
}
