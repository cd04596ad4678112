/*
 * Suspend lambda that stores a collected value in ChannelSyncViewModel state. Variant 0 sets
 * durationMutable to the TMDB metadata it receives, and the other variants set progressMutable to
 * a map. Each invoke goes through create to get a new instance holding the argument, then runs
 * that instance's body at once with Unit, so the state is updated before invoke returns.
 */
package app.playback4;

import java.util.Map;

import base.ResultKt;
import base.Unit;

import coroutines.Continuation;

import kotlin.coroutines.jvm.SuspendLambda;

import functions.Function2;

import tmdb.TmdbMetadata;

public final class ChannelSyncCoroutine extends SuspendLambda implements Function2 {
    /**
     * Filled in by create on the new instance and read only by invokeSuspend.
     */
    public Object argument;
    public final int variant;
    public final ChannelSyncViewModel viewModel;

    // variant 0 pushes collected metadata, any other variant pushes a collected map
    public ChannelSyncCoroutine(ChannelSyncViewModel viewModel, Continuation continuation, int variant) {
        // Arity 2 covers the collected value and the continuation.
        super(2, continuation);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any nonzero variant builds a variant 1 copy, which behaves the same because
        // invokeSuspend treats every nonzero variant alike.
        switch (this.variant) {
            case 0:
                ChannelSyncCoroutine coroutine = new ChannelSyncCoroutine(this.viewModel, continuation, 0);
                coroutine.argument = obj;
                return coroutine;
            default:
                ChannelSyncCoroutine coroutine2 = new ChannelSyncCoroutine(this.viewModel, continuation, 1);
                coroutine2.argument = obj;
                return coroutine2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ChannelSyncCoroutine coroutine = (ChannelSyncCoroutine) create((TmdbMetadata) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // The body has no suspension point, so calling invokeSuspend directly completes
                // the update before Unit is returned.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                ChannelSyncCoroutine coroutine = (ChannelSyncCoroutine) create((Map) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                TmdbMetadata metadata = (TmdbMetadata) this.argument;
                // Rethrows if the resumed result carries a failure, before any view-model state is
                // touched.
                ResultKt.throwOnFailure(result);
                this.viewModel.durationMutable.setValue(metadata);
                return Unit.INSTANCE;
            }
            default: {
                Map positions = (Map) this.argument;
                ResultKt.throwOnFailure(result);
                this.viewModel.progressMutable.setValue(positions);
                return Unit.INSTANCE;
            }
        }
    }
}
