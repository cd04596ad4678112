package app.batchimport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.IOException

object IndexSchema {
    /** Expected indexes per table */
    val EXPECTED_INDEXES =
        mapOf(
            "streams" to
                setOf(
                    "index_streams_title",
                    "index_streams_playlist_id_group",
                    "index_streams_playlist_id_content_type_group",
                    "index_streams_playlist_id_series_key",
                    "index_streams_playlist_id_id",
                    "index_streams_series_key",
                    "index_streams_relation_id",
                    "index_streams_content_type_hidden",
                    "index_streams_hidden_id",
                    "index_streams_title_norm",
                    "index_streams_favourite",
                ),
            "programmes" to
                setOf(
                    "index_programmes_epg_url",
                    "index_programmes_epg_url_relation_id_start_end",
                    "index_programmes_end",
                    "index_programmes_start",
                ),
            "profile_home_section_preferences" to
                setOf(
                    "index_profile_home_section_preferences_profile_id_position",
                    "index_profile_home_section_preferences_profile_id_is_visible",
                ),
        )

    /** Drops the indexes of the given tables that are not in their expected set. */
    @Throws(IOException::class)
    fun dropStaleIndexes(
        connection: SupportSQLiteDatabase,
        expected: Map<String, Set<String>>,
    ) {
        // All names are gathered first and dropped only after every cursor is closed, so no DROP
        // runs while sqlite_master is still being read.
        val staleIndexes = mutableListOf<String>()
        for ((table, expectedSet) in expected) {
            // The condition sql IS NOT NULL skips SQLite's automatic indexes for PRIMARY KEY and
            // UNIQUE constraints, which cannot be dropped. Tables not named in expected are never
            // examined, and a table mapped to an empty set loses every explicit index.
            connection.query(
                "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ? AND sql IS NOT NULL",
                arrayOf(table),
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(0)
                    if (name != null && name !in expectedSet) {
                        staleIndexes.add(name)
                    }
                }
            }
        }
        for (name in staleIndexes) {
            // The backticks quote the collected name as an identifier inside the DROP statement.
            connection.execSQL("DROP INDEX IF EXISTS `$name`")
        }
    }

    @Throws(IOException::class)
    fun hasColumn(connection: SupportSQLiteDatabase, table: String, column: String): Boolean {
        // table_info yields one row per column. An unknown table yields no rows, so the result is
        // false, and the name match is case-sensitive.
        connection.query("PRAGMA table_info(`$table`)").use { cursor ->
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            while (cursor.moveToNext()) {
                if (cursor.getString(nameIndex) == column) return true
            }
        }
        return false
    }

    // ── Migrations ───────────────────────────────────────────────────────────────

    val MIGRATIONS: Array<Migration> =
        arrayOf(
            SchemaMigration(51, 52, 0),
            SchemaMigration(57, 58, 1),
            SchemaMigration(58, 59, 2),
            SchemaMigration(59, 60, 3),
            SchemaMigration(60, 61, 4),
            SchemaMigration(61, 62, 5),
            SchemaMigration(62, 63, 6),
        )
}
