package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import com.evvatra.brariren.data.database.model.Channel;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Returns movies and series that are not hidden and whose cached vote average is at least
 * minRating. At most limit rows come back, each as a ChannelWithTmdb.
 */
public final class TopRatedStreamsQuery implements Function1 {
    public final float minRating;
    public final int limit;

    public TopRatedStreamsQuery(float f, int i) {
        this.minRating = f;
        this.limit = i;
    }

    @Override
    public final Object invoke(Object obj) {
        float rating = this.minRating;
        int maxRows = this.limit;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        // A stream with no tmdb_cache row gets a NULL vote_average, which fails the >= test, so
        // only matched streams are returned. Rows are ordered by stream id descending, not by
        // rating.
        String str2 = "\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n        FROM streams s\n        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.hidden = 0\n        AND s.content_type IN ('MOVIE', 'SERIES')\n        AND t.vote_average >= ?\n        ORDER BY s.id DESC\n        LIMIT ?\n    ";
        SQLiteStatement sqlStatement = sqlDatabase.prepare(str2);
        // The float threshold is widened to double for binding.
        double minRatingValue = rating;
        try {
            sqlStatement.bindDouble(1, minRatingValue);
            // In SQLite a negative LIMIT means no limit, so a negative value returns every
            // matching row.
            sqlStatement.bindLong(2, maxRows);
            // Columns are looked up by name across s.* and the four tmdb_cache columns.
            int columnIndex = SQLiteStatementUtil.getColumnIndex(sqlStatement, "url");
            int columnIndex2 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "group");
            int columnIndex3 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "title");
            int columnIndex4 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "cover");
            int columnIndex5 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "playlist_url");
            int columnIndex6 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "license_type");
            int columnIndex7 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "license_key");
            int columnIndex8 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "id");
            int columnIndex9 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "favourite");
            int columnIndex10 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "hidden");
            int columnIndex11 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "seen");
            int columnIndex12 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "relation_id");
            int columnIndex13 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "content_type");
            int columnIndex14 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "series_key");
            int columnIndex15 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "title_norm");
            int columnIndex16 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "xtream_rating");
            int columnIndex17 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "xtream_year");
            int columnIndex18 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "xtream_backdrop");
            int columnIndex19 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "recently_added_at");
            int columnIndex20 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "category_order");
            int columnIndex21 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "is_separator");
            int columnIndex22 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "clean_title");
            int columnIndex23 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "playlist_id");
            int columnIndex24 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "provider_tmdb_id");
            int columnIndex25 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "catchup_days");
            int columnIndex26 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "vote_average");
            int columnIndex27 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "year");
            int columnIndex28 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "poster_url");
            int columnIndex29 = SQLiteStatementUtil.getColumnIndex(sqlStatement, "backdrop_url");
            // A query with no matches gives an empty list.
            List list = new ArrayList();
            while (sqlStatement.step()) {
                Integer providerTmdbId = null;
                Float voteAverage;
                // Each nullable column is checked with isNull first, so a missing value becomes
                // null instead of a number.
                if (sqlStatement.isNull(columnIndex26)) {
                    voteAverage = null;
                } else {
                    voteAverage = (float) sqlStatement.getDouble(columnIndex26);
                }
                Integer year = sqlStatement.isNull(columnIndex27) ? null : Integer.valueOf((int) sqlStatement.getLong(columnIndex27));
                String posterUrl = sqlStatement.isNull(columnIndex28) ? null : sqlStatement.getText(columnIndex28);
                String backdropUrl = sqlStatement.isNull(columnIndex29) ? null : sqlStatement.getText(columnIndex29);
                String url = sqlStatement.getText(columnIndex);
                String group = sqlStatement.getText(columnIndex2);
                String title = sqlStatement.getText(columnIndex3);
                String cover = sqlStatement.isNull(columnIndex4) ? null : sqlStatement.getText(columnIndex4);
                String playlistUrl = sqlStatement.getText(columnIndex5);
                String licenseType = sqlStatement.isNull(columnIndex6) ? null : sqlStatement.getText(columnIndex6);
                String licenseKey = sqlStatement.isNull(columnIndex7) ? null : sqlStatement.getText(columnIndex7);
                // The id is truncated to int.
                int id = (int) sqlStatement.getLong(columnIndex8);
                boolean favourite = ((int) sqlStatement.getLong(columnIndex9)) != 0;
                boolean hidden = ((int) sqlStatement.getLong(columnIndex10)) != 0;
                // seen stays a long.
                long seen = sqlStatement.getLong(columnIndex11);
                String relationId;
                if (sqlStatement.isNull(columnIndex12)) {
                    relationId = null;
                } else {
                    relationId = sqlStatement.getText(columnIndex12);
                }
                String contentType = sqlStatement.getText(columnIndex13);
                String seriesKey = sqlStatement.isNull(columnIndex14) ? null : sqlStatement.getText(columnIndex14);
                String titleNorm = sqlStatement.isNull(columnIndex15) ? null : sqlStatement.getText(columnIndex15);
                Float xtreamRating;
                if (sqlStatement.isNull(columnIndex16)) {
                    xtreamRating = null;
                } else {
                    xtreamRating = (float) sqlStatement.getDouble(columnIndex16);
                }
                Integer xtreamYear;
                if (sqlStatement.isNull(columnIndex17)) {
                    xtreamYear = null;
                } else {
                    xtreamYear = (int) sqlStatement.getLong(columnIndex17);
                }
                String xtreamBackdrop = sqlStatement.isNull(columnIndex18) ? null : sqlStatement.getText(columnIndex18);
                Long recentlyAddedAt;
                if (sqlStatement.isNull(columnIndex19)) {
                    recentlyAddedAt = null;
                } else {
                    recentlyAddedAt = sqlStatement.getLong(columnIndex19);
                }
                int categoryOrder = (int) sqlStatement.getLong(columnIndex20);
                boolean isSeparator = ((int) sqlStatement.getLong(columnIndex21)) != 0;
                String cleanTitle = sqlStatement.isNull(columnIndex22) ? null : sqlStatement.getText(columnIndex22);
                long playlistId = sqlStatement.getLong(columnIndex23);
                if (!sqlStatement.isNull(columnIndex24)) {
                    providerTmdbId = (int) sqlStatement.getLong(columnIndex24);
                }
                int catchupDays = (int) sqlStatement.getLong(columnIndex25);
                // Channel is built from the streams columns only; the TMDB values go into the
                // wrapper.
                Channel channel = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays);
                ChannelWithTmdb channelWithTmdb = new ChannelWithTmdb(channel, voteAverage, year, posterUrl, backdropUrl);
                list.add(channelWithTmdb);
            }
            // Closed on both the normal and the error path.
            sqlStatement.close();
            return list;
        } catch (Throwable throwable) {
            sqlStatement.close();
            throw throwable;
        }
    }
}
