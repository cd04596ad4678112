/*
 * Reads one of two per-profile lists from a connection, depending on kind. Kind 0 returns
 * completed continue-watching summaries updated after a cutoff, newest first and capped by a
 * limit. Kind 1 returns the profile's favourite streams that were never seen or were seen long
 * enough ago, sorted by title. Each constructor fixes the kind and stores its arguments in the
 * same three fields, so which argument a field holds depends on the constructor. Both paths bind
 * parameters, resolve column indexes by name, copy each row into a model object, and close the
 * statement in finally.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import app.media2.ContentType2;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ProfileQueryCallable implements Function1 {
    // 0 selects the continue-watching query; every other value falls through to the favourites
    // query.
    public final int kind;
    // Kind 0: the profile id, bound to profile_id. Kind 1: the delta added to pcd.seen.
    public final long thresholdStart;

    // Kind 0: the row cap bound to LIMIT. Kind 1: the profile id, bound to pcd.profile_id.
    public final int limit;

    // Kind 0: the cutoff that updated_at must exceed. Kind 1: the current time that pcd.seen plus
    // the delta must stay below.
    public final long threshold;

    // Builds a kind 1 query. The profile id is stored in limit, the delta in thresholdStart and
    // now in threshold.
    public ProfileQueryCallable(int profileId, long seenDelta, long now) {
        this.kind = 1;
        this.limit = profileId;
        this.thresholdStart = seenDelta;
        this.threshold = now;
    }

    @Override
    public final Object invoke(Object obj) {

        long thresholdStart;
        long threshold;
        int limit;

        switch (this.kind) {
            case 0:
                {
                    thresholdStart = this.thresholdStart;
                    threshold = this.threshold;
                    limit = this.limit;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    // Only completed summaries updated strictly after the cutoff qualify. Sorting
                    // by updated_at DESC before LIMIT keeps the newest, so with a limit of 10 and
                    // 25 matches, the 10 latest are returned.
                    String _sql = "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 1\n          AND updated_at > ?\n        ORDER BY updated_at DESC\n        LIMIT ?\n    ";
                    SQLiteStatement _stmt = _connection.prepare(_sql);
                    ArrayList _result;
                    try {
                        // Bound in placeholder order: profile id, then cutoff, then limit.
                        _stmt.bindLong(1, thresholdStart);
                        _stmt.bindLong(2, threshold);
                        _stmt.bindLong(3, limit);
                        // Indexes are resolved once per query by column name rather than per row,
                        // so the column order of SELECT * does not matter.
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
                        int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndex(_stmt, "profile_id");
                        int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndex(_stmt, "content_type");
                        int _columnIndexOfStreamId = SQLiteStatementUtil.getColumnIndex(_stmt, "stream_id");
                        int _columnIndexOfSeriesRelationId = SQLiteStatementUtil.getColumnIndex(_stmt, "series_relation_id");
                        int _columnIndexOfCurrentEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "current_episode_id");
                        int _columnIndexOfCurrentSeason = SQLiteStatementUtil.getColumnIndex(_stmt, "current_season");
                        int _columnIndexOfCurrentEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "current_episode");
                        int _columnIndexOfNextEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "next_episode_id");
                        int _columnIndexOfNextSeason = SQLiteStatementUtil.getColumnIndex(_stmt, "next_season");
                        int _columnIndexOfNextEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "next_episode");
                        int _columnIndexOfProgressMs = SQLiteStatementUtil.getColumnIndex(_stmt, "progress_ms");
                        int _columnIndexOfDurationMs = SQLiteStatementUtil.getColumnIndex(_stmt, "duration_ms");
                        int _columnIndexOfProgressPercent = SQLiteStatementUtil.getColumnIndex(_stmt, "progress_percent");
                        int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndex(_stmt, "completed");
                        int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
                        int _columnIndexOfPosterUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "poster_url");
                        int _columnIndexOfBackdropUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "backdrop_url");
                        int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updated_at");
                        int _columnIndexOfLastWatchedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "last_watched_at");
                        _result = new ArrayList();
                        while (_stmt.step()) {
                            long id = _stmt.getLong(_columnIndexOfId);
                            long profileId = _stmt.getLong(_columnIndexOfProfileId);
                            // ContinueWatchingDaoImpl.toContentType turns the stored text into a
                            // ContentType2.
                            ContentType2 contentType = ContinueWatchingDaoImpl.toContentType(_stmt.getText(_columnIndexOfContentType));
                            int streamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                            // Nullable columns are checked with isNull first, so NULL becomes null
                            // rather than 0. That is why the episode and season values are boxed
                            // Integers.
                            String seriesRelationId = _stmt.isNull(_columnIndexOfSeriesRelationId) ? null : _stmt.getText(_columnIndexOfSeriesRelationId);
                            Integer currentEpisodeId = _stmt.isNull(_columnIndexOfCurrentEpisodeId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCurrentEpisodeId));
                            Integer currentSeason = _stmt.isNull(_columnIndexOfCurrentSeason) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCurrentSeason));
                            Integer currentEpisode = _stmt.isNull(_columnIndexOfCurrentEpisode) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCurrentEpisode));
                            Integer nextEpisodeId = _stmt.isNull(_columnIndexOfNextEpisodeId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfNextEpisodeId));
                            Integer nextSeason = _stmt.isNull(_columnIndexOfNextSeason) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfNextSeason));
                            Integer nextEpisode = _stmt.isNull(_columnIndexOfNextEpisode) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfNextEpisode));
                            long progressMs = _stmt.getLong(_columnIndexOfProgressMs);
                            long durationMs = _stmt.getLong(_columnIndexOfDurationMs);
                            // progress_percent is read as a double and narrowed to float.
                            float progressPercent = (float) _stmt.getDouble(_columnIndexOfProgressPercent);
                            // Any nonzero completed value maps to true.
                            boolean completed = (int) _stmt.getLong(_columnIndexOfCompleted) != 0;
                            String title = _stmt.getText(_columnIndexOfTitle);
                            String posterUrl = _stmt.isNull(_columnIndexOfPosterUrl) ? null : _stmt.getText(_columnIndexOfPosterUrl);
                            String backdropUrl = _stmt.isNull(_columnIndexOfBackdropUrl) ? null : _stmt.getText(_columnIndexOfBackdropUrl);
                            long updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
                            long lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
                            _result.add(new ContinueWatchingSummary(id, profileId, contentType, streamId, seriesRelationId, currentEpisodeId, currentSeason, currentEpisode, nextEpisodeId, nextSeason, nextEpisode, progressMs, durationMs, progressPercent, completed, title, posterUrl, backdropUrl, updatedAt, lastWatchedAt));
                        }
                    } finally {
                        // Closing in finally releases the statement even when reading a column
                        // throws.
                        _stmt.close();
                    }
                    return _result;
                }
            default:
                // Any kind other than 0 leaves the switch and runs the favourites query below.
                break;
        }

        limit = this.limit;
        thresholdStart = this.thresholdStart;
        threshold = this.threshold;
        SQLiteConnection _connection2 = (SQLiteConnection) obj;
        // A stream qualifies when the profile marked it favourite and either pcd.seen is 0 or
        // pcd.seen + delta < now. For example, seen 1000 with delta 500 is included at now 2000,
        // because 1500 < 2000, but excluded at now 1400. Results are sorted by stream title.
        String _sql2 = "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ?\n        AND pcd.favourite = 1\n        AND (pcd.seen = 0 OR (pcd.seen + ?) < ?)\n        ORDER BY c.title ASC\n    ";
        SQLiteStatement _stmt2 = _connection2.prepare(_sql2);
        // On this path limit holds the profile id; it is widened to long for bindLong.
        long limitAsLong = limit;
        ArrayList _result2;
        try {
            // Bound in the WHERE clause's placeholder order: profile id, then delta, then now.
            _stmt2.bindLong(1, limitAsLong);
            _stmt2.bindLong(2, thresholdStart);
            _stmt2.bindLong(3, threshold);
            // c.* returns only the streams table's columns, so every index refers to the stream
            // row, not to profile_channel_data.
            int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt2, "url");
            int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndex(_stmt2, "group");
            int _columnIndexOfTitle2 = SQLiteStatementUtil.getColumnIndex(_stmt2, "title");
            int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndex(_stmt2, "cover");
            int _columnIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndex(_stmt2, "playlist_url");
            int _columnIndexOfLicenseType = SQLiteStatementUtil.getColumnIndex(_stmt2, "license_type");
            int _columnIndexOfLicenseKey = SQLiteStatementUtil.getColumnIndex(_stmt2, "license_key");
            int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndex(_stmt2, "id");
            int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndex(_stmt2, "favourite");
            int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndex(_stmt2, "hidden");
            int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndex(_stmt2, "seen");
            int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndex(_stmt2, "relation_id");
            int _columnIndexOfContentType3 = SQLiteStatementUtil.getColumnIndex(_stmt2, "content_type");
            int _columnIndexOfSeriesKey = SQLiteStatementUtil.getColumnIndex(_stmt2, "series_key");
            int _columnIndexOfTitleNorm = SQLiteStatementUtil.getColumnIndex(_stmt2, "title_norm");
            int _columnIndexOfXtreamRating = SQLiteStatementUtil.getColumnIndex(_stmt2, "xtream_rating");
            int _columnIndexOfXtreamYear = SQLiteStatementUtil.getColumnIndex(_stmt2, "xtream_year");
            int _columnIndexOfXtreamBackdrop = SQLiteStatementUtil.getColumnIndex(_stmt2, "xtream_backdrop");
            int _columnIndexOfRecentlyAddedAt = SQLiteStatementUtil.getColumnIndex(_stmt2, "recently_added_at");
            int _columnIndexOfCategoryOrder = SQLiteStatementUtil.getColumnIndex(_stmt2, "category_order");
            int _columnIndexOfIsSeparator = SQLiteStatementUtil.getColumnIndex(_stmt2, "is_separator");
            int _columnIndexOfCleanTitle = SQLiteStatementUtil.getColumnIndex(_stmt2, "clean_title");
            int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndex(_stmt2, "playlist_id");
            int _columnIndexOfProviderTmdbId = SQLiteStatementUtil.getColumnIndex(_stmt2, "provider_tmdb_id");
            int _columnIndexOfCatchupDays = SQLiteStatementUtil.getColumnIndex(_stmt2, "catchup_days");
            _result2 = new ArrayList();
            while (_stmt2.step()) {
                String url = _stmt2.getText(_columnIndexOfUrl);
                String group = _stmt2.getText(_columnIndexOfGroup);
                String title = _stmt2.getText(_columnIndexOfTitle2);
                // Optional columns such as cover, the license fields, relation_id and series_key
                // map NULL to null, while required text columns are read directly.
                String cover = _stmt2.isNull(_columnIndexOfCover) ? null : _stmt2.getText(_columnIndexOfCover);
                String playlistUrl = _stmt2.getText(_columnIndexOfPlaylistUrl);
                String licenseType = _stmt2.isNull(_columnIndexOfLicenseType) ? null : _stmt2.getText(_columnIndexOfLicenseType);
                String licenseKey = _stmt2.isNull(_columnIndexOfLicenseKey) ? null : _stmt2.getText(_columnIndexOfLicenseKey);
                int id = (int) _stmt2.getLong(_columnIndexOfId2);
                // favourite, hidden and is_separator each become true for any nonzero value.
                boolean favourite = (int) _stmt2.getLong(_columnIndexOfFavourite) != 0;
                boolean hidden = (int) _stmt2.getLong(_columnIndexOfHidden) != 0;
                long seen = _stmt2.getLong(_columnIndexOfSeen);
                String relationId = _stmt2.isNull(_columnIndexOfRelationId) ? null : _stmt2.getText(_columnIndexOfRelationId);
                String contentType = _stmt2.getText(_columnIndexOfContentType3);
                String seriesKey = _stmt2.isNull(_columnIndexOfSeriesKey) ? null : _stmt2.getText(_columnIndexOfSeriesKey);
                String titleNorm = _stmt2.isNull(_columnIndexOfTitleNorm) ? null : _stmt2.getText(_columnIndexOfTitleNorm);
                // xtream_rating is read as a double and narrowed to a boxed Float. xtream_year and
                // provider_tmdb_id become boxed Integers, and recently_added_at becomes a boxed
                // Long.
                Float xtreamRating = _stmt2.isNull(_columnIndexOfXtreamRating) ? null : Float.valueOf((float) _stmt2.getDouble(_columnIndexOfXtreamRating));
                Integer xtreamYear = _stmt2.isNull(_columnIndexOfXtreamYear) ? null : Integer.valueOf((int) _stmt2.getLong(_columnIndexOfXtreamYear));
                String xtreamBackdrop = _stmt2.isNull(_columnIndexOfXtreamBackdrop) ? null : _stmt2.getText(_columnIndexOfXtreamBackdrop);
                Long recentlyAddedAt = _stmt2.isNull(_columnIndexOfRecentlyAddedAt) ? null : Long.valueOf(_stmt2.getLong(_columnIndexOfRecentlyAddedAt));
                int categoryOrder = (int) _stmt2.getLong(_columnIndexOfCategoryOrder);
                boolean isSeparator = (int) _stmt2.getLong(_columnIndexOfIsSeparator) != 0;
                String cleanTitle = _stmt2.isNull(_columnIndexOfCleanTitle) ? null : _stmt2.getText(_columnIndexOfCleanTitle);
                long playlistId = _stmt2.getLong(_columnIndexOfPlaylistId);
                Integer providerTmdbId = _stmt2.isNull(_columnIndexOfProviderTmdbId) ? null : Integer.valueOf((int) _stmt2.getLong(_columnIndexOfProviderTmdbId));
                int catchupDays = (int) _stmt2.getLong(_columnIndexOfCatchupDays);
                // Adding a column means adding its index lookup, its read, and its position in
                // this constructor call.
                _result2.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
        } finally {
            // Closed in finally so an exception during stepping does not leave the statement open.
            _stmt2.close();
        }
        return _result2;
    }

    // Builds a kind 0 query. The profile id goes into thresholdStart, the cutoff into threshold
    // and the cap into limit.
    public ProfileQueryCallable(long profileId, long cutoffMs, int limit, ContinueWatchingDaoImpl continueWatchingDao) {
        this.kind = 0;
        this.thresholdStart = profileId;
        this.threshold = cutoffMs;
        this.limit = limit;
    }
}
