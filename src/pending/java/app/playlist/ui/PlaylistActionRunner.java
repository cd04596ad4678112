/*
 * Passes the playlist held by a PlaylistCounts to onPlaylist when run. All three variant branches
 * do the same thing, so variant has no effect. The playlist is read from holder at call time, not
 * captured in the constructor.
 */
package app.playlist.ui;

import app.media2.PlaylistCounts;
import com.evvatra.brariren.data.database.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaylistActionRunner implements Function0 {
    public final int variant;
    public final Function1 onPlaylist;
    public final PlaylistCounts holder;

    public PlaylistActionRunner(int variant, Function1 onPlaylist, PlaylistCounts holder) {
        this.variant = variant;
        this.onPlaylist = onPlaylist;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // A null holder throws NullPointerException here.
                Playlist playlist = this.holder.playlist;
                this.onPlaylist.invoke(playlist);
                break;
            }
            case 1: {
                Playlist playlist = this.holder.playlist;
                this.onPlaylist.invoke(playlist);
                break;
            }
            default: {
                Playlist playlist = this.holder.playlist;
                this.onPlaylist.invoke(playlist);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
