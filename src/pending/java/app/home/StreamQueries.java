/*
 * Routes a single invoke(Object) call to one of thirty branches chosen by the id fixed at
 * construction, so one class stands in for many small functions. Some branches read a field of a
 * Channel or ParsedEpisode, pass a Context or View to PlayerSurfaceKt, or pick a track format from
 * a media3 Tracks.Group. Most take an a_2 database, hand SQL text to u0, consume the resulting c_2
 * while p0 returns true, and map columns into Channel, SyncIdRow, SyncMirrorRow or count records.
 * Every branch that calls u0 closes that statement in a finally block. Calls share no state beyond
 * id, so one instance can be reused for repeated calls of the same kind.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Tracks;
import androidx.media3.ui.compose.PlayerSurfaceKt;

import app.data.query.CategoryCount;
import app.data.query.PlaylistCategoryCount;

import b6.a_2;
import b6.c_2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.service.ParsedEpisode;
import com.evvatra.brariren.data.sync.api.SyncDtosKt;
import com.evvatra.brariren.data.sync.store.SyncIdRow;
import com.evvatra.brariren.data.sync.store.SyncMirrorRow;

import hg.k0_2;

import of.g_2;

import java.util.ArrayList;
import java.util.Iterator;

/* Shared function object for stream queries and small selectors, picked by id. */
public final class StreamQueries implements ag.k {

    /**
     * Chooses the branch in invoke; ids 0 to 28 have their own case, and every other value,
     * negatives included, reaches the default branch.
     */
    public final int id;

    public StreamQueries(int id) {
        this.id = id;
    }

