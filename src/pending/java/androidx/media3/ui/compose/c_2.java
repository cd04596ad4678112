/*
 * Implements a one-argument function whose behaviour is picked by kind. It holds a callback and a
 * state holder that it reads or forwards. Most branches build an action object from the argument
 * and the state, pass it to the callback, and return d0_2.a. Kind 0 instead returns the result of
 * a surface factory.
 */
package androidx.media3.ui.compose;

import ag.k;

import android.content.Context;

import com.evvatra.brariren.data.database.model.Playlist;

import mf.d0_2;

import mg.p_2;

import app.playback3.ActionRunner;

import app.slots.y0_2;

import app.playlist.ui.XtreamProviderGroup;
import app.playlist.ui.SetPlaylistAction;

public final class c_2 implements k {

    public final int kind;
    public final k callback;
    public final y0_2 state;

    public c_2(k function1, y0_2 settableValue, int i) {
        this.kind = i;
        this.callback = function1;
        this.state = settableValue;
    }

    @Override // ag.k
    public final Object invoke(Object obj) {
        int i = this.kind;
        y0_2 mutableState = this.state;
        k function1 = this.callback;
        // Case 0 treats the argument as a Context and returns PlayerSurfaceKt.c's result instead
        // of d0_2.a.
        switch (i) {
            case 0:
                Context context = (Context) obj;
                return PlayerSurfaceKt.c(function1, mutableState, context);
            case 1:
                // Ignores the argument and reads the state as a String. Only when p_2.N0 returns
                // false is the value passed through p_2.v1 and then handed to the callback as a
                // String.
                if (!p_2.N0((String) mutableState.getValue())) {
                    String obj2 = p_2.v1((String) mutableState.getValue()).toString();
                    function1.invoke(obj2);
                }
                return d0_2.a;
            case 2:
                // Cases 2, 3 and 4 wrap the playlist and the state in a SetPlaylistAction whose
                // int is 2, 1 and 0 respectively.
                Playlist playlist = (Playlist) obj;
                function1.invoke(new SetPlaylistAction(playlist, mutableState, 2));
                return d0_2.a;
            case 3:
                Playlist playlist2 = (Playlist) obj;
                function1.invoke(new SetPlaylistAction(playlist2, mutableState, 1));
                return d0_2.a;
            case 4:
                Playlist playlist3 = (Playlist) obj;
                function1.invoke(new SetPlaylistAction(playlist3, mutableState, 0));
                return d0_2.a;
            default:
                // Any kind above 4, or a negative one, treats the argument as an
                // XtreamProviderGroup and wraps it in an ActionRunner with int 3.
                function1.invoke(new ActionRunner((XtreamProviderGroup) obj, mutableState, 3));
                return d0_2.a;
        }
    }
}
