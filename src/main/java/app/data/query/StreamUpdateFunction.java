/*
 * Runs one of two write statements as a Function1 block on a connection, chosen by which
 * constructor built the object. Mode 0 stamps recently_added_at on a playlist's newest streams;
 * mode 1 trims a profile's unfinished continue-watching rows of one content type to a fixed
 * number.
 */
package app.data.query;

import androidx.sqlite.SQLiteStatement;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class StreamUpdateFunction implements Function1 {
    public final int mode;
    public final long timestamp;
    public final String url;
    public final int limit;

    public StreamUpdateFunction(long timestamp, String url, int limit) {
        this.mode = 0;
        this.timestamp = timestamp;
        this.url = url;
        this.limit = limit;
    }

    /**
     * Reuses the fields: contentType is kept in url and profileId in timestamp.
     */
    public StreamUpdateFunction(String contentType, long profileId, int limit) {
        this.mode = 1;
        this.url = contentType;
        this.timestamp = profileId;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // The playlist is found by url in playlist_keys; with no such key the subquery
                // gives NULL, the equality matches nothing and no row changes. Example: limit 50
                // stamps the 50 streams of that playlist with the highest ids.
                SQLiteStatement _stmt = db.prepare("\n        UPDATE streams SET recently_added_at = ?\n        WHERE id IN (\n            SELECT id FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            ORDER BY id DESC\n            LIMIT ?\n        )\n    ");
                try {
                    _stmt.bindLong(1, this.timestamp);
                    _stmt.bindText(2, this.url);
                    _stmt.bindLong(3, this.limit);

                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return Unit.INSTANCE;
            }

            default:
                SQLiteConnection db2 = (SQLiteConnection) obj;
                String contentType = this.url;
                long profileId = this.timestamp;
                int limit = this.limit;
                // Content type and profile are bound twice because the inner select repeats the
                // filter. Rows outside the limit most recent by updated_at are deleted; for
                // example, 25 unfinished rows with limit 20 lose the 5 oldest. Completed rows are
                // never touched.
                SQLiteStatement _stmt = db2.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE content_type = ?\n          AND profile_id = ?\n          AND completed = 0\n          AND id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE content_type = ? AND profile_id = ? AND completed = 0\n            ORDER BY updated_at DESC\n            LIMIT ?\n          )\n    ");
                try {
                    _stmt.bindText(1, contentType);
                    _stmt.bindLong(2, profileId);
                    _stmt.bindText(3, contentType);
                    _stmt.bindLong(4, profileId);
                    _stmt.bindLong(5, limit);

                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return Unit.INSTANCE;
        }
    }
}
