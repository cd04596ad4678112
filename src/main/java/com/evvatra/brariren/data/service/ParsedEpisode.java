/*
 * Immutable value of a channel id with season and episode numbers, compared field by field and
 * printed as its three values.
 */
package com.evvatra.brariren.data.service;

public final class ParsedEpisode {
    public final int channelId;
    public final int season;
    public final int episode;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParsedEpisode)) {
            return false;
        }
        ParsedEpisode parsedEpisode = (ParsedEpisode) obj;
        // Equal only when channel id, season and episode all match as plain ints, so the same
        // season and episode on another channel differs.
        return this.channelId == parsedEpisode.channelId && this.season == parsedEpisode.season && this.episode == parsedEpisode.episode;
    }

    @Override
    public final int hashCode() {
        // Hash is (channelId*31 + season)*31 + episode; for example channel 10, season 2, episode
        // 5 gives (310+2)*31+5 = 9677.
        return Integer.hashCode(this.episode) + (Integer.hashCode(this.season) + Integer.hashCode(this.channelId) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ParsedEpisode(channelId=" + this.channelId + ", season=" + this.season + ", episode=" + this.episode + ")";
    }

    public ParsedEpisode(int channelId, int season, int episode) {
        this.channelId = channelId;
        this.season = season;
        this.episode = episode;
    }
}
