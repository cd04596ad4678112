/*
 * Turns a key event, wrapped in z1.b_2, into a Boolean that says whether it was handled, and may
 * run the stored callback. Variant chooses the rule: 0 covers Enter, numpad Enter and D-pad
 * centre; 1 covers Back; 2 and every other value match the converted key code against z1.a_2
 * constants. Each branch reads the KeyEvent from the wrapper's a field.
 */
package app.player;

import android.view.KeyEvent;

import androidx.room.k0_2;

public final class KeyEventHandler implements ag.k {

    public final int variant;

    public final ag.a_2 callback;

    public KeyEventHandler(int variant, ag.a_2 action) {
        this.variant = variant;
        this.callback = action;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                // Confirm keys run the callback on release and are consumed on press too
                KeyEvent kEvent = ((z1.b_2) obj).a;
                int code = kEvent.getKeyCode();
                // Enter and numpad Enter go straight to the callback check. Codes 282 and 283, and
                // every code other than D-pad centre, return false.
                if (code != KeyEvent.KEYCODE_ENTER && code != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    if (code == 282 || code == 283) {
                        return Boolean.FALSE;
                    }
                    switch (code) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            break;
                        default:
                            return Boolean.FALSE;
                    }
                }
                ag.a_2 action = this.callback;
                // With a null callback, confirm keys are not consumed at all and false is
                // returned, even on release.
                if (action != null) {
                    // A fresh k0_2 reference wraps the callback on each event and is invoked only
                    // on ACTION_UP, yet TRUE is returned for both down and up. The press is
                    // therefore consumed without the action running twice.
                    k0_2 reference = new k0_2(0, action, ag.a_2.class, "invoke", "invoke()Ljava/lang/Object;", 0, 10);
                    if (kEvent.getAction() == KeyEvent.ACTION_UP) {
                        reference.invoke();
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            case 1: {
                // Back runs the callback on key up; key down is only consumed
                KeyEvent kEvent = ((z1.b_2) obj).a;
                int type = z1.c_2.z(kEvent);
                // handled starts true and is cleared only when the event is neither type 1 nor
                // type 2 with KEYCODE_BACK; the callback runs for type 1 alone.
                boolean handled = true;
                if (type == 1 && kEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    this.callback.invoke();
                } else if (z1.c_2.z(kEvent) != 2 || kEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                KeyEvent kEvent = ((z1.b_2) obj).a;
                int type = z1.c_2.z(kEvent);
                boolean handled = false;
                // Only type 2 events count here. Keys matching z1.a_2.a or j run the callback; b,
                // c, d and e are consumed without it; all others return false.
                if (type == 2) {
                    long key = r0.a_2.a(kEvent.getKeyCode());
                    if (!z1.a_2.a(key, z1.a_2.a) && !z1.a_2.a(key, z1.a_2.j)) {
                        if (z1.a_2.a(key, z1.a_2.b) || z1.a_2.a(key, z1.a_2.c) || z1.a_2.a(key, z1.a_2.d)
                                || z1.a_2.a(key, z1.a_2.e)) {
                            handled = true;
                        }
                    } else {
                        this.callback.invoke();
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                KeyEvent kEvent = ((z1.b_2) obj).a;
                boolean handled;
                // Here z1.a_2.d runs the callback on type 2 events, whereas variant 2 consumes d
                // without running it.
                if (z1.a_2.a(r0.a_2.a(kEvent.getKeyCode()), z1.a_2.d) && z1.c_2.z(kEvent) == 2) {
                    this.callback.invoke();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

}
