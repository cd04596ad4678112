/*
 * Keeps the state of a suspended ChannelRepository.fetchEpisode call: a step counter, its
 * PlaybackContent source and the value it was last resumed with.
 */
package com.evvatra.brariren.data.service;

public final class FetchEpisodeContinuation extends zd.c_2 {
    public int state;
    public PlaybackContent source;
    public Object result;
    public final ChannelRepository repository;

    public FetchEpisodeContinuation(ChannelRepository channelRepository, zd.c_2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower state bits survive.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchEpisode(null, null, this);
    }
}
