/*
 * Runs one of fourteen fixed SQLite statements on the streams, favorites and profiles tables,
 * chosen by caseId, each time invoke is handed an open SQLiteConnection. The two final fields
 * query and limit carry that statement's parameters, and their meaning changes per case: query may
 * be search text, a playlist url, a group name, a relation id, a clean title, a content type, a
 * profile name or a pin, and limit may be a row cap, a stream id or a profile id. Read cases step
 * through rows and build Channel or Favorite objects, either inline or through
 * ChannelMapper.readChannel. Write cases return Unit or a changed-row count. Every path prepares
 * one statement, binds it, steps it and closes it in a finally block, and no state changes after
 * construction, so invoking the same instance twice runs the same statement with the same
 * bindings.
 */
package app.db.queries;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Favorite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Implementing the raw Function1 makes invoke take and return Object, so a caller must cast the
 * result to the type the chosen case produces: a List of Channel or Favorite, Unit, or an Integer.
 */
public final class StreamQueryTask implements Function1 {
   // Selects which statement invoke runs.
   public final int caseId;
   /**
    * Bound with bindLong, so it is widened to long. It is the row cap in cases 0, 2, 3, 4, 5, 7,
    * 8, 9 and 10, a stream id in cases 1 and 6, a profile id in case 11, and a profile id again in
    * case 12 and the default branch.
    */
   public final int limit;
   /**
    * Always bound as the first text parameter. It holds search text in cases 0, 2, 4, 7, 8 and 9,
    * a playlist url in cases 3 and 10, a group name in case 5, a relation id in case 1, a clean
    * title in case 6, a content type in case 11, a profile name in case 12 and a pin in the
    * default branch.
    */
   public final String query;

   /**
    * Fixes caseId at 11, so this constructor always builds the favorites read, with limit as the
    * profile id and query as the content type.
    */
   public StreamQueryTask(int limit, String query) {
      this.caseId = 11;
      this.limit = limit;
      this.query = query;
   }

