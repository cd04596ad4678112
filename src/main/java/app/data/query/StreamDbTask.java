/*
 * Runs parameterised SQLite statements against the streams, downloads, movie_list,
 * pinned_channels, profile_channel_data, profiles and watch_history tables through a single
 * Function1 that receives an open SQLiteConnection. Each instance is fixed to one case when it is
 * built. On invoke it prepares that case's statement, binds the two stored ints as parameters 1
 * and 2, steps it, maps any rows into model objects, and closes the statement before returning.
 * Write cases return Unit, and read cases return a list, a Boolean, or one nullable row. Anything
 * thrown inside invoke passes through one catch that rethrows the original throwable unchanged.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;



import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Download;
import com.evvatra.brariren.data.database.model.ProfileChannelData;
import com.evvatra.brariren.data.database.model.WatchHistory;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Runs one of fifteen fixed SQL statements against the SQLiteConnection passed to invoke, chosen by
 * $notice. $profileId and $itemId are simply the first and second bound values, and their meaning
 * depends on the case. Case 11 binds them as avatar id and profile id, and case 1 as limit and
 * offset.
 */
public final class StreamDbTask implements Function1 {
    /**
     * Final and set only by a constructor, so an instance always runs the same statement; a
     * different case needs a new instance.
     */
    public final int $notice;
    /**
     * Bound as parameter 1 through bindLong, so the int is widened to long and any int value,
     * negative ones included, reaches SQLite unchanged.
     */
    public final int $profileId;
    /**
     * Bound as parameter 2, widened to long the same way as the first value.
     */
    public final int $itemId;

    /**
     * Always selects case 4, the single download lookup keyed by profile id and channel id, in
     * that order.
     */
    public StreamDbTask(int profileId, int itemId, DownloadDao_Impl dao) {
        this.$notice = 4;
        this.$profileId = profileId;
        this.$itemId = itemId;
    }

    /**
     * notice picks the case. Any value outside 0 to 13 falls through to the recent watch history
     * query.
     */
    public StreamDbTask(int profileId, int itemId, int notice) {
        this.$notice = notice;
        this.$profileId = profileId;
        this.$itemId = itemId;
    }

