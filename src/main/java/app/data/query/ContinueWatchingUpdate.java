/*
 * Writes one playback-progress snapshot into continue_watching_summary. The constructor captures
 * every value, and invoke, given an SQLiteConnection, runs a single UPDATE on the row matched by
 * profile_id and stream_id. It binds the captured fields in SET-clause order and resets completed
 * to 0. No row is inserted here, so a profile and stream pair with no existing row leaves the
 * table unchanged.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.media2.ContentType2;

public final class ContinueWatchingUpdate implements Function1 {
    public final long lastWatchedAt;
    public final long durationMs;
    public final float progressPercent;
    public final long profileId;
    public final Integer currentSeason;
    public final Integer currentEpisodeId;
    public final String title;
    public final Integer currentEpisode;
    public final int streamId;
    public final long updatedAt;
    public final String posterUrl;
    public final ContentType2 contentType;
    public final String seriesRelationId;
    public final String backdropUrl;

    public ContinueWatchingUpdate(ContinueWatchingDaoImpl dao, ContentType2 contentType, float progressPercent,
            long durationMs, String title, String posterUrl, String backdropUrl, String seriesRelationId,
            Integer currentEpisodeId, Integer currentSeason, Integer currentEpisode, long updatedAt,
            long lastWatchedAt, long profileId, int streamId) {
        this.contentType = contentType;
        this.progressPercent = progressPercent;
        this.durationMs = durationMs;
        this.title = title;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.seriesRelationId = seriesRelationId;
        this.currentEpisodeId = currentEpisodeId;
        this.currentSeason = currentSeason;
        this.currentEpisode = currentEpisode;
        this.updatedAt = updatedAt;
        this.lastWatchedAt = lastWatchedAt;
        this.profileId = profileId;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            SQLiteConnection _db = (SQLiteConnection) argument;
            // Fourteen placeholders: twelve SET values in the order bound below, then profile_id
            // (13) and stream_id (14); completed is a literal, so every matched row loses its
            // completed mark on each update.
            SQLiteStatement statement = _db.prepare("\n        UPDATE continue_watching_summary\n        SET content_type = ?,\n            progress_percent = ?,\n            duration_ms = ?,\n            title = ?,\n            poster_url = ?,\n            backdrop_url = ?,\n            series_relation_id = ?,\n            current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            updated_at = ?,\n            last_watched_at = ?,\n            completed = 0\n        WHERE profile_id = ? AND stream_id = ?\n    ");
            try {
                String result;
                // The stored text depends on the enum's ordinal. Reordering the ContentType2
                // constants changes what is written, and an ordinal past 2 throws NoWhenBranchMatchedException before
                // anything is bound.
                switch (contentType.ordinal()) {
                    case 0:
                        result = "MOVIE";
                        break;
                    case 1:
                        result = "SERIES";
                        break;
                    case 2:
                        result = "LIVE";
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                statement.bindText(1, result);
                // The float progress is widened to double for binding, e.g. 0.75f is stored as
                // 0.75.
                statement.bindDouble(2, progressPercent);
                statement.bindLong(3, durationMs);
                statement.bindText(4, title);

                // Optional text columns bind SQL NULL instead of text when the field is null; the
                // same null-or-value pattern covers positions 5 to 10.
                if (posterUrl == null) statement.bindNull(5);
                else statement.bindText(5, posterUrl);

                if (backdropUrl == null) statement.bindNull(6);
                else statement.bindText(6, backdropUrl);

                if (seriesRelationId == null) statement.bindNull(7);
                else statement.bindText(7, seriesRelationId);

                // Integer values are unboxed and widened to long, e.g. an episode id of 12 binds
                // as 12L.
                if (currentEpisodeId == null) statement.bindNull(8);
                else statement.bindLong(8, (long) currentEpisodeId.intValue());

                if (currentSeason == null) statement.bindNull(9);
                else statement.bindLong(9, (long) currentSeason.intValue());

                if (currentEpisode == null) statement.bindNull(10);
                else statement.bindLong(10, (long) currentEpisode.intValue());

                statement.bindLong(11, updatedAt);
                statement.bindLong(12, lastWatchedAt);
                // The WHERE keys come last; a row is updated only when both profile_id and
                // stream_id match.
                statement.bindLong(13, profileId);
                statement.bindLong(14, (long) streamId);
                // A single step runs the UPDATE; it yields no rows, so its return value is not
                // read.
                statement.step();

            } finally {
                // Closing in finally releases the statement even when a bind or the enum mapping
                // throws.
                statement.close();
            }

            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Every Throwable from the block, checked or not, is rethrown unwrapped, since
            // Function1.invoke declares no checked exceptions.
            throw sneakyThrow(error);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...), and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
