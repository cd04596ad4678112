/*
 * Coroutine effect body that runs one of three player-state updates, chosen by mode, from a state
 * holder and a PlayerViewModel. create copies the captured holder and view model into a fresh
 * instance with the same mode. invoke builds that instance and runs invokeSuspend once with Unit.
 * invokeSuspend reads the holder's current value and pushes a change into the view model. Mode 0
 * clears the selected URL for the first screen mode, mode 1 mirrors whether the value is CONTROLS
 * into controlsVisible, and any other mode restarts the playback state for the current Channel.
 */
package app.home2;

import app.livetv.ui.FullState;
import app.livetv.ui.PlayerViewModel;
import app.livetv.ui.ScreenMode;
import app.slots.SettableValue;

import async.ContentTypeConverter;
import async.CoroutineScope;

import com.evvatra.brariren.data.database.model.Channel;

import core.ResultKt;
import core.Unit;

import coroutines.Continuation;

import functions.Function2;

import spacing.PaddingValues;

import streams.MutableFlow;

import kotlin.coroutines.jvm.SuspendLambda;

public final class ChannelLoadEffect extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend. 0 and 1 pick their own cases; any
     * other value, including the 2 set by the three-argument constructor, takes the channel
     * branch.
     */
    public final int mode;
    public final PlayerViewModel viewModel;
    public final SettableValue stateFlow;

    /**
     * Used for the channel branch: it fixes mode at 2 and takes the holder first, the reverse of
     * the four-argument form's order.
     */
    public ChannelLoadEffect(SettableValue stateFlow, PlayerViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.mode = 2;
        this.stateFlow = stateFlow;
        this.viewModel = viewModel;
    }

    public ChannelLoadEffect(PlayerViewModel playerViewModel, SettableValue k2Var, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.viewModel = playerViewModel;
        this.stateFlow = k2Var;
    }

    /**
     * Returns a new instance bound to the given continuation, with the same holder, view model and
     * mode; the first argument is ignored. The default branch goes through the three-argument
     * constructor, so any other mode comes back as 2, which still lands in the same branch.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new ChannelLoadEffect(this.viewModel, this.stateFlow, continuation, 0);
            case 1:
                return new ChannelLoadEffect(this.viewModel, this.stateFlow, continuation, 1);
            default:
                return new ChannelLoadEffect(this.stateFlow, this.viewModel, continuation);
        }
    }

    /**
     * The first argument is the scope and the second the continuation. It runs a fresh copy's body
     * once with Unit and returns Unit whatever the body returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ChannelLoadEffect absIllegalArgumentException = (ChannelLoadEffect) create((CoroutineScope) obj, (Continuation) obj2);
                Unit rVar = Unit.INSTANCE;
                absIllegalArgumentException.invokeSuspend(rVar);
                return rVar;
            case 1:
                ChannelLoadEffect absIllegalArgumentException2 = (ChannelLoadEffect) create((CoroutineScope) obj, (Continuation) obj2);
                Unit rVar2 = Unit.INSTANCE;
                absIllegalArgumentException2.invokeSuspend(rVar2);
                return rVar2;
            default:
                ChannelLoadEffect absIllegalArgumentException3 = (ChannelLoadEffect) create((CoroutineScope) obj, (Continuation) obj2);
                Unit rVar3 = Unit.INSTANCE;
                absIllegalArgumentException3.invokeSuspend(rVar3);
                return rVar3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                // Rethrows if the resumed value carries a failure, so a failed resume never
                // touches the player.
                ResultKt.throwOnFailure(obj);
                PaddingValues paddingValues = HomeScreenKt.ContentPadding;
                // A null value skips both branches and the effect simply returns Unit.
                ScreenMode screenMode = (ScreenMode) stateFlow.getValue();
                if (screenMode != null) {
                    // Only the first screen mode clears the selected URL; a null view model makes
                    // that a no-op.
                    if (screenMode.ordinal() == 0) {
                        PlayerViewModel playerViewModel = viewModel;
                        if (playerViewModel != null) {
                            playerViewModel.selectedUrl.setValue(null);
                        }
                    } else {
                        kotlin.reflect.jvm.internal.a_2.b();
                        return null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                PlayerViewModel playerViewModel = viewModel;
                if (playerViewModel != null) {
                    PaddingValues paddingValues = HomeScreenKt.ContentPadding;
                    // True exactly when the holder's value is CONTROLS; any other value, null
                    // included, writes false into controlsVisible.
                    boolean z = (ChannelViewModel) stateFlow.getValue() == ChannelViewModel.CONTROLS;
                    MutableFlow mutableFlow = playerViewModel.controlsVisible;
                    Boolean boolZ = (Boolean) z;
                    // getClass only forces a null check on the flow before it is written.
                    mutableFlow.getClass();
                    mutableFlow.updateState(null, boolZ);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // The channel branch needs both a current channel and a view model; if either is
                // null nothing changes.
                Channel channel = (Channel) stateFlow.getValue();
                if (channel != null) {
                    PlayerViewModel playerViewModel = viewModel;
                    if (playerViewModel != null) {
                        int id = channel.getId();
                        // Stops the hide timer, cancels any pending release job and resets
                        // retryCount to 0, all before playbackState is replaced.
                        playerViewModel.cancelHideTimer();
                        ContentTypeConverter jobVar = playerViewModel.releaseJob;
                        if (jobVar != null) {
                            jobVar.cancel(null);
                        }
                        playerViewModel.retryCount = 0;
                        MutableFlow mutableFlow2 = playerViewModel.playbackState;
                        // Publishes a FullState built from the channel id; for example, channel id
                        // 42 yields FullState(42) as the new playback state.
                        FullState fullState = new FullState(id);
                        mutableFlow2.getClass();
                        mutableFlow2.updateState(null, fullState);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
