/*
 * Room connection callback over an array of playlists. Kind 0 inserts them through the owner's
 * playlist adapter, and any other kind deletes each one by url. The caller passes a
 * SQLiteConnection and gets Unit back.
 */
package app.data.query;

import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jdk7.AutoCloseableKt;

import com.evvatra.brariren.data.database.model.Playlist;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

public final class PlaylistDeleteAction implements Function1 {
    public final int kind;
    public final CategoryRepository owner;
    public final Playlist[] playlists;

    public PlaylistDeleteAction(CategoryRepository categoryRepository, Playlist[] playlists, int kind) {
        this.kind = kind;
        this.owner = categoryRepository;
        this.playlists = playlists;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                sqlDatabase.getClass();
                this.owner.playlistAdapter.insert(sqlDatabase, this.playlists);
                break;
            default:
                sqlDatabase.getClass();
                EntityDeletionAdapter entityDeletionAdapter = this.owner.deleteAdapter;
                Playlist[] playlists = this.playlists;
                // A null array skips the delete entirely, and null entries inside the array are
                // skipped one by one.
                if (playlists != null) {
                    // One prepared statement is reused for every playlist. bind must fill
                    // placeholder 1 with the url, as EntityDeletionAdapter kind 2 does.
                    SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM `playlists` WHERE `url` = ?");
                    try {
                        for (Playlist playlist : playlists) {
                            if (playlist != null) {
                                entityDeletionAdapter.bind(statement, playlist);
                                statement.step();
                                // reset clears the finished step so the same statement can run
                                // again with the next binding.
                                statement.reset();
                                SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase);
                            }
                        }
                    } catch (Throwable th) {
                        // closeFinally closes the statement and attaches any close failure to th
                        // as suppressed before th is rethrown. On success, the statement is closed
                        // after the loop instead.
                        AutoCloseableKt.closeFinally(statement, th);
                        throw th;
                    }
                    AutoCloseableKt.closeFinally(statement, null);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
