/*
 * Key handler that runs a short-press or long-press action and returns Boolean true only when one
 * of the two actions ran.
 */
package app.home3;

import android.view.KeyEvent;

public final class KeyEventHandler implements he.l_2 {
    public final boolean $enabled;
    public final boolean $shortPressEnabled;
    public final he.a_2 $onPress;
    public final boolean $longPressEnabled;
    public final he.a_2 $onLongPress;

    /**
     * The constructor takes the press action and the long-press action first, then the three flags
     * in the order enabled, short, long.
     */
    public KeyEventHandler(he.a_2 clickAction, he.a_2 clickAction2, boolean enabled, boolean shortPressEnabled, boolean longPressEnabled) {
        this.$enabled = enabled;
        this.$shortPressEnabled = shortPressEnabled;
        this.$onPress = clickAction;
        this.$longPressEnabled = longPressEnabled;
        this.$onLongPress = clickAction2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean matches;
        z1.b_2 keyEventWrapper = (z1.b_2) obj;
        KeyEvent keyEvent = keyEventWrapper.a;
        keyEvent.getClass();
        // Nothing happens unless $enabled is set and F returns 2 for the event.
        if (this.$enabled && z1.c_2.F(keyEvent) == 2) {
            long key = te.q_2.a(keyEvent.getKeyCode());
            long j = z1.a_2.b;
            // A key matching z1.a_2.b never falls back to the z1.a_2.c check: with
            // $shortPressEnabled false, it returns false.
            if (z1.a_2.a(key, j)) {
                if (this.$shortPressEnabled) {
                    this.$onPress.invoke();
                    matches = true;
                    return Boolean.valueOf(matches);
                }
            } else {
                // The long-press action runs only for a key matching z1.a_2.c, and only when
                // $longPressEnabled is set.
                if (z1.a_2.a(key, z1.a_2.c) && this.$longPressEnabled) {
                    this.$onLongPress.invoke();
                    matches = true;
                    return Boolean.valueOf(matches);
                }
            }
        }
        matches = false;
        return Boolean.valueOf(matches);
    }
}
