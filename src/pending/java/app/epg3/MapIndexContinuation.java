/*
 * Keeps buildMapIndex's state across suspensions: the map and its iterator, the current key, a
 * start time and three counters. invokeSuspend saves the resumed value and re-enters
 * buildMapIndex.
 */
package app.epg3;

import java.util.Iterator;
import java.util.Map;

// Continuation
public final class MapIndexContinuation extends sf.c_2 {
    public Map<?, ?> map;
    public Iterator<?> iterator;
    public String key;
    public long startTime;
    public int count;
    public int total;
    public int index;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public MapIndexContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildMapIndex(this);
    }
}
