/*
 * Stores the suspended state of applyTrackPreferences, with a cache flag, the ExoPlayer and a
 * track list. invokeSuspend saves the result, sets the sign bit of stateFlags and calls
 * applyTrackPreferences again with false and itself.
 */
package app.player2;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

public final class PrepareContinuation extends sf.c_2 {
    public boolean useCache;
    public ExoPlayer player;
    public List tracks;
    public Object result;
    public int stateFlags;
    public final PlayerManagerImpl owner;

    public PrepareContinuation(PlayerManagerImpl playerManager, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = playerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.applyTrackPreferences(false, this);
    }
}
