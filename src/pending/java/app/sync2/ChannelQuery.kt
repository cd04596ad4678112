/*
 * Runs one of many fixed database statements or small in-memory checks, chosen by opcode, against
 * whatever object invoke receives. Each database case compiles its SQL on the given SqlDatabase,
 * binds firstArg to parameter 1 and secondArg to parameter 2, steps it, and closes it in a finally
 * block, so no compiled statement outlives the call. Read cases turn the first result row into a
 * Channel, TmdbCache, ProgrammeRange or count, and write cases return Unit. Many statements find a
 * playlist by url through the playlist_keys subquery, so they must run before the case that
 * renames that key. The remaining opcodes work on a caller-owned statement, a PluginsTrace, a
 * Channel or a list of strings.
 */
package app.sync2

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.TmdbCache
import app.paywall.CursorUtil.columnIndex
import app.epg3.ChannelNameNormalizer
import io.ktor.server.application.debug.a
import io.ktor.server.application.debug.b
import io.ktor.util.debug.plugins.PluginsTrace
import app.media2.ProgrammeRange
import sqlite.SqlDatabase
import sqlite.SqlStatement

/**
 * Shared body for several two-argument operations; [opcode] selects which one runs on the input.
 */
class ChannelQuery(val firstArg: String?, val secondArg: String, val opcode: Int) : Function1<Any?, Any?> {
    /**
     * The cast at the top of each branch fixes the input type per opcode, so passing the wrong
     * object for an opcode throws ClassCastException before any SQL runs. The result type depends
     * on the branch: Unit for writes, a nullable model or pair for lookups, an Int count, or a new
     * list.
     */
    override fun invoke(input: Any?): Any? {
        // The opcode is fixed at construction, so one instance always runs the same branch; the
        // two arguments are reused on every call, and calling it again simply repeats the same
        // work.
        when (opcode) {
            // Deletes the sync_ids rows whose kind equals firstArg and whose sync_id equals
            // secondArg. When nothing matches, the statement still succeeds and nothing changes.
            0 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement("DELETE FROM sync_ids WHERE kind = ? AND sync_id = ?")
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    // A single step is enough for DELETE and UPDATE statements because they
                    // produce no rows; the step runs the whole change.
                    preparedStatement.step()
                } finally {
                    // Closing inside finally releases the statement even when binding or stepping
                    // throws; the exception still propagates to the caller after the close.
                    preparedStatement.close()
                }
                return Unit
            }

