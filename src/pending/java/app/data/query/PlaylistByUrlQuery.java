/*
 * Loads one playlist by url, together with its groups, on the object passed to invoke. The
 * playlists query is read twice. The first pass puts each distinct url into a map as a key with an
 * empty list, and CategoryRepository.fetchGroups is then given that map. The second pass turns the
 * first row into a Playlist and pairs it with the groups for its url. queryMode 0 and every other
 * value run the same steps, and invoke returns null when no playlist has the url.
 */
package app.data.query;

import app.media.util.MediaHelpers;
import app.media2.PlaylistSourceBase;
import app.media2.PlaylistWithGroups;
import com.evvatra.brariren.data.database.model.Playlist;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistByUrlQuery implements Function1 {

    public final String url;
    /**
     * fetchGroups on this repository gets the url map after the first pass and before any
     * PlaylistWithGroups is built.
     */
    public final CategoryRepository groupLoader;
    /**
     * Only 0 is handled on its own; any other value takes the default branch.
     */
    public final int queryMode;

    public PlaylistByUrlQuery(String url, CategoryRepository repository, int queryMode) {
        this.queryMode = queryMode;
        this.url = url;
        this.groupLoader = repository;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.queryMode) {
            case 0: {
                String queryUrl = this.url;
                b6.a_2 doInBackground = (b6.a_2) p0;
                // The query filters on url, so all rows share that url. ORDER BY title only
                // decides which of several such rows comes first.
                b6.c_2 stmt = doInBackground.u0("SELECT * FROM playlists WHERE url = ? ORDER BY title");
                try {
                    stmt.v(1, queryUrl);
                    int titleIndex = r0.e_2.l(stmt, "title");
                    int urlIndex = r0.e_2.l(stmt, "url");
                    int pinnedGroupsIndex = r0.e_2.l(stmt, "pinned_groups");
                    int hiddenGroupsIndex = r0.e_2.l(stmt, "hidden_groups");
                    int adultCategoriesIndex = r0.e_2.l(stmt, "adult_categories");
                    int sourceIndex = r0.e_2.l(stmt, "source");
                    int userAgentIndex = r0.e_2.l(stmt, "user_agent");
                    int epgUrlsIndex = r0.e_2.l(stmt, "epg_urls");
                    int autoRefreshProgrammesIndex = r0.e_2.l(stmt, "auto_refresh_programmes");
                    int isDeletedIndex = r0.e_2.l(stmt, "is_deleted");
                    int autoRefreshIntervalIndex = r0.e_2.l(stmt, "auto_refresh_interval");
                    int lastRefreshedIndex = r0.e_2.l(stmt, "last_refreshed");
                    int channelCountIndex = r0.e_2.l(stmt, "cached_channel_count");
                    int movieCountIndex = r0.e_2.l(stmt, "cached_movie_count");
                    int seriesCountIndex = r0.e_2.l(stmt, "cached_series_count");
                    int prevChannelCountIndex = r0.e_2.l(stmt, "prev_channel_count");
                    int prevMovieCountIndex = r0.e_2.l(stmt, "prev_movie_count");
                    int prevSeriesCountIndex = r0.e_2.l(stmt, "prev_series_count");
                    int statsUpdatedAtIndex = r0.e_2.l(stmt, "stats_updated_at");
                    int displayNameIndex = r0.e_2.l(stmt, "display_name");
                    // Maps each url to a new empty ArrayList.
                    q.e_2 _collectionMixee = new q.e_2(0);
                    // First pass: collect the playlist urls whose groups must be loaded
                    while (stmt.p0()) {
                        String mapTo = stmt.f0(urlIndex);
                        // The containsKey guard keeps one list per url, so a second row with the
                        // same url reuses the first list instead of replacing it.
                        if (!_collectionMixee.containsKey(mapTo)) {
                            _collectionMixee.put(mapTo, new ArrayList<>());
                        }
                    }
                    // The first loop has run through all rows, so the statement is reset before
                    // the second step, which reads from the first row again.
                    stmt.reset();
                    // Groups are fetched for all collected urls in one call, before the playlist
                    // is built, so the lookup below gets the map after fetchGroups has run.
                    this.groupLoader.fetchGroups(doInBackground, _collectionMixee);
                    // Only one row becomes the result. With no rows the map is empty, fetchGroups
                    // still runs, and null is returned.
                    if (stmt.p0()) {
                        String title = stmt.f0(titleIndex);
                        String playlistUrl = stmt.f0(urlIndex);
                        // Four list columns share MediaHelpers.parseStringList, so a change to
                        // their stored format affects all four.
                        List pinnedGroups = MediaHelpers.parseStringList(stmt.f0(pinnedGroupsIndex));
                        List hiddenGroups = MediaHelpers.parseStringList(stmt.f0(hiddenGroupsIndex));
                        List adultCategories = MediaHelpers.parseStringList(stmt.f0(adultCategoriesIndex));
                        PlaylistSourceBase source = MediaHelpers.parsePlaylistSource(stmt.f0(sourceIndex));
                        // user_agent and display_name are the only columns checked for NULL and
                        // returned as null. The other text columns are read without a check.
                        String userAgent = stmt.isNull(userAgentIndex) ? null : stmt.f0(userAgentIndex);
                        List epgUrls = MediaHelpers.parseStringList(stmt.f0(epgUrlsIndex));
                        // A stored integer becomes a boolean by a nonzero test, so 0 gives false
                        // and 1 or 2 gives true. The long is first narrowed to int, so only its
                        // low 32 bits count.
                        boolean autoRefreshProgrammes = ((int) stmt.getLong(autoRefreshProgrammesIndex)) != 0;
                        boolean isDeleted = ((int) stmt.getLong(isDeletedIndex)) != 0;
                        String autoRefreshInterval = stmt.f0(autoRefreshIntervalIndex);
                        long lastRefreshed = stmt.getLong(lastRefreshedIndex);
                        // Counts are narrowed from long to int, so a stored 3000000000 would
                        // become -1294967296.
                        int channelCount = (int) stmt.getLong(channelCountIndex);
                        int movieCount = (int) stmt.getLong(movieCountIndex);
                        int seriesCount = (int) stmt.getLong(seriesCountIndex);
                        int prevChannelCount = (int) stmt.getLong(prevChannelCountIndex);
                        int prevMovieCount = (int) stmt.getLong(prevMovieCountIndex);
                        int prevSeriesCount = (int) stmt.getLong(prevSeriesCountIndex);
                        long statsUpdatedAt = stmt.getLong(statsUpdatedAtIndex);
                        String displayName = null;
                        if (!stmt.isNull(displayNameIndex)) {
                            displayName = stmt.f0(displayNameIndex);
                        }
                        Playlist playlist = new Playlist(title, playlistUrl, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, channelCount, movieCount, seriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName);
                        // The url is read again from this same row and passed with the map that
                        // fetchGroups received. The result is cast to List for PlaylistWithGroups.
                        Object groups = nf.z_2.X(stmt.f0(urlIndex), _collectionMixee);
                        return new PlaylistWithGroups(playlist, (List) groups);
                    }
                    return null;
                } finally {
                    // The finally block releases the statement on the null return and on any
                    // exception as well as on success.
                    stmt.close();
                }
            }
            // Same steps as case 0, on separate locals.
            default: {
                String queryUrl2 = this.url;
                b6.a_2 doInBackground2 = (b6.a_2) p0;
                b6.c_2 stmt2 = doInBackground2.u0("SELECT * FROM playlists WHERE url = ? ORDER BY title");
                try {
                    stmt2.v(1, queryUrl2);
                    int titleIndex2 = r0.e_2.l(stmt2, "title");
                    int urlIndex3 = r0.e_2.l(stmt2, "url");
                    int pinnedGroupsIndex2 = r0.e_2.l(stmt2, "pinned_groups");
                    int hiddenGroupsIndex2 = r0.e_2.l(stmt2, "hidden_groups");
                    int adultCategoriesIndex2 = r0.e_2.l(stmt2, "adult_categories");
                    int sourceIndex2 = r0.e_2.l(stmt2, "source");
                    int userAgentIndex2 = r0.e_2.l(stmt2, "user_agent");
                    int epgUrlsIndex2 = r0.e_2.l(stmt2, "epg_urls");
                    int autoRefreshProgrammesIndex2 = r0.e_2.l(stmt2, "auto_refresh_programmes");
                    int isDeletedIndex2 = r0.e_2.l(stmt2, "is_deleted");
                    int autoRefreshIntervalIndex2 = r0.e_2.l(stmt2, "auto_refresh_interval");
                    int lastRefreshedIndex2 = r0.e_2.l(stmt2, "last_refreshed");
                    int channelCountIndex2 = r0.e_2.l(stmt2, "cached_channel_count");
                    int movieCountIndex2 = r0.e_2.l(stmt2, "cached_movie_count");
                    int seriesCountIndex2 = r0.e_2.l(stmt2, "cached_series_count");
                    int prevChannelCountIndex2 = r0.e_2.l(stmt2, "prev_channel_count");
                    int prevMovieCountIndex2 = r0.e_2.l(stmt2, "prev_movie_count");
                    int prevSeriesCountIndex2 = r0.e_2.l(stmt2, "prev_series_count");
                    int statsUpdatedAtIndex2 = r0.e_2.l(stmt2, "stats_updated_at");
                    int displayNameIndex2 = r0.e_2.l(stmt2, "display_name");
                    // The map is keyed by url, with one new empty ArrayList per distinct url.
                    q.e_2 _collectionMixee2 = new q.e_2(0);
                    // First pass: collect the playlist urls whose groups must be loaded
                    while (stmt2.p0()) {
                        String mapTo2 = stmt2.f0(urlIndex3);
                        if (!_collectionMixee2.containsKey(mapTo2)) {
                            _collectionMixee2.put(mapTo2, new ArrayList<>());
                        }
                    }
                    // As in case 0, the reset between passes lets the second step read the rows
                    // again.
                    stmt2.reset();
                    // fetchGroups runs even when the first pass found no rows and the map is
                    // empty.
                    this.groupLoader.fetchGroups(doInBackground2, _collectionMixee2);
                    // A single row becomes the result, and any further rows with the same url are
                    // ignored.
                    if (stmt2.p0()) {
                        String title2 = stmt2.f0(titleIndex2);
                        String playlistUrl2 = stmt2.f0(urlIndex3);
                        List pinnedGroups2 = MediaHelpers.parseStringList(stmt2.f0(pinnedGroupsIndex2));
                        List hiddenGroups2 = MediaHelpers.parseStringList(stmt2.f0(hiddenGroupsIndex2));
                        List adultCategories2 = MediaHelpers.parseStringList(stmt2.f0(adultCategoriesIndex2));
                        PlaylistSourceBase source2 = MediaHelpers.parsePlaylistSource(stmt2.f0(sourceIndex2));
                        String userAgent2 = stmt2.isNull(userAgentIndex2) ? null : stmt2.f0(userAgentIndex2);
                        List epgUrls2 = MediaHelpers.parseStringList(stmt2.f0(epgUrlsIndex2));
                        // Stored integers become booleans by a nonzero test after narrowing to
                        // int.
                        boolean autoRefreshProgrammes2 = ((int) stmt2.getLong(autoRefreshProgrammesIndex2)) != 0;
                        boolean isDeleted2 = ((int) stmt2.getLong(isDeletedIndex2)) != 0;
                        String autoRefreshInterval2 = stmt2.f0(autoRefreshIntervalIndex2);
                        long lastRefreshed2 = stmt2.getLong(lastRefreshedIndex2);
                        int channelCount2 = (int) stmt2.getLong(channelCountIndex2);
                        int movieCount2 = (int) stmt2.getLong(movieCountIndex2);
                        int seriesCount2 = (int) stmt2.getLong(seriesCountIndex2);
                        int prevChannelCount2 = (int) stmt2.getLong(prevChannelCountIndex2);
                        int prevMovieCount2 = (int) stmt2.getLong(prevMovieCountIndex2);
                        int prevSeriesCount2 = (int) stmt2.getLong(prevSeriesCountIndex2);
                        long statsUpdatedAt2 = stmt2.getLong(statsUpdatedAtIndex2);
                        String displayName2 = null;
                        if (!stmt2.isNull(displayNameIndex2)) {
                            displayName2 = stmt2.f0(displayNameIndex2);
                        }
                        Playlist playlist2 = new Playlist(title2, playlistUrl2, pinnedGroups2, hiddenGroups2, adultCategories2, source2, userAgent2, epgUrls2, autoRefreshProgrammes2, isDeleted2, autoRefreshInterval2, lastRefreshed2, channelCount2, movieCount2, seriesCount2, prevChannelCount2, prevMovieCount2, prevSeriesCount2, statsUpdatedAt2, displayName2);
                        // The url comes from the current row and goes with the map that
                        // fetchGroups received.
                        Object groups2 = nf.z_2.X(stmt2.f0(urlIndex3), _collectionMixee2);
                        return new PlaylistWithGroups(playlist2, (List) groups2);
                    }
                    // If no row has the url, the result is null.
                    return null;
                } finally {
                    // The statement is closed here whether the branch returns a value, returns
                    // null or throws.
                    stmt2.close();
                }
            }
        }
    }
}
