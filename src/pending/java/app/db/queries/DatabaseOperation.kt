/*
 * Runs one of thirteen fixed SQL statements against the database passed to invoke, or a non-SQL
 * combine step, chosen by the variant number set at construction. All three constructors fill the
 * same three fields: a Long and a key. For variants 0 to 9 the Long is bound as the first
 * parameter and the key as the second; variants 10 to 12 swap that order. Each SQL branch prepares
 * a statement, binds, steps and closes it in finally. It then returns Unit, a count, a flag, one
 * row or a list.
 */
package app.db.queries

import app.compose.ComposeHelpers
import app.dbutil.CursorUtil
import app.functions.ValueAction
import app.model.ContentType
import app.runtime.RuntimeHelpers
import app.sqlite.SqlDatabase
import app.values.PackedValue
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.g0_2

internal class DatabaseOperation : ValueAction<Any?, Any?> {
    /**
     * Values 0 through 12 pick a SQL branch in invoke; every other value goes to the combine
     * branch.
     */
    private val variant: Int
    /**
     * The Long that the chosen statement binds. It is a profile id for variants 1 to 4 and 6 to 9,
     * the new column value for 0 and 5, and the minimum programme end for 10 to 12.
     */
    private val profileId: Long
    /**
     * Typed Serializable so it can carry either the String key the SQL branches bind or the holder
     * the else branch writes into. The SQL branches cast it to String, so pairing a non-String
     * holder with variants 0 to 12 throws ClassCastException.
     */
    private val resultHolder: Serializable

    /**
     * Always selects variant 1, the single continue-watching summary lookup.
     */
    constructor(profileId: Long, resultHolder: String, dao: ContinueWatchingDao_Impl) {
        variant = 1
        this.profileId = profileId
        this.resultHolder = resultHolder
    }

    /**
     * Takes the variant explicitly with a String key, for any of the SQL branches.
     */
    constructor(profileId: Long, resultHolder: String, variant: Int) {
        this.variant = variant
        this.profileId = profileId
        this.resultHolder = resultHolder
    }

    /**
     * The only constructor accepting a non-String holder, which the else branch needs; note the
     * holder comes before the Long here.
     */
    constructor(resultHolder: Serializable, profileId: Long, variant: Int) {
        this.variant = variant
        this.resultHolder = resultHolder
        this.profileId = profileId
    }

