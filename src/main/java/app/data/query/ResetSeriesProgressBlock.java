/*
 * Builds a one-shot database action that moves one profile's series entry in
 * continue_watching_summary to a given season and episode and zeroes its saved progress. The
 * caller supplies the connection when invoking it. invoke prepares the UPDATE, binds the six
 * captured values in placeholder order, runs it once, and closes the statement even when a bind or
 * the step throws.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetSeriesProgressBlock implements Function1 {
    public final int $episodeId;
    public final int $episode;
    public final int $season;
    public final long $profileId;
    public final long $updatedAt;
    public final String $seriesRelationId;

    /**
     * Parameters arrive in a different order from the field declarations and each is stored by
     * name. A caller that swaps the two int or the two long arguments still compiles but writes
     * them into the wrong columns.
     */
    public ResetSeriesProgressBlock(
            int episodeId,
            int season,
            int episode,
            long updatedAt,
            long profileId,
            String seriesRelationId) {
        this.$episodeId = episodeId;
        this.$season = season;
        this.$episode = episode;
        this.$updatedAt = updatedAt;
        this.$profileId = profileId;
        this.$seriesRelationId = seriesRelationId;
    }

    @Override
    public final Object invoke(Object obj) {
        final String sql = "\n        UPDATE continue_watching_summary\n        SET current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            progress_ms = 0,\n            progress_percent = 0.0,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ";
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // Throws NullPointerException here when no connection was passed, before any statement is
        // prepared.
        _connection.getClass();

        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, this.$episodeId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, this.$season);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, this.$episode);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, this.$updatedAt);
            _argIndex = 5;
            _stmt.bindLong(_argIndex, this.$profileId);
            _argIndex = 6;
            _stmt.bindText(_argIndex, this.$seriesRelationId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }
}
