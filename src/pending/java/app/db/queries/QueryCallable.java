/*
 * Turns the rows of one SQL statement into model objects, choosing the read routine from the
 * integer kind fixed at construction. For kinds 0 to 13, invoke expects an SqlDatabase. It
 * prepares a statement from database.a, passes that statement to database.b.invoke, finds each
 * column's position by name once, and walks the rows into an ArrayList of Channel, Episode or
 * Programme. The statement is closed in a finally block. Kinds 0 to 11 all read the same
 * twenty-two channel columns with the same null rules, so the rows each returns depend only on
 * what database carries. Every other kind expects an already prepared SqlStatement and reads one
 * value. Any throwable, checked or not, leaves invoke with its own type.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Episode;
import com.evvatra.brariren.data.database.model.Programme;

import androidx.room.a1_2;
import codec.ListDecoder;
import codec.StringDecoder;
import functions.Invokable;
import json.JsonParser;
import sql.SqlDatabase;
import sql.SqlStatement;
import sqlutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are final, so an instance serves one kind for its whole life. It can be invoked many
 * times. Each list-building call prepares and closes its own statement, so calls share no cursor
 * state, only the database object.
 */
public final class QueryCallable implements Invokable {
    /**
     * Every branch reads this. Its a member is what prepare receives, and its b member is invoked
     * with each statement before any row is stepped. That includes the caller-supplied statement
     * in the default branch. A null here fails on the first invoke, not at construction.
     */
    public final a1_2 database;
    /**
     * Chooses the branch in invoke. Values 0 to 13 expect an SqlDatabase argument. Any other
     * value, negative ones included, expects an SqlStatement. Each branch casts its argument
     * straight away, so the argument type the caller passes must match this number.
     */
    public final int kind;

