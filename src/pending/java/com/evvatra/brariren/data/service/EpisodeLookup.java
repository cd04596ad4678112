package com.evvatra.brariren.data.service;

import app.playback.PlayerManagerImpl;

public interface EpisodeLookup {
    // Delegates to the implementation with the boolean argument fixed to true.
    static Object findEpisode(EpisodeLookup lookup, EpisodeKey episodeKey, zd.i_2 continuation) {
        // Throws ClassCastException unless lookup is a PlayerManagerImpl.
        return ((PlayerManagerImpl) lookup).resolveEpisode(episodeKey, true, continuation);
    }
}