   /**
    * Case 8 lists visible streams whose title_norm starts with the lowered query. Exact matches
    * come first, then the rest by title, capped at limit. Example: query "News", limit 2, and
    * title_norm values "news", "news 24" and "newsroom" give the pattern "news%". "news" ranks 0
    * and comes first. The other two rank 1 and sort by title, and LIMIT 2 keeps only the first of
    * them.
    */
   private final Object queryByPrefix(Object argument) {
      String query = this.query;
      int limit = this.limit;
      // The argument must be a SQLiteConnection; anything else fails this cast with
      // ClassCastException before any SQL is prepared.
      SQLiteConnection connection = (SQLiteConnection)argument;
      // The ranking test uses =, which compares title_norm to LOWER(?) case-sensitively. The LIKE
      // filter, for ASCII letters, ignores case by SQLite's default.
      SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                ELSE 1\n            END,\n            title ASC\n        LIMIT ?\n    ");

      ArrayList result;
      try {
         // The same text fills two placeholders, one for the LIKE filter and one for the
         // exact-match rank. Parameter 3 is the LIMIT, so the bind indexes must follow the
         // placeholder order in the SQL.
         statement.bindText(1, query);
         statement.bindText(2, query);
         statement.bindLong(3, limit);
         // Column positions are looked up by name once, before the first step, so the reads in the
         // loop don't depend on the column order of SELECT *. A column missing from the result
         // throws here, before any row is mapped.
         int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
         int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
         int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
         int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
         int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
         int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
         int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
         int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
         int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
         int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
         int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
         int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
         int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
         int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
         int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
         int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
         int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
         int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
         int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
         int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
         // The list is created only after every column lookup has succeeded. When no row matches,
         // the loop never runs and an empty list is returned.
         result = new ArrayList();

         // step returns true while a row is available and false once the result is exhausted, so
         // each pass maps exactly one row.
         while(statement.step()) {
            // url, group, title, playlist_url and content_type are read without an isNull check.
            // Each nullable column below is tested first and becomes Java null when SQL NULL.
            String url = statement.getText(urlIndex);
            String group = statement.getText(groupIndex);
            String title = statement.getText(titleIndex);
            String cover;
            if (statement.isNull(coverIndex)) {
               cover = null;
            } else {
               cover = statement.getText(coverIndex);
            }

            String playlistUrl = statement.getText(playlistUrlIndex);
            String licenseType;
            if (statement.isNull(licenseTypeIndex)) {
               licenseType = null;
            } else {
               licenseType = statement.getText(licenseTypeIndex);
            }

            String licenseKey;
            if (statement.isNull(licenseKeyIndex)) {
               licenseKey = null;
            } else {
               licenseKey = statement.getText(licenseKeyIndex);
            }

            // Integer columns are fetched with getLong and cast to int, which keeps only the low
            // 32 bits of the stored value.
            int id = (int)statement.getLong(idIndex);
            boolean favourite;
            // Booleans are stored as integers, and any nonzero value maps to true, so 1 and 2 both
            // give true while 0 gives false.
            if ((int)statement.getLong(favouriteIndex) != 0) {
               favourite = true;
            } else {
               favourite = false;
            }

            boolean hidden;
            // The WHERE clause admits only hidden = 0 rows, so this flag is false on every Channel
            // built here.
            if ((int)statement.getLong(hiddenIndex) != 0) {
               hidden = true;
            } else {
               hidden = false;
            }

            // seen is read as a primitive long with no NULL test, so it is never null on the
            // Channel.
            long seen = statement.getLong(seenIndex);
            String relationId;
            if (statement.isNull(relationIdIndex)) {
               relationId = null;
            } else {
               relationId = statement.getText(relationIdIndex);
            }

            String contentType = statement.getText(contentTypeIndex);
            String seriesKey;
            if (statement.isNull(seriesKeyIndex)) {
               seriesKey = null;
            } else {
               seriesKey = statement.getText(seriesKeyIndex);
            }

            String titleNorm;
            if (statement.isNull(titleNormIndex)) {
               titleNorm = null;
            } else {
               titleNorm = statement.getText(titleNormIndex);
            }

            // xtream_rating is read as a double and narrowed to float. It is boxed as Float so a
            // NULL rating stays null instead of becoming 0.
            Float rating;
            if (statement.isNull(ratingIndex)) {
               rating = null;
            } else {
               rating = (float)statement.getDouble(ratingIndex);
            }

            Integer year;
            if (statement.isNull(yearIndex)) {
               year = null;
            } else {
               year = (int)statement.getLong(yearIndex);
            }

            String backdrop;
            if (statement.isNull(backdropIndex)) {
               backdrop = null;
            } else {
               backdrop = statement.getText(backdropIndex);
            }

            // The boxed Long keeps a NULL recently_added_at distinct from a stored 0.
            Long recentlyAddedAt;
            if (statement.isNull(recentlyAddedAtIndex)) {
               recentlyAddedAt = null;
            } else {
               recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
            }

            int categoryOrder = (int)statement.getLong(categoryOrderIndex);
            boolean isSeparator;
            if ((int)statement.getLong(isSeparatorIndex) != 0) {
               isSeparator = true;
            } else {
               isSeparator = false;
            }

            String cleanTitle;
            if (statement.isNull(cleanTitleIndex)) {
               cleanTitle = null;
            } else {
               cleanTitle = statement.getText(cleanTitleIndex);
            }

            // Arguments go to Channel's constructor by position. Swapping two neighbouring
            // Strings, such as cover and playlistUrl, would still compile but store each value in
            // the wrong field.
            result.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
         }
      } finally {
         // The finally releases the prepared statement even when a bind, a column lookup or a step
         // throws. The exception still propagates, and result is returned only on success.
         statement.close();
      }

      return result;
   }

