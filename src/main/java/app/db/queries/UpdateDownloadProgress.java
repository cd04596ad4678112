/*
 * Writes a new progress value and status onto the downloads rows matching a profile id and channel
 * id. Each invoke on an SQLiteConnection prepares the UPDATE, binds the four values held since
 * construction, runs it with one step, closes the statement and returns Unit.
 */
package app.db.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateDownloadProgress implements Function1 {
    public final float progress;
    public final String status;
    public final int profileId;
    public final int channelId;

    public UpdateDownloadProgress(String status, int profileId, int channelId, float progress) {
        this.progress = progress;
        this.status = status;
        this.profileId = profileId;
        this.channelId = channelId;
    }

    @Override
    public final Object invoke(Object arg) {
        float progress = this.progress;
        String status = this.status;
        int profile = this.profileId;
        int channel = this.channelId;
        SQLiteConnection db = (SQLiteConnection) arg;
        SQLiteStatement statement = db.prepare("UPDATE downloads SET progress = ?, status = ? WHERE profileId = ? AND channelId = ?");
        try {
            // The float progress is widened to double for binding, so 0.5f is stored as 0.5.
            statement.bindDouble(1, progress);
            statement.bindText(2, status);
            statement.bindLong(3, profile);
            statement.bindLong(4, channel);
            // When no row matches, the update changes nothing and no error is raised.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
