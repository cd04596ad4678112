/*
 * Updates playback progress for one continue-watching entry. The values are all captured at
 * construction, and invoke runs a single UPDATE on the connection it is given. It binds those
 * values as statement arguments, executes once, returns Unit, and closes the statement whether or
 * not binding or execution throws.
 */
package app.db.queries;

import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import functions.Function1;
import core.Unit;

public final class ContinueWatchingProgressUpdate implements Function1 {
    public final long $progressMs;
    public final float $progressPercent;
    public final boolean $completed;
    public final long $updatedAt;
    public final long $profileId;
    public final int $streamId;
    public final Integer $episodeId;

    public ContinueWatchingProgressUpdate(long j, float f, boolean z, long j2, long j3, int i, Integer num) {
        this.$progressMs = j;
        this.$progressPercent = f;
        this.$completed = z;
        this.$updatedAt = j2;
        this.$profileId = j3;
        this.$streamId = i;
        this.$episodeId = num;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlDatabase _connection = (SqlDatabase) obj;
        // getClass() is called only so that a null connection fails here with a
        // NullPointerException.
        _connection.getClass();
        final String _sql = "\n        UPDATE continue_watching_summary\n        SET progress_ms = ?,\n            progress_percent = ?,\n            completed = ?,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND stream_id = ?\n          AND (? IS NULL OR current_episode_id = ?)\n    ";
        SqliteStatement _stmt = _connection.compileStatement(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, this.$progressMs);
            _argIndex = 2;
            _stmt.bindDouble(_argIndex, (double) this.$progressPercent);
            _argIndex = 3;
            // The boolean is stored as 1 or 0.
            _stmt.bindLong(_argIndex, (long) (this.$completed ? 1 : 0));
            _argIndex = 4;
            _stmt.bindLong(_argIndex, this.$updatedAt);
            _argIndex = 5;
            _stmt.bindLong(_argIndex, this.$profileId);
            _argIndex = 6;
            _stmt.bindLong(_argIndex, (long) this.$streamId);
            _argIndex = 7;
            // The episode id is bound to both argument 7 and argument 8 so that the clause (? IS
            // NULL OR current_episode_id = ?) works. With null, the row matches on profile and
            // stream alone; with 42, only a row whose current_episode_id is 42 is updated.
            if (this.$episodeId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (int) (this.$episodeId));
            }
            _argIndex = 8;
            if (this.$episodeId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (int) (this.$episodeId));
            }
            _stmt.step();

            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
