package app.player;

import androidx.lifecycle.s0_2;

import com.evvatra.brariren.data.service.ChannelEpisode;
import com.evvatra.brariren.data.service.EpisodeSource;
import com.evvatra.brariren.tv.MainActivity;
import com.evvatra.brariren.tv.utils.Helper;

import app.bear.EntitlementGate;

public final class ServiceLocator {

    public final MainActivity activity;

    public final mf.r_2 entryPoint;

    /**
     * activity is assigned before the factory is built because the factory receives this object.
     */
    public ServiceLocator(MainActivity activity) {
        this.activity = activity;
        s0_2 factory = new s0_2(this, 9);
        entryPoint = new mf.r_2(factory);
    }

    /**
     * Fetches the player manager from entryPoint on every call and passes the episode and
     * continuation straight to EpisodeSource.loadEpisode.
     */
    public final Object startPlayback(ChannelEpisode channelEpisode, sf.i_2 continuation) {
        return EpisodeSource.loadEpisode(((Helper.HelperEntryPoint) entryPoint.getValue()).getPlayerManager(),
                channelEpisode, continuation);
    }

    public final EntitlementGate getProGate() {
        return ((Helper.HelperEntryPoint) entryPoint.getValue()).getProGate();
    }

    public final EpisodeSource getPlayerManager() {
        return ((Helper.HelperEntryPoint) entryPoint.getValue()).getPlayerManager();
    }
}
