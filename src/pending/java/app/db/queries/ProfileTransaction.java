/*
 * Runs one of three SQL statements on the SQLiteConnection passed to invoke, chosen by kind. Kind
 * 0 pages followed_series rows for a profile into a list of FollowedSeries. Kind 1 inserts a
 * profile_channel_data row unless a conflicting one exists. Any other kind sets seen on one such
 * row. Each branch prepares its statement, binds the three stored numbers, steps, and closes the
 * statement in finally even if binding, reading or stepping throws. Each kind binds the fields in
 * different roles, so the field names do not describe every branch.
 */
package app.db.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.FollowedSeries;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileTransaction implements Function1 {
    public final int kind;
    public final int channelId;
    public final int limit;
    public final long profileId;

    /**
     * Always builds kind 1, the insert. For example, ProfileTransaction(3, 42, 1L) inserts
     * profile_id 3, channel_id 42 and seen 1.
     */
    public ProfileTransaction(int i, int i2, long j) {
        this.kind = 1;
        this.channelId = i;
        this.limit = i2;
        this.profileId = j;
    }

    /**
     * Argument order is (channelId, limit, kind, profileId), with kind third.
     */
    public ProfileTransaction(int i, int i2, int i3, long j) {
        this.kind = i3;
        this.profileId = j;
        this.channelId = i;
        this.limit = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        int i2 = this.channelId;
        final long j = this.profileId;
        final int i3 = this.limit;
        switch (i) {
            case 0:
                final SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                sqlDatabase.getClass();
                // Results are ordered by added_at descending, so the most recently added rows come
                // first. LIMIT and OFFSET page through them.
                final String str = "\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n        LIMIT ? OFFSET ?\n    ";
                SQLiteStatement prepare = sqlDatabase.prepare(str);
                try {
                    prepare.bindLong(1, j);
                    // channelId is bound to LIMIT and the limit field to OFFSET. For example,
                    // channelId 20 and limit 40 give rows 41 to 60.
                    prepare.bindLong(2, i2);
                    prepare.bindLong(3, i3);
                    // Column positions are resolved once before the loop and reused for every row.
                    int columnIndex = u6.p_2.y(prepare, "id");
                    int columnIndex2 = u6.p_2.y(prepare, "profile_id");
                    int columnIndex3 = u6.p_2.y(prepare, "series_relation_id");
                    int columnIndex4 = u6.p_2.y(prepare, "series_stream_id");
                    int columnIndex5 = u6.p_2.y(prepare, "title");
                    int columnIndex6 = u6.p_2.y(prepare, "poster_url");
                    int columnIndex7 = u6.p_2.y(prepare, "added_at");
                    int columnIndex8 = u6.p_2.y(prepare, "last_episode_id");
                    int columnIndex9 = u6.p_2.y(prepare, "next_episode_id");
                    int columnIndex10 = u6.p_2.y(prepare, "new_episodes_count");
                    ArrayList arrayList = new ArrayList();
                    // step returns false after the last row, so a profile with no rows yields an
                    // empty list, not null.
                    while (prepare.step()) {
                        // poster_url, last_episode_id and next_episode_id are checked with isNull
                        // and become null. The other columns are read directly. The (int) casts on
                        // series_stream_id and new_episodes_count keep only the low 32 bits of the
                        // stored long.
                        arrayList.add(new FollowedSeries(prepare.getLong(columnIndex), prepare.getLong(columnIndex2), prepare.getText(columnIndex3), (int) prepare.getLong(columnIndex4), prepare.getText(columnIndex5), prepare.isNull(columnIndex6) ? null : prepare.getText(columnIndex6), prepare.getLong(columnIndex7), prepare.isNull(columnIndex8) ? null : Integer.valueOf((int) prepare.getLong(columnIndex8)), prepare.isNull(columnIndex9) ? null : Integer.valueOf((int) prepare.getLong(columnIndex9)), (int) prepare.getLong(columnIndex10)));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            case 1:
                final SQLiteConnection sqlDatabase2 = (SQLiteConnection) obj;
                sqlDatabase2.getClass();
                // OR IGNORE makes SQLite skip the row without error when it would break a
                // uniqueness or other constraint, so an existing row keeps its seen value.
                final String str2 = "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, seen)\n        VALUES (?, ?, ?)\n    ";
                SQLiteStatement prepare2 = sqlDatabase2.prepare(str2);
                try {
                    // channelId is bound to profile_id, limit to channel_id, and the long
                    // profileId to seen.
                    prepare2.bindLong(1, i2);
                    prepare2.bindLong(2, i3);
                    prepare2.bindLong(3, j);
                    // A single step executes the insert; it returns no rows.
                    prepare2.step();
                    return unit;
                } finally {
                    prepare2.close();
                }
            default:
                final SQLiteConnection sqlDatabase3 = (SQLiteConnection) obj;
                sqlDatabase3.getClass();
                final String str3 = "\n        UPDATE profile_channel_data\n        SET seen = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ";
                SQLiteStatement prepare3 = sqlDatabase3.prepare(str3);
                try {
                    // profileId is bound to seen, channelId to profile_id and limit to channel_id.
                    // If no row matches, nothing changes and no error is raised.
                    prepare3.bindLong(1, j);
                    prepare3.bindLong(2, i2);
                    prepare3.bindLong(3, i3);
                    prepare3.step();
                    return unit;
                } finally {
                    prepare3.close();
                }
        }
    }
}
