/*
 * Continuation frame for refreshRemotePlaylists. Resuming records the result, sets the top bit of
 * signature and calls refreshRemotePlaylists again with a null first argument and this frame as
 * its continuation.
 */
package app.home2;

import app.playback.ChannelStateCollector;

import coroutines.Continuation;

import kotlin.coroutines.jvm.AbstractContinuation;

public final class FlowCollectContinuation extends AbstractContinuation {
    public final ChannelStateCollector flow;
    public Object result;
    public int signature;

    public FlowCollectContinuation(ChannelStateCollector chatRoomStateManager, Continuation continuation) {
        super(continuation);
        this.flow = chatRoomStateManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signature |= Integer.MIN_VALUE;
        return this.flow.refreshRemotePlaylists(null, this);
    }
}
