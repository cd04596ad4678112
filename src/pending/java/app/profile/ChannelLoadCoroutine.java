/*
 * Runs one of three short coroutine bodies, chosen by kind, that push a state value into a
 * StreamViewModel. Kind 0 reads a PlayerTab and clears the selected item for the first tab. Kind 1
 * writes whether a StreamHolder equals ACTIVE into isLoading. Any other kind reads a Channel and
 * restarts loading for it. invoke always goes through create, so each run uses a fresh instance
 * that carries the same view model, state and kind.
 */
package app.profile;

import app.pip.PlayerTab;
import app.pip.StreamRequest;
import app.pip.StreamViewModel;

import com.evvatra.brariren.data.database.model.Channel;

import j5.q0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import w0.z0_2;

import we.q1_2;

import ze.r1_2;

public final class ChannelLoadCoroutine extends SuspendLambda implements Function2 {

    public final StreamViewModel channelState;
    /**
     * State read with getValue in every body. Its value must be a PlayerTab for kind 0, a
     * StreamHolder for kind 1 and a Channel otherwise, or the cast fails.
     */
    public final z0_2 scope;
    public final int kind;

    public ChannelLoadCoroutine(StreamViewModel channelState2, z0_2 state, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.channelState = channelState2;
        this.scope = state;
    }

    /**
     * Always sets kind 2, so instances built here take the default branches in create and
     * invokeSuspend.
     */
    public ChannelLoadCoroutine(z0_2 state, StreamViewModel channelState2, Continuation continuation) {
        this.kind = 2;
        this.scope = state;
        this.channelState = channelState2;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new ChannelLoadCoroutine(channelState, scope, continuation, 0);
            case 1:
                return new ChannelLoadCoroutine(channelState, scope, continuation, 1);
            default:
                return new ChannelLoadCoroutine(scope, channelState, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ChannelLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ChannelLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ChannelLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object sl) {
        Unit result = Unit.INSTANCE;
        StreamViewModel viewModel = channelState;
        z0_2 state = scope;
        switch (this.kind) {
            case 0: {
                q0.T(sl);
                a0.v0_2 padding = HomeScreenKt.defaultPadding;
                PlayerTab tab = (PlayerTab) state.getValue();
                int mapped;
                // A null tab gives -1, which skips both branches and returns Unit; ordinal 0 gives
                // 1 through StateSwitchMap and clears the selection.
                if (tab == null) {
                    mapped = -1;
                } else {
                    mapped = StateSwitchMap.$SwitchMap$app$pip$PlayerTab[tab.ordinal()];
                }
                if (mapped != -1) {
                    if (mapped == 1) {
                        if (viewModel != null) {
                            viewModel.selectedItem.k(null);
                        }
                    } else {
                        io.netty.util.a_2.a();
                        result = null;
                    }
                }
                return result;
            }
            case 1:
                q0.T(sl);
                if (viewModel != null) {
                    a0.v0_2 padding = HomeScreenKt.defaultPadding;
                    // This is an identity comparison, so a null value yields false rather than
                    // failing.
                    boolean active = (StreamHolder) state.getValue() == StreamHolder.ACTIVE;
                    r1_2 loading = viewModel.isLoading;
                    Boolean bool = active;
                    loading.getClass();
                    loading.l(null, bool);
                }
                return result;
            default:
                q0.T(sl);
                Channel channel = (Channel) state.getValue();
                // Nothing happens unless both the channel and the view model are present.
                if (channel != null && viewModel != null) {
                    int channelId = channel.getId();
                    // Playback stops and any earlier loadJob gets f(null) before retryCount goes
                    // back to 0 and a StreamRequest for channelId, say 42, is written to
                    // streamState.
                    viewModel.stopPlayback();
                    q1_2 job = viewModel.loadJob;
                    if (job != null) {
                        job.f(null);
                    }
                    viewModel.retryCount = 0;
                    r1_2 streamState = viewModel.streamState;
                    StreamRequest request = new StreamRequest(channelId);
                    streamState.getClass();
                    streamState.l(null, request);
                }
                return result;
        }
    }
}
