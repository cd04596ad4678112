/*
 * Updates the progress and status of one download, matched by profile and channel id, as a
 * function of a SQLiteConnection that returns Unit. The statement is closed in finally whether or
 * not stepping throws.
 */
package app.data.query;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;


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
    public final Object invoke(Object obj) {
        float progress = this.progress;
        String status = this.status;
        int profileId = this.profileId;
        int channelId = this.channelId;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // If no downloads row has this profile and channel pair, nothing changes and no error is
        // raised.
        SQLiteStatement statement = connection.prepare("UPDATE downloads SET progress = ?, status = ? WHERE profileId = ? AND channelId = ?");
        // The float is widened to double for bindDouble and keeps its binary value, so 0.1f is
        // stored as 0.10000000149011612.
        double progressValue = progress;
        try {
            statement.bindDouble(1, progressValue);
            // status is bound as given; unlike the insert adapter, no converter runs here.
            statement.bindText(2, status);
            statement.bindLong(3, profileId);
            statement.bindLong(4, channelId);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
