/*
 * Immutable value holding an id with season and episode numbers; two instances are equal only when
 * all three ints match.
 */
package com.evvatra.brariren.data.service;

public final class EpisodeInfo {
    public final int id;
    public final int season;
    public final int episode;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeInfo)) {
            return false;
        }
        EpisodeInfo episodeInfo = (EpisodeInfo) obj;
        return this.id == episodeInfo.id && this.season == episodeInfo.season && this.episode == episodeInfo.episode;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (id*31 + season)*31 + episode with wrapping int arithmetic; for
        // example id 2, season 1, episode 3 gives (62+1)*31+3 = 1956.
        return Integer.hashCode(this.episode) + (Integer.hashCode(this.season) + Integer.hashCode(this.id) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "EpisodeInfo(id=" + this.id + ", season=" + this.season + ", episode=" + this.episode + ")";
    }

    public EpisodeInfo(int id, int season, int episode) {
        this.id = id;
        this.season = season;
        this.episode = episode;
    }
}
