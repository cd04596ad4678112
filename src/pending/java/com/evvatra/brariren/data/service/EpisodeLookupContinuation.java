/*
 * Suspension frame for EventSerializer.findNextCatchUp, keeping a request, a string, the last
 * result and the resume state across a suspension.
 */
package com.evvatra.brariren.data.service;

public final class EpisodeLookupContinuation extends sf.c_2 {

    public PlaybackContent request;
    public String savedString;
    public Object result;
    public int resumeState;
    public final EventSerializer owner;

    public EpisodeLookupContinuation(EventSerializer episodeCache, sf.c_2 continuation) {
        super(continuation);
        owner = episodeCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks the frame as being resumed, so the callee continues its state
        // machine instead of starting over.
        resumeState |= Integer.MIN_VALUE;
        // Null is passed for the argument because the callee restores its state from this frame.
        return EventSerializer.findNextCatchUp(owner, null, this);
    }
}
