/*
 * Frame for a suspended ChannelRepository.fetchSeason call, saving its step state, PlaybackContent
 * source and latest resumed result.
 */
package com.evvatra.brariren.data.service;

public final class FetchSeasonContinuation extends zd.c_2 {
    public int state;
    public PlaybackContent source;
    public Object result;
    public final ChannelRepository repository;

    public FetchSeasonContinuation(ChannelRepository channelRepository, zd.c_2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters fetchSeason with null arguments, so its only inputs are this object and its
        // fields.
        return this.repository.fetchSeason(null, null, this);
    }
}