            // Looks up one stream by its own url (firstArg) inside the playlist whose key url is
            // secondArg. Note the order: the stream url is bound first here, while other cases
            // bind the playlist url first.
            1 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement(
                    "SELECT * FROM streams WHERE url = ? AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)"
                )
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    // The prepared statement doubles as the result cursor, so column positions are
                    // read from it before the first step and reused to read the row.
                    val cursor = preparedStatement
                    // Every column index is resolved once by name instead of by fixed position, so
                    // the mapping keeps working when SELECT * returns the columns of streams in a
                    // different order.
                    val urlIdx = columnIndex(cursor, "url")
                    val groupIdx = columnIndex(cursor, "group")
                    val titleIdx = columnIndex(cursor, "title")
                    val coverIdx = columnIndex(cursor, "cover")
                    val playlistUrlIdx = columnIndex(cursor, "playlist_url")
                    val licenseTypeIdx = columnIndex(cursor, "license_type")
                    val licenseKeyIdx = columnIndex(cursor, "license_key")
                    val idIdx = columnIndex(cursor, "id")
                    val favouriteIdx = columnIndex(cursor, "favourite")
                    val hiddenIdx = columnIndex(cursor, "hidden")
                    val seenIdx = columnIndex(cursor, "seen")
                    val relationIdIdx = columnIndex(cursor, "relation_id")
                    val contentTypeIdx = columnIndex(cursor, "content_type")
                    val seriesKeyIdx = columnIndex(cursor, "series_key")
                    val titleNormIdx = columnIndex(cursor, "title_norm")
                    val xtreamRatingIdx = columnIndex(cursor, "xtream_rating")
                    val xtreamYearIdx = columnIndex(cursor, "xtream_year")
                    val xtreamBackdropIdx = columnIndex(cursor, "xtream_backdrop")
                    val recentlyAddedAtIdx = columnIndex(cursor, "recently_added_at")
                    val categoryOrderIdx = columnIndex(cursor, "category_order")
                    val isSeparatorIdx = columnIndex(cursor, "is_separator")
                    val cleanTitleIdx = columnIndex(cursor, "clean_title")
                    val playlistIdIdx = columnIndex(cursor, "playlist_id")
                    val providerTmdbIdIdx = columnIndex(cursor, "provider_tmdb_id")
                    val catchupDaysIdx = columnIndex(cursor, "catchup_days")
                    // Only the first row is mapped. The query has no LIMIT, so when several
                    // streams in the playlist share the url, which one is returned depends on the
                    // order the database yields.
                    return if (cursor.step()) {
                        // Nullable columns are checked with isNull before reading, because numeric
                        // getters would otherwise turn NULL into a number. Flags are stored as
                        // integers and become true for any non-zero value; for example, favourite
                        // 2 gives true. The rating is read as a double and narrowed to Float.
                        Channel(
                            cursor.getString(urlIdx),
                            cursor.getString(groupIdx),
                            cursor.getString(titleIdx),
                            if (cursor.isNull(coverIdx)) null else cursor.getString(coverIdx),
                            cursor.getString(playlistUrlIdx),
                            if (cursor.isNull(licenseTypeIdx)) null else cursor.getString(licenseTypeIdx),
                            if (cursor.isNull(licenseKeyIdx)) null else cursor.getString(
                                licenseKeyIdx
                            ),
                            cursor.getLong(idIdx).toInt(),
                            cursor.getLong(favouriteIdx).toInt() != 0,
                            cursor.getLong(hiddenIdx).toInt() != 0,
                            cursor.getLong(seenIdx),
                            if (cursor.isNull(relationIdIdx)) null else cursor.getString(
                                relationIdIdx
                            ),
                            cursor.getString(contentTypeIdx),
                            if (cursor.isNull(seriesKeyIdx)) null else cursor.getString(
                                seriesKeyIdx
                            ),
                            if (cursor.isNull(titleNormIdx)) null else cursor.getString(
                                titleNormIdx
                            ),
                            if (cursor.isNull(xtreamRatingIdx)) null else cursor.getDouble(
                                xtreamRatingIdx
                            ).toFloat(),
                            if (cursor.isNull(xtreamYearIdx)) null else cursor.getLong(
                                xtreamYearIdx
                            ).toInt(),
                            if (cursor.isNull(xtreamBackdropIdx)) null else cursor.getString(
                                xtreamBackdropIdx
                            ),
                            if (cursor.isNull(recentlyAddedAtIdx)) null else cursor.getLong(
                                recentlyAddedAtIdx
                            ),
                            cursor.getLong(categoryOrderIdx).toInt(),
                            cursor.getLong(isSeparatorIdx).toInt() != 0,
                            if (cursor.isNull(cleanTitleIdx)) null else cursor.getString(
                                cleanTitleIdx
                            ),
                            cursor.getLong(playlistIdIdx),
                            if (cursor.isNull(providerTmdbIdIdx)) null else cursor.getLong(
                                providerTmdbIdIdx
                            ).toInt(),
                            cursor.getLong(catchupDaysIdx).toInt()
                        )
                    } else {
                        // No matching row gives null rather than an exception, so callers must
                        // handle a missing stream.
                        null
                    }
                } finally {
                    // The return inside try still passes through this finally, so the statement is
                    // closed after the Channel has been built from its current row.
                    preparedStatement.close()
                }
            }

            // Finds one stream in the playlist keyed by firstArg whose relation_id equals
            // secondArg. When several share the relation id, only the first row returned becomes
            // the Channel.
            2 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement(
                    "SELECT * FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) AND relation_id = ?"
                )
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    val cursor = preparedStatement
                    val urlIdx = columnIndex(cursor, "url")
                    val groupIdx = columnIndex(cursor, "group")
                    val titleIdx = columnIndex(cursor, "title")
                    val coverIdx = columnIndex(cursor, "cover")
                    val playlistUrlIdx = columnIndex(cursor, "playlist_url")
                    val licenseTypeIdx = columnIndex(cursor, "license_type")
                    val licenseKeyIdx = columnIndex(cursor, "license_key")
                    val idIdx = columnIndex(cursor, "id")
                    val favouriteIdx = columnIndex(cursor, "favourite")
                    val hiddenIdx = columnIndex(cursor, "hidden")
                    val seenIdx = columnIndex(cursor, "seen")
                    val relationIdIdx = columnIndex(cursor, "relation_id")
                    val contentTypeIdx = columnIndex(cursor, "content_type")
                    val seriesKeyIdx = columnIndex(cursor, "series_key")
                    val titleNormIdx = columnIndex(cursor, "title_norm")
                    val xtreamRatingIdx = columnIndex(cursor, "xtream_rating")
                    val xtreamYearIdx = columnIndex(cursor, "xtream_year")
                    val xtreamBackdropIdx = columnIndex(cursor, "xtream_backdrop")
                    val recentlyAddedAtIdx = columnIndex(cursor, "recently_added_at")
                    val categoryOrderIdx = columnIndex(cursor, "category_order")
                    val isSeparatorIdx = columnIndex(cursor, "is_separator")
                    val cleanTitleIdx = columnIndex(cursor, "clean_title")
                    val playlistIdIdx = columnIndex(cursor, "playlist_id")
                    val providerTmdbIdIdx = columnIndex(cursor, "provider_tmdb_id")
                    val catchupDaysIdx = columnIndex(cursor, "catchup_days")
                    // The mapping is the same as in the lookup by url. When no stream carries the
                    // relation id, the branch returns null.
                    return if (cursor.step()) {
                        Channel(
                            cursor.getString(urlIdx),
                            cursor.getString(groupIdx),
                            cursor.getString(titleIdx),
                            if (cursor.isNull(coverIdx)) null else cursor.getString(coverIdx),
                            cursor.getString(playlistUrlIdx),
                            if (cursor.isNull(licenseTypeIdx)) null else cursor.getString(licenseTypeIdx),
                            if (cursor.isNull(licenseKeyIdx)) null else cursor.getString(
                                licenseKeyIdx
                            ),
                            cursor.getLong(idIdx).toInt(),
                            cursor.getLong(favouriteIdx).toInt() != 0,
                            cursor.getLong(hiddenIdx).toInt() != 0,
                            cursor.getLong(seenIdx),
                            if (cursor.isNull(relationIdIdx)) null else cursor.getString(
                                relationIdIdx
                            ),
                            cursor.getString(contentTypeIdx),
                            if (cursor.isNull(seriesKeyIdx)) null else cursor.getString(
                                seriesKeyIdx
                            ),
                            if (cursor.isNull(titleNormIdx)) null else cursor.getString(
                                titleNormIdx
                            ),
                            if (cursor.isNull(xtreamRatingIdx)) null else cursor.getDouble(
                                xtreamRatingIdx
                            ).toFloat(),
                            if (cursor.isNull(xtreamYearIdx)) null else cursor.getLong(
                                xtreamYearIdx
                            ).toInt(),
                            if (cursor.isNull(xtreamBackdropIdx)) null else cursor.getString(
                                xtreamBackdropIdx
                            ),
                            if (cursor.isNull(recentlyAddedAtIdx)) null else cursor.getLong(
                                recentlyAddedAtIdx
                            ),
                            cursor.getLong(categoryOrderIdx).toInt(),
                            cursor.getLong(isSeparatorIdx).toInt() != 0,
                            if (cursor.isNull(cleanTitleIdx)) null else cursor.getString(
                                cleanTitleIdx
                            ),
                            cursor.getLong(playlistIdIdx),
                            if (cursor.isNull(providerTmdbIdIdx)) null else cursor.getLong(
                                providerTmdbIdIdx
                            ).toInt(),
                            cursor.getLong(catchupDaysIdx).toInt()
                        )
                    } else {
                        null
                    }
                } finally {
                    preparedStatement.close()
                }
            }

            // Re-points continue_watching_summary rows that reference a stream of the playlist
            // keyed by secondArg to a stream of the playlist keyed by firstArg with the same group
            // and title.
            3 -> {
                val database = input as SqlDatabase
                // For each affected row, the subquery joins the old stream o to candidates n.
                // ORDER BY n.url = o.url DESC puts a candidate whose url also matches first,
                // because the comparison yields 1 for a match and 0 otherwise. For example, old
                // stream 10 in group News, title X, with candidates 20 (other url) and 21 (same
                // url), gives 21. COALESCE keeps the old stream_id when no candidate exists. OR
                // REPLACE lets the database drop a row that would conflict with a uniqueness rule
                // on the new value, instead of failing the statement.
                val preparedStatement = database.compileStatement(
                    "\n" +
                            "        UPDATE OR REPLACE continue_watching_summary SET stream_id = COALESCE((\n" +
                            "            SELECT n.id FROM streams n\n" +
                            "            JOIN streams o ON o.id = continue_watching_summary.stream_id\n" +
                            "            WHERE n.playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n" +
                            "              AND n.`group` = o.`group` AND n.title = o.title\n" +
                            "            ORDER BY n.url = o.url DESC LIMIT 1\n" +
                            "        ), stream_id)\n" +
                            "        WHERE stream_id IN (\n" +
                            "            SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n" +
                            "        )\n" +
                            "    "
                )
                try {
                    // If playlist_keys has already been renamed away from the secondArg url, the
                    // WHERE subquery finds no pid, nothing matches, and no row is re-pointed.
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Counts the visible items of one group in the playlist keyed by firstArg, with the
            // group name in secondArg. Streams that share a series_key count once, and streams
            // without one count individually by id.
            4 -> {
                val database = input as SqlDatabase
                // COALESCE(series_key, id) gives the key that is counted. For example, rows with
                // series_key s1, s1, NULL (id 5) and NULL (id 6) yield the keys s1, s1, 5 and 6,
                // so the count is 3. Rows with hidden other than 0 are left out.
                val preparedStatement = database.compileStatement(
                    "\n" +
                            "            SELECT COUNT(DISTINCT COALESCE(series_key, id)) FROM streams\n" +
                            "            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n" +
                            "            AND `group` = ?\n" +
                            "            AND hidden = 0\n" +
                            "        "
                )
                // The count is assigned inside try and returned only after the finally has closed
                // the statement.
                val count: Int
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    // An aggregate query normally returns one row even when no stream matches,
                    // giving 0. The fallback also covers a step that returns no row.
                    count = if (preparedStatement.step()) {
                        preparedStatement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    preparedStatement.close()
                }
                return count
            }

            // Does the same re-pointing as the continue_watching_summary case, but for channel_id
            // in profile_channel_data. The rules are identical: the same group and title in the
            // playlist keyed by firstArg, an exact url match preferred, and the old id kept when
            // nothing matches.
            5 -> {
                val database = input as SqlDatabase
                // Only rows whose channel_id belongs to the playlist keyed by secondArg are
                // touched, so rows for other playlists keep their ids. OR REPLACE resolves
                // conflicts on the new id by replacing the conflicting row.
                val preparedStatement = database.compileStatement(
                    "\n" +
                            "        UPDATE OR REPLACE profile_channel_data SET channel_id = COALESCE((\n" +
                            "            SELECT n.id FROM streams n\n" +
                            "            JOIN streams o ON o.id = profile_channel_data.channel_id\n" +
                            "            WHERE n.playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n" +
                            "              AND n.`group` = o.`group` AND n.title = o.title\n" +
                            "            ORDER BY n.url = o.url DESC LIMIT 1\n" +
                            "        ), channel_id)\n" +
                            "        WHERE channel_id IN (\n" +
                            "            SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n" +
                            "        )\n" +
                            "    "
                )
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Finds one stream by exact title (firstArg) inside the playlist keyed by secondArg.
            // Titles are not unique in this query, so only the first row returned is mapped, and
            // the branch gives null when none exists.
            6 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement(
                    "SELECT * FROM streams WHERE title = ? AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)"
                )
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    val cursor = preparedStatement
                    val urlIdx = columnIndex(cursor, "url")
                    val groupIdx = columnIndex(cursor, "group")
                    val titleIdx = columnIndex(cursor, "title")
                    val coverIdx = columnIndex(cursor, "cover")
                    val playlistUrlIdx = columnIndex(cursor, "playlist_url")
                    val licenseTypeIdx = columnIndex(cursor, "license_type")
                    val licenseKeyIdx = columnIndex(cursor, "license_key")
                    val idIdx = columnIndex(cursor, "id")
                    val favouriteIdx = columnIndex(cursor, "favourite")
                    val hiddenIdx = columnIndex(cursor, "hidden")
                    val seenIdx = columnIndex(cursor, "seen")
                    val relationIdIdx = columnIndex(cursor, "relation_id")
                    val contentTypeIdx = columnIndex(cursor, "content_type")
                    val seriesKeyIdx = columnIndex(cursor, "series_key")
                    val titleNormIdx = columnIndex(cursor, "title_norm")
                    val xtreamRatingIdx = columnIndex(cursor, "xtream_rating")
                    val xtreamYearIdx = columnIndex(cursor, "xtream_year")
                    val xtreamBackdropIdx = columnIndex(cursor, "xtream_backdrop")
                    val recentlyAddedAtIdx = columnIndex(cursor, "recently_added_at")
                    val categoryOrderIdx = columnIndex(cursor, "category_order")
                    val isSeparatorIdx = columnIndex(cursor, "is_separator")
                    val cleanTitleIdx = columnIndex(cursor, "clean_title")
                    val playlistIdIdx = columnIndex(cursor, "playlist_id")
                    val providerTmdbIdIdx = columnIndex(cursor, "provider_tmdb_id")
                    val catchupDaysIdx = columnIndex(cursor, "catchup_days")
                    // The mapping is the same as in the other stream lookups. Keeping all five
                    // copies in line matters when a column is added to streams.
                    return if (cursor.step()) {
                        Channel(
                            cursor.getString(urlIdx),
                            cursor.getString(groupIdx),
                            cursor.getString(titleIdx),
                            if (cursor.isNull(coverIdx)) null else cursor.getString(coverIdx),
                            cursor.getString(playlistUrlIdx),
                            if (cursor.isNull(licenseTypeIdx)) null else cursor.getString(
                                licenseTypeIdx
                            ),
                            if (cursor.isNull(licenseKeyIdx)) null else cursor.getString(
                                licenseKeyIdx
                            ),
                            cursor.getLong(idIdx).toInt(),
                            cursor.getLong(favouriteIdx).toInt() != 0,
                            cursor.getLong(hiddenIdx).toInt() != 0,
                            cursor.getLong(seenIdx),
                            if (cursor.isNull(relationIdIdx)) null else cursor.getString(
                                relationIdIdx
                            ),
                            cursor.getString(contentTypeIdx),
                            if (cursor.isNull(seriesKeyIdx)) null else cursor.getString(
                                seriesKeyIdx
                            ),
                            if (cursor.isNull(titleNormIdx)) null else cursor.getString(
                                titleNormIdx
                            ),
                            if (cursor.isNull(xtreamRatingIdx)) null else cursor.getDouble(
                                xtreamRatingIdx
                            ).toFloat(),
                            if (cursor.isNull(xtreamYearIdx)) null else cursor.getLong(
                                xtreamYearIdx
                            ).toInt(),
                            if (cursor.isNull(xtreamBackdropIdx)) null else cursor.getString(
                                xtreamBackdropIdx
                            ),
                            if (cursor.isNull(recentlyAddedAtIdx)) null else cursor.getLong(
                                recentlyAddedAtIdx
                            ),
                            cursor.getLong(categoryOrderIdx).toInt(),
                            cursor.getLong(isSeparatorIdx).toInt() != 0,
                            if (cursor.isNull(cleanTitleIdx)) null else cursor.getString(
                                cleanTitleIdx
                            ),
                            cursor.getLong(playlistIdIdx),
                            if (cursor.isNull(providerTmdbIdIdx)) null else cursor.getLong(
                                providerTmdbIdIdx
                            ).toInt(),
                            cursor.getLong(catchupDaysIdx).toInt()
                        )
                    } else {
                        null
                    }
                } finally {
                    preparedStatement.close()
                }
            }

            // secondArg is a LIKE pattern, so % and _ act as wildcards, and LIMIT 1 returns at
            // most one stream from the playlist keyed by firstArg.
            7 -> return findChannelByUrlPattern(input as SqlDatabase)
            // This variant adds a backslash escape so callers can match % or _ literally inside
            // the pattern.
            8 -> return findChannelByUrlPatternEscaped(input as SqlDatabase)
            9 -> {
                val database = input as SqlDatabase
                // Sets auto_refresh_interval from firstArg for the playlist whose url is
                // secondArg. The value is bound as text.
                val preparedStatement = database.compileStatement("UPDATE playlists SET auto_refresh_interval = ? WHERE url = ?")
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Moves every programme from the epg url in secondArg to the one in firstArg. Rows
            // already under firstArg are left as they are, so the two sets merge.
            10 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement("UPDATE programmes SET epg_url = ? WHERE epg_url = ?")
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Renames playlist_url from secondArg to firstArg in profile_category_preferences. OR
            // REPLACE lets a renamed row replace an existing row that would conflict with it on a
            // uniqueness rule, instead of aborting.
            11 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement(
                    "UPDATE OR REPLACE profile_category_preferences SET playlist_url = ? WHERE playlist_url = ?"
                )
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Renames the key url in playlist_keys. The cases that find a playlist through this
            // table with the old url must run before this one, because afterwards they match
            // nothing.
            12 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement("UPDATE playlist_keys SET url = ? WHERE url = ?")
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Copies the new url (firstArg) into playlist_url of every stream whose playlist is
            // keyed by secondArg. This depends on playlist_keys still holding the secondArg url
            // when it runs.
            13 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement(
                    "\n" +
                            "        UPDATE streams SET playlist_url = ?\n" +
                            "        WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n" +
                            "    "
                )
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Sets or clears the display name of the playlist whose url is secondArg.
            14 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement("UPDATE playlists SET display_name = ? WHERE url = ?")
                try {
                    // A null firstArg is bound as SQL NULL, which clears the display name; any
                    // other value is stored as given.
                    if (firstArg == null) {
                        preparedStatement.bindNull(1)
                    } else {
                        preparedStatement.bindString(1, firstArg)
                    }
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Renames the playlist row itself from secondArg to firstArg. If no playlist has the
            // url in secondArg, nothing changes.
            15 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement("UPDATE playlists SET url = ? WHERE url = ?")
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Sets the title of the playlist whose url is secondArg to firstArg.
            16 -> {
                val database = input as SqlDatabase
                val preparedStatement = database.compileStatement("UPDATE playlists SET title = ? WHERE url = ?")
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    preparedStatement.step()
                } finally {
                    preparedStatement.close()
                }
                return Unit
            }

            // Only binds the two parameters on a statement the caller compiled. It neither steps
            // nor closes it, so running and releasing the statement stay with the caller.
            17 -> {
                val statement = input as SqlStatement
                // Null is bound explicitly, matching the display-name update, so a nullable first
                // value can be cleared.
                if (firstArg == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, firstArg)
                }
                statement.bindString(2, secondArg)
                return Unit
            }

            // Reads the earliest start and latest end of the programmes for one epg url (firstArg)
            // and relation id (secondArg) and returns them as a ProgrammeRange.
            18 -> {
                val database = input as SqlDatabase
                // `end` is quoted because END is an SQL keyword. The aliases do not affect the
                // reads below, which use column positions 0 and 1.
                val preparedStatement = database.compileStatement(
                    "\n" +
                            "        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n" +
                            "        FROM programmes\n" +
                            "        WHERE epg_url = ?\n" +
                            "        AND relation_id = ?\n" +
                            "        "
                )
                try {
                    preparedStatement.bindString(1, firstArg)
                    preparedStatement.bindString(2, secondArg)
                    // An empty result is treated as an error rather than null, because the caller
                    // expects a non-null range.
                    if (!preparedStatement.step()) {
                        throw IllegalStateException(
                            "The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.ProgrammeRange>."
                        )
                    }
                    // With no matching programmes, MIN and MAX yield NULL, and what getLong
                    // returns for NULL is decided by the SqlStatement implementation.
                    val startEdge = preparedStatement.getLong(0)
                    val endEdge = preparedStatement.getLong(1)
                    return ProgrammeRange(startEdge, endEdge)
                } finally {
                    preparedStatement.close()
                }
            }

            // Looks up cached TMDB metadata through the streams table, with the relation id in
            // firstArg and the content type in secondArg.
            19 -> return findTmdbCacheByRelation(input as SqlDatabase)
            // Passes both arguments and the input, cast to PluginsTrace, to b and returns its
            // result.
            20 -> return b(firstArg, secondArg, input as PluginsTrace)
            // Passes both arguments and the input, cast to PluginsTrace, to a and returns its
            // result.
            21 -> return a(firstArg, secondArg, input as PluginsTrace)
            22 -> {
                // Ranks the channel: 3 = relation id and normalized title match, 2 = relation id only, 1 = title only
                val channel = input as Channel
                // firstArg is the relation id to match. A null firstArg never matches, even
                // against a channel whose relationId is null.
                val relationHit = firstArg != null && channel.relationId == firstArg
                // secondArg is compared with the normalized channel title, so callers must pass a
                // name that has already been normalized. An empty secondArg disables the title
                // match.
                val titleHit = secondArg.isNotEmpty() && ChannelNameNormalizer.normalizeName(channel.title) == secondArg
                // Example: with firstArg r1 and secondArg news, a channel with relationId r1 whose
                // title normalizes to news gets 3. The same channel with relationId r2 gets 1.
                val rank = when {
                    relationHit && titleHit -> 3
                    relationHit -> 2
                    titleHit -> 1
                    else -> 0
                }
                // A rank of 0 gives null, so callers can drop non-matching channels with
                // mapNotNull and sort the rest by the second value of the pair.
                return if (rank != 0) channel to rank else null
            }

            else -> {
                // The cast to List<String> is unchecked, so a list with other element types only
                // fails later, when an element is used as a String.
                @Suppress("UNCHECKED_CAST")
                val urls = input as List<String>
                // Replaces every element equal to firstArg with secondArg and keeps the order and
                // length. For example, [a, b, a] with a and c gives [c, b, c]. When nothing
                // matches, the result is an equal new list.
                return urls.map { url ->
                    if (url == firstArg) secondArg else url
                }
            }
        }
    }

    /**
     * Returns the first stream of the playlist keyed by firstArg whose url matches the LIKE
     * pattern in secondArg, or null when there is none.
     */
    private fun findChannelByUrlPattern(database: SqlDatabase): Channel? {
        // With no ESCAPE clause, a literal % or _ in the pattern cannot be matched exactly. Also,
        // the default LIKE in SQLite ignores case only for ASCII letters.
        val preparedStatement = database.compileStatement(
            "\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) AND url LIKE ?\n            LIMIT 1\n        "
        )
        try {
            preparedStatement.bindString(1, firstArg)
            preparedStatement.bindString(2, secondArg)
            val cursor = preparedStatement
            val urlIdx = columnIndex(cursor, "url")
            val groupIdx = columnIndex(cursor, "group")
            val titleIdx = columnIndex(cursor, "title")
            val coverIdx = columnIndex(cursor, "cover")
            val playlistUrlIdx = columnIndex(cursor, "playlist_url")
            val licenseTypeIdx = columnIndex(cursor, "license_type")
            val licenseKeyIdx = columnIndex(cursor, "license_key")
            val idIdx = columnIndex(cursor, "id")
            val favouriteIdx = columnIndex(cursor, "favourite")
            val hiddenIdx = columnIndex(cursor, "hidden")
            val seenIdx = columnIndex(cursor, "seen")
            val relationIdIdx = columnIndex(cursor, "relation_id")
            val contentTypeIdx = columnIndex(cursor, "content_type")
            val seriesKeyIdx = columnIndex(cursor, "series_key")
            val titleNormIdx = columnIndex(cursor, "title_norm")
            val xtreamRatingIdx = columnIndex(cursor, "xtream_rating")
            val xtreamYearIdx = columnIndex(cursor, "xtream_year")
            val xtreamBackdropIdx = columnIndex(cursor, "xtream_backdrop")
            val recentlyAddedAtIdx = columnIndex(cursor, "recently_added_at")
            val categoryOrderIdx = columnIndex(cursor, "category_order")
            val isSeparatorIdx = columnIndex(cursor, "is_separator")
            val cleanTitleIdx = columnIndex(cursor, "clean_title")
            val playlistIdIdx = columnIndex(cursor, "playlist_id")
            val providerTmdbIdIdx = columnIndex(cursor, "provider_tmdb_id")
            val catchupDaysIdx = columnIndex(cursor, "catchup_days")
            // The mapping is the same as in the other stream lookups. Because of LIMIT 1, the
            // single step sees at most one row.
            return if (cursor.step()) {
                Channel(
                    cursor.getString(urlIdx),
                    cursor.getString(groupIdx),
                    cursor.getString(titleIdx),
                    if (cursor.isNull(coverIdx)) null else cursor.getString(coverIdx),
                    cursor.getString(playlistUrlIdx),
                    if (cursor.isNull(licenseTypeIdx)) null else cursor.getString(
                        licenseTypeIdx
                    ),
                    if (cursor.isNull(licenseKeyIdx)) null else cursor.getString(
                        licenseKeyIdx
                    ),
                    cursor.getLong(idIdx).toInt(),
                    cursor.getLong(favouriteIdx).toInt() != 0,
                    cursor.getLong(hiddenIdx).toInt() != 0,
                    cursor.getLong(seenIdx),
                    if (cursor.isNull(relationIdIdx)) null else cursor.getString(
                        relationIdIdx
                    ),
                    cursor.getString(contentTypeIdx),
                    if (cursor.isNull(seriesKeyIdx)) null else cursor.getString(
                        seriesKeyIdx
                    ),
                    if (cursor.isNull(titleNormIdx)) null else cursor.getString(
                        titleNormIdx
                    ),
                    if (cursor.isNull(xtreamRatingIdx)) null else cursor.getDouble(
                        xtreamRatingIdx
                    ).toFloat(),
                    if (cursor.isNull(xtreamYearIdx)) null else cursor.getLong(
                        xtreamYearIdx
                    ).toInt(),
                    if (cursor.isNull(xtreamBackdropIdx)) null else cursor.getString(
                        xtreamBackdropIdx
                    ),
                    if (cursor.isNull(recentlyAddedAtIdx)) null else cursor.getLong(
                        recentlyAddedAtIdx
                    ),
                    cursor.getLong(categoryOrderIdx).toInt(),
                    cursor.getLong(isSeparatorIdx).toInt() != 0,
                    if (cursor.isNull(cleanTitleIdx)) null else cursor.getString(
                        cleanTitleIdx
                    ),
                    cursor.getLong(playlistIdIdx),
                    if (cursor.isNull(providerTmdbIdIdx)) null else cursor.getLong(
                        providerTmdbIdIdx
                    ).toInt(),
                    cursor.getLong(catchupDaysIdx).toInt()
                )
            } else {
                null
            }
        } finally {
            preparedStatement.close()
        }
    }

    /**
     * Same lookup as the unescaped variant, but a backslash before % or _ makes that character
     * literal.
     */
    private fun findChannelByUrlPatternEscaped(database: SqlDatabase): Channel? {
        // The Kotlin literal '\\' produces a single backslash in the SQL, so the pattern a\_b%
        // matches urls that start with a_b and not, say, axb.
        val preparedStatement = database.compileStatement(
            "SELECT * FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) AND url LIKE ? ESCAPE '\\' LIMIT 1"
        )
        try {
            preparedStatement.bindString(1, firstArg)
            preparedStatement.bindString(2, secondArg)
            val cursor = preparedStatement
            val urlIdx = columnIndex(cursor, "url")
            val groupIdx = columnIndex(cursor, "group")
            val titleIdx = columnIndex(cursor, "title")
            val coverIdx = columnIndex(cursor, "cover")
            val playlistUrlIdx = columnIndex(cursor, "playlist_url")
            val licenseTypeIdx = columnIndex(cursor, "license_type")
            val licenseKeyIdx = columnIndex(cursor, "license_key")
            val idIdx = columnIndex(cursor, "id")
            val favouriteIdx = columnIndex(cursor, "favourite")
            val hiddenIdx = columnIndex(cursor, "hidden")
            val seenIdx = columnIndex(cursor, "seen")
            val relationIdIdx = columnIndex(cursor, "relation_id")
            val contentTypeIdx = columnIndex(cursor, "content_type")
            val seriesKeyIdx = columnIndex(cursor, "series_key")
            val titleNormIdx = columnIndex(cursor, "title_norm")
            val xtreamRatingIdx = columnIndex(cursor, "xtream_rating")
            val xtreamYearIdx = columnIndex(cursor, "xtream_year")
            val xtreamBackdropIdx = columnIndex(cursor, "xtream_backdrop")
            val recentlyAddedAtIdx = columnIndex(cursor, "recently_added_at")
            val categoryOrderIdx = columnIndex(cursor, "category_order")
            val isSeparatorIdx = columnIndex(cursor, "is_separator")
            val cleanTitleIdx = columnIndex(cursor, "clean_title")
            val playlistIdIdx = columnIndex(cursor, "playlist_id")
            val providerTmdbIdIdx = columnIndex(cursor, "provider_tmdb_id")
            val catchupDaysIdx = columnIndex(cursor, "catchup_days")
            return if (cursor.step()) {
                Channel(
                    cursor.getString(urlIdx),
                    cursor.getString(groupIdx),
                    cursor.getString(titleIdx),
                    if (cursor.isNull(coverIdx)) null else cursor.getString(coverIdx),
                    cursor.getString(playlistUrlIdx),
                    if (cursor.isNull(licenseTypeIdx)) null else cursor.getString(
                        licenseTypeIdx
                    ),
                    if (cursor.isNull(licenseKeyIdx)) null else cursor.getString(
                        licenseKeyIdx
                    ),
                    cursor.getLong(idIdx).toInt(),
                    cursor.getLong(favouriteIdx).toInt() != 0,
                    cursor.getLong(hiddenIdx).toInt() != 0,
                    cursor.getLong(seenIdx),
                    if (cursor.isNull(relationIdIdx)) null else cursor.getString(
                        relationIdIdx
                    ),
                    cursor.getString(contentTypeIdx),
                    if (cursor.isNull(seriesKeyIdx)) null else cursor.getString(
                        seriesKeyIdx
                    ),
                    if (cursor.isNull(titleNormIdx)) null else cursor.getString(
                        titleNormIdx
                    ),
                    if (cursor.isNull(xtreamRatingIdx)) null else cursor.getDouble(
                        xtreamRatingIdx
                    ).toFloat(),
                    if (cursor.isNull(xtreamYearIdx)) null else cursor.getLong(
                        xtreamYearIdx
                    ).toInt(),
                    if (cursor.isNull(xtreamBackdropIdx)) null else cursor.getString(
                        xtreamBackdropIdx
                    ),
                    if (cursor.isNull(recentlyAddedAtIdx)) null else cursor.getLong(
                        recentlyAddedAtIdx
                    ),
                    cursor.getLong(categoryOrderIdx).toInt(),
                    cursor.getLong(isSeparatorIdx).toInt() != 0,
                    if (cursor.isNull(cleanTitleIdx)) null else cursor.getString(
                        cleanTitleIdx
                    ),
                    cursor.getLong(playlistIdIdx),
                    if (cursor.isNull(providerTmdbIdIdx)) null else cursor.getLong(
                        providerTmdbIdIdx
                    ).toInt(),
                    cursor.getLong(catchupDaysIdx).toInt()
                )
            } else {
                null
            }
        } finally {
            preparedStatement.close()
        }
    }

    /**
     * Returns the tmdb_cache row of a stream with the given relation id (firstArg) and content
     * type (secondArg), or null when no cached row exists.
     */
    private fun findTmdbCacheByRelation(database: SqlDatabase): TmdbCache? {
        // The inner join drops cache rows whose channel_id has no stream. Selecting tc.* keeps
        // columns of streams out of the result, so names shared by both tables, such as id and
        // content_type, resolve to tmdb_cache.
        val preparedStatement = database.compileStatement(
            "\n" +
                    "        SELECT tc.* FROM tmdb_cache tc\n" +
                    "        INNER JOIN streams s ON tc.channel_id = s.id\n" +
                    "        WHERE s.relation_id = ?\n" +
                    "          AND s.content_type = ?\n" +
                    "        LIMIT 1\n" +
                    "    "
        )
        try {
            preparedStatement.bindString(1, firstArg)
            preparedStatement.bindString(2, secondArg)
            val cursor = preparedStatement
            // Indices are resolved by name on the joined result, as in the stream mappers.
            val idIdx = columnIndex(cursor, "id")
            val channelIdIdx = columnIndex(cursor, "channel_id")
            val tmdbIdIdx = columnIndex(cursor, "tmdb_id")
            val contentTypeIdx = columnIndex(cursor, "content_type")
            val responseJsonIdx = columnIndex(cursor, "response_json")
            val posterUrlIdx = columnIndex(cursor, "poster_url")
            val backdropUrlIdx = columnIndex(cursor, "backdrop_url")
            val voteAverageIdx = columnIndex(cursor, "vote_average")
            val yearIdx = columnIndex(cursor, "year")
            val genresIdx = columnIndex(cursor, "genres")
            val overviewIdx = columnIndex(cursor, "overview")
            val lastUpdatedIdx = columnIndex(cursor, "last_updated")
            val fetchPriorityIdx = columnIndex(cursor, "fetch_priority")
            val contentRatingIdx = columnIndex(cursor, "content_rating")
            val ratingLevelIdx = columnIndex(cursor, "rating_level")
            return if (cursor.step()) {
                // Columns read without an isNull check (id, channel_id, tmdb_id, content_type,
                // response_json, vote_average, genres, last_updated, fetch_priority) are the ones
                // the model takes as non-null. poster and backdrop urls, year, overview, content
                // rating and rating level are mapped to null when the column is NULL.
                TmdbCache(
                    cursor.getLong(idIdx),
                    cursor.getLong(channelIdIdx).toInt(),
                    cursor.getLong(tmdbIdIdx).toInt(),
                    cursor.getString(contentTypeIdx),
                    cursor.getString(responseJsonIdx),
                    if (cursor.isNull(posterUrlIdx)) null else cursor.getString(posterUrlIdx),
                    if (cursor.isNull(backdropUrlIdx)) null else cursor.getString(
                        backdropUrlIdx
                    ),
                    cursor.getDouble(voteAverageIdx).toFloat(),
                    if (cursor.isNull(yearIdx)) null else cursor.getLong(yearIdx).toInt(),
                    cursor.getString(genresIdx),
                    if (cursor.isNull(overviewIdx)) null else cursor.getString(overviewIdx),
                    cursor.getLong(lastUpdatedIdx),
                    cursor.getLong(fetchPriorityIdx).toInt(),
                    if (cursor.isNull(contentRatingIdx)) null else cursor.getString(
                        contentRatingIdx
                    ),
                    if (cursor.isNull(ratingLevelIdx)) null else cursor.getLong(
                        ratingLevelIdx
                    ).toInt()
                )
            } else {
                null
            }
        } finally {
            preparedStatement.close()
        }
    }
}
