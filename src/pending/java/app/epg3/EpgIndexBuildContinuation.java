/*
 * Keeps buildEpgIndex's state across suspensions. This includes two iterators, the maps and lists
 * it fills, the current channel, and the start and end times. invokeSuspend saves the resumed
 * value and calls buildEpgIndex again with this object.
 */
package app.epg3;

import com.evvatra.brariren.data.database.model.Channel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Continuation
public final class EpgIndexBuildContinuation extends sf.c_2 {
    public Map<?, ?> channelMap;
    public Iterator<?> iterator;
    public List<?> buckets;
    public List<?> channels;
    public ArrayList<?> pending;
    public List<?> programmes;
    public Map<?, ?> index;
    public Iterator<?> cursor;
    public Channel channel;
    public long startTime;
    public long endTime;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public EpgIndexBuildContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells buildEpgIndex to continue from label and its saved fields instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildEpgIndex(null, 0L, 0L, this);
    }
}
