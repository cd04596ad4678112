/*
 * Stores a fixed Playlist into a state holder when invoked; mode only chooses among cases that
 * make the same setValue call.
 */
package app.playlist.ui;

import com.evvatra.brariren.data.database.model.Playlist;

public final class SetPlaylistAction implements ag.Function0 {
    public final int mode;
    public final w0.y0_2 playlistState;
    public final Playlist playlist;

    public SetPlaylistAction(Playlist playlist, w0.y0_2 settableValue, int i) {
        this.mode = i;
        this.playlist = playlist;
        this.playlistState = settableValue;
    }

    @Override
    public final Object invoke() {
        // Every mode sets the same value, so the mode number never changes the outcome; the
        // playlist is stored as given, since the constructor does no null check.
        switch (this.mode) {
            case 0:
                playlistState.setValue(this.playlist);
                return mf.Unit.INSTANCE;
            case 1:
                playlistState.setValue(this.playlist);
                return mf.Unit.INSTANCE;
            default:
                playlistState.setValue(this.playlist);
                return mf.Unit.INSTANCE;
        }
    }
}
