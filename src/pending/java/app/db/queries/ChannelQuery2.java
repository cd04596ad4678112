/*
 * Runs one paged channel query on the connection handed to invoke and returns the rows as an
 * ArrayList. Each instance holds its SQL, a boolean flag, a list of string values with their
 * count, and a limit and offset, all final, and the variant number picks one of two index layouts
 * and one of two row readers. Variants 3 to 7 send the flag and the list three times before limit
 * and offset, and turn each row into an object through ChannelDaoImpl.fromCursor. Variants 0, 1,
 * 2, 8 and any other number send them once and build each Channel here from named columns. On
 * every path the statement is closed in a finally block, and invoke passes any failure out
 * unchanged through rethrow.
 */
package app.db.queries;

import c6.a_2;
import c6.c_2;
import com.evvatra.brariren.data.database.model.Channel;
import he.l_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import u6.p_2;

/**
 * All fields are final and each invoke call opens and closes its own statement, so repeated calls
 * reuse the same sql and arguments without sharing a statement between calls.
 */
public final class ChannelQuery2 implements l_2 {
    /**
     * Chooses the body that invoke runs: 3 to 7 go to queryRows, queryRowsCopy, queryRowsAlt,
     * queryRowsAlt2 and queryRowsAlt3 in that order, and 8 goes to queryChannels. The value 0, 1,
     * 2 or any other number runs an inline copy of the queryChannels body.
     */
    public final int variant;
    /**
     * Passed unchanged to s0 on every path. The highest index sent is valueCount + 3 in the single
     * layout and 3 * valueCount + 5 in the triple layout, so the text's parameter positions have
     * to cover that range.
     */
    public final String sql;
    /**
     * Sent as 1L for true and 0L for false. The single layout sends it once, at index 1. The
     * triple layout sends it three times, at 1, valueCount + 2 and 2 * valueCount + 3.
     */
    public final boolean flag;
    /**
     * A raw list whose elements are cast to String one by one, so a non-String element throws
     * ClassCastException, which invoke rethrows. Each copy of the list that is sent walks a fresh
     * iterator from the start.
     */
    public final List values;
    /**
     * Used only to work out the indexes after each copy of the list. The loops step by the list's
     * own size, so the later indexes line up only when this equals values.size().
     */
    public final int valueCount;
    /**
     * Sent second to last: at valueCount + 2 in the single layout and at 3 * valueCount + 4 in the
     * triple layout.
     */
    public final int limit;
    /**
     * Sent last: at valueCount + 3 in the single layout and at 3 * valueCount + 5 in the triple
     * layout.
     */
    public final int offset;
    /**
     * Stores the arguments as given, with no checks. A null values list fails only later, when a
     * query body calls iterator on it inside invoke's try.
     */
    public ChannelQuery2(String sql, boolean flag, List values, int valueCount, int limit, int offset, int variant) {
        this.variant = variant;
        this.sql = sql;
        this.flag = flag;
        this.values = values;
        this.valueCount = valueCount;
        this.limit = limit;
        this.offset = offset;
    }
    /**
     * Sets the same seven fields as the constructor above and keeps no reference to dao. The
     * triple-layout bodies reach ChannelDaoImpl only through its class-qualified fromCursor call.
     */
    public ChannelQuery2(String sql, boolean flag, List values, int valueCount, int limit, int offset, ChannelDaoImpl dao, int variant) {
        this.variant = variant;
        this.sql = sql;
        this.flag = flag;
        this.values = values;
        this.valueCount = valueCount;
        this.limit = limit;
        this.offset = offset;
    }
    /**
     * Serves variant 3. It opens a statement from sql on the a_2 connection, sends the triple
     * layout, and collects one fromCursor result per row into an ArrayList.
     */
    private final Object queryRows(Object arg) throws Exception {
        boolean flag = this.flag;
        List values = this.values;
        int valueCount = this.valueCount;
        int limit = this.limit;
        int offset = this.offset;
        // arg has to be an a_2. Any other type fails this cast with ClassCastException before a
        // statement exists, so there is nothing to close yet.
        a_2 connection = (a_2) arg;
        // Obtained outside the try, so if s0 throws, the finally block never runs close on a
        // statement that was never assigned.
        c_2 statement = connection.s0(sql);
        ArrayList result;
        try {
            // The flag and the value list are bound three times in a row, followed by limit and offset.
            statement.h(1, flag ? 1L : 0L);
            Iterator iterator;
            // Worked example with valueCount 2 and values [a, b]: flag at 1, a and b at 2 and 3,
            // flag at 4, a and b at 5 and 6, flag at 7, a and b at 8 and 9, limit at 10 and offset
            // at 11. That is 3 * 2 + 5 = 11 indexes in all.
            int index = 2;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // valueCount + 2 is the first index after the first copy of the list, which filled 2
            // through valueCount + 1.
            statement.h(valueCount + 2, flag ? 1L : 0L);
            // The second copy starts one past that flag, at valueCount + 3, and ends at 2 *
            // valueCount + 2.
            int secondStart = valueCount + 3;
            index = secondStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // secondStart + valueCount equals 2 * valueCount + 3, one past the second copy's last
            // index.
            statement.h(secondStart + valueCount, flag ? 1L : 0L);
            // The third copy begins at 2 * valueCount + 4. With an empty list the three flags land
            // at 1, 2 and 3, and limit and offset at 4 and 5.
            int thirdStart = valueCount + 4 + valueCount;
            index = thirdStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // thirdStart + valueCount is 3 * valueCount + 4, the first index after the third copy.
            statement.h(thirdStart + valueCount, limit);
            // valueCount + 5 + valueCount + valueCount equals 3 * valueCount + 5, one past the
            // limit index.
            statement.h(valueCount + 5 + valueCount + valueCount, offset);
            // Created inside the try before the loop, so a query with no rows returns an empty
            // list, never null.
            result = new ArrayList();
            // One entry is added per pass while p0 returns true, and fromCursor is handed the
            // statement itself on each pass.
            while (statement.p0()) {
                result.add(ChannelDaoImpl.fromCursor(statement));
            }
        } finally {
            // Runs whether binding, stepping or fromCursor throws, so the statement is closed on
            // every exit. The exception then continues up to invoke's catch.
            statement.close();
        }
        return result;
    }
    /**
     * Serves variant 4. It uses the same triple layout, fromCursor mapping and finally-close as
     * queryRows, but writes the list loops as for loops that advance index in the update clause.
     */
    private final Object queryRowsCopy(Object arg) throws Exception {
        boolean flag = this.flag;
        List values = this.values;
        int valueCount = this.valueCount;
        int limit = this.limit;
        int offset = this.offset;
        a_2 connection = (a_2) arg;
        // Obtained before the try, as in queryRows, so a failing s0 leaves nothing to close.
        c_2 statement = connection.s0(sql);
        ArrayList result;
        try {
            statement.h(1, flag ? 1L : 0L);
            Iterator it;
            int index = 2;
            // index grows after each value, so with three values they land at 2, 3 and 4, and the
            // next flag goes to valueCount + 2 = 5.
            for (it = values.iterator(); it.hasNext(); index++) {
                statement.u(index, (String) it.next());
            }
            statement.h(valueCount + 2, flag ? 1L : 0L);
            int secondStart = valueCount + 3;
            index = secondStart;
            // The second copy starts at valueCount + 3. With three values that is 6, 7 and 8, and
            // the flag after it goes to secondStart + valueCount = 9.
            for (it = values.iterator(); it.hasNext(); index++) {
                statement.u(index, (String) it.next());
            }
            statement.h(secondStart + valueCount, flag ? 1L : 0L);
            int thirdStart = valueCount + 4 + valueCount;
            index = thirdStart;
            // The third copy starts at 2 * valueCount + 4. With three values that is 10, 11 and
            // 12, so limit goes to 13 and offset to 14.
            for (it = values.iterator(); it.hasNext(); index++) {
                statement.u(index, (String) it.next());
            }
            statement.h(thirdStart + valueCount, limit);
            // The sum equals thirdStart + valueCount + 1, the index right after limit. With three
            // values both sides give 14.
            statement.h(valueCount + 5 + valueCount + valueCount, offset);
            // Filled only after every index has been sent, so a failure while sending leaves no
            // partial list to return.
            result = new ArrayList();
            while (statement.p0()) {
                result.add(ChannelDaoImpl.fromCursor(statement));
            }
        } finally {
            // Closes the statement on success and on failure, as in queryRows.
            statement.close();
        }
        return result;
    }
    /**
     * Serves variant 5, with the same body as queryRows: triple layout, one fromCursor result per
     * row, and the statement closed in finally.
     */
    private final Object queryRowsAlt(Object arg) throws Exception {
        boolean flag = this.flag;
        List values = this.values;
        int valueCount = this.valueCount;
        int limit = this.limit;
        int offset = this.offset;
        a_2 connection = (a_2) arg;
        // Opened outside the try, so close runs only for a statement that was actually obtained.
        c_2 statement = connection.s0(sql);
        ArrayList result;
        try {
            statement.h(1, flag ? 1L : 0L);
            Iterator iterator;
            int index = 2;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // The second flag follows the first copy at valueCount + 2. With an empty list that is
            // index 2.
            statement.h(valueCount + 2, flag ? 1L : 0L);
            int secondStart = valueCount + 3;
            index = secondStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            statement.h(secondStart + valueCount, flag ? 1L : 0L);
            // With valueCount 1, the third copy starts at 1 + 4 + 1 = 6, after the flags at 1, 3
            // and 5 and the values at 2 and 4.
            int thirdStart = valueCount + 4 + valueCount;
            index = thirdStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // With valueCount 1, limit goes to 7 and offset to 1 + 5 + 1 + 1 = 8.
            statement.h(thirdStart + valueCount, limit);
            statement.h(valueCount + 5 + valueCount + valueCount, offset);
            result = new ArrayList();
            while (statement.p0()) {
                result.add(ChannelDaoImpl.fromCursor(statement));
            }
        } finally {
            // Runs even if fromCursor throws partway through the rows, so the statement never
            // outlives the call.
            statement.close();
        }
        return result;
    }
    /**
     * Serves variant 6, again the triple layout with fromCursor per row, identical in order and
     * indexes to queryRows.
     */
    private final Object queryRowsAlt2(Object arg) throws Exception {
        boolean flag = this.flag;
        List values = this.values;
        int valueCount = this.valueCount;
        int limit = this.limit;
        int offset = this.offset;
        a_2 connection = (a_2) arg;
        // Opened before the try, as in the other bodies.
        c_2 statement = connection.s0(sql);
        ArrayList result;
        try {
            statement.h(1, flag ? 1L : 0L);
            Iterator iterator;
            int index = 2;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // The second flag goes one past the first copy's last index, valueCount + 1.
            statement.h(valueCount + 2, flag ? 1L : 0L);
            int secondStart = valueCount + 3;
            index = secondStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            statement.h(secondStart + valueCount, flag ? 1L : 0L);
            // thirdStart is 2 * valueCount + 4. With four values that is 12, after the flags at 1,
            // 6 and 11.
            int thirdStart = valueCount + 4 + valueCount;
            index = thirdStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // With four values, limit goes to 16 and offset to 17, which is 3 * 4 + 5.
            statement.h(thirdStart + valueCount, limit);
            statement.h(valueCount + 5 + valueCount + valueCount, offset);
            result = new ArrayList();
            while (statement.p0()) {
                result.add(ChannelDaoImpl.fromCursor(statement));
            }
        } finally {
            // Closes the statement whatever happens above.
            statement.close();
        }
        return result;
    }
    /**
     * Serves variant 7, the last of the five triple-layout bodies, with the same index arithmetic
     * and fromCursor mapping as queryRows.
     */
    private final Object queryRowsAlt3(Object arg) throws Exception {
        boolean flag = this.flag;
        List values = this.values;
        int valueCount = this.valueCount;
        int limit = this.limit;
        int offset = this.offset;
        a_2 connection = (a_2) arg;
        // Obtained outside the try, so the finally block only ever closes a real statement.
        c_2 statement = connection.s0(sql);
        ArrayList result;
        try {
            statement.h(1, flag ? 1L : 0L);
            Iterator iterator;
            int index = 2;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // The second flag follows the first copy, whose values took indexes 2 through
            // valueCount + 1.
            statement.h(valueCount + 2, flag ? 1L : 0L);
            int secondStart = valueCount + 3;
            index = secondStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            statement.h(secondStart + valueCount, flag ? 1L : 0L);
            // Three copies of the list plus three flags fill 3 * valueCount + 3 indexes before
            // limit.
            int thirdStart = valueCount + 4 + valueCount;
            index = thirdStart;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // limit follows the third copy, then offset goes one index later, at 3 * valueCount +
            // 5.
            statement.h(thirdStart + valueCount, limit);
            statement.h(valueCount + 5 + valueCount + valueCount, offset);
            result = new ArrayList();
            while (statement.p0()) {
                result.add(ChannelDaoImpl.fromCursor(statement));
            }
        } finally {
            // Closes the statement on every exit, and any exception continues to invoke.
            statement.close();
        }
        return result;
    }
    /**
     * Serves variant 8 with the single layout, and builds each Channel here from named columns
     * instead of calling fromCursor.
     */
    private final Object queryChannels(Object arg) throws Exception {
        boolean flag = this.flag;
        List values = this.values;
        int valueCount = this.valueCount;
        int limit = this.limit;
        int offset = this.offset;
        a_2 connection = (a_2) arg;
        // Opened before the try, so a failure in s0 skips the close in finally.
        c_2 statement = connection.s0(sql);
        ArrayList channels;
        try {
            // Single layout: flag at 1, values from 2 through valueCount + 1, then limit and
            // offset right after.
            statement.h(1, flag ? 1L : 0L);
            Iterator iterator;
            int index = 2;
            iterator = values.iterator();
            while (iterator.hasNext()) {
                statement.u(index, (String) iterator.next());
                index += 1;
            }
            // With valueCount 3, limit goes to 5 and offset to 6. With an empty list they go to 2
            // and 3.
            statement.h(valueCount + 2, limit);
            statement.h(valueCount + 3, offset);
            // The int from p_2.y for each column name is taken once, before the row loop, and
            // reused on every pass, so per-row work is only the reads below.
            final int urlIndex = p_2.y(statement, "url");
            final int groupIndex = p_2.y(statement, "group");
            final int titleIndex = p_2.y(statement, "title");
            final int coverIndex = p_2.y(statement, "cover");
            final int playlistUrlIndex = p_2.y(statement, "playlist_url");
            final int licenseTypeIndex = p_2.y(statement, "license_type");
            final int licenseKeyIndex = p_2.y(statement, "license_key");
            final int idIndex = p_2.y(statement, "id");
            final int favouriteIndex = p_2.y(statement, "favourite");
            final int hiddenIndex = p_2.y(statement, "hidden");
            final int seenIndex = p_2.y(statement, "seen");
            final int relationIdIndex = p_2.y(statement, "relation_id");
            final int contentTypeIndex = p_2.y(statement, "content_type");
            final int seriesKeyIndex = p_2.y(statement, "series_key");
            final int titleNormIndex = p_2.y(statement, "title_norm");
            final int xtreamRatingIndex = p_2.y(statement, "xtream_rating");
            final int xtreamYearIndex = p_2.y(statement, "xtream_year");
            final int xtreamBackdropIndex = p_2.y(statement, "xtream_backdrop");
            final int recentlyAddedAtIndex = p_2.y(statement, "recently_added_at");
            final int categoryOrderIndex = p_2.y(statement, "category_order");
            final int isSeparatorIndex = p_2.y(statement, "is_separator");
            final int cleanTitleIndex = p_2.y(statement, "clean_title");
            // Built before the loop, so no rows gives an empty list.
            channels = new ArrayList();
            while (statement.p0()) {
                // url, group, title, playlistUrl and contentType are read with no isNull check.
                // The other text columns go through isNull first and become null for a NULL
                // column.
                String url = statement.h0(urlIndex);
                String group = statement.h0(groupIndex);
                String title = statement.h0(titleIndex);
                String cover = statement.isNull(coverIndex) ? null : statement.h0(coverIndex);
                String playlistUrl = statement.h0(playlistUrlIndex);
                String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.h0(licenseTypeIndex);
                String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.h0(licenseKeyIndex);
                // id is read as a long and narrowed to int by the cast, which keeps the low 32
                // bits.
                int id = (int) statement.getLong(idIndex);
                // favourite, hidden and isSeparator are true for any non-zero value after the int
                // cast, so 0 gives false and 1 gives true.
                boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                // seen stays a full long and is read with no null check.
                long seen = statement.getLong(seenIndex);
                String relationId = statement.isNull(relationIdIndex) ? null : statement.h0(relationIdIndex);
                String contentType = statement.h0(contentTypeIndex);
                String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.h0(seriesKeyIndex);
                String titleNorm = statement.isNull(titleNormIndex) ? null : statement.h0(titleNormIndex);
                // The rating is read as a double and narrowed to float. The nullable numbers are
                // boxed so that a NULL column reaches Channel as null rather than 0.
                Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : Float.valueOf(((float) statement.getDouble(xtreamRatingIndex)));
                // Year is narrowed from long to int and boxed, or null when the column is NULL.
                Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : Integer.valueOf(((int) statement.getLong(xtreamYearIndex)));
                String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.h0(xtreamBackdropIndex);
                // recentlyAddedAt keeps the full long range and is null for a NULL column.
                Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex));
                // categoryOrder has no null check and is narrowed from long to int.
                int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                boolean isSeparator = ((int) statement.getLong(isSeparatorIndex)) != 0;
                String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.h0(cleanTitleIndex);
                // Twenty-two arguments in the order read above. Swapping two of the same type,
                // such as group and title, would still compile but put values in the wrong fields.
                channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
            }
        } finally {
            // Closes the statement even if a read or the Channel constructor throws.
            statement.close();
        }
        return channels;
    }
    @Override
    public final Object invoke(Object arg) {
        try {
            // Reading the nesting from the outside in: 0 falls to the last block in this method, 1
            // to the block before it, and 2 to the one before that. Values 3 to 7 return the five
            // triple-layout bodies, 8 returns queryChannels, and anything else, such as -1 or 9,
            // runs the block just below.
            if (variant != 0) {
                if (variant != 1) {
                    if (variant != 2) {
                        if (variant != 3) {
                            if (variant != 4) {
                                if (variant != 5) {
                                    if (variant != 6) {
                                        if (variant != 7) {
                                            if (variant != 8) {
                                                // Reached for any variant outside 0 to 8. It repeats
                                                // the queryChannels body: single layout,
                                                // named-column reads and one Channel per row.
                                                boolean flag = this.flag;
                                                List values = this.values;
                                                int valueCount = this.valueCount;
                                                int limit = this.limit;
                                                int offset = this.offset;
                                                a_2 connection = (a_2) arg;
                                                // The statement is obtained before the inner try, so
                                                // only a statement that exists is closed.
                                                c_2 statement = connection.s0(sql);
                                                ArrayList channels;
                                                try {
                                                    statement.h(1, flag ? 1L : 0L);
                                                    Iterator iterator;
                                                    int index = 2;
                                                    iterator = values.iterator();
                                                    while (iterator.hasNext()) {
                                                        statement.u(index, (String) iterator.next());
                                                        index += 1;
                                                    }
                                                    // With valueCount 1, the value sits at 2, limit at 3
                                                    // and offset at 4.
                                                    statement.h(valueCount + 2, limit);
                                                    statement.h(valueCount + 3, offset);
                                                    // Each column's int is taken once and reused for
                                                    // every row, as in queryChannels.
                                                    final int urlIndex = p_2.y(statement, "url");
                                                    final int groupIndex = p_2.y(statement, "group");
                                                    final int titleIndex = p_2.y(statement, "title");
                                                    final int coverIndex = p_2.y(statement, "cover");
                                                    final int playlistUrlIndex = p_2.y(statement, "playlist_url");
                                                    final int licenseTypeIndex = p_2.y(statement, "license_type");
                                                    final int licenseKeyIndex = p_2.y(statement, "license_key");
                                                    final int idIndex = p_2.y(statement, "id");
                                                    final int favouriteIndex = p_2.y(statement, "favourite");
                                                    final int hiddenIndex = p_2.y(statement, "hidden");
                                                    final int seenIndex = p_2.y(statement, "seen");
                                                    final int relationIdIndex = p_2.y(statement, "relation_id");
                                                    final int contentTypeIndex = p_2.y(statement, "content_type");
                                                    final int seriesKeyIndex = p_2.y(statement, "series_key");
                                                    final int titleNormIndex = p_2.y(statement, "title_norm");
                                                    final int xtreamRatingIndex = p_2.y(statement, "xtream_rating");
                                                    final int xtreamYearIndex = p_2.y(statement, "xtream_year");
                                                    final int xtreamBackdropIndex = p_2.y(statement, "xtream_backdrop");
                                                    final int recentlyAddedAtIndex = p_2.y(statement, "recently_added_at");
                                                    final int categoryOrderIndex = p_2.y(statement, "category_order");
                                                    final int isSeparatorIndex = p_2.y(statement, "is_separator");
                                                    final int cleanTitleIndex = p_2.y(statement, "clean_title");
                                                    // An empty list, not null, when no row comes back.
                                                    channels = new ArrayList();
                                                    while (statement.p0()) {
                                                        // Same null handling as queryChannels: five text
                                                        // columns without isNull, and the other text and
                                                        // number columns nullable.
                                                        String url = statement.h0(urlIndex);
                                                        String group = statement.h0(groupIndex);
                                                        String title = statement.h0(titleIndex);
                                                        String cover = statement.isNull(coverIndex) ? null : statement.h0(coverIndex);
                                                        String playlistUrl = statement.h0(playlistUrlIndex);
                                                        String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.h0(licenseTypeIndex);
                                                        String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.h0(licenseKeyIndex);
                                                        int id = (int) statement.getLong(idIndex);
                                                        boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                                                        boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                                                        long seen = statement.getLong(seenIndex);
                                                        String relationId = statement.isNull(relationIdIndex) ? null : statement.h0(relationIdIndex);
                                                        String contentType = statement.h0(contentTypeIndex);
                                                        String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.h0(seriesKeyIndex);
                                                        String titleNorm = statement.isNull(titleNormIndex) ? null : statement.h0(titleNormIndex);
                                                        Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : Float.valueOf(((float) statement.getDouble(xtreamRatingIndex)));
                                                        Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : Integer.valueOf(((int) statement.getLong(xtreamYearIndex)));
                                                        String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.h0(xtreamBackdropIndex);
                                                        Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex));
                                                        int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                                                        boolean isSeparator = ((int) statement.getLong(isSeparatorIndex)) != 0;
                                                        String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.h0(cleanTitleIndex);
                                                        // Same twenty-two-argument order as in
                                                        // queryChannels. A change to one copy has to be made
                                                        // in all five inline copies and in queryChannels.
                                                        channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
                                                    }
                                                } finally {
                                                    // This inner finally closes the statement before the
                                                    // outer catch sees any exception.
                                                    statement.close();
                                                }
                                                return channels;
                                            }
                                            // variant 8.
                                            return queryChannels(arg);
                                        }
                                        // variant 7.
                                        return queryRowsAlt3(arg);
                                    }
                                    // variant 6.
                                    return queryRowsAlt2(arg);
                                }
                                // variant 5.
                                return queryRowsAlt(arg);
                            }
                            // variant 4.
                            return queryRowsCopy(arg);
                        }
                        // variant 3.
                        return queryRows(arg);
                    }
                    // variant 2. It runs the same single-layout, named-column body as
                    // queryChannels.
                    boolean flag = this.flag;
                    List values = this.values;
                    int valueCount = this.valueCount;
                    int limit = this.limit;
                    int offset = this.offset;
                    a_2 connection = (a_2) arg;
                    // Obtained before the try, as in every other body.
                    c_2 statement = connection.s0(sql);
                    ArrayList channels;
                    try {
                        statement.h(1, flag ? 1L : 0L);
                        Iterator iterator;
                        int index = 2;
                        iterator = values.iterator();
                        while (iterator.hasNext()) {
                            statement.u(index, (String) iterator.next());
                            index += 1;
                        }
                        // limit and offset directly follow the list, at valueCount + 2 and
                        // valueCount + 3.
                        statement.h(valueCount + 2, limit);
                        statement.h(valueCount + 3, offset);
                        // Column ints are taken once here and reused for every row.
                        final int urlIndex = p_2.y(statement, "url");
                        final int groupIndex = p_2.y(statement, "group");
                        final int titleIndex = p_2.y(statement, "title");
                        final int coverIndex = p_2.y(statement, "cover");
                        final int playlistUrlIndex = p_2.y(statement, "playlist_url");
                        final int licenseTypeIndex = p_2.y(statement, "license_type");
                        final int licenseKeyIndex = p_2.y(statement, "license_key");
                        final int idIndex = p_2.y(statement, "id");
                        final int favouriteIndex = p_2.y(statement, "favourite");
                        final int hiddenIndex = p_2.y(statement, "hidden");
                        final int seenIndex = p_2.y(statement, "seen");
                        final int relationIdIndex = p_2.y(statement, "relation_id");
                        final int contentTypeIndex = p_2.y(statement, "content_type");
                        final int seriesKeyIndex = p_2.y(statement, "series_key");
                        final int titleNormIndex = p_2.y(statement, "title_norm");
                        final int xtreamRatingIndex = p_2.y(statement, "xtream_rating");
                        final int xtreamYearIndex = p_2.y(statement, "xtream_year");
                        final int xtreamBackdropIndex = p_2.y(statement, "xtream_backdrop");
                        final int recentlyAddedAtIndex = p_2.y(statement, "recently_added_at");
                        final int categoryOrderIndex = p_2.y(statement, "category_order");
                        final int isSeparatorIndex = p_2.y(statement, "is_separator");
                        final int cleanTitleIndex = p_2.y(statement, "clean_title");
                        channels = new ArrayList();
                        // One Channel is added per pass while p0 returns true.
                        while (statement.p0()) {
                            String url = statement.h0(urlIndex);
                            String group = statement.h0(groupIndex);
                            String title = statement.h0(titleIndex);
                            String cover = statement.isNull(coverIndex) ? null : statement.h0(coverIndex);
                            String playlistUrl = statement.h0(playlistUrlIndex);
                            String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.h0(licenseTypeIndex);
                            String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.h0(licenseKeyIndex);
                            // Same narrowing as in queryChannels: id and the three flags go
                            // through an int cast, and seen stays a long.
                            int id = (int) statement.getLong(idIndex);
                            boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                            boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                            long seen = statement.getLong(seenIndex);
                            String relationId = statement.isNull(relationIdIndex) ? null : statement.h0(relationIdIndex);
                            String contentType = statement.h0(contentTypeIndex);
                            String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.h0(seriesKeyIndex);
                            String titleNorm = statement.isNull(titleNormIndex) ? null : statement.h0(titleNormIndex);
                            Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : Float.valueOf(((float) statement.getDouble(xtreamRatingIndex)));
                            Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : Integer.valueOf(((int) statement.getLong(xtreamYearIndex)));
                            String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.h0(xtreamBackdropIndex);
                            Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex));
                            int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                            boolean isSeparator = ((int) statement.getLong(isSeparatorIndex)) != 0;
                            String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.h0(cleanTitleIndex);
                            // Argument order matches queryChannels exactly.
                            channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
                        }
                    } finally {
                        // Closes the statement on every exit from this branch.
                        statement.close();
                    }
                    return channels;
                }
                // variant 1. It runs the same single-layout, named-column body as queryChannels.
                boolean flag = this.flag;
                List values = this.values;
                int valueCount = this.valueCount;
                int limit = this.limit;
                int offset = this.offset;
                a_2 connection = (a_2) arg;
                // Opened before the try, so a failing s0 leaves nothing to close.
                c_2 statement = connection.s0(sql);
                ArrayList channels;
                try {
                    statement.h(1, flag ? 1L : 0L);
                    Iterator iterator;
                    int index = 2;
                    iterator = values.iterator();
                    while (iterator.hasNext()) {
                        statement.u(index, (String) iterator.next());
                        index += 1;
                    }
                    // With an empty values list, limit goes to 2 and offset to 3.
                    statement.h(valueCount + 2, limit);
                    statement.h(valueCount + 3, offset);
                    // The ints are looked up once per call, not per row.
                    final int urlIndex = p_2.y(statement, "url");
                    final int groupIndex = p_2.y(statement, "group");
                    final int titleIndex = p_2.y(statement, "title");
                    final int coverIndex = p_2.y(statement, "cover");
                    final int playlistUrlIndex = p_2.y(statement, "playlist_url");
                    final int licenseTypeIndex = p_2.y(statement, "license_type");
                    final int licenseKeyIndex = p_2.y(statement, "license_key");
                    final int idIndex = p_2.y(statement, "id");
                    final int favouriteIndex = p_2.y(statement, "favourite");
                    final int hiddenIndex = p_2.y(statement, "hidden");
                    final int seenIndex = p_2.y(statement, "seen");
                    final int relationIdIndex = p_2.y(statement, "relation_id");
                    final int contentTypeIndex = p_2.y(statement, "content_type");
                    final int seriesKeyIndex = p_2.y(statement, "series_key");
                    final int titleNormIndex = p_2.y(statement, "title_norm");
                    final int xtreamRatingIndex = p_2.y(statement, "xtream_rating");
                    final int xtreamYearIndex = p_2.y(statement, "xtream_year");
                    final int xtreamBackdropIndex = p_2.y(statement, "xtream_backdrop");
                    final int recentlyAddedAtIndex = p_2.y(statement, "recently_added_at");
                    final int categoryOrderIndex = p_2.y(statement, "category_order");
                    final int isSeparatorIndex = p_2.y(statement, "is_separator");
                    final int cleanTitleIndex = p_2.y(statement, "clean_title");
                    channels = new ArrayList();
                    while (statement.p0()) {
                        String url = statement.h0(urlIndex);
                        String group = statement.h0(groupIndex);
                        String title = statement.h0(titleIndex);
                        // cover, the license fields and the other optional text columns become
                        // null when isNull reports NULL.
                        String cover = statement.isNull(coverIndex) ? null : statement.h0(coverIndex);
                        String playlistUrl = statement.h0(playlistUrlIndex);
                        String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.h0(licenseTypeIndex);
                        String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.h0(licenseKeyIndex);
                        int id = (int) statement.getLong(idIndex);
                        boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                        long seen = statement.getLong(seenIndex);
                        String relationId = statement.isNull(relationIdIndex) ? null : statement.h0(relationIdIndex);
                        String contentType = statement.h0(contentTypeIndex);
                        String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.h0(seriesKeyIndex);
                        String titleNorm = statement.isNull(titleNormIndex) ? null : statement.h0(titleNormIndex);
                        Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : Float.valueOf(((float) statement.getDouble(xtreamRatingIndex)));
                        Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : Integer.valueOf(((int) statement.getLong(xtreamYearIndex)));
                        String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.h0(xtreamBackdropIndex);
                        Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex));
                        int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                        boolean isSeparator = ((int) statement.getLong(isSeparatorIndex)) != 0;
                        String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.h0(cleanTitleIndex);
                        // Same twenty-two-argument Channel construction as queryChannels.
                        channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
                    }
                } finally {
                    // Closes the statement whether the loop ends normally or throws.
                    statement.close();
                }
                return channels;
            }
            // variant 0. It runs the same single-layout, named-column body as queryChannels.
            boolean flag = this.flag;
            List values = this.values;
            int valueCount = this.valueCount;
            int limit = this.limit;
            int offset = this.offset;
            a_2 connection = (a_2) arg;
            // Obtained outside the try, as in the other branches.
            c_2 statement = connection.s0(sql);
            ArrayList channels;
            try {
                statement.h(1, flag ? 1L : 0L);
                Iterator iterator;
                int index = 2;
                iterator = values.iterator();
                while (iterator.hasNext()) {
                    statement.u(index, (String) iterator.next());
                    index += 1;
                }
                // With valueCount 2, the values sit at 2 and 3, limit at 4 and offset at 5.
                statement.h(valueCount + 2, limit);
                statement.h(valueCount + 3, offset);
                // Column ints are fetched once and reused on every row pass.
                final int urlIndex = p_2.y(statement, "url");
                final int groupIndex = p_2.y(statement, "group");
                final int titleIndex = p_2.y(statement, "title");
                final int coverIndex = p_2.y(statement, "cover");
                final int playlistUrlIndex = p_2.y(statement, "playlist_url");
                final int licenseTypeIndex = p_2.y(statement, "license_type");
                final int licenseKeyIndex = p_2.y(statement, "license_key");
                final int idIndex = p_2.y(statement, "id");
                final int favouriteIndex = p_2.y(statement, "favourite");
                final int hiddenIndex = p_2.y(statement, "hidden");
                final int seenIndex = p_2.y(statement, "seen");
                final int relationIdIndex = p_2.y(statement, "relation_id");
                final int contentTypeIndex = p_2.y(statement, "content_type");
                final int seriesKeyIndex = p_2.y(statement, "series_key");
                final int titleNormIndex = p_2.y(statement, "title_norm");
                final int xtreamRatingIndex = p_2.y(statement, "xtream_rating");
                final int xtreamYearIndex = p_2.y(statement, "xtream_year");
                final int xtreamBackdropIndex = p_2.y(statement, "xtream_backdrop");
                final int recentlyAddedAtIndex = p_2.y(statement, "recently_added_at");
                final int categoryOrderIndex = p_2.y(statement, "category_order");
                final int isSeparatorIndex = p_2.y(statement, "is_separator");
                final int cleanTitleIndex = p_2.y(statement, "clean_title");
                channels = new ArrayList();
                // One Channel per row. The list stays empty if p0 is false at once.
                while (statement.p0()) {
                    String url = statement.h0(urlIndex);
                    String group = statement.h0(groupIndex);
                    String title = statement.h0(titleIndex);
                    String cover = statement.isNull(coverIndex) ? null : statement.h0(coverIndex);
                    String playlistUrl = statement.h0(playlistUrlIndex);
                    String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.h0(licenseTypeIndex);
                    String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.h0(licenseKeyIndex);
                    int id = (int) statement.getLong(idIndex);
                    boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                    boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                    long seen = statement.getLong(seenIndex);
                    String relationId = statement.isNull(relationIdIndex) ? null : statement.h0(relationIdIndex);
                    String contentType = statement.h0(contentTypeIndex);
                    String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.h0(seriesKeyIndex);
                    String titleNorm = statement.isNull(titleNormIndex) ? null : statement.h0(titleNormIndex);
                    // The rating is narrowed from double to float, and year from long to int, each
                    // only when the column is not NULL.
                    Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : Float.valueOf(((float) statement.getDouble(xtreamRatingIndex)));
                    Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : Integer.valueOf(((int) statement.getLong(xtreamYearIndex)));
                    String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.h0(xtreamBackdropIndex);
                    Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex));
                    int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                    boolean isSeparator = ((int) statement.getLong(isSeparatorIndex)) != 0;
                    String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.h0(cleanTitleIndex);
                    // Argument order matches the other four inline copies and queryChannels.
                    channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle));
                }
            } finally {
                // Closes the statement before the exception, if any, reaches the catch below.
                statement.close();
            }
            return channels;
        } catch (Throwable thrown) {
            // rethrow never returns. Writing throw in front lets the compiler treat this path as
            // ending, so no return value is needed after the catch.
            throw rethrow(thrown);
        }
    }
    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at run time and the
        // caller gets the exact throwable. At the call site T is inferred as RuntimeException,
        // which is why invoke compiles without a throws clause.
        throw (T) thrown;
    }
}
