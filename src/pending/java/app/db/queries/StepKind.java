/*
 * Runs one of twelve database tasks chosen by kind, each parameterized by two strings. Kinds 0
 * through 6, 8 and 9 expect an SqlDatabase. Each of them prepares one SQL statement, binds primary
 * as parameter 1 and secondary as parameter 2, reads at most one row and closes the statement in a
 * finally block. Kinds 1 to 3 map a streams row into a Channel, 8 returns a ProgrammeRange, 9 a
 * TmdbCache, 0 a count and the update kinds return Unit. Kind 7 only binds a statement the caller
 * already prepared, while kind 10 and the default pass both strings and a PluginsTrace to UtilsKt.
 */
package app.db.queries;

import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.TmdbCache;
import model.ProgrammeRange;
import util.CursorUtil;
import functions.Function1;
import lang.Unit;

import io.ktor.server.application.debug.UtilsKt;
import io.ktor.util.debug.plugins.PluginsTrace;

public final class StepKind implements Function1 {
    /**
     * Branch selector; values 0 to 10 pick specific branches and any other value takes the
     * default.
     */
    public final int kind;
    /**
     * First bound parameter in every SQL branch; its meaning depends on kind, for example a
     * playlist url for 0 and 3, a title for 1 and a stream url for 2.
     */
    public final String primaryArg;
    /**
     * Second bound parameter: the group for kind 0, the playlist url for 1 and 2, a relation id
     * for 3 and 8, a content type for 9 and the matched playlist url for 4 to 6.
     */
    public final String secondaryArg;

