/*
 * Reads up to 100 favourite rows from the streams table and builds one Channel per row. The SQL
 * keeps rows where seen plus the first bound value is below the second, and orders them by seen,
 * so rows with the smallest seen come first. Column positions are looked up by name once before
 * the loop. Each row's values are then read into locals and passed to the Channel constructor in
 * its positional order. The statement is closed in a finally block whether the read succeeds or
 * throws.
 */
package app.db.queries;

import c6.SQLiteConnection;
import c6.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import he.Function1;
import u6.p_2;

import java.util.ArrayList;

public final class FavouriteStreamsQuery implements Function1 {
    public final long seenDelta;
    public final long seenCutoff;

    /**
     * seenDelta is added to each row's seen value in SQL and seenCutoff is the bound it must stay
     * below.
     */
    public FavouriteStreamsQuery(long seenDelta, long seenCutoff) {
        this.seenDelta = seenDelta;
        this.seenCutoff = seenCutoff;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // For seen 1000, seenDelta 500 and seenCutoff 2000, 1000 + 500 = 1500 < 2000, so the row
        // is kept; with seenCutoff 1500 it is dropped because the comparison is strict.
        final String _sql = "SELECT * FROM streams WHERE favourite = 1 AND seen + ? < ? ORDER BY seen LIMIT 100";
        SQLiteStatement _stmt = _connection.s0(_sql);
        try {
            _stmt.h(1, seenDelta);
            _stmt.h(2, seenCutoff);
            // Each int returned here is the position later passed to the per-row reads, so the
            // lookups must run before the loop and stay paired with the right column.
            int _cursorIndexOfUrl = p_2.y(_stmt, "url");
            int _cursorIndexOfGroup = p_2.y(_stmt, "group");
            int _cursorIndexOfTitle = p_2.y(_stmt, "title");
            int _cursorIndexOfCover = p_2.y(_stmt, "cover");
            int _cursorIndexOfPlaylistUrl = p_2.y(_stmt, "playlist_url");
            int _cursorIndexOfLicenseType = p_2.y(_stmt, "license_type");
            int _cursorIndexOfLicenseKey = p_2.y(_stmt, "license_key");
            int _cursorIndexOfId = p_2.y(_stmt, "id");
            int _cursorIndexOfFavourite = p_2.y(_stmt, "favourite");
            int _cursorIndexOfHidden = p_2.y(_stmt, "hidden");
            int _cursorIndexOfSeen = p_2.y(_stmt, "seen");
            int _cursorIndexOfRelationId = p_2.y(_stmt, "relation_id");
            int _cursorIndexOfContentType = p_2.y(_stmt, "content_type");
            int _cursorIndexOfSeriesKey = p_2.y(_stmt, "series_key");
            int _cursorIndexOfTitleNorm = p_2.y(_stmt, "title_norm");
            int _cursorIndexOfXtreamRating = p_2.y(_stmt, "xtream_rating");
            int _cursorIndexOfXtreamYear = p_2.y(_stmt, "xtream_year");
            int _cursorIndexOfXtreamBackdrop = p_2.y(_stmt, "xtream_backdrop");
            int _cursorIndexOfRecentlyAddedAt = p_2.y(_stmt, "recently_added_at");
            int _cursorIndexOfCategoryOrder = p_2.y(_stmt, "category_order");
            int _cursorIndexOfIsSeparator = p_2.y(_stmt, "is_separator");
            int _cursorIndexOfCleanTitle = p_2.y(_stmt, "clean_title");
            ArrayList<Channel> arrayList = new ArrayList<>();
            // Loops while p0 reports true; when no row matches, the method returns an empty list
            // rather than null.
            while (_stmt.p0()) {
                String urlTmp = _stmt.h0(_cursorIndexOfUrl);
                String groupTmp = _stmt.h0(_cursorIndexOfGroup);
                String titleTmp = _stmt.h0(_cursorIndexOfTitle);
                // Nullable columns are checked with isNull first and become Java null; url, group,
                // title, playlist_url and content_type are read without that check.
                String coverTmp = _stmt.isNull(_cursorIndexOfCover) ? null : _stmt.h0(_cursorIndexOfCover);
                String playlistUrlTmp = _stmt.h0(_cursorIndexOfPlaylistUrl);
                String licenseTypeTmp = _stmt.isNull(_cursorIndexOfLicenseType) ? null : _stmt.h0(_cursorIndexOfLicenseType);
                String licenseKeyTmp = _stmt.isNull(_cursorIndexOfLicenseKey) ? null : _stmt.h0(_cursorIndexOfLicenseKey);
                // id and category_order are stored as long and narrowed to int, so values beyond
                // the int range wrap.
                int idTmp = (int) _stmt.getLong(_cursorIndexOfId);
                // Flag columns count as true for any nonzero value, so 2 reads as true just like
                // 1.
                boolean favouriteTmp = ((int) _stmt.getLong(_cursorIndexOfFavourite)) != 0;
                boolean hiddenTmp = ((int) _stmt.getLong(_cursorIndexOfHidden)) != 0;
                long seenTmp = _stmt.getLong(_cursorIndexOfSeen);
                String relationIdTmp = _stmt.isNull(_cursorIndexOfRelationId) ? null : _stmt.h0(_cursorIndexOfRelationId);
                String contentTypeTmp = _stmt.h0(_cursorIndexOfContentType);
                String seriesKeyTmp = _stmt.isNull(_cursorIndexOfSeriesKey) ? null : _stmt.h0(_cursorIndexOfSeriesKey);
                String titleNormTmp = _stmt.isNull(_cursorIndexOfTitleNorm) ? null : _stmt.h0(_cursorIndexOfTitleNorm);
                // The rating is read as a double and narrowed to float, losing precision beyond
                // float range.
                Float xtreamRatingTmp = _stmt.isNull(_cursorIndexOfXtreamRating) ? null : Float.valueOf((float) _stmt.getDouble(_cursorIndexOfXtreamRating));
                Integer xtreamYearTmp = _stmt.isNull(_cursorIndexOfXtreamYear) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfXtreamYear));
                String xtreamBackdropTmp = _stmt.isNull(_cursorIndexOfXtreamBackdrop) ? null : _stmt.h0(_cursorIndexOfXtreamBackdrop);
                Long recentlyAddedAtTmp = _stmt.isNull(_cursorIndexOfRecentlyAddedAt) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfRecentlyAddedAt));
                int categoryOrderTmp = (int) _stmt.getLong(_cursorIndexOfCategoryOrder);
                boolean isSeparatorTmp = ((int) _stmt.getLong(_cursorIndexOfIsSeparator)) != 0;
                String cleanTitleTmp = _stmt.isNull(_cursorIndexOfCleanTitle) ? null : _stmt.h0(_cursorIndexOfCleanTitle);
                // Arguments are positional, so adding or reordering a column means changing this
                // call in the same order as the Channel constructor.
                Channel _item = new Channel(urlTmp, groupTmp, titleTmp, coverTmp, playlistUrlTmp, licenseTypeTmp, licenseKeyTmp, idTmp, favouriteTmp, hiddenTmp, seenTmp, relationIdTmp, contentTypeTmp, seriesKeyTmp, titleNormTmp, xtreamRatingTmp, xtreamYearTmp, xtreamBackdropTmp, recentlyAddedAtTmp, categoryOrderTmp, isSeparatorTmp, cleanTitleTmp);
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            _stmt.close();
        }
    }
}