    /**
     * The return type depends on the case, so the caller must cast to match. Write cases return
     * Unit.INSTANCE, cases 1, 2 and the default return an ArrayList, cases 5 and 7 return a
     * Boolean, and cases 4, 9, 10 and 12 return one mapped row or null.
     */
    @Override
    public final Object invoke(Object obj) {
        // The try covers the whole switch, so a failed cast, prepare, bind, column lookup or step
        // in any case ends in the single catch below.
        try {
            // Each case declares its own connection and statement locals and returns from inside
            // its own try, so no case falls through into the next.
            switch (this.$notice) {
                case 0:
                    // An argument that is not an SQLiteConnection throws ClassCastException here,
                    // before any statement is prepared; the same cast opens every case.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    // In case 0 the first value is the year to store and the second is the stream
                    // id. An id that matches no row changes nothing and still returns Unit.
                    SQLiteStatement statement = _connection.prepare("UPDATE streams SET xtream_year = ? WHERE id = ?");
                    try {
                        statement.bindLong(1, $profileId);
                        statement.bindLong(2, $itemId);
                        // step executes the UPDATE; its boolean result is ignored because an
                        // UPDATE yields no rows.
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        // Closing in finally releases the statement both on the normal return and
                        // when bind or step throws, and the same pattern holds in every case.
                        statement.close();
                    }
                case 1:
                    SQLiteConnection _connection2 = (SQLiteConnection) obj;
                    // Pages through movies with no usable year, in ascending id order, with the
                    // first value as LIMIT and the second as OFFSET. For example, 50 and 100
                    // return the 101st to 150th matching rows. Once case 0 stores a nonzero year
                    // for a row, that row stops matching, so the rows that follow move up in later
                    // pages. A negative LIMIT means no upper bound in SQLite.
                    SQLiteStatement statement2 = _connection2.prepare("SELECT id, title FROM streams WHERE content_type = 'MOVIE' AND (xtream_year IS NULL OR xtream_year = 0) ORDER BY id ASC LIMIT ? OFFSET ?");
                    try {
                        statement2.bindLong(1, $profileId);
                        statement2.bindLong(2, $itemId);
                        ArrayList idTitles = new ArrayList();
                        while (statement2.step()) {
                            // The id is narrowed from long to int, and the title is read without a
                            // null check.
                            idTitles.add(new IdTitle((int) statement2.getLong(0), statement2.getText(1)));
                        }
                        return idTitles;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    SQLiteConnection _connection3 = (SQLiteConnection) obj;
                    // Returns visible movies joined to their tmdb_cache row, where the first value
                    // is the year to match and the second the row limit. With 2020 and 10 you get
                    // at most ten 2020 movies, highest vote_average first, and among equal
                    // averages the higher stream id comes first. Streams without a tmdb_cache row
                    // are dropped by the INNER JOIN.
                    SQLiteStatement tmdbStatement = _connection3.prepare("\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n        FROM streams s\n        INNER JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.hidden = 0\n        AND s.content_type = 'MOVIE'\n        AND t.year = ?\n        ORDER BY t.vote_average DESC, s.id DESC\n        LIMIT ?\n    ");
                    try {
                        tmdbStatement.bindLong(1, $profileId);
                        tmdbStatement.bindLong(2, $itemId);
                        // Every column index is resolved by name once, before the first step.
                        // getColumnIndexOrThrow throws if a name is missing from the result, so
                        // renaming a streams column or editing this SELECT list needs a matching
                        // change here.
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "url");
                        int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "group");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "title");
                        int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "cover");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "playlist_url");
                        int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "license_type");
                        int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "license_key");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "id");
                        int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "favourite");
                        int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "hidden");
                        int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "seen");
                        int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "relation_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "content_type");
                        int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "series_key");
                        int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "title_norm");
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "xtream_year");
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "catchup_days");
                        // These four names come from the explicitly listed tmdb_cache columns, not
                        // from s.*.
                        int voteAverageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "vote_average");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "year");
                        int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "poster_url");
                        int backdropUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(tmdbStatement, "backdrop_url");
                        ArrayList channels = new ArrayList();
                        // step returns false after the last row, so a query that matches nothing
                        // leaves the list empty rather than returning null.
                        while (tmdbStatement.step()) {
                            // Arguments are positional, so their order must match the Channel and
                            // ChannelWithTmdb constructors exactly. Nullable columns are tested
                            // with isNull before reading and become null, while the others are
                            // read directly. Integer flags become true when nonzero. Real columns
                            // are read as double and narrowed to Float, and integer ids and counts
                            // are narrowed from long to int.
                            channels.add(new ChannelWithTmdb(new Channel(tmdbStatement.getText(urlIndex), tmdbStatement.getText(groupIndex), tmdbStatement.getText(titleIndex), tmdbStatement.isNull(coverIndex) ? null : tmdbStatement.getText(coverIndex), tmdbStatement.getText(playlistUrlIndex), tmdbStatement.isNull(licenseTypeIndex) ? null : tmdbStatement.getText(licenseTypeIndex), tmdbStatement.isNull(licenseKeyIndex) ? null : tmdbStatement.getText(licenseKeyIndex), (int) tmdbStatement.getLong(idIndex), ((int) tmdbStatement.getLong(favouriteIndex)) != 0, ((int) tmdbStatement.getLong(hiddenIndex)) != 0, tmdbStatement.getLong(seenIndex), tmdbStatement.isNull(relationIdIndex) ? null : tmdbStatement.getText(relationIdIndex), tmdbStatement.getText(contentTypeIndex), tmdbStatement.isNull(seriesKeyIndex) ? null : tmdbStatement.getText(seriesKeyIndex), tmdbStatement.isNull(titleNormIndex) ? null : tmdbStatement.getText(titleNormIndex), tmdbStatement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) tmdbStatement.getDouble(xtreamRatingIndex)), tmdbStatement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) tmdbStatement.getLong(xtreamYearIndex)), tmdbStatement.isNull(xtreamBackdropIndex) ? null : tmdbStatement.getText(xtreamBackdropIndex), tmdbStatement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(tmdbStatement.getLong(recentlyAddedAtIndex)), (int) tmdbStatement.getLong(categoryOrderIndex), ((int) tmdbStatement.getLong(isSeparatorIndex)) != 0, tmdbStatement.isNull(cleanTitleIndex) ? null : tmdbStatement.getText(cleanTitleIndex), tmdbStatement.getLong(playlistIdIndex), tmdbStatement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) tmdbStatement.getLong(providerTmdbIdIndex)), (int) tmdbStatement.getLong(catchupDaysIndex)), tmdbStatement.isNull(voteAverageIndex) ? null : Float.valueOf((float) tmdbStatement.getDouble(voteAverageIndex)), tmdbStatement.isNull(yearIndex) ? null : Integer.valueOf((int) tmdbStatement.getLong(yearIndex)), tmdbStatement.isNull(posterUrlIndex) ? null : tmdbStatement.getText(posterUrlIndex), tmdbStatement.isNull(backdropUrlIndex) ? null : tmdbStatement.getText(backdropUrlIndex)));
                        }
                        return channels;
                    } finally {
                        tmdbStatement.close();
                    }
                case 3:
                    SQLiteConnection _connection4 = (SQLiteConnection) obj;
                    // Removes the download row for profile id and channel id in that order.
                    // Deleting a pair that does not exist is not an error and still returns Unit.
                    SQLiteStatement statement3 = _connection4.prepare("DELETE FROM downloads WHERE profileId = ? AND channelId = ?");
                    try {
                        statement3.bindLong(1, $profileId);
                        statement3.bindLong(2, $itemId);
                        statement3.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement3.close();
                    }
                case 4:
                    SQLiteConnection _connection5 = (SQLiteConnection) obj;
                    // Case 4, which the first constructor always selects, reads the download row
                    // for profile id and channel id.
                    SQLiteStatement statement4 = _connection5.prepare("SELECT * FROM downloads WHERE profileId = ? AND channelId = ?");
                    try {
                        statement4.bindLong(1, $profileId);
                        statement4.bindLong(2, $itemId);
                        int downloadProfileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "profileId");
                        int downloadChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "channelId");
                        int downloadPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "downloadPath");
                        int sizeBytesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "sizeBytes");
                        int progressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "progress");
                        int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "status");
                        int downloadedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "downloadedAt");
                        int lastPlayedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "lastPlayedAt");
                        Download download = null;
                        // Only the first row is read; if no row matches, download stays null and
                        // null is returned.
                        if (statement4.step()) {
                            // The status column text is converted by DownloadDao_Impl.parseStatus.
                            // lastPlayedAt is the only column here checked for NULL and may come
                            // back as null.
                            download = new Download((int) statement4.getLong(downloadProfileIdIndex), (int) statement4.getLong(downloadChannelIdIndex), statement4.getText(downloadPathIndex), statement4.getLong(sizeBytesIndex), (float) statement4.getDouble(progressIndex), DownloadDao_Impl.parseStatus(statement4.getText(statusIndex)), statement4.getLong(downloadedAtIndex), statement4.isNull(lastPlayedAtIndex) ? null : Long.valueOf(statement4.getLong(lastPlayedAtIndex)));
                        }
                        return download;
                    } finally {
                        statement4.close();
                    }
                case 5:
                    SQLiteConnection _connection6 = (SQLiteConnection) obj;
                    // SELECT EXISTS always produces exactly one row holding 0 or 1, so no rows
                    // need to be mapped.
                    SQLiteStatement statement5 = _connection6.prepare("SELECT EXISTS(SELECT 1 FROM movie_list WHERE profileId = ? AND channelId = ?)");
                    try {
                        statement5.bindLong(1, $profileId);
                        statement5.bindLong(2, $itemId);
                        // The step() check comes first, so the value is read only after a row is
                        // present. A stored 1 yields TRUE, and 0 yields FALSE.
                        return Boolean.valueOf(statement5.step() && ((int) statement5.getLong(0)) != 0);
                    } finally {
                        statement5.close();
                    }
                case 6:
                    SQLiteConnection _connection7 = (SQLiteConnection) obj;
                    // Removes the movie_list entry for profile id and channel id; a missing entry
                    // leaves the table unchanged.
                    SQLiteStatement statement6 = _connection7.prepare("DELETE FROM movie_list WHERE profileId = ? AND channelId = ?");
                    try {
                        statement6.bindLong(1, $profileId);
                        statement6.bindLong(2, $itemId);
                        statement6.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement6.close();
                    }
                case 7:
                    SQLiteConnection _connection8 = (SQLiteConnection) obj;
                    // Same existence check as case 5, but on pinned_channels, and it returns a
                    // Boolean the same way.
                    SQLiteStatement statement7 = _connection8.prepare("SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = ? AND channelId = ?)");
                    try {
                        statement7.bindLong(1, $profileId);
                        statement7.bindLong(2, $itemId);
                        return Boolean.valueOf(statement7.step() && ((int) statement7.getLong(0)) != 0);
                    } finally {
                        statement7.close();
                    }
                case 8:
                    SQLiteConnection _connection9 = (SQLiteConnection) obj;
                    // Removes the pinned_channels entry for profile id and channel id, returning
                    // Unit whether or not a row was deleted.
                    SQLiteStatement statement8 = _connection9.prepare("DELETE FROM pinned_channels WHERE profileId = ? AND channelId = ?");
                    try {
                        statement8.bindLong(1, $profileId);
                        statement8.bindLong(2, $itemId);
                        statement8.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement8.close();
                    }
                case 9:
                    SQLiteConnection _connection10 = (SQLiteConnection) obj;
                    // Looks up the per-profile state of one channel, with profile id bound first
                    // and channel id second.
                    SQLiteStatement channelDataStatement = _connection10.prepare("\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    ");
                    try {
                        channelDataStatement.bindLong(1, $profileId);
                        channelDataStatement.bindLong(2, $itemId);
                        int dataProfileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement, "profile_id");
                        int dataChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement, "channel_id");
                        int dataSeenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement, "seen");
                        int dataFavouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement, "favourite");
                        int dataHiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement, "hidden");
                        int userRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement, "user_rating");
                        ProfileChannelData profileChannelData = null;
                        // Only the first matching row is mapped; with no match the case returns
                        // null.
                        if (channelDataStatement.step()) {
                            // favourite and hidden are integer flags turned into booleans by a
                            // nonzero test. seen stays a long, and user_rating is narrowed to int
                            // without a null check.
                            profileChannelData = new ProfileChannelData((int) channelDataStatement.getLong(dataProfileIdIndex), (int) channelDataStatement.getLong(dataChannelIdIndex), channelDataStatement.getLong(dataSeenIndex), ((int) channelDataStatement.getLong(dataFavouriteIndex)) != 0, ((int) channelDataStatement.getLong(dataHiddenIndex)) != 0, (int) channelDataStatement.getLong(userRatingIndex));
                        }
                        return profileChannelData;
                    } finally {
                        channelDataStatement.close();
                    }
                case 10:
                    SQLiteConnection _connection11 = (SQLiteConnection) obj;
                    // Case 10 prepares the same SQL text and maps the columns the same way as case
                    // 9, so for equal inputs the two return equal results.
                    SQLiteStatement channelDataStatement2 = _connection11.prepare("\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    ");
                    try {
                        channelDataStatement2.bindLong(1, $profileId);
                        channelDataStatement2.bindLong(2, $itemId);
                        int dataProfileIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement2, "profile_id");
                        int dataChannelIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement2, "channel_id");
                        int dataSeenIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement2, "seen");
                        int dataFavouriteIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement2, "favourite");
                        int dataHiddenIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement2, "hidden");
                        int userRatingIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(channelDataStatement2, "user_rating");
                        ProfileChannelData profileChannelData2 = null;
                        if (channelDataStatement2.step()) {
                            profileChannelData2 = new ProfileChannelData((int) channelDataStatement2.getLong(dataProfileIdIndex2), (int) channelDataStatement2.getLong(dataChannelIdIndex2), channelDataStatement2.getLong(dataSeenIndex2), ((int) channelDataStatement2.getLong(dataFavouriteIndex2)) != 0, ((int) channelDataStatement2.getLong(dataHiddenIndex2)) != 0, (int) channelDataStatement2.getLong(userRatingIndex2));
                        }
                        return profileChannelData2;
                    } finally {
                        channelDataStatement2.close();
                    }
                case 11:
                    SQLiteConnection _connection12 = (SQLiteConnection) obj;
                    // When no profile has the given id, no row is updated and Unit is still
                    // returned.
                    SQLiteStatement statement9 = _connection12.prepare("UPDATE profiles SET avatar_id = ? WHERE id = ?");
                    try {
                        statement9.bindLong(1, $profileId);
                        statement9.bindLong(2, $itemId);
                        statement9.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement9.close();
                    }
                case 12:
                    SQLiteConnection _connection13 = (SQLiteConnection) obj;
                    // Fetches one watch_history entry for profile id and channel id. If several
                    // rows match, only the first one SQLite returns is used, since the query has
                    // no ORDER BY.
                    SQLiteStatement statement10 = _connection13.prepare("SELECT * FROM watch_history WHERE profile_id = ? AND channel_id = ?");
                    try {
                        statement10.bindLong(1, $profileId);
                        statement10.bindLong(2, $itemId);
                        int historyIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "id");
                        int historyProfileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "profile_id");
                        int historyChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "channel_id");
                        int watchedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "watched_at");
                        int progressMsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "progress_ms");
                        int durationMsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "duration_ms");
                        int completedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "completed");
                        WatchHistory watchHistory = null;
                        if (statement10.step()) {
                            // completed becomes true when nonzero. watched_at, progress_ms and
                            // duration_ms stay as longs, and the three ids are narrowed to int.
                            watchHistory = new WatchHistory((int) statement10.getLong(historyIdIndex), (int) statement10.getLong(historyProfileIdIndex), (int) statement10.getLong(historyChannelIdIndex), statement10.getLong(watchedAtIndex), statement10.getLong(progressMsIndex), statement10.getLong(durationMsIndex), ((int) statement10.getLong(completedIndex)) != 0);
                        }
                        return watchHistory;
                    } finally {
                        statement10.close();
                    }
                case 13:
                    SQLiteConnection _connection14 = (SQLiteConnection) obj;
                    // Deletes every watch_history row for the profile and channel pair, not just
                    // one.
                    SQLiteStatement statement11 = _connection14.prepare("DELETE FROM watch_history WHERE profile_id = ? AND channel_id = ?");
                    try {
                        statement11.bindLong(1, $profileId);
                        statement11.bindLong(2, $itemId);
                        statement11.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement11.close();
                    }
                default:
                    SQLiteConnection _connection15 = (SQLiteConnection) obj;
                    // Returns the profile's most recent history, newest watched_at first, with the
                    // second value as LIMIT. For example, profile 3 with 20 gives at most twenty
                    // rows. A negative LIMIT returns all of the profile's rows.
                    SQLiteStatement historyStatement = _connection15.prepare("SELECT * FROM watch_history WHERE profile_id = ? ORDER BY watched_at DESC LIMIT ?");
                    try {
                        historyStatement.bindLong(1, $profileId);
                        historyStatement.bindLong(2, $itemId);
                        int historyIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "id");
                        int historyProfileIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "profile_id");
                        int historyChannelIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "channel_id");
                        int watchedAtIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "watched_at");
                        int progressMsIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "progress_ms");
                        int durationMsIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "duration_ms");
                        int completedIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(historyStatement, "completed");
                        ArrayList history = new ArrayList();
                        // Each row is mapped the same way as in case 12; a profile with no history
                        // yields an empty list.
                        while (historyStatement.step()) {
                            history.add(new WatchHistory((int) historyStatement.getLong(historyIdIndex2), (int) historyStatement.getLong(historyProfileIdIndex2), (int) historyStatement.getLong(historyChannelIdIndex2), historyStatement.getLong(watchedAtIndex2), historyStatement.getLong(progressMsIndex2), historyStatement.getLong(durationMsIndex2), ((int) historyStatement.getLong(completedIndex2)) != 0));
                        }
                        return history;
                    } finally {
                        historyStatement.close();
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally, so the throw keyword here exists only so the
            // compiler accepts that invoke ends on this path.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so the original
        // throwable, checked or not, propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
