/*
 * Moves a playlist's cached channel, movie and series counts into its prev_ columns and stores new
 * counts and a timestamp, in one UPDATE handed to s0 on the c6.a_2 argument.
 */
package app.db.queries;

public final class PlaylistStatsUpdater implements he.l_2 {
    public final int channelCount;
    public final long statsUpdatedAt;
    public final String url;
    public final int movieCount;
    public final int seriesCount;

    /**
     * Argument order differs from the SQL order: channelCount, statsUpdatedAt and url come before
     * movieCount and seriesCount.
     */
    public PlaylistStatsUpdater(int channelCount, long statsUpdatedAt, String url, int movieCount, int seriesCount) {
        this.channelCount = channelCount;
        this.movieCount = movieCount;
        this.seriesCount = seriesCount;
        this.statsUpdatedAt = statsUpdatedAt;
        this.url = url;
    }

    @Override
    public final Object invoke(Object obj) {
        int channelCount = this.channelCount;
        int movieCount = this.movieCount;
        int seriesCount = this.seriesCount;
        long statsUpdatedAt = this.statsUpdatedAt;
        String url = this.url;
        c6.a_2 _connection = (c6.a_2) obj;
        // SQL evaluates every SET expression against the row as it was before the update, so with
        // cached_channel_count 100 and channelCount 120, prev_channel_count becomes 100 and
        // cached_channel_count becomes 120. Only the playlist whose url matches is changed, and
        // none if no url matches.
        c6.c_2 _stmt = _connection.s0("\n        UPDATE playlists SET\n            prev_channel_count = cached_channel_count,\n            prev_movie_count = cached_movie_count,\n            prev_series_count = cached_series_count,\n            cached_channel_count = ?,\n            cached_movie_count = ?,\n            cached_series_count = ?,\n            stats_updated_at = ?\n        WHERE url = ?\n        ");
        try {
            // Positions 1 to 5 follow the order of the question marks in the SQL; reordering the
            // SET list means renumbering these calls.
            _stmt.h(1, channelCount);
            _stmt.h(2, movieCount);
            _stmt.h(3, seriesCount);
            _stmt.h(4, statsUpdatedAt);
            _stmt.u(5, url);
            _stmt.p0();
            return sd.b0_2.a;
        } finally {
            _stmt.close();
        }
    }
}
