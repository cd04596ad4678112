/*
 * A single Function1 whose integer variant picks one of thirty behaviours, each driven by the one
 * string given at construction. Most variants treat the invoke argument as an open
 * SQLiteConnection. They prepare one SQL statement, bind the string as its only parameter, then
 * either map result rows into Channel, Favorite, PendingPlaylistConfirmation, Playlist or
 * PlaylistCounts objects or run a delete or update, and close the statement in a finally block.
 * The other variants cast the argument to a List, String, pair-like object or other receiver and
 * pass it, with the stored string, to helper functions. Because invoke returns Object, each caller
 * must know which variant it built and cast the result to match.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.PlaylistDao;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Favorite;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.Playlist;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.media.util.MediaHelpers;
import app.media2.PlaylistCounts;
import app.media2.PlaylistSourceBase;
import io.ktor.server.engine.ShutDownUrl;
import io.ktor.server.engine.internal.ApplicationUtilsJvmKt;
import io.ktor.server.plugins.cors.CORSConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries and small lambdas bound to a single string argument; {@code variant} selects which one runs.
 */
public final class StringQuery implements Function1 {
    /**
     * Selects the branch taken by invoke: 0 through 28 each have their own case, and every other
     * value, negatives included, falls to the default branch. It is fixed at construction, so one
     * instance always performs the same action.
     */
    public final int variant;
    /**
     * The one string bound into every query or passed to every helper. Depending on variant it is
     * bound as a series key, playlist URL, content type, backend id, refresh interval or EPG URL.
     * Only case 22 tests it for null.
     */
    public final String playlistUrl;

