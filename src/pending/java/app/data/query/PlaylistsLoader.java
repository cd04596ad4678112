/*
 * Loads every non-deleted playlist, ordered by title, together with its channels, from an open
 * SqlDatabase. invoke makes two passes over one prepared statement. The first pass collects each
 * distinct playlist URL as a map key with an empty list. After reset, loadChannelsInto receives
 * the connection and that map, and the second pass builds a Playlist per row and pairs it with the
 * list found under its URL. The kind field picks a switch branch, but case 0 and the default
 * branch run the same query and mapping, so every kind yields the same result.
 */
package app.data.query;

import app.media.util.MediaHelpers;
import app.media2.PlaylistSourceBase;
import app.media2.PlaylistWithChannels;
import app.paywall.CursorUtil;
import collection.ArrayMap;
import com.evvatra.brariren.data.database.model.Playlist;
import functions.Function1;
import java.util.ArrayList;
import java.util.List;
import readonlycollections.MapToList;
import sqldriver.SqlDatabase;
import sqldriver.SqlStatement;

public final class PlaylistsLoader implements Function1 {
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int kind;
    /**
     * Repository that receives the URL-keyed map between the two passes.
     */
    public final CategoryRepository channelsFetcher;

    public PlaylistsLoader(CategoryRepository categoryRepository, int kind) {
        this.kind = kind;
        this.channelsFetcher = categoryRepository;
    }