    /**
     * o must be a SqlDatabase for variants 0 to 12 and a PackedValue otherwise. Closing in finally
     * releases the statement even when a bind or step throws.
     */
    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // Only rows still lacking a stamp are touched: with the Long 5000 and key "u",
                // null rows of playlist "u" get 5000, and rows already stamped keep their earlier
                // value, so repeat calls do not overwrite.
                val stmt = db.prepare("UPDATE streams SET recently_added_at = ? WHERE playlist_url = ? AND recently_added_at IS NULL")
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            1 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                val stmt = db.prepare("\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ? AND series_relation_id = ?\n        LIMIT 1\n    ")
                var summary: ContinueWatchingSummary? = null
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    // Column positions are looked up by name before stepping, so the mapping
                    // follows SELECT * whatever the table's column order.
                    val idIndex = CursorUtil.getColumnIndex(stmt, "id")
                    val profileIdIndex = CursorUtil.getColumnIndex(stmt, "profile_id")
                    val contentTypeIndex = CursorUtil.getColumnIndex(stmt, "content_type")
                    val streamIdIndex = CursorUtil.getColumnIndex(stmt, "stream_id")
                    val seriesRelationIdIndex = CursorUtil.getColumnIndex(stmt, "series_relation_id")
                    val currentEpisodeIdIndex = CursorUtil.getColumnIndex(stmt, "current_episode_id")
                    val currentSeasonIndex = CursorUtil.getColumnIndex(stmt, "current_season")
                    val currentEpisodeIndex = CursorUtil.getColumnIndex(stmt, "current_episode")
                    val nextEpisodeIdIndex = CursorUtil.getColumnIndex(stmt, "next_episode_id")
                    val nextSeasonIndex = CursorUtil.getColumnIndex(stmt, "next_season")
                    val nextEpisodeIndex = CursorUtil.getColumnIndex(stmt, "next_episode")
                    val progressMsIndex = CursorUtil.getColumnIndex(stmt, "progress_ms")
                    val durationMsIndex = CursorUtil.getColumnIndex(stmt, "duration_ms")
                    val progressPercentIndex = CursorUtil.getColumnIndex(stmt, "progress_percent")
                    val completedIndex = CursorUtil.getColumnIndex(stmt, "completed")
                    val titleIndex = CursorUtil.getColumnIndex(stmt, "title")
                    val posterUrlIndex = CursorUtil.getColumnIndex(stmt, "poster_url")
                    val backdropUrlIndex = CursorUtil.getColumnIndex(stmt, "backdrop_url")
                    val updatedAtIndex = CursorUtil.getColumnIndex(stmt, "updated_at")
                    val lastWatchedAtIndex = CursorUtil.getColumnIndex(stmt, "last_watched_at")
                    // With no matching row step returns false, summary stays null and invoke
                    // returns null; LIMIT 1 means at most one row is ever read.
                    if (stmt.step()) {
                        val id = stmt.getLong(idIndex)
                        val rowProfileId = stmt.getLong(profileIdIndex)
                        // The stored text is turned into a ContentType by the dao's own converter.
                        val contentType: ContentType = ContinueWatchingDao_Impl.stringToContentType(stmt.getText(contentTypeIndex))
                        // Integer columns come back as Long; toInt keeps only the low 32 bits if a
                        // stored value exceeds Int range.
                        val streamId = stmt.getLong(streamIdIndex).toInt()
                        // Nullable columns are tested with isNull first, since getLong or getText
                        // would not yield a Kotlin null for a SQL NULL.
                        val seriesRelationId = if (stmt.isNull(seriesRelationIdIndex)) null else stmt.getText(seriesRelationIdIndex)
                        val currentEpisodeId = if (stmt.isNull(currentEpisodeIdIndex)) null else stmt.getLong(currentEpisodeIdIndex).toInt()
                        val currentSeason = if (stmt.isNull(currentSeasonIndex)) null else stmt.getLong(currentSeasonIndex).toInt()
                        val currentEpisode = if (stmt.isNull(currentEpisodeIndex)) null else stmt.getLong(currentEpisodeIndex).toInt()
                        val nextEpisodeId = if (stmt.isNull(nextEpisodeIdIndex)) null else stmt.getLong(nextEpisodeIdIndex).toInt()
                        val nextSeason = if (stmt.isNull(nextSeasonIndex)) null else stmt.getLong(nextSeasonIndex).toInt()
                        val nextEpisode = if (stmt.isNull(nextEpisodeIndex)) null else stmt.getLong(nextEpisodeIndex).toInt()
                        val progressMs = stmt.getLong(progressMsIndex)
                        val durationMs = stmt.getLong(durationMsIndex)
                        // Stored as a double and narrowed to Float, which may lose precision.
                        val progressPercent = stmt.getDouble(progressPercentIndex).toFloat()
                        // Any nonzero stored value counts as completed.
                        val completed = stmt.getLong(completedIndex).toInt() != 0
                        val title = stmt.getText(titleIndex)
                        val posterUrl = if (stmt.isNull(posterUrlIndex)) null else stmt.getText(posterUrlIndex)
                        val backdropUrl = if (stmt.isNull(backdropUrlIndex)) null else stmt.getText(backdropUrlIndex)
                        val updatedAt = stmt.getLong(updatedAtIndex)
                        val lastWatchedAt = stmt.getLong(lastWatchedAtIndex)
                        summary = ContinueWatchingSummary(
                            id, rowProfileId, contentType, streamId, seriesRelationId, currentEpisodeId,
                            currentSeason, currentEpisode, nextEpisodeId, nextSeason, nextEpisode, progressMs,
                            durationMs, progressPercent, completed, title, posterUrl, backdropUrl, updatedAt,
                            lastWatchedAt
                        )
                    }
                } finally {
                    stmt.close()
                }
                summary
            }
            2 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // Deleting a pair that is absent is not an error; the branch returns Unit and
                // reports no affected row count.
                val stmt = db.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ")
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            3 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // Same shape as variant 2 but on followed_series, undoing a follow; absent pairs
                // are ignored.
                val stmt = db.prepare("\n        DELETE FROM followed_series\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ")
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            4 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // EXISTS produces a single 0 or 1; if step somehow returns no row, the branch
                // falls back to false.
                val stmt = db.prepare("\n        SELECT EXISTS(\n            SELECT 1 FROM followed_series\n            WHERE profile_id = ?\n              AND series_relation_id = ?\n        )\n    ")
                val exists: Boolean
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    exists = if (stmt.step()) stmt.getLong(0).toInt() != 0 else false
                } finally {
                    stmt.close()
                }
                exists
            }
            5 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // The Long becomes last_refreshed for every playlist row whose url equals the key.
                val stmt = db.prepare("UPDATE playlists SET last_refreshed = ? WHERE url = ?")
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            6 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // Counts the profile's preferences for this playlist whether selected or not; 0
                // when step yields no row.
                val stmt = db.prepare("SELECT COUNT(*) FROM profile_category_preferences WHERE profile_id = ? AND playlist_url = ?")
                val count: Int
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    count = if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
                count
            }
            7 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // Only selected preferences are returned; with none, the result is an empty list,
                // never null.
                val stmt = db.prepare("SELECT * FROM profile_category_preferences WHERE profile_id = ? AND playlist_url = ? AND is_selected = 1")
                val list: ArrayList<ProfileCategoryPreference>
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    val profileIdIndex = CursorUtil.getColumnIndex(stmt, "profile_id")
                    val playlistUrlIndex = CursorUtil.getColumnIndex(stmt, "playlist_url")
                    val categoryIndex = CursorUtil.getColumnIndex(stmt, "category")
                    val contentTypeIndex = CursorUtil.getColumnIndex(stmt, "content_type")
                    val isSelectedIndex = CursorUtil.getColumnIndex(stmt, "is_selected")
                    list = ArrayList()
                    while (stmt.step()) {
                        val rowProfileId = stmt.getLong(profileIdIndex)
                        val playlistUrl = stmt.getText(playlistUrlIndex)
                        val category = stmt.getText(categoryIndex)
                        val contentType = stmt.getText(contentTypeIndex)
                        // is_selected is stored as an integer; nonzero means selected.
                        val isSelected = stmt.getLong(isSelectedIndex).toInt() != 0
                        list.add(ProfileCategoryPreference(rowProfileId, playlistUrl, category, contentType, isSelected))
                    }
                } finally {
                    stmt.close()
                }
                list
            }
            8 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // Removes every preference of the profile for this playlist, selected or not.
                val stmt = db.prepare("DELETE FROM profile_category_preferences WHERE profile_id = ? AND playlist_url = ?")
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            9 -> {
                val value = profileId
                val key = resultHolder as String
                val db = o as SqlDatabase
                // Here the key is matched against content_type, not a playlist URL, so results
                // span all playlists. With no DISTINCT, a category selected in two playlists
                // appears twice.
                val stmt = db.prepare("SELECT category FROM profile_category_preferences WHERE profile_id = ? AND content_type = ? AND is_selected = 1")
                val list: ArrayList<String>
                try {
                    stmt.bindLong(1, value)
                    stmt.bindText(2, key)
                    list = ArrayList()
                    while (stmt.step()) {
                        list.add(stmt.getText(0))
                    }
                } finally {
                    stmt.close()
                }
                list
            }
            // Variants 10 to 12 bind the key first as epg_url and the Long second as the lowest
            // allowed programme end, so finished programmes are left out.
            10 -> {
                val key = resultHolder as String
                val value = profileId
                val db = o as SqlDatabase
                // LEFT JOIN plus IS NULL keeps programme relation_ids with no LIVE or UNKNOWN
                // stream. Example: programmes for A, A, B, with a LIVE stream only for A, give 1
                // (B).
                val stmt = db.prepare("\n        SELECT COUNT(DISTINCT p.relation_id) FROM programmes p\n        LEFT JOIN streams s ON p.relation_id = s.relation_id AND s.content_type IN ('LIVE', 'UNKNOWN')\n        WHERE p.epg_url = ?\n        AND p.`end` >= ?\n        AND s.relation_id IS NULL\n        ")
                val count: Int
                try {
                    stmt.bindText(1, key)
                    stmt.bindLong(2, value)
                    count = if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
                count
            }
            11 -> {
                val key = resultHolder as String
                val value = profileId
                val db = o as SqlDatabase
                // INNER JOIN counts relation_ids that do have a LIVE or UNKNOWN stream; the
                // example above gives 1 (A).
                val stmt = db.prepare("\n        SELECT COUNT(DISTINCT p.relation_id) FROM programmes p\n        INNER JOIN streams s ON p.relation_id = s.relation_id\n        WHERE p.epg_url = ?\n        AND p.`end` >= ?\n        AND s.content_type IN ('LIVE', 'UNKNOWN')\n        AND s.relation_id IS NOT NULL\n        ")
                val count: Int
                try {
                    stmt.bindText(1, key)
                    stmt.bindLong(2, value)
                    count = if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
                count
            }
            12 -> {
                val key = resultHolder as String
                val value = profileId
                val db = o as SqlDatabase
                // Counts all distinct relation_ids; the example gives 2. On the same data and
                // arguments, variant 10 plus variant 11 equals this count.
                val stmt = db.prepare("\n        SELECT COUNT(DISTINCT relation_id) FROM programmes\n        WHERE epg_url = ?\n        AND `end` >= ?\n        ")
                val count: Int
                try {
                    stmt.bindText(1, key)
                    stmt.bindLong(2, value)
                    count = if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
                count
            }
            else -> {
                // Reached for any variant outside 0 to 12. The result goes into the holder's c
                // field instead of being returned, and invoke returns Unit.
                val ref = resultHolder as g0_2
                val converted = ComposeHelpers.convertPacked((o as PackedValue).value)
                ref.c = RuntimeHelpers.combine(profileId, converted)
                Unit
            }
        }
    }
}
