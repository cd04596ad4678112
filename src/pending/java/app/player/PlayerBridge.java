/*
 * Gives an activity access to an episode lookup taken from entryPoint.getValue() on each call, and
 * forwards playback requests to it as a suspending call.
 */
package app.player;

import app.image.DispatchTask;

import com.evvatra.brariren.data.service.EpisodeKey;
import com.evvatra.brariren.data.service.EpisodeLookup;
import com.evvatra.brariren.tv.MainActivity;
import com.evvatra.brariren.tv.utils.Helper$HelperEntryPoint;

import sd.b0_2;
import sd.q_2;

import yd.a_2;

import zd.i_2;

public final class PlayerBridge {
    public final MainActivity activity;
    public final q_2 entryPoint;

    public PlayerBridge(MainActivity mainActivity) {
        this.activity = mainActivity;

        DispatchTask dispatchTask = new DispatchTask(this, 5);

        this.entryPoint = new q_2(dispatchTask);
    }

    public final EpisodeLookup getPlayerManager2() {
        return ((Helper$HelperEntryPoint) entryPoint.getValue()).getPlayerManager();
    }

    public final Object startPlayback(EpisodeKey request, i_2 suspendLambda) {
        Object findEpisode = EpisodeLookup.findEpisode(((Helper$HelperEntryPoint) entryPoint.getValue()).getPlayerManager(), request, suspendLambda);
        // Passes COROUTINE_SUSPENDED through so the caller suspends; any other result of
        // findEpisode is discarded and b0_2.a returned.
        return findEpisode == a_2.COROUTINE_SUSPENDED ? findEpisode : b0_2.a;
    }
}
