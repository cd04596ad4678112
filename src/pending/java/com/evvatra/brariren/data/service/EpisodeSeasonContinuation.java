/*
 * Suspension frame for EventSerializer.syncProgress, keeping the request, the last result and a
 * label across a suspension.
 */
package com.evvatra.brariren.data.service;

public final class EpisodeSeasonContinuation extends sf.c_2 {

    public int label;
    public PlaybackContent request;
    public Object result;
    public final EventSerializer owner;

    public EpisodeSeasonContinuation(EventSerializer episodeCache, sf.c_2 continuation) {
        super(continuation);
        this.owner = episodeCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption, telling syncProgress to reuse this frame rather than
        // build a new one.
        label |= Integer.MIN_VALUE;
        return owner.syncProgress(null, null, this);
    }
}