   /**
    * Case 9 lists visible streams whose title_norm contains the lowered query anywhere, capped at
    * limit. There is no ORDER BY, so the order is whatever SQLite's plan yields. Example: query
    * "Sport" becomes the pattern "%sport%", which matches both "eurosport" and "sports hd".
    */
   private final Object queryByContains(Object argument) {
      String query = this.query;
      int limit = this.limit;
      SQLiteConnection connection = (SQLiteConnection)argument;
      // This SQL has only one text placeholder, so the row cap is parameter 2 here, unlike case 8
      // where it is parameter 3.
      SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        LIMIT ?\n    ");

      ArrayList result;
      try {
         statement.bindText(1, query);
         statement.bindLong(2, limit);
         // The schema mapping below repeats the one in queryByPrefix. A column added to or renamed
         // in streams needs the same edit in every inline mapper of this class.
         int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
         int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
         int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
         int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
         int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
         int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
         int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
         int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
         int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
         int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
         int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
         int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
         int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
         int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
         int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
         int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
         int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
         int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
         int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
         int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
         result = new ArrayList();

         // Each row is mapped with the same null handling as queryByPrefix: NOT NULL reads for
         // url, group, title, playlist_url and content_type, and isNull checks for the rest.
         while(statement.step()) {
            String url = statement.getText(urlIndex);
            String group = statement.getText(groupIndex);
            String title = statement.getText(titleIndex);
            String cover;
            if (statement.isNull(coverIndex)) {
               cover = null;
            } else {
               cover = statement.getText(coverIndex);
            }

            String playlistUrl = statement.getText(playlistUrlIndex);
            String licenseType;
            if (statement.isNull(licenseTypeIndex)) {
               licenseType = null;
            } else {
               licenseType = statement.getText(licenseTypeIndex);
            }

            String licenseKey;
            if (statement.isNull(licenseKeyIndex)) {
               licenseKey = null;
            } else {
               licenseKey = statement.getText(licenseKeyIndex);
            }

            // id, category_order and xtream_year are all narrowed from long to int by a cast.
            int id = (int)statement.getLong(idIndex);
            boolean favourite;
            if ((int)statement.getLong(favouriteIndex) != 0) {
               favourite = true;
            } else {
               favourite = false;
            }

            boolean hidden;
            // hidden = 0 in the WHERE clause makes this false for every row returned.
            if ((int)statement.getLong(hiddenIndex) != 0) {
               hidden = true;
            } else {
               hidden = false;
            }

            long seen = statement.getLong(seenIndex);
            String relationId;
            if (statement.isNull(relationIdIndex)) {
               relationId = null;
            } else {
               relationId = statement.getText(relationIdIndex);
            }

            String contentType = statement.getText(contentTypeIndex);
            String seriesKey;
            if (statement.isNull(seriesKeyIndex)) {
               seriesKey = null;
            } else {
               seriesKey = statement.getText(seriesKeyIndex);
            }

            String titleNorm;
            if (statement.isNull(titleNormIndex)) {
               titleNorm = null;
            } else {
               titleNorm = statement.getText(titleNormIndex);
            }

            Float rating;
            if (statement.isNull(ratingIndex)) {
               rating = null;
            } else {
               rating = (float)statement.getDouble(ratingIndex);
            }

            Integer year;
            if (statement.isNull(yearIndex)) {
               year = null;
            } else {
               year = (int)statement.getLong(yearIndex);
            }

            String backdrop;
            if (statement.isNull(backdropIndex)) {
               backdrop = null;
            } else {
               backdrop = statement.getText(backdropIndex);
            }

            Long recentlyAddedAt;
            if (statement.isNull(recentlyAddedAtIndex)) {
               recentlyAddedAt = null;
            } else {
               // getLong returns a primitive long, which autoboxes into the Long variable.
               recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
            }

            int categoryOrder = (int)statement.getLong(categoryOrderIndex);
            boolean isSeparator;
            if ((int)statement.getLong(isSeparatorIndex) != 0) {
               isSeparator = true;
            } else {
               isSeparator = false;
            }

            String cleanTitle;
            if (statement.isNull(cleanTitleIndex)) {
               cleanTitle = null;
            } else {
               cleanTitle = statement.getText(cleanTitleIndex);
            }

            result.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
         }
      } finally {
         // The statement is closed on both the normal and the exceptional path, so no prepared
         // statement outlives this call.
         statement.close();
      }

      return result;
   }