    /**
     * Argument order is primary, secondary, kind, which differs from the field order; swapping the
     * two strings binds them to the wrong columns without any error.
     */
    public StepKind(String primaryArg, String secondaryArg, int kind) {
        this.kind = kind;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    @Override
    public final Object invoke(Object obj) {
        int count;
        // Both strings are read once up front so every branch works on the same pair.
        String secondary = this.secondaryArg;
        String primary = this.primaryArg;
        switch (this.kind) {
            case 0: {
                SqlDatabase connection = (SqlDatabase) obj;
                // Counts visible streams in one group of one playlist; group is quoted with
                // backticks because GROUP is an SQL keyword, and hidden = 0 leaves out rows whose
                // hidden flag is set.
                SqliteStatement statement = connection.prepare("\n            SELECT COUNT(*) FROM streams\n            WHERE playlist_url = ?\n            AND `group` = ?\n            AND hidden = 0\n        ");
                try {
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    // COUNT(*) without GROUP BY always produces one row, so the zero fallback only
                    // covers a step that yields nothing; the 64-bit result is narrowed to int.
                    if (statement.step()) {
                        count = (int) statement.getLong(0);
                    } else {
                        count = 0;
                    }
                    // Boxed to Integer because invoke returns Object.
                    return Integer.valueOf(count);
                } finally {
                    statement.close();
                }
            }
            case 1: {
                SqlDatabase connection = (SqlDatabase) obj;
                // Looks up a stream by title within a playlist; with no ORDER BY, if several rows
                // share that title, the first row SQLite returns is the one mapped.
                SqliteStatement statement = connection.prepare("SELECT * FROM streams WHERE title = ? AND playlist_url = ?");
                try {
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    // Indices are resolved by name before stepping so the mapping does not depend
                    // on the column order that SELECT * produces.
                    int urlIndex = CursorUtil.getColumnIndex(statement, "url");
                    int groupIndex = CursorUtil.getColumnIndex(statement, "group");
                    int titleIndex = CursorUtil.getColumnIndex(statement, "title");
                    int coverIndex = CursorUtil.getColumnIndex(statement, "cover");
                    int playlistUrlIndex = CursorUtil.getColumnIndex(statement, "playlist_url");
                    int licenseTypeIndex = CursorUtil.getColumnIndex(statement, "license_type");
                    int licenseKeyIndex = CursorUtil.getColumnIndex(statement, "license_key");
                    int idIndex = CursorUtil.getColumnIndex(statement, "id");
                    int favouriteIndex = CursorUtil.getColumnIndex(statement, "favourite");
                    int hiddenIndex = CursorUtil.getColumnIndex(statement, "hidden");
                    int seenIndex = CursorUtil.getColumnIndex(statement, "seen");
                    int relationIdIndex = CursorUtil.getColumnIndex(statement, "relation_id");
                    int contentTypeIndex = CursorUtil.getColumnIndex(statement, "content_type");
                    int seriesKeyIndex = CursorUtil.getColumnIndex(statement, "series_key");
                    int titleNormIndex = CursorUtil.getColumnIndex(statement, "title_norm");
                    int xtreamRatingIndex = CursorUtil.getColumnIndex(statement, "xtream_rating");
                    int xtreamYearIndex = CursorUtil.getColumnIndex(statement, "xtream_year");
                    int xtreamBackdropIndex = CursorUtil.getColumnIndex(statement, "xtream_backdrop");
                    int recentlyAddedAtIndex = CursorUtil.getColumnIndex(statement, "recently_added_at");
                    int categoryOrderIndex = CursorUtil.getColumnIndex(statement, "category_order");
                    int isSeparatorIndex = CursorUtil.getColumnIndex(statement, "is_separator");
                    int cleanTitleIndex = CursorUtil.getColumnIndex(statement, "clean_title");
                    // Stays null when no row matches, so the caller receives null rather than an
                    // exception.
                    Channel channel = null;
                    if (statement.step()) {
                        // Nullable columns are tested with isNull and become null, the others are
                        // read directly. favourite, hidden and is_separator become booleans via !=
                        // 0 (stored 1 gives true, 0 gives false), xtream_rating is read as a
                        // double and narrowed to a boxed Float, and seen stays a long. The
                        // argument order must match the Channel constructor and is repeated in
                        // kinds 2 and 3.
                        channel = new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex));
                    }
                    return channel;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                SqlDatabase connection = (SqlDatabase) obj;
                // Same Channel mapping as the title lookup, keyed on stream url and playlist url
                // and returning null when absent.
                SqliteStatement statement = connection.prepare("SELECT * FROM streams WHERE url = ? AND playlist_url = ?");
                try {
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    int urlIndex = CursorUtil.getColumnIndex(statement, "url");
                    int groupIndex = CursorUtil.getColumnIndex(statement, "group");
                    int titleIndex = CursorUtil.getColumnIndex(statement, "title");
                    int coverIndex = CursorUtil.getColumnIndex(statement, "cover");
                    int playlistUrlIndex = CursorUtil.getColumnIndex(statement, "playlist_url");
                    int licenseTypeIndex = CursorUtil.getColumnIndex(statement, "license_type");
                    int licenseKeyIndex = CursorUtil.getColumnIndex(statement, "license_key");
                    int idIndex = CursorUtil.getColumnIndex(statement, "id");
                    int favouriteIndex = CursorUtil.getColumnIndex(statement, "favourite");
                    int hiddenIndex = CursorUtil.getColumnIndex(statement, "hidden");
                    int seenIndex = CursorUtil.getColumnIndex(statement, "seen");
                    int relationIdIndex = CursorUtil.getColumnIndex(statement, "relation_id");
                    int contentTypeIndex = CursorUtil.getColumnIndex(statement, "content_type");
                    int seriesKeyIndex = CursorUtil.getColumnIndex(statement, "series_key");
                    int titleNormIndex = CursorUtil.getColumnIndex(statement, "title_norm");
                    int xtreamRatingIndex = CursorUtil.getColumnIndex(statement, "xtream_rating");
                    int xtreamYearIndex = CursorUtil.getColumnIndex(statement, "xtream_year");
                    int xtreamBackdropIndex = CursorUtil.getColumnIndex(statement, "xtream_backdrop");
                    int recentlyAddedAtIndex = CursorUtil.getColumnIndex(statement, "recently_added_at");
                    int categoryOrderIndex = CursorUtil.getColumnIndex(statement, "category_order");
                    int isSeparatorIndex = CursorUtil.getColumnIndex(statement, "is_separator");
                    int cleanTitleIndex = CursorUtil.getColumnIndex(statement, "clean_title");
                    Channel channel = null;
                    if (statement.step()) {
                        // Identical construction to kind 1; a change to Channel's columns has to
                        // be made in all three copies.
                        channel = new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex));
                    }
                    return channel;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                SqlDatabase connection = (SqlDatabase) obj;
                // Here primary is the playlist url and secondary the relation id, the reverse of
                // kinds 1 and 2, where the playlist url comes second.
                SqliteStatement statement = connection.prepare("SELECT * FROM streams WHERE playlist_url = ? AND relation_id = ?");
                try {
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    int urlIndex = CursorUtil.getColumnIndex(statement, "url");
                    int groupIndex = CursorUtil.getColumnIndex(statement, "group");
                    int titleIndex = CursorUtil.getColumnIndex(statement, "title");
                    int coverIndex = CursorUtil.getColumnIndex(statement, "cover");
                    int playlistUrlIndex = CursorUtil.getColumnIndex(statement, "playlist_url");
                    int licenseTypeIndex = CursorUtil.getColumnIndex(statement, "license_type");
                    int licenseKeyIndex = CursorUtil.getColumnIndex(statement, "license_key");
                    int idIndex = CursorUtil.getColumnIndex(statement, "id");
                    int favouriteIndex = CursorUtil.getColumnIndex(statement, "favourite");
                    int hiddenIndex = CursorUtil.getColumnIndex(statement, "hidden");
                    int seenIndex = CursorUtil.getColumnIndex(statement, "seen");
                    int relationIdIndex = CursorUtil.getColumnIndex(statement, "relation_id");
                    int contentTypeIndex = CursorUtil.getColumnIndex(statement, "content_type");
                    int seriesKeyIndex = CursorUtil.getColumnIndex(statement, "series_key");
                    int titleNormIndex = CursorUtil.getColumnIndex(statement, "title_norm");
                    int xtreamRatingIndex = CursorUtil.getColumnIndex(statement, "xtream_rating");
                    int xtreamYearIndex = CursorUtil.getColumnIndex(statement, "xtream_year");
                    int xtreamBackdropIndex = CursorUtil.getColumnIndex(statement, "xtream_backdrop");
                    int recentlyAddedAtIndex = CursorUtil.getColumnIndex(statement, "recently_added_at");
                    int categoryOrderIndex = CursorUtil.getColumnIndex(statement, "category_order");
                    int isSeparatorIndex = CursorUtil.getColumnIndex(statement, "is_separator");
                    int cleanTitleIndex = CursorUtil.getColumnIndex(statement, "clean_title");
                    Channel channel = null;
                    if (statement.step()) {
                        // Only the first matching row is mapped even if several streams in the
                        // playlist share the relation id.
                        channel = new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex));
                    }
                    return channel;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                SqlDatabase connection = (SqlDatabase) obj;
                // primary is the new interval and is bound as text; secondary is the playlist url
                // the row is matched on.
                SqliteStatement statement = connection.prepare("UPDATE playlists SET auto_refresh_interval = ? WHERE url = ?");
                try {
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    // A single step executes the UPDATE; a url with no matching playlist changes
                    // nothing and still returns Unit.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                SqlDatabase connection = (SqlDatabase) obj;
                SqliteStatement statement = connection.prepare("UPDATE playlists SET display_name = ? WHERE url = ?");
                try {
                    // A null primary clears display_name by binding SQL NULL; secondary is always
                    // bound as text.
                    if (primary == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, primary);
                    }
                    statement.bindText(2, secondary);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                SqlDatabase connection = (SqlDatabase) obj;
                SqliteStatement statement = connection.prepare("UPDATE playlists SET title = ? WHERE url = ?");
                try {
                    // No null check here, unlike kind 5, so title always receives a text value.
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                // The argument is a statement prepared elsewhere. This branch binds parameters 1
                // and 2 with the same null handling as kind 5 but neither steps nor closes the
                // statement, leaving both to the caller.
                SqliteStatement statement = (SqliteStatement) obj;
                if (primary == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, primary);
                }
                statement.bindText(2, secondary);
                return Unit.INSTANCE;
            }
            case 8: {
                SqlDatabase connection = (SqlDatabase) obj;
                // Returns the earliest start and latest end among programmes for one EPG url and
                // relation id; end is backtick-quoted because END is an SQL keyword.
                SqliteStatement statement = connection.prepare("\n        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n        FROM programmes\n        WHERE epg_url = ?\n        AND relation_id = ?\n        ");
                try {
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    // An aggregate without GROUP BY yields one row, so the exception below is
                    // reached only if stepping produces no row.
                    if (statement.step()) {
                        // Columns are read by position 0 and 1, matching start_edge and end_edge
                        // in the SELECT list.
                        return new ProgrammeRange(statement.getLong(0), statement.getLong(1));
                    }
                    // A missing row is treated as a failure here rather than mapped to null as in
                    // the Channel lookups.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.ProgrammeRange>.");
                } finally {
                    statement.close();
                }
            }
            case 9: {
                SqlDatabase connection = (SqlDatabase) obj;
                // Joins cached entries to streams through channel_id = streams.id and filters on
                // the stream's relation id (primary) and content type (secondary); LIMIT 1 keeps
                // one match with no ordering, and tc.* returns only tmdb_cache columns.
                SqliteStatement statement = connection.prepare("\n        SELECT tc.* FROM tmdb_cache tc\n        INNER JOIN streams s ON tc.channel_id = s.id\n        WHERE s.relation_id = ?\n          AND s.content_type = ?\n        LIMIT 1\n    ");
                try {
                    statement.bindText(1, primary);
                    statement.bindText(2, secondary);
                    int idIndex = CursorUtil.getColumnIndex(statement, "id");
                    int channelIdIndex = CursorUtil.getColumnIndex(statement, "channel_id");
                    int tmdbIdIndex = CursorUtil.getColumnIndex(statement, "tmdb_id");
                    int contentTypeIndex = CursorUtil.getColumnIndex(statement, "content_type");
                    int responseJsonIndex = CursorUtil.getColumnIndex(statement, "response_json");
                    int posterUrlIndex = CursorUtil.getColumnIndex(statement, "poster_url");
                    int backdropUrlIndex = CursorUtil.getColumnIndex(statement, "backdrop_url");
                    int voteAverageIndex = CursorUtil.getColumnIndex(statement, "vote_average");
                    int yearIndex = CursorUtil.getColumnIndex(statement, "year");
                    int genresIndex = CursorUtil.getColumnIndex(statement, "genres");
                    int overviewIndex = CursorUtil.getColumnIndex(statement, "overview");
                    int lastUpdatedIndex = CursorUtil.getColumnIndex(statement, "last_updated");
                    int fetchPriorityIndex = CursorUtil.getColumnIndex(statement, "fetch_priority");
                    TmdbCache tmdbCache = null;
                    if (statement.step()) {
                        // id stays a long, while channel_id, tmdb_id and fetch_priority are
                        // narrowed to int. vote_average is read as a non-null double and narrowed
                        // to float; year, poster_url, backdrop_url and overview become null when
                        // stored as NULL.
                        tmdbCache = new TmdbCache(statement.getLong(idIndex), (int) statement.getLong(channelIdIndex), (int) statement.getLong(tmdbIdIndex), statement.getText(contentTypeIndex), statement.getText(responseJsonIndex), statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex), statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex), (float) statement.getDouble(voteAverageIndex), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.getText(genresIndex), statement.isNull(overviewIndex) ? null : statement.getText(overviewIndex), statement.getLong(lastUpdatedIndex), (int) statement.getLong(fetchPriorityIndex));
                    }
                    // null when no cache row joins to a matching stream.
                    return tmdbCache;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                // The argument here is a PluginsTrace rather than a database; both strings and the
                // trace are passed on and the call's result is returned unchanged.
                PluginsTrace trace = (PluginsTrace) obj;
                return UtilsKt.b(primary, secondary, trace);
            }
            default: {
                // Every kind not matched above lands here, with the same argument shape as kind
                // 10.
                PluginsTrace trace = (PluginsTrace) obj;
                return UtilsKt.a(primary, secondary, trace);
            }
        }
    }
}
