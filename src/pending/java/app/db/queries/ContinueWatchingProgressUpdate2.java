/*
 * Marks a continue-watching summary row as completed and records its final progress. invoke takes
 * the database and prepares an UPDATE setting completed = 1 with the progress milliseconds,
 * percent and update time. The row is matched on profile id and stream id. The statement is closed
 * in finally, and failures propagate unchecked.
 */
package app.db.queries;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sqlite.SqlDatabase;
import sqlite.SqliteStatement;

public final class ContinueWatchingProgressUpdate2 implements Function1 {

    public final long progressMs;
    public final float progressPercent;
    public final long updatedAt;
    public final long profileId;
    public final int streamId;

    /**
     * The constructor's argument order differs from the field order: percent and stream id come
     * before the three long values.
     */
    public ContinueWatchingProgressUpdate2(float progressPercent, int streamId, long progressMs, long updatedAt, long profileId) {
        this.progressMs = progressMs;
        this.progressPercent = progressPercent;
        this.updatedAt = updatedAt;
        this.profileId = profileId;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke(Object target) {
        try {
            long progressMs = this.progressMs;
            float progressPercent = this.progressPercent;
            long updatedAt = this.updatedAt;
            long profileId = this.profileId;
            int streamId = this.streamId;
            SqlDatabase db = (SqlDatabase) target;
            db.getClass();

            SqliteStatement stmt =
                    db.prepare("\n        UPDATE continue_watching_summary\n        SET completed = 1,\n            progress_ms = ?,\n            progress_percent = ?,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND stream_id = ?\n    ");

            try {
                stmt.bindLong(1, progressMs);
                // The float percent widens to double for bindDouble, so 0.95f is bound as about
                // 0.949999988 rather than exactly 0.95.
                stmt.bindDouble(2, progressPercent);
                stmt.bindLong(3, updatedAt);
                stmt.bindLong(4, profileId);
                // Here the row is matched by the numeric stream_id, unlike the episode update,
                // which matches by the series relation text.
                stmt.bindLong(5, streamId);

                stmt.step();
            } finally {
                stmt.close();
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
