/*
 * Runs one of a fixed set of actions, chosen by an int kind stored at construction. Most kinds
 * execute a single SQL string through the connection passed to invoke, then return a list of model
 * objects, a boxed count or the shared value mf.d0_2.a. Kinds 27, 28 and the default branch run no
 * SQL. invoke switches on kind, casts its argument to the type that branch needs, and runs each
 * statement inside try/finally so it is closed before the method returns; any exception is sent on
 * through sneakyThrow. The kind field is the only state an instance holds, so calls on one
 * instance do not depend on each other and may be repeated in any order.
 */
package app.data.query;

import app.data.converter.Converters;
import app.media2.ContentRating;
import app.media2.PlaylistCounts;
import app.media2.PlaylistSource;
import app.media2.PlaylistWithCount;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference;
import com.evvatra.brariren.data.database.model.Programme;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance runs one fixed database action or small conversion, chosen by kind when it is
 * built. Every result set is closed in a finally block, so a mapping failure partway through a row
 * still closes it.
 */
public final class DatabaseQueries implements ag.k {
    /**
     * Selects the branch invoke runs. Kinds 0 to 28 are each handled explicitly. Any other value
     * falls through to the default branch, so an out-of-range kind fails with a cast error only if
     * obj is not the type that branch expects.
     */
    public final int kind;

    /**
     * This constructor always selects case 13, the profiles query ordered by last use. The DAO
     * argument is not kept.
     */
    public DatabaseQueries(ProfileDaoImpl profileDaoImpl) {
        // The literal 13 ties this constructor to the case 13 branch, queryProfiles. Renumbering
        // the switch without changing this value would make this constructor run a different
        // action.
        this.kind = 13;
    }

    /**
     * No range check is made here. An unknown kind is only noticed when invoke runs and takes the
     * default branch.
     */
    public DatabaseQueries(int kind) {
        this.kind = kind;
    }

