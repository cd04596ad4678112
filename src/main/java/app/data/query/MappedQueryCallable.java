/*
 * Turns one raw Room query into a callable whose single invoke method returns either a list of
 * mapped rows or one number, chosen by a kind fixed at construction. For kinds 0 to 13 the path is
 * the same each time: cast the argument to a connection, prepare the query's SQL, hand the
 * statement to the query's binding function, resolve column positions by name, step through every
 * row building one model object per row, and close the statement in a finally block. Kinds 0 to 11
 * share a 25-column Channel mapping, 12 yields Episode rows and 13 Programme rows. The static
 * fromCursor maps a single current row and, unlike the list readers, checks each column for
 * presence before reading it.
 */
package app.data.query;

import app.media.util.MediaHelpers;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import androidx.room.RoomRawQuery;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Episode;
import com.evvatra.brariren.data.database.model.Programme;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Runs a prepared query on the given connection and maps its rows, looked up by column name,
 * into {@link Channel}, {@link Episode} or {@link Programme} lists. The query kind selects the
 * mapping; any other kind binds the given statement and reads a single value from its first row.
 */
public final class MappedQueryCallable implements Function1<Object, Object> {

    /**
     * Supplies both the SQL text that kinds 0 to 13 prepare and the binding function that every
     * branch, the default included, calls once per invoke on the statement before stepping it. It
     * is read afresh on each call, so one instance can be invoked many times, and each call with
     * kinds 0 to 13 prepares a new statement of its own.
     */
    public final RoomRawQuery request;
    /**
     * Set once in the constructor and never changed, and invoke switches on it at every call.
     * Values 0 to 11 give Channel lists, 12 gives an Episode list and 13 a Programme list. Every
     * other int, negatives included, takes the default branch, which expects a statement that has
     * already been prepared rather than a connection.
     */
    public final int queryKind;

    /**
     * Stores both arguments without checking them. A null spec shows up only when invoke first
     * calls getSql or getBindingFunction on it. An out-of-range kind is never rejected; it simply
     * selects the default branch.
     */
    public MappedQueryCallable(final RoomRawQuery spec, final int queryKind) {
        this.request = spec;
        this.queryKind = queryKind;
    }

    /**
     * Called with one untyped argument whose real type depends on queryKind, and returns either an
     * ArrayList of model objects or a boxed Long.
     */
    @Override
    public Object invoke(final Object db) {
        // Kinds 0 to 13 cast the argument to SQLiteConnection inside their reader, while the
        // default branch casts it to SQLiteStatement. Passing the wrong kind of object therefore
        // fails with a ClassCastException before any SQL runs. Every case returns directly, so no
        // case falls through into the next.
        switch (queryKind) {
            // Kind 0 and the eleven kinds after it reach readers whose bodies match line for line.
            // A change to the Channel columns or to the Channel constructor must be repeated in
            // all twelve readers, or the kinds will start returning rows of different shapes.
            case 0: return readChannels(db);
            case 1: return readChannelsAlt(db);
            case 2: return readChannelsSecond(db);
            case 3: return readChannelsThird(db);
            case 4: return readChannelsFourth(db);
            case 5: return readChannelsFifth(db);
            case 6: return readChannelsSixth(db);
            case 7: return readChannelsSeventh(db);
            case 8: return readChannelsEighth(db);
            case 9: return readChannelsNinth(db);
            case 10: return readChannelsTenth(db);
            case 11: return readChannelsEleventh(db);
            // Kind 12 is the only path that builds Episode objects, from six named columns.
            case 12: return readEpisodes(db);
            // Kind 13 is the only path that builds Programme objects, and it is also the only
            // reader that passes a column through a helper before constructing the row object.
            case 13: return readProgrammes(db);
            default:
                // Here the argument is an already prepared statement.
                final SQLiteStatement stmt = (SQLiteStatement) db;
                // The statement is passed to request.getBindingFunction() before it is stepped. This is the same
                // order the mapping branches use, and stepping first would read the row before
                // that call had run.
                request.getBindingFunction().invoke(stmt);
                // stmt.getLong(0) is a long and 0 is an int, so the conditional is promoted to
                // long and the boxed result is a Long either way. A first row holding 42 gives
                // 42L, and an empty result gives 0L. Only the first row is read. The statement is
                // stepped once and is not closed here, so closing it stays with whoever passed it
                // in.
                return stmt.step() ? stmt.getLong(0) : 0;
        }
    }

