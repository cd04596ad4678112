/*
 * Runs one of several fixed SQLite reads or deletes, or a year-range check, behind the
 * single-argument UnaryFunction interface. The integer kind is fixed when the object is built and
 * picks the operation; the integer argument is bound as the query's only parameter or used as the
 * upper year bound. invoke receives a SqlDatabase for kinds 0 to 13 and an Integer year for every
 * other kind. It returns a model object, a list, null, VoidResult.INSTANCE or a Boolean. Each
 * query method prepares a statement, binds the argument as parameter 1, looks up column indices by
 * name, maps rows into model objects and closes the statement in a finally block.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.PinnedChannel;
import com.evvatra.brariren.data.database.model.Profile;
import com.evvatra.brariren.data.database.model.Programme;
import com.evvatra.brariren.data.database.model.TmdbCache;
import com.evvatra.brariren.data.database.model.WatchHistory;

import common.VoidResult;
import functions.UnaryFunction;
import json.JsonParser;
import app.model.ContentAudience;
import serial.ListDecoder;
import serial.StringDecoder;
import storage.SqlDatabase;
import storage.SqliteStatement;
import storageutil.StatementUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are immutable. Each one performs exactly one operation on whatever input invoke is
 * given, so a single instance can be reused across calls and databases.
 */
public final class DatabaseQueries implements UnaryFunction {
    /** Selects which query or check {@link #invoke(Object)} runs. */
    public final int kind;
    /**
     * Meaning depends on kind. It is a profile id for kinds 0 to 6, 12 and 13; a programme id for
     * 7; a channel id for 8, 10 and 11; a row limit for 9; and the inclusive upper year bound for
     * 14, 15 and any other kind.
     */
    public final int argument;

    /**
     * The profile DAO parameter is not stored. This constructor always selects kind 6, the lookup
     * of one profile row by id.
     */
    public DatabaseQueries(int argument, ProfileDaoImpl profileDao) {
        kind = 6;
        this.argument = argument;
    }

