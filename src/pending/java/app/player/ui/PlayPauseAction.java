/*
 * Play action for the player screen. It resumes a player that is ready but paused. When there is
 * no player, or the player is idle, it gives we.e0_2.z the scope and a new ChannelSwitchLoop built
 * from the stored count, view model, bridge and states. In any other playback state, including
 * ready and already playing, invoking it does nothing.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.common.Player;

import app.seriesdetail.SeriesDetailViewModel;
import app.player.PlayerBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PlayPauseAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState playerState;
    public final int retryCount;
    public final SeriesDetailViewModel repository;
    public final PlayerBridge actions;
    public final MutableState state;
    public final State stateA;
    public final State stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;

    public PlayPauseAction(CoroutineScope coroutineScope, MutableState mutableState, int retryCount, SeriesDetailViewModel seriesDetailViewModel, PlayerBridge playerBridge, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.scope = coroutineScope;
        this.playerState = mutableState;
        this.retryCount = retryCount;
        this.repository = seriesDetailViewModel;
        this.actions = playerBridge;
        this.state = mutableState2;
        this.stateA = mutableState3;
        this.stateB = mutableState4;
        this.stateC = mutableState5;
        this.stateD = mutableState6;
        this.stateE = mutableState7;
    }

    @Override
    public final Object invoke() {
        Player exoPlayer = (Player) this.playerState.getValue();
        // 3 is STATE_READY, 1 is STATE_IDLE
        if (exoPlayer != null && exoPlayer.getPlaybackState() == 3 && !exoPlayer.isPlaying()) {
            exoPlayer.play();
        } else if (exoPlayer == null || exoPlayer.getPlaybackState() == 1) {
            // Each invocation in these states builds a new ChannelSwitchLoop, so repeated presses
            // while the player stays idle create one loop per press.
            ChannelSwitchLoop channelSwitchLoop = new ChannelSwitchLoop(this.retryCount, this.repository, this.actions, this.state, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, null);
            we.e0_2.z(this.scope, null, null, channelSwitchLoop, 3);
        }
        return Unit.INSTANCE;
    }
}
