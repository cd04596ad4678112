/*
 * Runs one SQLite statement per call on the connection passed to invoke. The kind field chooses
 * the statement, and the first and second ints are bound, in that order, as its two parameters.
 * The three final fields are set once and invoke only reads them, so one instance is a fixed query
 * that can be invoked again on any connection. Writes return Unit.INSTANCE, single-row lookups
 * return one mapped object or null, existence checks return a boxed boolean, and list queries
 * return an ArrayList that is empty when nothing matches. Every branch closes its prepared
 * statement in a finally block, so the statement is released even if binding, stepping or mapping
 * throws.
 */
package nb;

import c6.SqlDatabase;
import c6.SqliteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Download;
import com.evvatra.brariren.data.database.model.ProfileChannelData;
import com.evvatra.brariren.data.database.model.WatchHistory;
import he.Function1;
import java.util.ArrayList;
import app.model.DownloadState;
import sd.Unit;
import u6.CursorUtil;

// Runs one database query, chosen by kind, bound to the two int arguments.
public final class MovieRepository implements Function1 {

    /**
     * Selects the statement invoke runs: 0 to 12 each lead to a branch, with 8 and 9 sharing one,
     * and any other value, negative ones included, falls to the watch history list query.
     */
    public final int kind;
    /**
     * Bound as the first query parameter. Its meaning depends on kind: a year for kinds 0 and 1,
     * an avatar id for kind 10, and a profile id for the other kinds.
     */
    public final int first;
    /**
     * Bound as the second query parameter: a row id for kinds 0 and 10, a row limit for kind 1 and
     * the default list, and a channel id for the per-channel queries.
     */
    public final int second;

