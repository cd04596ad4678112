/*
 * Variant of ChannelEpisode that pairs a channel id with an Episode2 from the xtream package;
 * equality, hash and text form derive from both fields.
 */
package com.evvatra.brariren.data.service;

import xtream.Episode2;

public final class XtreamEpisode extends ChannelEpisode {
    public final int channelId;
    public final Episode2 episode;

    /**
     * The episode is stored as given without a null check, and equals, hashCode and toString all
     * read it.
     */
    public XtreamEpisode(int channelId, Episode2 seasonEpisode) {
        this.channelId = channelId;
        this.episode = seasonEpisode;
    }

    @Override // com.evvatra.brariren.data.service.ChannelEpisode
    public final int channelId() {
        return this.channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof XtreamEpisode) {
                XtreamEpisode xtreamEpisode = (XtreamEpisode) obj;
                // The equals call is made on this side, so a null episode in this object throws
                // NullPointerException here.
                if (this.channelId == xtreamEpisode.channelId && this.episode.equals(xtreamEpisode.episode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is channelId*31 plus the episode's hash, which matches equals comparing the same
        // two fields.
        return this.episode.hashCode() + (Integer.hashCode(this.channelId) * 31);
    }

    @Override
    public final String toString() {
        return "XtreamEpisode(channelId=" + this.channelId + ", episode=" + this.episode + ")";
    }
}
