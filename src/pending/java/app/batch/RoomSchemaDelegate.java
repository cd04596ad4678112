/*
 * Describes an 18-table SQLite schema to Room. It creates every table and index, drops the tables,
 * turns on foreign keys when a connection opens, and checks an opened database against the
 * expected layout. createAllTables and onValidateSchema describe the same tables twice: once as
 * SQL text and once as ColumnDef, ForeignKeyDef and IndexDef values. Any change to a column,
 * default, key or index must therefore be made in both places, and a new table also needs an entry
 * in dropAllTables. The first hash passed to the constructor is the same literal that
 * createAllTables writes into room_master_table.
 */
package app.batch;

import androidx.room.RoomOpenDelegate;

import c6.SqlDatabase;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;

import id.StringBuilderKt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.sync.Checks;

import m6.ComposeHelpers;

import t2.ImageKt;

import w0.TableReader;

import y5.ChannelIdMapContinuation;
import y5.ColumnDef;
import y5.ForeignKeyDef;
import y5.IndexDef;

/**
 * Creates, drops and validates the tables of the M3U database (schema version 56).
 */
public final class RoomSchemaDelegate extends RoomOpenDelegate {
    /**
     * Database object supplied by the caller. onOpen is the only method here that uses it, handing
     * each opened connection to its invalidation tracker.
     */
    public final M3UDatabase_Impl database;

    /**
     * Binds the delegate to one database object. The schema description itself lives entirely in
     * the overridden methods below.
     */
    public RoomSchemaDelegate(M3UDatabase_Impl database) {
        // Passes schema version 56 and two hash strings to RoomOpenDelegate. The first hash is the
        // literal that createAllTables stores in room_master_table, so editing one without the
        // other gives a fresh database whose stored hash differs from the delegate's.
        super(56, "1bc89775fca4ce809f83e7acb83f82b7", "764904531ef7bc49371df29c90de72b7");
        this.database = database;
    }