     /**
      * Stores both values as given and checks neither. An out-of-range kind is legal and simply
      * selects the single-value path in invoke.
      */
     public QueryCallable(a1_2 database, final int kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        // The try covers every branch. Exceptions from the casts of o, from prepare, from
        // database.b, from the column lookups and from the row reads all pass through the catch
        // below.
        try {
            // The mapping is not in letter order. Kinds 0 to 3 go to the _2 loaders A to D, and
            // kinds 4 to 11 go to the plain loaders A to H. For example, kind 2 runs
            // loadChannelsC_2 and kind 6 runs loadChannelsC.
            switch (kind) {
                case 0:
                    return this.loadChannelsA_2(o);
                case 1:
                    return this.loadChannelsB_2(o);
                case 2:
                    return this.loadChannelsC_2(o);
                case 3:
                    return this.loadChannelsD_2(o);
                case 4:
                    return this.loadChannelsA(o);
                case 5:
                    return this.loadChannelsB(o);
                case 6:
                    return this.loadChannelsC(o);
                case 7:
                    return this.loadChannelsD(o);
                case 8:
                    return this.loadChannelsE(o);
                case 9:
                    return this.loadChannelsF(o);
                case 10:
                    return this.loadChannelsG(o);
                case 11:
                    return this.loadChannelsH(o);
                case 12:
                    // Kind 12 is the only path that yields Episode objects, and kind 13 the only
                    // one that yields Programme objects.
                    return this.loadEpisodes(o);
                case 13:
                    return this.loadProgrammes(o);
                default:
                    // Binds the arguments and reads a single value, 0 when there is no row
                    final SqlStatement statement = (SqlStatement) o;
                    // Here database.b works on a statement this class did not create. The
                    // statement is also not closed in this branch, so releasing it stays with
                    // whoever prepared it.
                    this.database.b.invoke(statement);
                    // Only one row is stepped to. If the query yields 5 rows, rows 2 to 5 are
                    // never read, and only the first column of row 1 is returned.
                    return statement.next() ? statement.readFirstColumn() : 0;
            }
        } catch (final Throwable t) {
            // The throw in front is there for the compiler, because rethrowUnchecked never returns
            // normally. The explicit RuntimeException type argument makes the inferred throws
            // clause unchecked, so invoke can stay without a throws clause even though the loaders
            // declare Exception.
            throw QueryCallable.<RuntimeException>rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        // Generics are erased, so this cast does nothing at run time and t is thrown as itself. A
        // checked exception raised inside a loader reaches invoke's caller with its own class and
        // stack trace, not wrapped in another exception. Callers that want to catch it must catch
        // that type or a supertype such as Exception.
        throw (T) t;
    }

    /**
     * Runs for kind 4. The statement is prepared from database.a on the given database and handed
     * to database.b.invoke, then every row becomes a Channel. The list comes back in row order,
     * and it is empty rather than null when nothing matches.
     */
    private final Object loadChannelsA(final Object o) throws Exception {
        // The argument must be an SqlDatabase. Anything else fails here, before a statement
        // exists, so there is nothing to close.
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // A fresh statement is prepared on every call. It is owned by this method until the
        // finally block closes it.
        final SqlStatement statement = s.prepare(query.a);
        // This runs after prepare and before the try. Whatever database.b does to the statement
        // therefore happens before any column lookup or row step.
        query.b.invoke(statement);
        try {
            // Positions are looked up once per call by column name, not assumed from the select
            // order. The per-row reads below then use only these integers, which keeps the lookup
            // cost out of the loop.
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // Channels are appended in the order the statement yields rows, so any sorting has to
            // come from the query itself.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                // This is the loop's only normal exit. Each pass advances exactly one row, so a
                // result of 3 rows adds 3 channels, and the fourth call to next returns false and
                // ends the loop.
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                // url, group and title are read without an isNull test, unlike cover just below.
                // Only the tested columns are mapped to Java null on purpose.
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                // Each nullable column is tested before reading, so SQL NULL becomes Java null
                // instead of whatever readString would return for it.
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                // playlist_url is read directly, like url, group and title.
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                // license_key is tested on its own, independently of license_type. A row may carry
                // a type with a null key, or the reverse, and both cases reach Channel as given.
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                // The stored integer is narrowed to int, so only its low 32 bits survive. For
                // example, 7 stays 7, but 4294967303 also becomes 7.
                final int id = (int)statement.getLong(idIndex);
                // A flag is true when the low 32 bits are nonzero. For example, 0 gives false,
                // while 1 and -1 give true.
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                // seen keeps the full 64-bit value, unlike id and the flags, which are narrowed to
                // int.
                final long seen = statement.getLong(seenIndex);
                // relation_id is optional here, so channels with no related entry carry null.
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                // content_type is read without a null test, like the other required text columns.
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                // A boxed Float is used so that a missing rating stays null instead of turning
                // into 0.0.
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    // The stored double is narrowed to float. For example, 7.3 comes back as the
                    // float nearest to it, about 7.3000002 when widened again.
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    // The year is narrowed to int and boxed. Null and 0 therefore stay distinct: a
                    // NULL column gives null, and a stored 0 gives 0.
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    // recently_added_at is kept as a full 64-bit Long, with null meaning the
                    // column was NULL, not the value 0.
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                // category_order has no null test and is narrowed to int like id. A stored -1
                // stays -1, so negative orders pass through.
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                // Uses the same rule as favourite and hidden: any nonzero low 32 bits mean true.
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // The 22 constructor arguments are positional and follow the order of the column
                // lookups above. Swapping two of the String arguments would still compile but
                // would put values into the wrong Channel fields.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The close runs both after the normal return once the rows run out and when any read
            // throws. The statement is released either way before control goes back to invoke.
            statement.close();
        }
    }

    /**
     * Runs for kind 0. It reads exactly the same columns with the same null rules and narrowing as
     * loadChannelsA, so its result differs from kind 4 only through what the database object
     * supplies.
     */
    private final Object loadChannelsA_2(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // A new statement on each call means two calls of kind 0 on one instance never share a
        // cursor.
        final SqlStatement statement = s.prepare(query.a);
        // database.b sees the statement before the try begins, and before any column is looked up.
        query.b.invoke(statement);
        try {
            // The lookups run once, ahead of the loop. With 1000 rows that is still 22 lookups,
            // not 22000.
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // The list starts empty, so a statement with no rows returns an empty list straight
            // from the first next call.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                // Like every int column here, id keeps only the low 32 bits of the stored value.
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                // The rating is null for a NULL column and otherwise the double value rounded to
                // float.
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // The argument order matches the column lookup order, url first and clean_title
                // last.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The close sits in finally, so an exception in any of the 22 reads still releases the
            // statement before invoke rethrows it.
            statement.close();
        }
    }

    /**
     * Runs for kind 5. It builds Channel objects exactly as loadChannelsA does, with the same 22
     * columns, null tests and int narrowing.
     */
    private final Object loadChannelsB(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // Preparing inside the method ties the statement's lifetime to this one call.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            // Each index is resolved against this call's own statement, so the values are never
            // reused across calls.
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // A plain ArrayList, owned by the caller once it is returned.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                // favourite stored as 2 reads as true, and stored as 0 reads as false. Only zero
                // low bits give false.
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                // clean_title is the last nullable column, and a NULL there reaches Channel as
                // null.
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // One Channel is added per row, so the list size equals the number of rows the
                // statement produced.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // Closing happens after the list is complete, or as soon as a read throws.
            statement.close();
        }
    }

