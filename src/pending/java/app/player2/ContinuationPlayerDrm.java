/*
 * Continuation for the static PlayerManagerImpl.retryLiveStream, keeping the ExoPlayer, a
 * was-playing flag and a PlaybackContent between suspensions. On resume it stores the value and
 * sets label's top bit. Because the method is static, the owner is passed to it along with this
 * object.
 */
package app.player2;

import androidx.media3.exoplayer.ExoPlayer;

import com.evvatra.brariren.data.service.PlaybackContent;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationPlayerDrm extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public ExoPlayer player;
    public boolean wasPlaying;
    public PlaybackContent service;

    public Object result;

    public ContinuationPlayerDrm(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerManagerImpl.retryLiveStream(owner, this);
    }
}
