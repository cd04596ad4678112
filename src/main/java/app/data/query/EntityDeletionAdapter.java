/*
 * Supplies Room with a SQL statement and its parameter binding for one of four entity operations,
 * chosen by kind: delete a stream row by id, update a pending playlist confirmation row, delete a
 * playlist by url, or delete a profile by id. The caller prepares the string from createQuery and
 * then calls bind once per entity. Both switches must therefore agree on kind and on the order of
 * placeholders.
 */
package app.data.query;

import androidx.sqlite.SQLiteStatement;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;

import androidx.room.EntityDeleteOrUpdateAdapter;

public final class EntityDeletionAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * Fixed at construction. The values 0, 1 and 2 pick the stream, confirmation and playlist
     * cases, and every other value falls to the profile case in both methods.
     */
    public final int kind;

    public EntityDeletionAdapter(int kind) {
        this.kind = kind;
    }

    @Override // g9.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement sqlStatement, Object entity) {
        // Each case casts entity to the type its query expects, so passing another type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // getClass() throws NullPointerException on a null statement before any value is
                // bound.
                sqlStatement.getClass();
                Channel channel = (Channel) entity;
                sqlStatement.bindLong(1, channel.getId());
                break;
            case 1:
                sqlStatement.getClass();
                PendingPlaylistConfirmation pendingPlaylistConfirmation = (PendingPlaylistConfirmation) entity;
                // Ten placeholders are filled: the nine SET columns in query order, then the id
                // again for the WHERE clause, so the row matched is the one whose id is also
                // written back.
                sqlStatement.bindLong(1, pendingPlaylistConfirmation.getId());
                sqlStatement.bindText(2, pendingPlaylistConfirmation.getBackendUrlId());
                sqlStatement.bindText(3, pendingPlaylistConfirmation.getPlaylistUrl());
                sqlStatement.bindText(4, pendingPlaylistConfirmation.getPlaylistName());
                sqlStatement.bindText(5, pendingPlaylistConfirmation.getDeviceId());
                sqlStatement.bindLong(6, pendingPlaylistConfirmation.getAttemptCount());
                sqlStatement.bindLong(7, pendingPlaylistConfirmation.getLastAttemptAt());
                sqlStatement.bindLong(8, pendingPlaylistConfirmation.getCreatedAt());
                String lastError = pendingPlaylistConfirmation.getLastError();
                // last_error is the only nullable column here; null is bound as SQL NULL rather
                // than passed to bindText.
                if (lastError == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindText(9, lastError);
                }
                sqlStatement.bindLong(10, pendingPlaylistConfirmation.getId());
                break;
            case 2:
                sqlStatement.getClass();
                Playlist playlist = (Playlist) entity;
                sqlStatement.bindText(1, playlist.getUrl());
                break;
            // Any kind other than 0 to 2 casts entity to Profile.
            default:
                sqlStatement.getClass();
                Profile profile = (Profile) entity;
                sqlStatement.bindLong(1, profile.getId());
                break;
        }
    }

    @Override // g9.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `streams` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `pending_playlist_confirmations` SET `id` = ?,`backend_url_id` = ?,`playlist_url` = ?,`playlist_name` = ?,`device_id` = ?,`attempt_count` = ?,`last_attempt_at` = ?,`created_at` = ?,`last_error` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `playlists` WHERE `url` = ?";
            default:
                return "DELETE FROM `profiles` WHERE `id` = ?";
        }
    }
}
