/*
 * Picks one of 29 numbered single-argument functions, or a default branch, from the id given to
 * the constructor and applies it to the argument passed to invoke. Ids 0 to 12 cast the argument,
 * reject null and read fields or call methods on it. Ids 13 to 28, and every other id through the
 * default branch, cast the argument to a_2, pass a fixed SQL string to its s0 method and turn the
 * returned rows into one of four results: an int count, a list of strings, a list of IdTitle or
 * CategoryCount records, or Channel objects built from 22 named columns. The id never changes
 * after construction, so one instance always runs the same branch. Every throwable raised inside
 * is rethrown unchanged through rethrowUnchecked.
 */
package app.player.ui;

import app.db.queries.CategoryCount;
import app.db.queries.IdTitle;

import app.ui.w1_2;

import c6.a_2;
import c6.c_2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import io.ktor.http.auth.HttpAuthHeaderKt;

import u6.p_2;

import java.util.ArrayList;

/**
 * Holds no state besides id, so one instance can be reused for repeated calls with the same
 * branch.
 */
public final class StreamQueryTask implements he.l_2 {
    /**
     * Branch selector read on every invoke: 0 to 28 pick a numbered case, and any other value,
     * negatives included, reaches the default distinct-group count.
     */
    public final int id;

    /**
     * No range check is made, so an out-of-range id is accepted here and only takes effect as the
     * default branch when invoke runs.
     */
    public StreamQueryTask(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // One try around the whole switch sends every Throwable, checked or unchecked, to the
        // single catch at the end, so callers get the original exception object rather than a
        // wrapper.
        try {
            // Each case casts obj to its own type, so the caller must pass what the chosen id
            // expects or a ClassCastException is thrown and rethrown.
            switch (this.id) {
                case 0: {
                    ((w1_2) obj).getClass();
                    return sd.b0_2.a;
                }
                case 1: {
                    w1_2 receiver = (w1_2) obj;
                    Object defaultValue = Defaults.VALUE;
                    // Returns the same sd.b0_2.a as case 0, but there is no getClass() call here,
                    // and casting null succeeds in Java, so a null argument is not rejected.
                    return sd.b0_2.a;
                }
                case 2: {
                    n1.l_2 target = (n1.l_2) obj;
                    target.getClass();
                    // Runs only after the null check above, handing n1.r_2.c to the target's g
                    // method before returning sd.b0_2.a.
                    target.g(n1.r_2.c);
                    return sd.b0_2.a;
                }
                case 3:
                    // Unboxes, then uses Java integer division, which truncates toward zero: 7
                    // gives 2, 9 gives 3 and -7 gives -2, not -3. A null argument fails on
                    // unboxing with NullPointerException.
                    return ((Integer) obj).intValue() / 3;
                case 4: {
                    a5.c_2 extras = (a5.c_2) obj;
                    extras.getClass();
                    // A new m5.b_2 is built around the result of androidx.lifecycle.s0_2.a on
                    // every call; nothing from earlier calls is kept.
                    return new m5.b_2(androidx.lifecycle.s0_2.a(extras));
                }
                case 5: {
                    j5.y_2 entry = (j5.y_2) obj;
                    entry.getClass();
                    j5.a0_2 current = entry.i;
                    // The && short-circuits, so current.p is never read when i is null. i is
                    // returned only when p.k() equals the entry's f.l(); otherwise the result is
                    // null. The returned value is read from entry.i again, not from current.
                    return current != null && current.p.k() == entry.f.l() ? entry.i : null;
                }
                case 6: {
                    j5.y_2 entry = (j5.y_2) obj;
                    entry.getClass();
                    // Same test and result as case 5, so ids 5 and 6 behave identically.
                    j5.a0_2 current = entry.i;
                    return current != null && current.p.k() == entry.f.l() ? entry.i : null;
                }
                case 7: {
                    j5.y_2 entry = (j5.y_2) obj;
                    entry.getClass();
                    // Returns f.l() with none of the i checks made by cases 5 and 6; this is the
                    // value those cases compare against.
                    return entry.f.l();
                }
                case 8: {
                    ContinueWatchingSummary summary = (ContinueWatchingSummary) obj;
                    summary.getClass();
                    // Maps a summary to its id after rejecting null through getClass().
                    return summary.getId();
                }
                case 9: {
                    Channel channel = (Channel) obj;
                    channel.getClass();
                    // Cases 9, 10 and 11 are identical: each maps a Channel to getId() after the
                    // same null check.
                    return channel.getId();
                }
                case 10: {
                    Channel channel = (Channel) obj;
                    channel.getClass();
                    return channel.getId();
                }
                case 11: {
                    Channel channel = (Channel) obj;
                    channel.getClass();
                    return channel.getId();
                }
                case 12:
                    // Makes no null check of its own and passes the cast argument straight to
                    // HttpAuthHeaderKt.a, returning whatever it gives.
                    return HttpAuthHeaderKt.a((te.k_2) obj);
                case 13: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Only favourite = 1 counts here, so a stored favourite of 2 is left out,
                    // although the Channel mapping below would read that same value as true.
                    c_2 query16 = sqlDatabase.s0("SELECT COUNT(*) FROM streams WHERE favourite = 1 AND content_type = 'SERIES'");
                    // The try/finally closes the statement on every path, both after the return
                    // value is computed and when reading throws.
                    try {
                        // If p0 returns false the count falls back to 0. The long is narrowed by
                        // an int cast, so a count above 2147483647 would wrap to a negative
                        // number.
                        return query16.p0() ? (int) query16.getLong(0) : 0;
                    } finally {
                        query16.close();
                    }
                }
                case 14: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Reads visible live rows, capped at 10000. There is no ORDER BY, so when more
                    // rows match, the database decides which ones fit under the cap.
                    c_2 query = sqlDatabase.s0("SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0 LIMIT 10000");
                    try {
                        // p_2.y is called once for each column name before the loop, and the ints
                        // it returns serve as positional indexes for every read inside the loop.
                        // The same 22 calls are repeated in cases 16, 18, 19, 20 and 23.
                        int columnIndex = p_2.y(query, "url");
                        int columnIndex2 = p_2.y(query, "group");
                        int columnIndex3 = p_2.y(query, "title");
                        int columnIndex4 = p_2.y(query, "cover");
                        int columnIndex5 = p_2.y(query, "playlist_url");
                        int columnIndex6 = p_2.y(query, "license_type");
                        int columnIndex7 = p_2.y(query, "license_key");
                        int columnIndex8 = p_2.y(query, "id");
                        int columnIndex9 = p_2.y(query, "favourite");
                        int columnIndex10 = p_2.y(query, "hidden");
                        int columnIndex11 = p_2.y(query, "seen");
                        int columnIndex12 = p_2.y(query, "relation_id");
                        int columnIndex13 = p_2.y(query, "content_type");
                        int columnIndex14 = p_2.y(query, "series_key");
                        int columnIndex15 = p_2.y(query, "title_norm");
                        int columnIndex16 = p_2.y(query, "xtream_rating");
                        int columnIndex17 = p_2.y(query, "xtream_year");
                        int columnIndex18 = p_2.y(query, "xtream_backdrop");
                        int columnIndex19 = p_2.y(query, "recently_added_at");
                        int columnIndex20 = p_2.y(query, "category_order");
                        int columnIndex21 = p_2.y(query, "is_separator");
                        int columnIndex22 = p_2.y(query, "clean_title");
                        // Starts empty, so a query with no matching rows returns an empty list,
                        // not null.
                        ArrayList arrayList = new ArrayList();
                        while (query.p0()) {
                            // Arguments follow the lookup order above. url, group, title,
                            // playlist_url and content_type are read with no isNull test, while
                            // cover, both license fields, relation_id, series_key, title_norm, the
                            // xtream fields, recently_added_at and clean_title become null for a
                            // NULL column. favourite, hidden and is_separator keep only the low 32
                            // bits before the != 0 test, so 1 or 2 give true, while 0 and
                            // 4294967296 give false. xtream_rating is read as a double and
                            // narrowed to float, and seen stays a long.
                            arrayList.add(new Channel(query.h0(columnIndex), query.h0(columnIndex2), query.h0(columnIndex3), !query.isNull(columnIndex4) ? query.h0(columnIndex4) : null, query.h0(columnIndex5), query.isNull(columnIndex6) ? null : query.h0(columnIndex6), query.isNull(columnIndex7) ? null : query.h0(columnIndex7), (int) query.getLong(columnIndex8), ((int) query.getLong(columnIndex9)) != 0, ((int) query.getLong(columnIndex10)) != 0, query.getLong(columnIndex11), query.isNull(columnIndex12) ? null : query.h0(columnIndex12), query.h0(columnIndex13), query.isNull(columnIndex14) ? null : query.h0(columnIndex14), query.isNull(columnIndex15) ? null : query.h0(columnIndex15), query.isNull(columnIndex16) ? null : Float.valueOf((float) query.getDouble(columnIndex16)), query.isNull(columnIndex17) ? null : Integer.valueOf((int) query.getLong(columnIndex17)), query.isNull(columnIndex18) ? null : query.h0(columnIndex18), query.isNull(columnIndex19) ? null : Long.valueOf(query.getLong(columnIndex19)), (int) query.getLong(columnIndex20), ((int) query.getLong(columnIndex21)) != 0, query.isNull(columnIndex22) ? null : query.h0(columnIndex22)));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                }
                case 15: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // COUNT(DISTINCT) skips NULL groups, while an empty-string group counts as one
                    // group.
                    c_2 query17 = sqlDatabase.s0("SELECT COUNT(DISTINCT `group`) FROM streams WHERE content_type = 'MOVIE'");
                    try {
                        return query17.p0() ? (int) query17.getLong(0) : 0;
                    } finally {
                        query17.close();
                    }
                }
                case 16: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Reads hidden rows of every content_type, capped at 500 with no ordering.
                    c_2 query15 = sqlDatabase.s0("SELECT * FROM streams WHERE hidden = 1 LIMIT 500");
                    try {
                        int columnIndex133 = p_2.y(query15, "url");
                        int columnIndex134 = p_2.y(query15, "group");
                        int columnIndex135 = p_2.y(query15, "title");
                        int columnIndex136 = p_2.y(query15, "cover");
                        int columnIndex137 = p_2.y(query15, "playlist_url");
                        int columnIndex138 = p_2.y(query15, "license_type");
                        int columnIndex139 = p_2.y(query15, "license_key");
                        int columnIndex140 = p_2.y(query15, "id");
                        int columnIndex141 = p_2.y(query15, "favourite");
                        int columnIndex142 = p_2.y(query15, "hidden");
                        int columnIndex143 = p_2.y(query15, "seen");
                        int columnIndex144 = p_2.y(query15, "relation_id");
                        int columnIndex145 = p_2.y(query15, "content_type");
                        int columnIndex146 = p_2.y(query15, "series_key");
                        int columnIndex147 = p_2.y(query15, "title_norm");
                        int columnIndex148 = p_2.y(query15, "xtream_rating");
                        int columnIndex149 = p_2.y(query15, "xtream_year");
                        int columnIndex150 = p_2.y(query15, "xtream_backdrop");
                        int columnIndex151 = p_2.y(query15, "recently_added_at");
                        int columnIndex152 = p_2.y(query15, "category_order");
                        int columnIndex153 = p_2.y(query15, "is_separator");
                        int columnIndex154 = p_2.y(query15, "clean_title");
                        ArrayList arrayList7 = new ArrayList();
                        while (query15.p0()) {
                            // Each Channel is built column for column as in case 14; only the
                            // statement and index variables differ.
                            arrayList7.add(new Channel(query15.h0(columnIndex133), query15.h0(columnIndex134), query15.h0(columnIndex135), !query15.isNull(columnIndex136) ? query15.h0(columnIndex136) : null, query15.h0(columnIndex137), query15.isNull(columnIndex138) ? null : query15.h0(columnIndex138), query15.isNull(columnIndex139) ? null : query15.h0(columnIndex139), (int) query15.getLong(columnIndex140), ((int) query15.getLong(columnIndex141)) != 0, ((int) query15.getLong(columnIndex142)) != 0, query15.getLong(columnIndex143), query15.isNull(columnIndex144) ? null : query15.h0(columnIndex144), query15.h0(columnIndex145), query15.isNull(columnIndex146) ? null : query15.h0(columnIndex146), query15.isNull(columnIndex147) ? null : query15.h0(columnIndex147), query15.isNull(columnIndex148) ? null : Float.valueOf((float) query15.getDouble(columnIndex148)), query15.isNull(columnIndex149) ? null : Integer.valueOf((int) query15.getLong(columnIndex149)), query15.isNull(columnIndex150) ? null : query15.h0(columnIndex150), query15.isNull(columnIndex151) ? null : Long.valueOf(query15.getLong(columnIndex151)), (int) query15.getLong(columnIndex152), ((int) query15.getLong(columnIndex153)) != 0, query15.isNull(columnIndex154) ? null : query15.h0(columnIndex154)));
                        }
                        return arrayList7;
                    } finally {
                        query15.close();
                    }
                }
                case 17: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Treats both NULL and 0 as a missing year. The parentheses make the
                    // content_type filter apply to both alternatives.
                    c_2 query6 = sqlDatabase.s0("SELECT id, title FROM streams WHERE content_type = 'MOVIE' AND (xtream_year IS NULL OR xtream_year = 0)");
                    try {
                        ArrayList arrayList2 = new ArrayList();
                        while (query6.p0()) {
                            // Reads by position because the SELECT lists exactly id and then
                            // title; reordering that list would swap the values read here.
                            int i = (int) query6.getLong(0);
                            String text = query6.h0(1);
                            arrayList2.add(new IdTitle(i, text));
                        }
                        return arrayList2;
                    } finally {
                        query6.close();
                    }
                }
                case 18: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Rows with seen = 0 are excluded before sorting, and the single row with the
                    // largest seen value is kept; when nothing has been seen, no row comes back.
                    c_2 query12 = sqlDatabase.s0("SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1");
                    try {
                        int columnIndex67 = p_2.y(query12, "url");
                        int columnIndex68 = p_2.y(query12, "group");
                        int columnIndex69 = p_2.y(query12, "title");
                        int columnIndex70 = p_2.y(query12, "cover");
                        int columnIndex71 = p_2.y(query12, "playlist_url");
                        int columnIndex72 = p_2.y(query12, "license_type");
                        int columnIndex73 = p_2.y(query12, "license_key");
                        int columnIndex74 = p_2.y(query12, "id");
                        int columnIndex75 = p_2.y(query12, "favourite");
                        int columnIndex76 = p_2.y(query12, "hidden");
                        int columnIndex77 = p_2.y(query12, "seen");
                        int columnIndex78 = p_2.y(query12, "relation_id");
                        int columnIndex79 = p_2.y(query12, "content_type");
                        int columnIndex80 = p_2.y(query12, "series_key");
                        int columnIndex81 = p_2.y(query12, "title_norm");
                        int columnIndex82 = p_2.y(query12, "xtream_rating");
                        int columnIndex83 = p_2.y(query12, "xtream_year");
                        int columnIndex84 = p_2.y(query12, "xtream_backdrop");
                        int columnIndex85 = p_2.y(query12, "recently_added_at");
                        int columnIndex86 = p_2.y(query12, "category_order");
                        int columnIndex87 = p_2.y(query12, "is_separator");
                        int columnIndex88 = p_2.y(query12, "clean_title");
                        // Reads at most one row: p0 decides between a Channel built as in case 14
                        // and null, so callers must handle a null result.
                        return query12.p0() ? new Channel(query12.h0(columnIndex67), query12.h0(columnIndex68), query12.h0(columnIndex69), !query12.isNull(columnIndex70) ? query12.h0(columnIndex70) : null, query12.h0(columnIndex71), query12.isNull(columnIndex72) ? null : query12.h0(columnIndex72), query12.isNull(columnIndex73) ? null : query12.h0(columnIndex73), (int) query12.getLong(columnIndex74), ((int) query12.getLong(columnIndex75)) != 0, ((int) query12.getLong(columnIndex76)) != 0, query12.getLong(columnIndex77), query12.isNull(columnIndex78) ? null : query12.h0(columnIndex78), query12.h0(columnIndex79), query12.isNull(columnIndex80) ? null : query12.h0(columnIndex80), query12.isNull(columnIndex81) ? null : query12.h0(columnIndex81), query12.isNull(columnIndex82) ? null : Float.valueOf((float) query12.getDouble(columnIndex82)), query12.isNull(columnIndex83) ? null : Integer.valueOf((int) query12.getLong(columnIndex83)), query12.isNull(columnIndex84) ? null : query12.h0(columnIndex84), query12.isNull(columnIndex85) ? null : Long.valueOf(query12.getLong(columnIndex85)), (int) query12.getLong(columnIndex86), ((int) query12.getLong(columnIndex87)) != 0, query12.isNull(columnIndex88) ? null : query12.h0(columnIndex88)) : null;
                    } finally {
                        query12.close();
                    }
                }
                case 19: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Same statement and mapping as case 18, so ids 18 and 19 return equal results
                    // for the same data.
                    c_2 query13 = sqlDatabase.s0("SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1");
                    try {
                        int columnIndex89 = p_2.y(query13, "url");
                        int columnIndex90 = p_2.y(query13, "group");
                        int columnIndex91 = p_2.y(query13, "title");
                        int columnIndex92 = p_2.y(query13, "cover");
                        int columnIndex93 = p_2.y(query13, "playlist_url");
                        int columnIndex94 = p_2.y(query13, "license_type");
                        int columnIndex95 = p_2.y(query13, "license_key");
                        int columnIndex96 = p_2.y(query13, "id");
                        int columnIndex97 = p_2.y(query13, "favourite");
                        int columnIndex98 = p_2.y(query13, "hidden");
                        int columnIndex99 = p_2.y(query13, "seen");
                        int columnIndex100 = p_2.y(query13, "relation_id");
                        int columnIndex101 = p_2.y(query13, "content_type");
                        int columnIndex102 = p_2.y(query13, "series_key");
                        int columnIndex103 = p_2.y(query13, "title_norm");
                        int columnIndex104 = p_2.y(query13, "xtream_rating");
                        int columnIndex105 = p_2.y(query13, "xtream_year");
                        int columnIndex106 = p_2.y(query13, "xtream_backdrop");
                        int columnIndex107 = p_2.y(query13, "recently_added_at");
                        int columnIndex108 = p_2.y(query13, "category_order");
                        int columnIndex109 = p_2.y(query13, "is_separator");
                        int columnIndex110 = p_2.y(query13, "clean_title");
                        return query13.p0() ? new Channel(query13.h0(columnIndex89), query13.h0(columnIndex90), query13.h0(columnIndex91), !query13.isNull(columnIndex92) ? query13.h0(columnIndex92) : null, query13.h0(columnIndex93), query13.isNull(columnIndex94) ? null : query13.h0(columnIndex94), query13.isNull(columnIndex95) ? null : query13.h0(columnIndex95), (int) query13.getLong(columnIndex96), ((int) query13.getLong(columnIndex97)) != 0, ((int) query13.getLong(columnIndex98)) != 0, query13.getLong(columnIndex99), query13.isNull(columnIndex100) ? null : query13.h0(columnIndex100), query13.h0(columnIndex101), query13.isNull(columnIndex102) ? null : query13.h0(columnIndex102), query13.isNull(columnIndex103) ? null : query13.h0(columnIndex103), query13.isNull(columnIndex104) ? null : Float.valueOf((float) query13.getDouble(columnIndex104)), query13.isNull(columnIndex105) ? null : Integer.valueOf((int) query13.getLong(columnIndex105)), query13.isNull(columnIndex106) ? null : query13.h0(columnIndex106), query13.isNull(columnIndex107) ? null : Long.valueOf(query13.getLong(columnIndex107)), (int) query13.getLong(columnIndex108), ((int) query13.getLong(columnIndex109)) != 0, query13.isNull(columnIndex110) ? null : query13.h0(columnIndex110)) : null;
                    } finally {
                        query13.close();
                    }
                }
                case 20: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Visible live favourites with no LIMIT, unlike the capped lists of cases 14,
                    // 16 and 23.
                    c_2 query14 = sqlDatabase.s0("SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0 AND favourite = 1");
                    try {
                        int columnIndex111 = p_2.y(query14, "url");
                        int columnIndex112 = p_2.y(query14, "group");
                        int columnIndex113 = p_2.y(query14, "title");
                        int columnIndex114 = p_2.y(query14, "cover");
                        int columnIndex115 = p_2.y(query14, "playlist_url");
                        int columnIndex116 = p_2.y(query14, "license_type");
                        int columnIndex117 = p_2.y(query14, "license_key");
                        int columnIndex118 = p_2.y(query14, "id");
                        int columnIndex119 = p_2.y(query14, "favourite");
                        int columnIndex120 = p_2.y(query14, "hidden");
                        int columnIndex121 = p_2.y(query14, "seen");
                        int columnIndex122 = p_2.y(query14, "relation_id");
                        int columnIndex123 = p_2.y(query14, "content_type");
                        int columnIndex124 = p_2.y(query14, "series_key");
                        int columnIndex125 = p_2.y(query14, "title_norm");
                        int columnIndex126 = p_2.y(query14, "xtream_rating");
                        int columnIndex127 = p_2.y(query14, "xtream_year");
                        int columnIndex128 = p_2.y(query14, "xtream_backdrop");
                        int columnIndex129 = p_2.y(query14, "recently_added_at");
                        int columnIndex130 = p_2.y(query14, "category_order");
                        int columnIndex131 = p_2.y(query14, "is_separator");
                        int columnIndex132 = p_2.y(query14, "clean_title");
                        ArrayList arrayList6 = new ArrayList();
                        while (query14.p0()) {
                            arrayList6.add(new Channel(query14.h0(columnIndex111), query14.h0(columnIndex112), query14.h0(columnIndex113), !query14.isNull(columnIndex114) ? query14.h0(columnIndex114) : null, query14.h0(columnIndex115), query14.isNull(columnIndex116) ? null : query14.h0(columnIndex116), query14.isNull(columnIndex117) ? null : query14.h0(columnIndex117), (int) query14.getLong(columnIndex118), ((int) query14.getLong(columnIndex119)) != 0, ((int) query14.getLong(columnIndex120)) != 0, query14.getLong(columnIndex121), query14.isNull(columnIndex122) ? null : query14.h0(columnIndex122), query14.h0(columnIndex123), query14.isNull(columnIndex124) ? null : query14.h0(columnIndex124), query14.isNull(columnIndex125) ? null : query14.h0(columnIndex125), query14.isNull(columnIndex126) ? null : Float.valueOf((float) query14.getDouble(columnIndex126)), query14.isNull(columnIndex127) ? null : Integer.valueOf((int) query14.getLong(columnIndex127)), query14.isNull(columnIndex128) ? null : query14.h0(columnIndex128), query14.isNull(columnIndex129) ? null : Long.valueOf(query14.getLong(columnIndex129)), (int) query14.getLong(columnIndex130), ((int) query14.getLong(columnIndex131)) != 0, query14.isNull(columnIndex132) ? null : query14.h0(columnIndex132)));
                        }
                        return arrayList6;
                    } finally {
                        query14.close();
                    }
                }
                case 21: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Counts favourites of every content type, hidden rows included.
                    c_2 query9 = sqlDatabase.s0("SELECT COUNT(*) FROM streams WHERE favourite = 1");
                    try {
                        return query9.p0() ? (int) query9.getLong(0) : 0;
                    } finally {
                        query9.close();
                    }
                }
                case 22: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // The two relation_id tests drop both NULL and the empty string; NULL != '' is
                    // not true in SQL, so NULL rows would be dropped by the second test alone as
                    // well.
                    c_2 query8 = sqlDatabase.s0("SELECT COUNT(*) FROM streams WHERE content_type IN ('LIVE', 'UNKNOWN') AND relation_id IS NOT NULL AND relation_id != ''");
                    try {
                        return query8.p0() ? (int) query8.getLong(0) : 0;
                    } finally {
                        query8.close();
                    }
                }
                case 23: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Favourites of every type, capped at 500; hidden favourites are included
                    // because there is no hidden filter.
                    c_2 query10 = sqlDatabase.s0("SELECT * FROM streams WHERE favourite = 1 LIMIT 500");
                    try {
                        int columnIndex23 = p_2.y(query10, "url");
                        int columnIndex24 = p_2.y(query10, "group");
                        int columnIndex25 = p_2.y(query10, "title");
                        int columnIndex26 = p_2.y(query10, "cover");
                        int columnIndex27 = p_2.y(query10, "playlist_url");
                        int columnIndex28 = p_2.y(query10, "license_type");
                        int columnIndex29 = p_2.y(query10, "license_key");
                        int columnIndex30 = p_2.y(query10, "id");
                        int columnIndex31 = p_2.y(query10, "favourite");
                        int columnIndex32 = p_2.y(query10, "hidden");
                        int columnIndex33 = p_2.y(query10, "seen");
                        int columnIndex34 = p_2.y(query10, "relation_id");
                        int columnIndex35 = p_2.y(query10, "content_type");
                        int columnIndex36 = p_2.y(query10, "series_key");
                        int columnIndex37 = p_2.y(query10, "title_norm");
                        int columnIndex38 = p_2.y(query10, "xtream_rating");
                        int columnIndex39 = p_2.y(query10, "xtream_year");
                        int columnIndex40 = p_2.y(query10, "xtream_backdrop");
                        int columnIndex41 = p_2.y(query10, "recently_added_at");
                        int columnIndex42 = p_2.y(query10, "category_order");
                        int columnIndex43 = p_2.y(query10, "is_separator");
                        int columnIndex44 = p_2.y(query10, "clean_title");
                        ArrayList arrayList4 = new ArrayList();
                        while (query10.p0()) {
                            arrayList4.add(new Channel(query10.h0(columnIndex23), query10.h0(columnIndex24), query10.h0(columnIndex25), !query10.isNull(columnIndex26) ? query10.h0(columnIndex26) : null, query10.h0(columnIndex27), query10.isNull(columnIndex28) ? null : query10.h0(columnIndex28), query10.isNull(columnIndex29) ? null : query10.h0(columnIndex29), (int) query10.getLong(columnIndex30), ((int) query10.getLong(columnIndex31)) != 0, ((int) query10.getLong(columnIndex32)) != 0, query10.getLong(columnIndex33), query10.isNull(columnIndex34) ? null : query10.h0(columnIndex34), query10.h0(columnIndex35), query10.isNull(columnIndex36) ? null : query10.h0(columnIndex36), query10.isNull(columnIndex37) ? null : query10.h0(columnIndex37), query10.isNull(columnIndex38) ? null : Float.valueOf((float) query10.getDouble(columnIndex38)), query10.isNull(columnIndex39) ? null : Integer.valueOf((int) query10.getLong(columnIndex39)), query10.isNull(columnIndex40) ? null : query10.h0(columnIndex40), query10.isNull(columnIndex41) ? null : Long.valueOf(query10.getLong(columnIndex41)), (int) query10.getLong(columnIndex42), ((int) query10.getLong(columnIndex43)) != 0, query10.isNull(columnIndex44) ? null : query10.h0(columnIndex44)));
                        }
                        return arrayList4;
                    } finally {
                        query10.close();
                    }
                }
                case 24: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Has no hidden = 0 filter, unlike case 20, so this count can be higher than
                    // the length of that list when hidden live favourites exist.
                    c_2 query5 = sqlDatabase.s0("SELECT COUNT(*) FROM streams WHERE favourite = 1 AND content_type = 'LIVE'");
                    try {
                        return query5.p0() ? (int) query5.getLong(0) : 0;
                    } finally {
                        query5.close();
                    }
                }
                case 25: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // group is quoted with backticks because GROUP is an SQL keyword. NULL groups
                    // are dropped along with empty ones, since NULL != '' is not true, and
                    // DISTINCT keeps each remaining group once.
                    c_2 query7 = sqlDatabase.s0("\n            SELECT DISTINCT `group` FROM streams\n            WHERE content_type = 'SERIES'\n            AND `group` != ''\n        ");
                    try {
                        ArrayList arrayList3 = new ArrayList();
                        while (query7.p0()) {
                            // Column 0 is the only column selected.
                            arrayList3.add(query7.h0(0));
                        }
                        return arrayList3;
                    } finally {
                        query7.close();
                    }
                }
                case 26: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Counts every row, hidden ones and all content types included.
                    c_2 query2 = sqlDatabase.s0("SELECT COUNT(*) FROM streams");
                    try {
                        return query2.p0() ? (int) query2.getLong(0) : 0;
                    } finally {
                        query2.close();
                    }
                }
                case 27: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Empty-string groups are counted here but excluded in case 25, so this count
                    // can be one higher than the length of that list.
                    c_2 query4 = sqlDatabase.s0("SELECT COUNT(DISTINCT `group`) FROM streams WHERE content_type = 'SERIES'");
                    try {
                        return query4.p0() ? (int) query4.getLong(0) : 0;
                    } finally {
                        query4.close();
                    }
                }
                case 28: {
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // The inner join keeps only streams whose playlist_url matches a playlists row
                    // with is_deleted = 0, so rows of deleted or unmatched playlists are not
                    // counted. UNKNOWN rows count only when /movie/ appears anywhere in the url.
                    // GROUP BY yields one row per group value, with NULL as a group of its own.
                    c_2 query18 = sqlDatabase.s0("\n        SELECT s.`group` as category, COUNT(*) as count FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE (s.content_type = 'MOVIE' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/movie/%'))\n        AND s.hidden = 0 AND p.is_deleted = 0\n        GROUP BY s.`group`\n    ");
                    try {
                        ArrayList arrayList8 = new ArrayList();
                        while (query18.p0()) {
                            // Positions 0 and 1 follow the SELECT list: the category alias first,
                            // then count.
                            String category = query18.h0(0);
                            int count = (int) query18.getLong(1);
                            arrayList8.add(new CategoryCount(category, count));
                        }
                        return arrayList8;
                    } finally {
                        query18.close();
                    }
                }
                default: {
                    // Reached by every id outside 0 to 28.
                    a_2 sqlDatabase = (a_2) obj;
                    sqlDatabase.getClass();
                    // Covers all rows, hidden ones and all content types included; COUNT(DISTINCT)
                    // skips NULL groups.
                    c_2 query3 = sqlDatabase.s0("SELECT COUNT(DISTINCT `group`) FROM streams");
                    try {
                        return query3.p0() ? (int) query3.getLong(0) : 0;
                    } finally {
                        query3.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns normally; the throw keyword only lets the compiler
            // treat this path as ending the method.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from closing a statement) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail; the caught Throwable leaves as
        // is, which lets invoke throw checked exceptions it does not declare.
        throw (T) thrown;
    }
}
