/*
 * Saves a suspended ChannelRepository.loadChannel call between resumptions: step state, an index,
 * a long timestamp, the PlaybackContent source and the last result.
 */
package com.evvatra.brariren.data.service;

public final class LoadChannelContinuation extends zd.c_2 {
    public int index;
    public int state;
    public PlaybackContent source;
    public long timestamp;
    public Object result;
    public final ChannelRepository repository;

    public LoadChannelContinuation(ChannelRepository channelRepository, zd.c_2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets the sign bit and leaves the other state bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return ChannelRepository.loadChannel(this.repository, null, null, this);
    }
}
