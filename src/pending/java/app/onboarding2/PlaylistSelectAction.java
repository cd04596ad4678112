/*
 * Click action bound to one playlist. Cases 0 and 1 pass the playlist's URL string to the
 * callback, and any other case passes the playlist object itself.
 */
package app.onboarding2;

import com.evvatra.brariren.data.database.model.Playlist;

import functions.Action;
import functions.Function1;
import lang.Unit;

public final class PlaylistSelectAction implements Action {
    public final int caseIndex;
    public final Function1 onSelect;
    public final Playlist playlist;

    public PlaylistSelectAction(Function1 function1, Playlist playlist, int i) {
        this.caseIndex = i;
        this.onSelect = function1;
        this.playlist = playlist;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.onSelect;
        Playlist playlist = this.playlist;
        switch (this.caseIndex) {
            case 0:
                // Here the callback must accept a String, but in case 2 and above it gets a
                // Playlist, so one Function1 field carries a different argument type per case.
                String url = playlist.getUrl();
                function1.invoke(url);
                break;
            case 1:
                String url2 = playlist.getUrl();
                function1.invoke(url2);
                break;
            case 2:
                function1.invoke(playlist);
                break;
            default:
                function1.invoke(playlist);
                break;
        }
        return Unit.INSTANCE;
    }
}