    /**
     * Runs for kind 1. Its column handling matches loadChannelsA line for line, so the same null
     * and narrowing rules apply to its results.
     */
    private final Object loadChannelsB_2(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // The statement comes from database.a, prepared on the database passed in as o.
        final SqlStatement statement = s.prepare(query.a);
        // Called once per invoke and before any row is read, just as in the other loaders.
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // An empty result gives an empty list, never null.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                // license_type is null only when the column is NULL. Any stored text, including an
                // empty one, is passed through as read.
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // All 22 values go in positionally, in the order the columns were looked up.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The statement never outlives this call, because the finally block closes it on every
            // exit.
            statement.close();
        }
    }

    /**
     * Runs for kind 6. It reads the same 22 channel columns as loadChannelsA, with the same
     * nullable set: cover, license_type, license_key, relation_id, series_key, title_norm, the
     * three xtream columns, recently_added_at and clean_title.
     */
    private final Object loadChannelsC(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // Each call prepares its own statement rather than keeping one in a field, so the instance
        // holds no open cursor between calls.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // Rows are appended as they arrive, so the result keeps the statement's row order.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                // series_key is tested for NULL first and stays null for channels that have no
                // key.
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // The Channel receives booleans already reduced from the stored integers, not the
                // raw numbers.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The close runs last, after the return value is fully built or after the first
            // failure.
            statement.close();
        }
    }

    /**
     * Runs for kind 2. It is identical in reading logic to loadChannelsA, so its row mapping rules
     * are the same, and only the database object drives which rows appear.
     */
    private final Object loadChannelsC_2(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // o was cast to SqlDatabase just above, so a wrong argument type stops before this prepare
        // runs.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // An empty result yields an empty list.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                // id is narrowed to int, and values beyond the int range wrap. For example,
                // 2147483648 becomes -2147483648.
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    // A stored year of 2019 comes back as Integer 2019. A NULL comes back as null.
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // One Channel is added per row, with arguments in lookup order.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The finally block closes the statement on both the normal and the failing path.
            statement.close();
        }
    }

    /**
     * Runs for kind 7. Mapping and null rules match loadChannelsA exactly.
     */
    private final Object loadChannelsD(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // A new statement is created per call and closed in the finally block below.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // The list grows one entry per row.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                // seen is read as a full 64-bit value and is not narrowed.
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                // xtream_backdrop is optional and becomes null when the column is NULL.
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // All 22 constructor arguments are positional, from url through clean_title.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // Closing in finally ensures the statement is released even when a read throws partway
            // through the rows.
            statement.close();
        }
    }

    /**
     * Runs for kind 3. Reads and conversions match loadChannelsA, so the same 22-column layout is
     * required from its statement.
     */
    private final Object loadChannelsD_2(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // Prepared from database.a on the SqlDatabase passed to invoke.
        final SqlStatement statement = s.prepare(query.a);
        // database.b works on the statement before the try and before any column lookup.
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // An empty list is returned when the statement has no rows.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                // title_norm is nullable, unlike title, which is read without a test.
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // Positional arguments follow the order of the column lookups.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // This finally releases the statement however the loop ends.
            statement.close();
        }
    }

    /**
     * Runs for kind 8. Column handling is the same as loadChannelsA, so results differ only by
     * what the database object supplies.
     */
    private final Object loadChannelsE(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // A fresh statement is prepared for each invocation of kind 8.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // Rows are collected in the order the statement returns them.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                // hidden stored as 1 reads as true, and stored as 0 reads as false.
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    // A NULL recently_added_at gives null, and a stored 0 gives Long 0.
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // One Channel is added for each row stepped.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The statement is closed on every exit from the try.
            statement.close();
        }
    }

    /**
     * Runs for kind 9. It uses the same 22 columns and the same conversions as loadChannelsA.
     */
    private final Object loadChannelsF(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // The statement is created here and owned by this call until the finally block runs.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // An empty result returns an empty list, not null.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    // Narrowing to float keeps about seven significant digits. For example,
                    // 8.123456789 becomes about 8.123457.
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // Arguments are passed in lookup order; moving one shifts every field after it.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The finally block closes the statement whether the rows ran out or a read failed.
            statement.close();
        }
    }

    /**
     * Runs for kind 10. Mapping rules are identical to loadChannelsA.
     */
    private final Object loadChannelsG(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // A new statement is prepared per call, so the instance can be reused for many calls.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // The list is filled in row order.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    // title_norm becomes null for a NULL column and otherwise the stored text.
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // Each row yields exactly one Channel.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The close runs even when the constructor or a read throws.
            statement.close();
        }
    }

    /**
     * Runs for kind 11, the last of the channel kinds. It reads the same columns the same way as
     * loadChannelsA.
     */
    private final Object loadChannelsH(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // The statement is prepared from database.a on the given SqlDatabase.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int groupIndex = CursorUtil.columnIndex(statement, "group");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int coverIndex = CursorUtil.columnIndex(statement, "cover");
            final int playlistUrlIndex = CursorUtil.columnIndex(statement, "playlist_url");
            final int licenseTypeIndex = CursorUtil.columnIndex(statement, "license_type");
            final int licenseKeyIndex = CursorUtil.columnIndex(statement, "license_key");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            final int favouriteIndex = CursorUtil.columnIndex(statement, "favourite");
            final int hiddenIndex = CursorUtil.columnIndex(statement, "hidden");
            final int seenIndex = CursorUtil.columnIndex(statement, "seen");
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int contentTypeIndex = CursorUtil.columnIndex(statement, "content_type");
            final int seriesKeyIndex = CursorUtil.columnIndex(statement, "series_key");
            final int titleNormIndex = CursorUtil.columnIndex(statement, "title_norm");
            final int xtreamRatingIndex = CursorUtil.columnIndex(statement, "xtream_rating");
            final int xtreamYearIndex = CursorUtil.columnIndex(statement, "xtream_year");
            final int xtreamBackdropIndex = CursorUtil.columnIndex(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = CursorUtil.columnIndex(statement, "recently_added_at");
            final int categoryOrderIndex = CursorUtil.columnIndex(statement, "category_order");
            final int isSeparatorIndex = CursorUtil.columnIndex(statement, "is_separator");
            final int cleanTitleIndex = CursorUtil.columnIndex(statement, "clean_title");
            // An empty result gives an empty list.
            final ArrayList<Channel> channels = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return channels;
                }
                final String url = statement.readString(urlIndex);
                final String group = statement.readString(groupIndex);
                final String title = statement.readString(titleIndex);
                String cover;
                if (statement.isNull(coverIndex)) {
                    cover = null;
                }
                else {
                    cover = statement.readString(coverIndex);
                }
                final String playlistUrl = statement.readString(playlistUrlIndex);
                String licenseType;
                if (statement.isNull(licenseTypeIndex)) {
                    licenseType = null;
                }
                else {
                    licenseType = statement.readString(licenseTypeIndex);
                }
                String licenseKey;
                if (statement.isNull(licenseKeyIndex)) {
                    licenseKey = null;
                }
                else {
                    licenseKey = statement.readString(licenseKeyIndex);
                }
                final int id = (int)statement.getLong(idIndex);
                final boolean favourite = (int)statement.getLong(favouriteIndex) != 0;
                final boolean hidden = (int)statement.getLong(hiddenIndex) != 0;
                final long seen = statement.getLong(seenIndex);
                String relationId;
                if (statement.isNull(relationIdIndex)) {
                    relationId = null;
                }
                else {
                    relationId = statement.readString(relationIdIndex);
                }
                final String contentType = statement.readString(contentTypeIndex);
                String seriesKey;
                if (statement.isNull(seriesKeyIndex)) {
                    seriesKey = null;
                }
                else {
                    seriesKey = statement.readString(seriesKeyIndex);
                }
                String titleNorm;
                if (statement.isNull(titleNormIndex)) {
                    titleNorm = null;
                }
                else {
                    titleNorm = statement.readString(titleNormIndex);
                }
                Float xtreamRating;
                if (statement.isNull(xtreamRatingIndex)) {
                    xtreamRating = null;
                }
                else {
                    xtreamRating = (float)statement.getDouble(xtreamRatingIndex);
                }
                Integer xtreamYear;
                if (statement.isNull(xtreamYearIndex)) {
                    xtreamYear = null;
                }
                else {
                    xtreamYear = (int)statement.getLong(xtreamYearIndex);
                }
                String xtreamBackdrop;
                if (statement.isNull(xtreamBackdropIndex)) {
                    xtreamBackdrop = null;
                }
                else {
                    xtreamBackdrop = statement.readString(xtreamBackdropIndex);
                }
                Long recentlyAddedAt;
                if (statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = null;
                }
                else {
                    recentlyAddedAt = statement.getLong(recentlyAddedAtIndex);
                }
                // category_order is narrowed to int with no null test.
                final int categoryOrder = (int)statement.getLong(categoryOrderIndex);
                final boolean isSeparator = (int)statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle;
                if (statement.isNull(cleanTitleIndex)) {
                    cleanTitle = null;
                }
                else {
                    cleanTitle = statement.readString(cleanTitleIndex);
                }
                // Arguments are positional, from url through clean_title.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        }
        finally {
            // The finally block releases the statement on every path.
            statement.close();
        }
    }

    /**
     * Runs for kind 12. It has the same prepare, bind and close sequence as the channel loaders,
     * but reads only six columns into Episode objects. None of the six is tested for NULL.
     */
    private final Object loadEpisodes(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // A fresh statement is prepared per call, from the same database.a used by the other kinds
        // of this instance.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            // Six positions are looked up by name once, before the row loop.
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int seriesIdIndex = CursorUtil.columnIndex(statement, "series_id");
            final int seasonIndex = CursorUtil.columnIndex(statement, "season");
            final int numberIndex = CursorUtil.columnIndex(statement, "number");
            final int urlIndex = CursorUtil.columnIndex(statement, "url");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            // Episodes are appended in row order, and an empty result gives an empty list.
            final ArrayList<Episode> episodes = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return episodes;
                }
                final String title = statement.readString(titleIndex);
                // series_id is narrowed to int, so only the low 32 bits of the stored value are
                // kept.
                final int seriesId = (int)statement.getLong(seriesIdIndex);
                // season is read as text, while number below is narrowed to int.
                final String season = statement.readString(seasonIndex);
                final int number = (int)statement.getLong(numberIndex);
                final String url = statement.readString(urlIndex);
                final int id = (int)statement.getLong(idIndex);
                // The arguments follow the lookup order: title, series id, season, number, url,
                // id.
                episodes.add(new Episode(title, seriesId, season, number, url, id));
            }
        }
        finally {
            // The statement is closed whether the loop ends normally or a read throws.
            statement.close();
        }
    }

    /**
     * Runs for kind 13. It reads nine columns into Programme objects. Only icon is tested for
     * NULL, and categories is decoded from text into a list on every row.
     */
    private final Object loadProgrammes(final Object o) throws Exception {
        final SqlDatabase s = (SqlDatabase)o;
        final a1_2 query = this.database;
        // A new statement is prepared on each call and closed in the finally block below.
        final SqlStatement statement = s.prepare(query.a);
        query.b.invoke(statement);
        try {
            // relation_id is read here without an isNull test, unlike the channel loaders, which
            // test it.
            final int relationIdIndex = CursorUtil.columnIndex(statement, "relation_id");
            final int epgUrlIndex = CursorUtil.columnIndex(statement, "epg_url");
            final int startIndex = CursorUtil.columnIndex(statement, "start");
            final int endIndex = CursorUtil.columnIndex(statement, "end");
            final int titleIndex = CursorUtil.columnIndex(statement, "title");
            final int descriptionIndex = CursorUtil.columnIndex(statement, "description");
            final int iconIndex = CursorUtil.columnIndex(statement, "icon");
            final int categoriesIndex = CursorUtil.columnIndex(statement, "categories");
            final int idIndex = CursorUtil.columnIndex(statement, "id");
            // Programmes are added in row order, and no rows give an empty list.
            final ArrayList<Programme> programmes = new ArrayList<>();
            while (true) {
                final boolean hasRow = statement.next();
                if (!hasRow) {
                    return programmes;
                }
                final String relationId = statement.readString(relationIdIndex);
                final String epgUrl = statement.readString(epgUrlIndex);
                // start and end are kept as full 64-bit values, with no narrowing and no null
                // test.
                final long start = statement.getLong(startIndex);
                final long end = statement.getLong(endIndex);
                final String title = statement.readString(titleIndex);
                // description is read directly, while icon below is the only column mapped to
                // null.
                final String description = statement.readString(descriptionIndex);
                String icon;
                if (statement.isNull(iconIndex)) {
                    icon = null;
                }
                else {
                    icon = statement.readString(iconIndex);
                }
                // Categories are stored as a JSON array of strings
                final String categoriesJson = statement.readString(categoriesIndex);
                // The same parser instance is used for every row. A new ListDecoder built over
                // StringDecoder.INSTANCE is created for each row.
                final JsonParser parser = JsonParser.INSTANCE;
                // Decoding happens inside the loop, so an exception from it on any row leaves the
                // loop and closes the statement, and invoke rethrows it unchanged. For example, a
                // row whose text is ["News","Sport"] gives a two-element list.
                final List categories = (List)parser.decode(new ListDecoder(StringDecoder.INSTANCE, 0), categoriesJson);
                final int id = (int)statement.getLong(idIndex);
                // The arguments follow the column lookup order, with the decoded list in place of
                // the raw categories text.
                programmes.add(new Programme(relationId, epgUrl, start, end, title, description, icon, categories, id));
            }
        }
        finally {
            // The finally block releases the statement, including when a categories decode throws
            // partway through the rows.
            statement.close();
        }
    }
}
