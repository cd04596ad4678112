/*
 * Runs one write on profile_channel_data for a profile and channel pair: operation 0 updates
 * user_rating on an existing row, and any other code inserts a row, which SQLite skips when it
 * violates a constraint. Both paths bind the three stored ints, step once, close the statement in
 * finally and return Unit.INSTANCE.
 */
package app.db.queries;

import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import functions.Function1;
import stdlib.Unit;

public final class ProfileRatingQuery implements Function1 {
    public final int operation;
    // The three values are bound in constructor order; their meaning depends on the operation:
    // update binds (rating, profile id, channel id), insert binds (profile id, channel id, rating).
    public final int first;
    public final int second;
    public final int third;

    /**
     * Pass (rating, profileId, channelId) for operation 0 and (profileId, channelId, rating) for
     * any other code.
     */
    public ProfileRatingQuery(int first, int second, int third, int operation) {
        this.operation = operation;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o) {
        switch (operation) {
            case 0: {
                int rating = this.first;
                int profileId = this.second;
                int channelId = this.third;
                SqlDatabase $this$setUserRating = (SqlDatabase) o;
                $this$setUserRating.getClass();
                // The UPDATE changes nothing when no row has this profile_id and channel_id, and
                // nothing reports that case; only the insert branch creates a row.
                String sql$iv =
                    "\n        UPDATE profile_channel_data\n        SET user_rating = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ";
                SqliteStatement statement$iv = $this$setUserRating.prepare(sql$iv);
                try {
                    statement$iv.bindLong(1, (long) rating);
                    statement$iv.bindLong(2, (long) profileId);
                    statement$iv.bindLong(3, (long) channelId);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
                // break leads to the shared return of Unit.INSTANCE below.
                break;
            }

            default: {
                int profileId = this.first;
                int channelId = this.second;
                int rating = this.third;
                SqlDatabase $this$insertUserRating = (SqlDatabase) o;
                $this$insertUserRating.getClass();
                // INSERT OR IGNORE drops the row without error when it would violate a uniqueness
                // or other constraint, so a row the table already holds keeps its old user_rating.
                String sql$iv =
                    "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, user_rating)\n        VALUES (?, ?, ?)\n    ";
                SqliteStatement statement$iv = $this$insertUserRating.prepare(sql$iv);
                try {
                    statement$iv.bindLong(1, (long) profileId);
                    statement$iv.bindLong(2, (long) channelId);
                    statement$iv.bindLong(3, (long) rating);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
