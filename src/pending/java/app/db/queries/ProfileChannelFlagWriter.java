/*
 * Writes one boolean flag for a profile and channel pair in profile_channel_data. Modes 0 and 1
 * update the favourite or hidden column of an existing row. Mode 2 and any other mode insert a new
 * row with hidden or favourite set, using INSERT OR IGNORE. Every statement is closed in a finally
 * block and every mode returns Unit.
 */
package app.db.queries;

import c6.SQLiteConnection;
import c6.SQLiteStatement;
import he.Function1;
import sd.Unit;

public final class ProfileChannelFlagWriter implements Function1 {
    public final boolean enabled;
    public final int profileId;
    public final int channelId;
    public final int mode;

    /**
     * Takes profile and channel ids first; the second constructor takes the boolean first, so
     * callers must match the argument order.
     */
    public ProfileChannelFlagWriter(int profileId, int channelId, boolean enabled, int mode) {
        this.mode = mode;
        this.profileId = profileId;
        this.channelId = channelId;
        this.enabled = enabled;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        switch (mode) {
            case 0: {
                // If no row has this profile_id and channel_id, the update changes nothing and no
                // error is raised.
                final String _sql = "\n        UPDATE profile_channel_data\n        SET favourite = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ";
                SQLiteStatement _stmt = _connection.s0(_sql);
                try {
                    // The boolean is stored as 1 or 0; in both update modes it binds to index 1,
                    // before the two ids.
                    _stmt.h(1, enabled ? 1L : 0L);
                    _stmt.h(2, profileId);
                    _stmt.h(3, channelId);
                    _stmt.p0();
                    return Unit.a;
                } finally {
                    _stmt.close();
                }
            }
            case 1: {
                final String _sql2 = "\n        UPDATE profile_channel_data\n        SET hidden = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ";
                SQLiteStatement _stmt2 = _connection.s0(_sql2);
                try {
                    _stmt2.h(1, enabled ? 1L : 0L);
                    _stmt2.h(2, profileId);
                    _stmt2.h(3, channelId);
                    _stmt2.p0();
                    return Unit.a;
                } finally {
                    _stmt2.close();
                }
            }
            case 2: {
                // In the insert modes the ids bind first and the boolean last at index 3; an
                // insert that conflicts with an existing row is skipped and the stored flag stays
                // as it was.
                final String _sql3 = "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, hidden)\n        VALUES (?, ?, ?)\n    ";
                SQLiteStatement _stmt3 = _connection.s0(_sql3);
                try {
                    _stmt3.h(1, profileId);
                    _stmt3.h(2, channelId);
                    _stmt3.h(3, enabled ? 1L : 0L);
                    _stmt3.p0();
                    return Unit.a;
                } finally {
                    _stmt3.close();
                }
            }
            // Any mode other than 0, 1 or 2 lands here and inserts with favourite set.
            default: {
                final String _sql4 = "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, favourite)\n        VALUES (?, ?, ?)\n    ";
                SQLiteStatement _stmt4 = _connection.s0(_sql4);
                try {
                    _stmt4.h(1, profileId);
                    _stmt4.h(2, channelId);
                    _stmt4.h(3, enabled ? 1L : 0L);
                    _stmt4.p0();
                    return Unit.a;
                } finally {
                    _stmt4.close();
                }
            }
        }
    }

    /**
     * Same fields as the first constructor, with the boolean passed first.
     */
    public ProfileChannelFlagWriter(boolean enabled, int profileId, int channelId, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.profileId = profileId;
        this.channelId = channelId;
    }
}
