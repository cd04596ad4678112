/*
 * Lifecycle observer tied to the application that reacts to start and stop. On start it clears the
 * background flag and launches two start-up jobs in a scope obtained from the process lifecycle
 * owner, one of them on the IO dispatcher. On stop it reads the player manager's current episode
 * and player: with either missing it releases the manager, otherwise it pauses playback, launches
 * a save-position job on the manager's IO scope and keeps the episode as the pending command.
 */
package app.di;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.evvatra.brariren.data.service.ChannelEpisode;
import com.evvatra.brariren.tv.M3UApplication;

import appstate.AppState;
import coroutines.ActiveCheck;
import dispatchers.IoDispatcher;
import jobs.SavePositionJob;
import app.player2.PlayerManagerImpl;

public final class PlaybackLifecycleObserver implements DefaultLifecycleObserver {

    public final M3UApplication application;

    public PlaybackLifecycleObserver(M3UApplication m3UApplication) {
        this.application = m3UApplication;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Cleared before the jobs launch, so code they run already sees the app as in the
        // foreground.
        AppState.backgrounded = false;
        ProcessLifecycleOwner processOwner = ProcessLifecycleOwner.s;
        ActiveCheck.launch(androidx.lifecycle.r0_2.f(processOwner), null, null, new ApplicationStartJob(application, null, 2), 3);
        // The second job differs from the first only in its variant and in running on the IO
        // dispatcher.
        ActiveCheck.launch(androidx.lifecycle.r0_2.f(processOwner), IoDispatcher.instance, null, new ApplicationStartJob(application, null, 3), 2);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        PlayerManagerImpl playerManagerImpl = (PlayerManagerImpl) application.getPlayerManager();
        ChannelEpisode channelEpisode = (ChannelEpisode) playerManagerImpl.mediaCommandState.getValue();
        Player exoPlayer = (ExoPlayer) playerManagerImpl.exoPlayerState.getValue();
        // Without both a current episode and a player there is nothing to save, so the manager is
        // released instead.
        if (channelEpisode == null || exoPlayer == null) {
            playerManagerImpl.release();
            return;
        }
        exoPlayer.pause();
        ActiveCheck.launch(playerManagerImpl.ioScope, null, null, new SavePositionJob(playerManagerImpl, exoPlayer, channelEpisode, null, 22), 3);
        // The episode is kept as the pending command while the player is only paused, not
        // released.
        playerManagerImpl.pendingCommand = channelEpisode;
    }
}
