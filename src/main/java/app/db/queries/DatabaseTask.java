package app.db.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.evvatra.brariren.data.database.model.FollowedSeries;
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;
import com.evvatra.brariren.data.database.model.RecentLiveChannel;
import app.data.query.ProfileHomeSectionPreferenceDaoImpl;
import app.media2.HomeSection2;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;

/**
 * Database operations that take a single long argument (profile id, row id or timestamp),
 * selected by the operation index.
 */
public final class DatabaseTask implements Function1 {
    public final int operation;
    public final long argument;

    public DatabaseTask(long argument, int operation) {
        this.operation = operation;
        this.argument = argument;
    }

    public DatabaseTask(long argument, ProfileHomeSectionPreferenceDaoImpl dao, int operation) {
        this.operation = operation;
        this.argument = argument;
    }

    /**
     * Input must be the SQLiteConnection for every operation except 26, which expects a Long. Each
     * statement is closed in a finally block, so it is released even when binding or stepping
     * throws.
     */
    @Override
    public final Object invoke(Object input) {
        HomeSection2 sectionType;
        boolean zBooleanValue;
        // An operation index with no case returns the argument itself, boxed as a Long, without
        // touching the input.
        switch (this.operation) {
            case 0:
                SQLiteConnection db = (SQLiteConnection) input;
                // Only rows that are both completed and older than the cutoff are removed. A row
                // whose updated_at equals the argument is kept, because the comparison is strict.
                SQLiteStatement st = db.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE completed = 1\n          AND updated_at < ?\n    ");
                try {
                    st.bindLong(1, this.argument);
                    st.step();
                    return Unit.INSTANCE;
                } finally {
                    st.close();
                }
            case 1:
                SQLiteConnection db2 = (SQLiteConnection) input;
                SQLiteStatement st2 = db2.prepare("DELETE FROM continue_watching_summary WHERE profile_id = ?");
                try {
                    st2.bindLong(1, this.argument);
                    st2.step();
                    return Unit.INSTANCE;
                } finally {
                    st2.close();
                }
            case 2:
                SQLiteConnection db3 = (SQLiteConnection) input;
                // Keeps the 200 most recently updated rows of one profile and deletes the rest of
                // that profile's rows. Rows with equal updated_at at the boundary may fall either
                // side of the limit.
                SQLiteStatement st3 = db3.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT 200\n        ) AND profile_id = ?\n    ");
                try {
                    st3.bindLong(1, this.argument);
                    // The same profile id fills both placeholders. Without the outer profile_id
                    // filter, the NOT IN would also delete every row belonging to other profiles.
                    st3.bindLong(2, this.argument);
                    st3.step();
                    return Unit.INSTANCE;
                } finally {
                    st3.close();
                }
            case 3:
                SQLiteConnection db4 = (SQLiteConnection) input;
                SQLiteStatement st4 = db4.prepare("DELETE FROM continue_watching_summary WHERE id = ?");
                try {
                    st4.bindLong(1, this.argument);
                    st4.step();
                    return Unit.INSTANCE;
                } finally {
                    st4.close();
                }
            case 4:
                SQLiteConnection db5 = (SQLiteConnection) input;
                SQLiteStatement st5 = db5.prepare("\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n    ");
                try {
                    st5.bindLong(1, this.argument);
                    // Columns are looked up by name because the query selects *, so the mapping
                    // does not depend on the table's column order.
                    int _columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "id");
                    int _columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "profile_id");
                    int _columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "series_relation_id");
                    int _columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "series_stream_id");
                    int _columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "title");
                    int _columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "poster_url");
                    int _columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "added_at");
                    int _columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "last_episode_id");
                    int _columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "next_episode_id");
                    int _columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "new_episodes_count");
                    ArrayList arrayList = new ArrayList();
                    while (st5.step()) {
                        long j = st5.getLong(_columnIndex);
                        long j2 = st5.getLong(_columnIndex2);
                        String string = st5.getText(_columnIndex3);
                        // series_stream_id is stored as a long and narrowed to int, so values
                        // outside the int range wrap.
                        int i = (int) st5.getLong(_columnIndex4);
                        String string2 = st5.getText(_columnIndex5);
                        // Only poster_url, last_episode_id and next_episode_id are checked for
                        // NULL. The other columns are read directly.
                        String string3 = st5.isNull(_columnIndex6) ? null : st5.getText(_columnIndex6);
                        arrayList.add(new FollowedSeries(j, j2, string, i, string2, string3, st5.getLong(_columnIndex7), st5.isNull(_columnIndex8) ? null : Integer.valueOf((int) st5.getLong(_columnIndex8)), st5.isNull(_columnIndex9) ? null : Integer.valueOf((int) st5.getLong(_columnIndex9)), (int) st5.getLong(_columnIndex10)));
                    }
                    return arrayList;
                } finally {
                    st5.close();
                }
            case 5:
                SQLiteConnection db6 = (SQLiteConnection) input;
                // Removes only entries that have reached at least 10 attempts and were created
                // before the cutoff. Entries that are younger, or have fewer attempts, survive.
                SQLiteStatement st6 = db6.prepare("\n        DELETE FROM pending_playlist_confirmations\n        WHERE attempt_count >= 10\n        AND created_at < ?\n    ");
                try {
                    st6.bindLong(1, this.argument);
                    st6.step();
                    return Unit.INSTANCE;
                } finally {
                    st6.close();
                }
            case 6:
                SQLiteConnection db7 = (SQLiteConnection) input;
                SQLiteStatement st7 = db7.prepare("DELETE FROM profile_category_preferences WHERE profile_id = ?");
                try {
                    st7.bindLong(1, this.argument);
                    st7.step();
                    return Unit.INSTANCE;
                } finally {
                    st7.close();
                }
            case 7:
                SQLiteConnection db8 = (SQLiteConnection) input;
                SQLiteStatement st8 = db8.prepare("SELECT * FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1");
                try {
                    st8.bindLong(1, this.argument);
                    int _columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "profile_id");
                    int _columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "playlist_url");
                    int _columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "category");
                    int _columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "content_type");
                    int _columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "is_selected");
                    ArrayList arrayList2 = new ArrayList();
                    while (st8.step()) {
                        long j3 = st8.getLong(_columnIndex11);
                        String string4 = st8.getText(_columnIndex12);
                        String string5 = st8.getText(_columnIndex13);
                        String string6 = st8.getText(_columnIndex14);
                        int i2 = (int) st8.getLong(_columnIndex15);
                        // is_selected is stored as an integer, and any non-zero value maps to
                        // true.
                        arrayList2.add(new ProfileCategoryPreference(j3, string4, string5, string6, i2 != 0));
                    }
                    return arrayList2;
                } finally {
                    st8.close();
                }
            case 8:
                SQLiteConnection db9 = (SQLiteConnection) input;
                // Each result is the content type and the category joined by a colon, e.g.
                // content_type "A" and category "B" give "A:B". Only selected rows are included.
                SQLiteStatement st9 = db9.prepare("SELECT content_type || ':' || category FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1");
                try {
                    st9.bindLong(1, this.argument);
                    ArrayList arrayList3 = new ArrayList();
                    while (st9.step()) {
                        arrayList3.add(st9.getText(0));
                    }
                    return arrayList3;
                } finally {
                    st9.close();
                }
            case 9:
                SQLiteConnection db10 = (SQLiteConnection) input;
                // Counts every preference of the profile, whether or not it is selected.
                SQLiteStatement st10 = db10.prepare("SELECT COUNT(*) FROM profile_category_preferences WHERE profile_id = ?");
                try {
                    st10.bindLong(1, this.argument);
                    // COUNT(*) always yields one row. The fallback to 0 only applies if step
                    // reports no row.
                    return Integer.valueOf(st10.step() ? (int) st10.getLong(0) : 0);
                } finally {
                    st10.close();
                }
            case 10:
                SQLiteConnection db11 = (SQLiteConnection) input;
                // Same query and row mapping as operation 7.
                SQLiteStatement st11 = db11.prepare("SELECT * FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1");
                try {
                    st11.bindLong(1, this.argument);
                    int _columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "profile_id");
                    int _columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "playlist_url");
                    int _columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "category");
                    int _columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "content_type");
                    int _columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "is_selected");
                    ArrayList arrayList4 = new ArrayList();
                    while (st11.step()) {
                        long j4 = st11.getLong(_columnIndex16);
                        String string7 = st11.getText(_columnIndex17);
                        String string8 = st11.getText(_columnIndex18);
                        String string9 = st11.getText(_columnIndex19);
                        int i3 = (int) st11.getLong(_columnIndex20);
                        arrayList4.add(new ProfileCategoryPreference(j4, string7, string8, string9, i3 != 0));
                    }
                    return arrayList4;
                } finally {
                    st11.close();
                }
            case 11:
                SQLiteConnection db12 = (SQLiteConnection) input;
                // Returns all sections of the profile, hidden ones included, in ascending position
                // order.
                SQLiteStatement st12 = db12.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n        ORDER BY position ASC\n    ");
                try {
                    st12.bindLong(1, this.argument);
                    int _columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "profile_id");
                    int _columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "section_type");
                    int _columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "section_id");
                    int _columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "position");
                    int _columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "is_visible");
                    int _columnIndex26 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "title");
                    ArrayList arrayList5 = new ArrayList();
                    while (st12.step()) {
                        long j5 = st12.getLong(_columnIndex21);
                        // section_type is stored as text and converted through SectionTypeParser
                        // for each row.
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st12.getText(_columnIndex22));
                        String string10 = st12.getText(_columnIndex23);
                        int i4 = (int) st12.getLong(_columnIndex24);
                        int i5 = (int) st12.getLong(_columnIndex25);
                        if (i5 != 0) {
                            zBooleanValue = true;
                        } else {
                            zBooleanValue = false;
                        }
                        // title may be NULL, and the stored value passes through unchanged.
                        arrayList5.add(new ProfileHomeSectionPreference(j5, sectionType, string10, i4, zBooleanValue, st12.isNull(_columnIndex26) ? null : st12.getText(_columnIndex26)));
                    }
                    return arrayList5;
                } finally {
                    st12.close();
                }
            case 12:
                SQLiteConnection db13 = (SQLiteConnection) input;
                SQLiteStatement st13 = db13.prepare("\n        SELECT COUNT(*) FROM profile_home_section_preferences\n        WHERE profile_id = ?\n    ");
                try {
                    st13.bindLong(1, this.argument);
                    return Integer.valueOf(st13.step() ? (int) st13.getLong(0) : 0);
                } finally {
                    st13.close();
                }
            case 13:
                SQLiteConnection db14 = (SQLiteConnection) input;
                // Same query and row mapping as operation 11.
                SQLiteStatement st14 = db14.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n        ORDER BY position ASC\n    ");
                try {
                    st14.bindLong(1, this.argument);
                    int _columnIndex27 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "profile_id");
                    int _columnIndex28 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "section_type");
                    int _columnIndex29 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "section_id");
                    int _columnIndex30 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "position");
                    int _columnIndex31 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "is_visible");
                    int _columnIndex32 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "title");
                    ArrayList arrayList6 = new ArrayList();
                    while (st14.step()) {
                        long j6 = st14.getLong(_columnIndex27);
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st14.getText(_columnIndex28));
                        arrayList6.add(new ProfileHomeSectionPreference(j6, sectionType, st14.getText(_columnIndex29), (int) st14.getLong(_columnIndex30), ((int) st14.getLong(_columnIndex31)) != 0, st14.isNull(_columnIndex32) ? null : st14.getText(_columnIndex32)));
                    }
                    return arrayList6;
                } finally {
                    st14.close();
                }
            case 14:
                SQLiteConnection db15 = (SQLiteConnection) input;
                // Like operation 11, but only rows with is_visible = 1 are returned.
                SQLiteStatement st15 = db15.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n        ORDER BY position ASC\n    ");
                try {
                    st15.bindLong(1, this.argument);
                    int _columnIndex33 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "profile_id");
                    int _columnIndex34 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "section_type");
                    int _columnIndex35 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "section_id");
                    int _columnIndex36 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "position");
                    int _columnIndex37 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "is_visible");
                    int _columnIndex38 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "title");
                    ArrayList arrayList7 = new ArrayList();
                    while (st15.step()) {
                        long j7 = st15.getLong(_columnIndex33);
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st15.getText(_columnIndex34));
                        arrayList7.add(new ProfileHomeSectionPreference(j7, sectionType, st15.getText(_columnIndex35), (int) st15.getLong(_columnIndex36), ((int) st15.getLong(_columnIndex37)) != 0, st15.isNull(_columnIndex38) ? null : st15.getText(_columnIndex38)));
                    }
                    return arrayList7;
                } finally {
                    st15.close();
                }
            case 15:
                SQLiteConnection db16 = (SQLiteConnection) input;
                // Removes only the profile's CATEGORY sections. Sections of other types and their
                // positions are left as they are.
                SQLiteStatement st16 = db16.prepare("\n        DELETE FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND section_type = 'CATEGORY'\n    ");
                try {
                    st16.bindLong(1, this.argument);
                    st16.step();
                    return Unit.INSTANCE;
                } finally {
                    st16.close();
                }
            case 16:
                SQLiteConnection db17 = (SQLiteConnection) input;
                // Removes every section preference of the profile, whatever its type.
                SQLiteStatement st17 = db17.prepare("DELETE FROM profile_home_section_preferences WHERE profile_id = ?");
                try {
                    st17.bindLong(1, this.argument);
                    st17.step();
                    return Unit.INSTANCE;
                } finally {
                    st17.close();
                }
            case 17:
                SQLiteConnection db18 = (SQLiteConnection) input;
                // Counts only visible sections. Operation 12 counts all of them.
                SQLiteStatement st18 = db18.prepare("\n        SELECT COUNT(*) FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n    ");
                try {
                    st18.bindLong(1, this.argument);
                    return Integer.valueOf(st18.step() ? (int) st18.getLong(0) : 0);
                } finally {
                    st18.close();
                }
            case 18:
                SQLiteConnection db19 = (SQLiteConnection) input;
                // Same query and row mapping as operation 14.
                SQLiteStatement st19 = db19.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n        ORDER BY position ASC\n    ");
                try {
                    st19.bindLong(1, this.argument);
                    int _columnIndex39 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "profile_id");
                    int _columnIndex40 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "section_type");
                    int _columnIndex41 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "section_id");
                    int _columnIndex42 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "position");
                    int _columnIndex43 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "is_visible");
                    int _columnIndex44 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "title");
                    ArrayList arrayList8 = new ArrayList();
                    while (st19.step()) {
                        long j8 = st19.getLong(_columnIndex39);
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st19.getText(_columnIndex40));
                        arrayList8.add(new ProfileHomeSectionPreference(j8, sectionType, st19.getText(_columnIndex41), (int) st19.getLong(_columnIndex42), ((int) st19.getLong(_columnIndex43)) != 0, st19.isNull(_columnIndex44) ? null : st19.getText(_columnIndex44)));
                    }
                    return arrayList8;
                } finally {
                    st19.close();
                }
            case 19:
                SQLiteConnection db20 = (SQLiteConnection) input;
                // end is quoted with backticks because END is an SQL keyword. A programme ending
                // exactly at the argument is kept.
                SQLiteStatement st20 = db20.prepare("DELETE FROM programmes WHERE `end` < ?");
                try {
                    st20.bindLong(1, this.argument);
                    st20.step();
                    return Unit.INSTANCE;
                } finally {
                    st20.close();
                }
            case 20:
                SQLiteConnection db21 = (SQLiteConnection) input;
                // Removes programmes that start after the argument, the opposite end from
                // operation 19. A programme starting exactly at the argument is kept.
                SQLiteStatement st21 = db21.prepare("DELETE FROM programmes WHERE start > ?");
                try {
                    st21.bindLong(1, this.argument);
                    st21.step();
                    return Unit.INSTANCE;
                } finally {
                    st21.close();
                }
            case 21:
                SQLiteConnection db22 = (SQLiteConnection) input;
                // Trims the profile's recent channels to the 20 most recently watched, matching
                // the LIMIT 20 used when they are read. Both placeholders take the profile id, and
                // the outer filter keeps other profiles untouched.
                SQLiteStatement st22 = db22.prepare("\n        DELETE FROM recent_live_channels\n        WHERE id NOT IN (\n            SELECT id FROM recent_live_channels\n            WHERE profile_id = ?\n            ORDER BY last_watched_at DESC\n            LIMIT 20\n        ) AND profile_id = ?\n    ");
                try {
                    st22.bindLong(1, this.argument);
                    st22.bindLong(2, this.argument);
                    st22.step();
                    return Unit.INSTANCE;
                } finally {
                    st22.close();
                }
            case 22:
                SQLiteConnection db23 = (SQLiteConnection) input;
                // Returns at most 20 channels, newest first. logo_url is the only column that may
                // be NULL.
                SQLiteStatement st23 = db23.prepare("\n        SELECT * FROM recent_live_channels\n        WHERE profile_id = ?\n        ORDER BY last_watched_at DESC\n        LIMIT 20\n    ");
                try {
                    st23.bindLong(1, this.argument);
                    int _columnIndex45 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "id");
                    int _columnIndex46 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "profile_id");
                    int _columnIndex47 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "stream_id");
                    int _columnIndex48 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "title");
                    int _columnIndex49 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "logo_url");
                    int _columnIndex50 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "last_watched_at");
                    ArrayList arrayList9 = new ArrayList();
                    while (st23.step()) {
                        long j9 = st23.getLong(_columnIndex45);
                        long j10 = st23.getLong(_columnIndex46);
                        int i6 = (int) st23.getLong(_columnIndex47);
                        String string11 = st23.getText(_columnIndex48);
                        String string12 = st23.isNull(_columnIndex49) ? null : st23.getText(_columnIndex49);
                        arrayList9.add(new RecentLiveChannel(j9, j10, i6, string11, string12, st23.getLong(_columnIndex50)));
                    }
                    return arrayList9;
                } finally {
                    st23.close();
                }
            case 23:
                SQLiteConnection db24 = (SQLiteConnection) input;
                // Same query and row mapping as operation 22.
                SQLiteStatement st24 = db24.prepare("\n        SELECT * FROM recent_live_channels\n        WHERE profile_id = ?\n        ORDER BY last_watched_at DESC\n        LIMIT 20\n    ");
                try {
                    st24.bindLong(1, this.argument);
                    int _columnIndex51 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "id");
                    int _columnIndex52 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "profile_id");
                    int _columnIndex53 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "stream_id");
                    int _columnIndex54 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "title");
                    int _columnIndex55 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "logo_url");
                    int _columnIndex56 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "last_watched_at");
                    ArrayList arrayList10 = new ArrayList();
                    while (st24.step()) {
                        long j11 = st24.getLong(_columnIndex51);
                        long j12 = st24.getLong(_columnIndex52);
                        int i7 = (int) st24.getLong(_columnIndex53);
                        String string13 = st24.getText(_columnIndex54);
                        String string14 = st24.isNull(_columnIndex55) ? null : st24.getText(_columnIndex55);
                        arrayList10.add(new RecentLiveChannel(j11, j12, i7, string13, string14, st24.getLong(_columnIndex56)));
                    }
                    return arrayList10;
                } finally {
                    st24.close();
                }
            case 24:
                SQLiteConnection db25 = (SQLiteConnection) input;
                // Uses >= where operation 25 uses <. With the same argument, a row stamped exactly
                // at the cutoff is counted here and is not deleted there.
                SQLiteStatement st25 = db25.prepare("SELECT COUNT(*) FROM tmdb_cache WHERE last_updated >= ?");
                try {
                    st25.bindLong(1, this.argument);
                    return Integer.valueOf(st25.step() ? (int) st25.getLong(0) : 0);
                } finally {
                    st25.close();
                }
            case 25:
                SQLiteConnection db26 = (SQLiteConnection) input;
                SQLiteStatement st26 = db26.prepare("DELETE FROM tmdb_cache WHERE last_updated < ?");
                try {
                    st26.bindLong(1, this.argument);
                    st26.step();
                    // The number of rows the delete removed.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(db26));
                } finally {
                    st26.close();
                }
            case 26:
                // True when the cached timestamp lies more than half of 180 s before the reference time.
                Long cachedUpdatedAt = (Long) input;
                long validityWindowMs = this.argument;
                // With argument 1,000,000 the threshold is 910,000. A cached value of 909,999
                // gives true, and 910,000 gives false.
                return Boolean.valueOf(cachedUpdatedAt.longValue() < validityWindowMs - (180000L / 2));
            default:
                return this.argument;
        }
    }
}
