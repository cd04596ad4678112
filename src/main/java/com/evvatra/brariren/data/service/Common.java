/*
 * Variant of ChannelEpisode that carries only a channel id, from which equality, hashing and the
 * text form are all derived.
 */
package com.evvatra.brariren.data.service;

public final class Common extends ChannelEpisode {
    public final int channelId;

    public Common(int channelId) {
        this.channelId = channelId;
    }

    @Override // com.evvatra.brariren.data.service.ChannelEpisode
    public final int channelId() {
        return this.channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another Common with the same id is equal, so an XtreamEpisode with that id never
        // matches.
        return (obj instanceof Common) && this.channelId == ((Common) obj).channelId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    @Override
    public final String toString() {
        return "Common(channelId=" + this.channelId + ")";
    }
}
