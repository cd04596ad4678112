/*
 * Reads the wrapped key event and compares its mapped key code, but always returns false, so it
 * never consumes the event.
 */
package app.ui;

import android.view.KeyEvent;

public final class BackKeyFilter implements he.l_2 {
    public static final BackKeyFilter instance = new BackKeyFilter();

    @Override
    public final Object invoke(Object input) {
        KeyEvent keyEvent = ((z1.b_2) input).a;
        keyEvent.getClass();
        z1.a_2.a(te.q_2.a(keyEvent.getKeyCode()), z1.a_2.a);
        return Boolean.FALSE;
    }
}
