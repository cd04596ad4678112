/*
 * Suspend lambda with three behaviours chosen by kind, each a single step between a
 * PlayPauseController's pending-play flag and a Compose state. Kind 0 moves the page from
 * PLAYER_UI to PLAYING when no play is pending. Kind 1 copies the pending flag into a Boolean
 * state. Kind 2 clears the pending flag when that Boolean state is false. invokeSuspend returns
 * Unit on every path.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;

import thumbnail.PlayPauseController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerStateSyncCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final PlayPauseController source;
    public final MutableState state;

    public PlayerStateSyncCoroutine(PlayPauseController playPauseController, MutableState mutableState, Continuation continuation, int kind) {
        // The arity of 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.kind = kind;
        this.source = playPauseController;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                return new PlayerStateSyncCoroutine(this.source, mutableState, continuation, 0);
            case 1:
                MutableState mutableState2 = this.state;
                return new PlayerStateSyncCoroutine(this.source, mutableState2, continuation, 1);
            default:
                MutableState mutableState3 = this.state;
                return new PlayerStateSyncCoroutine(this.source, mutableState3, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                // invoke builds a fresh instance through create and runs its body at once,
                // returning Unit whatever invokeSuspend returns.
                PlayerStateSyncCoroutine playerStateSyncCoroutine = (PlayerStateSyncCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                playerStateSyncCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                PlayerStateSyncCoroutine playerStateSyncCoroutine2 = (PlayerStateSyncCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                playerStateSyncCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                PlayerStateSyncCoroutine playerStateSyncCoroutine3 = (PlayerStateSyncCoroutine) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                playerStateSyncCoroutine3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        PlayPauseController playPauseController = this.source;
        switch (kind) {
            case 0:
                j5.q0.T(obj);
                if (!playPauseController.isPendingPlay()) {
                    TriangleShape triangleShape = PlayerComposables.triangleShape;
                    // The state here must hold a PlayerPage. Any other page, or a pending play,
                    // leaves the state unchanged.
                    if (((PlayerPage) mutableState.getValue()) == PlayerPage.PLAYER_UI) {
                        mutableState.setValue(PlayerPage.PLAYING);
                        break;
                    }
                }
                break;
            case 1:
                j5.q0.T(obj);
                mutableState.setValue(Boolean.valueOf(playPauseController.isPendingPlay()));
                break;
            default:
                j5.q0.T(obj);
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    // pendingPlay is written only when the controller reports a pending play, so a
                    // false state with nothing pending causes no write.
                    if (playPauseController.isPendingPlay()) {
                        playPauseController.pendingPlay.setValue(Boolean.FALSE);
                    }
                }
                break;
        }
        return unit;
    }
}
