/*
 * Pairs one SQL statement with the code that fills its placeholders, chosen by kind. Kind 0
 * deletes from streams by id, and 1 rewrites every column of a pending_playlist_confirmations row.
 * Kind 2 deletes from playlists by url, and any other kind deletes from profiles by id. bind and
 * createQuery switch on the same kind, so the entity passed to bind must be the type that matches
 * that statement, or the cast throws ClassCastException.
 */
package app.db.queries;

import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;

public final class EntityDeleteOrUpdateAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    /**
     * Set once at construction, so one instance always serves one statement. Values of 3 and
     * above, and negatives, all select the profiles branch.
     */
    public final int kind;

    public EntityDeleteOrUpdateAdapter(int i) {
        this.kind = i;
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement sqliteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                // A Channel entity supplies the id for the streams delete; only its id is bound.
                Channel channel = (Channel) obj;
                sqliteStatement.getClass();
                channel.getClass();
                sqliteStatement.bindLong(1, channel.getId());
                return;
            case 1:
                PendingPlaylistConfirmation pendingPlaylistConfirmation = (PendingPlaylistConfirmation) obj;
                sqliteStatement.getClass();
                pendingPlaylistConfirmation.getClass();
                sqliteStatement.bindLong(1, pendingPlaylistConfirmation.getId());
                sqliteStatement.bindText(2, pendingPlaylistConfirmation.getBackendUrlId());
                sqliteStatement.bindText(3, pendingPlaylistConfirmation.getPlaylistUrl());
                sqliteStatement.bindText(4, pendingPlaylistConfirmation.getPlaylistName());
                sqliteStatement.bindText(5, pendingPlaylistConfirmation.getDeviceId());
                sqliteStatement.bindLong(6, pendingPlaylistConfirmation.getAttemptCount());
                sqliteStatement.bindLong(7, pendingPlaylistConfirmation.getLastAttemptAt());
                sqliteStatement.bindLong(8, pendingPlaylistConfirmation.getCreatedAt());
                // last_error is the only nullable column here. A null value goes through bindNull,
                // because bindText is given only non-null text.
                String lastError = pendingPlaylistConfirmation.getLastError();
                if (lastError == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindText(9, lastError);
                }
                // id is bound twice: placeholder 1 is the new value in SET and placeholder 10 is
                // the WHERE key. The row is matched by its current id and keeps that id, and all
                // ten placeholders are filled.
                sqliteStatement.bindLong(10, pendingPlaylistConfirmation.getId());
                return;
            case 2:
                Playlist playlist = (Playlist) obj;
                sqliteStatement.getClass();
                playlist.getClass();
                // Playlists are matched by their url text, not by a numeric id.
                sqliteStatement.bindText(1, playlist.getUrl());
                return;
            default:
                Profile profile = (Profile) obj;
                sqliteStatement.getClass();
                profile.getClass();
                sqliteStatement.bindLong(1, profile.getId());
                return;
        }
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `streams` WHERE `id` = ?";
            case 1:
                // UPDATE OR ABORT makes SQLite stop this statement and undo its changes on a
                // constraint violation, and an error is raised.
                return "UPDATE OR ABORT `pending_playlist_confirmations` SET `id` = ?,`backend_url_id` = ?,`playlist_url` = ?,`playlist_name` = ?,`device_id` = ?,`attempt_count` = ?,`last_attempt_at` = ?,`created_at` = ?,`last_error` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `playlists` WHERE `url` = ?";
            default:
                return "DELETE FROM `profiles` WHERE `id` = ?";
        }
    }
}
