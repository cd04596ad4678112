/*
 * Loads rated movie and series streams for display. invoke joins streams with tmdb_cache on the
 * connection Room hands it and binds the minimum rating and row cap given to the constructor. It
 * turns each result row into a Channel, wrapped in a ChannelWithTmdb that also carries the cached
 * rating, year and artwork. The statement is closed whether the mapping succeeds or throws.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import com.evvatra.brariren.data.database.model.Channel;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class TopRatedStreamsQuery implements Function1 {
    /**
     * Lowest vote_average accepted, inclusive. It is bound as a double, so 7.5f compares as 7.5.
     */
    public final float minRating;
    /**
     * Row cap for the LIMIT clause, bound as a long. SQLite treats a negative value as no limit.
     */
    public final int limit;

    public TopRatedStreamsQuery(float minRating, int limit) {
        this.minRating = minRating;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        float rating = this.minRating;
        int maxRows = this.limit;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        // Streams without a tmdb_cache row get a NULL vote_average from the LEFT JOIN, and NULL >=
        // ? is not true. Only visible movies and series holding a cached rating at or above
        // minRating come back. Results are ordered by stream id, highest first, not by rating.
        String _sql = "\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n        FROM streams s\n        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.hidden = 0\n        AND s.content_type IN ('MOVIE', 'SERIES')\n        AND t.vote_average >= ?\n        ORDER BY s.id DESC\n        LIMIT ?\n    ";
        SQLiteStatement sqlStatement = sqlDatabase.prepare(_sql);
        double minRatingValue = rating;
        try {
            sqlStatement.bindDouble(1, minRatingValue);
            sqlStatement.bindLong(2, maxRows);
            // Indices are resolved by name once, before the loop, so the mapping does not depend
            // on the column order of s.*. tmdb_cache contributes only the four columns named in
            // the SELECT.
            int urlIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "url");
            int groupIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "group");
            int titleIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "title");
            int coverIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "cover");
            int playlistUrlIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "playlist_url");
            int licenseTypeIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "license_type");
            int licenseKeyIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "license_key");
            int idIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "id");
            int favouriteIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "favourite");
            int hiddenIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "hidden");
            int seenIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "seen");
            int relationIdIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "relation_id");
            int contentTypeIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "content_type");
            int seriesKeyIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "series_key");
            int titleNormIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "title_norm");
            int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "xtream_rating");
            int xtreamYearIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "xtream_year");
            int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "xtream_backdrop");
            int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "recently_added_at");
            int categoryOrderIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "category_order");
            int isSeparatorIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "is_separator");
            int cleanTitleIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "clean_title");
            int playlistIdIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "playlist_id");
            int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "provider_tmdb_id");
            int catchupDaysIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "catchup_days");
            int voteAverageIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "vote_average");
            int yearIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "year");
            int posterUrlIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "poster_url");
            int backdropUrlIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "backdrop_url");
            List list = new ArrayList();
            // Each step advances one row. An empty result leaves the loop at once and returns an
            // empty list.
            while (sqlStatement.step()) {
                Integer providerTmdbId = null;
                Float voteAverage;
                // Nullable numeric columns are checked with isNull first, because a NULL read
                // through getDouble or getLong comes back as zero instead of null.
                if (sqlStatement.isNull(voteAverageIndex)) {
                    voteAverage = null;
                } else {
                    // The stored value is read as a double and narrowed to float, which keeps
                    // about seven significant digits. For example, 7.25 survives exactly.
                    voteAverage = (float) sqlStatement.getDouble(voteAverageIndex);
                }
                Integer year = sqlStatement.isNull(yearIndex) ? null : Integer.valueOf((int) sqlStatement.getLong(yearIndex));
                String posterUrl = sqlStatement.isNull(posterUrlIndex) ? null : sqlStatement.getText(posterUrlIndex);
                String backdropUrl = sqlStatement.isNull(backdropUrlIndex) ? null : sqlStatement.getText(backdropUrlIndex);
                // url, group, title and playlist_url are read without a null check.
                String url = sqlStatement.getText(urlIndex);
                String group = sqlStatement.getText(groupIndex);
                String title = sqlStatement.getText(titleIndex);
                String cover = sqlStatement.isNull(coverIndex) ? null : sqlStatement.getText(coverIndex);
                String playlistUrl = sqlStatement.getText(playlistUrlIndex);
                String licenseType = sqlStatement.isNull(licenseTypeIndex) ? null : sqlStatement.getText(licenseTypeIndex);
                String licenseKey = sqlStatement.isNull(licenseKeyIndex) ? null : sqlStatement.getText(licenseKeyIndex);
                int id = (int) sqlStatement.getLong(idIndex);
                // Integer flags count as true for any nonzero value, so a stored 2 reads as true
                // and 0 reads as false.
                boolean favourite = ((int) sqlStatement.getLong(favouriteIndex)) != 0;
                boolean hidden = ((int) sqlStatement.getLong(hiddenIndex)) != 0;
                long seen = sqlStatement.getLong(seenIndex);
                String relationId;
                if (sqlStatement.isNull(relationIdIndex)) {
                    relationId = null;
                } else {
                    relationId = sqlStatement.getText(relationIdIndex);
                }
                String contentType = sqlStatement.getText(contentTypeIndex);
                String seriesKey = sqlStatement.isNull(seriesKeyIndex) ? null : sqlStatement.getText(seriesKeyIndex);
                String titleNorm = sqlStatement.isNull(titleNormIndex) ? null : sqlStatement.getText(titleNormIndex);
                Float xtreamRating;
                if (sqlStatement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                } else {
                    xtreamRating = (float) sqlStatement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (sqlStatement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                } else {
                    xtreamYear = (int) sqlStatement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop = sqlStatement.isNull(xtreamBackdropIndex) ? null : sqlStatement.getText(xtreamBackdropIndex);
                Long recentlyAddedAt;
                if (sqlStatement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                } else {
                    recentlyAddedAt = sqlStatement.getLong(recentlyAddedAtIndex);
                }
                // category_order and catchup_days are narrowed from long to int, so values beyond
                // the int range would wrap.
                int categoryOrder = (int) sqlStatement.getLong(categoryOrderIndex);
                boolean isSeparator = ((int) sqlStatement.getLong(isSeparatorIndex)) != 0;
                String cleanTitle = sqlStatement.isNull(cleanTitleIndex) ? null : sqlStatement.getText(cleanTitleIndex);
                long playlistId = sqlStatement.getLong(playlistIdIndex);
                // providerTmdbId starts as null for each row and is set only when the column holds
                // a value.
                if (!sqlStatement.isNull(providerTmdbIdIndex)) {
                    providerTmdbId = (int) sqlStatement.getLong(providerTmdbIdIndex);
                }
                int catchupDays = (int) sqlStatement.getLong(catchupDaysIndex);
                // The Channel arguments follow the constructor's parameter order. Adding or moving
                // a streams column means changing both the index lookups and this call.
                Channel channel = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays);
                ChannelWithTmdb channelWithTmdb = new ChannelWithTmdb(channel, voteAverage, year, posterUrl, backdropUrl);
                list.add(channelWithTmdb);
            }
            sqlStatement.close();
            return list;
        } catch (Throwable throwable) {
            sqlStatement.close();
            throw throwable;
        }
    }
}
