package app.data.query;

import app.paywall.CursorUtil;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Download;
import com.evvatra.brariren.data.database.model.ProfileChannelData;
import com.evvatra.brariren.data.database.model.WatchHistory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of fifteen fixed SQL statements against the SqlDatabase passed to invoke, chosen by
 * $notice. $profileId and $itemId are simply the first and second bound values, and their meaning
 * depends on the case. Case 11 binds them as avatar id and profile id, and case 1 as limit and
 * offset.
 */
public final class StreamDbTask implements Function1 {
    public final int $notice;
    public final int $profileId;
    public final int $itemId;

    /**
     * Always selects case 4, the single download lookup for a profile and channel.
     */
    public StreamDbTask(int i, int i2, Converters converters) {
        this.$notice = 4;
        this.$profileId = i;
        this.$itemId = i2;
    }

    /**
     * i3 picks the case. Any value outside 0 to 13 falls through to the recent watch history
     * query.
     */
    public StreamDbTask(int i, int i2, int i3) {
        this.$notice = i3;
        this.$profileId = i;
        this.$itemId = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.$notice) {
                case 0:
                    SqlDatabase _connection = (SqlDatabase) obj;
                    // The first bound value is the year written and the second is the stream id.
                    // An id with no row updates nothing and raises no error.
                    SqlStatement statement = _connection.prepare("UPDATE streams SET xtream_year = ? WHERE id = ?");
                    try {
                        statement.bindLong(1, $profileId);
                        statement.bindLong(2, $itemId);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                case 1:
                    SqlDatabase _connection2 = (SqlDatabase) obj;
                    // The first bound value is LIMIT and the second is OFFSET, so (50, 100)
                    // returns matching rows 101 to 150 in id order. A row whose xtream_year is set
                    // to non-zero by case 0 stops matching. Later offsets then count only the
                    // remaining rows.
                    SqlStatement statement2 = _connection2.prepare("SELECT id, title FROM streams WHERE content_type = 'MOVIE' AND (xtream_year IS NULL OR xtream_year = 0) ORDER BY id ASC LIMIT ? OFFSET ?");
                    try {
                        statement2.bindLong(1, $profileId);
                        statement2.bindLong(2, $itemId);
                        ArrayList arrayList = new ArrayList();
                        while (statement2.step()) {
                            arrayList.add(new ChannelIdTitle((int) statement2.getLong(0), statement2.getText(1)));
                        }
                        return arrayList;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    SqlDatabase _connection3 = (SqlDatabase) obj;
                    // The INNER JOIN drops streams that have no tmdb_cache row. The first bound
                    // value is the tmdb year and the second is LIMIT. SQLite sorts NULL
                    // vote_average below every number, so such rows come last under DESC. Equal
                    // ratings are ordered by the higher stream id.
                    SqlStatement upToDate = _connection3.prepare("\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n        FROM streams s\n        INNER JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.hidden = 0\n        AND s.content_type = 'MOVIE'\n        AND t.year = ?\n        ORDER BY t.vote_average DESC, s.id DESC\n        LIMIT ?\n    ");
                    try {
                        upToDate.bindLong(1, $profileId);
                        upToDate.bindLong(2, $itemId);
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "url");
                        int groupIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "group");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "title");
                        int coverIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "cover");
                        int playlistUrlIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "playlist_url");
                        int licenseTypeIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "license_type");
                        int licenseKeyIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "license_key");
                        int idIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "id");
                        int favouriteIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "favourite");
                        int hiddenIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "hidden");
                        int seenIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "seen");
                        int relationIdIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "relation_id");
                        int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "content_type");
                        int seriesKeyIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "series_key");
                        int titleNormIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "title_norm");
                        int xtreamRatingIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "xtream_rating");
                        int xtreamYearIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "xtream_year");
                        int xtreamBackdropIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "xtream_backdrop");
                        int recentlyAddedAtIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "recently_added_at");
                        int categoryOrderIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "category_order");
                        int isSeparatorIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "is_separator");
                        int cleanTitleIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "clean_title");
                        int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "playlist_id");
                        int providerTmdbIdIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "provider_tmdb_id");
                        int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "catchup_days");
                        // These four come from tmdb_cache. "year" is distinct from the stream's
                        // own "xtream_year".
                        int voteAverageIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "vote_average");
                        int yearIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "year");
                        int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "poster_url");
                        int backdropUrlIndex = CursorUtil.getColumnIndexOrThrow(upToDate, "backdrop_url");
                        ArrayList arrayList2 = new ArrayList();
                        while (upToDate.step()) {
                            // Every nullable column is checked with isNull first, so SQL NULL
                            // becomes Java null rather than a zero or empty default. Integer flags
                            // map to true for any non-zero value. Ids and counts are narrowed to
                            // int with (int), which wraps values beyond the int range.
                            arrayList2.add(new ChannelItem(new Channel(upToDate.getText(urlIndex), upToDate.getText(groupIndex), upToDate.getText(titleIndex), upToDate.isNull(coverIndex) ? null : upToDate.getText(coverIndex), upToDate.getText(playlistUrlIndex), upToDate.isNull(licenseTypeIndex) ? null : upToDate.getText(licenseTypeIndex), upToDate.isNull(licenseKeyIndex) ? null : upToDate.getText(licenseKeyIndex), (int) upToDate.getLong(idIndex), ((int) upToDate.getLong(favouriteIndex)) != 0, ((int) upToDate.getLong(hiddenIndex)) != 0, upToDate.getLong(seenIndex), upToDate.isNull(relationIdIndex) ? null : upToDate.getText(relationIdIndex), upToDate.getText(contentTypeIndex), upToDate.isNull(seriesKeyIndex) ? null : upToDate.getText(seriesKeyIndex), upToDate.isNull(titleNormIndex) ? null : upToDate.getText(titleNormIndex), upToDate.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) upToDate.getDouble(xtreamRatingIndex)), upToDate.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) upToDate.getLong(xtreamYearIndex)), upToDate.isNull(xtreamBackdropIndex) ? null : upToDate.getText(xtreamBackdropIndex), upToDate.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(upToDate.getLong(recentlyAddedAtIndex)), (int) upToDate.getLong(categoryOrderIndex), ((int) upToDate.getLong(isSeparatorIndex)) != 0, upToDate.isNull(cleanTitleIndex) ? null : upToDate.getText(cleanTitleIndex), upToDate.getLong(playlistIdIndex), upToDate.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) upToDate.getLong(providerTmdbIdIndex)), (int) upToDate.getLong(catchupDaysIndex)), upToDate.isNull(voteAverageIndex) ? null : Float.valueOf((float) upToDate.getDouble(voteAverageIndex)), upToDate.isNull(yearIndex) ? null : Integer.valueOf((int) upToDate.getLong(yearIndex)), upToDate.isNull(posterUrlIndex) ? null : upToDate.getText(posterUrlIndex), upToDate.isNull(backdropUrlIndex) ? null : upToDate.getText(backdropUrlIndex)));
                        }
                        return arrayList2;
                    } finally {
                        upToDate.close();
                    }
                case 3:
                    SqlDatabase _connection4 = (SqlDatabase) obj;
                    SqlStatement statement3 = _connection4.prepare("DELETE FROM downloads WHERE profileId = ? AND channelId = ?");
                    try {
                        statement3.bindLong(1, $profileId);
                        statement3.bindLong(2, $itemId);
                        statement3.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement3.close();
                    }
                case 4:
                    SqlDatabase _connection5 = (SqlDatabase) obj;
                    // Only the first matching row is read, and null is returned when there is
                    // none.
                    SqlStatement statement4 = _connection5.prepare("SELECT * FROM downloads WHERE profileId = ? AND channelId = ?");
                    try {
                        statement4.bindLong(1, $profileId);
                        statement4.bindLong(2, $itemId);
                        int downloadProfileIdIndex = CursorUtil.getColumnIndexOrThrow(statement4, "profileId");
                        int downloadChannelIdIndex = CursorUtil.getColumnIndexOrThrow(statement4, "channelId");
                        int downloadPathIndex = CursorUtil.getColumnIndexOrThrow(statement4, "downloadPath");
                        int sizeBytesIndex = CursorUtil.getColumnIndexOrThrow(statement4, "sizeBytes");
                        int progressIndex = CursorUtil.getColumnIndexOrThrow(statement4, "progress");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(statement4, "status");
                        int downloadedAtIndex = CursorUtil.getColumnIndexOrThrow(statement4, "downloadedAt");
                        int lastPlayedAtIndex = CursorUtil.getColumnIndexOrThrow(statement4, "lastPlayedAt");
                        Download download = null;
                        if (statement4.step()) {
                            // progress is narrowed from double to float. lastPlayedAt is the only
                            // nullable column here.
                            download = new Download((int) statement4.getLong(downloadProfileIdIndex), (int) statement4.getLong(downloadChannelIdIndex), statement4.getText(downloadPathIndex), statement4.getLong(sizeBytesIndex), (float) statement4.getDouble(progressIndex), Converters.toDownloadState(statement4.getText(statusIndex)), statement4.getLong(downloadedAtIndex), statement4.isNull(lastPlayedAtIndex) ? null : Long.valueOf(statement4.getLong(lastPlayedAtIndex)));
                        }
                        return download;
                    } finally {
                        statement4.close();
                    }
                case 5:
                    SqlDatabase _connection6 = (SqlDatabase) obj;
                    // EXISTS always yields exactly one row of 0 or 1. The step() guard still
                    // returns false if no row comes back.
                    SqlStatement statement5 = _connection6.prepare("SELECT EXISTS(SELECT 1 FROM movie_list WHERE profileId = ? AND channelId = ?)");
                    try {
                        statement5.bindLong(1, $profileId);
                        statement5.bindLong(2, $itemId);
                        // The && short-circuits, so getLong is never called when step() found no
                        // row.
                        return Boolean.valueOf(statement5.step() && ((int) statement5.getLong(0)) != 0);
                    } finally {
                        statement5.close();
                    }
                case 6:
                    SqlDatabase _connection7 = (SqlDatabase) obj;
                    SqlStatement statement6 = _connection7.prepare("DELETE FROM movie_list WHERE profileId = ? AND channelId = ?");
                    try {
                        statement6.bindLong(1, $profileId);
                        statement6.bindLong(2, $itemId);
                        statement6.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement6.close();
                    }
                case 7:
                    SqlDatabase _connection8 = (SqlDatabase) obj;
                    // Same pattern as case 5, against pinned_channels.
                    SqlStatement statement7 = _connection8.prepare("SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = ? AND channelId = ?)");
                    try {
                        statement7.bindLong(1, $profileId);
                        statement7.bindLong(2, $itemId);
                        return Boolean.valueOf(statement7.step() && ((int) statement7.getLong(0)) != 0);
                    } finally {
                        statement7.close();
                    }
                case 8:
                    SqlDatabase _connection9 = (SqlDatabase) obj;
                    SqlStatement statement8 = _connection9.prepare("DELETE FROM pinned_channels WHERE profileId = ? AND channelId = ?");
                    try {
                        statement8.bindLong(1, $profileId);
                        statement8.bindLong(2, $itemId);
                        statement8.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement8.close();
                    }
                case 9:
                    SqlDatabase _connection10 = (SqlDatabase) obj;
                    // Returns the first row for the pair, or null when the profile has no data for
                    // that channel.
                    SqlStatement upToDate2 = _connection10.prepare("\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    ");
                    try {
                        upToDate2.bindLong(1, $profileId);
                        upToDate2.bindLong(2, $itemId);
                        int dataProfileIdIndex = CursorUtil.getColumnIndexOrThrow(upToDate2, "profile_id");
                        int dataChannelIdIndex = CursorUtil.getColumnIndexOrThrow(upToDate2, "channel_id");
                        int dataSeenIndex = CursorUtil.getColumnIndexOrThrow(upToDate2, "seen");
                        int dataFavouriteIndex = CursorUtil.getColumnIndexOrThrow(upToDate2, "favourite");
                        int dataHiddenIndex = CursorUtil.getColumnIndexOrThrow(upToDate2, "hidden");
                        int userRatingIndex = CursorUtil.getColumnIndexOrThrow(upToDate2, "user_rating");
                        ProfileChannelData profileChannelData = null;
                        if (upToDate2.step()) {
                            profileChannelData = new ProfileChannelData((int) upToDate2.getLong(dataProfileIdIndex), (int) upToDate2.getLong(dataChannelIdIndex), upToDate2.getLong(dataSeenIndex), ((int) upToDate2.getLong(dataFavouriteIndex)) != 0, ((int) upToDate2.getLong(dataHiddenIndex)) != 0, (int) upToDate2.getLong(userRatingIndex));
                        }
                        return profileChannelData;
                    } finally {
                        upToDate2.close();
                    }
                case 10:
                    SqlDatabase _connection11 = (SqlDatabase) obj;
                    // Same query and mapping as case 9.
                    SqlStatement upToDate3 = _connection11.prepare("\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    ");
                    try {
                        upToDate3.bindLong(1, $profileId);
                        upToDate3.bindLong(2, $itemId);
                        int dataProfileIdIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate3, "profile_id");
                        int dataChannelIdIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate3, "channel_id");
                        int dataSeenIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate3, "seen");
                        int dataFavouriteIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate3, "favourite");
                        int dataHiddenIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate3, "hidden");
                        int userRatingIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate3, "user_rating");
                        ProfileChannelData profileChannelData2 = null;
                        if (upToDate3.step()) {
                            profileChannelData2 = new ProfileChannelData((int) upToDate3.getLong(dataProfileIdIndex2), (int) upToDate3.getLong(dataChannelIdIndex2), upToDate3.getLong(dataSeenIndex2), ((int) upToDate3.getLong(dataFavouriteIndex2)) != 0, ((int) upToDate3.getLong(dataHiddenIndex2)) != 0, (int) upToDate3.getLong(userRatingIndex2));
                        }
                        return profileChannelData2;
                    } finally {
                        upToDate3.close();
                    }
                case 11:
                    SqlDatabase _connection12 = (SqlDatabase) obj;
                    // The first bound value, held in $profileId, is the new avatar_id. The second,
                    // $itemId, is the profile row's id.
                    SqlStatement statement9 = _connection12.prepare("UPDATE profiles SET avatar_id = ? WHERE id = ?");
                    try {
                        statement9.bindLong(1, $profileId);
                        statement9.bindLong(2, $itemId);
                        statement9.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement9.close();
                    }
                case 12:
                    SqlDatabase _connection13 = (SqlDatabase) obj;
                    // Only the first matching row is mapped, even if the pair has several history
                    // rows. With no ORDER BY, which row comes first is left to SQLite.
                    SqlStatement statement10 = _connection13.prepare("SELECT * FROM watch_history WHERE profile_id = ? AND channel_id = ?");
                    try {
                        statement10.bindLong(1, $profileId);
                        statement10.bindLong(2, $itemId);
                        int historyIdIndex = CursorUtil.getColumnIndexOrThrow(statement10, "id");
                        int historyProfileIdIndex = CursorUtil.getColumnIndexOrThrow(statement10, "profile_id");
                        int historyChannelIdIndex = CursorUtil.getColumnIndexOrThrow(statement10, "channel_id");
                        int watchedAtIndex = CursorUtil.getColumnIndexOrThrow(statement10, "watched_at");
                        int progressMsIndex = CursorUtil.getColumnIndexOrThrow(statement10, "progress_ms");
                        int durationMsIndex = CursorUtil.getColumnIndexOrThrow(statement10, "duration_ms");
                        int completedIndex = CursorUtil.getColumnIndexOrThrow(statement10, "completed");
                        WatchHistory watchHistory = null;
                        if (statement10.step()) {
                            // completed is stored as an integer and read as true for any non-zero
                            // value.
                            watchHistory = new WatchHistory((int) statement10.getLong(historyIdIndex), (int) statement10.getLong(historyProfileIdIndex), (int) statement10.getLong(historyChannelIdIndex), statement10.getLong(watchedAtIndex), statement10.getLong(progressMsIndex), statement10.getLong(durationMsIndex), ((int) statement10.getLong(completedIndex)) != 0);
                        }
                        return watchHistory;
                    } finally {
                        statement10.close();
                    }
                case 13:
                    SqlDatabase _connection14 = (SqlDatabase) obj;
                    SqlStatement statement11 = _connection14.prepare("DELETE FROM watch_history WHERE profile_id = ? AND channel_id = ?");
                    try {
                        statement11.bindLong(1, $profileId);
                        statement11.bindLong(2, $itemId);
                        statement11.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement11.close();
                    }
                default:
                    SqlDatabase _connection15 = (SqlDatabase) obj;
                    // Newest entries come first. The second bound value is LIMIT, and in SQLite a
                    // negative LIMIT returns every row for the profile.
                    SqlStatement upToDate4 = _connection15.prepare("SELECT * FROM watch_history WHERE profile_id = ? ORDER BY watched_at DESC LIMIT ?");
                    try {
                        upToDate4.bindLong(1, $profileId);
                        upToDate4.bindLong(2, $itemId);
                        int historyIdIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate4, "id");
                        int historyProfileIdIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate4, "profile_id");
                        int historyChannelIdIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate4, "channel_id");
                        int watchedAtIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate4, "watched_at");
                        int progressMsIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate4, "progress_ms");
                        int durationMsIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate4, "duration_ms");
                        int completedIndex2 = CursorUtil.getColumnIndexOrThrow(upToDate4, "completed");
                        ArrayList arrayList3 = new ArrayList();
                        while (upToDate4.step()) {
                            arrayList3.add(new WatchHistory((int) upToDate4.getLong(historyIdIndex2), (int) upToDate4.getLong(historyProfileIdIndex2), (int) upToDate4.getLong(historyChannelIdIndex2), upToDate4.getLong(watchedAtIndex2), upToDate4.getLong(progressMsIndex2), upToDate4.getLong(durationMsIndex2), ((int) upToDate4.getLong(completedIndex2)) != 0));
                        }
                        return arrayList3;
                    } finally {
                        upToDate4.close();
                    }
            }
        } catch (Throwable thrown) {
            // rethrow itself always throws, so this outer throw only satisfies the compiler.
            // Checked and unchecked throwables both propagate unchanged, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
