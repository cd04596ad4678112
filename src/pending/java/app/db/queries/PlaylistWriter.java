/*
 * Writes a batch of playlists on a SQLite connection when invoked as a Function1. Mode 0 hands the
 * whole array to the owner's insert adapter. Other modes delete the playlists by url with one
 * reused prepared statement, which is closed on both success and failure. Both branches return
 * Unit.
 */
package app.db.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import closing.ComposeHelpers;
import com.evvatra.brariren.data.database.model.Playlist;
import dbstats.SqliteMaintenance;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistWriter implements Function1 {
    public final int mode;
    public final PlaylistDao_Impl owner;
    public final Playlist[] playlists;

    public PlaylistWriter(PlaylistDao_Impl owner,
            Playlist[] playlists, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.playlists = playlists;
    }

    @Override
    public Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // mode 0 inserts the playlists, any other mode deletes them by url
        switch (this.mode) {
            case 0:
                this.owner.insertAdapter.insertAll(connection, this.playlists);
                return Unit.INSTANCE;
            default:
                EntityDeleteBinder deleteBinder = this.owner.deleteAdapter;
                Playlist[] playlists = this.playlists;
                // A null array skips deleting and prepares no statement; an empty array prepares
                // and closes the statement without deleting anything.
                if (playlists != null) {
                    SQLiteStatement statement = connection.prepare("DELETE FROM `playlists` WHERE `url` = ?");
                    try {
                        for (Playlist playlist : playlists) {
                            if (playlist != null) {
                                deleteBinder.bind(statement, playlist);
                                statement.step();
                                // Resetting after each step lets the one statement be bound and
                                // stepped again for the next playlist; null entries are skipped
                                // without touching it.
                                statement.reset();
                                SqliteMaintenance.countChanges(connection);
                            }
                        }
                    } catch (Throwable th) {
                        // On failure the statement is closed in finally with the caught throwable,
                        // which is then rethrown, so the success-path close below is not reached
                        // and the statement is closed once.
                        try {
                            throw th;
                        } finally {
                            ComposeHelpers.closeFinally(statement, th);
                        }
                    }
                    ComposeHelpers.closeFinally(statement, null);
                }
                Unit unit = Unit.INSTANCE;
                return unit;
        }
    }
}
