package app.data.query;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Favorite;

import ag.k;
import b6.a_2;
import b6.c_2;
import mf.d0_2;
import app.paywall.d_2;
import app.paywall.e_2;

import java.util.ArrayList;

/**
 * Runs one SQL statement, chosen by mode, against the object passed to invoke after casting it to
 * a_2. Each call prepares its own statement and closes it on both the normal and the failing path.
 */
public final class StreamQueryTask implements k {
    /**
     * Selects the branch in invoke. Values outside 0 to 12 fall through to the profile-name
     * update.
     */
    public final int mode;
    public final int number;
    public final String text;

    /**
     * Always sets mode 10, the favorites query, with number as the profile id and text as the
     * content type.
     */
    public StreamQueryTask(int number, String text) {
        this.mode = 10;
        this.number = number;
        this.text = text;
    }

    /**
     * text comes first here, unlike in the two-argument constructor.
     */
    public StreamQueryTask(String text, int number, int mode) {
        this.mode = mode;
        this.text = text;
        this.number = number;
    }

    // The mapper argument is not kept; only text, number and mode are stored.
    public StreamQueryTask(String text, int number, ChannelMapper channelMapper, int mode) {
        this.mode = mode;
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String str = this.text;
            int number = this.number;
            // text and number change meaning per mode. text is a playlist url or url prefix, a
            // search term, a group name, a content type or a new column value. number is a row
            // limit, a stream id or a profile id. Modes 0 to 8 read or write streams, 9 runs the
            // prefix search, 10 reads favorites, and 11, 12 and the default update profiles.
            switch (this.mode) {
                case 0: {
                    a_2 connection = (a_2) obj;
                    // Calling getClass() throws NullPointerException when obj is null, before any
                    // SQL is prepared. An obj of another type has already failed the cast. Every
                    // branch repeats this step.
                    connection.getClass();
                    // The LIMIT sits inside the subquery, so one call deletes at most number
                    // streams of one playlist. The subquery has no ORDER BY, so which rows are
                    // deleted first is not fixed. If no playlist_keys row has this url, the inner
                    // SELECT yields NULL, the comparison matches nothing and no rows are deleted.
                    // In SQLite a negative LIMIT means no limit, so a negative number deletes the
                    // whole playlist.
                    c_2 statement = connection.u0("DELETE FROM streams WHERE id IN (SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) LIMIT ?)");
                    try {
                        statement.v(1, str);
                        statement.g(2, number);
                        statement.p0();
                        int changes = d_2.l(connection);
                        statement.close();
                        return changes;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 1: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    // Streams whose content_type is NULL or UNKNOWN are included alongside LIVE.
                    // ORDER BY id ASC gives a repeatable order, so the same text and number return
                    // the same rows while the table is unchanged.
                    c_2 statement = connection.u0("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND hidden = 0\n              AND (content_type = 'LIVE' OR content_type = 'UNKNOWN' OR content_type IS NULL)\n            ORDER BY id ASC\n            LIMIT ?\n        ");
                    try {
                        statement.v(1, str);
                        statement.g(2, number);
                        int urlIndex = e_2.l(statement, "url");
                        int groupIndex = e_2.l(statement, "group");
                        int titleIndex = e_2.l(statement, "title");
                        int coverIndex = e_2.l(statement, "cover");
                        int playlistUrlIndex = e_2.l(statement, "playlist_url");
                        int licenseTypeIndex = e_2.l(statement, "license_type");
                        int licenseKeyIndex = e_2.l(statement, "license_key");
                        int idIndex = e_2.l(statement, "id");
                        int favouriteIndex = e_2.l(statement, "favourite");
                        int hiddenIndex = e_2.l(statement, "hidden");
                        int seenIndex = e_2.l(statement, "seen");
                        int relationIdIndex = e_2.l(statement, "relation_id");
                        int contentTypeIndex = e_2.l(statement, "content_type");
                        int seriesKeyIndex = e_2.l(statement, "series_key");
                        int titleNormIndex = e_2.l(statement, "title_norm");
                        int ratingIndex = e_2.l(statement, "xtream_rating");
                        int yearIndex = e_2.l(statement, "xtream_year");
                        int backdropIndex = e_2.l(statement, "xtream_backdrop");
                        int recentlyAddedIndex = e_2.l(statement, "recently_added_at");
                        int categoryOrderIndex = e_2.l(statement, "category_order");
                        int separatorIndex = e_2.l(statement, "is_separator");
                        int cleanTitleIndex = e_2.l(statement, "clean_title");
                        int playlistIdIndex = e_2.l(statement, "playlist_id");
                        int tmdbIdIndex = e_2.l(statement, "provider_tmdb_id");
                        int catchupDaysIndex = e_2.l(statement, "catchup_days");
                        ArrayList list = new ArrayList();
                        while (statement.p0()) {
                            // Column positions are looked up once, above the loop. Only the
                            // columns checked with isNull can become null; the rest are read as
                            // present. The (int) casts keep the low 32 bits, so a stored
                            // 4294967297 becomes 1. favourite, hidden and is_separator become true
                            // for any non-zero value. xtream_rating is read as a double and
                            // narrowed to float.
                            list.add(new Channel(statement.f0(urlIndex), statement.f0(groupIndex), statement.f0(titleIndex), statement.isNull(coverIndex) ? null : statement.f0(coverIndex), statement.f0(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.f0(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.f0(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.f0(relationIdIndex), statement.f0(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.f0(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.f0(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.f0(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.f0(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 2: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    // Matches playlists by url prefix using substr and length rather than LIKE, so
                    // % and _ in text are compared literally. text is passed for both text
                    // placeholders, which must receive the same value. number caps the rows
                    // deleted per call. IN rather than = lets several playlists that share the
                    // prefix be covered.
                    c_2 statement = connection.u0("\n        DELETE FROM streams WHERE id IN (\n            SELECT id FROM streams WHERE playlist_id IN (\n                SELECT pid FROM playlist_keys WHERE substr(url, 1, length(?)) = ?\n            ) LIMIT ?\n        )\n        ");
                    try {
                        statement.v(1, str);
                        statement.v(2, str);
                        statement.g(3, number);
                        statement.p0();
                        int changes = d_2.l(connection);
                        statement.close();
                        return changes;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 3: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    // Rows are ranked exact match (0), then titles starting with text (1), then
                    // titles merely containing it (2), with ties broken by title. For text "news",
                    // a title_norm of "news" ranks 0, "news 24" ranks 1 and "sky news" ranks 2.
                    // text is passed for all three text placeholders, so they must stay in step if
                    // the SQL changes. text is not escaped, so % and _ in it act as LIKE
                    // wildcards. SQLite's LOWER folds only ASCII letters.
                    c_2 statement = connection.u0("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    ");
                    try {
                        statement.v(1, str);
                        statement.v(2, str);
                        statement.v(3, str);
                        statement.g(4, number);
                        int urlIndex = e_2.l(statement, "url");
                        int groupIndex = e_2.l(statement, "group");
                        int titleIndex = e_2.l(statement, "title");
                        int coverIndex = e_2.l(statement, "cover");
                        int playlistUrlIndex = e_2.l(statement, "playlist_url");
                        int licenseTypeIndex = e_2.l(statement, "license_type");
                        int licenseKeyIndex = e_2.l(statement, "license_key");
                        int idIndex = e_2.l(statement, "id");
                        int favouriteIndex = e_2.l(statement, "favourite");
                        int hiddenIndex = e_2.l(statement, "hidden");
                        int seenIndex = e_2.l(statement, "seen");
                        int relationIdIndex = e_2.l(statement, "relation_id");
                        int contentTypeIndex = e_2.l(statement, "content_type");
                        int seriesKeyIndex = e_2.l(statement, "series_key");
                        int titleNormIndex = e_2.l(statement, "title_norm");
                        int ratingIndex = e_2.l(statement, "xtream_rating");
                        int yearIndex = e_2.l(statement, "xtream_year");
                        int backdropIndex = e_2.l(statement, "xtream_backdrop");
                        int recentlyAddedIndex = e_2.l(statement, "recently_added_at");
                        int categoryOrderIndex = e_2.l(statement, "category_order");
                        int separatorIndex = e_2.l(statement, "is_separator");
                        int cleanTitleIndex = e_2.l(statement, "clean_title");
                        int playlistIdIndex = e_2.l(statement, "playlist_id");
                        int tmdbIdIndex = e_2.l(statement, "provider_tmdb_id");
                        int catchupDaysIndex = e_2.l(statement, "catchup_days");
                        ArrayList list = new ArrayList();
                        while (statement.p0()) {
                            list.add(new Channel(statement.f0(urlIndex), statement.f0(groupIndex), statement.f0(titleIndex), statement.isNull(coverIndex) ? null : statement.f0(coverIndex), statement.f0(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.f0(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.f0(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.f0(relationIdIndex), statement.f0(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.f0(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.f0(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.f0(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.f0(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 4: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    c_2 statement = connection.u0("UPDATE streams SET relation_id = ? WHERE id = ?");
                    try {
                        // Unlike modes 8, 11 and 12, text goes to the string path here even when
                        // it is null, with no separate branch.
                        statement.v(1, str);
                        statement.g(2, number);
                        statement.p0();
                        return d0_2.a;
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    // The appended '*' turns the last term into an FTS prefix query. text is read
                    // as FTS query syntax, so quotes or operators in it change the match, and text
                    // the syntax rejects makes the statement fail. rank orders by FTS relevance.
                    // The join to playlists drops streams whose playlist is marked deleted.
                    c_2 statement = connection.u0("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE streams_fts MATCH ? || '*'\n        AND s.hidden = 0\n        ORDER BY rank\n        LIMIT ?\n    ");
                    try {
                        statement.v(1, str);
                        statement.g(2, number);
                        ArrayList list = new ArrayList();
                        while (statement.p0()) {
                            list.add(ChannelMapper.readChannel(statement));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 6: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    // Keeps one row per series_key: the stream with the highest id in that series
                    // within the playlist. Hidden streams are filtered before MAX, so a hidden
                    // newest stream is passed over for the newest visible one. Rows with a NULL
                    // series_key never appear. At most number rows are returned, newest id first.
                    c_2 statement = connection.u0("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
                    try {
                        statement.v(1, str);
                        statement.g(2, number);
                        int urlIndex = e_2.l(statement, "url");
                        int groupIndex = e_2.l(statement, "group");
                        int titleIndex = e_2.l(statement, "title");
                        int coverIndex = e_2.l(statement, "cover");
                        int playlistUrlIndex = e_2.l(statement, "playlist_url");
                        int licenseTypeIndex = e_2.l(statement, "license_type");
                        int licenseKeyIndex = e_2.l(statement, "license_key");
                        int idIndex = e_2.l(statement, "id");
                        int favouriteIndex = e_2.l(statement, "favourite");
                        int hiddenIndex = e_2.l(statement, "hidden");
                        int seenIndex = e_2.l(statement, "seen");
                        int relationIdIndex = e_2.l(statement, "relation_id");
                        int contentTypeIndex = e_2.l(statement, "content_type");
                        int seriesKeyIndex = e_2.l(statement, "series_key");
                        int titleNormIndex = e_2.l(statement, "title_norm");
                        int ratingIndex = e_2.l(statement, "xtream_rating");
                        int yearIndex = e_2.l(statement, "xtream_year");
                        int backdropIndex = e_2.l(statement, "xtream_backdrop");
                        int recentlyAddedIndex = e_2.l(statement, "recently_added_at");
                        int categoryOrderIndex = e_2.l(statement, "category_order");
                        int separatorIndex = e_2.l(statement, "is_separator");
                        int cleanTitleIndex = e_2.l(statement, "clean_title");
                        int playlistIdIndex = e_2.l(statement, "playlist_id");
                        int tmdbIdIndex = e_2.l(statement, "provider_tmdb_id");
                        int catchupDaysIndex = e_2.l(statement, "catchup_days");
                        ArrayList list = new ArrayList();
                        while (statement.p0()) {
                            list.add(new Channel(statement.f0(urlIndex), statement.f0(groupIndex), statement.f0(titleIndex), statement.isNull(coverIndex) ? null : statement.f0(coverIndex), statement.f0(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.f0(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.f0(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.f0(relationIdIndex), statement.f0(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.f0(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.f0(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.f0(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.f0(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 7: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    // Ranks a group's streams into four tiers, with ties broken by id. Tier 0 is a
                    // cached poster with a positive tmdb_id. Tier 1 is a non-empty cover on the
                    // stream. Tier 2 is no cache row, or a cache row with a NULL tmdb_id. Tier 3
                    // is everything else, for example a cached tmdb_id of 0 and no cover. The
                    // select names fewer columns than SELECT *: playlist_id, provider_tmdb_id and
                    // catchup_days are not among them. Because of the LEFT JOIN, a stream with
                    // several tmdb_cache rows appears once per row. `group` is quoted because
                    // GROUP is an SQL keyword.
                    c_2 statement = connection.u0("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.`group` = ?\n              AND s.hidden = 0\n            ORDER BY\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n            LIMIT ?\n        ");
                    try {
                        statement.v(1, str);
                        statement.g(2, number);
                        ArrayList list = new ArrayList();
                        while (statement.p0()) {
                            list.add(ChannelMapper.readChannel(statement));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 8: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    c_2 statement = connection.u0("UPDATE streams SET clean_title = ? WHERE id = ?");
                    try {
                        // A null text takes its own branch for the first placeholder instead of
                        // being passed as a string.
                        if (str == null) {
                            statement.j(1);
                        } else {
                            statement.v(1, str);
                        }
                        statement.g(2, number);
                        statement.p0();
                        return d0_2.a;
                    } finally {
                        statement.close();
                    }
                }
                case 9:
                    return searchChannelsByPrefix(obj);
                case 10: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    // number is the profile id and text the content type. Rows come newest
                    // added_at first. There is no LIMIT, so every match is returned.
                    c_2 statement = connection.u0("SELECT * FROM favorites WHERE profile_id = ? AND content_type = ? ORDER BY added_at DESC");
                    try {
                        statement.g(1, number);
                        statement.v(2, str);
                        int idIndex = e_2.l(statement, "id");
                        int profileIdIndex = e_2.l(statement, "profile_id");
                        int contentTypeIndex = e_2.l(statement, "content_type");
                        int contentIdIndex = e_2.l(statement, "content_id");
                        int addedAtIndex = e_2.l(statement, "added_at");
                        int userRatingIndex = e_2.l(statement, "user_rating");
                        ArrayList list = new ArrayList();
                        while (statement.p0()) {
                            // user_rating is the only nullable column. id, profile_id and
                            // content_id are narrowed from long to int.
                            list.add(new Favorite((int) statement.getLong(idIndex), (int) statement.getLong(profileIdIndex), statement.f0(contentTypeIndex), (int) statement.getLong(contentIdIndex), statement.getLong(addedAtIndex), statement.isNull(userRatingIndex) ? null : Integer.valueOf((int) statement.getLong(userRatingIndex))));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                }
                case 11: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    c_2 statement = connection.u0("UPDATE profiles SET pin = ? WHERE id = ?");
                    try {
                        // Null text takes the same separate branch as in mode 8.
                        if (str == null) {
                            statement.j(1);
                        } else {
                            statement.v(1, str);
                        }
                        statement.g(2, number);
                        statement.p0();
                        return d0_2.a;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    c_2 statement = connection.u0("UPDATE profiles SET photo_hash = ? WHERE id = ?");
                    try {
                        // Null text takes the same separate branch as in mode 8.
                        if (str == null) {
                            statement.j(1);
                        } else {
                            statement.v(1, str);
                        }
                        statement.g(2, number);
                        statement.p0();
                        return d0_2.a;
                    } finally {
                        statement.close();
                    }
                }
                // Every mode not matched above lands here. A task built with a mode outside 0 to
                // 12 renames the profile whose id is number to text instead of failing.
                default: {
                    a_2 connection = (a_2) obj;
                    connection.getClass();
                    c_2 statement = connection.u0("UPDATE profiles SET name = ? WHERE id = ?");
                    try {
                        statement.v(1, str);
                        statement.g(2, number);
                        statement.p0();
                        return d0_2.a;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // invoke cannot declare checked exceptions, so anything thrown is passed on unchanged
            // through rethrow. rethrow never returns; the throw keyword here only tells the
            // compiler that the branch ends.
            throw rethrow(thrown);
        }
    }

    private final Object searchChannelsByPrefix(Object obj) throws Exception {
        ArrayList list;
        a_2 connection = (a_2) obj;
        connection.getClass();
        // Only titles whose title_norm starts with text match. An exact match ranks first and the
        // rest go by title. text is passed for both text placeholders and number for the LIMIT.
        // The finally block closes the statement whether reading succeeds or throws.
        c_2 statement = connection.u0("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                ELSE 1\n            END,\n            title ASC\n        LIMIT ?\n    ");
        String str = this.text;
        int number = this.number;
        try {
            statement.v(1, str);
            statement.v(2, str);
            statement.g(3, number);
            int urlIndex = e_2.l(statement, "url");
            int groupIndex = e_2.l(statement, "group");
            int titleIndex = e_2.l(statement, "title");
            int coverIndex = e_2.l(statement, "cover");
            int playlistUrlIndex = e_2.l(statement, "playlist_url");
            int licenseTypeIndex = e_2.l(statement, "license_type");
            int licenseKeyIndex = e_2.l(statement, "license_key");
            int idIndex = e_2.l(statement, "id");
            int favouriteIndex = e_2.l(statement, "favourite");
            int hiddenIndex = e_2.l(statement, "hidden");
            int seenIndex = e_2.l(statement, "seen");
            int relationIdIndex = e_2.l(statement, "relation_id");
            int contentTypeIndex = e_2.l(statement, "content_type");
            int seriesKeyIndex = e_2.l(statement, "series_key");
            int titleNormIndex = e_2.l(statement, "title_norm");
            int ratingIndex = e_2.l(statement, "xtream_rating");
            int yearIndex = e_2.l(statement, "xtream_year");
            int backdropIndex = e_2.l(statement, "xtream_backdrop");
            int recentlyAddedIndex = e_2.l(statement, "recently_added_at");
            int categoryOrderIndex = e_2.l(statement, "category_order");
            int separatorIndex = e_2.l(statement, "is_separator");
            int cleanTitleIndex = e_2.l(statement, "clean_title");
            int playlistIdIndex = e_2.l(statement, "playlist_id");
            int tmdbIdIndex = e_2.l(statement, "provider_tmdb_id");
            int catchupDaysIndex = e_2.l(statement, "catchup_days");
            list = new ArrayList();
            while (statement.p0()) {
                list.add(new Channel(statement.f0(urlIndex), statement.f0(groupIndex), statement.f0(titleIndex), statement.isNull(coverIndex) ? null : statement.f0(coverIndex), statement.f0(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.f0(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.f0(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.f0(relationIdIndex), statement.f0(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.f0(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.f0(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.f0(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.f0(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
            }
            return list;
        } finally {
            statement.close();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown as
        // is.
        throw (T) thrown;
    }
}