    /**
     * Any kind outside 0 to 15 is accepted and falls through to the default year check in invoke,
     * so an unexpected kind fails silently as a year test rather than with an error.
     */
    public DatabaseQueries(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * The caller must pass the input type that matches kind. A non-SqlDatabase for a query kind,
     * or a non-Integer for a year kind, raises ClassCastException, which is rethrown like any
     * other failure.
     */
    @Override
    public final Object invoke(Object p1) {
        // The try wraps every branch, so checked exceptions thrown by statement calls leave this
        // method with their original type even though invoke declares none.
        try {
            switch (kind) {
                case 0:
                    return getLivePinnedChannels(argument, (SqlDatabase) p1);
                case 1:
                    return deleteLivePinnedChannelsByProfile(argument, (SqlDatabase) p1);
                case 2:
                    return getRecentlyWatchedChannel(argument, (SqlDatabase) p1);
                case 3:
                    return getTopRated(argument, (SqlDatabase) p1);
                case 4:
                    return deleteProfileChannelDataByProfile(argument, (SqlDatabase) p1);
                case 5:
                    return getRecentlyWatched(argument, (SqlDatabase) p1);
                case 6:
                    return getProfileById(argument, (SqlDatabase) p1);
                case 7:
                    return getProgrammeById(argument, (SqlDatabase) p1);
                case 8:
                    return deleteTmdbCacheForChannel(argument, (SqlDatabase) p1);
                case 9:
                    return getTopRatedTmdbCache(argument, (SqlDatabase) p1);
                case 10:
                    return findTmdbCacheForChannel(argument, (SqlDatabase) p1);
                case 11:
                    return getTmdbCacheForChannel(argument, (SqlDatabase) p1);
                case 12:
                    return getInProgressWatchHistory(argument, (SqlDatabase) p1);
                case 13:
                    return deleteWatchHistoryForProfile(argument, (SqlDatabase) p1);
                case 14:
                    // Unboxing the Integer means a null input throws NullPointerException, which
                    // is rethrown unchanged by the catch below.
                    return isValidYear(argument, (Integer) p1);
                case 15:
                    return isPlausibleYear(argument, (Integer) p1);
                default:
                    {
                        // This is the same inclusive range test as kinds 14 and 15. With argument
                        // 2000: 1899 gives false, 1900 and 2000 give true, and 2001 gives false.
                        // If argument is below 1900, every year gives false.
                        int year = (Integer) p1;
                        return 1900 <= year && year <= argument;
                    }
            }
        } catch (Throwable t) {
            // rethrowUnchecked never returns. The throw keyword only tells the compiler this
            // branch ends, so no return statement is needed after it.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns every pinned row for the profile, ordered by the order column ascending, or an empty
     * list when the profile has none. The column name order is backtick-quoted because ORDER is an
     * SQL keyword.
     */
    private List<PinnedChannel> getLivePinnedChannels(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare("SELECT * FROM pinned_channels WHERE profileId = ? ORDER BY `order` ASC");
        try {
            statement.bindLong(1, argument);
            // Indices are resolved once by name, before the row loop, so each row is read by
            // position only. This keeps the mapping independent of the table's column order.
            int profileIdIndex = StatementUtil.columnIndexOrThrow(statement, "profileId");
            int channelIdIndex = StatementUtil.columnIndexOrThrow(statement, "channelId");
            int orderIndex = StatementUtil.columnIndexOrThrow(statement, "order");
            int pinnedAtIndex = StatementUtil.columnIndexOrThrow(statement, "pinnedAt");
            ArrayList<PinnedChannel> results = new ArrayList<>();
            while (statement.step()) {
                // The profile id, channel id and order values are narrowed from long to int.
                // pinnedAt stays a long.
                PinnedChannel item = new PinnedChannel(
                        (int) statement.getLong(profileIdIndex),
                        (int) statement.getLong(channelIdIndex),
                        (int) statement.getLong(orderIndex),
                        statement.getLong(pinnedAtIndex));
                results.add(item);
            }
            return results;
        } finally {
            // Closing in finally releases the prepared statement even when binding, lookup or row
            // mapping throws.
            statement.close();
        }
    }

    /**
     * Removes all pinned rows for the profile. Deleting zero rows is not treated as an error, and
     * the method returns VoidResult.INSTANCE in every successful case.
     */
    private Object deleteLivePinnedChannelsByProfile(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare("DELETE FROM pinned_channels WHERE profileId = ?");
        try {
            statement.bindLong(1, argument);
            // A single step runs the DELETE. Its boolean result is ignored because a DELETE yields
            // no result rows.
            statement.step();
        } finally {
            statement.close();
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Returns the one stream with the largest non-zero seen value in the profile's per-channel
     * data, or null when the profile has seen nothing. The inner join drops streams that have no
     * row for the profile, and seen != 0 drops channels that were never watched.
     */
    private Channel getRecentlyWatchedChannel(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare(
                "\n"
                        + "        SELECT c.* FROM streams c\n"
                        + "        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n"
                        + "        WHERE pcd.profile_id = ? AND pcd.seen != 0\n"
                        + "        ORDER BY pcd.seen DESC\n"
                        + "        LIMIT 1\n"
                        + "    ");
        try {
            statement.bindLong(1, argument);
            // Only c.* is selected, so these names resolve against streams columns alone, even
            // where profile_channel_data has a column of the same name.
            int urlIndex = StatementUtil.columnIndexOrThrow(statement, "url");
            int groupIndex = StatementUtil.columnIndexOrThrow(statement, "group");
            int titleIndex = StatementUtil.columnIndexOrThrow(statement, "title");
            int coverIndex = StatementUtil.columnIndexOrThrow(statement, "cover");
            int playlistUrlIndex = StatementUtil.columnIndexOrThrow(statement, "playlist_url");
            int licenseTypeIndex = StatementUtil.columnIndexOrThrow(statement, "license_type");
            int licenseKeyIndex = StatementUtil.columnIndexOrThrow(statement, "license_key");
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int favouriteIndex = StatementUtil.columnIndexOrThrow(statement, "favourite");
            int hiddenIndex = StatementUtil.columnIndexOrThrow(statement, "hidden");
            // This reads streams.seen. The ordering in the query uses pcd.seen, the per-profile
            // value, so the two numbers can differ.
            int seenIndex = StatementUtil.columnIndexOrThrow(statement, "seen");
            int relationIdIndex = StatementUtil.columnIndexOrThrow(statement, "relation_id");
            int contentTypeIndex = StatementUtil.columnIndexOrThrow(statement, "content_type");
            int seriesKeyIndex = StatementUtil.columnIndexOrThrow(statement, "series_key");
            int titleNormIndex = StatementUtil.columnIndexOrThrow(statement, "title_norm");
            int xtreamRatingIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_rating");
            int xtreamYearIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_year");
            int xtreamBackdropIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtIndex = StatementUtil.columnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderIndex = StatementUtil.columnIndexOrThrow(statement, "category_order");
            int isSeparatorIndex = StatementUtil.columnIndexOrThrow(statement, "is_separator");
            int cleanTitleIndex = StatementUtil.columnIndexOrThrow(statement, "clean_title");
            Channel result;
            // The query has LIMIT 1, so at most one step succeeds. A false first step means no
            // match and yields null.
            if (statement.step()) {
                // Nullable columns are checked with isNull before reading, so SQL NULL becomes
                // Java null instead of 0 or an empty value. Integer flags become booleans via !=
                // 0. xtream_rating is read as a double and narrowed to a boxed Float. url, group,
                // title, playlist_url and content_type are read without a null check.
                result = new Channel(
                        statement.getText(urlIndex),
                        statement.getText(groupIndex),
                        statement.getText(titleIndex),
                        statement.isNull(coverIndex) ? null : statement.getText(coverIndex),
                        statement.getText(playlistUrlIndex),
                        statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex),
                        statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex),
                        (int) statement.getLong(idIndex),
                        (int) statement.getLong(favouriteIndex) != 0,
                        (int) statement.getLong(hiddenIndex) != 0,
                        statement.getLong(seenIndex),
                        statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex),
                        statement.getText(contentTypeIndex),
                        statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex),
                        statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex),
                        statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                        statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                        statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex),
                        statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)),
                        (int) statement.getLong(categoryOrderIndex),
                        (int) statement.getLong(isSeparatorIndex) != 0,
                        statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex));
            } else {
                result = null;
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns up to 50 streams the profile rated above zero, best first. Equal ratings are ordered
     * by title ascending: ratings 5 "B", 5 "A" and 3 "C" come out as A, B, C. Channels rated 0 or
     * lacking a per-profile row are excluded.
     */
    private List<Channel> getTopRated(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare(
                "\n"
                        + "        SELECT c.* FROM streams c\n"
                        + "        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n"
                        + "        WHERE pcd.profile_id = ?\n"
                        + "        AND pcd.user_rating > 0\n"
                        + "        ORDER BY pcd.user_rating DESC, c.title ASC\n"
                        + "        LIMIT 50\n"
                        + "    ");
        try {
            statement.bindLong(1, argument);
            int urlIndex = StatementUtil.columnIndexOrThrow(statement, "url");
            int groupIndex = StatementUtil.columnIndexOrThrow(statement, "group");
            int titleIndex = StatementUtil.columnIndexOrThrow(statement, "title");
            int coverIndex = StatementUtil.columnIndexOrThrow(statement, "cover");
            int playlistUrlIndex = StatementUtil.columnIndexOrThrow(statement, "playlist_url");
            int licenseTypeIndex = StatementUtil.columnIndexOrThrow(statement, "license_type");
            int licenseKeyIndex = StatementUtil.columnIndexOrThrow(statement, "license_key");
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int favouriteIndex = StatementUtil.columnIndexOrThrow(statement, "favourite");
            int hiddenIndex = StatementUtil.columnIndexOrThrow(statement, "hidden");
            int seenIndex = StatementUtil.columnIndexOrThrow(statement, "seen");
            int relationIdIndex = StatementUtil.columnIndexOrThrow(statement, "relation_id");
            int contentTypeIndex = StatementUtil.columnIndexOrThrow(statement, "content_type");
            int seriesKeyIndex = StatementUtil.columnIndexOrThrow(statement, "series_key");
            int titleNormIndex = StatementUtil.columnIndexOrThrow(statement, "title_norm");
            int xtreamRatingIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_rating");
            int xtreamYearIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_year");
            int xtreamBackdropIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtIndex = StatementUtil.columnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderIndex = StatementUtil.columnIndexOrThrow(statement, "category_order");
            int isSeparatorIndex = StatementUtil.columnIndexOrThrow(statement, "is_separator");
            int cleanTitleIndex = StatementUtil.columnIndexOrThrow(statement, "clean_title");
            ArrayList<Channel> results = new ArrayList<>();
            while (statement.step()) {
                // The row mapping matches getRecentlyWatchedChannel field for field, including the
                // same null checks and flag conversions.
                Channel item = new Channel(
                        statement.getText(urlIndex),
                        statement.getText(groupIndex),
                        statement.getText(titleIndex),
                        statement.isNull(coverIndex) ? null : statement.getText(coverIndex),
                        statement.getText(playlistUrlIndex),
                        statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex),
                        statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex),
                        (int) statement.getLong(idIndex),
                        (int) statement.getLong(favouriteIndex) != 0,
                        (int) statement.getLong(hiddenIndex) != 0,
                        statement.getLong(seenIndex),
                        statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex),
                        statement.getText(contentTypeIndex),
                        statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex),
                        statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex),
                        statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                        statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                        statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex),
                        statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)),
                        (int) statement.getLong(categoryOrderIndex),
                        (int) statement.getLong(isSeparatorIndex) != 0,
                        statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex));
                results.add(item);
            }
            return results;
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes the profile's per-channel rows, which feed the rating and recently-watched queries
     * in this class. After this call those queries return nothing for the profile.
     */
    private Object deleteProfileChannelDataByProfile(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare("DELETE FROM profile_channel_data WHERE profile_id = ?");
        try {
            statement.bindLong(1, argument);
            statement.step();
        } finally {
            statement.close();
        }
        return VoidResult.INSTANCE;
    }

    /**
     * This is the list form of getRecentlyWatchedChannel. It uses the same join and seen filter,
     * the largest seen value comes first, and it returns at most 20 streams, or an empty list if
     * there are none.
     */
    private List<Channel> getRecentlyWatched(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare(
                "\n"
                        + "        SELECT c.* FROM streams c\n"
                        + "        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n"
                        + "        WHERE pcd.profile_id = ?\n"
                        + "        AND pcd.seen != 0\n"
                        + "        ORDER BY pcd.seen DESC\n"
                        + "        LIMIT 20\n"
                        + "    ");
        try {
            statement.bindLong(1, argument);
            int urlIndex = StatementUtil.columnIndexOrThrow(statement, "url");
            int groupIndex = StatementUtil.columnIndexOrThrow(statement, "group");
            int titleIndex = StatementUtil.columnIndexOrThrow(statement, "title");
            int coverIndex = StatementUtil.columnIndexOrThrow(statement, "cover");
            int playlistUrlIndex = StatementUtil.columnIndexOrThrow(statement, "playlist_url");
            int licenseTypeIndex = StatementUtil.columnIndexOrThrow(statement, "license_type");
            int licenseKeyIndex = StatementUtil.columnIndexOrThrow(statement, "license_key");
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int favouriteIndex = StatementUtil.columnIndexOrThrow(statement, "favourite");
            int hiddenIndex = StatementUtil.columnIndexOrThrow(statement, "hidden");
            int seenIndex = StatementUtil.columnIndexOrThrow(statement, "seen");
            int relationIdIndex = StatementUtil.columnIndexOrThrow(statement, "relation_id");
            int contentTypeIndex = StatementUtil.columnIndexOrThrow(statement, "content_type");
            int seriesKeyIndex = StatementUtil.columnIndexOrThrow(statement, "series_key");
            int titleNormIndex = StatementUtil.columnIndexOrThrow(statement, "title_norm");
            int xtreamRatingIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_rating");
            int xtreamYearIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_year");
            int xtreamBackdropIndex = StatementUtil.columnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtIndex = StatementUtil.columnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderIndex = StatementUtil.columnIndexOrThrow(statement, "category_order");
            int isSeparatorIndex = StatementUtil.columnIndexOrThrow(statement, "is_separator");
            int cleanTitleIndex = StatementUtil.columnIndexOrThrow(statement, "clean_title");
            ArrayList<Channel> results = new ArrayList<>();
            while (statement.step()) {
                Channel item = new Channel(
                        statement.getText(urlIndex),
                        statement.getText(groupIndex),
                        statement.getText(titleIndex),
                        statement.isNull(coverIndex) ? null : statement.getText(coverIndex),
                        statement.getText(playlistUrlIndex),
                        statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex),
                        statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex),
                        (int) statement.getLong(idIndex),
                        (int) statement.getLong(favouriteIndex) != 0,
                        (int) statement.getLong(hiddenIndex) != 0,
                        statement.getLong(seenIndex),
                        statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex),
                        statement.getText(contentTypeIndex),
                        statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex),
                        statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex),
                        statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                        statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                        statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex),
                        statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)),
                        (int) statement.getLong(categoryOrderIndex),
                        (int) statement.getLong(isSeparatorIndex) != 0,
                        statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex));
                results.add(item);
            }
            return results;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns the profile with the given id, or null when no row matches. The whole row is mapped,
     * including the stored pin and the per-profile playback preferences.
     */
    private Profile getProfileById(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare("SELECT * FROM profiles WHERE id = ?");
        try {
            statement.bindLong(1, argument);
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int nameIndex = StatementUtil.columnIndexOrThrow(statement, "name");
            int typeIndex = StatementUtil.columnIndexOrThrow(statement, "type");
            int avatarIdIndex = StatementUtil.columnIndexOrThrow(statement, "avatar_id");
            int createdAtIndex = StatementUtil.columnIndexOrThrow(statement, "created_at");
            int lastUsedIndex = StatementUtil.columnIndexOrThrow(statement, "last_used");
            int pinIndex = StatementUtil.columnIndexOrThrow(statement, "pin");
            int requirePinForAdultIndex = StatementUtil.columnIndexOrThrow(statement, "require_pin_for_adult");
            int preferredAudioLanguageIndex = StatementUtil.columnIndexOrThrow(statement, "preferred_audio_language");
            int preferredSubtitleLanguageIndex = StatementUtil.columnIndexOrThrow(statement, "preferred_subtitle_language");
            int preferDubbedOverSubbedIndex = StatementUtil.columnIndexOrThrow(statement, "prefer_dubbed_over_subbed");
            int filterAdultContentIndex = StatementUtil.columnIndexOrThrow(statement, "filter_adult_content");
            int subtitleSizeIndex = StatementUtil.columnIndexOrThrow(statement, "subtitle_size");
            int liveTvPreviewIndex = StatementUtil.columnIndexOrThrow(statement, "live_tv_preview");
            int miniPreviewEnabledIndex = StatementUtil.columnIndexOrThrow(statement, "mini_preview_enabled");
            int hideSeparatorsIndex = StatementUtil.columnIndexOrThrow(statement, "hide_separators");
            int use24hTimeIndex = StatementUtil.columnIndexOrThrow(statement, "use_24h_time");
            Profile result;
            if (statement.step()) {
                int id = (int) statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                // The type column's text is turned into a ContentAudience by
                // ProfileDaoImpl.toProfileType, so the accepted text values are defined there, not
                // here.
                ContentAudience type = ProfileDaoImpl.toProfileType(statement.getText(typeIndex));
                // pin and both preferred language columns are nullable. Every other integer column
                // except avatar_id and subtitle_size is a flag converted with != 0. created_at and
                // last_used stay long.
                result = new Profile(
                        id,
                        name,
                        type,
                        (int) statement.getLong(avatarIdIndex),
                        statement.getLong(createdAtIndex),
                        statement.getLong(lastUsedIndex),
                        statement.isNull(pinIndex) ? null : statement.getText(pinIndex),
                        (int) statement.getLong(requirePinForAdultIndex) != 0,
                        statement.isNull(preferredAudioLanguageIndex) ? null : statement.getText(preferredAudioLanguageIndex),
                        statement.isNull(preferredSubtitleLanguageIndex) ? null : statement.getText(preferredSubtitleLanguageIndex),
                        (int) statement.getLong(preferDubbedOverSubbedIndex) != 0,
                        (int) statement.getLong(filterAdultContentIndex) != 0,
                        (int) statement.getLong(subtitleSizeIndex),
                        (int) statement.getLong(liveTvPreviewIndex) != 0,
                        (int) statement.getLong(miniPreviewEnabledIndex) != 0,
                        (int) statement.getLong(hideSeparatorsIndex) != 0,
                        (int) statement.getLong(use24hTimeIndex) != 0);
            } else {
                result = null;
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Removes every tmdb_cache row for the channel, however many exist, and returns
     * VoidResult.INSTANCE even when none matched.
     */
    private Object deleteTmdbCacheForChannel(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare("DELETE FROM tmdb_cache WHERE channel_id = ?");
        try {
            statement.bindLong(1, argument);
            statement.step();
        } finally {
            statement.close();
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Unlike the other single-row lookups here, this one never returns null. A missing id throws
     * IllegalStateException, so callers must pass an id known to exist.
     */
    private Programme getProgrammeById(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare("SELECT * FROM programmes WHERE id = ?");
        try {
            statement.bindLong(1, argument);
            int relationIdIndex = StatementUtil.columnIndexOrThrow(statement, "relation_id");
            int epgUrlIndex = StatementUtil.columnIndexOrThrow(statement, "epg_url");
            int startIndex = StatementUtil.columnIndexOrThrow(statement, "start");
            int endIndex = StatementUtil.columnIndexOrThrow(statement, "end");
            int titleIndex = StatementUtil.columnIndexOrThrow(statement, "title");
            int descriptionIndex = StatementUtil.columnIndexOrThrow(statement, "description");
            int iconIndex = StatementUtil.columnIndexOrThrow(statement, "icon");
            int categoriesIndex = StatementUtil.columnIndexOrThrow(statement, "categories");
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            // The throw happens inside the try, so finally still closes the statement, and invoke
            // passes the exception on unchanged.
            if (!statement.step()) {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.Programme>.");
            }
            // Categories are stored as a JSON array of strings
            return new Programme(
                    statement.getText(relationIdIndex),
                    statement.getText(epgUrlIndex),
                    statement.getLong(startIndex),
                    statement.getLong(endIndex),
                    statement.getText(titleIndex),
                    statement.getText(descriptionIndex),
                    statement.isNull(iconIndex) ? null : statement.getText(iconIndex),
                    (List) JsonParser.DEFAULT.decode(new ListDecoder(StringDecoder.INSTANCE, 0), statement.getText(categoriesIndex)),
                    (int) statement.getLong(idIndex));
        } finally {
            statement.close();
        }
    }

    /**
     * Returns the first cache row for the channel, or null. With no ORDER BY, SQLite does not
     * define which row comes first if several rows share a channel_id.
     */
    private TmdbCache getTmdbCacheForChannel(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement =
                driver.prepare("SELECT * FROM tmdb_cache WHERE channel_id = ?");
        try {
            statement.bindLong(1, argument);
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int channelIdIndex = StatementUtil.columnIndexOrThrow(statement, "channel_id");
            int tmdbIdIndex = StatementUtil.columnIndexOrThrow(statement, "tmdb_id");
            int contentTypeIndex = StatementUtil.columnIndexOrThrow(statement, "content_type");
            int responseJsonIndex = StatementUtil.columnIndexOrThrow(statement, "response_json");
            int posterUrlIndex = StatementUtil.columnIndexOrThrow(statement, "poster_url");
            int backdropUrlIndex = StatementUtil.columnIndexOrThrow(statement, "backdrop_url");
            int voteAverageIndex = StatementUtil.columnIndexOrThrow(statement, "vote_average");
            int yearIndex = StatementUtil.columnIndexOrThrow(statement, "year");
            int genresIndex = StatementUtil.columnIndexOrThrow(statement, "genres");
            int overviewIndex = StatementUtil.columnIndexOrThrow(statement, "overview");
            int lastUpdatedIndex = StatementUtil.columnIndexOrThrow(statement, "last_updated");
            int fetchPriorityIndex = StatementUtil.columnIndexOrThrow(statement, "fetch_priority");
            TmdbCache result;
            if (statement.step()) {
                // id stays a long while channel_id and tmdb_id are narrowed to int. vote_average
                // is read without a null check and narrowed to float. year is nullable and boxed.
                // genres and response_json are read as plain text.
                result = new TmdbCache(
                        statement.getLong(idIndex),
                        (int) statement.getLong(channelIdIndex),
                        (int) statement.getLong(tmdbIdIndex),
                        statement.getText(contentTypeIndex),
                        statement.getText(responseJsonIndex),
                        statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex),
                        statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex),
                        (float) statement.getDouble(voteAverageIndex),
                        statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)),
                        statement.getText(genresIndex),
                        statement.isNull(overviewIndex) ? null : statement.getText(overviewIndex),
                        statement.getLong(lastUpdatedIndex),
                        (int) statement.getLong(fetchPriorityIndex));
            } else {
                result = null;
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * The argument is bound to LIMIT, so it caps the row count. With 10, at most 10 rows come
     * back; with 0 the list is empty; in SQLite a negative limit means no cap. Rows with
     * vote_average 0 or below are skipped. Ties in vote_average have no defined order.
     */
    private List<TmdbCache> getTopRatedTmdbCache(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare(
                "\n"
                        + "        SELECT * FROM tmdb_cache\n"
                        + "        WHERE vote_average > 0\n"
                        + "        ORDER BY vote_average DESC\n"
                        + "        LIMIT ?\n"
                        + "    ");
        try {
            statement.bindLong(1, argument);
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int channelIdIndex = StatementUtil.columnIndexOrThrow(statement, "channel_id");
            int tmdbIdIndex = StatementUtil.columnIndexOrThrow(statement, "tmdb_id");
            int contentTypeIndex = StatementUtil.columnIndexOrThrow(statement, "content_type");
            int responseJsonIndex = StatementUtil.columnIndexOrThrow(statement, "response_json");
            int posterUrlIndex = StatementUtil.columnIndexOrThrow(statement, "poster_url");
            int backdropUrlIndex = StatementUtil.columnIndexOrThrow(statement, "backdrop_url");
            int voteAverageIndex = StatementUtil.columnIndexOrThrow(statement, "vote_average");
            int yearIndex = StatementUtil.columnIndexOrThrow(statement, "year");
            int genresIndex = StatementUtil.columnIndexOrThrow(statement, "genres");
            int overviewIndex = StatementUtil.columnIndexOrThrow(statement, "overview");
            int lastUpdatedIndex = StatementUtil.columnIndexOrThrow(statement, "last_updated");
            int fetchPriorityIndex = StatementUtil.columnIndexOrThrow(statement, "fetch_priority");
            ArrayList<TmdbCache> results = new ArrayList<>();
            while (statement.step()) {
                TmdbCache item = new TmdbCache(
                        statement.getLong(idIndex),
                        (int) statement.getLong(channelIdIndex),
                        (int) statement.getLong(tmdbIdIndex),
                        statement.getText(contentTypeIndex),
                        statement.getText(responseJsonIndex),
                        statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex),
                        statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex),
                        (float) statement.getDouble(voteAverageIndex),
                        statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)),
                        statement.getText(genresIndex),
                        statement.isNull(overviewIndex) ? null : statement.getText(overviewIndex),
                        statement.getLong(lastUpdatedIndex),
                        (int) statement.getLong(fetchPriorityIndex));
                results.add(item);
            }
            return results;
        } finally {
            statement.close();
        }
    }

    /**
     * Runs the same query and row mapping as getTmdbCacheForChannel. It returns the first matching
     * cache row for the channel, or null.
     */
    private TmdbCache findTmdbCacheForChannel(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement =
                driver.prepare(
                        "SELECT * FROM tmdb_cache WHERE channel_id = ?");
        try {
            statement.bindLong(1, argument);
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int channelIdIndex = StatementUtil.columnIndexOrThrow(statement, "channel_id");
            int tmdbIdIndex = StatementUtil.columnIndexOrThrow(statement, "tmdb_id");
            int contentTypeIndex = StatementUtil.columnIndexOrThrow(statement, "content_type");
            int responseJsonIndex = StatementUtil.columnIndexOrThrow(statement, "response_json");
            int posterUrlIndex = StatementUtil.columnIndexOrThrow(statement, "poster_url");
            int backdropUrlIndex = StatementUtil.columnIndexOrThrow(statement, "backdrop_url");
            int voteAverageIndex = StatementUtil.columnIndexOrThrow(statement, "vote_average");
            int yearIndex = StatementUtil.columnIndexOrThrow(statement, "year");
            int genresIndex = StatementUtil.columnIndexOrThrow(statement, "genres");
            int overviewIndex = StatementUtil.columnIndexOrThrow(statement, "overview");
            int lastUpdatedIndex = StatementUtil.columnIndexOrThrow(statement, "last_updated");
            int fetchPriorityIndex = StatementUtil.columnIndexOrThrow(statement, "fetch_priority");
            TmdbCache result;
            if (statement.step()) {
                result = new TmdbCache(
                        statement.getLong(idIndex),
                        (int) statement.getLong(channelIdIndex),
                        (int) statement.getLong(tmdbIdIndex),
                        statement.getText(contentTypeIndex),
                        statement.getText(responseJsonIndex),
                        statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex),
                        statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex),
                        (float) statement.getDouble(voteAverageIndex),
                        statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)),
                        statement.getText(genresIndex),
                        statement.isNull(overviewIndex) ? null : statement.getText(overviewIndex),
                        statement.getLong(lastUpdatedIndex),
                        (int) statement.getLong(fetchPriorityIndex));
            } else {
                result = null;
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns up to 10 unfinished entries for the profile, newest watched_at first. Multiplying by
     * 1.0 forces real division: progress 95000 of duration 100000 gives 0.95 and is excluded,
     * whereas integer division would give 0 and keep it. NULLIF turns a zero duration into NULL,
     * so the comparison is NULL and such rows are dropped.
     */
    private List<WatchHistory> getInProgressWatchHistory(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare(
                "\n"
                        + "        SELECT * FROM watch_history\n"
                        + "        WHERE profile_id = ?\n"
                        + "        AND completed = 0\n"
                        + "        AND progress_ms > 0\n"
                        + "        AND (progress_ms * 1.0 / NULLIF(duration_ms, 0)) < 0.9\n"
                        + "        ORDER BY watched_at DESC\n"
                        + "        LIMIT 10\n"
                        + "    ");
        try {
            statement.bindLong(1, argument);
            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
            int profileIdIndex = StatementUtil.columnIndexOrThrow(statement, "profile_id");
            int channelIdIndex = StatementUtil.columnIndexOrThrow(statement, "channel_id");
            int watchedAtIndex = StatementUtil.columnIndexOrThrow(statement, "watched_at");
            int progressMsIndex = StatementUtil.columnIndexOrThrow(statement, "progress_ms");
            int durationMsIndex = StatementUtil.columnIndexOrThrow(statement, "duration_ms");
            int completedIndex = StatementUtil.columnIndexOrThrow(statement, "completed");
            ArrayList<WatchHistory> results = new ArrayList<>();
            while (statement.step()) {
                // Millisecond and timestamp columns stay long. The ids are narrowed to int, and
                // completed becomes a boolean via != 0.
                WatchHistory item = new WatchHistory(
                        (int) statement.getLong(idIndex),
                        (int) statement.getLong(profileIdIndex),
                        (int) statement.getLong(channelIdIndex),
                        statement.getLong(watchedAtIndex),
                        statement.getLong(progressMsIndex),
                        statement.getLong(durationMsIndex),
                        (int) statement.getLong(completedIndex) != 0);
                results.add(item);
            }
            return results;
        } finally {
            statement.close();
        }
    }

    /**
     * Removes every watch-history row for the profile, which empties what
     * getInProgressWatchHistory can return for it. Returns VoidResult.INSTANCE.
     */
    private Object deleteWatchHistoryForProfile(int argument, SqlDatabase driver) throws Exception {
        SqliteStatement statement = driver.prepare("DELETE FROM watch_history WHERE profile_id = ?");
        try {
            statement.bindLong(1, argument);
            statement.step();
        } finally {
            statement.close();
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Inclusive range check from 1900 to argument, boxed to Boolean for invoke. With argument
     * 2000, a year of 1950 gives true and 2005 gives false.
     */
    private Object isValidYear(int argument, int p1) {
        return 1900 <= p1 && p1 <= argument;
    }

    /**
     * Uses the identical inclusive 1900-to-argument test as isValidYear and the default branch of
     * invoke.
     */
    private Object isPlausibleYear(int argument, int p1) {
        return 1900 <= p1 && p1 <= argument;
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because generics are erased, the cast to T is not checked at run time, so the original
        // throwable is thrown with its own class. T is inferred as RuntimeException at the call
        // site, so no throws clause is required. The RuntimeException return type lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
