/*
 * Defines the SQLite schema of two Room databases in one RoomOpenDelegate subclass: a twenty-table
 * M3U database and a two-table sync database. The constructor that ran sets variant, and every
 * method switches on it, with 0 taking the M3U branch and any other value the sync branch. Room
 * calls createAllTables() to build a new file, dropAllTables() to wipe one, onOpen() on each open,
 * and onValidateSchema() when it must confirm the live schema, such as after a migration. For each
 * branch, the identity hash passed to the base constructor must equal the one createAllTables()
 * stores in room_master_table.
 */
package app.batchimport;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.sync.store.SyncDatabase_Impl;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * One delegate serves both databases and picks its branch on variant in every method. For each
 * database, createAllTables() creates the tables, dropAllTables() drops them, and onValidateSchema() checks the live schema against column
 * lists kept by hand. All three must agree column for column, index for index and key for key. An
 * edit to one that is not made in the others shows up as a failed check in onValidateSchema().
 */
public final class RoomSchemaDelegate extends RoomOpenDelegate {
    // 0 = M3U database, 1 = sync database
    public final int variant;
    /**
     * This is the same object the constructor received. onOpen() casts it according to variant, so the
     * two fields must never be set independently.
     */
    public final RoomDatabase database;

    /**
     * Gets its result by comparing expected TableInfo objects with the live ones, table by table,
     * and returning the first mismatch. The M3U branch hands this work to validateM3USchema(). The
     * sync branch checks sync_mirror and then sync_ids inline. A result of true with a null
     * message means every table matched.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // The default label catches every value other than 0, not just 1, so a delegate built by
        // either constructor always takes one of the two branches.
        switch (variant) {
            case 0: {
                // The connection is passed on as it is. The helper makes its own null check before
                // reading any table.
                return validateM3USchema(db);
            }
            default: {
                // Calling getClass() on a null connection throws NullPointerException, so a null
                // argument fails here before any table is read. The returned class is not used.
                db.getClass();
                // Keys must be the exact column names from the CREATE statement. TableInfo.read
                // keys the live columns by name, and map equality compares them entry by entry, so
                // a renamed column shows up as a missing key.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The 1 and 2 given to collection and item_key follow their order in PRIMARY
                // KEY(`collection`, `item_key`) in createAllTables(), and non-key columns take 0. Type strings,
                // nullability flags and default strings must match the CREATE TABLE text.
                linkedHashMap.put("collection", new TableInfo.Column("collection", "TEXT", true, 1, null, 1));
                linkedHashMap.put("item_key", new TableInfo.Column("item_key", "TEXT", true, 2, null, 1));
                linkedHashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                // updated_at, deleted, dirty and local_mask are INTEGER NOT NULL with no DEFAULT
                // clause. Each therefore carries true and a null default, and every insert into
                // sync_mirror must supply all four.
                linkedHashMap.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                linkedHashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                linkedHashMap.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
                linkedHashMap.put("local_mask", new TableInfo.Column("local_mask", "INTEGER", true, 0, null, 1));
                // local_row is the only sync_mirror column declared without NOT NULL in createAllTables(), hence
                // false here.
                linkedHashMap.put("local_row", new TableInfo.Column("local_row", "INTEGER", false, 0, null, 1));
        // This is the third constructor argument, the foreign key set. It is empty because the
        // CREATE TABLE for sync_mirror has no FOREIGN KEY clause. Adding one there requires a
        // matching ForeignKey entry here.
        LinkedHashSet hashSetputAndReturn = new LinkedHashSet();
                // createAllTables() creates no index on sync_mirror, so the expected index set is empty. Adding
                // a CREATE INDEX there requires a matching entry here.
                LinkedHashSet hashSet = new LinkedHashSet();
                // The TableInfo constructor takes the table name, the column map, the foreign key
                // set and the index set, in that order. The table name must match the name that
                // read() is given below.
                TableInfo tableInfo = new TableInfo("sync_mirror", linkedHashMap, hashSetputAndReturn, hashSet);
                // Reads the columns, foreign keys and indexes of the live table through the same
                // connection. If sync_mirror does not exist, the result has no columns and so
                // cannot equal the expected description.
                TableInfo tableInfoRead = TableInfo.read(db, "sync_mirror");
                // Equality covers every column with its type, nullability, key position and
                // default, and both sets as well. A single difference in any of them fails the
                // whole check.
                if (!tableInfo.equals(tableInfoRead)) {
                    // Returning here means sync_ids is never inspected when sync_mirror has
                    // already failed. The message names the table and its row class, then prints
                    // the expected and found descriptions one after the other so the two can be
                    // compared.
                    return new RoomOpenDelegate.ValidationResult(false, "sync_mirror(com.evvatra.brariren.data.sync.store.SyncMirrorRow).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // PRIMARY KEY(`kind`, `sync_id`) gives kind position 1 and sync_id position 2,
                // while local_key and is_primary take 0. Two rows with the same kind and sync_id
                // cannot coexist. The same local_key can appear under several sync_ids, because no
                // unique index covers it.
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                linkedHashMap2.put("kind", new TableInfo.Column("kind", "TEXT", true, 1, null, 1));
                linkedHashMap2.put("sync_id", new TableInfo.Column("sync_id", "TEXT", true, 2, null, 1));
                linkedHashMap2.put("local_key", new TableInfo.Column("local_key", "TEXT", true, 0, null, 1));
                linkedHashMap2.put("is_primary", new TableInfo.Column("is_primary", "INTEGER", true, 0, null, 1));
        // Empty, because the CREATE TABLE for sync_ids declares no foreign keys.
        LinkedHashSet hashSetputAndReturn2 = new LinkedHashSet();
                // Empty, because createAllTables() creates no index on sync_ids.
                LinkedHashSet hashSet2 = new LinkedHashSet();
                TableInfo tableInfo2 = new TableInfo("sync_ids", linkedHashMap2, hashSetputAndReturn2, hashSet2);
                // Like the sync_mirror check, this reads the live table through the connection
                // that Room passed in.
                TableInfo tableInfoRead2 = TableInfo.read(db, "sync_ids");
                // This is the last table of the sync branch, so a mismatch here is the only
                // failure possible once sync_mirror has passed.
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenDelegate.ValidationResult(false, "sync_ids(com.evvatra.brariren.data.sync.store.SyncIdRow).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // Reached only when both sync tables matched in full. The null message is the
                // success case.
                return new RoomOpenDelegate.ValidationResult(true, (String) null);
            }
        }
    }

    /**
     * This checks the twenty tables of the M3U database in the order createAllTables() creates them and stops at
     * the first mismatch. Each table's column map, foreign key set and index set must mirror its
     * CREATE statements exactly.
     */
    private final RoomOpenDelegate.ValidationResult validateM3USchema(SQLiteConnection sqlDatabase) {
        // Calling getClass() throws NullPointerException for a null connection before the first
        // table is described.
        sqlDatabase.getClass();
        // The playlists columns are listed in the same order as in the CREATE TABLE text. Matching
        // still goes by name, so the order only affects how the descriptions print.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // url is the only primary key column of playlists, so it takes position 1 and the table
        // has no integer id. A second playlist with the same url text collides with the first.
        // Integer keys for urls live in playlist_keys.
        linkedHashMap.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        // Quoted default strings such as "'[]'", "'0'" and "'off'" carry the DEFAULT text from createAllTables()
        // including its quotes. Integer defaults like "0" are unquoted, so the source default is
        // the text '0', not the number.
        linkedHashMap.put("pinned_groups", new TableInfo.Column("pinned_groups", "TEXT", true, 0, "'[]'", 1));
        linkedHashMap.put("hidden_groups", new TableInfo.Column("hidden_groups", "TEXT", true, 0, "'[]'", 1));
        linkedHashMap.put("adult_categories", new TableInfo.Column("adult_categories", "TEXT", true, 0, "'[]'", 1));
        linkedHashMap.put("source", new TableInfo.Column("source", "TEXT", true, 0, "'0'", 1));
        // A nullable column declared DEFAULT NULL in createAllTables() carries the string "NULL" here. A column
        // with no DEFAULT clause, such as cover in streams, carries Java null. Each entry must
        // follow the SQL text of its own column.
        linkedHashMap.put("user_agent", new TableInfo.Column("user_agent", "TEXT", false, 0, "NULL", 1));
        linkedHashMap.put("epg_urls", new TableInfo.Column("epg_urls", "TEXT", true, 0, "'[]'", 1));
        linkedHashMap.put("auto_refresh_programmes", new TableInfo.Column("auto_refresh_programmes", "INTEGER", true, 0, "0", 1));
        linkedHashMap.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, "0", 1));
        // The default text is 'off' with its single quotes, exactly as it appears after DEFAULT in
        // the SQL. Without the quotes the comparison would fail.
        linkedHashMap.put("auto_refresh_interval", new TableInfo.Column("auto_refresh_interval", "TEXT", true, 0, "'off'", 1));
        linkedHashMap.put("last_refreshed", new TableInfo.Column("last_refreshed", "INTEGER", true, 0, "0", 1));
        // The six count columns, cached and prev, each for channels, movies and series, are NOT
        // NULL DEFAULT 0. A playlist row inserted without them starts with every count at zero.
        linkedHashMap.put("cached_channel_count", new TableInfo.Column("cached_channel_count", "INTEGER", true, 0, "0", 1));
        linkedHashMap.put("cached_movie_count", new TableInfo.Column("cached_movie_count", "INTEGER", true, 0, "0", 1));
        linkedHashMap.put("cached_series_count", new TableInfo.Column("cached_series_count", "INTEGER", true, 0, "0", 1));
        linkedHashMap.put("prev_channel_count", new TableInfo.Column("prev_channel_count", "INTEGER", true, 0, "0", 1));
        linkedHashMap.put("prev_movie_count", new TableInfo.Column("prev_movie_count", "INTEGER", true, 0, "0", 1));
        linkedHashMap.put("prev_series_count", new TableInfo.Column("prev_series_count", "INTEGER", true, 0, "0", 1));
        linkedHashMap.put("stats_updated_at", new TableInfo.Column("stats_updated_at", "INTEGER", true, 0, "0", 1));
        // display_name follows the user_agent pattern: nullable, so false, and declared DEFAULT
        // NULL, so it carries the string "NULL".
        linkedHashMap.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, "NULL", 1));
        // Both sets are empty because createAllTables() gives playlists neither a FOREIGN KEY
        // clause nor a CREATE INDEX statement.
        LinkedHashSet hashSetputAndReturn = new LinkedHashSet();
        LinkedHashSet hashSet = new LinkedHashSet();
        TableInfo tableInfo = new TableInfo("playlists", linkedHashMap, hashSetputAndReturn, hashSet);
        // The live description of playlists comes from the same connection that the other nineteen
        // reads use.
        TableInfo tableInfoRead = TableInfo.read(sqlDatabase, "playlists");
        if (!tableInfo.equals(tableInfoRead)) {
            // This is the first of twenty early returns. A failure here leaves streams and every
            // later table unchecked.
            return new RoomOpenDelegate.ValidationResult(false, "playlists(com.evvatra.brariren.data.database.model.Playlist).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        // streams has the most columns and indexes of any table here, so most schema edits to it
        // need matching changes in three places: createAllTables(), this map and the index set
        // below.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // In streams, url is neither part of the key, so it takes 0, nor covered by a unique
        // index. The same url can therefore appear in many stream rows, for example once under
        // each of two playlists.
        linkedHashMap2.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        // group is an SQL keyword, as are order, start and end used in other tables. Every
        // statement naming these columns must keep the backticks, as createAllTables() does.
        linkedHashMap2.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        linkedHashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        linkedHashMap2.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        // playlist_url is NOT NULL but streams declares no foreign key to playlists. SQLite itself
        // therefore removes no streams when a playlists row is deleted.
        linkedHashMap2.put("playlist_url", new TableInfo.Column("playlist_url", "TEXT", true, 0, null, 1));
        // Like license_key below, this column is nullable and declared DEFAULT NULL, so it takes
        // false and the string "NULL".
        linkedHashMap2.put("license_type", new TableInfo.Column("license_type", "TEXT", false, 0, "NULL", 1));
        linkedHashMap2.put("license_key", new TableInfo.Column("license_key", "TEXT", false, 0, "NULL", 1));
        // id is INTEGER PRIMARY KEY AUTOINCREMENT in createAllTables(), so SQLite never hands out a deleted
        // stream id again. The cascading foreign keys in profile_channel_data,
        // continue_watching_summary and recent_live_channels point at this column.
        linkedHashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // favourite is INTEGER NOT NULL with no DEFAULT, unlike hidden and seen just below. It
        // therefore carries a null default, and every insert into streams must give it a value.
        linkedHashMap2.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, 1));
        linkedHashMap2.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, "0", 1));
        linkedHashMap2.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, "0", 1));
        linkedHashMap2.put("relation_id", new TableInfo.Column("relation_id", "TEXT", false, 0, "NULL", 1));
        // A row inserted without a content_type gets the text UNKNOWN. The quotes in "'UNKNOWN'"
        // mirror DEFAULT 'UNKNOWN' in the SQL.
        linkedHashMap2.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, "'UNKNOWN'", 1));
        linkedHashMap2.put("series_key", new TableInfo.Column("series_key", "TEXT", false, 0, "NULL", 1));
        linkedHashMap2.put("title_norm", new TableInfo.Column("title_norm", "TEXT", false, 0, "NULL", 1));
        // The only nullable REAL column of streams. The type string must be REAL to match the
        // CREATE text, while its default is the string "NULL".
        linkedHashMap2.put("xtream_rating", new TableInfo.Column("xtream_rating", "REAL", false, 0, "NULL", 1));
        linkedHashMap2.put("xtream_year", new TableInfo.Column("xtream_year", "INTEGER", false, 0, "NULL", 1));
        linkedHashMap2.put("xtream_backdrop", new TableInfo.Column("xtream_backdrop", "TEXT", false, 0, "NULL", 1));
        linkedHashMap2.put("recently_added_at", new TableInfo.Column("recently_added_at", "INTEGER", false, 0, "NULL", 1));
        // A row inserted without a category_order gets 999999. In an ascending sort it falls after
        // any row given a smaller explicit order, so unordered rows sink to the end.
        linkedHashMap2.put("category_order", new TableInfo.Column("category_order", "INTEGER", true, 0, "999999", 1));
        linkedHashMap2.put("is_separator", new TableInfo.Column("is_separator", "INTEGER", true, 0, "0", 1));
        linkedHashMap2.put("clean_title", new TableInfo.Column("clean_title", "TEXT", false, 0, "NULL", 1));
        // playlist_id defaults to 0, so a stream inserted without one is stored with 0. The
        // playlist_id indexes below then group all such rows under that value.
        linkedHashMap2.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, "0", 1));
        linkedHashMap2.put("provider_tmdb_id", new TableInfo.Column("provider_tmdb_id", "INTEGER", false, 0, "NULL", 1));
        // catchup_days is NOT NULL DEFAULT 0, so the unquoted "0" here matches DEFAULT 0 in the
        // SQL.
        linkedHashMap2.put("catchup_days", new TableInfo.Column("catchup_days", "INTEGER", true, 0, "0", 1));
        // Empty, because the CREATE TABLE for streams has no FOREIGN KEY clause. Other tables
        // point at streams, but streams points at none.
        LinkedHashSet hashSetputAndReturn2 = new LinkedHashSet();
        // The eleven entries below mirror, one for one, the eleven CREATE INDEX statements on
        // streams in createAllTables().
        LinkedHashSet hashSet2 = new LinkedHashSet();
        // Each entry must match a CREATE INDEX in createAllTables() by name, by column order and by uniqueness.
        // false corresponds to a plain CREATE INDEX. Composite entries list their columns in the
        // SQL order, for example playlist_id, then content_type, then group.
        hashSet2.add(new TableInfo.Index("index_streams_title", false, CollectionsKt.listOf("title"), CollectionsKt.listOf("ASC")));
        // For example, the columns here are playlist_id first and group second, as in the SQL.
        // Reordering them in only one of the two places would make the index compare unequal and
        // fail validation.
        hashSet2.add(new TableInfo.Index("index_streams_playlist_id_group", false, CollectionsKt.listOf(new String[]{"playlist_id", "group"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        hashSet2.add(new TableInfo.Index("index_streams_playlist_id_content_type_group", false, CollectionsKt.listOf(new String[]{"playlist_id", "content_type", "group"}), CollectionsKt.listOf(new String[]{"ASC", "ASC", "ASC"})));
        hashSet2.add(new TableInfo.Index("index_streams_playlist_id_series_key", false, CollectionsKt.listOf(new String[]{"playlist_id", "series_key"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        // This index pairs playlist_id with the primary key id. Like every streams index, it is
        // plain, so false.
        hashSet2.add(new TableInfo.Index("index_streams_playlist_id_id", false, CollectionsKt.listOf(new String[]{"playlist_id", "id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        hashSet2.add(new TableInfo.Index("index_streams_series_key", false, CollectionsKt.listOf("series_key"), CollectionsKt.listOf("ASC")));
        hashSet2.add(new TableInfo.Index("index_streams_relation_id", false, CollectionsKt.listOf("relation_id"), CollectionsKt.listOf("ASC")));
        hashSet2.add(new TableInfo.Index("index_streams_content_type_hidden", false, CollectionsKt.listOf(new String[]{"content_type", "hidden"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        // hidden comes before id here, in the same order as the CREATE INDEX text.
        hashSet2.add(new TableInfo.Index("index_streams_hidden_id", false, CollectionsKt.listOf(new String[]{"hidden", "id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        hashSet2.add(new TableInfo.Index("index_streams_title_norm", false, CollectionsKt.listOf("title_norm"), CollectionsKt.listOf("ASC")));
        // The last streams index. Adding a twelfth index on streams requires a new entry here as
        // well as the CREATE INDEX.
        hashSet2.add(new TableInfo.Index("index_streams_favourite", false, CollectionsKt.listOf("favourite"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo2 = new TableInfo("streams", linkedHashMap2, hashSetputAndReturn2, hashSet2);
        // The live streams description includes every index whose name appears in the database, so
        // an extra index created elsewhere on streams would also cause a mismatch.
        TableInfo tableInfoRead2 = TableInfo.read(sqlDatabase, "streams");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenDelegate.ValidationResult(false, "streams(com.evvatra.brariren.data.database.model.Channel).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
        }
        // The programmes columns mirror their CREATE TABLE. start and end are INTEGER NOT NULL,
        // and icon is the only nullable column.
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        linkedHashMap3.put("relation_id", new TableInfo.Column("relation_id", "TEXT", true, 0, null, 1));
        linkedHashMap3.put("epg_url", new TableInfo.Column("epg_url", "TEXT", true, 0, null, 1));
        linkedHashMap3.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        linkedHashMap3.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        linkedHashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        linkedHashMap3.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        // icon is nullable with no DEFAULT clause, so it carries false and a Java null default,
        // not the string "NULL".
        linkedHashMap3.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        linkedHashMap3.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
        // programmes.id is INTEGER PRIMARY KEY AUTOINCREMENT, like streams.id, so it takes
        // position 1 with no default.
        linkedHashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        LinkedHashSet hashSetputAndReturn3 = new LinkedHashSet();
        LinkedHashSet hashSet3 = new LinkedHashSet();
        // All four programmes indexes are plain. The composite one lists epg_url, relation_id,
        // start and end in that exact order, with ASC for each of the four columns.
        hashSet3.add(new TableInfo.Index("index_programmes_epg_url", false, CollectionsKt.listOf("epg_url"), CollectionsKt.listOf("ASC")));
        hashSet3.add(new TableInfo.Index("index_programmes_epg_url_relation_id_start_end", false, CollectionsKt.listOf(new String[]{"epg_url", "relation_id", "start", "end"}), CollectionsKt.listOf(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        hashSet3.add(new TableInfo.Index("index_programmes_end", false, CollectionsKt.listOf("end"), CollectionsKt.listOf("ASC")));
        hashSet3.add(new TableInfo.Index("index_programmes_start", false, CollectionsKt.listOf("start"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo3 = new TableInfo("programmes", linkedHashMap3, hashSetputAndReturn3, hashSet3);
        // programmes has no foreign keys, so the live description is compared only on columns and
        // indexes beyond the name.
        TableInfo tableInfoRead3 = TableInfo.read(sqlDatabase, "programmes");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new RoomOpenDelegate.ValidationResult(false, "programmes(com.evvatra.brariren.data.database.model.Programme).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
        }
        // episodes has no foreign key and no index, so its TableInfo carries two empty sets.
        LinkedHashMap linkedHashMap4 = new LinkedHashMap();
        linkedHashMap4.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // series_id is INTEGER NOT NULL, but no foreign key ties it to streams. Removing a stream
        // leaves its episodes in place unless other code deletes them.
        linkedHashMap4.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0, null, 1));
        linkedHashMap4.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, 1));
        linkedHashMap4.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        linkedHashMap4.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        // id is the primary key of episodes, but unlike streams it has no AUTOINCREMENT in createAllTables(). An
        // insert without an id therefore gets a rowid, and the id of the highest deleted row may
        // be reused. season is TEXT while number is INTEGER.
        linkedHashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        LinkedHashSet hashSetputAndReturn4 = new LinkedHashSet();
        LinkedHashSet hashSet4 = new LinkedHashSet();
        TableInfo tableInfo4 = new TableInfo("episodes", linkedHashMap4, hashSetputAndReturn4, hashSet4);
        TableInfo tableInfoRead4 = TableInfo.read(sqlDatabase, "episodes");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new RoomOpenDelegate.ValidationResult(false, "episodes(com.evvatra.brariren.data.database.model.Episode).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
        }
        // profiles.id is INTEGER PRIMARY KEY AUTOINCREMENT. It is the column that every ON DELETE
        // CASCADE on profile_id or profileId points at.
        LinkedHashMap linkedHashMap5 = new LinkedHashMap();
        linkedHashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        linkedHashMap5.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        linkedHashMap5.put("avatar_id", new TableInfo.Column("avatar_id", "INTEGER", true, 0, null, 1));
        linkedHashMap5.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        linkedHashMap5.put("last_used", new TableInfo.Column("last_used", "INTEGER", true, 0, null, 1));
        // pin is nullable with no DEFAULT, so it takes false and a Java null. A profile row may
        // have no pin at all.
        linkedHashMap5.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, 1));
        linkedHashMap5.put("require_pin_for_adult", new TableInfo.Column("require_pin_for_adult", "INTEGER", true, 0, null, 1));
        linkedHashMap5.put("preferred_audio_language", new TableInfo.Column("preferred_audio_language", "TEXT", false, 0, null, 1));
        linkedHashMap5.put("preferred_subtitle_language", new TableInfo.Column("preferred_subtitle_language", "TEXT", false, 0, null, 1));
        linkedHashMap5.put("prefer_dubbed_over_subbed", new TableInfo.Column("prefer_dubbed_over_subbed", "INTEGER", true, 0, null, 1));
        // filter_adult_content defaults to 1, so a profile inserted without the column has it set.
        // The unquoted "1" matches DEFAULT 1.
        linkedHashMap5.put("filter_adult_content", new TableInfo.Column("filter_adult_content", "INTEGER", true, 0, "1", 1));
        // The unquoted "22" must equal the DEFAULT 22 text in the CREATE TABLE. Changing the
        // default in one place only fails validation.
        linkedHashMap5.put("subtitle_size", new TableInfo.Column("subtitle_size", "INTEGER", true, 0, "22", 1));
        linkedHashMap5.put("live_tv_preview", new TableInfo.Column("live_tv_preview", "INTEGER", true, 0, "0", 1));
        linkedHashMap5.put("mini_preview_enabled", new TableInfo.Column("mini_preview_enabled", "INTEGER", true, 0, "1", 1));
        linkedHashMap5.put("hide_separators", new TableInfo.Column("hide_separators", "INTEGER", true, 0, "0", 1));
        linkedHashMap5.put("use_24h_time", new TableInfo.Column("use_24h_time", "INTEGER", true, 0, "1", 1));
        linkedHashMap5.put("photo_hash", new TableInfo.Column("photo_hash", "TEXT", false, 0, null, 1));
        linkedHashMap5.put("max_content_rating", new TableInfo.Column("max_content_rating", "INTEGER", true, 0, "0", 1));
        linkedHashMap5.put("hide_unrated", new TableInfo.Column("hide_unrated", "INTEGER", true, 0, "0", 1));
        // profiles declares no foreign keys and no indexes of its own, even though six tables
        // reference it.
        LinkedHashSet hashSetputAndReturn5 = new LinkedHashSet();
        LinkedHashSet hashSet5 = new LinkedHashSet();
        TableInfo tableInfo5 = new TableInfo("profiles", linkedHashMap5, hashSetputAndReturn5, hashSet5);
        TableInfo tableInfoRead5 = TableInfo.read(sqlDatabase, "profiles");
        if (!tableInfo5.equals(tableInfoRead5)) {
            return new RoomOpenDelegate.ValidationResult(false, "profiles(com.evvatra.brariren.data.database.model.Profile).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
        }
        // PRIMARY KEY(`profile_id`, `playlist_url`, `category`) gives positions 1, 2 and 3.
        // content_type takes 0, so for one profile and playlist the same category cannot be stored
        // twice under two different content types.
        LinkedHashMap linkedHashMap6 = new LinkedHashMap();
        linkedHashMap6.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
        linkedHashMap6.put("playlist_url", new TableInfo.Column("playlist_url", "TEXT", true, 2, null, 1));
        linkedHashMap6.put("category", new TableInfo.Column("category", "TEXT", true, 3, null, 1));
        linkedHashMap6.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        linkedHashMap6.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn6 = new LinkedHashSet();
        // This mirrors FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION
        // ON DELETE CASCADE from createAllTables(). Deleting a profile removes its rows here, but only on
        // connections where onOpen() has turned foreign keys on.
        hashSetputAndReturn6.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profile_id"), CollectionsKt.listOf("id")));
        // profile_category_preferences has no CREATE INDEX, so its index set is empty.
        LinkedHashSet hashSet6 = new LinkedHashSet();
        TableInfo tableInfo6 = new TableInfo("profile_category_preferences", linkedHashMap6, hashSetputAndReturn6, hashSet6);
        TableInfo tableInfoRead6 = TableInfo.read(sqlDatabase, "profile_category_preferences");
        if (!tableInfo6.equals(tableInfoRead6)) {
            return new RoomOpenDelegate.ValidationResult(false, "profile_category_preferences(com.evvatra.brariren.data.database.model.ProfileCategoryPreference).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
        }
        // profile_channel_data is keyed by profile and stream together and cascades from both
        // parents.
        LinkedHashMap linkedHashMap7 = new LinkedHashMap();
        linkedHashMap7.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
        // channel_id takes key position 2, after profile_id, matching PRIMARY KEY(`profile_id`,
        // `channel_id`). One row exists per profile and stream pair.
        linkedHashMap7.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 2, null, 1));
        linkedHashMap7.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, "0", 1));
        linkedHashMap7.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, "0", 1));
        linkedHashMap7.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, "0", 1));
        // All four flag columns here, seen, favourite, hidden and user_rating, are NOT NULL
        // DEFAULT 0, unlike streams.favourite, which has no default.
        linkedHashMap7.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", true, 0, "0", 1));
        LinkedHashSet hashSetputAndReturn7 = new LinkedHashSet();
        hashSetputAndReturn7.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profile_id"), CollectionsKt.listOf("id")));
        // For example, with foreign keys on, deleting the streams row whose id is 5 removes every
        // profile_channel_data row whose channel_id is 5. Deleting a profile does the same through
        // the entry above.
        hashSetputAndReturn7.add(new TableInfo.ForeignKey("streams", "CASCADE", "NO ACTION", CollectionsKt.listOf("channel_id"), CollectionsKt.listOf("id")));
        LinkedHashSet hashSet7 = new LinkedHashSet();
        // These three plain indexes mirror the CREATE INDEX statements on profile_channel_data in
        // name and column.
        hashSet7.add(new TableInfo.Index("index_profile_channel_data_profile_id", false, CollectionsKt.listOf("profile_id"), CollectionsKt.listOf("ASC")));
        hashSet7.add(new TableInfo.Index("index_profile_channel_data_channel_id", false, CollectionsKt.listOf("channel_id"), CollectionsKt.listOf("ASC")));
        hashSet7.add(new TableInfo.Index("index_profile_channel_data_seen", false, CollectionsKt.listOf("seen"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo7 = new TableInfo("profile_channel_data", linkedHashMap7, hashSetputAndReturn7, hashSet7);
        TableInfo tableInfoRead7 = TableInfo.read(sqlDatabase, "profile_channel_data");
        if (!tableInfo7.equals(tableInfoRead7)) {
            return new RoomOpenDelegate.ValidationResult(false, "profile_channel_data(com.evvatra.brariren.data.database.model.ProfileChannelData).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
        }
        // Keyed by profile_id, section_type and section_id at positions 1, 2 and 3. position and
        // is_visible are ordinary columns.
        LinkedHashMap linkedHashMap8 = new LinkedHashMap();
        linkedHashMap8.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
        linkedHashMap8.put("section_type", new TableInfo.Column("section_type", "TEXT", true, 2, null, 1));
        linkedHashMap8.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 3, null, 1));
        linkedHashMap8.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        linkedHashMap8.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, 1));
        // title is the only nullable column of this table and has no DEFAULT clause, so it carries
        // a Java null.
        linkedHashMap8.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        LinkedHashSet hashSetputAndReturn8 = new LinkedHashSet();
        hashSetputAndReturn8.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profile_id"), CollectionsKt.listOf("id")));
        LinkedHashSet hashSet8 = new LinkedHashSet();
        // Both indexes lead with profile_id. The second column, position or is_visible, follows
        // the SQL order.
        hashSet8.add(new TableInfo.Index("index_profile_home_section_preferences_profile_id_position", false, CollectionsKt.listOf(new String[]{"profile_id", "position"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        hashSet8.add(new TableInfo.Index("index_profile_home_section_preferences_profile_id_is_visible", false, CollectionsKt.listOf(new String[]{"profile_id", "is_visible"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo8 = new TableInfo("profile_home_section_preferences", linkedHashMap8, hashSetputAndReturn8, hashSet8);
        TableInfo tableInfoRead8 = TableInfo.read(sqlDatabase, "profile_home_section_preferences");
        if (!tableInfo8.equals(tableInfoRead8)) {
            return new RoomOpenDelegate.ValidationResult(false, "profile_home_section_preferences(com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
        }
        // tmdb_cache has an AUTOINCREMENT id as its key, and a unique index on channel_id below.
        LinkedHashMap linkedHashMap9 = new LinkedHashMap();
        linkedHashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // channel_id is not part of the key, but the unique index below allows at most one cache
        // row per channel_id. No foreign key ties it to streams.
        linkedHashMap9.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
        linkedHashMap9.put("tmdb_id", new TableInfo.Column("tmdb_id", "INTEGER", true, 0, null, 1));
        linkedHashMap9.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        linkedHashMap9.put("response_json", new TableInfo.Column("response_json", "TEXT", true, 0, null, 1));
        linkedHashMap9.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0, null, 1));
        linkedHashMap9.put("backdrop_url", new TableInfo.Column("backdrop_url", "TEXT", false, 0, null, 1));
        // vote_average is REAL NOT NULL with no default, so every insert must supply a value.
        linkedHashMap9.put("vote_average", new TableInfo.Column("vote_average", "REAL", true, 0, null, 1));
        linkedHashMap9.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
        linkedHashMap9.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
        linkedHashMap9.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        linkedHashMap9.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1));
        linkedHashMap9.put("fetch_priority", new TableInfo.Column("fetch_priority", "INTEGER", true, 0, null, 1));
        linkedHashMap9.put("content_rating", new TableInfo.Column("content_rating", "TEXT", false, 0, null, 1));
        linkedHashMap9.put("rating_level", new TableInfo.Column("rating_level", "INTEGER", false, 0, null, 1));
        LinkedHashSet hashSetputAndReturn9 = new LinkedHashSet();
        LinkedHashSet hashSet9 = new LinkedHashSet();
        // true marks the CREATE UNIQUE INDEX. For example, inserting a second row with channel_id
        // 7 while one already exists violates this index, and a plain insert fails.
        hashSet9.add(new TableInfo.Index("index_tmdb_cache_channel_id", true, CollectionsKt.listOf("channel_id"), CollectionsKt.listOf("ASC")));
        hashSet9.add(new TableInfo.Index("index_tmdb_cache_tmdb_id", false, CollectionsKt.listOf("tmdb_id"), CollectionsKt.listOf("ASC")));
        hashSet9.add(new TableInfo.Index("index_tmdb_cache_last_updated", false, CollectionsKt.listOf("last_updated"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo9 = new TableInfo("tmdb_cache", linkedHashMap9, hashSetputAndReturn9, hashSet9);
        TableInfo tableInfoRead9 = TableInfo.read(sqlDatabase, "tmdb_cache");
        if (!tableInfo9.equals(tableInfoRead9)) {
            return new RoomOpenDelegate.ValidationResult(false, "tmdb_cache(com.evvatra.brariren.data.database.model.TmdbCache).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
        }
        // favorites declares no foreign key, so deleting a profile leaves its favorites rows in
        // place as far as SQLite is concerned.
        LinkedHashMap linkedHashMap10 = new LinkedHashMap();
        linkedHashMap10.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap10.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        linkedHashMap10.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        linkedHashMap10.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0, null, 1));
        linkedHashMap10.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, 1));
        linkedHashMap10.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", false, 0, null, 1));
        LinkedHashSet hashSetputAndReturn10 = new LinkedHashSet();
        LinkedHashSet hashSet10 = new LinkedHashSet();
        // Unique across three columns. The same content_id may be stored twice for one profile
        // only with two different content_type values.
        hashSet10.add(new TableInfo.Index("index_favorites_profile_id_content_type_content_id", true, CollectionsKt.listOf(new String[]{"profile_id", "content_type", "content_id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo tableInfo10 = new TableInfo("favorites", linkedHashMap10, hashSetputAndReturn10, hashSet10);
        TableInfo tableInfoRead10 = TableInfo.read(sqlDatabase, "favorites");
        if (!tableInfo10.equals(tableInfoRead10)) {
            return new RoomOpenDelegate.ValidationResult(false, "favorites(com.evvatra.brariren.data.database.model.Favorite).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
        }
        // watch_history has an AUTOINCREMENT id, but the unique index below still allows only one
        // row per profile and channel pair.
        LinkedHashMap linkedHashMap11 = new LinkedHashMap();
        linkedHashMap11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap11.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        linkedHashMap11.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
        linkedHashMap11.put("watched_at", new TableInfo.Column("watched_at", "INTEGER", true, 0, null, 1));
        linkedHashMap11.put("progress_ms", new TableInfo.Column("progress_ms", "INTEGER", true, 0, null, 1));
        linkedHashMap11.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, null, 1));
        linkedHashMap11.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn11 = new LinkedHashSet();
        LinkedHashSet hashSet11 = new LinkedHashSet();
        // true matches CREATE UNIQUE INDEX. Recording a second viewing of the same channel for one
        // profile must update or replace the existing row, since a plain insert fails.
        hashSet11.add(new TableInfo.Index("index_watch_history_profile_id_channel_id", true, CollectionsKt.listOf(new String[]{"profile_id", "channel_id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo11 = new TableInfo("watch_history", linkedHashMap11, hashSetputAndReturn11, hashSet11);
        TableInfo tableInfoRead11 = TableInfo.read(sqlDatabase, "watch_history");
        if (!tableInfo11.equals(tableInfoRead11)) {
            return new RoomOpenDelegate.ValidationResult(false, "watch_history(com.evvatra.brariren.data.database.model.WatchHistory).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
        }
        // This table uses camel-case column names, such as profileId and channelId, unlike the
        // snake-case tables. Every statement must use these exact names.
        LinkedHashMap linkedHashMap12 = new LinkedHashMap();
        linkedHashMap12.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        linkedHashMap12.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 2, null, 1));
        linkedHashMap12.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        linkedHashMap12.put("pinnedAt", new TableInfo.Column("pinnedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn12 = new LinkedHashSet();
        // The foreign key column is profileId here, not profile_id. The referenced column is still
        // profiles.id.
        hashSetputAndReturn12.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profileId"), CollectionsKt.listOf("id")));
        LinkedHashSet hashSet12 = new LinkedHashSet();
        hashSet12.add(new TableInfo.Index("index_pinned_channels_profileId", false, CollectionsKt.listOf("profileId"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo12 = new TableInfo("pinned_channels", linkedHashMap12, hashSetputAndReturn12, hashSet12);
        TableInfo tableInfoRead12 = TableInfo.read(sqlDatabase, "pinned_channels");
        if (!tableInfo12.equals(tableInfoRead12)) {
            return new RoomOpenDelegate.ValidationResult(false, "pinned_channels(com.evvatra.brariren.data.database.model.PinnedChannel).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
        }
        // movie_list shares the camel-case key of pinned_channels and cascades from profiles in
        // the same way.
        LinkedHashMap linkedHashMap13 = new LinkedHashMap();
        linkedHashMap13.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        linkedHashMap13.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 2, null, 1));
        linkedHashMap13.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn13 = new LinkedHashSet();
        hashSetputAndReturn13.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profileId"), CollectionsKt.listOf("id")));
        LinkedHashSet hashSet13 = new LinkedHashSet();
        hashSet13.add(new TableInfo.Index("index_movie_list_profileId", false, CollectionsKt.listOf("profileId"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo13 = new TableInfo("movie_list", linkedHashMap13, hashSetputAndReturn13, hashSet13);
        TableInfo tableInfoRead13 = TableInfo.read(sqlDatabase, "movie_list");
        if (!tableInfo13.equals(tableInfoRead13)) {
            return new RoomOpenDelegate.ValidationResult(false, "movie_list(com.evvatra.brariren.data.database.model.MovieList).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
        }
        // downloads is keyed by profileId and channelId but, unlike movie_list, has no foreign
        // key. Deleting a profile leaves its download rows in place as far as SQLite is concerned.
        LinkedHashMap linkedHashMap14 = new LinkedHashMap();
        linkedHashMap14.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        linkedHashMap14.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 2, null, 1));
        linkedHashMap14.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", true, 0, null, 1));
        linkedHashMap14.put("sizeBytes", new TableInfo.Column("sizeBytes", "INTEGER", true, 0, null, 1));
        // progress is REAL NOT NULL, while sizeBytes above is INTEGER. Both lack defaults, so each
        // insert must supply them.
        linkedHashMap14.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        linkedHashMap14.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        linkedHashMap14.put("downloadedAt", new TableInfo.Column("downloadedAt", "INTEGER", true, 0, null, 1));
        // lastPlayedAt is the only nullable column of downloads. A download that was never played
        // can leave it empty.
        linkedHashMap14.put("lastPlayedAt", new TableInfo.Column("lastPlayedAt", "INTEGER", false, 0, null, 1));
        LinkedHashSet hashSetputAndReturn14 = new LinkedHashSet();
        LinkedHashSet hashSet14 = new LinkedHashSet();
        hashSet14.add(new TableInfo.Index("index_downloads_profileId", false, CollectionsKt.listOf("profileId"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo14 = new TableInfo("downloads", linkedHashMap14, hashSetputAndReturn14, hashSet14);
        TableInfo tableInfoRead14 = TableInfo.read(sqlDatabase, "downloads");
        if (!tableInfo14.equals(tableInfoRead14)) {
            return new RoomOpenDelegate.ValidationResult(false, "downloads(com.evvatra.brariren.data.database.model.Download).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
        }
        // continue_watching_summary has an AUTOINCREMENT id and cascades from both profiles and
        // streams, as declared below.
        LinkedHashMap linkedHashMap15 = new LinkedHashMap();
        linkedHashMap15.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap15.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        linkedHashMap15.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        linkedHashMap15.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1));
        // series_relation_id and the six episode columns after it are nullable with no DEFAULT
        // clause. Each carries false and a Java null.
        linkedHashMap15.put("series_relation_id", new TableInfo.Column("series_relation_id", "TEXT", false, 0, null, 1));
        linkedHashMap15.put("current_episode_id", new TableInfo.Column("current_episode_id", "INTEGER", false, 0, null, 1));
        linkedHashMap15.put("current_season", new TableInfo.Column("current_season", "INTEGER", false, 0, null, 1));
        linkedHashMap15.put("current_episode", new TableInfo.Column("current_episode", "INTEGER", false, 0, null, 1));
        linkedHashMap15.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", false, 0, null, 1));
        linkedHashMap15.put("next_season", new TableInfo.Column("next_season", "INTEGER", false, 0, null, 1));
        linkedHashMap15.put("next_episode", new TableInfo.Column("next_episode", "INTEGER", false, 0, null, 1));
        linkedHashMap15.put("progress_ms", new TableInfo.Column("progress_ms", "INTEGER", true, 0, null, 1));
        linkedHashMap15.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, null, 1));
        // progress_percent is REAL NOT NULL, stored alongside the integer progress_ms and
        // duration_ms.
        linkedHashMap15.put("progress_percent", new TableInfo.Column("progress_percent", "REAL", true, 0, null, 1));
        linkedHashMap15.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
        linkedHashMap15.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        linkedHashMap15.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0, null, 1));
        linkedHashMap15.put("backdrop_url", new TableInfo.Column("backdrop_url", "TEXT", false, 0, null, 1));
        linkedHashMap15.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        linkedHashMap15.put("last_watched_at", new TableInfo.Column("last_watched_at", "INTEGER", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn15 = new LinkedHashSet();
        hashSetputAndReturn15.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profile_id"), CollectionsKt.listOf("id")));
        // With foreign keys on, deleting a stream removes every summary row whose stream_id points
        // at it, for every profile.
        hashSetputAndReturn15.add(new TableInfo.ForeignKey("streams", "CASCADE", "NO ACTION", CollectionsKt.listOf("stream_id"), CollectionsKt.listOf("id")));
        LinkedHashSet hashSet15 = new LinkedHashSet();
        // These four indexes must match createAllTables() in name and column order. None of them is unique, so a
        // profile may hold several summary rows for one stream.
        hashSet15.add(new TableInfo.Index("index_continue_watching_summary_profile_id_completed_updated_at", false, CollectionsKt.listOf(new String[]{"profile_id", "completed", "updated_at"}), CollectionsKt.listOf(new String[]{"ASC", "ASC", "ASC"})));
        hashSet15.add(new TableInfo.Index("index_continue_watching_summary_profile_id_updated_at", false, CollectionsKt.listOf(new String[]{"profile_id", "updated_at"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        hashSet15.add(new TableInfo.Index("index_continue_watching_summary_stream_id_profile_id", false, CollectionsKt.listOf(new String[]{"stream_id", "profile_id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        hashSet15.add(new TableInfo.Index("index_continue_watching_summary_series_relation_id_profile_id", false, CollectionsKt.listOf(new String[]{"series_relation_id", "profile_id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo15 = new TableInfo("continue_watching_summary", linkedHashMap15, hashSetputAndReturn15, hashSet15);
        TableInfo tableInfoRead15 = TableInfo.read(sqlDatabase, "continue_watching_summary");
        if (!tableInfo15.equals(tableInfoRead15)) {
            return new RoomOpenDelegate.ValidationResult(false, "continue_watching_summary(com.evvatra.brariren.data.database.model.ContinueWatchingSummary).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15);
        }
        // followed_series cascades only from profiles. series_stream_id has no foreign key to
        // streams.
        LinkedHashMap linkedHashMap16 = new LinkedHashMap();
        linkedHashMap16.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap16.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        linkedHashMap16.put("series_relation_id", new TableInfo.Column("series_relation_id", "TEXT", true, 0, null, 1));
        linkedHashMap16.put("series_stream_id", new TableInfo.Column("series_stream_id", "INTEGER", true, 0, null, 1));
        linkedHashMap16.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        linkedHashMap16.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0, null, 1));
        linkedHashMap16.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, 1));
        linkedHashMap16.put("last_episode_id", new TableInfo.Column("last_episode_id", "INTEGER", false, 0, null, 1));
        linkedHashMap16.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", false, 0, null, 1));
        linkedHashMap16.put("new_episodes_count", new TableInfo.Column("new_episodes_count", "INTEGER", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn16 = new LinkedHashSet();
        hashSetputAndReturn16.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profile_id"), CollectionsKt.listOf("id")));
        LinkedHashSet hashSet16 = new LinkedHashSet();
        hashSet16.add(new TableInfo.Index("index_followed_series_profile_id_added_at", false, CollectionsKt.listOf(new String[]{"profile_id", "added_at"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        // Unique on profile_id and series_relation_id, so a profile can follow a given
        // series_relation_id only once. The profile_id and added_at index beside it is plain.
        hashSet16.add(new TableInfo.Index("index_followed_series_profile_id_series_relation_id", true, CollectionsKt.listOf(new String[]{"profile_id", "series_relation_id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo16 = new TableInfo("followed_series", linkedHashMap16, hashSetputAndReturn16, hashSet16);
        TableInfo tableInfoRead16 = TableInfo.read(sqlDatabase, "followed_series");
        if (!tableInfo16.equals(tableInfoRead16)) {
            return new RoomOpenDelegate.ValidationResult(false, "followed_series(com.evvatra.brariren.data.database.model.FollowedSeries).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16);
        }
        // recent_live_channels cascades from both profiles and streams, like
        // continue_watching_summary.
        LinkedHashMap linkedHashMap17 = new LinkedHashMap();
        linkedHashMap17.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap17.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        linkedHashMap17.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1));
        linkedHashMap17.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        linkedHashMap17.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
        linkedHashMap17.put("last_watched_at", new TableInfo.Column("last_watched_at", "INTEGER", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn17 = new LinkedHashSet();
        hashSetputAndReturn17.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", CollectionsKt.listOf("profile_id"), CollectionsKt.listOf("id")));
        hashSetputAndReturn17.add(new TableInfo.ForeignKey("streams", "CASCADE", "NO ACTION", CollectionsKt.listOf("stream_id"), CollectionsKt.listOf("id")));
        LinkedHashSet hashSet17 = new LinkedHashSet();
        hashSet17.add(new TableInfo.Index("index_recent_live_channels_profile_id_last_watched_at", false, CollectionsKt.listOf(new String[]{"profile_id", "last_watched_at"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        // Unique on profile_id and stream_id. For example, a second row for profile 3 and stream 9
        // fails while the first exists, so each channel appears once per profile.
        hashSet17.add(new TableInfo.Index("index_recent_live_channels_profile_id_stream_id", true, CollectionsKt.listOf(new String[]{"profile_id", "stream_id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
        hashSet17.add(new TableInfo.Index("index_recent_live_channels_stream_id", false, CollectionsKt.listOf("stream_id"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo17 = new TableInfo("recent_live_channels", linkedHashMap17, hashSetputAndReturn17, hashSet17);
        TableInfo tableInfoRead17 = TableInfo.read(sqlDatabase, "recent_live_channels");
        if (!tableInfo17.equals(tableInfoRead17)) {
            return new RoomOpenDelegate.ValidationResult(false, "recent_live_channels(com.evvatra.brariren.data.database.model.RecentLiveChannel).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17);
        }
        // pending_playlist_confirmations declares id INTEGER NOT NULL with PRIMARY KEY(`id`) and
        // no AUTOINCREMENT, the same pattern as episodes.
        LinkedHashMap linkedHashMap18 = new LinkedHashMap();
        linkedHashMap18.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        linkedHashMap18.put("backend_url_id", new TableInfo.Column("backend_url_id", "TEXT", true, 0, null, 1));
        linkedHashMap18.put("playlist_url", new TableInfo.Column("playlist_url", "TEXT", true, 0, null, 1));
        linkedHashMap18.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, 1));
        linkedHashMap18.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        linkedHashMap18.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
        linkedHashMap18.put("last_attempt_at", new TableInfo.Column("last_attempt_at", "INTEGER", true, 0, null, 1));
        linkedHashMap18.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        // last_error is the only nullable column of this table and has no DEFAULT clause.
        linkedHashMap18.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, null, 1));
        LinkedHashSet hashSetputAndReturn18 = new LinkedHashSet();
        LinkedHashSet hashSet18 = new LinkedHashSet();
        TableInfo tableInfo18 = new TableInfo("pending_playlist_confirmations", linkedHashMap18, hashSetputAndReturn18, hashSet18);
        TableInfo tableInfoRead18 = TableInfo.read(sqlDatabase, "pending_playlist_confirmations");
        if (!tableInfo18.equals(tableInfoRead18)) {
            return new RoomOpenDelegate.ValidationResult(false, "pending_playlist_confirmations(com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfoRead18);
        }
        // series_rep is keyed by channel_id alone, so it holds at most one row per channel_id, and
        // it has no foreign key.
        LinkedHashMap linkedHashMap19 = new LinkedHashMap();
        linkedHashMap19.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 1, null, 1));
        linkedHashMap19.put("series_key", new TableInfo.Column("series_key", "TEXT", true, 0, null, 1));
        // group needs backticks in series_rep as it does in streams.
        linkedHashMap19.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn19 = new LinkedHashSet();
        LinkedHashSet hashSet19 = new LinkedHashSet();
        hashSet19.add(new TableInfo.Index("index_series_rep_series_key", false, CollectionsKt.listOf("series_key"), CollectionsKt.listOf("ASC")));
        hashSet19.add(new TableInfo.Index("index_series_rep_group", false, CollectionsKt.listOf("group"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo19 = new TableInfo("series_rep", linkedHashMap19, hashSetputAndReturn19, hashSet19);
        TableInfo tableInfoRead19 = TableInfo.read(sqlDatabase, "series_rep");
        if (!tableInfo19.equals(tableInfoRead19)) {
            return new RoomOpenDelegate.ValidationResult(false, "series_rep(com.evvatra.brariren.data.database.model.SeriesRepresentative).\n Expected:\n" + tableInfo19 + "\n Found:\n" + tableInfoRead19);
        }
        // playlist_keys gives each url an integer pid through AUTOINCREMENT. The unique index
        // below keeps one pid per url.
        LinkedHashMap linkedHashMap20 = new LinkedHashMap();
        linkedHashMap20.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, 1));
        linkedHashMap20.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        LinkedHashSet hashSetputAndReturn20 = new LinkedHashSet();
        LinkedHashSet hashSet20 = new LinkedHashSet();
        // true mirrors CREATE UNIQUE INDEX. For example, inserting the same url twice fails on the
        // second insert, so a url keeps a single pid.
        hashSet20.add(new TableInfo.Index("index_playlist_keys_url", true, CollectionsKt.listOf("url"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo20 = new TableInfo("playlist_keys", linkedHashMap20, hashSetputAndReturn20, hashSet20);
        TableInfo tableInfoRead20 = TableInfo.read(sqlDatabase, "playlist_keys");
        if (!tableInfo20.equals(tableInfoRead20)) {
            return new RoomOpenDelegate.ValidationResult(false, "playlist_keys(com.evvatra.brariren.data.database.model.PlaylistKey).\n Expected:\n" + tableInfo20 + "\n Found:\n" + tableInfoRead20);
        }
        // Reached only after all twenty tables matched, in the order of createAllTables().
        return new RoomOpenDelegate.ValidationResult(true, (String) null);
    }

    /**
     * Room calls this before migrations run. Both branches make the same
     * DBUtil.dropFtsSyncTriggers call, which removes any triggers Room created to keep full-text
     * tables in sync, so migration steps do not fire them.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection db) {
        switch (variant) {
            case 0: {
                db.getClass();
                DBUtil.dropFtsSyncTriggers(db);
                break;
            }
            default: {
                db.getClass();
                DBUtil.dropFtsSyncTriggers(db);
                break;
            }
        }
    }

    /**
     * Room calls this after migrations. Each branch only checks the connection for null, so any
     * post-migration step would go into the matching case.
     */
    @Override
    public final void onPostMigrate(SQLiteConnection db) {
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

    /**
     * Runs on every open of a connection. The M3U branch enables foreign keys and then starts the
     * invalidation tracker, while the sync branch only starts the tracker.
     */
    @Override
    public final void onOpen(SQLiteConnection sqlDatabase) {
        switch (variant) {
            case 0: {
                sqlDatabase.getClass();
                // SQLite starts each connection with foreign key enforcement off, so this has to
                // run on every open. Without it, none of the ON DELETE CASCADE clauses written in
                // createAllTables() take effect, and deleting a profile or a stream leaves its child rows in
                // place. It runs before the invalidation tracker is set up. The sync branch skips
                // it because sync_mirror and sync_ids declare no foreign keys.
                SQLite.execSQL(sqlDatabase, "PRAGMA foreign_keys = ON");
                ((M3UDatabase_Impl) this.database).openInvalidationTracker(sqlDatabase);
                break;
            }
            default: {
                sqlDatabase.getClass();
                ((SyncDatabase_Impl) this.database).openInvalidationTracker(sqlDatabase);
                break;
            }
        }
    }

    /**
     * Room calls this once for a new database. Neither branch adds work beyond the null check.
     */
    @Override
    public final void onCreate(SQLiteConnection sqlDatabase) {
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

    /**
     * Drops every table of the chosen branch, leaving room_master_table in place. IF EXISTS lets
     * it run on a file where some tables are missing.
     */
    @Override
    public final void dropAllTables(SQLiteConnection db) {
        switch (variant) {
            case 0: {
                db.getClass();
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `playlists`");
                // With foreign keys on, SQLite empties a table before dropping it. Dropping
                // streams therefore first cascades deletes into child tables that still exist,
                // such as profile_channel_data, and those are dropped later in this list.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `streams`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `programmes`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `episodes`");
                // Dropping profiles first deletes its rows, which cascades into every child table
                // that declares ON DELETE CASCADE and still exists at this point.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `profiles`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_category_preferences`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_channel_data`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_home_section_preferences`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `tmdb_cache`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `favorites`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `watch_history`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `pinned_channels`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `movie_list`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `downloads`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `continue_watching_summary`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `followed_series`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `recent_live_channels`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `pending_playlist_confirmations`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `series_rep`");
                // The twenty names here must match the twenty tables created and validated. A
                // table left off this list survives a drop.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `playlist_keys`");
                break;
            }
            default: {
                db.getClass();
                // The sync branch drops only its two tables. Neither has foreign keys, so the
                // order does not matter.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `sync_mirror`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `sync_ids`");
                break;
            }
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so running it on a database that already has some of
     * these tables or indexes skips those instead of failing.
     */
    @Override
    public final void createAllTables(SQLiteConnection sqlDatabase) {
        switch (variant) {
            case 0: {
                sqlDatabase.getClass();
                // The full DEFAULT texts here, such as '[]', 'off' and 0, are the strings that the
                // playlists column map in validateM3USchema() must reproduce.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `playlists` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `pinned_groups` TEXT NOT NULL DEFAULT '[]', `hidden_groups` TEXT NOT NULL DEFAULT '[]', `adult_categories` TEXT NOT NULL DEFAULT '[]', `source` TEXT NOT NULL DEFAULT '0', `user_agent` TEXT DEFAULT NULL, `epg_urls` TEXT NOT NULL DEFAULT '[]', `auto_refresh_programmes` INTEGER NOT NULL DEFAULT 0, `is_deleted` INTEGER NOT NULL DEFAULT 0, `auto_refresh_interval` TEXT NOT NULL DEFAULT 'off', `last_refreshed` INTEGER NOT NULL DEFAULT 0, `cached_channel_count` INTEGER NOT NULL DEFAULT 0, `cached_movie_count` INTEGER NOT NULL DEFAULT 0, `cached_series_count` INTEGER NOT NULL DEFAULT 0, `prev_channel_count` INTEGER NOT NULL DEFAULT 0, `prev_movie_count` INTEGER NOT NULL DEFAULT 0, `prev_series_count` INTEGER NOT NULL DEFAULT 0, `stats_updated_at` INTEGER NOT NULL DEFAULT 0, `display_name` TEXT DEFAULT NULL, PRIMARY KEY(`url`))");
                // id is declared inline as INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL rather than
                // in a PRIMARY KEY clause. Either form gives it key position 1 in the expected
                // map.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `streams` (`url` TEXT NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `cover` TEXT, `playlist_url` TEXT NOT NULL, `license_type` TEXT DEFAULT NULL, `license_key` TEXT DEFAULT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `seen` INTEGER NOT NULL DEFAULT 0, `relation_id` TEXT DEFAULT NULL, `content_type` TEXT NOT NULL DEFAULT 'UNKNOWN', `series_key` TEXT DEFAULT NULL, `title_norm` TEXT DEFAULT NULL, `xtream_rating` REAL DEFAULT NULL, `xtream_year` INTEGER DEFAULT NULL, `xtream_backdrop` TEXT DEFAULT NULL, `recently_added_at` INTEGER DEFAULT NULL, `category_order` INTEGER NOT NULL DEFAULT 999999, `is_separator` INTEGER NOT NULL DEFAULT 0, `clean_title` TEXT DEFAULT NULL, `playlist_id` INTEGER NOT NULL DEFAULT 0, `provider_tmdb_id` INTEGER DEFAULT NULL, `catchup_days` INTEGER NOT NULL DEFAULT 0)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_title` ON `streams` (`title`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_group` ON `streams` (`playlist_id`, `group`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_content_type_group` ON `streams` (`playlist_id`, `content_type`, `group`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_series_key` ON `streams` (`playlist_id`, `series_key`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_id` ON `streams` (`playlist_id`, `id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_series_key` ON `streams` (`series_key`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_relation_id` ON `streams` (`relation_id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_content_type_hidden` ON `streams` (`content_type`, `hidden`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_hidden_id` ON `streams` (`hidden`, `id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_title_norm` ON `streams` (`title_norm`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)");
                // programmes.id uses the same inline AUTOINCREMENT form as streams.id.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `programmes` (`relation_id` TEXT NOT NULL, `epg_url` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT, `categories` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url` ON `programmes` (`epg_url`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url_relation_id_start_end` ON `programmes` (`epg_url`, `relation_id`, `start`, `end`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_end` ON `programmes` (`end`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_programmes_start` ON `programmes` (`start`)");
                // episodes uses a PRIMARY KEY(`id`) clause without AUTOINCREMENT, unlike the
                // tables around it.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `episodes` (`title` TEXT NOT NULL, `series_id` INTEGER NOT NULL, `season` TEXT NOT NULL, `number` INTEGER NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // profiles must exist for the cascades declared in the tables after it. Its
                // defaults, such as 1, 22 and 0, are repeated as strings in the profiles map.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `avatar_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, `pin` TEXT, `require_pin_for_adult` INTEGER NOT NULL, `preferred_audio_language` TEXT, `preferred_subtitle_language` TEXT, `prefer_dubbed_over_subbed` INTEGER NOT NULL, `filter_adult_content` INTEGER NOT NULL DEFAULT 1, `subtitle_size` INTEGER NOT NULL DEFAULT 22, `live_tv_preview` INTEGER NOT NULL DEFAULT 0, `mini_preview_enabled` INTEGER NOT NULL DEFAULT 1, `hide_separators` INTEGER NOT NULL DEFAULT 0, `use_24h_time` INTEGER NOT NULL DEFAULT 1, `photo_hash` TEXT, `max_content_rating` INTEGER NOT NULL DEFAULT 0, `hide_unrated` INTEGER NOT NULL DEFAULT 0)");
                // This table and profile_channel_data reference profiles and streams, which are
                // created earlier in this method. The CASCADE clauses only act once onOpen() has
                // enabled foreign keys.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profile_category_preferences` (`profile_id` INTEGER NOT NULL, `playlist_url` TEXT NOT NULL, `category` TEXT NOT NULL, `content_type` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `playlist_url`, `category`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profile_channel_data` (`profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `seen` INTEGER NOT NULL DEFAULT 0, `favourite` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, `user_rating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`profile_id`, `channel_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`channel_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_profile_id` ON `profile_channel_data` (`profile_id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_channel_id` ON `profile_channel_data` (`channel_id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_seen` ON `profile_channel_data` (`seen`)");
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `profile_home_section_preferences` (`profile_id` INTEGER NOT NULL, `section_type` TEXT NOT NULL, `section_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`profile_id`, `section_type`, `section_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_position` ON `profile_home_section_preferences` (`profile_id`, `position`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_is_visible` ON `profile_home_section_preferences` (`profile_id`, `is_visible`)");
                // tmdb_cache comes with three indexes, the first of them unique.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `tmdb_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `tmdb_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `response_json` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `vote_average` REAL NOT NULL, `year` INTEGER, `genres` TEXT NOT NULL, `overview` TEXT, `last_updated` INTEGER NOT NULL, `fetch_priority` INTEGER NOT NULL, `content_rating` TEXT, `rating_level` INTEGER)");
                // CREATE UNIQUE INDEX here corresponds to true in the matching Index entry. A
                // plain CREATE INDEX would compare unequal.
                SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tmdb_cache_channel_id` ON `tmdb_cache` (`channel_id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_tmdb_id` ON `tmdb_cache` (`tmdb_id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_last_updated` ON `tmdb_cache` (`last_updated`)");
                // favorites is created without foreign keys, which matches its empty foreign key
                // set.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `content_id` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `user_rating` INTEGER)");
                SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_profile_id_content_type_content_id` ON `favorites` (`profile_id`, `content_type`, `content_id`)");
                // watch_history likewise declares no foreign keys. Its uniqueness comes from the
                // index on the next statement.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `watched_at` INTEGER NOT NULL, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `completed` INTEGER NOT NULL)");
                SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_history_profile_id_channel_id` ON `watch_history` (`profile_id`, `channel_id`)");
                // order is backticked here, as every statement on pinned_channels must do.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `pinned_channels` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `pinnedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_pinned_channels_profileId` ON `pinned_channels` (`profileId`)");
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `movie_list` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_movie_list_profileId` ON `movie_list` (`profileId`)");
                // downloads has a composite primary key but no FOREIGN KEY clause.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `downloads` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `downloadPath` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` TEXT NOT NULL, `downloadedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER, PRIMARY KEY(`profileId`, `channelId`))");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_downloads_profileId` ON `downloads` (`profileId`)");
                // Two FOREIGN KEY clauses, one to profiles and one to streams, both ON DELETE
                // CASCADE. They match the two ForeignKey entries for this table.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `continue_watching_summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `series_relation_id` TEXT, `current_episode_id` INTEGER, `current_season` INTEGER, `current_episode` INTEGER, `next_episode_id` INTEGER, `next_season` INTEGER, `next_episode` INTEGER, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_percent` REAL NOT NULL, `completed` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `updated_at` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_completed_updated_at` ON `continue_watching_summary` (`profile_id`, `completed`, `updated_at`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_updated_at` ON `continue_watching_summary` (`profile_id`, `updated_at`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_stream_id_profile_id` ON `continue_watching_summary` (`stream_id`, `profile_id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_series_relation_id_profile_id` ON `continue_watching_summary` (`series_relation_id`, `profile_id`)");
                // followed_series has a single foreign key, to profiles.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `followed_series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `series_relation_id` TEXT NOT NULL, `series_stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `added_at` INTEGER NOT NULL, `last_episode_id` INTEGER, `next_episode_id` INTEGER, `new_episodes_count` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_followed_series_profile_id_added_at` ON `followed_series` (`profile_id`, `added_at`)");
                SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_followed_series_profile_id_series_relation_id` ON `followed_series` (`profile_id`, `series_relation_id`)");
                // recent_live_channels cascades from profiles and from streams.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `recent_live_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `logo_url` TEXT, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_last_watched_at` ON `recent_live_channels` (`profile_id`, `last_watched_at`)");
                SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_stream_id` ON `recent_live_channels` (`profile_id`, `stream_id`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_stream_id` ON `recent_live_channels` (`stream_id`)");
                // The id here has no AUTOINCREMENT. An insert without an id takes a rowid, as in
                // episodes.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `pending_playlist_confirmations` (`id` INTEGER NOT NULL, `backend_url_id` TEXT NOT NULL, `playlist_url` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `device_id` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `last_attempt_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`id`))");
                // series_rep is keyed by channel_id and indexed on series_key and group.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `series_rep` (`channel_id` INTEGER NOT NULL, `series_key` TEXT NOT NULL, `group` TEXT NOT NULL, PRIMARY KEY(`channel_id`))");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_series_rep_series_key` ON `series_rep` (`series_key`)");
                SQLite.execSQL(sqlDatabase, "CREATE INDEX IF NOT EXISTS `index_series_rep_group` ON `series_rep` (`group`)");
                // pid is AUTOINCREMENT, so SQLite never hands out a deleted pid again.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `playlist_keys` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
                SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_playlist_keys_url` ON `playlist_keys` (`url`)");
                // The master table is created with the app tables and is never dropped by dropAllTables().
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same literal as the second constructor argument for
                // M3UDatabase_Impl. When one is changed, the other must change with it, or the
                // stored value and the expected one differ. INSERT OR REPLACE on the fixed id 42
                // keeps room_master_table at a single row no matter how often createAllTables() runs.
                SQLite.execSQL(sqlDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f571c5f66577182ca6159b2897857ff')");
                break;
            }
            default: {
                sqlDatabase.getClass();
                // sync_mirror has a two-column text key. local_row is the only column without NOT
                // NULL.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `sync_mirror` (`collection` TEXT NOT NULL, `item_key` TEXT NOT NULL, `data` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `local_mask` INTEGER NOT NULL, `local_row` INTEGER, PRIMARY KEY(`collection`, `item_key`))");
                // sync_ids is keyed by kind and sync_id. It has no foreign keys and no indexes.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `sync_ids` (`kind` TEXT NOT NULL, `sync_id` TEXT NOT NULL, `local_key` TEXT NOT NULL, `is_primary` INTEGER NOT NULL, PRIMARY KEY(`kind`, `sync_id`))");
                // The sync database gets its own room_master_table, created in the same way as in
                // the M3U branch.
                SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(sqlDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '523f8acff7eb1d989537a1968b8acca2')");
                break;
            }
        }
    }

    /**
     * Builds the sync delegate. The first base argument, 2, is the schema version Room works with
     * for this database, and the hashes follow it.
     */
    public RoomSchemaDelegate(SyncDatabase_Impl i) {
        // The hash passed second is the same literal that createAllTables() writes into room_master_table for
        // the sync branch, and the two must stay identical.
        super(2, "523f8acff7eb1d989537a1968b8acca2", "a71a2f6790fe8e99a77db05bd975aeed");
        // Any nonzero value would select the sync branch; 1 is the value this constructor sets.
        variant = 1;
        // Holds the same SyncDatabase_Impl instance that onOpen() casts back to start its
        // invalidation tracker.
        database = i;
    }

    /**
     * Builds the M3U delegate. The first base argument, 63, is the schema version Room works with
     * for this database.
     */
    public RoomSchemaDelegate(M3UDatabase_Impl i) {
        // The hash passed second is the same literal that createAllTables() writes into room_master_table for
        // the M3U branch, and the two must stay identical.
        super(63, "7f571c5f66577182ca6159b2897857ff", "ad5c7bfaf3aebd87ac5225663ff7e483");
        // 0 selects the M3U branch in every switch, including the cast in onOpen().
        variant = 0;
        // onOpen() relies on this being an M3UDatabase_Impl whenever variant is 0, and this
        // constructor guarantees both together.
        database = i;
    }
}
