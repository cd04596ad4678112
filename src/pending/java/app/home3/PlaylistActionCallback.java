/*
 * Passes the Playlist inside a PlaylistWithStats to callback when invoked. All three variant
 * branches do the same thing, so variant only tells instances apart, and the result is always
 * sd.b0_2.a.
 */
package app.home3;

import app.model.PlaylistWithStats;

import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaylistActionCallback implements he.a_2 {
    public final int variant;
    public final he.l_2 callback;
    /**
     * Only the playlist field of this item is read, each time invoke runs.
     */
    public final PlaylistWithStats item;

    public PlaylistActionCallback(int variant, he.l_2 callback, PlaylistWithStats item) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    Playlist playlist = item.playlist;
                    callback.invoke(playlist);
                    break;
                }
            case 1:
                {
                    Playlist playlist = item.playlist;
                    callback.invoke(playlist);
                    break;
                }
            default:
                {
                    Playlist playlist = item.playlist;
                    callback.invoke(playlist);
                    break;
                }
        }
        // The callback's return value is dropped.
        return sd.b0_2.a;
    }
}
