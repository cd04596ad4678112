/*
 * Resumes EmitDispatcher.refreshPlaylists after a suspension: it records the resumed value in
 * result, sets the top bit of resultState, then calls refreshPlaylists again with a null first
 * argument and itself.
 */
package app.profile;

import app.search.EmitDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {

    public final EmitDispatcher owner;
    public Object result;
    public int resultState;

    public SuspendingCallContinuation(EmitDispatcher emitDispatcher, Continuation continuation) {
        super(continuation);
        this.owner = emitDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return owner.refreshPlaylists(null, this);
    }
}
