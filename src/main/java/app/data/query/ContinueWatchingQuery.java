/*
 * Reads one page of a profile's unfinished continue-watching entries, most recently updated first,
 * and returns them as a list of ContinueWatchingSummary objects. invoke receives the SQLite
 * connection. It joins each entry to its stream so it can filter by the stream's group, binds the
 * five fields stored at construction, maps each row and closes the statement before returning.
 */
package app.data.query;
import app.media2.ContentType2;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ContinueWatchingQuery implements Function1 {
    /**
     * Bound as 1 or 0 to the second parameter. A 1 keeps only entries whose stream group appears
     * in $groupsKey.
     */
    public final boolean $activeOnly;
    public final long $profileId;
    /**
     * Page size and starting row, bound to LIMIT and OFFSET. For example, limit 20 and offset 40
     * return rows 41 to 60 of the sorted list.
     */
    public final int $limit;
    public final int $offset;
    /**
     * Group names, each enclosed in char(31). It is checked only when $activeOnly is true.
     */
    public final String $groupsKey;

    public ContinueWatchingQuery(long profileId, boolean activeOnly, String groupsKey, int limit, int offset,
            ContinueWatchingDaoImpl continueWatchingDaoImpl) {
        this.$profileId = profileId;
        this.$activeOnly = activeOnly;
        this.$groupsKey = groupsKey;
        this.$limit = limit;
        this.$offset = offset;
    }

    @Override
    public final Object invoke(Object p) {
        long profileId = this.$profileId;
        boolean activeOnly = this.$activeOnly;
        String groupsKey = this.$groupsKey;
        int limit = this.$limit;
        int offset = this.$offset;
        SQLiteConnection _connection = (SQLiteConnection) p;
        // The pieces join into one SQL string. The INNER JOIN drops entries whose stream_id has no
        // row in streams, and completed = 0 removes finished entries. Ordering by updated_at DESC
        // happens before LIMIT and OFFSET, so pages stay consistent only while updated_at does not
        // change between requests.
        String _sql = "\n        SELECT cw.* FROM " + "continue_watching_summary" + " cw\n        INNER JOIN " + ("streams s ON cw.stream_id = s.id\n        WHERE cw.profile_id = ?\n          AND cw.completed = 0\n          AND (? = 0 OR instr(?, char(31) || s.`group` || char(31)) > 0)\n        ORDER BY cw.updated_at DESC\n        LIMIT ? OFFSET ?\n    ");
        // Prepared before the try, so the finally block only needs to close a statement that
        // exists.
        SQLiteStatement _stmt = _connection.prepare(_sql);
        ArrayList _result;
        try {
            // Indexes follow the order of the ? marks: profile, filter flag, group list, limit,
            // offset.
            _stmt.bindLong(1, profileId);
            _stmt.bindLong(2, activeOnly ? 1 : 0);
            // With the filter on, group "Kids" matches only if this string contains
            // char(31)+"Kids"+char(31).
            _stmt.bindText(3, groupsKey);
            _stmt.bindLong(4, limit);
            _stmt.bindLong(5, offset);
            // Columns are looked up by name once, before the loop. The lookup fails at once if the
            // summary table lacks one of them.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
            int _columnIndexOfStreamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stream_id");
            int _columnIndexOfSeriesRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_relation_id");
            int _columnIndexOfCurrentEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_episode_id");
            int _columnIndexOfCurrentSeason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_season");
            int _columnIndexOfCurrentEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_episode");
            int _columnIndexOfNextEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_episode_id");
            int _columnIndexOfNextSeason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_season");
            int _columnIndexOfNextEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_episode");
            int _columnIndexOfProgressMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress_ms");
            int _columnIndexOfDurationMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration_ms");
            int _columnIndexOfProgressPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress_percent");
            int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
            int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfPosterUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster_url");
            int _columnIndexOfBackdropUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backdrop_url");
            int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            int _columnIndexOfLastWatchedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_watched_at");
            // Returned empty, not null, when no entry matches.
            _result = new ArrayList();
            while (_stmt.step()) {
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                long _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
                // The stored text is turned into a ContentType2 by
                // ContinueWatchingDaoImpl.toContentType.
                ContentType2 _tmpContentType = ContinueWatchingDaoImpl.toContentType(_stmt.getText(_columnIndexOfContentType));
                int _tmpStreamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                String _tmpSeriesRelationId = _stmt.isNull(_columnIndexOfSeriesRelationId) ? null : _stmt.getText(_columnIndexOfSeriesRelationId);
                Integer _tmpCurrentEpisodeId = _stmt.isNull(_columnIndexOfCurrentEpisodeId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCurrentEpisodeId));
                Integer _tmpCurrentSeason = _stmt.isNull(_columnIndexOfCurrentSeason) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCurrentSeason));
                Integer _tmpCurrentEpisode = _stmt.isNull(_columnIndexOfCurrentEpisode) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCurrentEpisode));
                Integer _tmpNextEpisodeId = _stmt.isNull(_columnIndexOfNextEpisodeId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfNextEpisodeId));
                Integer _tmpNextSeason = _stmt.isNull(_columnIndexOfNextSeason) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfNextSeason));
                Integer _tmpNextEpisode = _stmt.isNull(_columnIndexOfNextEpisode) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfNextEpisode));
                long _tmpProgressMs = _stmt.getLong(_columnIndexOfProgressMs);
                long _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs);
                // The stored percentage is read as a double and narrowed to float.
                float _tmpProgressPercent = (float) _stmt.getDouble(_columnIndexOfProgressPercent);
                // The WHERE clause keeps only rows with completed = 0, so this is false for every
                // row this query returns.
                boolean _tmpCompleted = ((int) _stmt.getLong(_columnIndexOfCompleted)) != 0;
                String _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                String _tmpPosterUrl = _stmt.isNull(_columnIndexOfPosterUrl) ? null : _stmt.getText(_columnIndexOfPosterUrl);
                String _tmpBackdropUrl = _stmt.isNull(_columnIndexOfBackdropUrl) ? null : _stmt.getText(_columnIndexOfBackdropUrl);
                long _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
                long _tmpLastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
                // The arguments are positional and must follow the order of
                // ContinueWatchingSummary's constructor parameters.
                ContinueWatchingSummary _item = new ContinueWatchingSummary(_tmpId, _tmpProfileId, _tmpContentType, _tmpStreamId, _tmpSeriesRelationId, _tmpCurrentEpisodeId, _tmpCurrentSeason, _tmpCurrentEpisode, _tmpNextEpisodeId, _tmpNextSeason, _tmpNextEpisode, _tmpProgressMs, _tmpDurationMs, _tmpProgressPercent, _tmpCompleted, _tmpTitle, _tmpPosterUrl, _tmpBackdropUrl, _tmpUpdatedAt, _tmpLastWatchedAt);
                _result.add(_item);
            }
        } finally {
            // Runs on every exit, including when a read throws, so the statement is always
            // released.
            _stmt.close();
        }
        return _result;
    }
}