    /**
     * Runs the chosen behaviour on the single argument and returns its result as Object. The
     * result is a list, one entity or null, an Integer, a Long or null, a Boolean, a String, a
     * helper's return value, or Unit.INSTANCE for writes. The argument's required type depends on
     * the variant, and a mismatched type fails with ClassCastException at the cast, which the
     * outer catch rethrows.
     */
    @Override
    public final Object invoke(Object _argUnused) {
        // The whole switch is wrapped so that any Throwable, checked or unchecked, leaves through
        // sneakyThrow as the same object rather than being wrapped.
        try {
            int i = this.variant;
            // Shared return value for the branches that only write or call a helper for its
            // effect, so callers of those variants receive Unit.INSTANCE instead of null.
            Unit unit = Unit.INSTANCE;
            switch (i) {
                // Returns the non-hidden streams whose series_key equals the held string, in
                // ascending id order, as Channel objects, or an empty list when none match.
                case 0: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    // The statement is prepared outside the try, so a failure in prepare leaves
                    // nothing to close; once it exists, the finally below always closes it.
                    SQLiteStatement statement = _connection.prepare("\n        SELECT * FROM streams\n        WHERE series_key = ?\n        AND hidden = 0\n        ORDER BY id ASC\n    ");
                    try {
                        // SQLite parameter indices start at 1, so this fills the only placeholder
                        // in the query.
                        statement.bindText(1, this.playlistUrl);
                        // Each column position is resolved by name once, before any row is read.
                        // getColumnIndexOrThrow fails immediately if SELECT * no longer returns a
                        // column of that name, so a renamed or dropped column surfaces here and
                        // not as a wrong read later.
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
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        ArrayList<Channel> channels = new ArrayList<>();
                        // step() moves to the next row and returns false after the last one, so
                        // zero matches leave the list empty, never null.
                        while (statement.step()) {
                            String url = statement.getText(urlIndex);
                            String group = statement.getText(groupIndex);
                            String title = statement.getText(titleIndex);
                            // Nullable columns are guarded with isNull so a SQL NULL becomes a
                            // Java null. Columns read without the guard (url, group, title,
                            // playlist_url, content_type) are expected to hold text.
                            String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                            String rowPlaylistUrl = statement.getText(playlistUrlIndex);
                            String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                            String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                            // Integer columns come back as long and are narrowed to int; a stored
                            // value outside the int range would wrap on this cast.
                            int id = (int) statement.getLong(idIndex);
                            // Flags are stored as integers and any nonzero value counts as true: 1
                            // and 2 both give true, and only 0 gives false.
                            boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                            boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                            long seen = statement.getLong(seenIndex);
                            String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                            String contentType = statement.getText(contentTypeIndex);
                            String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                            String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                            // Nullable numbers use boxed types so that NULL stays distinct from
                            // zero. The rating is read as a double and narrowed to float, which
                            // can drop precision.
                            Float xtreamRating;
                            if (statement.isNull(xtreamRatingIndex)) {
                                xtreamRating = null;
                            } else {
                                xtreamRating = (float) statement.getDouble(xtreamRatingIndex);
                            }
                            Integer xtreamYear;
                            if (statement.isNull(xtreamYearIndex)) {
                                xtreamYear = null;
                            } else {
                                xtreamYear = (int) statement.getLong(xtreamYearIndex);
                            }
                            String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex);
                            // recently_added_at is kept as a boxed Long, so a stream without a
                            // value yields null rather than 0.
                            Long recentlyAddedAt;
                            if (statement.isNull(recentlyAddedAtIndex)) {
                                recentlyAddedAt = null;
                            } else {
                                recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                            }
                            // category_order and catchup_days are required integers narrowed to
                            // int, and is_separator follows the same nonzero-is-true rule as the
                            // other flags.
                            int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                            boolean isSeparator = ((int) statement.getLong(isSeparatorIndex)) != 0;
                            String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex);
                            // playlist_id is read as a full long, not narrowed like id above.
                            long playlistId = statement.getLong(playlistIdIndex);
                            Integer providerTmdbId;
                            if (statement.isNull(providerTmdbIdIndex)) {
                                providerTmdbId = null;
                            } else {
                                providerTmdbId = (int) statement.getLong(providerTmdbIdIndex);
                            }
                            int catchupDays = (int) statement.getLong(catchupDaysIndex);
                            // The constructor arguments are positional, so their order must match
                            // Channel's parameter list. Swapping two same-typed values such as
                            // group and title would compile and silently misassign the fields.
                            channels.add(new Channel(url, group, title, cover, rowPlaylistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
                        }
                        // Returning inside the try still runs the finally block, so the statement
                        // is closed after the list is complete.
                        return channels;
                    } finally {
                        // Closing releases the prepared statement whether the loop finished or a
                        // read threw.
                        statement.close();
                    }
                }
                // Deletes every stream of the playlist whose playlist_keys row has the held string
                // as its URL. When no key row matches, the subselect yields NULL, the comparison
                // is never true, and nothing is deleted.
                case 1: {
                    // The argument must be an open SQLiteConnection. The statement runs on it
                    // directly, and this code neither begins nor commits a transaction.
                    SQLiteConnection db = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = db.prepare("DELETE FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        // A DELETE returns no rows, so a single step() executes it completely; its
                        // boolean result is ignored.
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Reads all streams of the playlist found through playlist_keys by URL, with the
                // same column mapping as case 0. Hidden streams are included here and there is no
                // ORDER BY, so the list order is whatever SQLite returns.
                case 2: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        // This name-based index lookup and the row mapping below duplicate case 0
                        // line for line; both copies must change together if the streams columns
                        // or Channel's constructor change.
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
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        ArrayList<Channel> channels = new ArrayList<>();
                        while (statement.step()) {
                            String url = statement.getText(urlIndex);
                            String group = statement.getText(groupIndex);
                            String title = statement.getText(titleIndex);
                            String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                            String rowPlaylistUrl = statement.getText(playlistUrlIndex);
                            String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                            String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                            int id = (int) statement.getLong(idIndex);
                            boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                            boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                            long seen = statement.getLong(seenIndex);
                            String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                            String contentType = statement.getText(contentTypeIndex);
                            String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                            String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                            Float xtreamRating;
                            if (statement.isNull(xtreamRatingIndex)) {
                                xtreamRating = null;
                            } else {
                                xtreamRating = (float) statement.getDouble(xtreamRatingIndex);
                            }
                            Integer xtreamYear;
                            if (statement.isNull(xtreamYearIndex)) {
                                xtreamYear = null;
                            } else {
                                xtreamYear = (int) statement.getLong(xtreamYearIndex);
                            }
                            String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex);
                            Long recentlyAddedAt;
                            if (statement.isNull(recentlyAddedAtIndex)) {
                                recentlyAddedAt = null;
                            } else {
                                recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                            }
                            int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                            boolean isSeparator = ((int) statement.getLong(isSeparatorIndex)) != 0;
                            String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex);
                            // As in case 0, playlist_id stays a long while id is narrowed to int.
                            long playlistId = statement.getLong(playlistIdIndex);
                            Integer providerTmdbId;
                            if (statement.isNull(providerTmdbIdIndex)) {
                                providerTmdbId = null;
                            } else {
                                providerTmdbId = (int) statement.getLong(providerTmdbIdIndex);
                            }
                            int catchupDays = (int) statement.getLong(catchupDaysIndex);
                            channels.add(new Channel(url, group, title, cover, rowPlaylistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
                        }
                        return channels;
                    } finally {
                        statement.close();
                    }
                }
                // Returns every favorite whose content_type equals the held string, across all
                // profiles, or an empty list when none match.
                case 3: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM favorites WHERE content_type = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                        int contentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_id");
                        int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_at");
                        int userRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_rating");
                        ArrayList<Favorite> favorites = new ArrayList<>();
                        while (statement.step()) {
                            int id = (int) statement.getLong(idIndex);
                            int profileId = (int) statement.getLong(profileIdIndex);
                            String contentType = statement.getText(contentTypeIndex);
                            int contentId = (int) statement.getLong(contentIdIndex);
                            long addedAt = statement.getLong(addedAtIndex);
                            // user_rating is the only nullable column in this table mapping, so a
                            // NULL rating becomes null rather than 0.
                            Integer userRating = statement.isNull(userRatingIndex) ? null : Integer.valueOf((int) statement.getLong(userRatingIndex));
                            favorites.add(new Favorite(id, profileId, contentType, contentId, addedAt, userRating));
                        }
                        return favorites;
                    } finally {
                        statement.close();
                    }
                }
                // Returns at most one pending confirmation whose backend_url_id equals the held
                // string, or null when no row matches. With no ORDER BY, which row comes first
                // when several share the id is left to SQLite.
                case 4: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM pending_playlist_confirmations WHERE backend_url_id = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int backendUrlIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backend_url_id");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                        int playlistNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_name");
                        int deviceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_id");
                        int attemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attempt_count");
                        int lastAttemptAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_attempt_at");
                        int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                        int lastErrorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_error");
                        Object z;
                        // A single step() instead of a loop: any further rows are never read and
                        // are discarded when the statement closes.
                        if (statement.step()) {
                            int id = (int) statement.getLong(idIndex);
                            String backendUrlId = statement.getText(backendUrlIdIndex);
                            String rowPlaylistUrl = statement.getText(playlistUrlIndex);
                            String playlistName = statement.getText(playlistNameIndex);
                            String deviceId = statement.getText(deviceIdIndex);
                            int attemptCount = (int) statement.getLong(attemptCountIndex);
                            long lastAttemptAt = statement.getLong(lastAttemptAtIndex);
                            long createdAt = statement.getLong(createdAtIndex);
                            // last_error starts as null and is filled only when the column holds a
                            // value.
                            String error = null;
                            if (!statement.isNull(lastErrorIndex)) {
                                error = statement.getText(lastErrorIndex);
                            }
                            z = new PendingPlaylistConfirmation(id, backendUrlId, rowPlaylistUrl, playlistName, deviceId, attemptCount, lastAttemptAt, createdAt, error);
                        } else {
                            z = null;
                        }
                        return z;
                    } finally {
                        statement.close();
                    }
                }
                // Removes all pending confirmations with the held backend_url_id; deleting zero
                // rows is not treated as an error.
                case 5: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("DELETE FROM pending_playlist_confirmations WHERE backend_url_id = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Forwards the held string and the argument, cast to a raw List, to
                // PlaylistDao.transformUrlList and returns its result unchanged.
                case 6:
                    return PlaylistDao.transformUrlList(this.playlistUrl, (List) _argUnused);
                // Same shape as case 6, but the call goes to PlaylistDao.resolveUrlList.
                case 7:
                    return PlaylistDao.resolveUrlList(this.playlistUrl, (List) _argUnused);
                // Marks the playlist with this URL as deleted by setting is_deleted to 1 instead
                // of removing the row. Case 9 filters such rows out, while cases 11, 12 and 13
                // still return them.
                case 8: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("UPDATE playlists SET is_deleted = 1 WHERE url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Returns the playlists whose auto_refresh_interval text equals the held string
                // and whose is_deleted flag is 0. The list is empty when none match.
                case 9: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM playlists WHERE auto_refresh_interval = ? AND is_deleted = 0");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int pinnedGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinned_groups");
                        int hiddenGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden_groups");
                        int adultCategoriesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adult_categories");
                        int sourceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source");
                        int userAgentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_agent");
                        int epgUrlsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_programmes");
                        int isDeletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_deleted");
                        int autoRefreshIntervalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_refreshed");
                        int cachedChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_channel_count");
                        int cachedMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_series_count");
                        int prevChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_channel_count");
                        int prevMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_movie_count");
                        int prevSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_series_count");
                        int statsUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stats_updated_at");
                        int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_name");
                        ArrayList<Playlist> playlists = new ArrayList<>();
                        while (statement.step()) {
                            String title = statement.getText(titleIndex);
                            String url = statement.getText(urlIndex);
                            // pinned_groups, hidden_groups, adult_categories and epg_urls are each
                            // stored as a single text value and expanded into a list by
                            // MediaHelpers.toStringList. They are read without a null guard, so
                            // these columns are expected to be filled.
                            List pinnedGroups = MediaHelpers.toStringList(statement.getText(pinnedGroupsIndex));
                            List hiddenGroups = MediaHelpers.toStringList(statement.getText(hiddenGroupsIndex));
                            List adultCategories = MediaHelpers.toStringList(statement.getText(adultCategoriesIndex));
                            // The source column's text is turned into a PlaylistSourceBase by
                            // MediaHelpers.toPlaylistSource.
                            PlaylistSourceBase source = MediaHelpers.toPlaylistSource(statement.getText(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.getText(userAgentIndex);
                            List epgUrls = MediaHelpers.toStringList(statement.getText(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            boolean isDeleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            // The refresh interval is stored and read as text, which is why the
                            // filter above binds it with bindText.
                            String autoRefreshInterval = statement.getText(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            // The cached and previous counts are narrowed from long to int like
                            // the other integer columns.
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                            // Twenty positional arguments whose order must match the Playlist
                            // constructor; cases 11, 12 and 13 repeat the same order and must be
                            // kept in step.
                            playlists.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName));
                        }
                        return playlists;
                    } finally {
                        statement.close();
                    }
                }
                // Removes the playlist row itself, unlike case 8, which only flags it. This
                // statement does not touch rows in other tables that refer to the same URL.
                case 10: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("DELETE FROM playlists WHERE url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Looks up one playlist by URL, including rows flagged as deleted, and returns
                // null when none exists.
                case 11: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM playlists WHERE url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int pinnedGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinned_groups");
                        int hiddenGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden_groups");
                        int adultCategoriesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adult_categories");
                        int sourceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source");
                        int userAgentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_agent");
                        int epgUrlsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_programmes");
                        int isDeletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_deleted");
                        int autoRefreshIntervalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_refreshed");
                        int cachedChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_channel_count");
                        int cachedMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_series_count");
                        int prevChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_channel_count");
                        int prevMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_movie_count");
                        int prevSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_series_count");
                        int statsUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stats_updated_at");
                        int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_name");
                        // The result stays null unless step() finds a row.
                        Playlist playlist = null;
                        if (statement.step()) {
                            String title = statement.getText(titleIndex);
                            String url = statement.getText(urlIndex);
                            List pinnedGroups = MediaHelpers.toStringList(statement.getText(pinnedGroupsIndex));
                            List hiddenGroups = MediaHelpers.toStringList(statement.getText(hiddenGroupsIndex));
                            List adultCategories = MediaHelpers.toStringList(statement.getText(adultCategoriesIndex));
                            PlaylistSourceBase source = MediaHelpers.toPlaylistSource(statement.getText(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.getText(userAgentIndex);
                            List epgUrls = MediaHelpers.toStringList(statement.getText(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            boolean isDeleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            String autoRefreshInterval = statement.getText(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            // display_name is guarded with an explicit if rather than a ternary,
                            // with the same effect as the null guard on user_agent.
                            String displayName = null;
                            if (!statement.isNull(displayNameIndex)) {
                                displayName = statement.getText(displayNameIndex);
                            }
                            playlist = new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName);
                        }
                        return playlist;
                    } finally {
                        statement.close();
                    }
                }
                // Returns one playlist together with counts computed from its streams at query
                // time, or null when the query produces no row.
                case 12: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    // Joins playlists through playlist_keys to streams and groups per playlist
                    // URL. channel_count counts streams whose content_type is neither MOVIE nor
                    // SERIES, and movie_count counts MOVIE streams. series_count counts distinct
                    // series, keyed by relation_id and falling back to the stream URL when
                    // relation_id is NULL. For example, three SERIES streams with relation ids r1,
                    // r1 and NULL (URL u) give series_count 2: r1 once and u once.
                    SQLiteStatement statement = _connection.prepare("\n        SELECT playlists.*,\n            SUM(CASE\n                WHEN streams.content_type NOT IN ('MOVIE', 'SERIES')\n                THEN 1 ELSE 0\n            END) AS channel_count,\n            SUM(CASE\n                WHEN streams.content_type = 'MOVIE'\n                THEN 1 ELSE 0\n            END) AS movie_count,\n            COUNT(DISTINCT CASE\n                WHEN streams.content_type = 'SERIES'\n                THEN COALESCE(streams.relation_id, streams.url)\n            END) AS series_count\n        FROM playlists\n        LEFT JOIN playlist_keys ON playlist_keys.url = playlists.url\n        LEFT JOIN streams ON streams.playlist_id = playlist_keys.pid\n        WHERE playlists.url = ? AND streams.hidden = 0\n        GROUP BY playlists.url\n        ");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int pinnedGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinned_groups");
                        int hiddenGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden_groups");
                        int adultCategoriesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adult_categories");
                        int sourceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source");
                        int userAgentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_agent");
                        int epgUrlsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_programmes");
                        int isDeletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_deleted");
                        int autoRefreshIntervalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_refreshed");
                        int cachedChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_channel_count");
                        int cachedMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_series_count");
                        int prevChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_channel_count");
                        int prevMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_movie_count");
                        int prevSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_series_count");
                        int statsUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stats_updated_at");
                        int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_name");
                        // The three computed columns are found by their AS aliases in the SQL
                        // above, so renaming an alias there requires the same change here.
                        int channelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_count");
                        int movieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "movie_count");
                        int seriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_count");
                        PlaylistCounts playlistCounts = null;
                        if (statement.step()) {
                            // The counts are read before the playlist columns, but since every
                            // column is addressed by its index the order of these reads does not
                            // matter.
                            int channelCount = (int) statement.getLong(channelCountIndex);
                            int movieCount = (int) statement.getLong(movieCountIndex);
                            int seriesCount = (int) statement.getLong(seriesCountIndex);
                            String title = statement.getText(titleIndex);
                            String url = statement.getText(urlIndex);
                            List pinnedGroups = MediaHelpers.toStringList(statement.getText(pinnedGroupsIndex));
                            List hiddenGroups = MediaHelpers.toStringList(statement.getText(hiddenGroupsIndex));
                            List adultCategories = MediaHelpers.toStringList(statement.getText(adultCategoriesIndex));
                            PlaylistSourceBase source = MediaHelpers.toPlaylistSource(statement.getText(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.getText(userAgentIndex);
                            List epgUrls = MediaHelpers.toStringList(statement.getText(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            boolean isDeleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            String autoRefreshInterval = statement.getText(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = null;
                            if (!statement.isNull(displayNameIndex)) {
                                displayName = statement.getText(displayNameIndex);
                            }
                            Playlist playlist = new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName);
                            // The Playlist built from stored columns is paired with the counts
                            // computed by the query; its cached_* fields keep their stored values
                            // and are not replaced by these counts.
                            playlistCounts = new PlaylistCounts(playlist, channelCount, movieCount, seriesCount);
                        }
                        return playlistCounts;
                    } finally {
                        statement.close();
                    }
                }
                // Same lookup and mapping as case 11, with ORDER BY title. Only the first row is
                // used, so if several rows share the URL, the one whose title sorts first is
                // returned; with no match the result is null.
                case 13: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM playlists WHERE url = ? ORDER BY title");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int pinnedGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinned_groups");
                        int hiddenGroupsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden_groups");
                        int adultCategoriesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adult_categories");
                        int sourceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source");
                        int userAgentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_agent");
                        int epgUrlsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_programmes");
                        int isDeletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_deleted");
                        int autoRefreshIntervalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_refreshed");
                        int cachedChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_channel_count");
                        int cachedMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cached_series_count");
                        int prevChannelCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_channel_count");
                        int prevMovieCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_movie_count");
                        int prevSeriesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_series_count");
                        int statsUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stats_updated_at");
                        int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_name");
                        Playlist playlist = null;
                        if (statement.step()) {
                            String title = statement.getText(titleIndex);
                            String url = statement.getText(urlIndex);
                            List pinnedGroups = MediaHelpers.toStringList(statement.getText(pinnedGroupsIndex));
                            List hiddenGroups = MediaHelpers.toStringList(statement.getText(hiddenGroupsIndex));
                            List adultCategories = MediaHelpers.toStringList(statement.getText(adultCategoriesIndex));
                            PlaylistSourceBase source = MediaHelpers.toPlaylistSource(statement.getText(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.getText(userAgentIndex);
                            List epgUrls = MediaHelpers.toStringList(statement.getText(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            boolean isDeleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            String autoRefreshInterval = statement.getText(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = null;
                            if (!statement.isNull(displayNameIndex)) {
                                displayName = statement.getText(displayNameIndex);
                            }
                            playlist = new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName);
                        }
                        return playlist;
                    } finally {
                        statement.close();
                    }
                }
                // Clears every profile category preference recorded for the held playlist URL, for
                // all profiles at once.
                case 14: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("DELETE FROM profile_category_preferences WHERE playlist_url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Counts programme rows tied to the held EPG URL. COUNT(*) without GROUP BY always
                // yields exactly one row, so the fallback of 0 would apply only if step() found
                // none.
                case 15: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT COUNT(*) FROM programmes WHERE epg_url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int count = statement.step() ? (int) statement.getLong(0) : 0;
                        return Integer.valueOf(count);
                    } finally {
                        statement.close();
                    }
                }
                // Removes every programme row for the held EPG URL and returns Unit.
                case 16: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("DELETE FROM programmes WHERE epg_url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Returns the latest end value among programmes of this EPG URL, or null when
                // there are none.
                case 17: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    // end is quoted because it is an SQL keyword; without the quotes it would not
                    // parse as a column name.
                    SQLiteStatement statement = _connection.prepare("SELECT MAX(\"end\") from programmes WHERE epg_url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        Long lValueOf = null;
                        // MAX over zero matching rows still returns one row holding NULL, so the
                        // isNull test, not step(), decides between null and a value.
                        if (statement.step() && !statement.isNull(0)) {
                            lValueOf = Long.valueOf(statement.getLong(0));
                        }
                        return lValueOf;
                    } finally {
                        statement.close();
                    }
                }
                // Runs the same DELETE as case 16, so both variants give identical results.
                case 18: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("DELETE FROM programmes WHERE epg_url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Same count as case 15, written with an explicit if instead of a conditional
                // expression; the two variants return equal values.
                case 19: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT COUNT(*) from programmes WHERE epg_url = ?");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        int count = 0;
                        if (statement.step()) {
                            count = (int) statement.getLong(0);
                        }
                        return Integer.valueOf(count);
                    } finally {
                        statement.close();
                    }
                }
                // Reports whether at least one programme row exists for this EPG URL. LIMIT 1
                // stops after the first match. When nothing matches, step() is false and the
                // result is false, and a row whose id IS NOT NULL test gives 0 also yields false.
                case 20: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("SELECT id IS NOT NULL FROM programmes WHERE epg_url = ? LIMIT 1");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        boolean exists = statement.step() && ((int) statement.getLong(0)) != 0;
                        return Boolean.valueOf(exists);
                    } finally {
                        statement.close();
                    }
                }
                // Deletes tmdb_cache rows whose channel_id is the id of a stream in this playlist.
                // The ids are found by querying streams, so this must run before case 1 removes
                // those streams; run afterwards, the inner select finds no ids and nothing is
                // deleted.
                case 21: {
                    SQLiteConnection _connection = (SQLiteConnection) _argUnused;
                    SQLiteStatement statement = _connection.prepare("DELETE FROM tmdb_cache WHERE channel_id IN (SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?))");
                    try {
                        statement.bindText(1, this.playlistUrl);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Casts the argument to p2.v_2 and calls p2.t_2.e with it and the held string.
                // When the string is null, nothing is called and Unit is still returned.
                case 22: {
                    p2.v_2 receiver = (p2.v_2) _argUnused;
                    final String str2 = this.playlistUrl;
                    if (str2 != null) {
                        p2.t_2.e(receiver, str2);
                    }
                    return unit;
                }
                // Forwards the held string and the argument, cast to ShutDownUrl.Config, to
                // ApplicationUtilsJvmKt.a and returns its result as is.
                case 23:
                    return ApplicationUtilsJvmKt.a(this.playlistUrl, (ShutDownUrl.Config) _argUnused);
                // Passes the held string first and the argument, cast to String, second to
                // CORSConfig.a.
                case 24:
                    return CORSConfig.a(this.playlistUrl, (String) _argUnused);
                // The argument order is reversed from case 24: the argument, as a CharSequence,
                // goes first and the held string second, into CORSConfig.b.
                case 25:
                    return CORSConfig.b((CharSequence) _argUnused, this.playlistUrl);
                // Combines the argument string with the held string. When mg.p_2.N0 returns true,
                // the longer of the two is returned, and ties go to the argument: held "abc" with
                // argument "ab" gives "abc", while argument "abcd" gives "abcd". Otherwise the
                // argument is appended to the held string, so held "x" and argument "y" give "xy".
                case 26: {
                    String displayName = (String) _argUnused;
                    if (mg.p_2.N0(displayName)) {
                        if (displayName.length() < this.playlistUrl.length()) {
                            return this.playlistUrl;
                        }
                        return displayName;
                    }
                    return this.playlistUrl.concat(displayName);
                }
                // Picks one of two helpers depending on whether the list already contains the held
                // string. nf.n_2.F0 receives the string then the list, and nf.n_2.K0 receives the
                // list then the string. contains compares with equals.
                case 27: {
                    List list = (List) _argUnused;
                    if (list.contains(this.playlistUrl)) {
                        return nf.n_2.F0(this.playlistUrl, list);
                    }
                    return nf.n_2.K0(list, this.playlistUrl);
                }
                // Builds a key of the form cat_<held string>_<c>, where c is read from the
                // argument's field c and turned into text by concatenation. Held "news" and c = 7
                // give "cat_news_7", and a null c gives "cat_news_null".
                case 28: {
                    mf.n_2 pair = (mf.n_2) _argUnused;
                    Object second = pair.c;
                    return "cat_" + this.playlistUrl + "_" + second;
                }
                // Every variant outside 0 to 28 lands here. The argument is cast to p2.v_2 and
                // passed, with the held string, to the a method of the object stored in p2.r_2.d.
                default: {
                    p2.v_2 receiver = (p2.v_2) _argUnused;
                    p2.u_2 key = p2.r_2.d;
                    key.a(receiver, this.playlistUrl);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached; it only lets
            // the catch block end in a throw for Java's flow checking.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from closing a statement) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime, and the
        // original Throwable propagates with its type and stack trace unchanged.
        throw (T) thrown;
    }

    /**
     * The string comes first and the variant second. Both are stored as given without validation,
     * so an unexpected variant only shows its effect when invoke reaches the default branch.
     */
    public StringQuery(String str, int i) {
        this.variant = i;
        this.playlistUrl = str;
    }
}
