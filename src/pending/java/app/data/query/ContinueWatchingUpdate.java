package app.data.query;

import app.media2.ContentType2;

/**
 * Rewrites one continue_watching_summary row keyed by profile and stream, and always resets
 * completed to 0. If no row matches, nothing is inserted.
 */
public final class ContinueWatchingUpdate implements ag.k {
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

    /**
     * The dao argument is not stored.
     */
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
            b6.a_2 _db = (b6.a_2) argument;
            b6.c_2 statement = _db.u0("\n        UPDATE continue_watching_summary\n        SET content_type = ?,\n            progress_percent = ?,\n            duration_ms = ?,\n            title = ?,\n            poster_url = ?,\n            backdrop_url = ?,\n            series_relation_id = ?,\n            current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            updated_at = ?,\n            last_watched_at = ?,\n            completed = 0\n        WHERE profile_id = ? AND stream_id = ?\n    ");
            try {
                String result;
                // The stored text depends on the enum's ordinal. Reordering the ContentType2
                // constants changes what is written, and an ordinal past 2 throws mf.l_2 before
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
                        throw new mf.l_2();
                }
                statement.v(1, result);
                // This setter takes the value first and the index second, unlike v and g.
                statement.i(progressPercent, 2);
                statement.g(3, durationMs);
                statement.v(4, title);

                // Null optional fields are bound as SQL NULL through j, so earlier values in the
                // row are cleared.
                if (posterUrl == null) statement.j(5);
                else statement.v(5, posterUrl);

                if (backdropUrl == null) statement.j(6);
                else statement.v(6, backdropUrl);

                if (seriesRelationId == null) statement.j(7);
                else statement.v(7, seriesRelationId);

                // Integer fields are widened to long for binding.
                if (currentEpisodeId == null) statement.j(8);
                else statement.g(8, (long) currentEpisodeId.intValue());

                if (currentSeason == null) statement.j(9);
                else statement.g(9, (long) currentSeason.intValue());

                if (currentEpisode == null) statement.j(10);
                else statement.g(10, (long) currentEpisode.intValue());

                statement.g(11, updatedAt);
                statement.g(12, lastWatchedAt);
                statement.g(13, profileId);
                statement.g(14, (long) streamId);
                // A single step runs the UPDATE. There is no result to read.
                statement.p0();

            } finally {
                // The statement is closed whether binding or stepping succeeds or throws.
                statement.close();
            }

            return mf.d0_2.a;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
