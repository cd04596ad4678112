package com.evvatra.brariren.data.service;

import app.player2.PlayerManagerImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EpisodeLookup {
    // Delegates to the implementation with the boolean argument fixed to true.
    static Object findEpisode(EpisodeLookup lookup, EpisodeKey episodeKey, Continuation<? super Unit> continuation) {
        // Throws ClassCastException unless lookup is a PlayerManagerImpl.
        return ((PlayerManagerImpl) lookup).resolveEpisode(episodeKey, true, continuation);
    }
}
