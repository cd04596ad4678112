package com.evvatra.brariren.data.service;

import player.PlayerManagerImpl;

public interface EpisodeSource {
    /**
     * Only works when the source is a PlayerManagerImpl; any other implementation throws
     * ClassCastException.
     */
    static Object loadEpisode(EpisodeSource episodeSource, ChannelEpisode channelEpisode, sf.i_2 suspendLambda) {
        return ((PlayerManagerImpl) episodeSource).playCommand(channelEpisode, true, suspendLambda);
    }
}
