/*
 * Abstract base for episode requests, where each subclass reports its channel id.
 */
package com.evvatra.brariren.data.service;

public abstract class ChannelEpisode {
    public abstract int channelId();
}
