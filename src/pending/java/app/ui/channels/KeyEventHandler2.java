/*
 * Two callbacks sharing one class. Variant 0 handles key events: when z1.c_2.z returns 2, it turns
 * a digit key into a one-character string for onDigit. On key code 67 it rewrites query through
 * mg.p_2.D0, and it returns whether it acted. Any other event returns false. Variant 1 wraps the
 * given Playlist and query in a PlaylistQueryLambda and hands that to onDigit.
 */
package app.ui.channels;

import android.view.KeyEvent;

import com.evvatra.brariren.data.database.model.Playlist;

public final class KeyEventHandler2 implements ag.k {
    public final int variant;
    public final ag.k onDigit;
    public final w0.y0_2 query;

    public KeyEventHandler2(final ag.k function1, final w0.y0_2 settableValue, final int i) {
        this.variant = i;
        this.onDigit = function1;
        this.query = settableValue;
    }

    @Override
    public final java.lang.Object invoke(final java.lang.Object obj) {
        switch (this.variant) {
            case 0: {
                KeyEvent keyEvent = ((z1.b_2) obj).a;
                keyEvent.getClass();
                java.lang.Boolean result;
                if (z1.c_2.z(keyEvent) == 2) {
                    int keyCode = keyEvent.getKeyCode();
                    // Digit keys of the main row (7-16) and of the numpad (144-153); 67 is backspace
                    java.lang.Integer valueOf = (7 > keyCode || keyCode >= 17) ? (144 > keyCode || keyCode >= 154) ? null : java.lang.Integer.valueOf(keyCode - 144) : java.lang.Integer.valueOf(keyCode - 7);
                    boolean handled = true;
                    // Example: code 12 yields "5" (12 − 7) and code 147 yields "3" (147 − 144). A
                    // null result falls through to the 67 check.
                    if (valueOf != null) {
                        this.onDigit.invoke(valueOf.toString());
                    } else if (keyCode == 67) {
                        this.query.setValue(mg.p_2.D0(1, (java.lang.String) this.query.getValue()));
                    } else {
                        handled = false;
                    }
                    result = handled;
                } else {
                    // Events for which z returns anything other than 2 are left alone and report
                    // false.
                    result = java.lang.Boolean.FALSE;
                }
                return result;
            }
            default: {
                Playlist playlist = (Playlist) obj;
                playlist.getClass();
                app.playlists.PlaylistQueryLambda lambda = new app.playlists.PlaylistQueryLambda(playlist, this.query, 5);
                this.onDigit.invoke(lambda);
                return mf.d0_2.a;
            }
        }
    }
}