   /**
    * Each case runs one prepare, bind, step and close sequence on the connection passed in.
    * Nothing is cached between calls, so every invocation prepares its statement anew. Reads
    * return a List, UPDATEs return Unit, and case 10 returns an autoboxed Integer.
    */
   @Override
   public final Object invoke(Object argument) {
      switch (this.caseId) {
         // Case 0 is a substring search with three ranking tiers: an exact title_norm match ranks
         // 0, a prefix match ranks 1 and any other substring match ranks 2, with ties broken by
         // title. Example: query "bbc" yields "%bbc%". "bbc" ranks 0, "bbc one" ranks 1 and "cbbc"
         // ranks 2, so a limit of 2 returns "bbc" and "bbc one".
         case 0: {
            String query = this.query;
            int limit = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    ");

            ArrayList result;
            try {
               // Parameters 1 to 3 all take the same query text, for the filter, the exact tier
               // and the prefix tier. Parameter 4 is the row cap.
               statement.bindText(1, query);
               statement.bindText(2, query);
               statement.bindText(3, query);
               statement.bindLong(4, limit);
               // Lookups by name resolve "group" even though GROUP is an SQL keyword, because
               // SELECT * returns the column under its plain name.
               int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
               int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
               int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
               int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
               int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
               int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
               int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
               int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
               int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
               int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
               int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
               int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
               int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
               int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
               int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
               int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
               int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
               int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
               int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
               int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
               int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
               // If every column lookup succeeds but nothing matches, this empty list is what is
               // returned.
               result = new ArrayList();

               while(statement.step()) {
                  String url = statement.getText(urlIndex);
                  String group = statement.getText(groupIndex);
                  String title = statement.getText(titleIndex);
                  String cover;
                  if (statement.isNull(coverIndex)) {
                     cover = null;
                  } else {
                     cover = statement.getText(coverIndex);
                  }

                  String playlistUrl = statement.getText(playlistUrlIndex);
                  String licenseType;
                  if (statement.isNull(licenseTypeIndex)) {
                     licenseType = null;
                  } else {
                     licenseType = statement.getText(licenseTypeIndex);
                  }

                  String licenseKey;
                  if (statement.isNull(licenseKeyIndex)) {
                     licenseKey = null;
                  } else {
                     licenseKey = statement.getText(licenseKeyIndex);
                  }

                  // The id read here is the streams row id, the same value cases 1 and 6 take as
                  // limit when they update a row.
                  int id = (int)statement.getLong(idIndex);
                  boolean favourite;
                  if ((int)statement.getLong(favouriteIndex) != 0) {
                     favourite = true;
                  } else {
                     favourite = false;
                  }

                  boolean hidden;
                  // Always false here, since only hidden = 0 rows pass the filter.
                  if ((int)statement.getLong(hiddenIndex) != 0) {
                     hidden = true;
                  } else {
                     hidden = false;
                  }

                  long seen = statement.getLong(seenIndex);
                  String relationId;
                  if (statement.isNull(relationIdIndex)) {
                     relationId = null;
                  } else {
                     relationId = statement.getText(relationIdIndex);
                  }

                  String contentType = statement.getText(contentTypeIndex);
                  String seriesKey;
                  if (statement.isNull(seriesKeyIndex)) {
                     seriesKey = null;
                  } else {
                     seriesKey = statement.getText(seriesKeyIndex);
                  }

                  String titleNorm;
                  if (statement.isNull(titleNormIndex)) {
                     titleNorm = null;
                  } else {
                     titleNorm = statement.getText(titleNormIndex);
                  }

                  // A Float boxed from the double column. A NULL rating stays null rather than
                  // 0.0f.
                  Float rating;
                  if (statement.isNull(ratingIndex)) {
                     rating = null;
                  } else {
                     rating = (float)statement.getDouble(ratingIndex);
                  }

                  Integer year;
                  if (statement.isNull(yearIndex)) {
                     year = null;
                  } else {
                     year = (int)statement.getLong(yearIndex);
                  }

                  String backdrop;
                  if (statement.isNull(backdropIndex)) {
                     backdrop = null;
                  } else {
                     backdrop = statement.getText(backdropIndex);
                  }

                  Long recentlyAddedAt;
                  if (statement.isNull(recentlyAddedAtIndex)) {
                     recentlyAddedAt = null;
                  } else {
                     recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                  }

                  // category_order and is_separator have no NULL test and are read as plain
                  // integers.
                  int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                  boolean isSeparator;
                  if ((int)statement.getLong(isSeparatorIndex) != 0) {
                     isSeparator = true;
                  } else {
                     isSeparator = false;
                  }

                  String cleanTitle;
                  if (statement.isNull(cleanTitleIndex)) {
                     cleanTitle = null;
                  } else {
                     cleanTitle = statement.getText(cleanTitleIndex);
                  }

                  // One Channel is appended per stepped row, so the list keeps the SQL ranking
                  // order.
                  result.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
               }
            } finally {
               // Runs whether the loop completes or throws, so the statement is always closed
               // before the method leaves.
               statement.close();
            }

            return result;
         }
         // Case 1 sets relation_id on the stream whose id is limit, using the query text as the
         // new value. If no row has that id, the UPDATE changes nothing and raises no error.
         case 1: {
            String relationId = this.query;
            int id = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("UPDATE streams SET relation_id = ? WHERE id = ?");

            try {
               statement.bindText(1, relationId);
               statement.bindLong(2, id);
               // One step runs the UPDATE to completion, since it yields no rows. The boolean step
               // returns is not used.
               statement.step();
            } finally {
               statement.close();
            }

            // Unit.INSTANCE is Kotlin's value for a function that has no meaningful result.
            return Unit.INSTANCE;
         }
         // Case 2 is a full-text search. Appending '*' to the query makes it a prefix match, so
         // "star" also finds tokens such as "stars". The inner join to playlists keeps only
         // streams whose playlist row exists with is_deleted = 0. Matches are ordered by the rank
         // column and capped at limit.
         case 2: {
            String query = this.query;
            int limit = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE streams_fts MATCH ? || '*'\n        AND s.hidden = 0\n        ORDER BY rank\n        LIMIT ?\n    ");

            ArrayList result;
            try {
               statement.bindText(1, query);
               statement.bindLong(2, limit);

               // The loop has no body: the header creates the list, steps the statement and
               // appends the Channel that ChannelMapper.readChannel returns for the current row.
               for(result = new ArrayList(); statement.step(); result.add(ChannelMapper.readChannel(statement))) {
               }
            } finally {
               // Closes the statement even when readChannel or step throws partway through the
               // rows.
               statement.close();
            }

            return result;
         }
         // Case 3 returns the newest visible row of each series in one playlist, with query as the
         // playlist url. The subquery groups visible rows that have a series_key by that key and
         // keeps MAX(id). Joining back on both key and id fetches that single full row. Example:
         // series A with ids 4, 9 and 12 and series B with ids 7 and 10 give rows 12 then 10.
         // limit counts series, not episodes.
         case 3: {
            String query = this.query;
            int limit = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_url = ?\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");

            ArrayList result;
            try {
               // The playlist url is bound only inside the subquery. The outer rows are fixed by
               // the max id, so they come from that playlist too.
               statement.bindText(1, query);
               statement.bindLong(2, limit);
               int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
               int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
               int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
               int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
               int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
               int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
               int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
               int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
               int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
               int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
               int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
               int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
               int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
               int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
               int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
               int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
               int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
               int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
               int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
               int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
               int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
               // Series whose rows all have a NULL series_key or are all hidden produce no row, so
               // the list can be shorter than limit or empty.
               result = new ArrayList();

               while(statement.step()) {
                  String url = statement.getText(urlIndex);
                  String group = statement.getText(groupIndex);
                  String title = statement.getText(titleIndex);
                  String cover;
                  if (statement.isNull(coverIndex)) {
                     cover = null;
                  } else {
                     cover = statement.getText(coverIndex);
                  }

                  String playlistUrl = statement.getText(playlistUrlIndex);
                  String licenseType;
                  if (statement.isNull(licenseTypeIndex)) {
                     licenseType = null;
                  } else {
                     licenseType = statement.getText(licenseTypeIndex);
                  }

                  String licenseKey;
                  if (statement.isNull(licenseKeyIndex)) {
                     licenseKey = null;
                  } else {
                     licenseKey = statement.getText(licenseKeyIndex);
                  }

                  // The id read here equals the group's MAX(id). This is why ORDER BY s.id DESC
                  // puts the most recently inserted series first.
                  int id = (int)statement.getLong(idIndex);
                  boolean favourite;
                  if ((int)statement.getLong(favouriteIndex) != 0) {
                     favourite = true;
                  } else {
                     favourite = false;
                  }

                  boolean hidden;
                  // The joined row is the max id chosen among hidden = 0 rows, so this flag is
                  // false here as well.
                  if ((int)statement.getLong(hiddenIndex) != 0) {
                     hidden = true;
                  } else {
                     hidden = false;
                  }

                  long seen = statement.getLong(seenIndex);
                  String relationId;
                  if (statement.isNull(relationIdIndex)) {
                     relationId = null;
                  } else {
                     relationId = statement.getText(relationIdIndex);
                  }

                  String contentType = statement.getText(contentTypeIndex);
                  String seriesKey;
                  if (statement.isNull(seriesKeyIndex)) {
                     seriesKey = null;
                  } else {
                     seriesKey = statement.getText(seriesKeyIndex);
                  }

                  String titleNorm;
                  if (statement.isNull(titleNormIndex)) {
                     titleNorm = null;
                  } else {
                     titleNorm = statement.getText(titleNormIndex);
                  }

                  Float rating;
                  if (statement.isNull(ratingIndex)) {
                     rating = null;
                  } else {
                     rating = (float)statement.getDouble(ratingIndex);
                  }

                  Integer year;
                  if (statement.isNull(yearIndex)) {
                     year = null;
                  } else {
                     year = (int)statement.getLong(yearIndex);
                  }

                  String backdrop;
                  if (statement.isNull(backdropIndex)) {
                     backdrop = null;
                  } else {
                     backdrop = statement.getText(backdropIndex);
                  }

                  Long recentlyAddedAt;
                  if (statement.isNull(recentlyAddedAtIndex)) {
                     recentlyAddedAt = null;
                  } else {
                     recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                  }

                  // category_order is kept as read. The ordering of this case comes only from s.id
                  // DESC.
                  int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                  boolean isSeparator;
                  if ((int)statement.getLong(isSeparatorIndex) != 0) {
                     isSeparator = true;
                  } else {
                     isSeparator = false;
                  }

                  String cleanTitle;
                  if (statement.isNull(cleanTitleIndex)) {
                     cleanTitle = null;
                  } else {
                     cleanTitle = statement.getText(cleanTitleIndex);
                  }

                  // Appended in SQL order, newest series first.
                  result.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
               }
            } finally {
               statement.close();
            }

            return result;
         }
         // Case 4 passes the query to MATCH unchanged, so FTS syntax in the text applies and no
         // '*' is added, unlike case 2. Streams of playlists marked deleted are excluded by NOT
         // IN. Streams whose playlist_url has no playlists row at all still qualify, whereas case
         // 2's inner join drops them. With no ORDER BY, the order follows the query plan.
         case 4: {
            String query = this.query;
            int limit = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.docid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n        AND s.playlist_url NOT IN (SELECT url FROM playlists WHERE is_deleted = 1)\n        LIMIT ?\n    ");

            ArrayList result;
            try {
               statement.bindText(1, query);
               statement.bindLong(2, limit);

               // The list is built with the same bodiless loop as case 2, one readChannel result
               // per row.
               for(result = new ArrayList(); statement.step(); result.add(ChannelMapper.readChannel(statement))) {
               }
            } finally {
               statement.close();
            }

            return result;
         }
         // Case 5 lists visible streams of one group from non-deleted playlists, with query as the
         // group name. Rows are ordered by artwork tier, then by id. Tier 0 has a tmdb_cache
         // poster with tmdb_id > 0. Tier 1 has a non-empty stream cover. Tier 2 has a NULL
         // tmdb_id, which includes streams with no cache row. Tier 3 is everything else. Example:
         // id 5 with a poster and tmdb_id 88, id 2 with a cover only and id 9 with neither come
         // out 5, 2, 9.
         case 5: {
            String query = this.query;
            int limit = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            // Columns are listed with the s. prefix so columns from the joined playlists and
            // tmdb_cache tables stay out of the result. group is backquoted because GROUP is an
            // SQL keyword.
            SQLiteStatement statement = connection.prepare("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.`group` = ?\n              AND s.hidden = 0\n            ORDER BY\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n            LIMIT ?\n        ");

            ArrayList result;
            try {
               // Parameter 1 is the exact group name, compared with =, so no LOWER or wildcard is
               // applied here.
               statement.bindText(1, query);
               statement.bindLong(2, limit);

               for(result = new ArrayList(); statement.step(); result.add(ChannelMapper.readChannel(statement))) {
               }
            } finally {
               statement.close();
            }

            return result;
         }
         // Case 6 sets clean_title on the stream whose id is limit. A null query binds SQL NULL,
         // which clears the column.
         case 6: {
            int id = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("UPDATE streams SET clean_title = ? WHERE id = ?");
            String cleanTitle = this.query;

            try {
               // bindNull and bindText are the two ways to fill parameter 1. Testing for null
               // first decides which one is used.
               if (cleanTitle == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, cleanTitle);
               }

               statement.bindLong(2, id);
               // A single step executes the UPDATE. Its result is discarded and Unit is returned
               // below.
               statement.step();
            } finally {
               statement.close();
            }

            return Unit.INSTANCE;
         }
         // Case 7 is a prefix search ordered only by title, with no exact-match tier, unlike case
         // 8. Example: query "Al" gives the pattern "al%", and "al jazeera" and "alpha" then sort
         // by title.
         case 7: {
            String query = this.query;
            int limit = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        ORDER BY title ASC\n        LIMIT ?\n    ");

            ArrayList result;
            try {
               // Parameter 1 feeds the prefix pattern and parameter 2 the LIMIT. The WHERE order,
               // title before hidden, doesn't change which rows match.
               statement.bindText(1, query);
               statement.bindLong(2, limit);
               int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
               int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
               int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
               int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
               int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
               int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
               int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
               int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
               int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
               int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
               int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
               int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
               int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
               int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
               int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
               int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
               int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
               int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
               int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
               int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
               int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
               // With no matching prefix, the loop is skipped and this empty list is returned.
               result = new ArrayList();

               while(statement.step()) {
                  String url = statement.getText(urlIndex);
                  String group = statement.getText(groupIndex);
                  String title = statement.getText(titleIndex);
                  String cover;
                  if (statement.isNull(coverIndex)) {
                     cover = null;
                  } else {
                     cover = statement.getText(coverIndex);
                  }

                  String playlistUrl = statement.getText(playlistUrlIndex);
                  String licenseType;
                  if (statement.isNull(licenseTypeIndex)) {
                     licenseType = null;
                  } else {
                     licenseType = statement.getText(licenseTypeIndex);
                  }

                  String licenseKey;
                  if (statement.isNull(licenseKeyIndex)) {
                     licenseKey = null;
                  } else {
                     licenseKey = statement.getText(licenseKeyIndex);
                  }

                  // This id is narrowed to int like the other integer columns.
                  int id = (int)statement.getLong(idIndex);
                  boolean favourite;
                  if ((int)statement.getLong(favouriteIndex) != 0) {
                     favourite = true;
                  } else {
                     favourite = false;
                  }

                  boolean hidden;
                  // The filter hidden = 0 makes this false on each row returned.
                  if ((int)statement.getLong(hiddenIndex) != 0) {
                     hidden = true;
                  } else {
                     hidden = false;
                  }

                  long seen = statement.getLong(seenIndex);
                  String relationId;
                  if (statement.isNull(relationIdIndex)) {
                     relationId = null;
                  } else {
                     relationId = statement.getText(relationIdIndex);
                  }

                  String contentType = statement.getText(contentTypeIndex);
                  String seriesKey;
                  if (statement.isNull(seriesKeyIndex)) {
                     seriesKey = null;
                  } else {
                     seriesKey = statement.getText(seriesKeyIndex);
                  }

                  String titleNorm;
                  if (statement.isNull(titleNormIndex)) {
                     titleNorm = null;
                  } else {
                     titleNorm = statement.getText(titleNormIndex);
                  }

                  Float rating;
                  if (statement.isNull(ratingIndex)) {
                     rating = null;
                  } else {
                     rating = (float)statement.getDouble(ratingIndex);
                  }

                  Integer year;
                  if (statement.isNull(yearIndex)) {
                     year = null;
                  } else {
                     year = (int)statement.getLong(yearIndex);
                  }

                  String backdrop;
                  if (statement.isNull(backdropIndex)) {
                     backdrop = null;
                  } else {
                     backdrop = statement.getText(backdropIndex);
                  }

                  // A NULL recently_added_at maps to a null Long, not 0.
                  Long recentlyAddedAt;
                  if (statement.isNull(recentlyAddedAtIndex)) {
                     recentlyAddedAt = null;
                  } else {
                     recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                  }

                  int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                  boolean isSeparator;
                  if ((int)statement.getLong(isSeparatorIndex) != 0) {
                     isSeparator = true;
                  } else {
                     isSeparator = false;
                  }

                  String cleanTitle;
                  if (statement.isNull(cleanTitleIndex)) {
                     cleanTitle = null;
                  } else {
                     cleanTitle = statement.getText(cleanTitleIndex);
                  }

                  // Appended in title order, the only sort key of this case.
                  result.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
               }
            } finally {
               // The finally closes the statement whether or not the loop threw.
               statement.close();
            }

            return result;
         }
         // Cases 8 and 9 run in helper methods that read the same query and limit fields as the
         // inline cases.
         case 8:
            return this.queryByPrefix(argument);
         case 9:
            return this.queryByContains(argument);
         // Case 10 deletes at most limit streams of the playlist whose url is query, picking the
         // ids through a LIMITed subquery, and returns how many rows it removed. Repeating the
         // call until it returns 0 clears a playlist in batches. Example: 2,500 rows with limit
         // 1,000 give 1,000, 1,000, 500, then 0.
         case 10: {
            String playlistUrl = this.query;
            int limit = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("DELETE FROM streams WHERE id IN (SELECT id FROM streams WHERE playlist_url = ? LIMIT ?)");

            int changedRows;
            try {
               statement.bindText(1, playlistUrl);
               statement.bindLong(2, limit);
               statement.step();
               // Read on the same connection right after the DELETE and before close, so the count
               // reported is that of the most recent change on this connection. It is assigned
               // inside the try, so it is returned only when the DELETE succeeded.
               changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            // The int count is autoboxed to Integer to fit the Object return type.
            return changedRows;
         }
         // Case 11 lists the favorites of one profile for one content type, with limit as the
         // profile id and query as the content type, newest added_at first. There is no LIMIT, so
         // every matching row is returned.
         case 11: {
            int profileId = this.limit;
            String contentType = this.query;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("SELECT * FROM favorites WHERE profile_id = ? AND content_type = ? ORDER BY added_at DESC");

            ArrayList result;
            try {
               // Parameter 1 is the profile id and parameter 2 the content type. The order is the
               // reverse of the Channel queries, where text is bound first.
               statement.bindLong(1, profileId);
               statement.bindText(2, contentType);
               // Column positions in favorites are resolved by name once, as in the streams
               // queries. A missing column throws before any row is read.
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
               int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
               int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
               int contentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_id");
               int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_at");
               int userRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_rating");
               result = new ArrayList();

               while(statement.step()) {
                  int id = (int)statement.getLong(idIndex);
                  // The row's own profile_id and content_type are read back rather than taken from
                  // the fields, even though the WHERE clause makes them equal to the bound values.
                  int rowProfileId = (int)statement.getLong(profileIdIndex);
                  String rowContentType = statement.getText(contentTypeIndex);
                  int contentId = (int)statement.getLong(contentIdIndex);
                  long addedAt = statement.getLong(addedAtIndex);
                  // user_rating is boxed as Integer so a NULL rating stays null instead of
                  // becoming 0.
                  Integer userRating;
                  if (statement.isNull(userRatingIndex)) {
                     userRating = null;
                  } else {
                     userRating = (int)statement.getLong(userRatingIndex);
                  }

                  // Rows are appended newest first, matching ORDER BY added_at DESC.
                  result.add(new Favorite(id, rowProfileId, rowContentType, contentId, addedAt, userRating));
               }
            } finally {
               statement.close();
            }

            return result;
         }
         // Case 12 renames the profile whose id is limit, using the query text as the new name. No
         // matching id means no change and no error.
         case 12: {
            int id = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("UPDATE profiles SET name = ? WHERE id = ?");
            String name = this.query;

            try {
               statement.bindText(1, name);
               statement.bindLong(2, id);
               // One step runs the UPDATE, and the method returns Unit whatever the number of rows
               // changed.
               statement.step();
            } finally {
               statement.close();
            }

            return Unit.INSTANCE;
         }
         // Handles caseId 13 and every value outside 0 to 12: it sets the pin of the profile whose
         // id is limit.
         default: {
            int id = this.limit;
            SQLiteConnection connection = (SQLiteConnection)argument;
            SQLiteStatement statement = connection.prepare("UPDATE profiles SET pin = ? WHERE id = ?");
            String pin = this.query;

            try {
               // A null query binds SQL NULL, which clears the pin column. Any other value is
               // stored as given.
               if (pin == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, pin);
               }

               statement.bindLong(2, id);
               // The UPDATE completes in this single step, and the statement is closed in the
               // finally below.
               statement.step();
            } finally {
               statement.close();
            }

            return Unit.INSTANCE;
         }
      }
   }

   /**
    * caseId picks the statement, and query and limit are stored as given to serve as that case's
    * parameters.
    */
   public StreamQueryTask(String query, int limit, int caseId) {
      this.caseId = caseId;
      this.query = query;
      this.limit = limit;
   }

   // The owner argument is not stored.
   public StreamQueryTask(String query, int limit, ChannelMapper owner, int caseId) {
      // The resulting instance matches one from the three-argument constructor with the same
      // query, limit and caseId.
      this.caseId = caseId;
      this.query = query;
      this.limit = limit;
   }
}
