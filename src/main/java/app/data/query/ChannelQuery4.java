package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Runs one prepared query on a SQLite connection and picks the result shape by classId. Values 0
 * and 1 return a list of strings; 2 and any other value return at most one Channel.
 */
public final class ChannelQuery4 implements Function1 {
    public final int classId;
    public final String sql;
    public final String[] args;

    /**
     * classId selects the branch in invoke, and any value outside 0 to 2 gets the same
     * single-Channel mapping as 2. args are bound in array order.
     */
    public ChannelQuery4(String str, String[] strArr, int i) {
        this.classId = i;
        this.sql = str;
        this.args = strArr;
    }

    // Binds every argument as text, then reads either the first column of each row or a single Channel.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch prepares its own statement and closes it in finally. The statement is
        // released even when binding, stepping or mapping throws.
        switch (this.classId) {
            case 0:
                String[] args = this.args;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                SQLiteStatement prepare = _connection.prepare(this.sql);
                try {
                    // SQLite parameters are 1-based, so args {"a", "b"} binds ?1 = "a" and ?2 =
                    // "b". An empty array binds nothing and leaves any placeholders unbound.
                    int i = 1;
                    for (String str : args) {
                        prepare.bindText(i, str);
                        i++;
                    }
                    ArrayList arrayList = new ArrayList();
                    // Each row adds its column 0 read as text. A query with no rows returns an
                    // empty list, not null.
                    while (prepare.step()) {
                        arrayList.add(prepare.getText(0));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            // Behaves exactly like case 0.
            case 1:
                String[] args2 = this.args;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                SQLiteStatement prepare2 = _connection2.prepare(this.sql);
                try {
                    int i2 = 1;
                    for (String str2 : args2) {
                        prepare2.bindText(i2, str2);
                        i2++;
                    }
                    ArrayList arrayList2 = new ArrayList();
                    while (prepare2.step()) {
                        arrayList2.add(prepare2.getText(0));
                    }
                    return arrayList2;
                } finally {
                    prepare2.close();
                }
            case 2:
                String[] args3 = this.args;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                SQLiteStatement prepare3 = _connection3.prepare(this.sql);
                try {
                    int i3 = 1;
                    for (String str3 : args3) {
                        prepare3.bindText(i3, str3);
                        i3++;
                    }
                    // Columns are looked up by name once, before stepping, so the SELECT may list
                    // them in any order. A missing column throws here rather than during row
                    // mapping.
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "url");
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "group");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "title");
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "cover");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "playlist_url");
                    int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "license_type");
                    int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "license_key");
                    int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "id");
                    int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "favourite");
                    int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "hidden");
                    int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "seen");
                    int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "relation_id");
                    int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "content_type");
                    int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "series_key");
                    int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "title_norm");
                    int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "xtream_rating");
                    int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "xtream_year");
                    int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "xtream_backdrop");
                    int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "recently_added_at");
                    int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "category_order");
                    int columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "is_separator");
                    int columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "clean_title");
                    int columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "playlist_id");
                    int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "provider_tmdb_id");
                    int columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "catchup_days");
                    // Stays null when the query yields no row. Only the first row is read, and any
                    // further rows are ignored.
                    Channel channel = null;
                    if (prepare3.step()) {
                        // url, group, title, playlist_url and content_type are read without an
                        // isNull check, unlike the optional columns below.
                        String text = prepare3.getText(columnIndex);
                        String text2 = prepare3.getText(columnIndex2);
                        String text3 = prepare3.getText(columnIndex3);
                        String text4 = prepare3.isNull(columnIndex4) ? null : prepare3.getText(columnIndex4);
                        String text5 = prepare3.getText(columnIndex5);
                        String text6 = prepare3.isNull(columnIndex6) ? null : prepare3.getText(columnIndex6);
                        String text7 = prepare3.isNull(columnIndex7) ? null : prepare3.getText(columnIndex7);
                        // Integer columns are read as long and narrowed with (int). Values outside
                        // the int range wrap, e.g. 2147483648 becomes -2147483648.
                        int i4 = (int) prepare3.getLong(columnIndex8);
                        // Flags are stored as integers, so any nonzero value, such as 2 or -1,
                        // reads as true.
                        boolean z = ((int) prepare3.getLong(columnIndex9)) != 0;
                        boolean z2 = ((int) prepare3.getLong(columnIndex10)) != 0;
                        // seen and playlist_id keep their full 64-bit value; they are not
                        // narrowed.
                        long j = prepare3.getLong(columnIndex11);
                        String text8 = prepare3.isNull(columnIndex12) ? null : prepare3.getText(columnIndex12);
                        String text9 = prepare3.getText(columnIndex13);
                        String text10 = prepare3.isNull(columnIndex14) ? null : prepare3.getText(columnIndex14);
                        String text11 = prepare3.isNull(columnIndex15) ? null : prepare3.getText(columnIndex15);
                        // The rating is read as a double and narrowed to float, which keeps only
                        // about seven significant digits.
                        Float valueOf = prepare3.isNull(columnIndex16) ? null : Float.valueOf((float) prepare3.getDouble(columnIndex16));
                        Integer valueOf2 = prepare3.isNull(columnIndex17) ? null : Integer.valueOf((int) prepare3.getLong(columnIndex17));
                        String text12 = prepare3.isNull(columnIndex18) ? null : prepare3.getText(columnIndex18);
                        Long valueOf3 = prepare3.isNull(columnIndex19) ? null : Long.valueOf(prepare3.getLong(columnIndex19));
                        int i5 = (int) prepare3.getLong(columnIndex20);
                        boolean z3 = ((int) prepare3.getLong(columnIndex21)) != 0;
                        String text13 = prepare3.isNull(columnIndex22) ? null : prepare3.getText(columnIndex22);
                        long j2 = prepare3.getLong(columnIndex23);
                        Integer valueOf4 = prepare3.isNull(columnIndex24) ? null : Integer.valueOf((int) prepare3.getLong(columnIndex24));
                        int i6 = (int) prepare3.getLong(columnIndex25);
                        // The 25 values are passed by position in the same order as the column
                        // lookups. Reordering one list without the other silently swaps fields of
                        // the same type.
                        channel = new Channel(text, text2, text3, text4, text5, text6, text7, i4, z, z2, j, text8, text9, text10, text11, valueOf, valueOf2, text12, valueOf3, i5, z3, text13, j2, valueOf4, i6);
                    }
                    return channel;
                } finally {
                    prepare3.close();
                }
            // Mirrors case 2 field for field, so any change to the Channel mapping has to be made
            // in both branches.
            default:
                String[] args4 = this.args;
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                SQLiteStatement prepare4 = _connection4.prepare(this.sql);
                try {
                    int i7 = 1;
                    for (String str4 : args4) {
                        prepare4.bindText(i7, str4);
                        i7++;
                    }
                    int columnIndex26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "url");
                    int columnIndex27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "group");
                    int columnIndex28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "title");
                    int columnIndex29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "cover");
                    int columnIndex30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "playlist_url");
                    int columnIndex31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "license_type");
                    int columnIndex32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "license_key");
                    int columnIndex33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "id");
                    int columnIndex34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "favourite");
                    int columnIndex35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "hidden");
                    int columnIndex36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "seen");
                    int columnIndex37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "relation_id");
                    int columnIndex38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "content_type");
                    int columnIndex39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "series_key");
                    int columnIndex40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "title_norm");
                    int columnIndex41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "xtream_rating");
                    int columnIndex42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "xtream_year");
                    int columnIndex43 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "xtream_backdrop");
                    int columnIndex44 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "recently_added_at");
                    int columnIndex45 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "category_order");
                    int columnIndex46 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "is_separator");
                    int columnIndex47 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "clean_title");
                    int columnIndex48 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "playlist_id");
                    int columnIndex49 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "provider_tmdb_id");
                    int columnIndex50 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "catchup_days");
                    Channel channel2 = null;
                    if (prepare4.step()) {
                        String text14 = prepare4.getText(columnIndex26);
                        String text15 = prepare4.getText(columnIndex27);
                        String text16 = prepare4.getText(columnIndex28);
                        String text17 = prepare4.isNull(columnIndex29) ? null : prepare4.getText(columnIndex29);
                        String text18 = prepare4.getText(columnIndex30);
                        String text19 = prepare4.isNull(columnIndex31) ? null : prepare4.getText(columnIndex31);
                        String text20 = prepare4.isNull(columnIndex32) ? null : prepare4.getText(columnIndex32);
                        int i8 = (int) prepare4.getLong(columnIndex33);
                        boolean z4 = ((int) prepare4.getLong(columnIndex34)) != 0;
                        boolean z5 = ((int) prepare4.getLong(columnIndex35)) != 0;
                        long j3 = prepare4.getLong(columnIndex36);
                        String text21 = prepare4.isNull(columnIndex37) ? null : prepare4.getText(columnIndex37);
                        String text22 = prepare4.getText(columnIndex38);
                        String text23 = prepare4.isNull(columnIndex39) ? null : prepare4.getText(columnIndex39);
                        String text24 = prepare4.isNull(columnIndex40) ? null : prepare4.getText(columnIndex40);
                        Float valueOf5 = prepare4.isNull(columnIndex41) ? null : Float.valueOf((float) prepare4.getDouble(columnIndex41));
                        Integer valueOf6 = prepare4.isNull(columnIndex42) ? null : Integer.valueOf((int) prepare4.getLong(columnIndex42));
                        String text25 = prepare4.isNull(columnIndex43) ? null : prepare4.getText(columnIndex43);
                        Long valueOf7 = prepare4.isNull(columnIndex44) ? null : Long.valueOf(prepare4.getLong(columnIndex44));
                        int i9 = (int) prepare4.getLong(columnIndex45);
                        boolean z6 = ((int) prepare4.getLong(columnIndex46)) != 0;
                        String text26 = prepare4.isNull(columnIndex47) ? null : prepare4.getText(columnIndex47);
                        long j4 = prepare4.getLong(columnIndex48);
                        Integer valueOf8 = prepare4.isNull(columnIndex49) ? null : Integer.valueOf((int) prepare4.getLong(columnIndex49));
                        int i10 = (int) prepare4.getLong(columnIndex50);
                        channel2 = new Channel(text14, text15, text16, text17, text18, text19, text20, i8, z4, z5, j3, text21, text22, text23, text24, valueOf5, valueOf6, text25, valueOf7, i9, z6, text26, j4, valueOf8, i10);
                    }
                    return channel2;
                } finally {
                    prepare4.close();
                }
        }
    }
}