    /**
     * Builds the full schema by running one statement per table or index through
     * ComposeHelpers.execSql, in the order shown. Every statement uses IF NOT EXISTS, so objects
     * that already exist are skipped rather than causing an error. An existing table with an
     * outdated layout is also left as it is, and onValidateSchema will then report the difference.
     */
    @Override
    public final void createAllTables(SqlDatabase db) {
        // Playlists are keyed by url alone, so two playlists with the same url cannot coexist. A
        // row inserted with only title and url gets '[]' for the three group lists and for
        // epg_urls, source '0', auto_refresh_interval 'off' and 0 for every counter and timestamp.
        // user_agent and display_name stay NULL.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `playlists` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `pinned_groups` TEXT NOT NULL DEFAULT '[]', `hidden_groups` TEXT NOT NULL DEFAULT '[]', `adult_categories` TEXT NOT NULL DEFAULT '[]', `source` TEXT NOT NULL DEFAULT '0', `user_agent` TEXT DEFAULT NULL, `epg_urls` TEXT NOT NULL DEFAULT '[]', `auto_refresh_programmes` INTEGER NOT NULL DEFAULT 0, `is_deleted` INTEGER NOT NULL DEFAULT 0, `auto_refresh_interval` TEXT NOT NULL DEFAULT 'off', `last_refreshed` INTEGER NOT NULL DEFAULT 0, `cached_channel_count` INTEGER NOT NULL DEFAULT 0, `cached_movie_count` INTEGER NOT NULL DEFAULT 0, `cached_series_count` INTEGER NOT NULL DEFAULT 0, `prev_channel_count` INTEGER NOT NULL DEFAULT 0, `prev_movie_count` INTEGER NOT NULL DEFAULT 0, `prev_series_count` INTEGER NOT NULL DEFAULT 0, `stats_updated_at` INTEGER NOT NULL DEFAULT 0, `display_name` TEXT DEFAULT NULL, PRIMARY KEY(`url`))");
        // Each stream gets an AUTOINCREMENT id, which profile_channel_data,
        // continue_watching_summary and recent_live_channels reference with ON DELETE CASCADE.
        // playlist_url ties a stream to a playlist by value only, with no foreign key, so deleting
        // a playlists row leaves its streams in place. favourite has no default and must be
        // supplied on insert. group is quoted with backticks because GROUP is an SQL keyword.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `streams` (`url` TEXT NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `cover` TEXT, `playlist_url` TEXT NOT NULL, `license_type` TEXT DEFAULT NULL, `license_key` TEXT DEFAULT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `seen` INTEGER NOT NULL DEFAULT 0, `relation_id` TEXT DEFAULT NULL, `content_type` TEXT NOT NULL DEFAULT 'UNKNOWN', `series_key` TEXT DEFAULT NULL, `title_norm` TEXT DEFAULT NULL, `xtream_rating` REAL DEFAULT NULL, `xtream_year` INTEGER DEFAULT NULL, `xtream_backdrop` TEXT DEFAULT NULL, `recently_added_at` INTEGER DEFAULT NULL, `category_order` INTEGER NOT NULL DEFAULT 999999, `is_separator` INTEGER NOT NULL DEFAULT 0, `clean_title` TEXT DEFAULT NULL)");
        // Fourteen indexes on streams follow. Each one needs an IndexDef in onValidateSchema with
        // the same name and the same columns in the same order, or validation of streams fails.
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_title` ON `streams` (`title`)");
        // These composite indexes lead with playlist_url, so lookups scoped to one playlist can
        // filter on it first and then on group, content_type, series_key or id.
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_group` ON `streams` (`playlist_url`, `group`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_content_type_group` ON `streams` (`playlist_url`, `content_type`, `group`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_series_key` ON `streams` (`playlist_url`, `series_key`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_id` ON `streams` (`playlist_url`, `id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_content_type` ON `streams` (`content_type`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_series_key` ON `streams` (`series_key`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_relation_id` ON `streams` (`relation_id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_hidden` ON `streams` (`hidden`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_content_type_hidden` ON `streams` (`content_type`, `hidden`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_hidden_id` ON `streams` (`hidden`, `id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_title_norm` ON `streams` (`title_norm`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url` ON `streams` (`playlist_url`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)");
        // Programme rows have only their own AUTOINCREMENT id as key and no foreign key.
        // relation_id and epg_url are plain text that relate to other tables by value only. start
        // and end are required integers, indexed alone and again inside the four-column index.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `programmes` (`relation_id` TEXT NOT NULL, `epg_url` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT, `categories` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url` ON `programmes` (`epg_url`)");
        // Column order is part of this index: (epg_url, relation_id, start, end) is not the same
        // index as those columns in another order.
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url_relation_id_start_end` ON `programmes` (`epg_url`, `relation_id`, `start`, `end`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_programmes_end` ON `programmes` (`end`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_programmes_start` ON `programmes` (`start`)");
        // Episodes take their id from the caller: it is the primary key but not AUTOINCREMENT, so
        // inserting an id that already exists conflicts with the stored row. season is stored as
        // TEXT while number is an INTEGER, and series_id has no foreign key.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `episodes` (`title` TEXT NOT NULL, `series_id` INTEGER NOT NULL, `season` TEXT NOT NULL, `number` INTEGER NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Profiles are the parent of eight tables below through ON DELETE CASCADE. Defaults set
        // filter_adult_content 1, subtitle_size 22, mini_preview_enabled 1 and use_24h_time 1,
        // with live_tv_preview and hide_separators at 0. require_pin_for_adult and
        // prefer_dubbed_over_subbed have no default and must be given.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `avatar_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, `pin` TEXT, `require_pin_for_adult` INTEGER NOT NULL, `preferred_audio_language` TEXT, `preferred_subtitle_language` TEXT, `prefer_dubbed_over_subbed` INTEGER NOT NULL, `filter_adult_content` INTEGER NOT NULL DEFAULT 1, `subtitle_size` INTEGER NOT NULL DEFAULT 22, `live_tv_preview` INTEGER NOT NULL DEFAULT 0, `mini_preview_enabled` INTEGER NOT NULL DEFAULT 1, `hide_separators` INTEGER NOT NULL DEFAULT 0, `use_24h_time` INTEGER NOT NULL DEFAULT 1)");
        // The key (profile_id, playlist_url, category) allows one row per category per playlist
        // for each profile. content_type is not part of the key, so the same category name under
        // two content types shares a single row. Rows are deleted with their profile whenever
        // foreign keys are on.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `profile_category_preferences` (`profile_id` INTEGER NOT NULL, `playlist_url` TEXT NOT NULL, `category` TEXT NOT NULL, `content_type` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `playlist_url`, `category`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Per-profile state for a stream, keyed by (profile_id, channel_id), with two cascading
        // foreign keys. Removing either the profile or the stream removes the row. For example,
        // deleting stream id 7 drops every profile's seen, favourite, hidden and user_rating entry
        // for channel 7.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `profile_channel_data` (`profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `seen` INTEGER NOT NULL DEFAULT 0, `favourite` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, `user_rating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`profile_id`, `channel_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`channel_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_profile_id` ON `profile_channel_data` (`profile_id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_channel_id` ON `profile_channel_data` (`channel_id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_seen` ON `profile_channel_data` (`seen`)");
        // Home sections per profile, keyed by (profile_id, section_type, section_id). position and
        // is_visible are each indexed together with profile_id.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `profile_home_section_preferences` (`profile_id` INTEGER NOT NULL, `section_type` TEXT NOT NULL, `section_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`profile_id`, `section_type`, `section_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_position` ON `profile_home_section_preferences` (`profile_id`, `position`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_is_visible` ON `profile_home_section_preferences` (`profile_id`, `is_visible`)");
        // One cached lookup per stream. channel_id is a plain INTEGER with no foreign key, so
        // deleting a stream leaves its cache row behind. vote_average, genres and response_json
        // are required; year, overview and both image urls may be NULL.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `tmdb_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `tmdb_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `response_json` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `vote_average` REAL NOT NULL, `year` INTEGER, `genres` TEXT NOT NULL, `overview` TEXT, `last_updated` INTEGER NOT NULL, `fetch_priority` INTEGER NOT NULL)");
        // Because this index is UNIQUE, SQLite rejects a second row with the same channel_id
        // unless the insert uses a conflict clause such as REPLACE.
        ComposeHelpers.execSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tmdb_cache_channel_id` ON `tmdb_cache` (`channel_id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_tmdb_id` ON `tmdb_cache` (`tmdb_id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_last_updated` ON `tmdb_cache` (`last_updated`)");
        // Rows are unique per (profile_id, content_type, content_id) through the index that
        // follows. Neither id column has a foreign key, so these rows stay when the profile or the
        // content they name is deleted.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `content_id` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `user_rating` INTEGER)");
        ComposeHelpers.execSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_profile_id_content_type_content_id` ON `favorites` (`profile_id`, `content_type`, `content_id`)");
        // One history row per (profile_id, channel_id) pair, enforced by the unique index below.
        // progress_ms, duration_ms and completed are all required. As with favorites, no foreign
        // keys are declared.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `watched_at` INTEGER NOT NULL, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `completed` INTEGER NOT NULL)");
        ComposeHelpers.execSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_history_profile_id_channel_id` ON `watch_history` (`profile_id`, `channel_id`)");
        // This table uses camelCase column names (profileId, channelId, pinnedAt), and the
        // validation map spells them the same way. The key lets a channel be pinned once per
        // profile. order is quoted with backticks because ORDER is an SQL keyword.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `pinned_channels` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `pinnedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_pinned_channels_profileId` ON `pinned_channels` (`profileId`)");
        // Per-profile list keyed by (profileId, channelId). It cascades from profiles only;
        // channelId references nothing, so removing a stream does not remove its entries here.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `movie_list` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_movie_list_profileId` ON `movie_list` (`profileId`)");
        // Keyed by (profileId, channelId) but with no foreign key at all, so deleting a profile
        // does not remove its downloads. progress is REAL, and lastPlayedAt is the only nullable
        // column.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `downloads` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `downloadPath` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` TEXT NOT NULL, `downloadedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER, PRIMARY KEY(`profileId`, `channelId`))");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_downloads_profileId` ON `downloads` (`profileId`)");
        // One summary row per AUTOINCREMENT id. Nothing makes (profile_id, stream_id) unique, so
        // the four indexes below serve lookups only. Both profile_id and stream_id cascade, so
        // deleting either parent removes the summary.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `continue_watching_summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `series_relation_id` TEXT, `current_episode_id` INTEGER, `current_season` INTEGER, `current_episode` INTEGER, `next_episode_id` INTEGER, `next_season` INTEGER, `next_episode` INTEGER, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_percent` REAL NOT NULL, `completed` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `updated_at` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The four indexes pair profile_id with completed and updated_at, or put stream_id or
        // series_relation_id first with profile_id second. The IndexDef entries in
        // onValidateSchema must match them.
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_completed_updated_at` ON `continue_watching_summary` (`profile_id`, `completed`, `updated_at`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_updated_at` ON `continue_watching_summary` (`profile_id`, `updated_at`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_stream_id_profile_id` ON `continue_watching_summary` (`stream_id`, `profile_id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_series_relation_id_profile_id` ON `continue_watching_summary` (`series_relation_id`, `profile_id`)");
        // Followed series per profile. Only profile_id cascades; series_stream_id has no foreign
        // key. new_episodes_count is required and has no default.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `followed_series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `series_relation_id` TEXT NOT NULL, `series_stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `added_at` INTEGER NOT NULL, `last_episode_id` INTEGER, `next_episode_id` INTEGER, `new_episodes_count` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_followed_series_profile_id_added_at` ON `followed_series` (`profile_id`, `added_at`)");
        // UNIQUE on (profile_id, series_relation_id), so a profile can follow a given series
        // relation id only once.
        ComposeHelpers.execSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_followed_series_profile_id_series_relation_id` ON `followed_series` (`profile_id`, `series_relation_id`)");
        // Recently watched live streams, cascading from both profiles and streams.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `recent_live_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `logo_url` TEXT, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_last_watched_at` ON `recent_live_channels` (`profile_id`, `last_watched_at`)");
        // The unique (profile_id, stream_id) index keeps one row per stream per profile. Watching
        // the same stream again needs an update or a conflict clause rather than a plain insert.
        ComposeHelpers.execSql(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_stream_id` ON `recent_live_channels` (`profile_id`, `stream_id`)");
        ComposeHelpers.execSql(db, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_stream_id` ON `recent_live_channels` (`stream_id`)");
        // Keyed by an id the caller supplies, with no AUTOINCREMENT. attempt_count,
        // last_attempt_at and created_at are required, and last_error is the only nullable column.
        // The table has no indexes and no foreign keys.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS `pending_playlist_confirmations` (`id` INTEGER NOT NULL, `backend_url_id` TEXT NOT NULL, `playlist_url` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `device_id` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `last_attempt_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. It is created here but is neither listed in dropAllTables nor
        // checked in onValidateSchema.
        ComposeHelpers.execSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running createAllTables again
        // overwrites the stored hash instead of adding a second row.
        ComposeHelpers.execSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bc89775fca4ce809f83e7acb83f82b7')");
    }

    /**
     * Drops the 18 application tables in the order they were created. SQLite removes a table's
     * indexes with the table, so no DROP INDEX is needed. IF EXISTS lets each statement succeed
     * when its table is already missing. room_master_table is kept.
     */
    @Override
    public final void dropAllTables(SqlDatabase db) {
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `playlists`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `streams`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `programmes`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `episodes`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `profiles`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `profile_category_preferences`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `profile_channel_data`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `profile_home_section_preferences`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `tmdb_cache`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `favorites`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `watch_history`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `pinned_channels`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `movie_list`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `downloads`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `continue_watching_summary`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `followed_series`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `recent_live_channels`");
        ComposeHelpers.execSql(db, "DROP TABLE IF EXISTS `pending_playlist_confirmations`");
    }

    /**
     * Empty override: nothing runs after the tables are created beyond createAllTables itself.
     */
    @Override
    public final void onCreate(SqlDatabase db) {
    }

    /**
     * Runs for each opened database. Foreign keys are switched on first, because SQLite leaves
     * enforcement off on a new connection, and every ON DELETE CASCADE clause above depends on it.
     * The connection is then passed to the database's invalidation tracker.
     */
    @Override
    public final void onOpen(SqlDatabase db) {
        ComposeHelpers.execSql(db, "PRAGMA foreign_keys = ON");
        this.database.internalInitInvalidationTracker(db);
    }

    /**
     * Empty override: nothing runs after migrations finish.
     */
    @Override
    public final void onPostMigrate(SqlDatabase db) {
    }

    /**
     * Hands the database to ImageKt.onPostMigrateHook before the migrations run, so that call sees
     * the schema as it was before any migration step.
     */
    @Override
    public final void onPreMigrate(SqlDatabase db) {
        ImageKt.onPostMigrateHook(db);
    }

    /**
     * Checks the 18 tables in turn. For each table it builds the expected layout from ColumnDef,
     * ForeignKeyDef and IndexDef values, reads the actual layout with TableReader.read and
     * compares the two with equals. The first mismatch returns a failed ValidationResult whose
     * message names the table and prints both layouts, and later tables are not checked. If
     * streams and programmes both differ, only streams is reported.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SqlDatabase db) {
        // Columns go into a LinkedHashMap keyed by column name, so iteration follows the order
        // listed here. Each key must equal the name inside its ColumnDef.
        Map<String, ColumnDef> columns = new LinkedHashMap<>();
        // ColumnDef arguments, as they line up with the CREATE statements: position in the primary
        // key (0 when the column is not part of it), column name, SQL type, the default as SQL
        // text or null when the DDL has no DEFAULT clause, and whether the column is NOT NULL. The
        // last argument is 1 for every column in this method.
        columns.put("title", new ColumnDef(0, "title", "TEXT", null, true, 1));
        // url gets 1 because it is the only primary-key column of playlists.
        columns.put("url", new ColumnDef(1, "url", "TEXT", null, true, 1));
        // The default keeps its SQL quotes, '[]', matching DEFAULT '[]' in the DDL rather than the
        // bare text [].
        columns.put("pinned_groups", new ColumnDef(0, "pinned_groups", "TEXT", "'[]'", true, 1));
        columns.put("hidden_groups", new ColumnDef(0, "hidden_groups", "TEXT", "'[]'", true, 1));
        columns.put("adult_categories", new ColumnDef(0, "adult_categories", "TEXT", "'[]'", true, 1));
        columns.put("source", new ColumnDef(0, "source", "TEXT", "'0'", true, 1));
        // DEFAULT NULL in the DDL is recorded as the string "NULL". This is not the same as a Java
        // null, which means no DEFAULT clause; cover in streams has no DEFAULT and so uses null.
        columns.put("user_agent", new ColumnDef(0, "user_agent", "TEXT", "NULL", false, 1));
        columns.put("epg_urls", new ColumnDef(0, "epg_urls", "TEXT", "'[]'", true, 1));
        columns.put("auto_refresh_programmes", new ColumnDef(0, "auto_refresh_programmes", "INTEGER", "0", true, 1));
        columns.put("is_deleted", new ColumnDef(0, "is_deleted", "INTEGER", "0", true, 1));
        columns.put("auto_refresh_interval", new ColumnDef(0, "auto_refresh_interval", "TEXT", "'off'", true, 1));
        columns.put("last_refreshed", new ColumnDef(0, "last_refreshed", "INTEGER", "0", true, 1));
        columns.put("cached_channel_count", new ColumnDef(0, "cached_channel_count", "INTEGER", "0", true, 1));
        columns.put("cached_movie_count", new ColumnDef(0, "cached_movie_count", "INTEGER", "0", true, 1));
        columns.put("cached_series_count", new ColumnDef(0, "cached_series_count", "INTEGER", "0", true, 1));
        columns.put("prev_channel_count", new ColumnDef(0, "prev_channel_count", "INTEGER", "0", true, 1));
        columns.put("prev_movie_count", new ColumnDef(0, "prev_movie_count", "INTEGER", "0", true, 1));
        columns.put("prev_series_count", new ColumnDef(0, "prev_series_count", "INTEGER", "0", true, 1));
        columns.put("stats_updated_at", new ColumnDef(0, "stats_updated_at", "INTEGER", "0", true, 1));
        columns.put("display_name", new ColumnDef(0, "display_name", "TEXT", "NULL", false, 1));
        // playlists declares no foreign keys or indexes, so both sets stay empty.
        Set<ForeignKeyDef> foreignKeys = new LinkedHashSet<>();
        Set<IndexDef> indices = new LinkedHashSet<>();
        // Expected layout for playlists, built from the table name and the three collections.
        ChannelIdMapContinuation expected = new ChannelIdMapContinuation("playlists", columns, foreignKeys, indices);
        // Actual layout read from the open database under the same table name.
        ChannelIdMapContinuation found = TableReader.read(db, "playlists");
        // When the two layouts differ, validation stops here and the remaining tables are not
        // examined.
        if (!expected.equals(found)) {
            // StringBuilderKt.concat joins a label, the expected layout and the found layout into
            // one message. The label names the table and the model class mapped to it.
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("playlists(com.evvatra.brariren.data.database.model.Playlist).\n Expected:\n", expected, "\n Found:\n", found));
        }
        // streams columns follow DDL order. id is the only primary-key column (1) even though
        // seven other columns are declared before it.
        Map<String, ColumnDef> columns2 = new LinkedHashMap<>();
        columns2.put("url", new ColumnDef(0, "url", "TEXT", null, true, 1));
        columns2.put("group", new ColumnDef(0, "group", "TEXT", null, true, 1));
        columns2.put("title", new ColumnDef(0, "title", "TEXT", null, true, 1));
        // cover is nullable with no DEFAULT clause, so its default is null rather than "NULL".
        columns2.put("cover", new ColumnDef(0, "cover", "TEXT", null, false, 1));
        columns2.put("playlist_url", new ColumnDef(0, "playlist_url", "TEXT", null, true, 1));
        columns2.put("license_type", new ColumnDef(0, "license_type", "TEXT", "NULL", false, 1));
        columns2.put("license_key", new ColumnDef(0, "license_key", "TEXT", "NULL", false, 1));
        columns2.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        // favourite is NOT NULL with no default, matching the DDL, which gives it no DEFAULT
        // clause.
        columns2.put("favourite", new ColumnDef(0, "favourite", "INTEGER", null, true, 1));
        columns2.put("hidden", new ColumnDef(0, "hidden", "INTEGER", "0", true, 1));
        columns2.put("seen", new ColumnDef(0, "seen", "INTEGER", "0", true, 1));
        columns2.put("relation_id", new ColumnDef(0, "relation_id", "TEXT", "NULL", false, 1));
        columns2.put("content_type", new ColumnDef(0, "content_type", "TEXT", "'UNKNOWN'", true, 1));
        columns2.put("series_key", new ColumnDef(0, "series_key", "TEXT", "NULL", false, 1));
        columns2.put("title_norm", new ColumnDef(0, "title_norm", "TEXT", "NULL", false, 1));
        columns2.put("xtream_rating", new ColumnDef(0, "xtream_rating", "REAL", "NULL", false, 1));
        columns2.put("xtream_year", new ColumnDef(0, "xtream_year", "INTEGER", "NULL", false, 1));
        columns2.put("xtream_backdrop", new ColumnDef(0, "xtream_backdrop", "TEXT", "NULL", false, 1));
        columns2.put("recently_added_at", new ColumnDef(0, "recently_added_at", "INTEGER", "NULL", false, 1));
        // The default is recorded as the bare text 999999, exactly as it appears in the CREATE
        // statement.
        columns2.put("category_order", new ColumnDef(0, "category_order", "INTEGER", "999999", true, 1));
        columns2.put("is_separator", new ColumnDef(0, "is_separator", "INTEGER", "0", true, 1));
        columns2.put("clean_title", new ColumnDef(0, "clean_title", "TEXT", "NULL", false, 1));
        Set<ForeignKeyDef> foreignKeys2 = new LinkedHashSet<>();
        Set<IndexDef> indices2 = new LinkedHashSet<>();
        // Each IndexDef gives the index name, whether it is unique, its columns and one sort order
        // per column. Every column is paired with an "ASC" entry, so the two lists have the same
        // length: three columns and three ASC entries for the playlist_url, content_type, group
        // index.
        indices2.add(new IndexDef("index_streams_title", false, Checks.ofOne("title"), Checks.ofOne("ASC")));
        indices2.add(new IndexDef("index_streams_playlist_url_group", false, Checks.ofMany(new String[]{"playlist_url", "group"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices2.add(new IndexDef("index_streams_playlist_url_content_type_group", false, Checks.ofMany(new String[]{"playlist_url", "content_type", "group"}), Checks.ofMany(new String[]{"ASC", "ASC", "ASC"})));
        indices2.add(new IndexDef("index_streams_playlist_url_series_key", false, Checks.ofMany(new String[]{"playlist_url", "series_key"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices2.add(new IndexDef("index_streams_playlist_url_id", false, Checks.ofMany(new String[]{"playlist_url", "id"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices2.add(new IndexDef("index_streams_content_type", false, Checks.ofOne("content_type"), Checks.ofOne("ASC")));
        indices2.add(new IndexDef("index_streams_series_key", false, Checks.ofOne("series_key"), Checks.ofOne("ASC")));
        indices2.add(new IndexDef("index_streams_relation_id", false, Checks.ofOne("relation_id"), Checks.ofOne("ASC")));
        indices2.add(new IndexDef("index_streams_hidden", false, Checks.ofOne("hidden"), Checks.ofOne("ASC")));
        indices2.add(new IndexDef("index_streams_content_type_hidden", false, Checks.ofMany(new String[]{"content_type", "hidden"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices2.add(new IndexDef("index_streams_hidden_id", false, Checks.ofMany(new String[]{"hidden", "id"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices2.add(new IndexDef("index_streams_title_norm", false, Checks.ofOne("title_norm"), Checks.ofOne("ASC")));
        indices2.add(new IndexDef("index_streams_playlist_url", false, Checks.ofOne("playlist_url"), Checks.ofOne("ASC")));
        indices2.add(new IndexDef("index_streams_favourite", false, Checks.ofOne("favourite"), Checks.ofOne("ASC")));
        // Same compare-and-return step as for playlists, now with all 14 streams indexes in the
        // set.
        ChannelIdMapContinuation expected2 = new ChannelIdMapContinuation("streams", columns2, foreignKeys2, indices2);
        ChannelIdMapContinuation found2 = TableReader.read(db, "streams");
        if (!expected2.equals(found2)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("streams(com.evvatra.brariren.data.database.model.Channel).\n Expected:\n", expected2, "\n Found:\n", found2));
        }
        // programmes: id is the primary key (1) and comes last, as in the DDL. The four IndexDef
        // entries mirror the CREATE INDEX statements.
        Map<String, ColumnDef> columns3 = new LinkedHashMap<>();
        columns3.put("relation_id", new ColumnDef(0, "relation_id", "TEXT", null, true, 1));
        columns3.put("epg_url", new ColumnDef(0, "epg_url", "TEXT", null, true, 1));
        columns3.put("start", new ColumnDef(0, "start", "INTEGER", null, true, 1));
        columns3.put("end", new ColumnDef(0, "end", "INTEGER", null, true, 1));
        columns3.put("title", new ColumnDef(0, "title", "TEXT", null, true, 1));
        columns3.put("description", new ColumnDef(0, "description", "TEXT", null, true, 1));
        columns3.put("icon", new ColumnDef(0, "icon", "TEXT", null, false, 1));
        columns3.put("categories", new ColumnDef(0, "categories", "TEXT", null, true, 1));
        columns3.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys3 = new LinkedHashSet<>();
        Set<IndexDef> indices3 = new LinkedHashSet<>();
        indices3.add(new IndexDef("index_programmes_epg_url", false, Checks.ofOne("epg_url"), Checks.ofOne("ASC")));
        // The four columns are listed in the same order as in the CREATE INDEX statement. A
        // different order would describe a different index.
        indices3.add(new IndexDef("index_programmes_epg_url_relation_id_start_end", false, Checks.ofMany(new String[]{"epg_url", "relation_id", "start", "end"}), Checks.ofMany(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        indices3.add(new IndexDef("index_programmes_end", false, Checks.ofOne("end"), Checks.ofOne("ASC")));
        indices3.add(new IndexDef("index_programmes_start", false, Checks.ofOne("start"), Checks.ofOne("ASC")));
        ChannelIdMapContinuation expected3 = new ChannelIdMapContinuation("programmes", columns3, foreignKeys3, indices3);
        ChannelIdMapContinuation found3 = TableReader.read(db, "programmes");
        if (!expected3.equals(found3)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("programmes(com.evvatra.brariren.data.database.model.Programme).\n Expected:\n", expected3, "\n Found:\n", found3));
        }
        // episodes has no indexes or foreign keys, and only id is a primary-key column.
        Map<String, ColumnDef> columns4 = new LinkedHashMap<>();
        columns4.put("title", new ColumnDef(0, "title", "TEXT", null, true, 1));
        columns4.put("series_id", new ColumnDef(0, "series_id", "INTEGER", null, true, 1));
        columns4.put("season", new ColumnDef(0, "season", "TEXT", null, true, 1));
        columns4.put("number", new ColumnDef(0, "number", "INTEGER", null, true, 1));
        columns4.put("url", new ColumnDef(0, "url", "TEXT", null, true, 1));
        columns4.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys4 = new LinkedHashSet<>();
        Set<IndexDef> indices4 = new LinkedHashSet<>();
        ChannelIdMapContinuation expected4 = new ChannelIdMapContinuation("episodes", columns4, foreignKeys4, indices4);
        ChannelIdMapContinuation found4 = TableReader.read(db, "episodes");
        if (!expected4.equals(found4)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("episodes(com.evvatra.brariren.data.database.model.Episode).\n Expected:\n", expected4, "\n Found:\n", found4));
        }
        // profiles: numeric defaults are written as bare text such as "1" and "22", without
        // quotes, because the DDL gives them unquoted.
        Map<String, ColumnDef> columns5 = new LinkedHashMap<>();
        columns5.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns5.put("name", new ColumnDef(0, "name", "TEXT", null, true, 1));
        columns5.put("type", new ColumnDef(0, "type", "TEXT", null, true, 1));
        columns5.put("avatar_id", new ColumnDef(0, "avatar_id", "INTEGER", null, true, 1));
        columns5.put("created_at", new ColumnDef(0, "created_at", "INTEGER", null, true, 1));
        columns5.put("last_used", new ColumnDef(0, "last_used", "INTEGER", null, true, 1));
        columns5.put("pin", new ColumnDef(0, "pin", "TEXT", null, false, 1));
        columns5.put("require_pin_for_adult", new ColumnDef(0, "require_pin_for_adult", "INTEGER", null, true, 1));
        columns5.put("preferred_audio_language", new ColumnDef(0, "preferred_audio_language", "TEXT", null, false, 1));
        columns5.put("preferred_subtitle_language", new ColumnDef(0, "preferred_subtitle_language", "TEXT", null, false, 1));
        columns5.put("prefer_dubbed_over_subbed", new ColumnDef(0, "prefer_dubbed_over_subbed", "INTEGER", null, true, 1));
        columns5.put("filter_adult_content", new ColumnDef(0, "filter_adult_content", "INTEGER", "1", true, 1));
        columns5.put("subtitle_size", new ColumnDef(0, "subtitle_size", "INTEGER", "22", true, 1));
        columns5.put("live_tv_preview", new ColumnDef(0, "live_tv_preview", "INTEGER", "0", true, 1));
        columns5.put("mini_preview_enabled", new ColumnDef(0, "mini_preview_enabled", "INTEGER", "1", true, 1));
        columns5.put("hide_separators", new ColumnDef(0, "hide_separators", "INTEGER", "0", true, 1));
        columns5.put("use_24h_time", new ColumnDef(0, "use_24h_time", "INTEGER", "1", true, 1));
        Set<ForeignKeyDef> foreignKeys5 = new LinkedHashSet<>();
        Set<IndexDef> indices5 = new LinkedHashSet<>();
        ChannelIdMapContinuation expected5 = new ChannelIdMapContinuation("profiles", columns5, foreignKeys5, indices5);
        ChannelIdMapContinuation found5 = TableReader.read(db, "profiles");
        if (!expected5.equals(found5)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("profiles(com.evvatra.brariren.data.database.model.Profile).\n Expected:\n", expected5, "\n Found:\n", found5));
        }
        // Composite primary key: profile_id, playlist_url and category get 1, 2 and 3, the order
        // in which they appear in PRIMARY KEY(...). content_type and is_selected get 0.
        Map<String, ColumnDef> columns6 = new LinkedHashMap<>();
        columns6.put("profile_id", new ColumnDef(1, "profile_id", "INTEGER", null, true, 1));
        columns6.put("playlist_url", new ColumnDef(2, "playlist_url", "TEXT", null, true, 1));
        columns6.put("category", new ColumnDef(3, "category", "TEXT", null, true, 1));
        columns6.put("content_type", new ColumnDef(0, "content_type", "TEXT", null, true, 1));
        columns6.put("is_selected", new ColumnDef(0, "is_selected", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys6 = new LinkedHashSet<>();
        // ForeignKeyDef lists the referenced table, the ON DELETE action, the ON UPDATE action,
        // the local columns and the referenced columns. Here profile_id points to profiles.id with
        // CASCADE on delete and NO ACTION on update.
        foreignKeys6.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profile_id"), Checks.ofOne("id")));
        Set<IndexDef> indices6 = new LinkedHashSet<>();
        ChannelIdMapContinuation expected6 = new ChannelIdMapContinuation("profile_category_preferences", columns6, foreignKeys6, indices6);
        ChannelIdMapContinuation found6 = TableReader.read(db, "profile_category_preferences");
        if (!expected6.equals(found6)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("profile_category_preferences(com.evvatra.brariren.data.database.model.ProfileCategoryPreference).\n Expected:\n", expected6, "\n Found:\n", found6));
        }
        // profile_channel_data: key positions 1 and 2 follow PRIMARY KEY(profile_id, channel_id),
        // and all four flag columns default to 0.
        Map<String, ColumnDef> columns7 = new LinkedHashMap<>();
        columns7.put("profile_id", new ColumnDef(1, "profile_id", "INTEGER", null, true, 1));
        columns7.put("channel_id", new ColumnDef(2, "channel_id", "INTEGER", null, true, 1));
        columns7.put("seen", new ColumnDef(0, "seen", "INTEGER", "0", true, 1));
        columns7.put("favourite", new ColumnDef(0, "favourite", "INTEGER", "0", true, 1));
        columns7.put("hidden", new ColumnDef(0, "hidden", "INTEGER", "0", true, 1));
        columns7.put("user_rating", new ColumnDef(0, "user_rating", "INTEGER", "0", true, 1));
        Set<ForeignKeyDef> foreignKeys7 = new LinkedHashSet<>();
        // Two foreign keys are expected, one to profiles and one to streams, each with CASCADE on
        // delete and NO ACTION on update.
        foreignKeys7.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profile_id"), Checks.ofOne("id")));
        foreignKeys7.add(new ForeignKeyDef("streams", "CASCADE", "NO ACTION", Checks.ofOne("channel_id"), Checks.ofOne("id")));
        Set<IndexDef> indices7 = new LinkedHashSet<>();
        indices7.add(new IndexDef("index_profile_channel_data_profile_id", false, Checks.ofOne("profile_id"), Checks.ofOne("ASC")));
        indices7.add(new IndexDef("index_profile_channel_data_channel_id", false, Checks.ofOne("channel_id"), Checks.ofOne("ASC")));
        indices7.add(new IndexDef("index_profile_channel_data_seen", false, Checks.ofOne("seen"), Checks.ofOne("ASC")));
        ChannelIdMapContinuation expected7 = new ChannelIdMapContinuation("profile_channel_data", columns7, foreignKeys7, indices7);
        ChannelIdMapContinuation found7 = TableReader.read(db, "profile_channel_data");
        if (!expected7.equals(found7)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("profile_channel_data(com.evvatra.brariren.data.database.model.ProfileChannelData).\n Expected:\n", expected7, "\n Found:\n", found7));
        }
        // profile_home_section_preferences: a three-column primary key as in the DDL, with title
        // the only nullable column.
        Map<String, ColumnDef> columns8 = new LinkedHashMap<>();
        columns8.put("profile_id", new ColumnDef(1, "profile_id", "INTEGER", null, true, 1));
        columns8.put("section_type", new ColumnDef(2, "section_type", "TEXT", null, true, 1));
        columns8.put("section_id", new ColumnDef(3, "section_id", "TEXT", null, true, 1));
        columns8.put("position", new ColumnDef(0, "position", "INTEGER", null, true, 1));
        columns8.put("is_visible", new ColumnDef(0, "is_visible", "INTEGER", null, true, 1));
        columns8.put("title", new ColumnDef(0, "title", "TEXT", null, false, 1));
        Set<ForeignKeyDef> foreignKeys8 = new LinkedHashSet<>();
        foreignKeys8.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profile_id"), Checks.ofOne("id")));
        Set<IndexDef> indices8 = new LinkedHashSet<>();
        indices8.add(new IndexDef("index_profile_home_section_preferences_profile_id_position", false, Checks.ofMany(new String[]{"profile_id", "position"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices8.add(new IndexDef("index_profile_home_section_preferences_profile_id_is_visible", false, Checks.ofMany(new String[]{"profile_id", "is_visible"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        ChannelIdMapContinuation expected8 = new ChannelIdMapContinuation("profile_home_section_preferences", columns8, foreignKeys8, indices8);
        ChannelIdMapContinuation found8 = TableReader.read(db, "profile_home_section_preferences");
        if (!expected8.equals(found8)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("profile_home_section_preferences(com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference).\n Expected:\n", expected8, "\n Found:\n", found8));
        }
        // tmdb_cache: no foreign keys, and three indexes of which one is unique.
        Map<String, ColumnDef> columns9 = new LinkedHashMap<>();
        columns9.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns9.put("channel_id", new ColumnDef(0, "channel_id", "INTEGER", null, true, 1));
        columns9.put("tmdb_id", new ColumnDef(0, "tmdb_id", "INTEGER", null, true, 1));
        columns9.put("content_type", new ColumnDef(0, "content_type", "TEXT", null, true, 1));
        columns9.put("response_json", new ColumnDef(0, "response_json", "TEXT", null, true, 1));
        columns9.put("poster_url", new ColumnDef(0, "poster_url", "TEXT", null, false, 1));
        columns9.put("backdrop_url", new ColumnDef(0, "backdrop_url", "TEXT", null, false, 1));
        columns9.put("vote_average", new ColumnDef(0, "vote_average", "REAL", null, true, 1));
        columns9.put("year", new ColumnDef(0, "year", "INTEGER", null, false, 1));
        columns9.put("genres", new ColumnDef(0, "genres", "TEXT", null, true, 1));
        columns9.put("overview", new ColumnDef(0, "overview", "TEXT", null, false, 1));
        columns9.put("last_updated", new ColumnDef(0, "last_updated", "INTEGER", null, true, 1));
        columns9.put("fetch_priority", new ColumnDef(0, "fetch_priority", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys9 = new LinkedHashSet<>();
        Set<IndexDef> indices9 = new LinkedHashSet<>();
        // true marks index_tmdb_cache_channel_id as unique, matching CREATE UNIQUE INDEX. The
        // other two indexes pass false.
        indices9.add(new IndexDef("index_tmdb_cache_channel_id", true, Checks.ofOne("channel_id"), Checks.ofOne("ASC")));
        indices9.add(new IndexDef("index_tmdb_cache_tmdb_id", false, Checks.ofOne("tmdb_id"), Checks.ofOne("ASC")));
        indices9.add(new IndexDef("index_tmdb_cache_last_updated", false, Checks.ofOne("last_updated"), Checks.ofOne("ASC")));
        ChannelIdMapContinuation expected9 = new ChannelIdMapContinuation("tmdb_cache", columns9, foreignKeys9, indices9);
        ChannelIdMapContinuation found9 = TableReader.read(db, "tmdb_cache");
        if (!expected9.equals(found9)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("tmdb_cache(com.evvatra.brariren.data.database.model.TmdbCache).\n Expected:\n", expected9, "\n Found:\n", found9));
        }
        // favorites: the AUTOINCREMENT id has key position 1, and user_rating is the only nullable
        // column.
        Map<String, ColumnDef> columns10 = new LinkedHashMap<>();
        columns10.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns10.put("profile_id", new ColumnDef(0, "profile_id", "INTEGER", null, true, 1));
        columns10.put("content_type", new ColumnDef(0, "content_type", "TEXT", null, true, 1));
        columns10.put("content_id", new ColumnDef(0, "content_id", "INTEGER", null, true, 1));
        columns10.put("added_at", new ColumnDef(0, "added_at", "INTEGER", null, true, 1));
        columns10.put("user_rating", new ColumnDef(0, "user_rating", "INTEGER", null, false, 1));
        Set<ForeignKeyDef> foreignKeys10 = new LinkedHashSet<>();
        Set<IndexDef> indices10 = new LinkedHashSet<>();
        // The only index is unique over three columns, in the order profile_id, content_type,
        // content_id.
        indices10.add(new IndexDef("index_favorites_profile_id_content_type_content_id", true, Checks.ofMany(new String[]{"profile_id", "content_type", "content_id"}), Checks.ofMany(new String[]{"ASC", "ASC", "ASC"})));
        ChannelIdMapContinuation expected10 = new ChannelIdMapContinuation("favorites", columns10, foreignKeys10, indices10);
        ChannelIdMapContinuation found10 = TableReader.read(db, "favorites");
        if (!expected10.equals(found10)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("favorites(com.evvatra.brariren.data.database.model.Favorite).\n Expected:\n", expected10, "\n Found:\n", found10));
        }
        // watch_history: one unique two-column index and no foreign keys.
        Map<String, ColumnDef> columns11 = new LinkedHashMap<>();
        columns11.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns11.put("profile_id", new ColumnDef(0, "profile_id", "INTEGER", null, true, 1));
        columns11.put("channel_id", new ColumnDef(0, "channel_id", "INTEGER", null, true, 1));
        columns11.put("watched_at", new ColumnDef(0, "watched_at", "INTEGER", null, true, 1));
        columns11.put("progress_ms", new ColumnDef(0, "progress_ms", "INTEGER", null, true, 1));
        columns11.put("duration_ms", new ColumnDef(0, "duration_ms", "INTEGER", null, true, 1));
        columns11.put("completed", new ColumnDef(0, "completed", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys11 = new LinkedHashSet<>();
        Set<IndexDef> indices11 = new LinkedHashSet<>();
        indices11.add(new IndexDef("index_watch_history_profile_id_channel_id", true, Checks.ofMany(new String[]{"profile_id", "channel_id"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        ChannelIdMapContinuation expected11 = new ChannelIdMapContinuation("watch_history", columns11, foreignKeys11, indices11);
        ChannelIdMapContinuation found11 = TableReader.read(db, "watch_history");
        if (!expected11.equals(found11)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("watch_history(com.evvatra.brariren.data.database.model.WatchHistory).\n Expected:\n", expected11, "\n Found:\n", found11));
        }
        // pinned_channels keeps the camelCase names from its DDL, with profileId and channelId at
        // key positions 1 and 2.
        Map<String, ColumnDef> columns12 = new LinkedHashMap<>();
        columns12.put("profileId", new ColumnDef(1, "profileId", "INTEGER", null, true, 1));
        columns12.put("channelId", new ColumnDef(2, "channelId", "INTEGER", null, true, 1));
        columns12.put("order", new ColumnDef(0, "order", "INTEGER", null, true, 1));
        columns12.put("pinnedAt", new ColumnDef(0, "pinnedAt", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys12 = new LinkedHashSet<>();
        // Only profileId has a foreign key. channelId is part of the key but references nothing.
        foreignKeys12.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profileId"), Checks.ofOne("id")));
        Set<IndexDef> indices12 = new LinkedHashSet<>();
        indices12.add(new IndexDef("index_pinned_channels_profileId", false, Checks.ofOne("profileId"), Checks.ofOne("ASC")));
        ChannelIdMapContinuation expected12 = new ChannelIdMapContinuation("pinned_channels", columns12, foreignKeys12, indices12);
        ChannelIdMapContinuation found12 = TableReader.read(db, "pinned_channels");
        if (!expected12.equals(found12)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("pinned_channels(com.evvatra.brariren.data.database.model.PinnedChannel).\n Expected:\n", expected12, "\n Found:\n", found12));
        }
        // movie_list: the same key layout as pinned_channels, plus a required addedAt column.
        Map<String, ColumnDef> columns13 = new LinkedHashMap<>();
        columns13.put("profileId", new ColumnDef(1, "profileId", "INTEGER", null, true, 1));
        columns13.put("channelId", new ColumnDef(2, "channelId", "INTEGER", null, true, 1));
        columns13.put("addedAt", new ColumnDef(0, "addedAt", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys13 = new LinkedHashSet<>();
        foreignKeys13.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profileId"), Checks.ofOne("id")));
        Set<IndexDef> indices13 = new LinkedHashSet<>();
        indices13.add(new IndexDef("index_movie_list_profileId", false, Checks.ofOne("profileId"), Checks.ofOne("ASC")));
        ChannelIdMapContinuation expected13 = new ChannelIdMapContinuation("movie_list", columns13, foreignKeys13, indices13);
        ChannelIdMapContinuation found13 = TableReader.read(db, "movie_list");
        if (!expected13.equals(found13)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("movie_list(com.evvatra.brariren.data.database.model.MovieList).\n Expected:\n", expected13, "\n Found:\n", found13));
        }
        // downloads: composite key (profileId, channelId), an empty foreign-key set, and
        // lastPlayedAt as the only nullable column.
        Map<String, ColumnDef> columns14 = new LinkedHashMap<>();
        columns14.put("profileId", new ColumnDef(1, "profileId", "INTEGER", null, true, 1));
        columns14.put("channelId", new ColumnDef(2, "channelId", "INTEGER", null, true, 1));
        columns14.put("downloadPath", new ColumnDef(0, "downloadPath", "TEXT", null, true, 1));
        columns14.put("sizeBytes", new ColumnDef(0, "sizeBytes", "INTEGER", null, true, 1));
        columns14.put("progress", new ColumnDef(0, "progress", "REAL", null, true, 1));
        columns14.put("status", new ColumnDef(0, "status", "TEXT", null, true, 1));
        columns14.put("downloadedAt", new ColumnDef(0, "downloadedAt", "INTEGER", null, true, 1));
        columns14.put("lastPlayedAt", new ColumnDef(0, "lastPlayedAt", "INTEGER", null, false, 1));
        Set<ForeignKeyDef> foreignKeys14 = new LinkedHashSet<>();
        Set<IndexDef> indices14 = new LinkedHashSet<>();
        indices14.add(new IndexDef("index_downloads_profileId", false, Checks.ofOne("profileId"), Checks.ofOne("ASC")));
        ChannelIdMapContinuation expected14 = new ChannelIdMapContinuation("downloads", columns14, foreignKeys14, indices14);
        ChannelIdMapContinuation found14 = TableReader.read(db, "downloads");
        if (!expected14.equals(found14)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("downloads(com.evvatra.brariren.data.database.model.Download).\n Expected:\n", expected14, "\n Found:\n", found14));
        }
        // continue_watching_summary has twenty columns with id alone as the primary key.
        // series_relation_id, the six current_ and next_ episode columns, poster_url and
        // backdrop_url are nullable.
        Map<String, ColumnDef> columns15 = new LinkedHashMap<>();
        columns15.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns15.put("profile_id", new ColumnDef(0, "profile_id", "INTEGER", null, true, 1));
        columns15.put("content_type", new ColumnDef(0, "content_type", "TEXT", null, true, 1));
        columns15.put("stream_id", new ColumnDef(0, "stream_id", "INTEGER", null, true, 1));
        columns15.put("series_relation_id", new ColumnDef(0, "series_relation_id", "TEXT", null, false, 1));
        columns15.put("current_episode_id", new ColumnDef(0, "current_episode_id", "INTEGER", null, false, 1));
        columns15.put("current_season", new ColumnDef(0, "current_season", "INTEGER", null, false, 1));
        columns15.put("current_episode", new ColumnDef(0, "current_episode", "INTEGER", null, false, 1));
        columns15.put("next_episode_id", new ColumnDef(0, "next_episode_id", "INTEGER", null, false, 1));
        columns15.put("next_season", new ColumnDef(0, "next_season", "INTEGER", null, false, 1));
        columns15.put("next_episode", new ColumnDef(0, "next_episode", "INTEGER", null, false, 1));
        columns15.put("progress_ms", new ColumnDef(0, "progress_ms", "INTEGER", null, true, 1));
        columns15.put("duration_ms", new ColumnDef(0, "duration_ms", "INTEGER", null, true, 1));
        columns15.put("progress_percent", new ColumnDef(0, "progress_percent", "REAL", null, true, 1));
        columns15.put("completed", new ColumnDef(0, "completed", "INTEGER", null, true, 1));
        columns15.put("title", new ColumnDef(0, "title", "TEXT", null, true, 1));
        columns15.put("poster_url", new ColumnDef(0, "poster_url", "TEXT", null, false, 1));
        columns15.put("backdrop_url", new ColumnDef(0, "backdrop_url", "TEXT", null, false, 1));
        columns15.put("updated_at", new ColumnDef(0, "updated_at", "INTEGER", null, true, 1));
        columns15.put("last_watched_at", new ColumnDef(0, "last_watched_at", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys15 = new LinkedHashSet<>();
        // Two cascading keys, so removing the profile or the stream removes the summary row.
        foreignKeys15.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profile_id"), Checks.ofOne("id")));
        foreignKeys15.add(new ForeignKeyDef("streams", "CASCADE", "NO ACTION", Checks.ofOne("stream_id"), Checks.ofOne("id")));
        Set<IndexDef> indices15 = new LinkedHashSet<>();
        indices15.add(new IndexDef("index_continue_watching_summary_profile_id_completed_updated_at", false, Checks.ofMany(new String[]{"profile_id", "completed", "updated_at"}), Checks.ofMany(new String[]{"ASC", "ASC", "ASC"})));
        indices15.add(new IndexDef("index_continue_watching_summary_profile_id_updated_at", false, Checks.ofMany(new String[]{"profile_id", "updated_at"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices15.add(new IndexDef("index_continue_watching_summary_stream_id_profile_id", false, Checks.ofMany(new String[]{"stream_id", "profile_id"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices15.add(new IndexDef("index_continue_watching_summary_series_relation_id_profile_id", false, Checks.ofMany(new String[]{"series_relation_id", "profile_id"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        ChannelIdMapContinuation expected15 = new ChannelIdMapContinuation("continue_watching_summary", columns15, foreignKeys15, indices15);
        ChannelIdMapContinuation found15 = TableReader.read(db, "continue_watching_summary");
        if (!expected15.equals(found15)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("continue_watching_summary(com.evvatra.brariren.data.database.model.ContinueWatchingSummary).\n Expected:\n", expected15, "\n Found:\n", found15));
        }
        // followed_series: id is the primary key, and last_episode_id, next_episode_id and
        // poster_url are the nullable columns.
        Map<String, ColumnDef> columns16 = new LinkedHashMap<>();
        columns16.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns16.put("profile_id", new ColumnDef(0, "profile_id", "INTEGER", null, true, 1));
        columns16.put("series_relation_id", new ColumnDef(0, "series_relation_id", "TEXT", null, true, 1));
        columns16.put("series_stream_id", new ColumnDef(0, "series_stream_id", "INTEGER", null, true, 1));
        columns16.put("title", new ColumnDef(0, "title", "TEXT", null, true, 1));
        columns16.put("poster_url", new ColumnDef(0, "poster_url", "TEXT", null, false, 1));
        columns16.put("added_at", new ColumnDef(0, "added_at", "INTEGER", null, true, 1));
        columns16.put("last_episode_id", new ColumnDef(0, "last_episode_id", "INTEGER", null, false, 1));
        columns16.put("next_episode_id", new ColumnDef(0, "next_episode_id", "INTEGER", null, false, 1));
        columns16.put("new_episodes_count", new ColumnDef(0, "new_episodes_count", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys16 = new LinkedHashSet<>();
        foreignKeys16.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profile_id"), Checks.ofOne("id")));
        Set<IndexDef> indices16 = new LinkedHashSet<>();
        indices16.add(new IndexDef("index_followed_series_profile_id_added_at", false, Checks.ofMany(new String[]{"profile_id", "added_at"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        // true marks this index as unique, matching CREATE UNIQUE INDEX on (profile_id,
        // series_relation_id).
        indices16.add(new IndexDef("index_followed_series_profile_id_series_relation_id", true, Checks.ofMany(new String[]{"profile_id", "series_relation_id"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        ChannelIdMapContinuation expected16 = new ChannelIdMapContinuation("followed_series", columns16, foreignKeys16, indices16);
        ChannelIdMapContinuation found16 = TableReader.read(db, "followed_series");
        if (!expected16.equals(found16)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("followed_series(com.evvatra.brariren.data.database.model.FollowedSeries).\n Expected:\n", expected16, "\n Found:\n", found16));
        }
        // recent_live_channels: six columns, with logo_url as the only nullable one.
        Map<String, ColumnDef> columns17 = new LinkedHashMap<>();
        columns17.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns17.put("profile_id", new ColumnDef(0, "profile_id", "INTEGER", null, true, 1));
        columns17.put("stream_id", new ColumnDef(0, "stream_id", "INTEGER", null, true, 1));
        columns17.put("title", new ColumnDef(0, "title", "TEXT", null, true, 1));
        columns17.put("logo_url", new ColumnDef(0, "logo_url", "TEXT", null, false, 1));
        columns17.put("last_watched_at", new ColumnDef(0, "last_watched_at", "INTEGER", null, true, 1));
        Set<ForeignKeyDef> foreignKeys17 = new LinkedHashSet<>();
        foreignKeys17.add(new ForeignKeyDef("profiles", "CASCADE", "NO ACTION", Checks.ofOne("profile_id"), Checks.ofOne("id")));
        foreignKeys17.add(new ForeignKeyDef("streams", "CASCADE", "NO ACTION", Checks.ofOne("stream_id"), Checks.ofOne("id")));
        Set<IndexDef> indices17 = new LinkedHashSet<>();
        indices17.add(new IndexDef("index_recent_live_channels_profile_id_last_watched_at", false, Checks.ofMany(new String[]{"profile_id", "last_watched_at"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        // Unique over (profile_id, stream_id). The other two indexes on this table are not unique.
        indices17.add(new IndexDef("index_recent_live_channels_profile_id_stream_id", true, Checks.ofMany(new String[]{"profile_id", "stream_id"}), Checks.ofMany(new String[]{"ASC", "ASC"})));
        indices17.add(new IndexDef("index_recent_live_channels_stream_id", false, Checks.ofOne("stream_id"), Checks.ofOne("ASC")));
        ChannelIdMapContinuation expected17 = new ChannelIdMapContinuation("recent_live_channels", columns17, foreignKeys17, indices17);
        ChannelIdMapContinuation found17 = TableReader.read(db, "recent_live_channels");
        if (!expected17.equals(found17)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("recent_live_channels(com.evvatra.brariren.data.database.model.RecentLiveChannel).\n Expected:\n", expected17, "\n Found:\n", found17));
        }
        Map<String, ColumnDef> columns18 = new LinkedHashMap<>();
        // id has key position 1. The DDL gives it no AUTOINCREMENT, yet its entry is identical to
        // the ones for AUTOINCREMENT ids such as streams.id.
        columns18.put("id", new ColumnDef(1, "id", "INTEGER", null, true, 1));
        columns18.put("backend_url_id", new ColumnDef(0, "backend_url_id", "TEXT", null, true, 1));
        columns18.put("playlist_url", new ColumnDef(0, "playlist_url", "TEXT", null, true, 1));
        columns18.put("playlist_name", new ColumnDef(0, "playlist_name", "TEXT", null, true, 1));
        columns18.put("device_id", new ColumnDef(0, "device_id", "TEXT", null, true, 1));
        columns18.put("attempt_count", new ColumnDef(0, "attempt_count", "INTEGER", null, true, 1));
        columns18.put("last_attempt_at", new ColumnDef(0, "last_attempt_at", "INTEGER", null, true, 1));
        columns18.put("created_at", new ColumnDef(0, "created_at", "INTEGER", null, true, 1));
        columns18.put("last_error", new ColumnDef(0, "last_error", "TEXT", null, false, 1));
        // Both sets stay empty, matching a table declared without foreign keys or indexes.
        Set<ForeignKeyDef> foreignKeys18 = new LinkedHashSet<>();
        Set<IndexDef> indices18 = new LinkedHashSet<>();
        ChannelIdMapContinuation expected18 = new ChannelIdMapContinuation("pending_playlist_confirmations", columns18, foreignKeys18, indices18);
        ChannelIdMapContinuation found18 = TableReader.read(db, "pending_playlist_confirmations");
        if (!expected18.equals(found18)) {
            return new RoomOpenDelegate.ValidationResult(false, StringBuilderKt.concat("pending_playlist_confirmations(com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation).\n Expected:\n", expected18, "\n Found:\n", found18));
        }
        // Reached only when all 18 comparisons matched. Success carries a null message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
