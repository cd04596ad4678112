/*
 * Suspension frame for EventSerializer.updateProgress, keeping the request, the last result and a
 * label across a suspension.
 */
package com.evvatra.brariren.data.service;

public final class EpisodeStreamContinuation extends sf.c_2 {

    public int label;
    public PlaybackContent request;
    public Object result;
    public final EventSerializer owner;

    public EpisodeStreamContinuation(EventSerializer episodeCache, sf.c_2 continuation) {
        super(continuation);
        this.owner = episodeCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks resumption by setting the sign bit; the null and false arguments are placeholders,
        // with the actual state read back from this frame.
        label |= Integer.MIN_VALUE;
        return owner.updateProgress(null, null, false, this);
    }
}
