/*
 * Carries a suspended ChannelRepository.selectEpisode call across resumptions, keeping a channel
 * name, source content, result state and last resumed value.
 */
package com.evvatra.brariren.data.service;

public final class SelectEpisodeContinuation extends zd.c_2 {
    public String channelName;
    public Object result;
    public final ChannelRepository repository;
    public int resultState;
    public PlaybackContent source;

    public SelectEpisodeContinuation(ChannelRepository channelRepository, zd.c_2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        // The static selectEpisode gets this frame and a null, so its only inputs are this object
        // and its fields.
        return ChannelRepository.selectEpisode(this.repository, null, this);
    }
}