    /**
     * Reached for kind 0. Prepares the query's SQL on the connection, binds it, resolves 25 column
     * positions by name once, then steps row by row and adds one Channel per row. Resolving the
     * positions before the loop means the name lookups are not repeated for every row.
     */
    private Object readChannels(final Object db) {
        // prepare runs outside the try, so if it throws there is no statement to close and the
        // exception goes straight to the caller of invoke.
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any column lookup or step. Stepping before this call
        // would run the query without it.
        request.getBindingFunction().invoke(stmt);
        // From this point on, the finally block closes the statement whether the loop ends
        // normally, a column read throws, or the Channel constructor throws.
        try {
            // Positions come from the column names in the result, not from the order of the SELECT
            // list. The query may therefore name these columns in any order or return extra ones.
            // These indexes are used without the -1 check that fromCursor applies.
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            // Rows are appended in the order the statement yields them, so any ORDER BY in the SQL
            // carries straight into the list. When nothing matches, the first step returns false
            // and this empty list is returned.
            final ArrayList arrayList = new ArrayList();
            // Each successful step moves to the next row, and the reads below all refer to that
            // row. The loop ends at the first false, so every row of the result is visited exactly
            // once.
            while (stmt.step()) {
                // url, group and title are read with getText and no isNull check, unlike cover two
                // lines below. The reader relies on the query returning a value in these columns
                // for every row.
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                // isNull is asked before getText, so a SQL NULL becomes a Java null rather than
                // whatever getText would return for NULL. The same pattern guards every nullable
                // text column in this loop.
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                // The 64-bit value is narrowed to int, keeping only the low 32 bits. For example,
                // 7 stays 7, while 2147483648 would become -2147483648.
                final int id = (int) stmt.getLong(columnIndex8);
                // The cast to int happens before the comparison, so only the low 32 bits decide
                // the flag. For example, 1 or 5 gives true and 0 gives false.
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                // seen keeps all 64 bits with no narrowing, and with no isNull check it is read as
                // a plain long.
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                // The stored value is read as a double and narrowed to float. For example, 7.5
                // survives exactly, while 7.1 becomes the nearest float, about 7.0999999. A NULL
                // gives a null Float, so a missing rating stays distinguishable from 0.
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                // The column is read with getLong, narrowed to int and boxed. For example, 2019
                // becomes Integer 2019, and NULL becomes null rather than 0.
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                // Boxing keeps the full 64-bit value and keeps NULL apart from 0L. A row with no
                // value yields null, not the epoch-like zero a plain long would give.
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                // categoryOrder has no null check and is narrowed to int like id. For example, a
                // stored 3 becomes 3.
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                // playlistId stays a long, unlike id, which is narrowed to int. For example,
                // 5000000000 passes through unchanged here.
                final long playlistId = stmt.getLong(columnIndex23);
                // The same isNull-then-narrow pattern as xtreamYear, so a stored 550 becomes
                // Integer 550 and NULL becomes null.
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                // The 25 values are passed in the same order as the lookups above. Adding a column
                // means updating the lookup, the read and this argument list together, in every
                // Channel reader and in fromCursor.
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // The list is returned inside the try, so the finally block closes the statement after
            // the list is complete but before the caller receives it.
            return arrayList;
        } finally {
            // close runs on every exit from the try. The returned list holds plain values that
            // were copied out per row, so closing the statement does not empty it.
            stmt.close();
        }
    }

    /**
     * Reached for kind 1. It follows the same prepare, bind, lookup, loop and close sequence as
     * readChannels, and produces a Channel list of the same shape from whatever SQL the request
     * carries.
     */
    private Object readChannelsAlt(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // As in readChannels, request.getBindingFunction() sees the statement before any column lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                // license_type and license_key are both nullable, so a row may have one, both or
                // neither. Each is checked on its own, and a NULL in one does not affect the
                // other.
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                // hidden is decoded exactly like favourite: a stored 0 gives false and any other
                // value whose low 32 bits are nonzero gives true. There is no null check, so the
                // column is expected to hold a number.
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // An empty result reaches this line with an empty list, never null, so callers can
            // iterate over it without a null check.
            return arrayList;
        } finally {
            // Closing here also covers the case where a row read or the Channel constructor throws
            // partway through. The partly filled list is then dropped and the exception goes to
            // the caller.
            stmt.close();
        }
    }