    @Override
    public final Object invoke(Object sqlDatabase) {
        switch (kind) {
            case 0: {
                CategoryRepository repo = channelsFetcher;
                SqlDatabase connection = (SqlDatabase) sqlDatabase;
                // The is_deleted = 0 filter means the isDeleted flag later read from each row is
                // false for every returned playlist.
                String sql = "SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title";
                SqlStatement stmt = connection.prepare(sql);
                try {
                    String titleColumn = "title";
                    // Column positions are looked up once by name before either pass, and both
                    // passes share them.
                    int columnIndex = CursorUtil.getColumnIndex(stmt, titleColumn);
                    String urlColumn = "url";
                    int columnIndex2 = CursorUtil.getColumnIndex(stmt, urlColumn);
                    String pinnedGroupsColumn = "pinned_groups";
                    int columnIndex3 = CursorUtil.getColumnIndex(stmt, pinnedGroupsColumn);
                    String hiddenGroupsColumn = "hidden_groups";
                    int columnIndex4 = CursorUtil.getColumnIndex(stmt, hiddenGroupsColumn);
                    String adultCategoriesColumn = "adult_categories";
                    int columnIndex5 = CursorUtil.getColumnIndex(stmt, adultCategoriesColumn);
                    String sourceColumn = "source";
                    int columnIndex6 = CursorUtil.getColumnIndex(stmt, sourceColumn);
                    String userAgentColumn = "user_agent";
                    int columnIndex7 = CursorUtil.getColumnIndex(stmt, userAgentColumn);
                    String epgUrlsColumn = "epg_urls";
                    int columnIndex8 = CursorUtil.getColumnIndex(stmt, epgUrlsColumn);
                    String autoRefreshProgrammesColumn = "auto_refresh_programmes";
                    int columnIndex9 = CursorUtil.getColumnIndex(stmt, autoRefreshProgrammesColumn);
                    String isDeletedColumn = "is_deleted";
                    int columnIndex10 = CursorUtil.getColumnIndex(stmt, isDeletedColumn);
                    String autoRefreshIntervalColumn = "auto_refresh_interval";
                    int columnIndex11 = CursorUtil.getColumnIndex(stmt, autoRefreshIntervalColumn);
                    String lastRefreshedColumn = "last_refreshed";
                    int columnIndex12 = CursorUtil.getColumnIndex(stmt, lastRefreshedColumn);
                    String cachedChannelCountColumn = "cached_channel_count";
                    int columnIndex13 = CursorUtil.getColumnIndex(stmt, cachedChannelCountColumn);
                    String cachedMovieCountColumn = "cached_movie_count";
                    int columnIndex14 = CursorUtil.getColumnIndex(stmt, cachedMovieCountColumn);
                    String cachedSeriesCountColumn = "cached_series_count";
                    int columnIndex15 = CursorUtil.getColumnIndex(stmt, cachedSeriesCountColumn);
                    String prevChannelCountColumn = "prev_channel_count";
                    int columnIndex16 = CursorUtil.getColumnIndex(stmt, prevChannelCountColumn);
                    String prevMovieCountColumn = "prev_movie_count";
                    int columnIndex17 = CursorUtil.getColumnIndex(stmt, prevMovieCountColumn);
                    String prevSeriesCountColumn = "prev_series_count";
                    int columnIndex18 = CursorUtil.getColumnIndex(stmt, prevSeriesCountColumn);
                    String statsUpdatedAtColumn = "stats_updated_at";
                    int columnIndex19 = CursorUtil.getColumnIndex(stmt, statsUpdatedAtColumn);
                    int columnIndex20 = CursorUtil.getColumnIndex(stmt, "display_name");
                    // Collect every playlist URL first so the channels can be loaded for all of them at once
                    ArrayMap map = new ArrayMap(0);
                    while (stmt.step()) {
                        // The URL is the map key. Thanks to the containsKey guard, two playlists
                        // sharing a URL share one list, created the first time that URL is seen.
                        String key = stmt.getString(columnIndex2);
                        if (!map.containsKey(key)) {
                            map.put(key, new ArrayList());
                        }
                    }
                    // reset rewinds the statement so the second loop runs over the result again
                    // from the first row.
                    stmt.reset();
                    // This call must come after the first pass, which builds the keys, and before
                    // the second pass, which reads the lists back.
                    repo.loadChannelsInto(connection, map);
                    List list = new ArrayList();
                    while (stmt.step()) {
                        String title = stmt.getString(columnIndex);
                        String url = stmt.getString(columnIndex2);
                        // pinned_groups, hidden_groups, adult_categories and epg_urls are each
                        // stored as one text column and turned into lists by
                        // MediaHelpers.parseStringList.
                        List<String> pinnedGroups = MediaHelpers.parseStringList(stmt.getString(columnIndex3));
                        List<String> hiddenGroups = MediaHelpers.parseStringList(stmt.getString(columnIndex4));
                        List<String> adultCategories = MediaHelpers.parseStringList(stmt.getString(columnIndex5));
                        // The source column holds a provider name that
                        // MediaHelpers.providerFromName maps to a PlaylistSourceBase.
                        PlaylistSourceBase source = MediaHelpers.providerFromName(stmt.getString(columnIndex6));
                        // user_agent and display_name are the only columns checked for NULL; the
                        // other text columns are read directly.
                        String userAgent = stmt.isNull(columnIndex7) ? null : stmt.getString(columnIndex7);
                        List<String> epgUrls = MediaHelpers.parseStringList(stmt.getString(columnIndex8));
                        // Integer flags are true for any nonzero value.
                        boolean autoRefreshProgrammes = ((int) stmt.getLong(columnIndex9)) != 0;
                        boolean isDeleted = ((int) stmt.getLong(columnIndex10)) != 0;
                        String autoRefreshInterval = stmt.getString(columnIndex11);
                        long lastRefreshed = stmt.getLong(columnIndex12);
                        // The six count columns are narrowed from long to int, while
                        // last_refreshed and stats_updated_at stay long.
                        int cachedChannelCount = (int) stmt.getLong(columnIndex13);
                        int cachedMovieCount = (int) stmt.getLong(columnIndex14);
                        int cachedSeriesCount = (int) stmt.getLong(columnIndex15);
                        int prevChannelCount = (int) stmt.getLong(columnIndex16);
                        int prevMovieCount = (int) stmt.getLong(columnIndex17);
                        int prevSeriesCount = (int) stmt.getLong(columnIndex18);
                        long statsUpdatedAt = stmt.getLong(columnIndex19);
                        String displayName = stmt.isNull(columnIndex20) ? null : stmt.getString(columnIndex20);
                        Playlist playlist = new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName);
                        // The URL is read again as the lookup key, so it matches the key written
                        // for this row in the first pass.
                        String playlistKey = stmt.getString(columnIndex2);
                        // The lookup result comes back as an Object and is cast to List. The map
                        // was keyed from these same rows in the first pass.
                        Object value = MapToList.lookupList(playlistKey, map);
                        List channels = (List) value;
                        PlaylistWithChannels result = new PlaylistWithChannels(playlist, channels);
                        // Entries are appended in the query's title order, one per non-deleted
                        // playlist.
                        list.add(result);
                    }
                    stmt.close();
                    return list;
                } catch (Throwable th) {
                    stmt.close();
                    throw th;
                }
            }
            // This branch matches case 0 apart from inlining the column names. A change to the
            // query or mapping in one branch has to be made in the other too, or different kinds
            // would start returning different results.
            default: {
                CategoryRepository repo = channelsFetcher;
                SqlDatabase connection = (SqlDatabase) sqlDatabase;
                // Same filter and order as case 0: only rows with is_deleted = 0, sorted by title.
                String sql = "SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title";
                SqlStatement stmt = connection.prepare(sql);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(stmt, "title");
                    int columnIndex2 = CursorUtil.getColumnIndex(stmt, "url");
                    int columnIndex3 = CursorUtil.getColumnIndex(stmt, "pinned_groups");
                    int columnIndex4 = CursorUtil.getColumnIndex(stmt, "hidden_groups");
                    int columnIndex5 = CursorUtil.getColumnIndex(stmt, "adult_categories");
                    int columnIndex6 = CursorUtil.getColumnIndex(stmt, "source");
                    int columnIndex7 = CursorUtil.getColumnIndex(stmt, "user_agent");
                    int columnIndex8 = CursorUtil.getColumnIndex(stmt, "epg_urls");
                    int columnIndex9 = CursorUtil.getColumnIndex(stmt, "auto_refresh_programmes");
                    int columnIndex10 = CursorUtil.getColumnIndex(stmt, "is_deleted");
                    int columnIndex11 = CursorUtil.getColumnIndex(stmt, "auto_refresh_interval");
                    int columnIndex12 = CursorUtil.getColumnIndex(stmt, "last_refreshed");
                    int columnIndex13 = CursorUtil.getColumnIndex(stmt, "cached_channel_count");
                    int columnIndex14 = CursorUtil.getColumnIndex(stmt, "cached_movie_count");
                    int columnIndex15 = CursorUtil.getColumnIndex(stmt, "cached_series_count");
                    int columnIndex16 = CursorUtil.getColumnIndex(stmt, "prev_channel_count");
                    int columnIndex17 = CursorUtil.getColumnIndex(stmt, "prev_movie_count");
                    int columnIndex18 = CursorUtil.getColumnIndex(stmt, "prev_series_count");
                    int columnIndex19 = CursorUtil.getColumnIndex(stmt, "stats_updated_at");
                    int columnIndex20 = CursorUtil.getColumnIndex(stmt, "display_name");
                    // Collect every playlist URL first so the channels can be loaded for all of them at once
                    ArrayMap map = new ArrayMap(0);
                    while (stmt.step()) {
                        // Distinct URLs become keys with empty lists, exactly as in case 0.
                        String key = stmt.getString(columnIndex2);
                        if (!map.containsKey(key)) {
                            map.put(key, new ArrayList());
                        }
                    }
                    // Rewinds to the first row so the second loop sees the same rows after the
                    // channels are loaded.
                    stmt.reset();
                    // Called between the passes, with the map whose keys the first loop just
                    // built.
                    repo.loadChannelsInto(connection, map);
                    List list = new ArrayList();
                    while (stmt.step()) {
                        String title = stmt.getString(columnIndex);
                        String url = stmt.getString(columnIndex2);
                        // List-valued text columns go through parseStringList, and the source name
                        // goes through providerFromName, as in case 0.
                        List<String> pinnedGroups = MediaHelpers.parseStringList(stmt.getString(columnIndex3));
                        List<String> hiddenGroups = MediaHelpers.parseStringList(stmt.getString(columnIndex4));
                        List<String> adultCategories = MediaHelpers.parseStringList(stmt.getString(columnIndex5));
                        PlaylistSourceBase source = MediaHelpers.providerFromName(stmt.getString(columnIndex6));
                        // user_agent and display_name may be NULL and are the only columns checked
                        // before reading.
                        String userAgent = stmt.isNull(columnIndex7) ? null : stmt.getString(columnIndex7);
                        List<String> epgUrls = MediaHelpers.parseStringList(stmt.getString(columnIndex8));
                        boolean autoRefreshProgrammes = ((int) stmt.getLong(columnIndex9)) != 0;
                        boolean isDeleted = ((int) stmt.getLong(columnIndex10)) != 0;
                        String autoRefreshInterval = stmt.getString(columnIndex11);
                        long lastRefreshed = stmt.getLong(columnIndex12);
                        int cachedChannelCount = (int) stmt.getLong(columnIndex13);
                        int cachedMovieCount = (int) stmt.getLong(columnIndex14);
                        int cachedSeriesCount = (int) stmt.getLong(columnIndex15);
                        int prevChannelCount = (int) stmt.getLong(columnIndex16);
                        int prevMovieCount = (int) stmt.getLong(columnIndex17);
                        int prevSeriesCount = (int) stmt.getLong(columnIndex18);
                        long statsUpdatedAt = stmt.getLong(columnIndex19);
                        String displayName = stmt.isNull(columnIndex20) ? null : stmt.getString(columnIndex20);
                        Playlist playlist = new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt, displayName);
                        // Each playlist is paired with the list stored under its URL, so playlists
                        // sharing a URL receive the same list object.
                        String playlistKey = stmt.getString(columnIndex2);
                        Object value = MapToList.lookupList(playlistKey, map);
                        List channels = (List) value;
                        PlaylistWithChannels result = new PlaylistWithChannels(playlist, channels);
                        // Entries keep the query's title order.
                        list.add(result);
                    }
                    stmt.close();
                    return list;
                } catch (Throwable th) {
                    stmt.close();
                    throw th;
                }
            }
        }
    }
}
