/*
 * Reads channels whose cached movie rating is at least a threshold, joined with that cache,
 * through a prepared statement on the given connection. Both bounds are bound as parameters and
 * each column index is resolved by name once. Then each row is turned into a ChannelWithTmdb. The
 * statement is closed in every case, and no rows give an empty list.
 */
package app.db.queries;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class TopRatedQuery implements Function1 {
    /**
     * Lower bound for the cache's vote_average, bound as a double.
     */
    public final float minRating;
    /**
     * Maximum number of rows; in SQLite a negative LIMIT means no cap.
     */
    public final int limit;

    public TopRatedQuery(float minRating, int limit) {
        this.minRating = minRating;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object driver) {
        float minRating = this.minRating;
        int limit = this.limit;
        SQLiteConnection sqlDatabase = (SQLiteConnection) driver;
        sqlDatabase.getClass();
        // Rows without a cache entry have a NULL vote_average, fail the >= test and are dropped,
        // despite the LEFT JOIN. Ordering is by stream id descending, not by rating.
        SQLiteStatement sqlitestatement = sqlDatabase.prepare("\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n        FROM streams s\n        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.hidden = 0\n        AND s.content_type IN ('MOVIE', 'SERIES')\n        AND t.vote_average >= ?\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
        try {
            // Parameters are 1-based and follow the order of the ? marks: rating first, then
            // limit.
            sqlitestatement.bindDouble(1, minRating);
            sqlitestatement.bindLong(2, limit);
            // Indexes are looked up once before the loop, and a missing column throws before any
            // row is read.
            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "url");
            int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "group");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "title");
            int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "cover");
            int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "playlist_url");
            int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "license_type");
            int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "license_key");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "id");
            int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "favourite");
            int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "hidden");
            int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "seen");
            int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "relation_id");
            int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "content_type");
            int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "series_key");
            int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "title_norm");
            int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "xtream_rating");
            int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "xtream_year");
            int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "xtream_backdrop");
            int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "recently_added_at");
            int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "category_order");
            int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "is_separator");
            int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "clean_title");
            int voteAverageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "vote_average");
            int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "year");
            int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "poster_url");
            int backdropUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlitestatement, "backdrop_url");
            ArrayList arrayList = new ArrayList();
            // step() returns false once the rows run out, so an empty result returns an empty
            // list.
            while (sqlitestatement.step()) {
                // Nullable columns are checked with isNull first, so SQL NULL becomes Java null
                // rather than a zero or default value.
                Float voteAverage = sqlitestatement.isNull(voteAverageIndex) ? null : Float.valueOf((float) sqlitestatement.getDouble(voteAverageIndex));
                Integer year = sqlitestatement.isNull(yearIndex) ? null : Integer.valueOf((int) sqlitestatement.getLong(yearIndex));
                String posterUrl = sqlitestatement.isNull(posterUrlIndex) ? null : sqlitestatement.getText(posterUrlIndex);
                String backdropUrl = sqlitestatement.isNull(backdropUrlIndex) ? null : sqlitestatement.getText(backdropUrlIndex);
                // url, group, title, playlist_url and content_type are read with no null check.
                String url = sqlitestatement.getText(urlIndex);
                String group = sqlitestatement.getText(groupIndex);
                String title = sqlitestatement.getText(titleIndex);
                String cover = sqlitestatement.isNull(coverIndex) ? null : sqlitestatement.getText(coverIndex);
                String playlistUrl = sqlitestatement.getText(playlistUrlIndex);
                String licenseType = sqlitestatement.isNull(licenseTypeIndex) ? null : sqlitestatement.getText(licenseTypeIndex);
                String licenseKey = sqlitestatement.isNull(licenseKeyIndex) ? null : sqlitestatement.getText(licenseKeyIndex);
                // The id is narrowed from long to int.
                int id = (int) sqlitestatement.getLong(idIndex);
                // Any nonzero stored value counts as true.
                boolean favourite = ((int) sqlitestatement.getLong(favouriteIndex)) != 0;
                boolean hidden = ((int) sqlitestatement.getLong(hiddenIndex)) != 0;
                long seen = sqlitestatement.getLong(seenIndex);
                String relationId = sqlitestatement.isNull(relationIdIndex) ? null : sqlitestatement.getText(relationIdIndex);
                String contentType = sqlitestatement.getText(contentTypeIndex);
                String seriesKey = sqlitestatement.isNull(seriesKeyIndex) ? null : sqlitestatement.getText(seriesKeyIndex);
                String titleNorm = sqlitestatement.isNull(titleNormIndex) ? null : sqlitestatement.getText(titleNormIndex);
                Float xtreamRating = sqlitestatement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) sqlitestatement.getDouble(xtreamRatingIndex));
                Integer xtreamYear = sqlitestatement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) sqlitestatement.getLong(xtreamYearIndex));
                String xtreamBackdrop = sqlitestatement.isNull(xtreamBackdropIndex) ? null : sqlitestatement.getText(xtreamBackdropIndex);
                Long recentlyAddedAt = sqlitestatement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(sqlitestatement.getLong(recentlyAddedAtIndex));
                // Arguments are positional and must follow the Channel constructor's parameter
                // order. category_order, is_separator and clean_title are read inline here.
                arrayList.add(new ChannelWithTmdb(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, (int) sqlitestatement.getLong(categoryOrderIndex), ((int) sqlitestatement.getLong(isSeparatorIndex)) != 0, sqlitestatement.isNull(cleanTitleIndex) ? null : sqlitestatement.getText(cleanTitleIndex)), voteAverage, year, posterUrl, backdropUrl));
            }
            return arrayList;
        } finally {
            // Closing in finally releases the statement even when binding, index lookup or row
            // reading throws.
            sqlitestatement.close();
        }
    }
}
