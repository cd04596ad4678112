/*
 * Suspension frame for EventSerializer.saveProgressOnReady that also carries one saved int and one
 * saved long across a suspension point.
 */
package com.evvatra.brariren.data.service;

public final class EpisodeSyncContinuation extends sf.c_2 {

    public int savedInt;
    public long savedLong;
    public int label;
    public PlaybackContent request;
    public Object result;
    public final EventSerializer owner;

    public EpisodeSyncContinuation(EventSerializer episodeCache, sf.c_2 continuation) {
        super(continuation);
        this.owner = episodeCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit set here tells saveProgressOnReady it is being resumed with this frame, and
        // the null arguments give way to the state saved in its fields.
        label |= Integer.MIN_VALUE;
        return EventSerializer.saveProgressOnReady(owner, null, null, this);
    }
}
