/*
 * Forwards a stored Playlist to a stored callback when invoked. Modes 0 and 1 pass
 * playlist.getUrl(), and any other mode passes the Playlist itself, so the callback must accept
 * whichever value the mode supplies.
 */
package app.onboarding2;

import com.evvatra.brariren.data.database.model.Playlist;

/**
 * Passes the playlist, or its URL, to a callback.
 */
public final class PlaylistUrlAction implements he.a_2 {
    public final int mode;
    public final he.l_2 onOpen;
    public final Playlist playlist;

    public PlaylistUrlAction(he.l_2 onOpen, Playlist playlist, int i) {
        this.mode = i;
        this.onOpen = onOpen;
        this.playlist = playlist;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Modes 0 and 1 run the same code; in both, a null playlist makes getUrl throw
            // NullPointerException.
            case 0:
                this.onOpen.invoke(this.playlist.getUrl());
                return sd.b0_2.a;
            case 1:
                this.onOpen.invoke(this.playlist.getUrl());
                return sd.b0_2.a;
            default:
                this.onOpen.invoke(this.playlist);
                return sd.b0_2.a;
        }
    }
}
