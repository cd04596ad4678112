package app.data.query;

import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jdk7.AutoCloseableKt;

import com.evvatra.brariren.data.database.model.Playlist;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

/**
 * Kind 0 hands the whole array to playlistAdapter. Any other kind deletes playlists one by one by
 * url.
 */
public final class PlaylistDeleteAction implements Function1 {
    public final int kind;
    public final CategoryRepository owner;
    public final Playlist[] playlists;

    public PlaylistDeleteAction(CategoryRepository categoryRepository, Playlist[] playlistArr, int i) {
        this.kind = i;
        this.owner = categoryRepository;
        this.playlists = playlistArr;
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
                Playlist[] playlistArr2 = this.playlists;
                // A null array deletes nothing and still returns Unit. Null entries inside the
                // array are skipped.
                if (playlistArr2 != null) {
                    // One prepared statement is reused for all playlists. reset after each step
                    // lets it run again with new bindings. A url that is not present deletes no
                    // row.
                    SQLiteStatement sqlStatementCompileStatement2 = sqlDatabase.prepare("DELETE FROM `playlists` WHERE `url` = ?");
                    try {
                        for (Playlist playlist2 : playlistArr2) {
                            if (playlist2 != null) {
                                entityDeletionAdapter.bind(sqlStatementCompileStatement2, playlist2);
                                sqlStatementCompileStatement2.step();
                                sqlStatementCompileStatement2.reset();
                                SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase);
                            }
                        }
                    } catch (Throwable th) {
                        AutoCloseableKt.closeFinally(sqlStatementCompileStatement2, th);
                        throw th;
                    }
                    AutoCloseableKt.closeFinally(sqlStatementCompileStatement2, null);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
