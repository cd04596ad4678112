/*
 * Pairs a database Playlist with its current channel, movie and series counts, and compares them
 * with the previous counts stored on that Playlist. getHasPreviousCounts tells whether any earlier
 * counts exist, and the delta getters report the change since then for movies and series.
 */
package app.model;

import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaylistWithStats {
    public final Playlist playlist;
    public final int channelCount;
    public final int movieCount;
    public final int seriesCount;

    public PlaylistWithStats(Playlist playlist, int channelCount, int movieCount, int seriesCount) {
        this.playlist = playlist;
        this.channelCount = channelCount;
        this.movieCount = movieCount;
        this.seriesCount = seriesCount;
    }

    /**
     * One positive previous count is enough. All three previous counts at zero is treated as
     * having no history.
     */
    public final boolean getHasPreviousCounts() {
        Playlist p = this.playlist;
        return p.getPrevChannelCount() > 0 || p.getPrevMovieCount() > 0 || p.getPrevSeriesCount() > 0;
    }

    /**
     * A positive result means growth. For example, 120 current movies against 100 previous gives
     * 20, and 90 current movies gives -10.
     */
    public final int getMovieCountDelta() {
        return this.movieCount - this.playlist.getPrevMovieCount();
    }

    public final int getSeriesCountDelta() {
        return this.seriesCount - this.playlist.getPrevSeriesCount();
    }

    /**
     * Only the four fields are compared here. The previous counts sit inside playlist and only
     * take part through Playlist's own equals.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaylistWithStats)) return false;
        PlaylistWithStats o = (PlaylistWithStats) other;
        return this.playlist.equals(o.playlist) && this.channelCount == o.channelCount && this.movieCount == o.movieCount && this.seriesCount == o.seriesCount;
    }

    public final int hashCode() {
        int result = this.playlist.hashCode();
        result = result * 31 + Integer.hashCode(this.channelCount);
        result = result * 31 + Integer.hashCode(this.movieCount);
        result = result * 31 + Integer.hashCode(this.seriesCount);
        return result;
    }

    public final String toString() {
        return "PlaylistWithStats(playlist=" + this.playlist + ", channelCount=" + this.channelCount + ", movieCount=" + this.movieCount + ", seriesCount=" + this.seriesCount + ")";
    }
}
