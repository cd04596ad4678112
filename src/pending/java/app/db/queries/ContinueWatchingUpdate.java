/*
 * Overwrites the continue-watching summary row for one profile and stream with fresh metadata and
 * episode position. The constructor captures the values; invoke compiles one UPDATE on the given
 * connection, binds the fourteen arguments in SQL order, executes once and returns Unit. The
 * statement is closed in finally, so it is released even when a bind or the content-type mapping
 * throws. If no row matches the profile and stream, nothing changes, since an UPDATE never inserts
 * a row.
 */
package app.db.queries;

import app.model.ContentType;

import androidx.fragment.app.NoWhenBranchMatchedException;
import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import functions.Function1;
import core.Unit;

public final class ContinueWatchingUpdate implements Function1 {
    public final ContentType $contentType;
    public final float $progressPercent;
    public final long $durationMs;
    public final String $title;
    public final String $posterUrl;
    public final String $backdropUrl;
    public final String $seriesRelationId;
    public final Integer $currentEpisodeId;
    public final Integer $currentSeason;
    public final Integer $currentEpisode;
    public final long $updatedAt;
    public final long $lastWatchedAt;
    public final long $profileId;
    public final int $streamId;

    public ContinueWatchingUpdate(ContinueWatchingDatasourceImpl continueWatchingDatasourceImpl, ContentType contentType, float f, long j, String str, String str2, String str3, String str4, Integer num, Integer num2, Integer num3, long j2, long j3, long j4, int i) {
        this.$contentType = contentType;
        this.$progressPercent = f;
        this.$durationMs = j;
        this.$title = str;
        this.$posterUrl = str2;
        this.$backdropUrl = str3;
        this.$seriesRelationId = str4;
        this.$currentEpisodeId = num;
        this.$currentSeason = num2;
        this.$currentEpisode = num3;
        this.$updatedAt = j2;
        this.$lastWatchedAt = j3;
        this.$profileId = j4;
        this.$streamId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlDatabase _connection = (SqlDatabase) obj;

        // Called only so that a null connection fails fast with a NullPointerException.
        _connection.getClass();
        // The SQL sets completed to 0, so every write through this update clears a finished flag;
        // progress_ms is not touched here.
        final String _sql = "\n        UPDATE continue_watching_summary\n        SET content_type = ?,\n            progress_percent = ?,\n            duration_ms = ?,\n            title = ?,\n            poster_url = ?,\n            backdrop_url = ?,\n            series_relation_id = ?,\n            current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            updated_at = ?,\n            last_watched_at = ?,\n            completed = 0\n        WHERE profile_id = ? AND stream_id = ?\n    ";
        SqliteStatement _stmt = _connection.compileStatement(_sql);
        try {
            int _argIndex = 1;
            final String _tmp;
            // The enum's ordinal picks the stored text: 0 is written as MOVIE, 1 as SERIES and 2
            // as LIVE. Any other ordinal throws NoWhenBranchMatchedException before anything
            // executes, so reordering or adding ContentType constants changes or breaks what is
            // stored.
            switch (this.$contentType.ordinal()) {
                case 0 -> {
                    _tmp = "MOVIE";
                }
                case 1 -> {
                    _tmp = "SERIES";
                }
                case 2 -> {
                    _tmp = "LIVE";
                }
                default -> {
                    throw new NoWhenBranchMatchedException();
                }
            }
            _stmt.bindString(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindDouble(_argIndex, (double) this.$progressPercent);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, this.$durationMs);
            _argIndex = 4;
            // The title is bound without a null check, unlike the optional poster, backdrop and
            // relation id that follow.
            _stmt.bindString(_argIndex, this.$title);
            _argIndex = 5;
            if (this.$posterUrl == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, this.$posterUrl);
            }
            _argIndex = 6;
            if (this.$backdropUrl == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, this.$backdropUrl);
            }
            _argIndex = 7;
            if (this.$seriesRelationId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, this.$seriesRelationId);
            }
            _argIndex = 8;
            // The episode id, season and episode number are each unboxed and widened to long. A
            // null writes NULL into the column rather than keeping the old value.
            if (this.$currentEpisodeId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (int) (this.$currentEpisodeId));
            }
            _argIndex = 9;
            if (this.$currentSeason == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (int) (this.$currentSeason));
            }
            _argIndex = 10;
            if (this.$currentEpisode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (int) (this.$currentEpisode));
            }
            _argIndex = 11;
            _stmt.bindLong(_argIndex, this.$updatedAt);
            _argIndex = 12;
            _stmt.bindLong(_argIndex, this.$lastWatchedAt);
            _argIndex = 13;
            // Arguments 13 and 14 are the WHERE keys, so they must stay last to match the
            // placeholder order in the SQL.
            _stmt.bindLong(_argIndex, this.$profileId);
            _argIndex = 14;
            _stmt.bindLong(_argIndex, (long) this.$streamId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
