/*
 * Reads favourite rows from the streams table and maps each one to a Channel. The query keeps rows
 * whose seen plus seenDelta is below cutoff, orders them by seen from smallest up and stops at
 * 100, so the list holds between 0 and 100 channels. invoke prepares the statement on the
 * connection it is given and binds the two values. It then resolves every column index by name,
 * maps the rows one by one and closes the statement in finally. Any throwable leaves invoke
 * unchanged.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class FavouriteChannelsQuery implements Function1 {
   /**
    * Bound to the second placeholder; a row matches only when its seen plus seenDelta is strictly
    * less than this.
    */
   public final long cutoff;

   /**
    * Added to each row's seen before the comparison. With seen 1000, seenDelta 500 and cutoff 2000
    * the row matches, since 1500 < 2000, while a cutoff of 1500 would leave it out.
    */
   public final long seenDelta;

   /**
    * The constructor takes seenDelta first and cutoff second, the reverse of the field order, so
    * swapping them at a call site changes which rows match.
    */
   public FavouriteChannelsQuery(long seenDelta, long cutoff) {
      this.seenDelta = seenDelta;
      this.cutoff = cutoff;
   }

   @Override
   public final Object invoke(Object connection) {
      try {
         SQLiteConnection _connection = (SQLiteConnection)connection;
         // SELECT * returns every column of streams, which is why each column used below is found
         // by name rather than by position.
         SQLiteStatement _stmt = _connection.prepare("SELECT * FROM streams WHERE favourite = 1 AND seen + ? < ? ORDER BY seen LIMIT 100");

         List _result;
         try {
            // Placeholders are numbered from 1 in the order they appear in the SQL, so seenDelta
            // feeds seen + ? and cutoff the comparison.
            _stmt.bindLong(1, this.seenDelta);
            _stmt.bindLong(2, this.cutoff);
            // getColumnIndexOrThrow fails at once if a column is missing, before any row is read,
            // so a schema change shows up here rather than as a misplaced value later.
            int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            int _cursorIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _cursorIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
            int _cursorIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_url");
            int _cursorIndexOfLicenseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_type");
            int _cursorIndexOfLicenseKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_key");
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _cursorIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
            int _cursorIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
            int _cursorIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
            int _cursorIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation_id");
            int _cursorIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
            int _cursorIndexOfSeriesKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_key");
            int _cursorIndexOfTitleNorm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_norm");
            int _cursorIndexOfXtreamRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_rating");
            int _cursorIndexOfXtreamYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_year");
            int _cursorIndexOfXtreamBackdrop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_backdrop");
            int _cursorIndexOfRecentlyAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recently_added_at");
            int _cursorIndexOfCategoryOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_order");
            int _cursorIndexOfIsSeparator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_separator");
            int _cursorIndexOfCleanTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clean_title");
            int _cursorIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_id");
            int _cursorIndexOfProviderTmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_tmdb_id");
            int _cursorIndexOfCatchupDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catchup_days");
            // The list is created even when no row matches, so the caller gets an empty list, not
            // null.
            _result = new ArrayList();

            // step() moves to the next row and returns false once the rows run out, which ends the
            // loop.
            while(_stmt.step()) {
               // url, group and title are read without an isNull check, and so are playlist_url
               // and content_type further down.
               String url = _stmt.getText(_cursorIndexOfUrl);
               String group = _stmt.getText(_cursorIndexOfGroup);
               String title = _stmt.getText(_cursorIndexOfTitle);
               // This is declared early and stays null unless the provider_tmdb_id column holds a
               // value for this row.
               Integer providerTmdbId = null;
               String cover;
               // Each nullable column is tested with isNull before it is read, so SQL NULL becomes
               // Java null.
               if(_stmt.isNull(_cursorIndexOfCover)) {
                  cover = null;
               } else {
                  cover = _stmt.getText(_cursorIndexOfCover);
               }

               String playlistUrl = _stmt.getText(_cursorIndexOfPlaylistUrl);
               String licenseType;
               if(_stmt.isNull(_cursorIndexOfLicenseType)) {
                  licenseType = null;
               } else {
                  licenseType = _stmt.getText(_cursorIndexOfLicenseType);
               }

               String licenseKey;
               if(_stmt.isNull(_cursorIndexOfLicenseKey)) {
                  licenseKey = null;
               } else {
                  licenseKey = _stmt.getText(_cursorIndexOfLicenseKey);
               }

               // The id is stored as a long and narrowed to int for Channel.
               int id = (int)_stmt.getLong(_cursorIndexOfId);
               boolean favourite;
               // Flags are stored as integers, and any non-zero value counts as true.
               if((int)_stmt.getLong(_cursorIndexOfFavourite) != 0) {
                  favourite = true;
               } else {
                  favourite = false;
               }

               boolean hidden;
               if((int)_stmt.getLong(_cursorIndexOfHidden) != 0) {
                  hidden = true;
               } else {
                  hidden = false;
               }

               long seen = _stmt.getLong(_cursorIndexOfSeen);
               String relationId;
               if(_stmt.isNull(_cursorIndexOfRelationId)) {
                  relationId = null;
               } else {
                  relationId = _stmt.getText(_cursorIndexOfRelationId);
               }

               String contentType = _stmt.getText(_cursorIndexOfContentType);
               String seriesKey;
               if(_stmt.isNull(_cursorIndexOfSeriesKey)) {
                  seriesKey = null;
               } else {
                  seriesKey = _stmt.getText(_cursorIndexOfSeriesKey);
               }

               String titleNorm;
               if(_stmt.isNull(_cursorIndexOfTitleNorm)) {
                  titleNorm = null;
               } else {
                  titleNorm = _stmt.getText(_cursorIndexOfTitleNorm);
               }

               // Boxed types let nullable numbers keep null instead of falling back to zero.
               Float xtreamRating;
               if(_stmt.isNull(_cursorIndexOfXtreamRating)) {
                  xtreamRating = null;
               } else {
                  // The rating is read as a double and narrowed to float.
                  xtreamRating = (float)_stmt.getDouble(_cursorIndexOfXtreamRating);
               }

               Integer xtreamYear;
               if(_stmt.isNull(_cursorIndexOfXtreamYear)) {
                  xtreamYear = null;
               } else {
                  xtreamYear = (int)_stmt.getLong(_cursorIndexOfXtreamYear);
               }

               String xtreamBackdrop;
               if(_stmt.isNull(_cursorIndexOfXtreamBackdrop)) {
                  xtreamBackdrop = null;
               } else {
                  xtreamBackdrop = _stmt.getText(_cursorIndexOfXtreamBackdrop);
               }

               Long recentlyAddedAt;
               if(_stmt.isNull(_cursorIndexOfRecentlyAddedAt)) {
                  recentlyAddedAt = null;
               } else {
                  recentlyAddedAt = _stmt.getLong(_cursorIndexOfRecentlyAddedAt);
               }

               int categoryOrder = (int)_stmt.getLong(_cursorIndexOfCategoryOrder);
               boolean isSeparator;
               if((int)_stmt.getLong(_cursorIndexOfIsSeparator) != 0) {
                  isSeparator = true;
               } else {
                  isSeparator = false;
               }

               String cleanTitle;
               if(_stmt.isNull(_cursorIndexOfCleanTitle)) {
                  cleanTitle = null;
               } else {
                  cleanTitle = _stmt.getText(_cursorIndexOfCleanTitle);
               }

               // playlistId stays a long and is read without a null check.
               long playlistId = _stmt.getLong(_cursorIndexOfPlaylistId);
               if(!_stmt.isNull(_cursorIndexOfProviderTmdbId)) {
                  providerTmdbId = (int)_stmt.getLong(_cursorIndexOfProviderTmdbId);
               }

               int catchupDays = (int)_stmt.getLong(_cursorIndexOfCatchupDays);
               // Arguments must follow Channel's constructor order; swapping two neighbouring
               // values of the same type, such as two Strings, would still compile but put values
               // in the wrong fields.
               _result.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
         } finally {
            // Closing in finally releases the statement even when a read or the Channel
            // constructor throws.
            _stmt.close();
         }

         return _result;
      } catch (Throwable thrown) {
         // The leading throw only ends the method as far as Java is concerned; sneakyThrow itself
         // never returns, so the original throwable reaches the caller of invoke.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so no ClassCastException occurs and the throwable
      // is rethrown as it is.
      throw (T) thrown;
   }
}
