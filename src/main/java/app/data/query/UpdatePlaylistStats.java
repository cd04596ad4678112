/*
 * Records fresh channel, movie and series counts for the playlist with the given url, as a
 * function of a SQLiteConnection returning Unit. The counts they replace are kept alongside them.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class UpdatePlaylistStats implements Function1 {
    public final int channelCount;
    public final long updatedAt;
    public final String url;
    public final int movieCount;
    public final int seriesCount;

    /**
     * Arguments come in a different order from the SQL bindings: invoke binds the channel, movie
     * and series counts, then updatedAt, then url.
     */
    public UpdatePlaylistStats(int channelCount, long updatedAt, String url, int movieCount, int seriesCount) {
        this.channelCount = channelCount;
        this.movieCount = movieCount;
        this.seriesCount = seriesCount;
        this.updatedAt = updatedAt;
        this.url = url;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        int channelCount = this.channelCount;
        int movieCount = this.movieCount;
        int seriesCount = this.seriesCount;
        long updatedAt = this.updatedAt;
        String url = this.url;
        // SQLite evaluates every right-hand side against the row as it was before the update, so
        // the prev columns get the old cached counts. For example, cached_channel_count 100
        // updated with 120 leaves prev 100 and cached 120. If no playlist has this url, nothing
        // changes.
        SQLiteStatement statement = connection.prepare("\n        UPDATE playlists SET\n            prev_channel_count = cached_channel_count,\n            prev_movie_count = cached_movie_count,\n            prev_series_count = cached_series_count,\n            cached_channel_count = ?,\n            cached_movie_count = ?,\n            cached_series_count = ?,\n            stats_updated_at = ?\n        WHERE url = ?\n        ");
        // The int counts are widened to long because bindLong takes a long.
        long channelCountValue = channelCount;
        try {
            statement.bindLong(1, channelCountValue);
            statement.bindLong(2, movieCount);
            statement.bindLong(3, seriesCount);
            statement.bindLong(4, updatedAt);
            statement.bindText(5, url);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
