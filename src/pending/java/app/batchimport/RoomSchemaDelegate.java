package app.batchimport;

import androidx.media3.transformer.q_2;
import androidx.room.o0;
import androidx.room.r0_2;
import androidx.room.s0_2;

import app.paywall.TableInfoReader;
import app.support.AppUtils;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.sync.store.SyncDatabase_Impl;
import dbexec.SqlExecutor;
import app.paywall.a_2;
import sql.SqlDatabase;
import text.StringFormatter;
import x5.f_2;
import x5.g_2;
import x5.h_2;
import x5.i_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * One delegate serves both databases and picks its branch on variant in every method. For each
 * database, a() creates the tables, b() drops them, and g() checks the live schema against column
 * lists kept by hand. All three must agree column for column, index for index and key for key. An
 * edit to one that is not made in the others shows up as a failed check in g().
 */
public final class RoomSchemaDelegate extends s0_2 {
    // 0 = M3U database, 1 = sync database
    public final int variant;
    /**
     * This is the same object the constructor received. d() casts it according to variant, so the
     * two fields must never be set independently.
     */
    public final o0 database;

    @Override
    public final r0_2 g(SqlDatabase db) {
        // Tables are compared one at a time, and the method returns on the first mismatch. A
        // failure message therefore names only the first bad table, and later tables go unchecked.
        // A true result comes back only when every listed table matched.
        switch (variant) {
            case 0: {
                return validateM3USchema(db);
            }
            default: {
                // Calling getClass() on the argument throws NullPointerException for a null
                // database before any work is done. Every method here opens with the same call.
                db.getClass();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The 1 and 2 given to collection and item_key follow their order in PRIMARY
                // KEY(`collection`, `item_key`) in a(), and non-key columns take 0. Type strings,
                // nullability flags and default strings must match the CREATE TABLE text.
                linkedHashMap.put("collection", new f_2(1, "collection", "TEXT", null, true, 1));
                linkedHashMap.put("item_key", new f_2(2, "item_key", "TEXT", null, true, 1));
                linkedHashMap.put("data", new f_2(0, "data", "TEXT", null, true, 1));
                linkedHashMap.put("updated_at", new f_2(0, "updated_at", "INTEGER", null, true, 1));
                linkedHashMap.put("deleted", new f_2(0, "deleted", "INTEGER", null, true, 1));
                linkedHashMap.put("dirty", new f_2(0, "dirty", "INTEGER", null, true, 1));
                linkedHashMap.put("local_mask", new f_2(0, "local_mask", "INTEGER", null, true, 1));
                // local_row is the only sync_mirror column declared without NOT NULL in a(), hence
                // false here.
                LinkedHashSet hashSetputAndReturn = q_2.s(linkedHashMap, "local_row", new f_2(0, "local_row", "INTEGER", null, false, 1));
                // a() creates no index on sync_mirror, so the expected index set is empty. Adding
                // a CREATE INDEX there requires a matching entry here.
                LinkedHashSet hashSet = new LinkedHashSet();
                i_2 tableInfo = new i_2("sync_mirror", linkedHashMap, hashSetputAndReturn, hashSet);
                i_2 tableInfoRead = TableInfoReader.read(db, "sync_mirror");
                // The expected description is built before the read, so a mismatch can report
                // both, first as Expected and then as Found.
                if (!tableInfo.equals(tableInfoRead)) {
                    return new r0_2(false, StringFormatter.format("sync_mirror(com.evvatra.brariren.data.sync.store.SyncMirrorRow).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                // kind and sync_id form the composite key at positions 1 and 2, so a second row
                // with the same pair is rejected. local_key carries no unique constraint, so
                // several sync ids may point at one local key.
                linkedHashMap2.put("kind", new f_2(1, "kind", "TEXT", null, true, 1));
                linkedHashMap2.put("sync_id", new f_2(2, "sync_id", "TEXT", null, true, 1));
                linkedHashMap2.put("local_key", new f_2(0, "local_key", "TEXT", null, true, 1));
                LinkedHashSet hashSetputAndReturn2 = q_2.s(linkedHashMap2, "is_primary", new f_2(0, "is_primary", "INTEGER", null, true, 1));
                LinkedHashSet hashSet2 = new LinkedHashSet();
                i_2 tableInfo2 = new i_2("sync_ids", linkedHashMap2, hashSetputAndReturn2, hashSet2);
                i_2 tableInfoRead2 = TableInfoReader.read(db, "sync_ids");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new r0_2(false, StringFormatter.format("sync_ids(com.evvatra.brariren.data.sync.store.SyncIdRow).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoRead2));
                }
                // Reached only when both sync tables matched.
                return new r0_2(true, (String) null);
            }
        }
    }

    /**
     * This checks the twenty tables of the M3U database in the order a() creates them and stops at
     * the first mismatch. Each table's column map, foreign key set and index set must mirror its
     * CREATE statements exactly.
     */
    private final r0_2 validateM3USchema(SqlDatabase sqlDatabase) {
        sqlDatabase.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("title", new f_2(0, "title", "TEXT", null, true, 1));
        // url is the primary key of playlists (position 1), so two playlists cannot share a URL.
        // title has no unique constraint.
        linkedHashMap.put("url", new f_2(1, "url", "TEXT", null, true, 1));
        // Quoted default strings such as "'[]'", "'0'" and "'off'" carry the DEFAULT text from a()
        // including its quotes. Integer defaults like "0" are unquoted, so the source default is
        // the text '0', not the number.
        linkedHashMap.put("pinned_groups", new f_2(0, "pinned_groups", "TEXT", "'[]'", true, 1));
        linkedHashMap.put("hidden_groups", new f_2(0, "hidden_groups", "TEXT", "'[]'", true, 1));
        linkedHashMap.put("adult_categories", new f_2(0, "adult_categories", "TEXT", "'[]'", true, 1));
        linkedHashMap.put("source", new f_2(0, "source", "TEXT", "'0'", true, 1));
        // A nullable column declared DEFAULT NULL in a() carries the string "NULL" here. A column
        // with no DEFAULT clause, such as cover in streams, carries Java null. Each entry must
        // follow the SQL text of its own column.
        linkedHashMap.put("user_agent", new f_2(0, "user_agent", "TEXT", "NULL", false, 1));
        linkedHashMap.put("epg_urls", new f_2(0, "epg_urls", "TEXT", "'[]'", true, 1));
        linkedHashMap.put("auto_refresh_programmes", new f_2(0, "auto_refresh_programmes", "INTEGER", "0", true, 1));
        linkedHashMap.put("is_deleted", new f_2(0, "is_deleted", "INTEGER", "0", true, 1));
        linkedHashMap.put("auto_refresh_interval", new f_2(0, "auto_refresh_interval", "TEXT", "'off'", true, 1));
        linkedHashMap.put("last_refreshed", new f_2(0, "last_refreshed", "INTEGER", "0", true, 1));
        linkedHashMap.put("cached_channel_count", new f_2(0, "cached_channel_count", "INTEGER", "0", true, 1));
        linkedHashMap.put("cached_movie_count", new f_2(0, "cached_movie_count", "INTEGER", "0", true, 1));
        linkedHashMap.put("cached_series_count", new f_2(0, "cached_series_count", "INTEGER", "0", true, 1));
        linkedHashMap.put("prev_channel_count", new f_2(0, "prev_channel_count", "INTEGER", "0", true, 1));
        linkedHashMap.put("prev_movie_count", new f_2(0, "prev_movie_count", "INTEGER", "0", true, 1));
        linkedHashMap.put("prev_series_count", new f_2(0, "prev_series_count", "INTEGER", "0", true, 1));
        linkedHashMap.put("stats_updated_at", new f_2(0, "stats_updated_at", "INTEGER", "0", true, 1));
        LinkedHashSet hashSetputAndReturn = q_2.s(linkedHashMap, "display_name", new f_2(0, "display_name", "TEXT", "NULL", false, 1));
        LinkedHashSet hashSet = new LinkedHashSet();
        i_2 tableInfo = new i_2("playlists", linkedHashMap, hashSetputAndReturn, hashSet);
        i_2 tableInfoRead = TableInfoReader.read(sqlDatabase, "playlists");
        if (!tableInfo.equals(tableInfoRead)) {
            return new r0_2(false, StringFormatter.format("playlists(com.evvatra.brariren.data.database.model.Playlist).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("url", new f_2(0, "url", "TEXT", null, true, 1));
        // group is an SQL keyword, as are order, start and end used in other tables. Every
        // statement naming these columns must keep the backticks, as a() does.
        linkedHashMap2.put("group", new f_2(0, "group", "TEXT", null, true, 1));
        linkedHashMap2.put("title", new f_2(0, "title", "TEXT", null, true, 1));
        linkedHashMap2.put("cover", new f_2(0, "cover", "TEXT", null, false, 1));
        linkedHashMap2.put("playlist_url", new f_2(0, "playlist_url", "TEXT", null, true, 1));
        linkedHashMap2.put("license_type", new f_2(0, "license_type", "TEXT", "NULL", false, 1));
        linkedHashMap2.put("license_key", new f_2(0, "license_key", "TEXT", "NULL", false, 1));
        // id is INTEGER PRIMARY KEY AUTOINCREMENT in a(), so SQLite never hands out a deleted
        // stream id again. The cascading foreign keys in profile_channel_data,
        // continue_watching_summary and recent_live_channels point at this column.
        linkedHashMap2.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        // favourite is NOT NULL with no default, unlike hidden and seen, so every insert into
        // streams must supply it.
        linkedHashMap2.put("favourite", new f_2(0, "favourite", "INTEGER", null, true, 1));
        linkedHashMap2.put("hidden", new f_2(0, "hidden", "INTEGER", "0", true, 1));
        linkedHashMap2.put("seen", new f_2(0, "seen", "INTEGER", "0", true, 1));
        linkedHashMap2.put("relation_id", new f_2(0, "relation_id", "TEXT", "NULL", false, 1));
        linkedHashMap2.put("content_type", new f_2(0, "content_type", "TEXT", "'UNKNOWN'", true, 1));
        linkedHashMap2.put("series_key", new f_2(0, "series_key", "TEXT", "NULL", false, 1));
        linkedHashMap2.put("title_norm", new f_2(0, "title_norm", "TEXT", "NULL", false, 1));
        linkedHashMap2.put("xtream_rating", new f_2(0, "xtream_rating", "REAL", "NULL", false, 1));
        linkedHashMap2.put("xtream_year", new f_2(0, "xtream_year", "INTEGER", "NULL", false, 1));
        linkedHashMap2.put("xtream_backdrop", new f_2(0, "xtream_backdrop", "TEXT", "NULL", false, 1));
        linkedHashMap2.put("recently_added_at", new f_2(0, "recently_added_at", "INTEGER", "NULL", false, 1));
        // A stream inserted without category_order gets 999999.
        linkedHashMap2.put("category_order", new f_2(0, "category_order", "INTEGER", "999999", true, 1));
        linkedHashMap2.put("is_separator", new f_2(0, "is_separator", "INTEGER", "0", true, 1));
        linkedHashMap2.put("clean_title", new f_2(0, "clean_title", "TEXT", "NULL", false, 1));
        // playlist_id defaults to 0, and streams declares no foreign key to playlists or
        // playlist_keys. SQLite does not enforce that link, and deleting a playlist removes no
        // streams by itself.
        linkedHashMap2.put("playlist_id", new f_2(0, "playlist_id", "INTEGER", "0", true, 1));
        linkedHashMap2.put("provider_tmdb_id", new f_2(0, "provider_tmdb_id", "INTEGER", "NULL", false, 1));
        LinkedHashSet hashSetputAndReturn2 = q_2.s(linkedHashMap2, "catchup_days", new f_2(0, "catchup_days", "INTEGER", "0", true, 1));
        LinkedHashSet hashSet2 = new LinkedHashSet();
        // Each entry must match a CREATE INDEX in a() by name, by column order and by uniqueness.
        // false corresponds to a plain CREATE INDEX. Composite entries list their columns in the
        // SQL order, for example playlist_id, then content_type, then group.
        hashSet2.add(new h_2("index_streams_title", false, AppUtils.singletonListOf("title"), AppUtils.singletonListOf("ASC")));
        hashSet2.add(new h_2("index_streams_playlist_id_group", false, AppUtils.listOfNonNull(new String[]{"playlist_id", "group"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet2.add(new h_2("index_streams_playlist_id_content_type_group", false, AppUtils.listOfNonNull(new String[]{"playlist_id", "content_type", "group"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC", "ASC"})));
        hashSet2.add(new h_2("index_streams_playlist_id_series_key", false, AppUtils.listOfNonNull(new String[]{"playlist_id", "series_key"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet2.add(new h_2("index_streams_playlist_id_id", false, AppUtils.listOfNonNull(new String[]{"playlist_id", "id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet2.add(new h_2("index_streams_series_key", false, AppUtils.singletonListOf("series_key"), AppUtils.singletonListOf("ASC")));
        hashSet2.add(new h_2("index_streams_relation_id", false, AppUtils.singletonListOf("relation_id"), AppUtils.singletonListOf("ASC")));
        hashSet2.add(new h_2("index_streams_content_type_hidden", false, AppUtils.listOfNonNull(new String[]{"content_type", "hidden"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet2.add(new h_2("index_streams_hidden_id", false, AppUtils.listOfNonNull(new String[]{"hidden", "id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet2.add(new h_2("index_streams_title_norm", false, AppUtils.singletonListOf("title_norm"), AppUtils.singletonListOf("ASC")));
        hashSet2.add(new h_2("index_streams_favourite", false, AppUtils.singletonListOf("favourite"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo2 = new i_2("streams", linkedHashMap2, hashSetputAndReturn2, hashSet2);
        i_2 tableInfoRead2 = TableInfoReader.read(sqlDatabase, "streams");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new r0_2(false, StringFormatter.format("streams(com.evvatra.brariren.data.database.model.Channel).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoRead2));
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        linkedHashMap3.put("relation_id", new f_2(0, "relation_id", "TEXT", null, true, 1));
        linkedHashMap3.put("epg_url", new f_2(0, "epg_url", "TEXT", null, true, 1));
        linkedHashMap3.put("start", new f_2(0, "start", "INTEGER", null, true, 1));
        linkedHashMap3.put("end", new f_2(0, "end", "INTEGER", null, true, 1));
        linkedHashMap3.put("title", new f_2(0, "title", "TEXT", null, true, 1));
        linkedHashMap3.put("description", new f_2(0, "description", "TEXT", null, true, 1));
        linkedHashMap3.put("icon", new f_2(0, "icon", "TEXT", null, false, 1));
        linkedHashMap3.put("categories", new f_2(0, "categories", "TEXT", null, true, 1));
        // The programmes id is AUTOINCREMENT like streams. The composite index below covers
        // epg_url, relation_id, start and end in that order, besides single-column indexes on
        // epg_url, start and end.
        LinkedHashSet hashSetputAndReturn3 = q_2.s(linkedHashMap3, "id", new f_2(1, "id", "INTEGER", null, true, 1));
        LinkedHashSet hashSet3 = new LinkedHashSet();
        hashSet3.add(new h_2("index_programmes_epg_url", false, AppUtils.singletonListOf("epg_url"), AppUtils.singletonListOf("ASC")));
        hashSet3.add(new h_2("index_programmes_epg_url_relation_id_start_end", false, AppUtils.listOfNonNull(new String[]{"epg_url", "relation_id", "start", "end"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        hashSet3.add(new h_2("index_programmes_end", false, AppUtils.singletonListOf("end"), AppUtils.singletonListOf("ASC")));
        hashSet3.add(new h_2("index_programmes_start", false, AppUtils.singletonListOf("start"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo3 = new i_2("programmes", linkedHashMap3, hashSetputAndReturn3, hashSet3);
        i_2 tableInfoRead3 = TableInfoReader.read(sqlDatabase, "programmes");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new r0_2(false, StringFormatter.format("programmes(com.evvatra.brariren.data.database.model.Programme).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfoRead3));
        }
        LinkedHashMap linkedHashMap4 = new LinkedHashMap();
        linkedHashMap4.put("title", new f_2(0, "title", "TEXT", null, true, 1));
        linkedHashMap4.put("series_id", new f_2(0, "series_id", "INTEGER", null, true, 1));
        linkedHashMap4.put("season", new f_2(0, "season", "TEXT", null, true, 1));
        linkedHashMap4.put("number", new f_2(0, "number", "INTEGER", null, true, 1));
        linkedHashMap4.put("url", new f_2(0, "url", "TEXT", null, true, 1));
        // id is the primary key of episodes, but unlike streams it has no AUTOINCREMENT in a(). An
        // insert without an id therefore gets a rowid, and the id of the highest deleted row may
        // be reused. season is TEXT while number is INTEGER.
        LinkedHashSet hashSetputAndReturn4 = q_2.s(linkedHashMap4, "id", new f_2(1, "id", "INTEGER", null, true, 1));
        LinkedHashSet hashSet4 = new LinkedHashSet();
        i_2 tableInfo4 = new i_2("episodes", linkedHashMap4, hashSetputAndReturn4, hashSet4);
        i_2 tableInfoRead4 = TableInfoReader.read(sqlDatabase, "episodes");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new r0_2(false, StringFormatter.format("episodes(com.evvatra.brariren.data.database.model.Episode).\n Expected:\n", tableInfo4, "\n Found:\n", tableInfoRead4));
        }
        LinkedHashMap linkedHashMap5 = new LinkedHashMap();
        // profiles.id is AUTOINCREMENT and is the target of every ON DELETE CASCADE in this
        // schema.
        linkedHashMap5.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap5.put("name", new f_2(0, "name", "TEXT", null, true, 1));
        linkedHashMap5.put("type", new f_2(0, "type", "TEXT", null, true, 1));
        linkedHashMap5.put("avatar_id", new f_2(0, "avatar_id", "INTEGER", null, true, 1));
        linkedHashMap5.put("created_at", new f_2(0, "created_at", "INTEGER", null, true, 1));
        linkedHashMap5.put("last_used", new f_2(0, "last_used", "INTEGER", null, true, 1));
        linkedHashMap5.put("pin", new f_2(0, "pin", "TEXT", null, false, 1));
        linkedHashMap5.put("require_pin_for_adult", new f_2(0, "require_pin_for_adult", "INTEGER", null, true, 1));
        linkedHashMap5.put("preferred_audio_language", new f_2(0, "preferred_audio_language", "TEXT", null, false, 1));
        linkedHashMap5.put("preferred_subtitle_language", new f_2(0, "preferred_subtitle_language", "TEXT", null, false, 1));
        linkedHashMap5.put("prefer_dubbed_over_subbed", new f_2(0, "prefer_dubbed_over_subbed", "INTEGER", null, true, 1));
        linkedHashMap5.put("filter_adult_content", new f_2(0, "filter_adult_content", "INTEGER", "1", true, 1));
        // A profile inserted without these columns gets subtitle_size 22, filter_adult_content 1,
        // use_24h_time 1, mini_preview_enabled 1, and 0 for the other flags and
        // max_content_rating.
        linkedHashMap5.put("subtitle_size", new f_2(0, "subtitle_size", "INTEGER", "22", true, 1));
        linkedHashMap5.put("live_tv_preview", new f_2(0, "live_tv_preview", "INTEGER", "0", true, 1));
        linkedHashMap5.put("mini_preview_enabled", new f_2(0, "mini_preview_enabled", "INTEGER", "1", true, 1));
        linkedHashMap5.put("hide_separators", new f_2(0, "hide_separators", "INTEGER", "0", true, 1));
        linkedHashMap5.put("use_24h_time", new f_2(0, "use_24h_time", "INTEGER", "1", true, 1));
        linkedHashMap5.put("photo_hash", new f_2(0, "photo_hash", "TEXT", null, false, 1));
        linkedHashMap5.put("max_content_rating", new f_2(0, "max_content_rating", "INTEGER", "0", true, 1));
        LinkedHashSet hashSetputAndReturn5 = q_2.s(linkedHashMap5, "hide_unrated", new f_2(0, "hide_unrated", "INTEGER", "0", true, 1));
        LinkedHashSet hashSet5 = new LinkedHashSet();
        i_2 tableInfo5 = new i_2("profiles", linkedHashMap5, hashSetputAndReturn5, hashSet5);
        i_2 tableInfoRead5 = TableInfoReader.read(sqlDatabase, "profiles");
        if (!tableInfo5.equals(tableInfoRead5)) {
            return new r0_2(false, StringFormatter.format("profiles(com.evvatra.brariren.data.database.model.Profile).\n Expected:\n", tableInfo5, "\n Found:\n", tableInfoRead5));
        }
        LinkedHashMap linkedHashMap6 = new LinkedHashMap();
        // The key is (profile_id, playlist_url, category) at positions 1 to 3. content_type is
        // outside the key, so a profile holds one row per playlist and category whatever its
        // content type.
        linkedHashMap6.put("profile_id", new f_2(1, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap6.put("playlist_url", new f_2(2, "playlist_url", "TEXT", null, true, 1));
        linkedHashMap6.put("category", new f_2(3, "category", "TEXT", null, true, 1));
        linkedHashMap6.put("content_type", new f_2(0, "content_type", "TEXT", null, true, 1));
        LinkedHashSet hashSetputAndReturn6 = q_2.s(linkedHashMap6, "is_selected", new f_2(0, "is_selected", "INTEGER", null, true, 1));
        // This mirrors FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION
        // ON DELETE CASCADE from a(). Deleting a profile removes its rows here, but only on
        // connections where d() has turned foreign keys on.
        hashSetputAndReturn6.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profile_id"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet6 = new LinkedHashSet();
        i_2 tableInfo6 = new i_2("profile_category_preferences", linkedHashMap6, hashSetputAndReturn6, hashSet6);
        i_2 tableInfoRead6 = TableInfoReader.read(sqlDatabase, "profile_category_preferences");
        if (!tableInfo6.equals(tableInfoRead6)) {
            return new r0_2(false, StringFormatter.format("profile_category_preferences(com.evvatra.brariren.data.database.model.ProfileCategoryPreference).\n Expected:\n", tableInfo6, "\n Found:\n", tableInfoRead6));
        }
        LinkedHashMap linkedHashMap7 = new LinkedHashMap();
        linkedHashMap7.put("profile_id", new f_2(1, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap7.put("channel_id", new f_2(2, "channel_id", "INTEGER", null, true, 1));
        linkedHashMap7.put("seen", new f_2(0, "seen", "INTEGER", "0", true, 1));
        linkedHashMap7.put("favourite", new f_2(0, "favourite", "INTEGER", "0", true, 1));
        linkedHashMap7.put("hidden", new f_2(0, "hidden", "INTEGER", "0", true, 1));
        LinkedHashSet hashSetputAndReturn7 = q_2.s(linkedHashMap7, "user_rating", new f_2(0, "user_rating", "INTEGER", "0", true, 1));
        // profile_channel_data cascades from two parents. Deleting either the profile or the
        // stream removes the row.
        hashSetputAndReturn7.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profile_id"), AppUtils.singletonListOf("id")));
        hashSetputAndReturn7.add(new g_2("streams", "CASCADE", "NO ACTION", AppUtils.singletonListOf("channel_id"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet7 = new LinkedHashSet();
        hashSet7.add(new h_2("index_profile_channel_data_profile_id", false, AppUtils.singletonListOf("profile_id"), AppUtils.singletonListOf("ASC")));
        hashSet7.add(new h_2("index_profile_channel_data_channel_id", false, AppUtils.singletonListOf("channel_id"), AppUtils.singletonListOf("ASC")));
        hashSet7.add(new h_2("index_profile_channel_data_seen", false, AppUtils.singletonListOf("seen"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo7 = new i_2("profile_channel_data", linkedHashMap7, hashSetputAndReturn7, hashSet7);
        i_2 tableInfoRead7 = TableInfoReader.read(sqlDatabase, "profile_channel_data");
        if (!tableInfo7.equals(tableInfoRead7)) {
            return new r0_2(false, StringFormatter.format("profile_channel_data(com.evvatra.brariren.data.database.model.ProfileChannelData).\n Expected:\n", tableInfo7, "\n Found:\n", tableInfoRead7));
        }
        LinkedHashMap linkedHashMap8 = new LinkedHashMap();
        linkedHashMap8.put("profile_id", new f_2(1, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap8.put("section_type", new f_2(2, "section_type", "TEXT", null, true, 1));
        linkedHashMap8.put("section_id", new f_2(3, "section_id", "TEXT", null, true, 1));
        // position is indexed together with profile_id but is not unique, so two sections of one
        // profile may share a position.
        linkedHashMap8.put("position", new f_2(0, "position", "INTEGER", null, true, 1));
        linkedHashMap8.put("is_visible", new f_2(0, "is_visible", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn8 = q_2.s(linkedHashMap8, "title", new f_2(0, "title", "TEXT", null, false, 1));
        hashSetputAndReturn8.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profile_id"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet8 = new LinkedHashSet();
        hashSet8.add(new h_2("index_profile_home_section_preferences_profile_id_position", false, AppUtils.listOfNonNull(new String[]{"profile_id", "position"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet8.add(new h_2("index_profile_home_section_preferences_profile_id_is_visible", false, AppUtils.listOfNonNull(new String[]{"profile_id", "is_visible"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        i_2 tableInfo8 = new i_2("profile_home_section_preferences", linkedHashMap8, hashSetputAndReturn8, hashSet8);
        i_2 tableInfoRead8 = TableInfoReader.read(sqlDatabase, "profile_home_section_preferences");
        if (!tableInfo8.equals(tableInfoRead8)) {
            return new r0_2(false, StringFormatter.format("profile_home_section_preferences(com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference).\n Expected:\n", tableInfo8, "\n Found:\n", tableInfoRead8));
        }
        LinkedHashMap linkedHashMap9 = new LinkedHashMap();
        linkedHashMap9.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap9.put("channel_id", new f_2(0, "channel_id", "INTEGER", null, true, 1));
        linkedHashMap9.put("tmdb_id", new f_2(0, "tmdb_id", "INTEGER", null, true, 1));
        linkedHashMap9.put("content_type", new f_2(0, "content_type", "TEXT", null, true, 1));
        linkedHashMap9.put("response_json", new f_2(0, "response_json", "TEXT", null, true, 1));
        linkedHashMap9.put("poster_url", new f_2(0, "poster_url", "TEXT", null, false, 1));
        linkedHashMap9.put("backdrop_url", new f_2(0, "backdrop_url", "TEXT", null, false, 1));
        linkedHashMap9.put("vote_average", new f_2(0, "vote_average", "REAL", null, true, 1));
        linkedHashMap9.put("year", new f_2(0, "year", "INTEGER", null, false, 1));
        linkedHashMap9.put("genres", new f_2(0, "genres", "TEXT", null, true, 1));
        linkedHashMap9.put("overview", new f_2(0, "overview", "TEXT", null, false, 1));
        linkedHashMap9.put("last_updated", new f_2(0, "last_updated", "INTEGER", null, true, 1));
        linkedHashMap9.put("fetch_priority", new f_2(0, "fetch_priority", "INTEGER", null, true, 1));
        linkedHashMap9.put("content_rating", new f_2(0, "content_rating", "TEXT", null, false, 1));
        LinkedHashSet hashSetputAndReturn9 = q_2.s(linkedHashMap9, "rating_level", new f_2(0, "rating_level", "INTEGER", null, false, 1));
        LinkedHashSet hashSet9 = new LinkedHashSet();
        // true here matches CREATE UNIQUE INDEX on channel_id, so tmdb_cache holds at most one row
        // per channel, and a second insert for the same channel violates the index. tmdb_id is
        // indexed without uniqueness, so several channels may share one tmdb_id.
        hashSet9.add(new h_2("index_tmdb_cache_channel_id", true, AppUtils.singletonListOf("channel_id"), AppUtils.singletonListOf("ASC")));
        hashSet9.add(new h_2("index_tmdb_cache_tmdb_id", false, AppUtils.singletonListOf("tmdb_id"), AppUtils.singletonListOf("ASC")));
        hashSet9.add(new h_2("index_tmdb_cache_last_updated", false, AppUtils.singletonListOf("last_updated"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo9 = new i_2("tmdb_cache", linkedHashMap9, hashSetputAndReturn9, hashSet9);
        i_2 tableInfoRead9 = TableInfoReader.read(sqlDatabase, "tmdb_cache");
        if (!tableInfo9.equals(tableInfoRead9)) {
            return new r0_2(false, StringFormatter.format("tmdb_cache(com.evvatra.brariren.data.database.model.TmdbCache).\n Expected:\n", tableInfo9, "\n Found:\n", tableInfoRead9));
        }
        LinkedHashMap linkedHashMap10 = new LinkedHashMap();
        linkedHashMap10.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap10.put("profile_id", new f_2(0, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap10.put("content_type", new f_2(0, "content_type", "TEXT", null, true, 1));
        linkedHashMap10.put("content_id", new f_2(0, "content_id", "INTEGER", null, true, 1));
        linkedHashMap10.put("added_at", new f_2(0, "added_at", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn10 = q_2.s(linkedHashMap10, "user_rating", new f_2(0, "user_rating", "INTEGER", null, false, 1));
        LinkedHashSet hashSet10 = new LinkedHashSet();
        // The unique triple allows one favorite per profile, content type and content id.
        // favorites declares no foreign key, so deleting a profile or a stream leaves its
        // favorites behind.
        hashSet10.add(new h_2("index_favorites_profile_id_content_type_content_id", true, AppUtils.listOfNonNull(new String[]{"profile_id", "content_type", "content_id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC", "ASC"})));
        i_2 tableInfo10 = new i_2("favorites", linkedHashMap10, hashSetputAndReturn10, hashSet10);
        i_2 tableInfoRead10 = TableInfoReader.read(sqlDatabase, "favorites");
        if (!tableInfo10.equals(tableInfoRead10)) {
            return new r0_2(false, StringFormatter.format("favorites(com.evvatra.brariren.data.database.model.Favorite).\n Expected:\n", tableInfo10, "\n Found:\n", tableInfoRead10));
        }
        LinkedHashMap linkedHashMap11 = new LinkedHashMap();
        linkedHashMap11.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap11.put("profile_id", new f_2(0, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap11.put("channel_id", new f_2(0, "channel_id", "INTEGER", null, true, 1));
        linkedHashMap11.put("watched_at", new f_2(0, "watched_at", "INTEGER", null, true, 1));
        linkedHashMap11.put("progress_ms", new f_2(0, "progress_ms", "INTEGER", null, true, 1));
        linkedHashMap11.put("duration_ms", new f_2(0, "duration_ms", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn11 = q_2.s(linkedHashMap11, "completed", new f_2(0, "completed", "INTEGER", null, true, 1));
        LinkedHashSet hashSet11 = new LinkedHashSet();
        // There is one watch_history row per profile and channel, enforced by this unique index
        // rather than by the key. The table has no foreign keys, so profile and stream deletes do
        // not reach it.
        hashSet11.add(new h_2("index_watch_history_profile_id_channel_id", true, AppUtils.listOfNonNull(new String[]{"profile_id", "channel_id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        i_2 tableInfo11 = new i_2("watch_history", linkedHashMap11, hashSetputAndReturn11, hashSet11);
        i_2 tableInfoRead11 = TableInfoReader.read(sqlDatabase, "watch_history");
        if (!tableInfo11.equals(tableInfoRead11)) {
            return new r0_2(false, StringFormatter.format("watch_history(com.evvatra.brariren.data.database.model.WatchHistory).\n Expected:\n", tableInfo11, "\n Found:\n", tableInfoRead11));
        }
        LinkedHashMap linkedHashMap12 = new LinkedHashMap();
        // pinned_channels, movie_list and downloads use camelCase column names, unlike the rest of
        // the schema. Queries must spell them exactly as written. The composite key is (profileId,
        // channelId).
        linkedHashMap12.put("profileId", new f_2(1, "profileId", "INTEGER", null, true, 1));
        linkedHashMap12.put("channelId", new f_2(2, "channelId", "INTEGER", null, true, 1));
        linkedHashMap12.put("order", new f_2(0, "order", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn12 = q_2.s(linkedHashMap12, "pinnedAt", new f_2(0, "pinnedAt", "INTEGER", null, true, 1));
        // Only profileId cascades. channelId has no foreign key to streams, so a deleted stream
        // leaves its pin in place.
        hashSetputAndReturn12.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profileId"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet12 = new LinkedHashSet();
        hashSet12.add(new h_2("index_pinned_channels_profileId", false, AppUtils.singletonListOf("profileId"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo12 = new i_2("pinned_channels", linkedHashMap12, hashSetputAndReturn12, hashSet12);
        i_2 tableInfoRead12 = TableInfoReader.read(sqlDatabase, "pinned_channels");
        if (!tableInfo12.equals(tableInfoRead12)) {
            return new r0_2(false, StringFormatter.format("pinned_channels(com.evvatra.brariren.data.database.model.PinnedChannel).\n Expected:\n", tableInfo12, "\n Found:\n", tableInfoRead12));
        }
        LinkedHashMap linkedHashMap13 = new LinkedHashMap();
        linkedHashMap13.put("profileId", new f_2(1, "profileId", "INTEGER", null, true, 1));
        linkedHashMap13.put("channelId", new f_2(2, "channelId", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn13 = q_2.s(linkedHashMap13, "addedAt", new f_2(0, "addedAt", "INTEGER", null, true, 1));
        // As with pinned_channels, only the profile link cascades. channelId is unchecked against
        // streams.
        hashSetputAndReturn13.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profileId"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet13 = new LinkedHashSet();
        hashSet13.add(new h_2("index_movie_list_profileId", false, AppUtils.singletonListOf("profileId"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo13 = new i_2("movie_list", linkedHashMap13, hashSetputAndReturn13, hashSet13);
        i_2 tableInfoRead13 = TableInfoReader.read(sqlDatabase, "movie_list");
        if (!tableInfo13.equals(tableInfoRead13)) {
            return new r0_2(false, StringFormatter.format("movie_list(com.evvatra.brariren.data.database.model.MovieList).\n Expected:\n", tableInfo13, "\n Found:\n", tableInfoRead13));
        }
        LinkedHashMap linkedHashMap14 = new LinkedHashMap();
        linkedHashMap14.put("profileId", new f_2(1, "profileId", "INTEGER", null, true, 1));
        linkedHashMap14.put("channelId", new f_2(2, "channelId", "INTEGER", null, true, 1));
        // downloads declares no foreign key at all, unlike pinned_channels and movie_list, so
        // deleting a profile leaves its downloads rows.
        linkedHashMap14.put("downloadPath", new f_2(0, "downloadPath", "TEXT", null, true, 1));
        linkedHashMap14.put("sizeBytes", new f_2(0, "sizeBytes", "INTEGER", null, true, 1));
        linkedHashMap14.put("progress", new f_2(0, "progress", "REAL", null, true, 1));
        linkedHashMap14.put("status", new f_2(0, "status", "TEXT", null, true, 1));
        linkedHashMap14.put("downloadedAt", new f_2(0, "downloadedAt", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn14 = q_2.s(linkedHashMap14, "lastPlayedAt", new f_2(0, "lastPlayedAt", "INTEGER", null, false, 1));
        LinkedHashSet hashSet14 = new LinkedHashSet();
        hashSet14.add(new h_2("index_downloads_profileId", false, AppUtils.singletonListOf("profileId"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo14 = new i_2("downloads", linkedHashMap14, hashSetputAndReturn14, hashSet14);
        i_2 tableInfoRead14 = TableInfoReader.read(sqlDatabase, "downloads");
        if (!tableInfo14.equals(tableInfoRead14)) {
            return new r0_2(false, StringFormatter.format("downloads(com.evvatra.brariren.data.database.model.Download).\n Expected:\n", tableInfo14, "\n Found:\n", tableInfoRead14));
        }
        LinkedHashMap linkedHashMap15 = new LinkedHashMap();
        linkedHashMap15.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap15.put("profile_id", new f_2(0, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap15.put("content_type", new f_2(0, "content_type", "TEXT", null, true, 1));
        linkedHashMap15.put("stream_id", new f_2(0, "stream_id", "INTEGER", null, true, 1));
        linkedHashMap15.put("series_relation_id", new f_2(0, "series_relation_id", "TEXT", null, false, 1));
        linkedHashMap15.put("current_episode_id", new f_2(0, "current_episode_id", "INTEGER", null, false, 1));
        linkedHashMap15.put("current_season", new f_2(0, "current_season", "INTEGER", null, false, 1));
        linkedHashMap15.put("current_episode", new f_2(0, "current_episode", "INTEGER", null, false, 1));
        linkedHashMap15.put("next_episode_id", new f_2(0, "next_episode_id", "INTEGER", null, false, 1));
        linkedHashMap15.put("next_season", new f_2(0, "next_season", "INTEGER", null, false, 1));
        linkedHashMap15.put("next_episode", new f_2(0, "next_episode", "INTEGER", null, false, 1));
        linkedHashMap15.put("progress_ms", new f_2(0, "progress_ms", "INTEGER", null, true, 1));
        linkedHashMap15.put("duration_ms", new f_2(0, "duration_ms", "INTEGER", null, true, 1));
        linkedHashMap15.put("progress_percent", new f_2(0, "progress_percent", "REAL", null, true, 1));
        linkedHashMap15.put("completed", new f_2(0, "completed", "INTEGER", null, true, 1));
        linkedHashMap15.put("title", new f_2(0, "title", "TEXT", null, true, 1));
        linkedHashMap15.put("poster_url", new f_2(0, "poster_url", "TEXT", null, false, 1));
        linkedHashMap15.put("backdrop_url", new f_2(0, "backdrop_url", "TEXT", null, false, 1));
        linkedHashMap15.put("updated_at", new f_2(0, "updated_at", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn15 = q_2.s(linkedHashMap15, "last_watched_at", new f_2(0, "last_watched_at", "INTEGER", null, true, 1));
        // Both profile_id and stream_id cascade. series_relation_id and the episode id columns are
        // not foreign keys and may be null.
        hashSetputAndReturn15.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profile_id"), AppUtils.singletonListOf("id")));
        hashSetputAndReturn15.add(new g_2("streams", "CASCADE", "NO ACTION", AppUtils.singletonListOf("stream_id"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet15 = new LinkedHashSet();
        // These four indexes must match a() in name and column order. None of them is unique, so a
        // profile may hold several summary rows for one stream.
        hashSet15.add(new h_2("index_continue_watching_summary_profile_id_completed_updated_at", false, AppUtils.listOfNonNull(new String[]{"profile_id", "completed", "updated_at"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC", "ASC"})));
        hashSet15.add(new h_2("index_continue_watching_summary_profile_id_updated_at", false, AppUtils.listOfNonNull(new String[]{"profile_id", "updated_at"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet15.add(new h_2("index_continue_watching_summary_stream_id_profile_id", false, AppUtils.listOfNonNull(new String[]{"stream_id", "profile_id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet15.add(new h_2("index_continue_watching_summary_series_relation_id_profile_id", false, AppUtils.listOfNonNull(new String[]{"series_relation_id", "profile_id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        i_2 tableInfo15 = new i_2("continue_watching_summary", linkedHashMap15, hashSetputAndReturn15, hashSet15);
        i_2 tableInfoRead15 = TableInfoReader.read(sqlDatabase, "continue_watching_summary");
        if (!tableInfo15.equals(tableInfoRead15)) {
            return new r0_2(false, StringFormatter.format("continue_watching_summary(com.evvatra.brariren.data.database.model.ContinueWatchingSummary).\n Expected:\n", tableInfo15, "\n Found:\n", tableInfoRead15));
        }
        LinkedHashMap linkedHashMap16 = new LinkedHashMap();
        linkedHashMap16.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap16.put("profile_id", new f_2(0, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap16.put("series_relation_id", new f_2(0, "series_relation_id", "TEXT", null, true, 1));
        linkedHashMap16.put("series_stream_id", new f_2(0, "series_stream_id", "INTEGER", null, true, 1));
        linkedHashMap16.put("title", new f_2(0, "title", "TEXT", null, true, 1));
        linkedHashMap16.put("poster_url", new f_2(0, "poster_url", "TEXT", null, false, 1));
        linkedHashMap16.put("added_at", new f_2(0, "added_at", "INTEGER", null, true, 1));
        linkedHashMap16.put("last_episode_id", new f_2(0, "last_episode_id", "INTEGER", null, false, 1));
        linkedHashMap16.put("next_episode_id", new f_2(0, "next_episode_id", "INTEGER", null, false, 1));
        LinkedHashSet hashSetputAndReturn16 = q_2.s(linkedHashMap16, "new_episodes_count", new f_2(0, "new_episodes_count", "INTEGER", null, true, 1));
        hashSetputAndReturn16.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profile_id"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet16 = new LinkedHashSet();
        hashSet16.add(new h_2("index_followed_series_profile_id_added_at", false, AppUtils.listOfNonNull(new String[]{"profile_id", "added_at"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        // This unique index lets a profile follow a series_relation_id only once. The (profile_id,
        // added_at) index is not unique. series_stream_id has no foreign key.
        hashSet16.add(new h_2("index_followed_series_profile_id_series_relation_id", true, AppUtils.listOfNonNull(new String[]{"profile_id", "series_relation_id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        i_2 tableInfo16 = new i_2("followed_series", linkedHashMap16, hashSetputAndReturn16, hashSet16);
        i_2 tableInfoRead16 = TableInfoReader.read(sqlDatabase, "followed_series");
        if (!tableInfo16.equals(tableInfoRead16)) {
            return new r0_2(false, StringFormatter.format("followed_series(com.evvatra.brariren.data.database.model.FollowedSeries).\n Expected:\n", tableInfo16, "\n Found:\n", tableInfoRead16));
        }
        LinkedHashMap linkedHashMap17 = new LinkedHashMap();
        linkedHashMap17.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap17.put("profile_id", new f_2(0, "profile_id", "INTEGER", null, true, 1));
        linkedHashMap17.put("stream_id", new f_2(0, "stream_id", "INTEGER", null, true, 1));
        linkedHashMap17.put("title", new f_2(0, "title", "TEXT", null, true, 1));
        linkedHashMap17.put("logo_url", new f_2(0, "logo_url", "TEXT", null, false, 1));
        LinkedHashSet hashSetputAndReturn17 = q_2.s(linkedHashMap17, "last_watched_at", new f_2(0, "last_watched_at", "INTEGER", null, true, 1));
        hashSetputAndReturn17.add(new g_2("profiles", "CASCADE", "NO ACTION", AppUtils.singletonListOf("profile_id"), AppUtils.singletonListOf("id")));
        hashSetputAndReturn17.add(new g_2("streams", "CASCADE", "NO ACTION", AppUtils.singletonListOf("stream_id"), AppUtils.singletonListOf("id")));
        LinkedHashSet hashSet17 = new LinkedHashSet();
        hashSet17.add(new h_2("index_recent_live_channels_profile_id_last_watched_at", false, AppUtils.listOfNonNull(new String[]{"profile_id", "last_watched_at"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        // The unique (profile_id, stream_id) index keeps one recent entry per profile and stream.
        // Both parents cascade.
        hashSet17.add(new h_2("index_recent_live_channels_profile_id_stream_id", true, AppUtils.listOfNonNull(new String[]{"profile_id", "stream_id"}), AppUtils.listOfNonNull(new String[]{"ASC", "ASC"})));
        hashSet17.add(new h_2("index_recent_live_channels_stream_id", false, AppUtils.singletonListOf("stream_id"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo17 = new i_2("recent_live_channels", linkedHashMap17, hashSetputAndReturn17, hashSet17);
        i_2 tableInfoRead17 = TableInfoReader.read(sqlDatabase, "recent_live_channels");
        if (!tableInfo17.equals(tableInfoRead17)) {
            return new r0_2(false, StringFormatter.format("recent_live_channels(com.evvatra.brariren.data.database.model.RecentLiveChannel).\n Expected:\n", tableInfo17, "\n Found:\n", tableInfoRead17));
        }
        LinkedHashMap linkedHashMap18 = new LinkedHashMap();
        // id is a primary key without AUTOINCREMENT, and the table has no indexes or foreign keys.
        linkedHashMap18.put("id", new f_2(1, "id", "INTEGER", null, true, 1));
        linkedHashMap18.put("backend_url_id", new f_2(0, "backend_url_id", "TEXT", null, true, 1));
        linkedHashMap18.put("playlist_url", new f_2(0, "playlist_url", "TEXT", null, true, 1));
        linkedHashMap18.put("playlist_name", new f_2(0, "playlist_name", "TEXT", null, true, 1));
        linkedHashMap18.put("device_id", new f_2(0, "device_id", "TEXT", null, true, 1));
        linkedHashMap18.put("attempt_count", new f_2(0, "attempt_count", "INTEGER", null, true, 1));
        linkedHashMap18.put("last_attempt_at", new f_2(0, "last_attempt_at", "INTEGER", null, true, 1));
        linkedHashMap18.put("created_at", new f_2(0, "created_at", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn18 = q_2.s(linkedHashMap18, "last_error", new f_2(0, "last_error", "TEXT", null, false, 1));
        LinkedHashSet hashSet18 = new LinkedHashSet();
        i_2 tableInfo18 = new i_2("pending_playlist_confirmations", linkedHashMap18, hashSetputAndReturn18, hashSet18);
        i_2 tableInfoRead18 = TableInfoReader.read(sqlDatabase, "pending_playlist_confirmations");
        if (!tableInfo18.equals(tableInfoRead18)) {
            return new r0_2(false, StringFormatter.format("pending_playlist_confirmations(com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation).\n Expected:\n", tableInfo18, "\n Found:\n", tableInfoRead18));
        }
        LinkedHashMap linkedHashMap19 = new LinkedHashMap();
        // channel_id alone is the key, so series_rep holds at most one row per channel. series_key
        // and group are indexed without uniqueness.
        linkedHashMap19.put("channel_id", new f_2(1, "channel_id", "INTEGER", null, true, 1));
        linkedHashMap19.put("series_key", new f_2(0, "series_key", "TEXT", null, true, 1));
        LinkedHashSet hashSetputAndReturn19 = q_2.s(linkedHashMap19, "group", new f_2(0, "group", "TEXT", null, true, 1));
        LinkedHashSet hashSet19 = new LinkedHashSet();
        hashSet19.add(new h_2("index_series_rep_series_key", false, AppUtils.singletonListOf("series_key"), AppUtils.singletonListOf("ASC")));
        hashSet19.add(new h_2("index_series_rep_group", false, AppUtils.singletonListOf("group"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo19 = new i_2("series_rep", linkedHashMap19, hashSetputAndReturn19, hashSet19);
        i_2 tableInfoRead19 = TableInfoReader.read(sqlDatabase, "series_rep");
        if (!tableInfo19.equals(tableInfoRead19)) {
            return new r0_2(false, StringFormatter.format("series_rep(com.evvatra.brariren.data.database.model.SeriesRepresentative).\n Expected:\n", tableInfo19, "\n Found:\n", tableInfoRead19));
        }
        LinkedHashMap linkedHashMap20 = new LinkedHashMap();
        // pid is the AUTOINCREMENT key, and url is kept unique by index_playlist_keys_url rather
        // than by the key.
        linkedHashMap20.put("pid", new f_2(1, "pid", "INTEGER", null, true, 1));
        LinkedHashSet hashSetputAndReturn20 = q_2.s(linkedHashMap20, "url", new f_2(0, "url", "TEXT", null, true, 1));
        LinkedHashSet hashSet20 = new LinkedHashSet();
        hashSet20.add(new h_2("index_playlist_keys_url", true, AppUtils.singletonListOf("url"), AppUtils.singletonListOf("ASC")));
        i_2 tableInfo20 = new i_2("playlist_keys", linkedHashMap20, hashSetputAndReturn20, hashSet20);
        i_2 tableInfoRead20 = TableInfoReader.read(sqlDatabase, "playlist_keys");
        if (!tableInfo20.equals(tableInfoRead20)) {
            return new r0_2(false, StringFormatter.format("playlist_keys(com.evvatra.brariren.data.database.model.PlaylistKey).\n Expected:\n", tableInfo20, "\n Found:\n", tableInfoRead20));
        }
        // Reached only when all twenty tables matched.
        return new r0_2(true, (String) null);
    }

    @Override
    public final void f(SqlDatabase db) {
        switch (variant) {
            case 0: {
                db.getClass();
                a_2.n(db);
                break;
            }
            default: {
                db.getClass();
                a_2.n(db);
                break;
            }
        }
    }

    @Override
    public final void e(SqlDatabase db) {
        switch (variant) {
            case 0: {
                db.getClass();
                break;
            }
            default: {
                db.getClass();
                break;
            }
        }
    }

    @Override
    public final void d(SqlDatabase sqlDatabase) {
        // The casts in both branches hold only because each constructor pairs its own database
        // type with its own variant value. A constructor that set variant 0 with a
        // SyncDatabase_Impl, or the reverse, would make the cast throw ClassCastException here.
        switch (variant) {
            case 0: {
                sqlDatabase.getClass();
                // SQLite starts each connection with foreign key enforcement off, so this has to
                // run on every open. Without it, none of the ON DELETE CASCADE clauses written in
                // a() take effect, and deleting a profile or a stream leaves its child rows in
                // place. It runs before the invalidation tracker is set up. The sync branch skips
                // it because sync_mirror and sync_ids declare no foreign keys.
                SqlExecutor.execute(sqlDatabase, "PRAGMA foreign_keys = ON");
                ((M3UDatabase_Impl) this.database).internalInitInvalidationTracker(sqlDatabase);
                break;
            }
            default: {
                // Only a SyncDatabase_Impl reaches this branch through the constructors, so the
                // cast below cannot fail for them.
                sqlDatabase.getClass();
                ((SyncDatabase_Impl) this.database).internalInitInvalidationTracker(sqlDatabase);
                break;
            }
        }
    }

    @Override
    public final void c(SqlDatabase sqlDatabase) {
        switch (variant) {
            case 0: {
                sqlDatabase.getClass();
                break;
            }
            default: {
                sqlDatabase.getClass();
                break;
            }
        }
    }

    @Override
    public final void b(SqlDatabase db) {
        switch (variant) {
            case 0: {
                db.getClass();
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `playlists`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `streams`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `programmes`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `episodes`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `profiles`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `profile_category_preferences`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `profile_channel_data`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `profile_home_section_preferences`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `tmdb_cache`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `favorites`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `watch_history`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `pinned_channels`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `movie_list`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `downloads`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `continue_watching_summary`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `followed_series`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `recent_live_channels`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `pending_playlist_confirmations`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `series_rep`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `playlist_keys`");
                break;
            }
            default: {
                db.getClass();
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `sync_mirror`");
                SqlExecutor.execute(db, "DROP TABLE IF EXISTS `sync_ids`");
                break;
            }
        }
    }

    @Override
    public final void a(SqlDatabase sqlDatabase) {
        switch (variant) {
            case 0: {
                sqlDatabase.getClass();
                // Column order, NOT NULL flags and DEFAULT text here must match the playlists list
                // in validateM3USchema. The same holds for every CREATE below and its list there.
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `playlists` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `pinned_groups` TEXT NOT NULL DEFAULT '[]', `hidden_groups` TEXT NOT NULL DEFAULT '[]', `adult_categories` TEXT NOT NULL DEFAULT '[]', `source` TEXT NOT NULL DEFAULT '0', `user_agent` TEXT DEFAULT NULL, `epg_urls` TEXT NOT NULL DEFAULT '[]', `auto_refresh_programmes` INTEGER NOT NULL DEFAULT 0, `is_deleted` INTEGER NOT NULL DEFAULT 0, `auto_refresh_interval` TEXT NOT NULL DEFAULT 'off', `last_refreshed` INTEGER NOT NULL DEFAULT 0, `cached_channel_count` INTEGER NOT NULL DEFAULT 0, `cached_movie_count` INTEGER NOT NULL DEFAULT 0, `cached_series_count` INTEGER NOT NULL DEFAULT 0, `prev_channel_count` INTEGER NOT NULL DEFAULT 0, `prev_movie_count` INTEGER NOT NULL DEFAULT 0, `prev_series_count` INTEGER NOT NULL DEFAULT 0, `stats_updated_at` INTEGER NOT NULL DEFAULT 0, `display_name` TEXT DEFAULT NULL, PRIMARY KEY(`url`))");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `streams` (`url` TEXT NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `cover` TEXT, `playlist_url` TEXT NOT NULL, `license_type` TEXT DEFAULT NULL, `license_key` TEXT DEFAULT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `seen` INTEGER NOT NULL DEFAULT 0, `relation_id` TEXT DEFAULT NULL, `content_type` TEXT NOT NULL DEFAULT 'UNKNOWN', `series_key` TEXT DEFAULT NULL, `title_norm` TEXT DEFAULT NULL, `xtream_rating` REAL DEFAULT NULL, `xtream_year` INTEGER DEFAULT NULL, `xtream_backdrop` TEXT DEFAULT NULL, `recently_added_at` INTEGER DEFAULT NULL, `category_order` INTEGER NOT NULL DEFAULT 999999, `is_separator` INTEGER NOT NULL DEFAULT 0, `clean_title` TEXT DEFAULT NULL, `playlist_id` INTEGER NOT NULL DEFAULT 0, `provider_tmdb_id` INTEGER DEFAULT NULL, `catchup_days` INTEGER NOT NULL DEFAULT 0)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_title` ON `streams` (`title`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_group` ON `streams` (`playlist_id`, `group`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_content_type_group` ON `streams` (`playlist_id`, `content_type`, `group`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_series_key` ON `streams` (`playlist_id`, `series_key`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_id` ON `streams` (`playlist_id`, `id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_series_key` ON `streams` (`series_key`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_relation_id` ON `streams` (`relation_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_content_type_hidden` ON `streams` (`content_type`, `hidden`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_hidden_id` ON `streams` (`hidden`, `id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_title_norm` ON `streams` (`title_norm`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `programmes` (`relation_id` TEXT NOT NULL, `epg_url` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT, `categories` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url` ON `programmes` (`epg_url`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url_relation_id_start_end` ON `programmes` (`epg_url`, `relation_id`, `start`, `end`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_end` ON `programmes` (`end`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_start` ON `programmes` (`start`)");
                // episodes and pending_playlist_confirmations declare their id as INTEGER NOT NULL
                // with a separate PRIMARY KEY clause, without AUTOINCREMENT, unlike streams and
                // profiles.
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `episodes` (`title` TEXT NOT NULL, `series_id` INTEGER NOT NULL, `season` TEXT NOT NULL, `number` INTEGER NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `avatar_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, `pin` TEXT, `require_pin_for_adult` INTEGER NOT NULL, `preferred_audio_language` TEXT, `preferred_subtitle_language` TEXT, `prefer_dubbed_over_subbed` INTEGER NOT NULL, `filter_adult_content` INTEGER NOT NULL DEFAULT 1, `subtitle_size` INTEGER NOT NULL DEFAULT 22, `live_tv_preview` INTEGER NOT NULL DEFAULT 0, `mini_preview_enabled` INTEGER NOT NULL DEFAULT 1, `hide_separators` INTEGER NOT NULL DEFAULT 0, `use_24h_time` INTEGER NOT NULL DEFAULT 1, `photo_hash` TEXT, `max_content_rating` INTEGER NOT NULL DEFAULT 0, `hide_unrated` INTEGER NOT NULL DEFAULT 0)");
                // This table and profile_channel_data reference profiles and streams, which are
                // created earlier in this method. The CASCADE clauses only act once d() has
                // enabled foreign keys.
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profile_category_preferences` (`profile_id` INTEGER NOT NULL, `playlist_url` TEXT NOT NULL, `category` TEXT NOT NULL, `content_type` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `playlist_url`, `category`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profile_channel_data` (`profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `seen` INTEGER NOT NULL DEFAULT 0, `favourite` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, `user_rating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`profile_id`, `channel_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`channel_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_profile_id` ON `profile_channel_data` (`profile_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_channel_id` ON `profile_channel_data` (`channel_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_seen` ON `profile_channel_data` (`seen`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profile_home_section_preferences` (`profile_id` INTEGER NOT NULL, `section_type` TEXT NOT NULL, `section_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`profile_id`, `section_type`, `section_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_position` ON `profile_home_section_preferences` (`profile_id`, `position`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_is_visible` ON `profile_home_section_preferences` (`profile_id`, `is_visible`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `tmdb_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `tmdb_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `response_json` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `vote_average` REAL NOT NULL, `year` INTEGER, `genres` TEXT NOT NULL, `overview` TEXT, `last_updated` INTEGER NOT NULL, `fetch_priority` INTEGER NOT NULL, `content_rating` TEXT, `rating_level` INTEGER)");
                // This is the only unique index on a single non-key column in tmdb_cache. An
                // insert that repeats a channel_id fails unless the statement names a conflict
                // resolution.
                SqlExecutor.execute(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tmdb_cache_channel_id` ON `tmdb_cache` (`channel_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_tmdb_id` ON `tmdb_cache` (`tmdb_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_last_updated` ON `tmdb_cache` (`last_updated`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `content_id` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `user_rating` INTEGER)");
                SqlExecutor.execute(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_profile_id_content_type_content_id` ON `favorites` (`profile_id`, `content_type`, `content_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `watched_at` INTEGER NOT NULL, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `completed` INTEGER NOT NULL)");
                SqlExecutor.execute(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_history_profile_id_channel_id` ON `watch_history` (`profile_id`, `channel_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `pinned_channels` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `pinnedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_pinned_channels_profileId` ON `pinned_channels` (`profileId`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `movie_list` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_movie_list_profileId` ON `movie_list` (`profileId`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `downloads` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `downloadPath` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` TEXT NOT NULL, `downloadedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER, PRIMARY KEY(`profileId`, `channelId`))");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_downloads_profileId` ON `downloads` (`profileId`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `continue_watching_summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `series_relation_id` TEXT, `current_episode_id` INTEGER, `current_season` INTEGER, `current_episode` INTEGER, `next_episode_id` INTEGER, `next_season` INTEGER, `next_episode` INTEGER, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_percent` REAL NOT NULL, `completed` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `updated_at` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_completed_updated_at` ON `continue_watching_summary` (`profile_id`, `completed`, `updated_at`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_updated_at` ON `continue_watching_summary` (`profile_id`, `updated_at`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_stream_id_profile_id` ON `continue_watching_summary` (`stream_id`, `profile_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_series_relation_id_profile_id` ON `continue_watching_summary` (`series_relation_id`, `profile_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `followed_series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `series_relation_id` TEXT NOT NULL, `series_stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `added_at` INTEGER NOT NULL, `last_episode_id` INTEGER, `next_episode_id` INTEGER, `new_episodes_count` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_followed_series_profile_id_added_at` ON `followed_series` (`profile_id`, `added_at`)");
                SqlExecutor.execute(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_followed_series_profile_id_series_relation_id` ON `followed_series` (`profile_id`, `series_relation_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `recent_live_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `logo_url` TEXT, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_last_watched_at` ON `recent_live_channels` (`profile_id`, `last_watched_at`)");
                SqlExecutor.execute(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_stream_id` ON `recent_live_channels` (`profile_id`, `stream_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_stream_id` ON `recent_live_channels` (`stream_id`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `pending_playlist_confirmations` (`id` INTEGER NOT NULL, `backend_url_id` TEXT NOT NULL, `playlist_url` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `device_id` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `last_attempt_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`id`))");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `series_rep` (`channel_id` INTEGER NOT NULL, `series_key` TEXT NOT NULL, `group` TEXT NOT NULL, PRIMARY KEY(`channel_id`))");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_series_rep_series_key` ON `series_rep` (`series_key`)");
                SqlExecutor.execute(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_series_rep_group` ON `series_rep` (`group`)");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `playlist_keys` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
                SqlExecutor.execute(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_playlist_keys_url` ON `playlist_keys` (`url`)");
                // The master table is created with the app tables and is never dropped by b().
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same literal as the second constructor argument for
                // M3UDatabase_Impl. When one is changed, the other must change with it, or the
                // stored value and the expected one differ. INSERT OR REPLACE on the fixed id 42
                // keeps room_master_table at a single row no matter how often a() runs.
                SqlExecutor.execute(sqlDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f571c5f66577182ca6159b2897857ff')");
                break;
            }
            default: {
                sqlDatabase.getClass();
                // The composite key (collection, item_key) rejects a duplicate pair. local_row is
                // the only nullable column.
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `sync_mirror` (`collection` TEXT NOT NULL, `item_key` TEXT NOT NULL, `data` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `local_mask` INTEGER NOT NULL, `local_row` INTEGER, PRIMARY KEY(`collection`, `item_key`))");
                // sync_ids is keyed by (kind, sync_id), and local_key is unconstrained.
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `sync_ids` (`kind` TEXT NOT NULL, `sync_id` TEXT NOT NULL, `local_key` TEXT NOT NULL, `is_primary` INTEGER NOT NULL, PRIMARY KEY(`kind`, `sync_id`))");
                SqlExecutor.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same literal as the second constructor argument for
                // SyncDatabase_Impl and must stay in step with it. The fixed id 42 with INSERT OR
                // REPLACE keeps a single row.
                SqlExecutor.execute(sqlDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '523f8acff7eb1d989537a1968b8acca2')");
                break;
            }
        }
    }

    public RoomSchemaDelegate(SyncDatabase_Impl i) {
        // The hash passed second is the same literal that a() writes into room_master_table for
        // the sync branch, and the two must stay identical.
        super(2, "523f8acff7eb1d989537a1968b8acca2", "a71302da3a1f581aee64870a86449cd4");
        // 1 is the only value set for the sync database. Every switch sends it to the default
        // branch.
        variant = 1;
        database = i;
    }

    public RoomSchemaDelegate(M3UDatabase_Impl i) {
        // The hash passed second is the same literal that a() writes into room_master_table for
        // the M3U branch, and the two must stay identical.
        super(63, "7f571c5f66577182ca6159b2897857ff", "added727121c30381a754f09028dd2bc");
        // 0 selects the M3U branch in every switch, including the cast in d().
        variant = 0;
        database = i;
    }
}