    /**
     * Always builds a kind 3 query, the single download lookup, with first as the profile id and
     * second as the channel id.
     */
    public MovieRepository(int first, int second, DownloadDao dao) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }

    /**
     * Casts the argument to SqlDatabase, so passing any other object makes the chosen branch throw
     * ClassCastException before a statement is prepared. The returned type depends on kind, so a
     * caller must cast the result to what its kind yields: Unit, a list, a mapped row or null, or
     * a Boolean.
     */
    @Override
    public final Object invoke(Object _connection) {
      switch (this.kind) {
        case 0: {
            int year = this.first;
            int id = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Writes first into xtream_year of the stream row whose id is second. A single step
            // runs the update, and if no row has that id nothing changes and Unit is still
            // returned.
            SqliteStatement statement = connection.prepare("UPDATE streams SET xtream_year = ? WHERE id = ?");

            try {
                statement.bindLong(1, (long) year);
                statement.bindLong(2, (long) id);
                statement.step();
            } finally {
                statement.close();
            }

            return Unit.INSTANCE;
        }

        case 1: {
        int year = this.first;
        int limit = this.second;
        SqlDatabase connection = (SqlDatabase) _connection;
        // The INNER JOIN keeps only streams that have a tmdb_cache row, and the filters keep
        // visible movies whose cached year equals first. Rows with equal vote_average are ordered
        // by the higher stream id, and because SQLite treats NULL as smallest, unrated rows come
        // last in this descending order. LIMIT second caps the list, so 20 yields at most 20
        // items.
        SqliteStatement statement = connection.prepare(
            "\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n" +
                "        FROM streams s\n" +
                "        INNER JOIN tmdb_cache t ON s.id = t.channel_id\n" +
                "        WHERE s.hidden = 0\n" +
                "        AND s.content_type = 'MOVIE'\n" +
                "        AND t.year = ?\n" +
                "        ORDER BY t.vote_average DESC, s.id DESC\n" +
                "        LIMIT ?\n    "
        );

        try {
            statement.bindLong(1, (long) year);
            statement.bindLong(2, (long) limit);
            // Column positions are looked up once by name before any step, and every row is then
            // read by index. These names must match the result set made of s.* plus the four
            // tmdb_cache columns.
            int _cursorIndexOfUrl = CursorUtil.getColumnIndex(statement, "url");
            int _cursorIndexOfGroup = CursorUtil.getColumnIndex(statement, "group");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndex(statement, "title");
            int _cursorIndexOfCover = CursorUtil.getColumnIndex(statement, "cover");
            int _cursorIndexOfPlaylistUrl = CursorUtil.getColumnIndex(statement, "playlist_url");
            int _cursorIndexOfLicenseType = CursorUtil.getColumnIndex(statement, "license_type");
            int _cursorIndexOfLicenseKey = CursorUtil.getColumnIndex(statement, "license_key");
            int _cursorIndexOfId = CursorUtil.getColumnIndex(statement, "id");
            int _cursorIndexOfFavourite = CursorUtil.getColumnIndex(statement, "favourite");
            int _cursorIndexOfHidden = CursorUtil.getColumnIndex(statement, "hidden");
            int _cursorIndexOfSeen = CursorUtil.getColumnIndex(statement, "seen");
            int _cursorIndexOfRelationId = CursorUtil.getColumnIndex(statement, "relation_id");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndex(statement, "content_type");
            int _cursorIndexOfSeriesKey = CursorUtil.getColumnIndex(statement, "series_key");
            int _cursorIndexOfTitleNorm = CursorUtil.getColumnIndex(statement, "title_norm");
            int _cursorIndexOfXtreamRating = CursorUtil.getColumnIndex(statement, "xtream_rating");
            int _cursorIndexOfXtreamYear = CursorUtil.getColumnIndex(statement, "xtream_year");
            int _cursorIndexOfXtreamBackdrop = CursorUtil.getColumnIndex(statement, "xtream_backdrop");
            int _cursorIndexOfRecentlyAddedAt = CursorUtil.getColumnIndex(statement, "recently_added_at");
            int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndex(statement, "category_order");
            int _cursorIndexOfIsSeparator = CursorUtil.getColumnIndex(statement, "is_separator");
            int _cursorIndexOfCleanTitle = CursorUtil.getColumnIndex(statement, "clean_title");
            int _cursorIndexOfVoteAverage = CursorUtil.getColumnIndex(statement, "vote_average");
            int _cursorIndexOfYear = CursorUtil.getColumnIndex(statement, "year");
            int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndex(statement, "poster_url");
            int _cursorIndexOfBackdropUrl = CursorUtil.getColumnIndex(statement, "backdrop_url");

            // When nothing matches, the result is this empty list, not null.
            ArrayList<ChannelWithTmdb> result = new ArrayList<>();

            // Each step moves to the next row, and the loop ends when step reports that no rows
            // are left.
            while (statement.step()) {
                Float voteAverage;
                // Nullable columns are checked with isNull first because getDouble and getLong
                // return primitives that cannot hold null. A NULL rating therefore becomes a null
                // Float instead of 0.
                if (statement.isNull(_cursorIndexOfVoteAverage)) {
                    voteAverage = null;
                } else {
                    // Narrowing the double to a float keeps about seven significant digits, so
                    // 7.123456789 becomes roughly 7.123457.
                    voteAverage = (float) statement.getDouble(_cursorIndexOfVoteAverage);
                }

                Integer tmdbYear;
                if (statement.isNull(_cursorIndexOfYear)) {
                    tmdbYear = null;
                } else {
                    tmdbYear = (int) statement.getLong(_cursorIndexOfYear);
                }

                String posterUrl;
                if (statement.isNull(_cursorIndexOfPosterUrl)) {
                    posterUrl = null;
                } else {
                    posterUrl = statement.getText(_cursorIndexOfPosterUrl);
                }

                String backdropUrl;
                if (statement.isNull(_cursorIndexOfBackdropUrl)) {
                    backdropUrl = null;
                } else {
                    backdropUrl = statement.getText(_cursorIndexOfBackdropUrl);
                }

                // url, group, title, playlist_url and content_type are read with getText and no
                // isNull check, and are passed on as returned.
                String url = statement.getText(_cursorIndexOfUrl);
                String group = statement.getText(_cursorIndexOfGroup);
                String title = statement.getText(_cursorIndexOfTitle);
                String cover;
                if (statement.isNull(_cursorIndexOfCover)) {
                    cover = null;
                } else {
                    cover = statement.getText(_cursorIndexOfCover);
                }

                String playlistUrl = statement.getText(_cursorIndexOfPlaylistUrl);
                String licenseType;
                if (statement.isNull(_cursorIndexOfLicenseType)) {
                    licenseType = null;
                } else {
                    licenseType = statement.getText(_cursorIndexOfLicenseType);
                }

                String licenseKey;
                if (statement.isNull(_cursorIndexOfLicenseKey)) {
                    licenseKey = null;
                } else {
                    licenseKey = statement.getText(_cursorIndexOfLicenseKey);
                }

                int id = (int) statement.getLong(_cursorIndexOfId);
                // SQLite stores these flags as integers, so 0 maps to false and any other value,
                // such as 1, maps to true.
                boolean favourite = (int) statement.getLong(_cursorIndexOfFavourite) != 0;
                boolean hidden = (int) statement.getLong(_cursorIndexOfHidden) != 0;
                // seen is kept as a full long, while id and category_order are narrowed to int.
                long seen = statement.getLong(_cursorIndexOfSeen);
                String relationId;
                if (statement.isNull(_cursorIndexOfRelationId)) {
                    relationId = null;
                } else {
                    relationId = statement.getText(_cursorIndexOfRelationId);
                }

                String contentType = statement.getText(_cursorIndexOfContentType);
                String seriesKey;
                if (statement.isNull(_cursorIndexOfSeriesKey)) {
                    seriesKey = null;
                } else {
                    seriesKey = statement.getText(_cursorIndexOfSeriesKey);
                }

                String titleNorm;
                if (statement.isNull(_cursorIndexOfTitleNorm)) {
                    titleNorm = null;
                } else {
                    titleNorm = statement.getText(_cursorIndexOfTitleNorm);
                }

                Float xtreamRating;
                if (statement.isNull(_cursorIndexOfXtreamRating)) {
                    xtreamRating = null;
                } else {
                    xtreamRating = (float) statement.getDouble(_cursorIndexOfXtreamRating);
                }

                Integer xtreamYear;
                if (statement.isNull(_cursorIndexOfXtreamYear)) {
                    xtreamYear = null;
                } else {
                    xtreamYear = (int) statement.getLong(_cursorIndexOfXtreamYear);
                }

                String xtreamBackdrop;
                if (statement.isNull(_cursorIndexOfXtreamBackdrop)) {
                    xtreamBackdrop = null;
                } else {
                    xtreamBackdrop = statement.getText(_cursorIndexOfXtreamBackdrop);
                }

                Long recentlyAddedAt;
                if (statement.isNull(_cursorIndexOfRecentlyAddedAt)) {
                    recentlyAddedAt = null;
                } else {
                    recentlyAddedAt = statement.getLong(_cursorIndexOfRecentlyAddedAt);
                }

                int categoryOrder = (int) statement.getLong(_cursorIndexOfCategoryOrder);
                boolean isSeparator = (int) statement.getLong(_cursorIndexOfIsSeparator) != 0;
                String cleanTitle;
                if (statement.isNull(_cursorIndexOfCleanTitle)) {
                    cleanTitle = null;
                } else {
                    cleanTitle = statement.getText(_cursorIndexOfCleanTitle);
                }

                // The Channel arguments follow that constructor's positional order, so any change
                // to Channel's parameters must be mirrored here.
                Channel channel = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle);
                // The four tmdb_cache values sit beside the Channel instead of inside it, which
                // keeps the stream's own xtream_rating and xtream_year separate from the cached
                // vote_average and year.
                ChannelWithTmdb item = new ChannelWithTmdb(channel, voteAverage, tmdbYear, posterUrl, backdropUrl);

                result.add(item);
            }
            return result;
        } finally {
            statement.close();
        }
        }

        case 2: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Removes the download row for profile first and channel second. If no row matches,
            // the delete changes nothing and Unit is still returned.
            SqliteStatement statement = connection.prepare("DELETE FROM downloads WHERE profileId = ? AND channelId = ?");

            try {
                statement.bindLong(1, (long) profileId);
                statement.bindLong(2, (long) channelId);
                statement.step();
            } finally {
                statement.close();
            }

            return Unit.INSTANCE;
        }

        case 3: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Only the first step is taken, so at most one row is read. If several rows share this
            // profile and channel, the first one SQLite returns is used and the rest are ignored.
            SqliteStatement statement = connection.prepare("SELECT * FROM downloads WHERE profileId = ? AND channelId = ?");

            try {
                statement.bindLong(1, (long) profileId);
                statement.bindLong(2, (long) channelId);
                int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(statement, "profileId");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndex(statement, "channelId");
                int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndex(statement, "downloadPath");
                int _cursorIndexOfSizeBytes = CursorUtil.getColumnIndex(statement, "sizeBytes");
                int _cursorIndexOfProgress = CursorUtil.getColumnIndex(statement, "progress");
                int _cursorIndexOfStatus = CursorUtil.getColumnIndex(statement, "status");
                int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndex(statement, "downloadedAt");
                int _cursorIndexOfLastPlayedAt = CursorUtil.getColumnIndex(statement, "lastPlayedAt");

                final Download _tmp;
                if (statement.step()) {
                    final int _tmpProfileId = (int) statement.getLong(_cursorIndexOfProfileId);
                    final int _tmpChannelId = (int) statement.getLong(_cursorIndexOfChannelId);
                    final String _tmpDownloadPath = statement.getText(_cursorIndexOfDownloadPath);
                    final long _tmpSizeBytes = statement.getLong(_cursorIndexOfSizeBytes);
                    final float _tmpProgress = (float) statement.getDouble(_cursorIndexOfProgress);
                    final DownloadState _tmpStatus = DownloadDao.toDownloadState(statement.getText(_cursorIndexOfStatus));
                    final long _tmpDownloadedAt = statement.getLong(_cursorIndexOfDownloadedAt);
                    final Long _tmpLastPlayedAt;
                    // lastPlayedAt is the only column here with an isNull check, so a NULL becomes
                    // a null Long instead of 0.
                    if (statement.isNull(_cursorIndexOfLastPlayedAt)) {
                        _tmpLastPlayedAt = null;
                    } else {
                        _tmpLastPlayedAt = statement.getLong(_cursorIndexOfLastPlayedAt);
                    }
                    _tmp = new Download(_tmpProfileId, _tmpChannelId, _tmpDownloadPath, _tmpSizeBytes, _tmpProgress, _tmpStatus, _tmpDownloadedAt, _tmpLastPlayedAt);
                } else {
                    // When no row matches, the result is null, so callers must handle a missing
                    // download.
                    _tmp = null;
                }
                return _tmp;
            } finally {
                statement.close();
            }
        }

        case 4: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // EXISTS always yields one row holding 0 or 1, so the first step normally succeeds.
            // The else branch reports false if no row comes back.
            SqliteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM movie_list WHERE profileId = ? AND channelId = ?)");
            boolean exists;

            try {
                statement.bindLong(1, (long) profileId);
                statement.bindLong(2, (long) channelId);
                if (statement.step()) {
                    exists = (int) statement.getLong(0) != 0;
                } else {
                    exists = false;
                }
            } finally {
                statement.close();
            }

            // The boolean is autoboxed to a Boolean because invoke returns Object.
            return exists;
        }

        case 5: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Takes the entry for profile first and channel second out of movie_list. Deleting an
            // entry that does not exist changes nothing and still returns Unit.
            SqliteStatement statement = connection.prepare("DELETE FROM movie_list WHERE profileId = ? AND channelId = ?");

            try {
                statement.bindLong(1, (long) profileId);
                statement.bindLong(2, (long) channelId);
                statement.step();
            } finally {
                statement.close();
            }

            return Unit.INSTANCE;
        }

        case 6: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Same existence check as kind 4, run on pinned_channels instead of movie_list, and it
            // returns a Boolean in the same way.
            SqliteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = ? AND channelId = ?)");
            boolean exists;

            try {
                statement.bindLong(1, (long) profileId);
                statement.bindLong(2, (long) channelId);
                if (statement.step()) {
                    exists = (int) statement.getLong(0) != 0;
                } else {
                    exists = false;
                }
            } finally {
                statement.close();
            }

            return exists;
        }

        case 7: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Unpins channel second for profile first. If no row matches, nothing changes and Unit
            // is still returned.
            SqliteStatement statement = connection.prepare("DELETE FROM pinned_channels WHERE profileId = ? AND channelId = ?");

            try {
                statement.bindLong(1, (long) profileId);
                statement.bindLong(2, (long) channelId);
                statement.step();
            } finally {
                statement.close();
            }

            return Unit.INSTANCE;
        }

        // Kinds 8 and 9 run the identical lookup on profile_channel_data, which uses the
        // snake_case columns profile_id and channel_id, unlike the downloads table.
        case 8:
        case 9: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            SqliteStatement _stmt = connection.prepare("\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    ");

            try {
                _stmt.bindLong(1, (long) profileId);
                _stmt.bindLong(2, (long) channelId);
                int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_stmt, "profile_id");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndex(_stmt, "channel_id");
                int _cursorIndexOfSeen = CursorUtil.getColumnIndex(_stmt, "seen");
                int _cursorIndexOfFavourite = CursorUtil.getColumnIndex(_stmt, "favourite");
                int _cursorIndexOfHidden = CursorUtil.getColumnIndex(_stmt, "hidden");
                int _cursorIndexOfUserRating = CursorUtil.getColumnIndex(_stmt, "user_rating");
                ProfileChannelData _result=null;

                final ProfileChannelData _tmp;
                // Only the first row is mapped, and no match gives null. The _result local only
                // passes _tmp through to the return.
                if (_stmt.step()) {
                    final int _tmpProfileId =(int) _stmt.getLong(_cursorIndexOfProfileId);
                    final int _tmpChannelId =(int) _stmt.getLong(_cursorIndexOfChannelId);
                    final long _tmpSeen= _stmt.getLong(_cursorIndexOfSeen);
                    final boolean _tmpFavourite;
                    // favourite and hidden are read as integers and compared with zero, so a
                    // stored 1 gives true. seen stays a long and user_rating is narrowed to int.
                    final int _tmp_1 =(int) _stmt.getLong(_cursorIndexOfFavourite);
                    _tmpFavourite = _tmp_1 != 0;
                    final boolean _tmpHidden;
                    final int _tmp_2 =(int) _stmt.getLong(_cursorIndexOfHidden);
                    _tmpHidden = _tmp_2 != 0;
                    final int _tmpUserRating =(int) _stmt.getLong(_cursorIndexOfUserRating);
                    _tmp = new ProfileChannelData(_tmpProfileId, _tmpChannelId, _tmpSeen, _tmpFavourite, _tmpHidden, _tmpUserRating);
                } else {
                    _tmp = null;
                }
                _result = _tmp;
                return _result;
            } finally {
                _stmt.close();
            }
        }

        case 10: {
            int avatarId = this.first;
            int profileId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Sets the avatar of profile second to first. The new value is bound before the row
            // id, in the same order as the placeholders in the SQL.
            SqliteStatement statement = connection.prepare("UPDATE profiles SET avatar_id = ? WHERE id = ?");

            try {
                statement.bindLong(1, (long) avatarId);
                statement.bindLong(2, (long) profileId);
                statement.step();
            } finally {
                statement.close();
            }

            return Unit.INSTANCE;
        }

        case 11: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Returns the watch_history entry for profile first and channel second, or null when
            // there is none. If more than one row matches, only the first is read.
            SqliteStatement stmt = connection.prepare("SELECT * FROM watch_history WHERE profile_id = ? AND channel_id = ?");

            try {
                stmt.bindLong(1, (long) profileId);
                stmt.bindLong(2, (long) channelId);
                int _cursorIndexOfId = CursorUtil.getColumnIndex(stmt, "id");
                int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(stmt, "profile_id");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndex(stmt, "channel_id");
                int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndex(stmt, "watched_at");
                int _cursorIndexOfProgressMs = CursorUtil.getColumnIndex(stmt, "progress_ms");
                int _cursorIndexOfDurationMs = CursorUtil.getColumnIndex(stmt, "duration_ms");
                int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(stmt, "completed");
                WatchHistory history;

                if (stmt.step()) {
                    int id = (int) stmt.getLong(_cursorIndexOfId);
                    int historyProfileId = (int) stmt.getLong(_cursorIndexOfProfileId);
                    int historyChannelId = (int) stmt.getLong(_cursorIndexOfChannelId);
                    long watchedAt = stmt.getLong(_cursorIndexOfWatchedAt);
                    long progressMs = stmt.getLong(_cursorIndexOfProgressMs);
                    long durationMs = stmt.getLong(_cursorIndexOfDurationMs);
                    // completed follows the same rule as the other flags: 0 gives false and any
                    // other stored value gives true.
                    boolean completed = (int) stmt.getLong(_cursorIndexOfCompleted) != 0;
                    history = new WatchHistory(id, historyProfileId, historyChannelId, watchedAt, progressMs, durationMs, completed);
                } else {
                    history = null;
                }

                return history;
            } finally {
                stmt.close();
            }
        }

        case 12: {
            int profileId = this.first;
            int channelId = this.second;
            SqlDatabase connection = (SqlDatabase) _connection;
            // Clears all history rows for this profile and channel pair; a pair with no history
            // changes nothing and still returns Unit.
            SqliteStatement statement = connection.prepare("DELETE FROM watch_history WHERE profile_id = ? AND channel_id = ?");

            try {
                statement.bindLong(1, (long) profileId);
                statement.bindLong(2, (long) channelId);
                statement.step();
            } finally {
                statement.close();
            }

            return Unit.INSTANCE;
        }

        // Any kind outside 0 to 12 lists the newest watch_history rows for profile first, sorted
        // by watched_at descending and capped at second rows. In SQLite a negative limit such as
        // -1 removes the cap.
        default: {
         int profileId = this.first;
         int limit = this.second;
         SqlDatabase connection = (SqlDatabase) _connection;
         SqliteStatement stmt = connection.prepare("SELECT * FROM watch_history WHERE profile_id = ? ORDER BY watched_at DESC LIMIT ?");

         try {
            stmt.bindLong(1, (long) profileId);
            stmt.bindLong(2, (long) limit);
            int _cursorIndexOfId = CursorUtil.getColumnIndex(stmt, "id");
            int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(stmt, "profile_id");
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndex(stmt, "channel_id");
            int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndex(stmt, "watched_at");
            int _cursorIndexOfProgressMs = CursorUtil.getColumnIndex(stmt, "progress_ms");
            int _cursorIndexOfDurationMs = CursorUtil.getColumnIndex(stmt, "duration_ms");
            int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(stmt, "completed");
            ArrayList<WatchHistory> result = new ArrayList<>();

            while (stmt.step()) {
               int id = (int) stmt.getLong(_cursorIndexOfId);
               int historyProfileId = (int) stmt.getLong(_cursorIndexOfProfileId);
               // channelId comes from each row, since this query filters only by profile and the
               // rows can belong to different channels.
               int channelId = (int) stmt.getLong(_cursorIndexOfChannelId);
               long watchedAt = stmt.getLong(_cursorIndexOfWatchedAt);
               long progressMs = stmt.getLong(_cursorIndexOfProgressMs);
               long durationMs = stmt.getLong(_cursorIndexOfDurationMs);
               boolean completed = (int) stmt.getLong(_cursorIndexOfCompleted) != 0;
               WatchHistory history = new WatchHistory(id, historyProfileId, channelId, watchedAt, progressMs, durationMs, completed);
               result.add(history);
            }

            // A profile with no history gets an empty list, not null.
            return result;
         } finally {
            stmt.close();
         }
        }
      }
    }

    /**
     * General constructor: the caller picks kind, and pid and limit become first and second, the
     * two parameters of that kind's statement. Despite their names, the same slots carry a year,
     * an avatar id or a channel id for other kinds.
     */
    public MovieRepository(int pid, int limit, int kind) {
        this.kind = kind;
        this.first = pid;
        this.second = limit;
    }
}
