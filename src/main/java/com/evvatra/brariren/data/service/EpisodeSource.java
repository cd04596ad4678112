/*
 * Static helper that starts playback of a channel episode through the given source.
 */
package com.evvatra.brariren.data.service;

import app.player2.PlayerManagerImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EpisodeSource {
    static Object loadEpisode(EpisodeSource episodeSource, ChannelEpisode channelEpisode, Continuation<? super Unit> suspendLambda) {
        // The source must be a PlayerManagerImpl, otherwise this cast throws ClassCastException;
        // the result is whatever playCommand returns.
        return ((PlayerManagerImpl) episodeSource).playCommand(channelEpisode, true, suspendLambda);
    }
}
