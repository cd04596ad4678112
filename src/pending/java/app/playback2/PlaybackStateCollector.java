/*
 * Coroutine bodies that update a playback state holder from two shared flags, hasStarted and
 * controlsVisible. Following the SuspendLambda pattern, invoke calls create to get a fresh
 * instance bound to the new continuation, then runs invokeSuspend once on it. Neither body
 * suspends, and both return Unit. The kind is carried into every copy that create makes.
 */
package app.playback2;

import app.continuations.Continuation;
import app.coroutines.CoroutineScope;
import app.functions.Function2;
import kotlin.coroutines.jvm.SuspendLambda;
import app.lang.ResultKt;
import app.lang.Unit;
import app.slots.SettableValue;

public final class PlaybackStateCollector extends SuspendLambda implements Function2 {
    public final SettableValue hasStarted;
    public final SettableValue controlsVisible;
    public final SettableValue playState;
    public final int kind;

    public PlaybackStateCollector(SettableValue hasStarted, SettableValue controlsVisible, SettableValue playState, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.hasStarted = hasStarted;
        this.controlsVisible = controlsVisible;
        this.playState = playState;
    }

    @Override  // kotlin.coroutines.jvm.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new PlaybackStateCollector(this.hasStarted, this.controlsVisible, this.playState, continuation, 0);
            default: return new PlaybackStateCollector(this.hasStarted, this.controlsVisible, this.playState, continuation, 1);
        }
    }

    @Override  // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((PlaybackStateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default: return ((PlaybackStateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override  // kotlin.coroutines.jvm.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // throwOnFailure rethrows when the resume value holds a failure, so no holder is
                // touched in that case.
                ResultKt.throwOnFailure(obj);
                OverlayConfig defaults = OverlayConfigs.DEFAULT;
                // Kind 0 acts only when both flags are true. It clears hasStarted and sets
                // playState to PlayerMode.PLAYING.
                if (((Boolean) this.hasStarted.getValue()).booleanValue() && ((Boolean) this.controlsVisible.getValue()).booleanValue()) {
                    this.hasStarted.setValue(Boolean.FALSE);
                    this.playState.setValue(PlayerMode.PLAYING);
                }
                return Unit.INSTANCE;
            default: ResultKt.throwOnFailure(obj);
                // Kind 1 needs either flag true and writes Boolean.TRUE into playState, so the
                // holder it receives must accept a Boolean rather than a PlayerMode.
                if (((Boolean) this.hasStarted.getValue()).booleanValue() || ((Boolean) this.controlsVisible.getValue()).booleanValue()) {
                    this.playState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
