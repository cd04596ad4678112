/*
 * Resets a continue-watching summary row to a new episode. The values are captured at
 * construction, and invoke takes a database handle and prepares an UPDATE. That UPDATE sets the
 * current episode id, season and episode number, zeroes the stored progress and stamps the update
 * time on the row matching the profile id and series relation id. The statement is closed whether
 * or not the step succeeds, and any failure is rethrown unchecked.
 */
package app.db.queries;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sqlite.SqlDatabase;
import sqlite.SqliteStatement;

public final class ContinueWatchingEpisodeUpdate implements Function1 {

    public final int currentEpisodeId;
    public final int season;
    public final int episode;
    public final long updatedAt;
    public final long profileId;
    public final String seriesRelationId;

    public ContinueWatchingEpisodeUpdate(int currentEpisodeId, int season, int episode, long updatedAt, long profileId, String seriesRelationId) {
        this.currentEpisodeId = currentEpisodeId;
        this.season = season;
        this.episode = episode;
        this.updatedAt = updatedAt;
        this.profileId = profileId;
        this.seriesRelationId = seriesRelationId;
    }

    @Override
    public final Object invoke(Object target) {
        try {
            int currentEpisodeId = this.currentEpisodeId;
            int season = this.season;
            int episode = this.episode;
            long updatedAt = this.updatedAt;
            long profileId = this.profileId;
            String seriesRelationId = this.seriesRelationId;
            // The argument must be a SqlDatabase; the getClass() call throws NullPointerException
            // on null before any SQL is prepared.
            SqlDatabase db = (SqlDatabase) target;
            db.getClass();

            // Both progress columns are set to zero, so the row keeps no position within the newly
            // set episode.
            SqliteStatement stmt =
                    db.prepare("\n        UPDATE continue_watching_summary\n        SET current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            progress_ms = 0,\n            progress_percent = 0.0,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ");

            try {
                // The int fields widen to long for bindLong; parameter indexes 1 to 6 follow the
                // order of the ? placeholders in the SQL.
                stmt.bindLong(1, currentEpisodeId);
                stmt.bindLong(2, season);
                stmt.bindLong(3, episode);
                stmt.bindLong(4, updatedAt);
                stmt.bindLong(5, profileId);
                stmt.bindText(6, seriesRelationId);

                // One step runs the UPDATE; if no summary row matches the profile and series
                // relation id, nothing changes and no error is raised.
                stmt.step();
            } finally {
                stmt.close();
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions from the driver pass through unwrapped, because rethrow's type
            // parameter is inferred as an unchecked type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