    /**
     * Reached for kind 2. Same body as readChannels; only the SQL supplied by the request decides
     * which rows end up in the list.
     */
    private Object readChannelsSecond(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before stepping.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                // content_type is read without an isNull check, like url and title. It is one of
                // the five columns that fromCursor refuses to default when the column is absent.
                final String contentType = stmt.getText(columnIndex13);
                // series_key and title_norm are both optional text. Each becomes null for a SQL
                // NULL and otherwise keeps the stored text as is.
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // The raw ArrayList is returned as an Object, so callers get no element type from the
            // compiler and must know that kind 2 yields Channel elements.
            return arrayList;
        } finally {
            // The finally block always runs after the return value is computed, so the statement
            // is closed even on the successful path.
            stmt.close();
        }
    }

    /**
     * Reached for kind 3. Same body as readChannels, with the statement prepared fresh for this
     * call and closed before returning.
     */
    private Object readChannelsThird(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            // The result column is named group, which is an SQL keyword, so the SQL has to quote
            // it to select it. This lookup only matches the name as it appears in the result.
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                // xtream_backdrop is optional text, so a row without a backdrop yields null
                // instead of an empty string.
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                // is_separator uses the same nonzero test as the other flags. For example, 1 gives
                // true and 0 gives false. It has no null check, unlike the optional text columns
                // around it.
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // Each call builds a new list, so two invocations never share or append to the same
            // list.
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 4. Same body as readChannels: bind before lookup, look up once, then read
     * every row into a Channel.
     */
    private Object readChannelsFourth(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            // A failure on any row stops the loop immediately. Rows already read are not returned,
            // because the exception leaves the method through the finally block.
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                // playlist_url is required text read without an isNull check. It is one of the
                // columns whose absence makes fromCursor throw.
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                // clean_title is optional, and a NULL gives a null String. fromCursor writes the
                // same test in reverse order but reaches the same result.
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 5. Same body as readChannels, producing one Channel per result row in
     * result order.
     */
    private Object readChannelsFifth(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                // relation_id is nullable here, in the Channel rows. The Programme reader reads
                // its own relation_id column without an isNull check.
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                // catchup_days has no null check and is narrowed to int. For example, a stored 7
                // gives 7. fromCursor uses 0 when the column is absent altogether.
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // The list contains exactly one Channel per stepped row, with no filtering or
            // deduplication, so duplicate rows in the result appear twice.
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 6. Same body as readChannels; the request's binding function is the only
     * per-call input besides the connection.
     */
    private Object readChannelsSixth(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                // The value is kept as a 64-bit long. For example, 1700000000000 passes through
                // with no loss.
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                // Null-aware and narrowed to int. For example, a stored 2021 gives Integer 2021
                // and NULL gives null.
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // Returned as Object to satisfy Function1, with the element type known only from the
            // kind.
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 7. Same body as readChannels, reading 25 columns per row into a Channel.
     */
    private Object readChannelsSeventh(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                // favourite has no null check and only the low 32 bits decide it. For example, 1
                // gives true and 0 gives false.
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                // Narrowed to int with no null check. For example, 12 stays 12, and values beyond
                // the int range would wrap.
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // The statement is still open at this point; the finally block closes it only after
            // the return value has been fixed.
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 8. Same body as readChannels, so it needs the same 25 columns by name in
     * its result.
     */
    private Object readChannelsEighth(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                // id is narrowed to int before it reaches the Channel constructor. For example, 42
                // stays 42.
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                // provider_tmdb_id is null-aware and narrowed to int. For example, 603 gives
                // Integer 603 and NULL gives null.
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 9. Same body as readChannels; only the SQL carried by the request differs
     * between kinds.
     */
    private Object readChannelsNinth(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                // A NULL rating becomes null rather than 0.0f, so zero and missing stay distinct.
                // For example, 8.25 gives 8.25f exactly.
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                // recently_added_at is boxed only when present, so the Channel sees null for rows
                // that have no value.
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 10. Same body as readChannels, reading rows until step returns false.
     */
    private Object readChannelsTenth(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            // All 25 lookups run once per call, before the first step and after binding, so each
            // row reuses the same positions.
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            // A raw ArrayList is used and grows as rows are added. There is no size hint, since
            // the row count is not known before stepping.
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 11, the last Channel kind. Same body as readChannels, prepared, bound, read
     * and closed within this call.
     */
    private Object readChannelsEleventh(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "group");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "cover");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "license_type");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "license_key");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "favourite");
            final int columnIndex10 = SQLiteStatementUtil.getColumnIndex(stmt, "hidden");
            final int columnIndex11 = SQLiteStatementUtil.getColumnIndex(stmt, "seen");
            final int columnIndex12 = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex13 = SQLiteStatementUtil.getColumnIndex(stmt, "content_type");
            final int columnIndex14 = SQLiteStatementUtil.getColumnIndex(stmt, "series_key");
            final int columnIndex15 = SQLiteStatementUtil.getColumnIndex(stmt, "title_norm");
            final int columnIndex16 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_rating");
            final int columnIndex17 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_year");
            final int columnIndex18 = SQLiteStatementUtil.getColumnIndex(stmt, "xtream_backdrop");
            final int columnIndex19 = SQLiteStatementUtil.getColumnIndex(stmt, "recently_added_at");
            final int columnIndex20 = SQLiteStatementUtil.getColumnIndex(stmt, "category_order");
            final int columnIndex21 = SQLiteStatementUtil.getColumnIndex(stmt, "is_separator");
            final int columnIndex22 = SQLiteStatementUtil.getColumnIndex(stmt, "clean_title");
            final int columnIndex23 = SQLiteStatementUtil.getColumnIndex(stmt, "playlist_id");
            final int columnIndex24 = SQLiteStatementUtil.getColumnIndex(stmt, "provider_tmdb_id");
            final int columnIndex25 = SQLiteStatementUtil.getColumnIndex(stmt, "catchup_days");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                final String url = stmt.getText(columnIndex);
                final String group = stmt.getText(columnIndex2);
                final String title = stmt.getText(columnIndex3);
                final String cover = stmt.isNull(columnIndex4) ? null : stmt.getText(columnIndex4);
                final String playlistUrl = stmt.getText(columnIndex5);
                final String licenseType = stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6);
                final String licenseKey = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final int id = (int) stmt.getLong(columnIndex8);
                final boolean favourite = ((int) stmt.getLong(columnIndex9)) != 0;
                final boolean hidden = ((int) stmt.getLong(columnIndex10)) != 0;
                final long seen = stmt.getLong(columnIndex11);
                final String relationId = stmt.isNull(columnIndex12) ? null : stmt.getText(columnIndex12);
                final String contentType = stmt.getText(columnIndex13);
                final String seriesKey = stmt.isNull(columnIndex14) ? null : stmt.getText(columnIndex14);
                final String titleNorm = stmt.isNull(columnIndex15) ? null : stmt.getText(columnIndex15);
                final Float xtreamRating = stmt.isNull(columnIndex16) ? null : Float.valueOf((float) stmt.getDouble(columnIndex16));
                final Integer xtreamYear = stmt.isNull(columnIndex17) ? null : Integer.valueOf((int) stmt.getLong(columnIndex17));
                final String xtreamBackdrop = stmt.isNull(columnIndex18) ? null : stmt.getText(columnIndex18);
                final Long recentlyAddedAt = stmt.isNull(columnIndex19) ? null : Long.valueOf(stmt.getLong(columnIndex19));
                final int categoryOrder = (int) stmt.getLong(columnIndex20);
                final boolean isSeparator = ((int) stmt.getLong(columnIndex21)) != 0;
                final String cleanTitle = stmt.isNull(columnIndex22) ? null : stmt.getText(columnIndex22);
                // playlist_id stays a 64-bit long with no null check, so a stored 12 gives 12L.
                final long playlistId = stmt.getLong(columnIndex23);
                final Integer providerTmdbId = stmt.isNull(columnIndex24) ? null : Integer.valueOf((int) stmt.getLong(columnIndex24));
                final int catchupDays = (int) stmt.getLong(columnIndex25);
                // The arguments follow the lookup order exactly. If Channel's constructor order
                // changes, the call sites in all twelve readers and in fromCursor must change with
                // it.
                arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
            // Returns the finished list. An empty result gives an empty list, never null.
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached for kind 12. Prepares, binds and reads a six-column result into Episode objects, one
     * per row, and closes the statement in the finally block.
     */
    private Object readEpisodes(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before the six column indexes are looked up.
        request.getBindingFunction().invoke(stmt);
        try {
            // The six positions are found by name, so the query may select them in any order. No
            // -1 check is made before the reads below.
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "series_id");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "season");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "number");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "url");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                // None of the six Episode columns is checked with isNull; every one is read
                // directly as text or as a number.
                final String title = stmt.getText(columnIndex);
                // series_id is narrowed from long to int. For example, a stored 15 gives 15.
                final int seriesId = (int) stmt.getLong(columnIndex2);
                // season is read with getText while number is read with getLong and narrowed to
                // int, so the two values reach Episode with different types.
                final String season = stmt.getText(columnIndex3);
                final int number = (int) stmt.getLong(columnIndex4);
                final String url = stmt.getText(columnIndex5);
                final int id = (int) stmt.getLong(columnIndex6);
                // The arguments go in lookup order: title, series id, season, number, url, id.
                arrayList.add(new Episode(title, seriesId, season, number, url, id));
            }
            // Rows keep the order the query returns them in. An empty result gives an empty list.
            return arrayList;
        } finally {
            // Closing in the finally block also covers a failure in any getText or getLong call.
            stmt.close();
        }
    }

    /**
     * Reached for kind 13. Prepares, binds and reads nine columns per row into Programme objects,
     * decoding the categories text on the way, and closes the statement in the finally block.
     */
    private Object readProgrammes(final Object db) {
        final SQLiteStatement stmt = ((SQLiteConnection) db).prepare(request.getSql());
        // request.getBindingFunction() gets the statement before any lookup or step.
        request.getBindingFunction().invoke(stmt);
        try {
            // The nine positions are looked up once before the loop, in the same order the values
            // are passed to Programme.
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(stmt, "relation_id");
            final int columnIndex2 = SQLiteStatementUtil.getColumnIndex(stmt, "epg_url");
            final int columnIndex3 = SQLiteStatementUtil.getColumnIndex(stmt, "start");
            final int columnIndex4 = SQLiteStatementUtil.getColumnIndex(stmt, "end");
            final int columnIndex5 = SQLiteStatementUtil.getColumnIndex(stmt, "title");
            final int columnIndex6 = SQLiteStatementUtil.getColumnIndex(stmt, "description");
            final int columnIndex7 = SQLiteStatementUtil.getColumnIndex(stmt, "icon");
            final int columnIndex8 = SQLiteStatementUtil.getColumnIndex(stmt, "categories");
            final int columnIndex9 = SQLiteStatementUtil.getColumnIndex(stmt, "id");
            final ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                // Unlike the Channel readers, relation_id is read here without an isNull check, so
                // a value is expected in every Programme row.
                final String relationId = stmt.getText(columnIndex);
                final String epgUrl = stmt.getText(columnIndex2);
                // start and end are read as plain longs with no check on their relative order; a
                // row is kept whatever the two values are.
                final long start = stmt.getLong(columnIndex3);
                final long end = stmt.getLong(columnIndex4);
                final String title = stmt.getText(columnIndex5);
                // description is read without a null check, while icon on the next line is the
                // only nullable column in this reader.
                final String description = stmt.getText(columnIndex6);
                final String icon = stmt.isNull(columnIndex7) ? null : stmt.getText(columnIndex7);
                final String rawCategories = stmt.getText(columnIndex8);
                // Categories are stored as a JSON array of strings.
                final List categories = MediaHelpers.decodeStringList(rawCategories);
                // id is read last, after the categories are decoded, and narrowed to int. For
                // example, 9 gives 9.
                final int id = (int) stmt.getLong(columnIndex9);
                // Each row's decoded category list goes into its own Programme, so rows do not
                // share a list built in this loop.
                arrayList.add(new Programme(relationId, epgUrl, start, end, title, description, icon, categories, id));
            }
            // Returned once every row has been mapped. A failure while decoding any row's
            // categories leaves through the finally block instead.
            return arrayList;
        } finally {
            // Closes the statement prepared at the top of this method, whether or not the loop
            // finished.
            stmt.close();
        }
    }

    // Maps the current row to a Channel; columns missing from the result fall back to defaults.
    public static Channel fromCursor(SQLiteStatement statement) {
        // fromCursor does not step the statement; it reads the row the caller has already moved
        // to, so it must follow a step that returned true. The 25 lookups run on every call, so
        // calling it in a loop repeats them for each row.
        int urlIndex = SQLiteStatementUtil.getColumnIndex(statement, "url");
        int groupIndex = SQLiteStatementUtil.getColumnIndex(statement, "group");
        int titleIndex = SQLiteStatementUtil.getColumnIndex(statement, "title");
        int coverIndex = SQLiteStatementUtil.getColumnIndex(statement, "cover");
        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndex(statement, "playlist_url");
        int licenseTypeIndex = SQLiteStatementUtil.getColumnIndex(statement, "license_type");
        int licenseKeyIndex = SQLiteStatementUtil.getColumnIndex(statement, "license_key");
        int idIndex = SQLiteStatementUtil.getColumnIndex(statement, "id");
        int favouriteIndex = SQLiteStatementUtil.getColumnIndex(statement, "favourite");
        int hiddenIndex = SQLiteStatementUtil.getColumnIndex(statement, "hidden");
        int seenIndex = SQLiteStatementUtil.getColumnIndex(statement, "seen");
        int relationIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "relation_id");
        int contentTypeIndex = SQLiteStatementUtil.getColumnIndex(statement, "content_type");
        int seriesKeyIndex = SQLiteStatementUtil.getColumnIndex(statement, "series_key");
        int titleNormIndex = SQLiteStatementUtil.getColumnIndex(statement, "title_norm");
        int ratingIndex = SQLiteStatementUtil.getColumnIndex(statement, "xtream_rating");
        int yearIndex = SQLiteStatementUtil.getColumnIndex(statement, "xtream_year");
        int backdropIndex = SQLiteStatementUtil.getColumnIndex(statement, "xtream_backdrop");
        int recentlyAddedIndex = SQLiteStatementUtil.getColumnIndex(statement, "recently_added_at");
        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndex(statement, "category_order");
        int separatorIndex = SQLiteStatementUtil.getColumnIndex(statement, "is_separator");
        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndex(statement, "clean_title");
        int playlistIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "playlist_id");
        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "provider_tmdb_id");
        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndex(statement, "catchup_days");
        // url, group, title, playlist_url and content_type are required. Each nested branch is
        // entered only when that column exists in the result; otherwise an IllegalStateException
        // names the missing column. The required columns are read with getText without an isNull
        // check.
        if (urlIndex != -1) {
            // Reached only when a url column exists. The value is read before the other required
            // columns are checked, so a later throw discards it.
            String url = statement.getText(urlIndex);
            if (groupIndex != -1) {
                String group = statement.getText(groupIndex);
                if (titleIndex != -1) {
                    String title = statement.getText(titleIndex);
                    // cover is read before playlist_url is checked. A missing cover column and a
                    // NULL cover both give null.
                    String cover = (coverIndex == -1 || statement.isNull(coverIndex)) ? null : statement.getText(coverIndex);
                    if (playlistUrlIndex != -1) {
                        String playlistUrl = statement.getText(playlistUrlIndex);
                        String licenseType = (licenseTypeIndex == -1 || statement.isNull(licenseTypeIndex)) ? null : statement.getText(licenseTypeIndex);
                        String licenseKey = (licenseKeyIndex == -1 || statement.isNull(licenseKeyIndex)) ? null : statement.getText(licenseKeyIndex);
                        // Missing optional numeric columns fall back to fixed defaults: id 0, seen
                        // 0L, category_order 0, playlist_id 0L and catchup_days 0. A result with
                        // only the five required columns therefore still yields a Channel.
                        int id = idIndex == -1 ? 0 : (int) statement.getLong(idIndex);
                        // An absent favourite column gives false. A present one uses the same
                        // low-32-bit nonzero test as the list readers, so 1 gives true.
                        boolean favourite = favouriteIndex == -1 ? false : (int) statement.getLong(favouriteIndex) != 0;
                        boolean hidden = hiddenIndex == -1 ? false : (int) statement.getLong(hiddenIndex) != 0;
                        // With the seen column absent the value is 0L, the same as a stored 0, so
                        // the two cases cannot be told apart afterwards.
                        long seen = seenIndex == -1 ? 0L : statement.getLong(seenIndex);
                        String relationId = (relationIdIndex == -1 || statement.isNull(relationIdIndex)) ? null : statement.getText(relationIdIndex);
                        // content_type is the last required column checked. Reaching inside this
                        // branch means all five required columns were found in the result.
                        if (contentTypeIndex != -1) {
                            String contentType = statement.getText(contentTypeIndex);
                            String seriesKey = (seriesKeyIndex == -1 || statement.isNull(seriesKeyIndex)) ? null : statement.getText(seriesKeyIndex);
                            String titleNorm = (titleNormIndex == -1 || statement.isNull(titleNormIndex)) ? null : statement.getText(titleNormIndex);
                            // Both an absent column and a NULL give a null Float. For example, 6.5
                            // becomes 6.5f.
                            Float rating = (ratingIndex == -1 || statement.isNull(ratingIndex)) ? null : Float.valueOf((float) statement.getDouble(ratingIndex));
                            Integer year = (yearIndex == -1 || statement.isNull(yearIndex)) ? null : Integer.valueOf((int) statement.getLong(yearIndex));
                            String backdrop = (backdropIndex == -1 || statement.isNull(backdropIndex)) ? null : statement.getText(backdropIndex);
                            Long recentlyAddedAt = (recentlyAddedIndex == -1 || statement.isNull(recentlyAddedIndex)) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex));
                            // With the category_order column absent, categoryOrder is 0; otherwise
                            // the stored value is narrowed to int.
                            int categoryOrder = categoryOrderIndex == -1 ? 0 : (int) statement.getLong(categoryOrderIndex);
                            // The && stops before getLong when the column is absent, giving false,
                            // which is the same default the ternaries above give.
                            boolean separator = separatorIndex != -1 && (int) statement.getLong(separatorIndex) != 0;
                            // The test is written as present-and-not-null, the reverse of the
                            // lines around it, but an absent or NULL clean_title still gives null.
                            String cleanTitle = (cleanTitleIndex != -1 && !statement.isNull(cleanTitleIndex)) ? statement.getText(cleanTitleIndex) : null;
                            long playlistId = playlistIdIndex == -1 ? 0L : statement.getLong(playlistIdIndex);
                            Integer providerTmdbId = (providerTmdbIdIndex == -1 || statement.isNull(providerTmdbIdIndex)) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex));
                            int catchupDays = catchupDaysIndex == -1 ? 0 : (int) statement.getLong(catchupDaysIndex);
                            // Built in the same argument order as the list readers, so a row read
                            // here and the same row read by readChannels hold equal field values
                            // whenever all 25 columns are present.
                            return new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, categoryOrder, separator, cleanTitle, playlistId, providerTmdbId, catchupDays);
                        }
                        // Thrown only when no result column is named content_type. A present
                        // column holding NULL does not reach this line.
                        throw new IllegalStateException("Missing value for a NON-NULL column 'content_type', found NULL value instead.");
                    }
                    // Thrown only when the playlist_url column is absent, after url, group, title
                    // and cover have already been read and discarded.
                    throw new IllegalStateException("Missing value for a NON-NULL column 'playlist_url', found NULL value instead.");
                }
                // Thrown only when the title column is absent. Checks run in the order url, group,
                // title, playlist_url, content_type, so the message names the first missing column
                // in that order.
                throw new IllegalStateException("Missing value for a NON-NULL column 'title', found NULL value instead.");
            }
            // Thrown only when the group column is absent, after url has been read.
            throw new IllegalStateException("Missing value for a NON-NULL column 'group', found NULL value instead.");
        }
        // url is checked first, so when both url and title are absent this message, which names
        // url, is the one thrown.
        throw new IllegalStateException("Missing value for a NON-NULL column 'url', found NULL value instead.");
    }
}