    /**
     * obj must match the branch. Database cases cast it to b6.a_2, case 27 to qh.i_2, case 28 to
     * mg.j_2 and the default branch to p1.y_2. A mismatch throws ClassCastException, which leaves
     * through the catch below unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        // One try spans the whole switch. When a case fails, that case's own finally closes its
        // statement first, and only then does the catch below see the exception.
        try {
            // Each case either returns at once or breaks to the shared return after the switch. No
            // case falls through into the next one.
            switch (this.kind) {
                // Braces around each case body scope connection and statement to that case, so
                // every case can reuse the same local names.
                case 0: {
                    b6.a_2 connection = (b6.a_2) obj;
                    // The LEFT JOINs keep playlists that have no key or no streams.
                    // COUNT(streams.id) skips the NULLs those joins produce, so such a playlist
                    // gets count 0 rather than 1. GROUP BY url gives one row per playlist. There
                    // is no ORDER BY, so row order is not fixed, unlike the title-sorted queries
                    // below.
                    b6.c_2 statement = connection.u0("\n        SELECT playlists.*, COUNT(streams.id) AS count\n        FROM playlists\n        LEFT JOIN playlist_keys ON playlist_keys.url = playlists.url\n        LEFT JOIN streams ON streams.playlist_id = playlist_keys.pid\n        WHERE source != \"epg\" AND is_deleted = 0 GROUP BY playlists.url\n        ");
                    // The try begins only after u0 has returned. If u0 itself throws, there is no
                    // statement to close and the exception goes straight to the outer catch.
                    try {
                        // All the r0.e_2.l calls run once, before the loop. The ints they return
                        // are reused on every pass, so the work done per row is only the reads
                        // below.
                        int titleIndex = r0.e_2.l(statement, "title");
                        int urlIndex = r0.e_2.l(statement, "url");
                        int pinnedGroupsIndex = r0.e_2.l(statement, "pinned_groups");
                        int hiddenGroupsIndex = r0.e_2.l(statement, "hidden_groups");
                        int adultCategoriesIndex = r0.e_2.l(statement, "adult_categories");
                        int sourceIndex = r0.e_2.l(statement, "source");
                        int userAgentIndex = r0.e_2.l(statement, "user_agent");
                        int epgUrlsIndex = r0.e_2.l(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = r0.e_2.l(statement, "auto_refresh_programmes");
                        int isDeletedIndex = r0.e_2.l(statement, "is_deleted");
                        int autoRefreshIntervalIndex = r0.e_2.l(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = r0.e_2.l(statement, "last_refreshed");
                        int cachedChannelCountIndex = r0.e_2.l(statement, "cached_channel_count");
                        int cachedMovieCountIndex = r0.e_2.l(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = r0.e_2.l(statement, "cached_series_count");
                        int prevChannelCountIndex = r0.e_2.l(statement, "prev_channel_count");
                        int prevMovieCountIndex = r0.e_2.l(statement, "prev_movie_count");
                        int prevSeriesCountIndex = r0.e_2.l(statement, "prev_series_count");
                        int statsUpdatedAtIndex = r0.e_2.l(statement, "stats_updated_at");
                        int displayNameIndex = r0.e_2.l(statement, "display_name");
                        // The string count must stay equal to the alias given to COUNT(streams.id)
                        // in the SQL above. Renaming one without the other breaks this mapping.
                        int countIndex = r0.e_2.l(statement, "count");
                        // If no playlist matches the query, this list stays empty, and the empty
                        // list is returned rather than null.
                        ArrayList arrayList = new ArrayList();
                        // The loop body builds exactly one PlaylistWithCount per pass. For
                        // example, a playlist with two playlist_keys rows, one linked to 3 streams
                        // and one linked to none, appears once with count 3, because GROUP BY url
                        // folds its joined rows together.
                        while (statement.p0()) {
                            // The aggregate is read as a long and narrowed to int.
                            int count = (int) statement.getLong(countIndex);
                            // The reads below follow the order of the Playlist constructor's
                            // arguments, not the table's column order. That is why count is read
                            // first but passed last.
                            String title = statement.f0(titleIndex);
                            String url = statement.f0(urlIndex);
                            // pinned_groups, hidden_groups, adult_categories and epg_urls are each
                            // read as one String and turned into a List by
                            // Converters.toStringList, which decides how the text is split.
                            List pinnedGroups = Converters.toStringList(statement.f0(pinnedGroupsIndex));
                            List hiddenGroups = Converters.toStringList(statement.f0(hiddenGroupsIndex));
                            List adultCategories = Converters.toStringList(statement.f0(adultCategoriesIndex));
                            // source is the same column the WHERE clause compares with "epg". Here
                            // it becomes a PlaylistSource through Converters.toPlaylistSource.
                            PlaylistSource source = Converters.toPlaylistSource(statement.f0(sourceIndex));
                            // Only user_agent and display_name are checked for NULL. The other
                            // text columns in these playlist mappings are read without a check.
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.f0(userAgentIndex);
                            List epgUrls = Converters.toStringList(statement.f0(epgUrlsIndex));
                            // Flags are stored as integers. Any nonzero value maps to true, not
                            // just 1.
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            boolean deleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            // auto_refresh_interval stays a String. It is not parsed into a number
                            // or duration here.
                            String autoRefreshInterval = statement.f0(autoRefreshIntervalIndex);
                            // last_refreshed and stats_updated_at are kept as full longs, while
                            // the six count columns below are narrowed to int.
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            // Narrowing a long to int keeps only the low 32 bits, so a stored
                            // count above Integer.MAX_VALUE changes value. For example, 2147483648
                            // comes out as -2147483648.
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = statement.isNull(displayNameIndex) ? null : statement.f0(displayNameIndex);
                            // Playlist takes twenty positional arguments, many of them int.
                            // Swapping two neighbours, such as cachedMovieCount and
                            // prevMovieCount, would still compile but would store each value in
                            // the other field.
                            arrayList.add(new PlaylistWithCount(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, deleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName), count));
                        }
                        // The return value is fixed before the finally block runs, so the caller
                        // receives the full list only after the statement has been closed.
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    // Only one column is selected, so unlike case 0 no r0.e_2.l calls are made,
                    // and every read uses position 0.
                    b6.a_2 connection = (b6.a_2) obj;
                    // The URLs are sorted by title, not by URL, and deleted playlists are
                    // excluded.
                    b6.c_2 statement = connection.u0("SELECT url FROM playlists WHERE is_deleted = 0 ORDER BY title");
                    try {
                        ArrayList arrayList = new ArrayList();
                        // Playlists with equal titles have no fixed relative order in this result.
                        while (statement.p0()) {
                            arrayList.add(statement.f0(0));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    // Together with case 1, this splits playlists by is_deleted 0 and 1. A row
                    // holding any other value appears in neither list.
                    b6.a_2 connection = (b6.a_2) obj;
                    // This returns only the soft-deleted playlists, in no fixed order.
                    b6.c_2 statement = connection.u0("SELECT url FROM playlists WHERE is_deleted = 1");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.p0()) {
                            arrayList.add(statement.f0(0));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 3: {
                    b6.a_2 connection = (b6.a_2) obj;
                    // Unlike case 0, this keeps EPG-sourced playlists, makes no join and returns
                    // plain Playlist objects without a stream count.
                    b6.c_2 statement = connection.u0("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title");
                    try {
                        // These strings are the playlists table's own column names, because SELECT
                        // * adds no aliases.
                        int titleIndex = r0.e_2.l(statement, "title");
                        int urlIndex = r0.e_2.l(statement, "url");
                        int pinnedGroupsIndex = r0.e_2.l(statement, "pinned_groups");
                        int hiddenGroupsIndex = r0.e_2.l(statement, "hidden_groups");
                        int adultCategoriesIndex = r0.e_2.l(statement, "adult_categories");
                        int sourceIndex = r0.e_2.l(statement, "source");
                        int userAgentIndex = r0.e_2.l(statement, "user_agent");
                        int epgUrlsIndex = r0.e_2.l(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = r0.e_2.l(statement, "auto_refresh_programmes");
                        int isDeletedIndex = r0.e_2.l(statement, "is_deleted");
                        int autoRefreshIntervalIndex = r0.e_2.l(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = r0.e_2.l(statement, "last_refreshed");
                        int cachedChannelCountIndex = r0.e_2.l(statement, "cached_channel_count");
                        int cachedMovieCountIndex = r0.e_2.l(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = r0.e_2.l(statement, "cached_series_count");
                        int prevChannelCountIndex = r0.e_2.l(statement, "prev_channel_count");
                        int prevMovieCountIndex = r0.e_2.l(statement, "prev_movie_count");
                        int prevSeriesCountIndex = r0.e_2.l(statement, "prev_series_count");
                        int statsUpdatedAtIndex = r0.e_2.l(statement, "stats_updated_at");
                        int displayNameIndex = r0.e_2.l(statement, "display_name");
                        ArrayList arrayList = new ArrayList();
                        // One Playlist is added per pass, in the title order the SQL sets.
                        while (statement.p0()) {
                            String title = statement.f0(titleIndex);
                            String url = statement.f0(urlIndex);
                            List pinnedGroups = Converters.toStringList(statement.f0(pinnedGroupsIndex));
                            List hiddenGroups = Converters.toStringList(statement.f0(hiddenGroupsIndex));
                            List adultCategories = Converters.toStringList(statement.f0(adultCategoriesIndex));
                            PlaylistSource source = Converters.toPlaylistSource(statement.f0(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.f0(userAgentIndex);
                            List epgUrls = Converters.toStringList(statement.f0(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            // Because the WHERE clause requires is_deleted = 0, deleted comes out
                            // false for every playlist this case returns.
                            boolean deleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            String autoRefreshInterval = statement.f0(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = statement.isNull(displayNameIndex) ? null : statement.f0(displayNameIndex);
                            // The list holds Playlist objects directly, with no wrapper, unlike
                            // cases 0 and 6.
                            arrayList.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, deleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 4: {
                    // Cases 0, 3, 4, 5, 6 and queryAutoRefreshPlaylists each map the playlists
                    // columns on their own. A column added to or renamed in that table must be
                    // changed in all six places.
                    b6.a_2 connection = (b6.a_2) obj;
                    // This runs the same query and row mapping as case 3.
                    b6.c_2 statement = connection.u0("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title");
                    try {
                        int titleIndex = r0.e_2.l(statement, "title");
                        int urlIndex = r0.e_2.l(statement, "url");
                        int pinnedGroupsIndex = r0.e_2.l(statement, "pinned_groups");
                        int hiddenGroupsIndex = r0.e_2.l(statement, "hidden_groups");
                        int adultCategoriesIndex = r0.e_2.l(statement, "adult_categories");
                        int sourceIndex = r0.e_2.l(statement, "source");
                        int userAgentIndex = r0.e_2.l(statement, "user_agent");
                        int epgUrlsIndex = r0.e_2.l(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = r0.e_2.l(statement, "auto_refresh_programmes");
                        int isDeletedIndex = r0.e_2.l(statement, "is_deleted");
                        int autoRefreshIntervalIndex = r0.e_2.l(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = r0.e_2.l(statement, "last_refreshed");
                        int cachedChannelCountIndex = r0.e_2.l(statement, "cached_channel_count");
                        int cachedMovieCountIndex = r0.e_2.l(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = r0.e_2.l(statement, "cached_series_count");
                        int prevChannelCountIndex = r0.e_2.l(statement, "prev_channel_count");
                        int prevMovieCountIndex = r0.e_2.l(statement, "prev_movie_count");
                        int prevSeriesCountIndex = r0.e_2.l(statement, "prev_series_count");
                        int statsUpdatedAtIndex = r0.e_2.l(statement, "stats_updated_at");
                        int displayNameIndex = r0.e_2.l(statement, "display_name");
                        ArrayList arrayList = new ArrayList();
                        while (statement.p0()) {
                            String title = statement.f0(titleIndex);
                            String url = statement.f0(urlIndex);
                            List pinnedGroups = Converters.toStringList(statement.f0(pinnedGroupsIndex));
                            List hiddenGroups = Converters.toStringList(statement.f0(hiddenGroupsIndex));
                            List adultCategories = Converters.toStringList(statement.f0(adultCategoriesIndex));
                            PlaylistSource source = Converters.toPlaylistSource(statement.f0(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.f0(userAgentIndex);
                            List epgUrls = Converters.toStringList(statement.f0(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            boolean deleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            String autoRefreshInterval = statement.f0(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = statement.isNull(displayNameIndex) ? null : statement.f0(displayNameIndex);
                            arrayList.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, deleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    // A playlist whose source is NULL matches neither this filter nor the !=
                    // filter in cases 0 and 6, because a comparison with NULL is never true.
                    b6.a_2 connection = (b6.a_2) obj;
                    // This is the complement of the source filter in cases 0 and 6: only playlists
                    // whose source is "epg", not deleted, sorted by title.
                    b6.c_2 statement = connection.u0("SELECT * FROM playlists WHERE source = \"epg\" AND is_deleted = 0 ORDER BY title");
                    try {
                        int titleIndex = r0.e_2.l(statement, "title");
                        int urlIndex = r0.e_2.l(statement, "url");
                        int pinnedGroupsIndex = r0.e_2.l(statement, "pinned_groups");
                        int hiddenGroupsIndex = r0.e_2.l(statement, "hidden_groups");
                        int adultCategoriesIndex = r0.e_2.l(statement, "adult_categories");
                        int sourceIndex = r0.e_2.l(statement, "source");
                        int userAgentIndex = r0.e_2.l(statement, "user_agent");
                        int epgUrlsIndex = r0.e_2.l(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = r0.e_2.l(statement, "auto_refresh_programmes");
                        int isDeletedIndex = r0.e_2.l(statement, "is_deleted");
                        int autoRefreshIntervalIndex = r0.e_2.l(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = r0.e_2.l(statement, "last_refreshed");
                        int cachedChannelCountIndex = r0.e_2.l(statement, "cached_channel_count");
                        int cachedMovieCountIndex = r0.e_2.l(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = r0.e_2.l(statement, "cached_series_count");
                        int prevChannelCountIndex = r0.e_2.l(statement, "prev_channel_count");
                        int prevMovieCountIndex = r0.e_2.l(statement, "prev_movie_count");
                        int prevSeriesCountIndex = r0.e_2.l(statement, "prev_series_count");
                        int statsUpdatedAtIndex = r0.e_2.l(statement, "stats_updated_at");
                        int displayNameIndex = r0.e_2.l(statement, "display_name");
                        ArrayList arrayList = new ArrayList();
                        while (statement.p0()) {
                            String title = statement.f0(titleIndex);
                            String url = statement.f0(urlIndex);
                            List pinnedGroups = Converters.toStringList(statement.f0(pinnedGroupsIndex));
                            List hiddenGroups = Converters.toStringList(statement.f0(hiddenGroupsIndex));
                            List adultCategories = Converters.toStringList(statement.f0(adultCategoriesIndex));
                            PlaylistSource source = Converters.toPlaylistSource(statement.f0(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.f0(userAgentIndex);
                            List epgUrls = Converters.toStringList(statement.f0(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            // As in case 3, deleted is false for every row here, because the WHERE
                            // clause requires is_deleted = 0.
                            boolean deleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            String autoRefreshInterval = statement.f0(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = statement.isNull(displayNameIndex) ? null : statement.f0(displayNameIndex);
                            arrayList.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, deleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 6: {
                    b6.a_2 connection = (b6.a_2) obj;
                    // channel_count, movie_count and series_count are aliases of the cached_*
                    // columns. Each PlaylistCounts therefore repeats the playlist's stored counts
                    // rather than counting streams, as case 0 does. No join is made, so this stays
                    // one row per playlist.
                    b6.c_2 statement = connection.u0("\n        SELECT playlists.*,\n            cached_channel_count AS channel_count,\n            cached_movie_count AS movie_count,\n            cached_series_count AS series_count\n        FROM playlists\n        WHERE source != \"epg\" AND is_deleted = 0\n        ORDER BY playlists.title\n        ");
                    try {
                        // The first twenty names match cases 3 to 5. The three after them are the
                        // aliases added in the SELECT list.
                        int titleIndex = r0.e_2.l(statement, "title");
                        int urlIndex = r0.e_2.l(statement, "url");
                        int pinnedGroupsIndex = r0.e_2.l(statement, "pinned_groups");
                        int hiddenGroupsIndex = r0.e_2.l(statement, "hidden_groups");
                        int adultCategoriesIndex = r0.e_2.l(statement, "adult_categories");
                        int sourceIndex = r0.e_2.l(statement, "source");
                        int userAgentIndex = r0.e_2.l(statement, "user_agent");
                        int epgUrlsIndex = r0.e_2.l(statement, "epg_urls");
                        int autoRefreshProgrammesIndex = r0.e_2.l(statement, "auto_refresh_programmes");
                        int isDeletedIndex = r0.e_2.l(statement, "is_deleted");
                        int autoRefreshIntervalIndex = r0.e_2.l(statement, "auto_refresh_interval");
                        int lastRefreshedIndex = r0.e_2.l(statement, "last_refreshed");
                        int cachedChannelCountIndex = r0.e_2.l(statement, "cached_channel_count");
                        int cachedMovieCountIndex = r0.e_2.l(statement, "cached_movie_count");
                        int cachedSeriesCountIndex = r0.e_2.l(statement, "cached_series_count");
                        int prevChannelCountIndex = r0.e_2.l(statement, "prev_channel_count");
                        int prevMovieCountIndex = r0.e_2.l(statement, "prev_movie_count");
                        int prevSeriesCountIndex = r0.e_2.l(statement, "prev_series_count");
                        int statsUpdatedAtIndex = r0.e_2.l(statement, "stats_updated_at");
                        int displayNameIndex = r0.e_2.l(statement, "display_name");
                        // channel_count, movie_count and series_count exist only as aliases in
                        // this query, so these three strings must match the AS names above.
                        int channelCountIndex = r0.e_2.l(statement, "channel_count");
                        int movieCountIndex = r0.e_2.l(statement, "movie_count");
                        int seriesCountIndex = r0.e_2.l(statement, "series_count");
                        ArrayList arrayList = new ArrayList();
                        // For example, a playlist with cached counts 120, 40 and 7 gives a
                        // PlaylistCounts whose three counts are 120, 40 and 7. Its Playlist holds
                        // the same three numbers in its cached fields.
                        while (statement.p0()) {
                            // These three values always equal cachedChannelCount, cachedMovieCount
                            // and cachedSeriesCount read below from the same row.
                            int channelCount = (int) statement.getLong(channelCountIndex);
                            int movieCount = (int) statement.getLong(movieCountIndex);
                            int seriesCount = (int) statement.getLong(seriesCountIndex);
                            String title = statement.f0(titleIndex);
                            String url = statement.f0(urlIndex);
                            List pinnedGroups = Converters.toStringList(statement.f0(pinnedGroupsIndex));
                            List hiddenGroups = Converters.toStringList(statement.f0(hiddenGroupsIndex));
                            List adultCategories = Converters.toStringList(statement.f0(adultCategoriesIndex));
                            PlaylistSource source = Converters.toPlaylistSource(statement.f0(sourceIndex));
                            String userAgent = statement.isNull(userAgentIndex) ? null : statement.f0(userAgentIndex);
                            List epgUrls = Converters.toStringList(statement.f0(epgUrlsIndex));
                            boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                            boolean deleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                            String autoRefreshInterval = statement.f0(autoRefreshIntervalIndex);
                            long lastRefreshed = statement.getLong(lastRefreshedIndex);
                            int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                            int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                            int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                            int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                            int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                            int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                            long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                            String displayName = statement.isNull(displayNameIndex) ? null : statement.f0(displayNameIndex);
                            // PlaylistCounts takes the Playlist first, then the three alias values
                            // in the order channel, movie, series.
                            arrayList.add(new PlaylistCounts(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, deleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName), channelCount, movieCount, seriesCount));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 7:
                    // queryAutoRefreshPlaylists is a separate method, but it returns the same kind
                    // of list as case 3.
                    return queryAutoRefreshPlaylists((b6.a_2) obj);
                case 8: {
                    // Unlike the playlist queries above, this one has no is_deleted filter.
                    // Soft-deleted playlists are listed too, with 1 in the middle field.
                    b6.a_2 connection = (b6.a_2) obj;
                    // Each entry is one string joining three columns with '|'. For example, URL
                    // "u", not deleted, stats_updated_at 125 gives "u|0|125". A reader that splits
                    // on '|' depends on this column order.
                    b6.c_2 statement = connection.u0("SELECT url || '|' || is_deleted || '|' || stats_updated_at FROM playlists");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.p0()) {
                            // If url, is_deleted or stats_updated_at is NULL, the || chain yields
                            // NULL for that row's whole string, and f0(0) is read here without an
                            // isNull check.
                            arrayList.add(statement.f0(0));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    b6.a_2 connection = (b6.a_2) obj;
                    // DISTINCT applies to the whole triple, so the same category appears once per
                    // playlist and content type. Rows with an empty group are left out. So are
                    // rows whose playlist URL contains "#brariren-staging-". group is backquoted
                    // because it is an SQL keyword.
                    b6.c_2 statement = connection.u0("SELECT DISTINCT playlist_url AS playlistUrl, `group` AS category, content_type AS contentType FROM streams WHERE `group` != '' AND playlist_url NOT LIKE '%#brariren-staging-%'");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.p0()) {
                            // Positions 0 to 2 follow the SELECT list: playlistUrl, category,
                            // contentType. Reordering that list would swap these fields.
                            String playlistUrl = statement.f0(0);
                            String category = statement.f0(1);
                            // content_type may be NULL here. The URL and category are read without
                            // a NULL check.
                            String contentType = statement.isNull(2) ? null : statement.f0(2);
                            // For example, two streams of playlist u, both in group News with
                            // content_type MOVIE, give a single StreamCategoryRow (u, News,
                            // MOVIE), because DISTINCT folds the identical triples.
                            arrayList.add(new StreamCategoryRow(playlistUrl, category, contentType));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                case 10:
                    // Case 10 reads the table that case 11 empties. Running case 11 first makes
                    // case 10 return an empty list.
                    return queryCategoryPreferences((b6.a_2) obj);
                case 11: {
                    b6.a_2 connection = (b6.a_2) obj;
                    // This clears every row of the table for all profiles. It runs once and its
                    // result is not read. The branch then returns the shared value after the
                    // switch.
                    b6.c_2 statement = connection.u0("DELETE FROM profile_category_preferences");
                    try {
                        // A DELETE returns no rows, so p0 is called once, its result is ignored,
                        // and no loop is needed.
                        statement.p0();
                    } finally {
                        statement.close();
                    }
                    // break leads to the shared return after the switch. That is the same value
                    // the helper deletes, such as deleteTmdbCache, return themselves.
                    break;
                }
                case 12: {
                    // Case 12 has the same shape as case 11 but empties profile_channel_data, the
                    // table queryFavouriteChannels reads.
                    b6.a_2 connection = (b6.a_2) obj;
                    // This clears every row of the table for all profiles, the same way as case
                    // 11.
                    b6.c_2 statement = connection.u0("DELETE FROM profile_channel_data");
                    try {
                        statement.p0();
                    } finally {
                        statement.close();
                    }
                    break;
                }
                case 13:
                    // This is the branch the ProfileDaoImpl constructor selects.
                    return queryProfiles((b6.a_2) obj);
                case 14:
                    // Case 14 returns the distinct non-NULL photo hashes, the same column that
                    // queryProfiles reads for each profile.
                    return queryPhotoHashes((b6.a_2) obj);
                case 15:
                    // Cases 15, 18 and 24 return a boxed Integer count. The other database cases
                    // return a list or mf.d0_2.a.
                    return countProfiles((b6.a_2) obj);
                case 16:
                    // Unlike cases 11 and 12, the delete for this table has its own method, which
                    // returns mf.d0_2.a itself instead of breaking out of the switch.
                    return deleteHomeSectionPreferences((b6.a_2) obj);
                case 17:
                    // Cases 17 to 19 all act on the programmes table: 17 reads every row, 18
                    // counts them and 19 deletes them.
                    return queryProgrammes((b6.a_2) obj);
                case 18:
                    return countProgrammes((b6.a_2) obj);
                case 19:
                    return deleteProgrammes((b6.a_2) obj);
                case 20:
                    // Cases 20, 21 and 22 each join through streams and profiles. Rows pointing at
                    // a removed stream or profile are left out of their lists.
                    return queryContinueWatching((b6.a_2) obj);
                case 21:
                    return queryFavorites((b6.a_2) obj);
                case 22:
                    return queryFavouriteChannels((b6.a_2) obj);
                case 23:
                    // Cases 23, 24 and 25 all use tmdb_cache: 23 reads the rated channels, 24
                    // counts every row and 25 deletes them all.
                    return queryChannelRatings((b6.a_2) obj);
                case 24:
                    return countTmdbCache((b6.a_2) obj);
                case 25:
                    return deleteTmdbCache((b6.a_2) obj);
                case 26:
                    // Case 26 clears every row of watch_history, for all profiles at once.
                    return deleteWatchHistory((b6.a_2) obj);
                case 27:
                    // Case 27 runs no SQL. It sets two fields on the passed object and returns
                    // mf.d0_2.a.
                    return configureJson((qh.i_2) obj);
                case 28:
                    // Case 28 also skips the database. obj is cast to kotlin.text.MatchResult, and
                    // whatever maskUrlMatch returns is handed back unchanged.
                    return app.streams.Redactor.maskUrlMatch((kotlin.text.MatchResult) obj);
                default: {
                    // This is reached for every kind outside 0 to 28. obj must be castable to both
                    // p1.y_2 and p1.o0.
                    p1.y_2 scope = (p1.y_2) obj;
                    ((p1.o0) scope).b(0.4F);
                    // After the call on obj, break leads to the shared return, so the default
                    // branch returns mf.d0_2.a just as cases 11 and 12 do.
                    break;
                }
            }
            // Cases 11, 12 and the default branch break out and return this value. Every other
            // case returns its own result.
            return mf.d0_2.a;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown as it is. The throw keyword is only there
            // so the compiler sees this path end, because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reached only from case 7. Like the other helpers, it declares throws Exception, so anything
     * it throws comes back to invoke's catch and is rethrown unchanged.
     */
    private Object queryAutoRefreshPlaylists(b6.a_2 connection) throws Exception {
        // This has the same mapping as case 3, restricted to playlists with
        // auto_refresh_programmes = 1 that are not deleted, sorted by title.
        b6.c_2 statement = connection.u0("SELECT * FROM playlists WHERE auto_refresh_programmes = 1 AND is_deleted = 0 ORDER BY title");
        try {
            // It uses the same twenty column names as case 3, so the two mappings can be kept in
            // step line by line.
            int titleIndex = r0.e_2.l(statement, "title");
            int urlIndex = r0.e_2.l(statement, "url");
            int pinnedGroupsIndex = r0.e_2.l(statement, "pinned_groups");
            int hiddenGroupsIndex = r0.e_2.l(statement, "hidden_groups");
            int adultCategoriesIndex = r0.e_2.l(statement, "adult_categories");
            int sourceIndex = r0.e_2.l(statement, "source");
            int userAgentIndex = r0.e_2.l(statement, "user_agent");
            int epgUrlsIndex = r0.e_2.l(statement, "epg_urls");
            int autoRefreshProgrammesIndex = r0.e_2.l(statement, "auto_refresh_programmes");
            int isDeletedIndex = r0.e_2.l(statement, "is_deleted");
            int autoRefreshIntervalIndex = r0.e_2.l(statement, "auto_refresh_interval");
            int lastRefreshedIndex = r0.e_2.l(statement, "last_refreshed");
            int cachedChannelCountIndex = r0.e_2.l(statement, "cached_channel_count");
            int cachedMovieCountIndex = r0.e_2.l(statement, "cached_movie_count");
            int cachedSeriesCountIndex = r0.e_2.l(statement, "cached_series_count");
            int prevChannelCountIndex = r0.e_2.l(statement, "prev_channel_count");
            int prevMovieCountIndex = r0.e_2.l(statement, "prev_movie_count");
            int prevSeriesCountIndex = r0.e_2.l(statement, "prev_series_count");
            int statsUpdatedAtIndex = r0.e_2.l(statement, "stats_updated_at");
            int displayNameIndex = r0.e_2.l(statement, "display_name");
            ArrayList arrayList = new ArrayList();
            while (statement.p0()) {
                String title = statement.f0(titleIndex);
                String url = statement.f0(urlIndex);
                List pinnedGroups = Converters.toStringList(statement.f0(pinnedGroupsIndex));
                List hiddenGroups = Converters.toStringList(statement.f0(hiddenGroupsIndex));
                List adultCategories = Converters.toStringList(statement.f0(adultCategoriesIndex));
                PlaylistSource source = Converters.toPlaylistSource(statement.f0(sourceIndex));
                String userAgent = statement.isNull(userAgentIndex) ? null : statement.f0(userAgentIndex);
                List epgUrls = Converters.toStringList(statement.f0(epgUrlsIndex));
                // The SQL matches only auto_refresh_programmes = 1, while this read treats any
                // nonzero value as true. A row holding 2 would map to true elsewhere but is never
                // selected here.
                boolean autoRefreshProgrammes = ((int) statement.getLong(autoRefreshProgrammesIndex)) != 0;
                // Both flags are fixed by the WHERE clause here: autoRefreshProgrammes comes out
                // true and deleted comes out false for every row returned.
                boolean deleted = ((int) statement.getLong(isDeletedIndex)) != 0;
                String autoRefreshInterval = statement.f0(autoRefreshIntervalIndex);
                long lastRefreshed = statement.getLong(lastRefreshedIndex);
                int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                String displayName = statement.isNull(displayNameIndex) ? null : statement.f0(displayNameIndex);
                arrayList.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, deleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 10. Returns an ArrayList with one ProfileCategoryPreference per row of
     * profile_category_preferences.
     */
    private Object queryCategoryPreferences(b6.a_2 connection) throws Exception {
        // This has no filter or order, so it returns every preference for every profile.
        b6.c_2 statement = connection.u0("SELECT * FROM profile_category_preferences");
        try {
            // The five names are the table's own columns, because SELECT * adds no aliases. Their
            // values are passed to the constructor in this same order.
            int profileIdIndex = r0.e_2.l(statement, "profile_id");
            int playlistUrlIndex = r0.e_2.l(statement, "playlist_url");
            int categoryIndex = r0.e_2.l(statement, "category");
            int contentTypeIndex = r0.e_2.l(statement, "content_type");
            int isSelectedIndex = r0.e_2.l(statement, "is_selected");
            ArrayList arrayList = new ArrayList();
            // profile_id is kept as a long here, whereas queryProfiles narrows profiles.id to int.
            // The two types are not brought into line.
            while (statement.p0()) {
                // is_selected is an integer flag, where nonzero means selected. The other four
                // columns are passed without NULL checks.
                arrayList.add(new ProfileCategoryPreference(statement.getLong(profileIdIndex), statement.f0(playlistUrlIndex), statement.f0(categoryIndex), statement.f0(contentTypeIndex), ((int) statement.getLong(isSelectedIndex)) != 0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 13, the kind the ProfileDaoImpl constructor fixes. Profiles that share a
     * last_used value have no fixed order among themselves.
     */
    private Object queryProfiles(b6.a_2 connection) throws Exception {
        // Profiles are listed by last_used, most recent first.
        b6.c_2 statement = connection.u0("SELECT * FROM profiles ORDER BY last_used DESC");
        try {
            // Twenty column names are resolved before the loop. Each must match a profiles column,
            // because SELECT * adds no aliases.
            int idIndex = r0.e_2.l(statement, "id");
            int nameIndex = r0.e_2.l(statement, "name");
            int typeIndex = r0.e_2.l(statement, "type");
            int avatarIdIndex = r0.e_2.l(statement, "avatar_id");
            int createdAtIndex = r0.e_2.l(statement, "created_at");
            int lastUsedIndex = r0.e_2.l(statement, "last_used");
            int pinIndex = r0.e_2.l(statement, "pin");
            int requirePinForAdultIndex = r0.e_2.l(statement, "require_pin_for_adult");
            int preferredAudioLanguageIndex = r0.e_2.l(statement, "preferred_audio_language");
            int preferredSubtitleLanguageIndex = r0.e_2.l(statement, "preferred_subtitle_language");
            int preferDubbedOverSubbedIndex = r0.e_2.l(statement, "prefer_dubbed_over_subbed");
            int filterAdultContentIndex = r0.e_2.l(statement, "filter_adult_content");
            int subtitleSizeIndex = r0.e_2.l(statement, "subtitle_size");
            int liveTvPreviewIndex = r0.e_2.l(statement, "live_tv_preview");
            int miniPreviewEnabledIndex = r0.e_2.l(statement, "mini_preview_enabled");
            int hideSeparatorsIndex = r0.e_2.l(statement, "hide_separators");
            int use24hTimeIndex = r0.e_2.l(statement, "use_24h_time");
            int photoHashIndex = r0.e_2.l(statement, "photo_hash");
            int maxContentRatingIndex = r0.e_2.l(statement, "max_content_rating");
            int hideUnratedIndex = r0.e_2.l(statement, "hide_unrated");
            // For example, a row with require_pin_for_adult 1 and pin NULL gives a Profile whose
            // pin argument is null and whose require-PIN argument is true.
            ArrayList arrayList = new ArrayList();
            // Each pass builds one Profile from twenty positional arguments, most of them read
            // directly inside the constructor call. Their order must match Profile's parameters
            // exactly.
            while (statement.p0()) {
                // id is narrowed to int, while created_at and last_used below stay longs.
                int id = (int) statement.getLong(idIndex);
                // name is read without a NULL check.
                String name = statement.f0(nameIndex);
                // The type column goes through ProfileDaoImpl.toContentRating rather than
                // Converters.
                ContentRating contentRating = ProfileDaoImpl.toContentRating(statement.f0(typeIndex));
                // Only pin, the two preferred languages and photo_hash are read as nullable.
                // max_content_rating is kept as an int, and every other numeric flag becomes true
                // when nonzero.
                arrayList.add(new Profile(id, name, contentRating, (int) statement.getLong(avatarIdIndex), statement.getLong(createdAtIndex), statement.getLong(lastUsedIndex), statement.isNull(pinIndex) ? null : statement.f0(pinIndex), ((int) statement.getLong(requirePinForAdultIndex)) != 0, statement.isNull(preferredAudioLanguageIndex) ? null : statement.f0(preferredAudioLanguageIndex), statement.isNull(preferredSubtitleLanguageIndex) ? null : statement.f0(preferredSubtitleLanguageIndex), ((int) statement.getLong(preferDubbedOverSubbedIndex)) != 0, ((int) statement.getLong(filterAdultContentIndex)) != 0, (int) statement.getLong(subtitleSizeIndex), ((int) statement.getLong(liveTvPreviewIndex)) != 0, ((int) statement.getLong(miniPreviewEnabledIndex)) != 0, ((int) statement.getLong(hideSeparatorsIndex)) != 0, ((int) statement.getLong(use24hTimeIndex)) != 0, statement.isNull(photoHashIndex) ? null : statement.f0(photoHashIndex), (int) statement.getLong(maxContentRatingIndex), ((int) statement.getLong(hideUnratedIndex)) != 0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 14. The strings come back in no fixed order, because the SQL has no ORDER
     * BY.
     */
    private Object queryPhotoHashes(b6.a_2 connection) throws Exception {
        // NULL hashes are excluded, and profiles sharing a hash yield it only once.
        b6.c_2 statement = connection.u0("SELECT DISTINCT photo_hash FROM profiles WHERE photo_hash IS NOT NULL");
        try {
            ArrayList arrayList = new ArrayList();
            while (statement.p0()) {
                // Position 0 needs no isNull check, because the WHERE clause already removes NULL
                // hashes.
                arrayList.add(statement.f0(0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 15. Returns a boxed Integer, not a list.
     */
    private Object countProfiles(b6.a_2 connection) throws Exception {
        b6.c_2 statement = connection.u0("SELECT COUNT(*) FROM profiles");
        // For example, a profiles table with 5 rows makes this return Integer.valueOf(5).
        try {
            // COUNT(*) without GROUP BY yields exactly one row. The 0 fallback covers the case of
            // no row. The count is narrowed from long to int.
            return Integer.valueOf(statement.p0() ? (int) statement.getLong(0) : 0);
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 16. It returns mf.d0_2.a only after the finally block, so the statement is
     * closed before the value reaches invoke.
     */
    private Object deleteHomeSectionPreferences(b6.a_2 connection) throws Exception {
        b6.c_2 statement = connection.u0("DELETE FROM profile_home_section_preferences");
        try {
            statement.p0();
        } finally {
            statement.close();
        }
        return mf.d0_2.a;
    }

    /**
     * Reached from case 17. Every programme in the table is returned, with no filter on epg_url or
     * on time.
     */
    private Object queryProgrammes(b6.a_2 connection) throws Exception {
        // Programmes are sorted by start so consumers get them in time order. Ties have no fixed
        // order.
        b6.c_2 statement = connection.u0("SELECT * FROM programmes ORDER BY start");
        try {
            int relationIdIndex = r0.e_2.l(statement, "relation_id");
            int epgUrlIndex = r0.e_2.l(statement, "epg_url");
            int startIndex = r0.e_2.l(statement, "start");
            int endIndex = r0.e_2.l(statement, "end");
            int titleIndex = r0.e_2.l(statement, "title");
            int descriptionIndex = r0.e_2.l(statement, "description");
            int iconIndex = r0.e_2.l(statement, "icon");
            int categoriesIndex = r0.e_2.l(statement, "categories");
            int idIndex = r0.e_2.l(statement, "id");
            ArrayList arrayList = new ArrayList();
            // Each pass builds one Programme. If reading or converting any column fails, the loop
            // ends, finally closes the statement and the list built so far is dropped, so the
            // caller never gets a partial result.
            while (statement.p0()) {
                String relationId = statement.f0(relationIdIndex);
                String epgUrl = statement.f0(epgUrlIndex);
                // start and end are read as longs and passed on unchanged.
                long start = statement.getLong(startIndex);
                long end = statement.getLong(endIndex);
                String title = statement.f0(titleIndex);
                String description = statement.f0(descriptionIndex);
                // icon is the only nullable column here. description and title are read without a
                // check.
                String icon = statement.isNull(iconIndex) ? null : statement.f0(iconIndex);
                // Categories are stored as a JSON array of strings.
                List categories = (List) qh.d_2.d.a(new ph.d_2(ph.n1_2.a, 0), statement.f0(categoriesIndex));
                // id is read last, but its position comes from its column name, so this order is
                // free.
                int id = (int) statement.getLong(idIndex);
                // id is passed last to Programme, after categories, to follow the constructor's
                // parameter order.
                arrayList.add(new Programme(relationId, epgUrl, start, end, title, description, icon, categories, id));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 18. It counts the same table that queryProgrammes reads and
     * deleteProgrammes clears.
     */
    private Object countProgrammes(b6.a_2 connection) throws Exception {
        b6.c_2 statement = connection.u0("SELECT COUNT(*) FROM programmes");
        try {
            // When no row comes back, the fallback gives Integer.valueOf(0), the same value an
            // empty table yields.
            return Integer.valueOf(statement.p0() ? (int) statement.getLong(0) : 0);
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 19. It removes every programme, so a later countProgrammes call gives 0
     * unless rows are added in between.
     */
    private Object deleteProgrammes(b6.a_2 connection) throws Exception {
        b6.c_2 statement = connection.u0("DELETE FROM programmes");
        try {
            statement.p0();
        } finally {
            statement.close();
        }
        return mf.d0_2.a;
    }

    /**
     * Reached from case 20. Returns one SyncProgressRow for each summary row that still has both
     * its stream and its profile.
     */
    private Object queryContinueWatching(b6.a_2 connection) throws Exception {
        // The INNER JOINs drop summary rows whose stream or profile no longer exists. Only MOVIE
        // and SERIES rows are returned. playlistUrl and streamRelationId come from the stream, not
        // from the summary row.
        b6.c_2 statement = connection.u0("\n        SELECT cw.id AS rowId, cw.profile_id AS profileId, s.playlist_url AS playlistUrl,\n               cw.content_type AS contentType, s.relation_id AS streamRelationId,\n               cw.series_relation_id AS seriesRelationId, cw.current_season AS season,\n               cw.current_episode AS episode, cw.progress_ms AS progressMs,\n               cw.duration_ms AS durationMs, cw.completed AS completed, cw.updated_at AS updatedAt\n        FROM continue_watching_summary cw\n        INNER JOIN streams s ON s.id = cw.stream_id\n        INNER JOIN profiles p ON p.id = cw.profile_id\n        WHERE cw.content_type IN ('MOVIE', 'SERIES')\n        ");
        try {
            ArrayList arrayList = new ArrayList();
            while (statement.p0()) {
                // Columns are read by position, 0 to 11, in the exact order of the SELECT list.
                // Reordering or inserting a selected column shifts every read below.
                long rowId = statement.getLong(0);
                // profile_id is narrowed to int, while rowId stays a long.
                int profileId = (int) statement.getLong(1);
                String playlistUrl = statement.f0(2);
                String contentType = statement.f0(3);
                // The stream's relation_id and series_relation_id may be NULL and then become
                // null. The other text columns are read without a check.
                String streamRelationId = statement.isNull(4) ? null : statement.f0(4);
                String seriesRelationId = statement.isNull(5) ? null : statement.f0(5);
                // season and episode stay null when the column is NULL, rather than becoming 0.
                Integer season = statement.isNull(6) ? null : Integer.valueOf((int) statement.getLong(6));
                Integer episode = statement.isNull(7) ? null : Integer.valueOf((int) statement.getLong(7));
                // progressMs and durationMs are passed on as raw milliseconds. No percentage or
                // remaining time is computed here.
                long progressMs = statement.getLong(8);
                long durationMs = statement.getLong(9);
                // completed follows the nonzero-is-true rule, so 1 gives true and 0 gives false.
                boolean completed = ((int) statement.getLong(10)) != 0;
                long updatedAt = statement.getLong(11);
                // For example, a movie row with current_season NULL, progress_ms 60000 and
                // duration_ms 120000 gives a SyncProgressRow with season null, progressMs 60000
                // and durationMs 120000.
                arrayList.add(new SyncProgressRow(rowId, profileId, playlistUrl, contentType, streamRelationId, seriesRelationId, season, episode, progressMs, durationMs, completed, updatedAt));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 21. Rows come back in no fixed order, because there is no ORDER BY.
     */
    private Object queryFavorites(b6.a_2 connection) throws Exception {
        // content_id is joined to streams.id, and the INNER JOINs drop favourites whose stream or
        // profile is gone. Columns are read by position in SELECT order.
        b6.c_2 statement = connection.u0("\n        SELECT f.profile_id AS profileId, s.playlist_url AS playlistUrl,\n               f.content_type AS kind, s.relation_id AS relationId\n        FROM favorites f\n        INNER JOIN streams s ON s.id = f.content_id\n        INNER JOIN profiles p ON p.id = f.profile_id\n        ");
        try {
            ArrayList arrayList = new ArrayList();
            while (statement.p0()) {
                // Positions 0 to 3 follow the SELECT list: profileId, playlistUrl, kind,
                // relationId.
                int profileId = (int) statement.getLong(0);
                String playlistUrl = statement.f0(1);
                // For these rows the kind comes from the favourites table's own content_type.
                String kind = statement.f0(2);
                // relationId is null when the stream has no relation_id. The other three columns
                // are read without a check.
                String relationId = statement.isNull(3) ? null : statement.f0(3);
                // For example, profile 2 with a favourite whose stream belongs to playlist u, with
                // content_type MOVIE and relation_id r, gives SyncFavoriteRow(2, u, MOVIE, r).
                arrayList.add(new SyncFavoriteRow(profileId, playlistUrl, kind, relationId));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 22. Unlike queryFavorites, it reads profile_channel_data and joins streams
     * on channel_id.
     */
    private Object queryFavouriteChannels(b6.a_2 connection) throws Exception {
        // Only rows with favourite = 1 are returned. Orphaned streams or profiles are dropped by
        // the INNER JOINs. The result uses the same row type as case 21, so the two lists can be
        // combined.
        b6.c_2 statement = connection.u0("\n        SELECT d.profile_id AS profileId, s.playlist_url AS playlistUrl,\n               s.content_type AS kind, s.relation_id AS relationId\n        FROM profile_channel_data d\n        INNER JOIN streams s ON s.id = d.channel_id\n        INNER JOIN profiles p ON p.id = d.profile_id\n        WHERE d.favourite = 1\n        ");
        try {
            ArrayList arrayList = new ArrayList();
            while (statement.p0()) {
                int profileId = (int) statement.getLong(0);
                String playlistUrl = statement.f0(1);
                // Unlike case 21, the kind here comes from the stream's content_type.
                String kind = statement.f0(2);
                // relationId may be null, as in queryFavorites. A row whose favourite column holds
                // 2 is not returned, because only 1 matches the filter.
                String relationId = statement.isNull(3) ? null : statement.f0(3);
                arrayList.add(new SyncFavoriteRow(profileId, playlistUrl, kind, relationId));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 23. Returns one ChannelRatingKey per tmdb_cache row that has a level, in
     * no fixed order.
     */
    private Object queryChannelRatings(b6.a_2 connection) throws Exception {
        // Rows with a NULL rating_level are excluded, so the second column is always present when
        // read below.
        b6.c_2 statement = connection.u0("SELECT channel_id AS channelId, rating_level AS level FROM tmdb_cache WHERE rating_level IS NOT NULL");
        try {
            ArrayList arrayList = new ArrayList();
            // For example, channel_id 42 with rating_level 3 gives ChannelRatingKey(42, 3).
            while (statement.p0()) {
                // Both the channel id and the level are narrowed from long to int.
                arrayList.add(new ChannelRatingKey((int) statement.getLong(0), (int) statement.getLong(1)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 24. It counts every tmdb_cache row, including the rows that
     * queryChannelRatings skips because their level is NULL.
     */
    private Object countTmdbCache(b6.a_2 connection) throws Exception {
        b6.c_2 statement = connection.u0("SELECT COUNT(*) FROM tmdb_cache");
        try {
            return Integer.valueOf(statement.p0() ? (int) statement.getLong(0) : 0);
        } finally {
            statement.close();
        }
    }

    /**
     * Reached from case 25. Afterwards, queryChannelRatings and countTmdbCache find nothing until
     * rows are added again.
     */
    private Object deleteTmdbCache(b6.a_2 connection) throws Exception {
        b6.c_2 statement = connection.u0("DELETE FROM tmdb_cache");
        try {
            statement.p0();
        } finally {
            statement.close();
        }
        return mf.d0_2.a;
    }

    /**
     * Reached from case 26. It clears watch_history for all profiles at once, with no WHERE
     * clause.
     */
    private Object deleteWatchHistory(b6.a_2 connection) throws Exception {
        b6.c_2 statement = connection.u0("DELETE FROM watch_history");
        try {
            statement.p0();
        } finally {
            statement.close();
        }
        return mf.d0_2.a;
    }

    /**
     * Reached from case 27, with obj cast to qh.i_2. The object is changed in place, and the
     * method returns mf.d0_2.a rather than the object.
     */
    private Object configureJson(qh.i_2 builder) {
        // Both fields are set to true on every call, so calling this twice leaves the same state
        // as calling it once.
        builder.c = true;
        builder.d = true;
        return mf.d0_2.a;
    }

    // Rethrows checked exceptions from the database calls without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. At the call site T is inferred as an unchecked type, so invoke needs no
        // throws clause.
        throw (T) thrown;
    }
}
