/*
 * Gives activity code access to Hilt-provided player services. The Helper.HelperEntryPoint is
 * fetched through EntryPointAccessors only on first use, and the lazy holder then reuses it, so
 * every accessor shares one entry point. startPlayback and getPlayerManager both cast the entry
 * point's player manager to EpisodeSource; getProGate returns the gate as given.
 */
package app.player;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.evvatra.brariren.data.service.ChannelEpisode;
import com.evvatra.brariren.data.service.EpisodeSource;
import com.evvatra.brariren.tv.MainActivity;
import com.evvatra.brariren.tv.utils.Helper;

import app.bear.EntitlementGate;

public final class ServiceLocator {

    public final MainActivity activity;

    public final Lazy<Helper.HelperEntryPoint> entryPoint;

    public ServiceLocator(MainActivity activity) {
        this.activity = activity;
        // fromApplication resolves through the activity's application context, so the entry point
        // is application-scoped rather than tied to this activity.
        entryPoint = LazyKt.lazy(() -> EntryPointAccessors.fromApplication(this.activity, Helper.HelperEntryPoint.class));
    }

    public final Object startPlayback(ChannelEpisode channelEpisode, Continuation<? super Unit> continuation) {
        return EpisodeSource.loadEpisode((EpisodeSource) entryPoint.getValue().getPlayerManager(),
                channelEpisode, continuation);
    }

    public final EntitlementGate getProGate() {
        return entryPoint.getValue().getProGate();
    }

    public final EpisodeSource getPlayerManager() {
        return (EpisodeSource) entryPoint.getValue().getPlayerManager();
    }
}