    /**
     * The argument is cast to whatever type the selected branch expects, so passing the wrong type
     * throws ClassCastException at the cast; the result type also differs per branch (String key,
     * Integer, Boolean, list, format or null).
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            // Ids 0, 1 and 2 run identical code and return the same getId value for the same
            // channel.
            case 0: {
                Channel channel = (Channel) obj;
                return channel.getId();
            }
            case 1: {
                Channel channel = (Channel) obj;
                return channel.getId();
            }
            case 2: {
                Channel channel = (Channel) obj;
                return channel.getId();
            }
            case 3:
                return PlayerSurfaceKt.d((Context) obj);
            case 4:
                return PlayerSurfaceKt.j((Context) obj);
            case 5:
                return PlayerSurfaceKt.a((View) obj);
            // Ignores its argument and always returns mf.d0_2.a.
            case 6:
                return mf.d0_2.a;
            // Reports only the single p0 result as a Boolean; the statement is not closed here, so
            // the caller keeps it.
            case 7: {
                c_2 statement = (c_2) obj;
                return Boolean.valueOf(statement.p0());
            }
            // Column 0 is read as a long and narrowed to int before boxing, so a value such as
            // 4294967297 is stored as 1; the loop ends on the first false from p0, and an
            // immediately false p0 still passes an empty g_2 to k0_2.g.
            case 8: {
                c_2 statement = (c_2) obj;
                g_2 ids = new g_2();
                while (statement.p0()) {
                    ids.add(Integer.valueOf((int) statement.getLong(0)));
                }
                return k0_2.g(ids);
            }
            // Example: host o'x.tv produces playlist_url LIKE '%://o''x.tv%', and the leading
            // wildcard lets any scheme precede the :// part.
            case 9: {
                String host = (String) obj;
                // Quotes are doubled so the host stays inside the SQL string literal
                return "playlist_url LIKE '%://" + host.replace("'", "''") + "%'";
            }
            // The try/finally closes the statement even when p0 throws; the caller gets mf.d0_2.a
            // rather than any count of deleted rows.
            case 10: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("DELETE FROM sync_mirror");
                try {
                    statement.p0();
                } finally {
                    statement.close();
                }
                return mf.d0_2.a;
            }
            // Each column name goes to r0.e_2.l once before the loop and the resulting positions
            // are reused for every row; is_primary is narrowed to int and then compared with 0, so
            // any nonzero int maps to true.
            case 11: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT * FROM sync_ids");
                try {
                    int kindIndex = r0.e_2.l(statement, "kind");
                    int syncIdIndex = r0.e_2.l(statement, "sync_id");
                    int localKeyIndex = r0.e_2.l(statement, "local_key");
                    int isPrimaryIndex = r0.e_2.l(statement, "is_primary");
                    ArrayList rows = new ArrayList();
                    while (statement.p0()) {
                        String kind = statement.f0(kindIndex);
                        String syncId = statement.f0(syncIdIndex);
                        String localKey = statement.f0(localKeyIndex);
                        boolean isPrimary = (int) statement.getLong(isPrimaryIndex) != 0;
                        rows.add(new SyncIdRow(kind, syncId, localKey, isPrimary));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            // Same close-in-finally shape as the sync_mirror delete, applied to sync_ids.
            case 12: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("DELETE FROM sync_ids");
                try {
                    statement.p0();
                } finally {
                    statement.close();
                }
                return mf.d0_2.a;
            }
            // Only local_row is checked with isNull and becomes a null Long when empty; the other
            // seven columns are read directly, with deleted and dirty treated as true for any
            // nonzero int and local_mask narrowed from long to int.
            case 13: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT * FROM sync_mirror");
                try {
                    int collectionIndex = r0.e_2.l(statement, "collection");
                    int itemKeyIndex = r0.e_2.l(statement, "item_key");
                    int dataIndex = r0.e_2.l(statement, "data");
                    int updatedAtIndex = r0.e_2.l(statement, "updated_at");
                    int deletedIndex = r0.e_2.l(statement, "deleted");
                    int dirtyIndex = r0.e_2.l(statement, "dirty");
                    int localMaskIndex = r0.e_2.l(statement, "local_mask");
                    int localRowIndex = r0.e_2.l(statement, "local_row");
                    ArrayList rows = new ArrayList();
                    while (statement.p0()) {
                        String collection = statement.f0(collectionIndex);
                        String itemKey = statement.f0(itemKeyIndex);
                        String data = statement.f0(dataIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        boolean deleted = (int) statement.getLong(deletedIndex) != 0;
                        boolean dirty = (int) statement.getLong(dirtyIndex) != 0;
                        int localMask = (int) statement.getLong(localMaskIndex);
                        Long localRow = statement.isNull(localRowIndex) ? null : Long.valueOf(statement.getLong(localRowIndex));
                        rows.add(new SyncMirrorRow(collection, itemKey, data, updatedAt, deleted, dirty, localMask, localRow));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            // Returns the season field as stored; the episode selector below works the same way.
            case 14: {
                ParsedEpisode episode = (ParsedEpisode) obj;
                return episode.season;
            }
            case 15: {
                ParsedEpisode episode = (ParsedEpisode) obj;
                return episode.episode;
            }
            // Indices come from iterating g9.f_2.S(0, group.length); the first index that passes
            // both isTrackSupported and isTrackSelected wins and stops the loop, and when no index
            // passes, null is returned instead of a format.
            case 16: {
                // Format of the first track that is both supported and selected
                Tracks.Group group = (Tracks.Group) obj;
                Iterator iterator = g9.f_2.S(0, group.length).iterator();
                Integer selected = null;
                while (((gg.f_2) iterator).hasNext()) {
                    Object next = ((nf.y_2) iterator).next();
                    int index = ((Number) next).intValue();
                    if (group.isTrackSupported(index) && group.isTrackSelected(index)) {
                        selected = (Integer) next;
                        break;
                    }
                }
                return selected != null ? group.getTrackFormat(selected.intValue()) : null;
            }
            case 17:
                return SyncDtosKt.configure((qh.i_2) obj);
            // Loads every non-hidden stream with no LIMIT or ORDER BY, so row order is whatever
            // the database yields; the twenty-five column positions are resolved once before the
            // loop.
            case 18: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT * FROM streams WHERE hidden = 0");
                try {
                    int urlIndex = r0.e_2.l(statement, "url");
                    int groupIndex = r0.e_2.l(statement, "group");
                    int titleIndex = r0.e_2.l(statement, "title");
                    int coverIndex = r0.e_2.l(statement, "cover");
                    int playlistUrlIndex = r0.e_2.l(statement, "playlist_url");
                    int licenseTypeIndex = r0.e_2.l(statement, "license_type");
                    int licenseKeyIndex = r0.e_2.l(statement, "license_key");
                    int idIndex = r0.e_2.l(statement, "id");
                    int favouriteIndex = r0.e_2.l(statement, "favourite");
                    int hiddenIndex = r0.e_2.l(statement, "hidden");
                    int seenIndex = r0.e_2.l(statement, "seen");
                    int relationIdIndex = r0.e_2.l(statement, "relation_id");
                    int contentTypeIndex = r0.e_2.l(statement, "content_type");
                    int seriesKeyIndex = r0.e_2.l(statement, "series_key");
                    int titleNormIndex = r0.e_2.l(statement, "title_norm");
                    int xtreamRatingIndex = r0.e_2.l(statement, "xtream_rating");
                    int xtreamYearIndex = r0.e_2.l(statement, "xtream_year");
                    int xtreamBackdropIndex = r0.e_2.l(statement, "xtream_backdrop");
                    int recentlyAddedAtIndex = r0.e_2.l(statement, "recently_added_at");
                    int categoryOrderIndex = r0.e_2.l(statement, "category_order");
                    int isSeparatorIndex = r0.e_2.l(statement, "is_separator");
                    int cleanTitleIndex = r0.e_2.l(statement, "clean_title");
                    int playlistIdIndex = r0.e_2.l(statement, "playlist_id");
                    int providerTmdbIdIndex = r0.e_2.l(statement, "provider_tmdb_id");
                    int catchupDaysIndex = r0.e_2.l(statement, "catchup_days");
                    ArrayList channels = new ArrayList();
                    while (statement.p0()) {
                        // Argument order must match the Channel constructor exactly; columns
                        // wrapped in isNull become null, xtream_rating is read as a double and
                        // narrowed to float, and xtream_year, provider_tmdb_id, id, category_order
                        // and catchup_days are narrowed from long to int, while favourite, hidden
                        // and is_separator become true for any nonzero value.
                        channels.add(new Channel(statement.f0(urlIndex), statement.f0(groupIndex), statement.f0(titleIndex), statement.isNull(coverIndex) ? null : statement.f0(coverIndex), statement.f0(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.f0(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.f0(licenseKeyIndex), (int) statement.getLong(idIndex), (int) statement.getLong(favouriteIndex) != 0, (int) statement.getLong(hiddenIndex) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.f0(relationIdIndex), statement.f0(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.f0(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.f0(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.f0(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), (int) statement.getLong(isSeparatorIndex) != 0, statement.isNull(cleanTitleIndex) ? null : statement.f0(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                    }
                    return channels;
                } finally {
                    statement.close();
                }
            }
            // Counts per playlist and category, joined only to playlists whose is_deleted is 0,
            // skipping hidden rows and the empty category. COALESCE(series_key, id) makes all rows
            // of one series count once and each other stream count by its own id. Example: three
            // rows with series_key s1 plus rows with null keys and ids 7 and 8 give a count of 3.
            // Groups are ordered by their smallest category_order, then smallest id.
            case 19: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("\n            SELECT s.playlist_url, s.`group` AS category, COUNT(DISTINCT COALESCE(s.series_key, s.id)) AS count\n            FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n            WHERE s.hidden = 0\n            AND s.`group` != ''\n            GROUP BY s.playlist_id, s.`group`\n            ORDER BY MIN(s.category_order) ASC, MIN(s.id) ASC\n        ");
                try {
                    ArrayList counts = new ArrayList();
                    while (statement.p0()) {
                        // Columns are read by position: 0 is playlist_url, 1 is the category alias
                        // and 2 is the count narrowed to int.
                        counts.add(new PlaylistCategoryCount(statement.f0(0), statement.f0(1), (int) statement.getLong(2)));
                    }
                    return counts;
                } finally {
                    statement.close();
                }
            }
            // The count stays 0 if p0 returns false, so the method returns 0 rather than throwing
            // when no row is read.
            case 20: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT COUNT(*) FROM streams WHERE hidden = 1");
                int count = 0;
                try {
                    if (statement.p0()) {
                        count = (int) statement.getLong(0);
                    }
                } finally {
                    statement.close();
                }
                return Integer.valueOf(count);
            }
            // UNKNOWN rows are counted together with LIVE ones; hidden rows are included because
            // there is no hidden filter.
            case 21: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT COUNT(*) FROM streams WHERE content_type IN ('LIVE', 'UNKNOWN')");
                int count = 0;
                try {
                    if (statement.p0()) {
                        count = (int) statement.getLong(0);
                    }
                } finally {
                    statement.close();
                }
                return Integer.valueOf(count);
            }
            // Counts series per category name across all non-deleted playlists. A row counts as a
            // series if content_type is SERIES, or if it is UNKNOWN with /series/ in the url.
            // NULLIF turns empty strings into null so COALESCE falls through to the next key.
            // Example: playlist_id 2, series_key empty, relation_id 55 gives the key 2|55, and url
            // is used only when both are empty or null. Because playlist_id is part of the key,
            // the same series in two playlists counts twice, while equal category names in
            // different playlists merge into one group.
            case 22: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("\n        SELECT s.`group` as category, COUNT(DISTINCT s.playlist_id || '|' || COALESCE(NULLIF(s.series_key, ''), NULLIF(s.relation_id, ''), s.url)) as count FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE (s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%'))\n        AND s.hidden = 0 AND p.is_deleted = 0\n        GROUP BY s.`group`\n    ");
                try {
                    ArrayList counts = new ArrayList();
                    while (statement.p0()) {
                        counts.add(new CategoryCount(statement.f0(0), (int) statement.getLong(1)));
                    }
                    return counts;
                } finally {
                    statement.close();
                }
            }
            // Only rows marked SERIES count here; UNKNOWN rows with a series url are not included,
            // unlike the series category count above.
            case 23: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT COUNT(*) FROM streams WHERE favourite = 1 AND content_type = 'SERIES'");
                int count = 0;
                try {
                    if (statement.p0()) {
                        count = (int) statement.getLong(0);
                    }
                } finally {
                    statement.close();
                }
                return Integer.valueOf(count);
            }
            // LIMIT 10000 caps the list, and without ORDER BY which rows fill the cap is left to
            // the database; row mapping is the same as in the unfiltered stream load, so a schema
            // change must be mirrored in all three copies.
            case 24: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0 LIMIT 10000");
                try {
                    int urlIndex = r0.e_2.l(statement, "url");
                    int groupIndex = r0.e_2.l(statement, "group");
                    int titleIndex = r0.e_2.l(statement, "title");
                    int coverIndex = r0.e_2.l(statement, "cover");
                    int playlistUrlIndex = r0.e_2.l(statement, "playlist_url");
                    int licenseTypeIndex = r0.e_2.l(statement, "license_type");
                    int licenseKeyIndex = r0.e_2.l(statement, "license_key");
                    int idIndex = r0.e_2.l(statement, "id");
                    int favouriteIndex = r0.e_2.l(statement, "favourite");
                    int hiddenIndex = r0.e_2.l(statement, "hidden");
                    int seenIndex = r0.e_2.l(statement, "seen");
                    int relationIdIndex = r0.e_2.l(statement, "relation_id");
                    int contentTypeIndex = r0.e_2.l(statement, "content_type");
                    int seriesKeyIndex = r0.e_2.l(statement, "series_key");
                    int titleNormIndex = r0.e_2.l(statement, "title_norm");
                    int xtreamRatingIndex = r0.e_2.l(statement, "xtream_rating");
                    int xtreamYearIndex = r0.e_2.l(statement, "xtream_year");
                    int xtreamBackdropIndex = r0.e_2.l(statement, "xtream_backdrop");
                    int recentlyAddedAtIndex = r0.e_2.l(statement, "recently_added_at");
                    int categoryOrderIndex = r0.e_2.l(statement, "category_order");
                    int isSeparatorIndex = r0.e_2.l(statement, "is_separator");
                    int cleanTitleIndex = r0.e_2.l(statement, "clean_title");
                    int playlistIdIndex = r0.e_2.l(statement, "playlist_id");
                    int providerTmdbIdIndex = r0.e_2.l(statement, "provider_tmdb_id");
                    int catchupDaysIndex = r0.e_2.l(statement, "catchup_days");
                    ArrayList channels = new ArrayList();
                    while (statement.p0()) {
                        channels.add(new Channel(statement.f0(urlIndex), statement.f0(groupIndex), statement.f0(titleIndex), statement.isNull(coverIndex) ? null : statement.f0(coverIndex), statement.f0(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.f0(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.f0(licenseKeyIndex), (int) statement.getLong(idIndex), (int) statement.getLong(favouriteIndex) != 0, (int) statement.getLong(hiddenIndex) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.f0(relationIdIndex), statement.f0(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.f0(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.f0(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.f0(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), (int) statement.getLong(isSeparatorIndex) != 0, statement.isNull(cleanTitleIndex) ? null : statement.f0(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                    }
                    return channels;
                } finally {
                    statement.close();
                }
            }
            // Gives series rows without a series_key the key 'xtream_' followed by relation_id.
            // GLOB '[0-9]*' checks only the first character, so relation_id 12ab qualifies and
            // becomes xtream_12ab. A second run changes nothing, because updated rows no longer
            // have a null series_key.
            case 25: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("\n        UPDATE streams SET series_key = 'xtream_' || relation_id\n        WHERE series_key IS NULL AND content_type = 'SERIES' AND relation_id GLOB '[0-9]*'\n    ");
                int changedRows;
                try {
                    // The value from r0.d_2.l(database) is read right after p0 and before close,
                    // on the same database object, and is what the caller receives as an Integer.
                    statement.p0();
                    changedRows = r0.d_2.l(database);
                } finally {
                    statement.close();
                }
                return Integer.valueOf(changedRows);
            }
            // EXISTS returns 0 or 1 in the single result row; the series test matches the one used
            // by the series category count, but rows with a null series_key are excluded.
            case 26: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("\n        SELECT EXISTS(\n            SELECT 1 FROM streams\n            WHERE series_key IS NOT NULL\n            AND (content_type = 'SERIES' OR (content_type = 'UNKNOWN' AND url LIKE '%/series/%'))\n        )\n        ");
                boolean exists = false;
                try {
                    // Both checks are required: false comes back if no row is read or if the value
                    // read is 0.
                    if (statement.p0() && ((int) statement.getLong(0)) != 0) {
                        exists = true;
                    }
                } finally {
                    statement.close();
                }
                return Boolean.valueOf(exists);
            }
            // Hidden movie rows are included, and by SQL rules a null group is not counted as a
            // distinct value.
            case 27: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT COUNT(DISTINCT `group`) FROM streams WHERE content_type = 'MOVIE'");
                int count = 0;
                try {
                    if (statement.p0()) {
                        count = (int) statement.getLong(0);
                    }
                } finally {
                    statement.close();
                }
                return Integer.valueOf(count);
            }
            // Returns at most 500 hidden streams in database order, mapped exactly as in the other
            // two full stream loads.
            case 28: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("SELECT * FROM streams WHERE hidden = 1 LIMIT 500");
                try {
                    int urlIndex = r0.e_2.l(statement, "url");
                    int groupIndex = r0.e_2.l(statement, "group");
                    int titleIndex = r0.e_2.l(statement, "title");
                    int coverIndex = r0.e_2.l(statement, "cover");
                    int playlistUrlIndex = r0.e_2.l(statement, "playlist_url");
                    int licenseTypeIndex = r0.e_2.l(statement, "license_type");
                    int licenseKeyIndex = r0.e_2.l(statement, "license_key");
                    int idIndex = r0.e_2.l(statement, "id");
                    int favouriteIndex = r0.e_2.l(statement, "favourite");
                    int hiddenIndex = r0.e_2.l(statement, "hidden");
                    int seenIndex = r0.e_2.l(statement, "seen");
                    int relationIdIndex = r0.e_2.l(statement, "relation_id");
                    int contentTypeIndex = r0.e_2.l(statement, "content_type");
                    int seriesKeyIndex = r0.e_2.l(statement, "series_key");
                    int titleNormIndex = r0.e_2.l(statement, "title_norm");
                    int xtreamRatingIndex = r0.e_2.l(statement, "xtream_rating");
                    int xtreamYearIndex = r0.e_2.l(statement, "xtream_year");
                    int xtreamBackdropIndex = r0.e_2.l(statement, "xtream_backdrop");
                    int recentlyAddedAtIndex = r0.e_2.l(statement, "recently_added_at");
                    int categoryOrderIndex = r0.e_2.l(statement, "category_order");
                    int isSeparatorIndex = r0.e_2.l(statement, "is_separator");
                    int cleanTitleIndex = r0.e_2.l(statement, "clean_title");
                    int playlistIdIndex = r0.e_2.l(statement, "playlist_id");
                    int providerTmdbIdIndex = r0.e_2.l(statement, "provider_tmdb_id");
                    int catchupDaysIndex = r0.e_2.l(statement, "catchup_days");
                    ArrayList channels = new ArrayList();
                    while (statement.p0()) {
                        channels.add(new Channel(statement.f0(urlIndex), statement.f0(groupIndex), statement.f0(titleIndex), statement.isNull(coverIndex) ? null : statement.f0(coverIndex), statement.f0(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.f0(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.f0(licenseKeyIndex), (int) statement.getLong(idIndex), (int) statement.getLong(favouriteIndex) != 0, (int) statement.getLong(hiddenIndex) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.f0(relationIdIndex), statement.f0(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.f0(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.f0(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.f0(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), (int) statement.getLong(isSeparatorIndex) != 0, statement.isNull(cleanTitleIndex) ? null : statement.f0(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                    }
                    return channels;
                } finally {
                    statement.close();
                }
            }
            // Reached for every id other than 0 to 28. It reclassifies UNKNOWN rows whose url
            // contains /movie/ as MOVIE. Later runs match none of those rows again, and the
            // returned count is read the same way as in the series_key update.
            default: {
                a_2 database = (a_2) obj;
                c_2 statement = database.u0("UPDATE streams SET content_type = 'MOVIE' WHERE content_type = 'UNKNOWN' AND url LIKE '%/movie/%'");
                int changedRows;
                try {
                    statement.p0();
                    changedRows = r0.d_2.l(database);
                } finally {
                    statement.close();
                }
                return Integer.valueOf(changedRows);
            }
        }
    }
}
