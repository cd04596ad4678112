/*
 * Turns key events into calls to e on the n1.k held in navigator, with behaviour chosen by the
 * variant given at construction. Variant 0 reacts to the up, down and back keys, and variant 1 to
 * back alone. The other variants compare a value mapped from the key code through r0.a_2.a against
 * constants in z1.a_2. Every branch returns whether the event counts as consumed. For every
 * variant other than 0 and 1, the result is true only after e has been called.
 */
package app.ui.channels;

import android.view.KeyEvent;

public final class KeyEventHandler implements ag.k {
    public final int variant;
    public final n1.h_2 navigator;

    /**
     * The int picks the branch in invoke; 2, 3, 5, 7 and every value above 7 or below 0 behave the
     * same.
     */
    public KeyEventHandler(n1.h_2 screenState, int i) {
        this.variant = i;
        this.navigator = screenState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                KeyEvent rocker = ((z1.b_2) obj).a;
                int keyCode = rocker.getKeyCode();
                boolean z = false;
                // down, up and back keys
                if (keyCode == 20 || keyCode == 19 || keyCode == 4) {
                    z = true;
                }
                // A matching key is reported consumed on both press and release, yet e runs only
                // when getAction() is 1, KeyEvent.ACTION_UP. Back maps to 8, up to 5 and down to
                // 6.
                if (z && rocker.getAction() == 1) {
                    n1.h_2 navigator = this.navigator;
                    if (keyCode == 4) {
                        ((n1.k) navigator).e(8);
                    } else if (keyCode != 19) {
                        if (keyCode == 20) {
                            ((n1.k) navigator).e(6);
                        }
                    } else {
                        ((n1.k) navigator).e(5);
                    }
                }
                return Boolean.valueOf(z);
            }
            case 1: {
                KeyEvent rocker2 = ((z1.b_2) obj).a;
                boolean handled;
                // Back is always reported consumed, whatever z1.c_2.z returns; e(3) runs only when
                // that value is 1, so any other phase is swallowed without a call.
                if (rocker2.getKeyCode() == 4) {
                    handled = true;
                    if (z1.c_2.z(rocker2) == 1) {
                        ((n1.k) this.navigator).e(3);
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Variants 2, 3, 5, 7 and the default branch share this exact logic, so a change here
            // must be repeated in each.
            case 2: {
                KeyEvent rocker3 = ((z1.b_2) obj).a;
                int kind = z1.c_2.z(rocker3);
                boolean z2 = false;
                // Only events for which z1.c_2.z gives 2 are examined. A match on z1.a_2.c calls
                // e(6), and a match on z1.a_2.b calls e(5); both report true, and any other key
                // reports false.
                if (kind == 2) {
                    long flag = r0.a_2.a(rocker3.getKeyCode());
                    n1.h_2 navigator2 = this.navigator;
                    if (z1.a_2.a(flag, z1.a_2.c)) {
                        ((n1.k) navigator2).e(6);
                        z2 = true;
                    } else if (z1.a_2.a(flag, z1.a_2.b)) {
                        ((n1.k) navigator2).e(5);
                        return true;
                    }
                }
                return z2;
            }
            case 3: {
                KeyEvent rocker4 = ((z1.b_2) obj).a;
                int kind2 = z1.c_2.z(rocker4);
                boolean z3 = false;
                if (kind2 == 2) {
                    long flag2 = r0.a_2.a(rocker4.getKeyCode());
                    n1.h_2 navigator3 = this.navigator;
                    if (z1.a_2.a(flag2, z1.a_2.c)) {
                        ((n1.k) navigator3).e(6);
                        z3 = true;
                    } else if (z1.a_2.a(flag2, z1.a_2.b)) {
                        ((n1.k) navigator3).e(5);
                        return true;
                    }
                }
                return z3;
            }
            // Variant 4 adds a third match after c and b: z1.a_2.e leads to e(4) and also returns
            // true.
            case 4: {
                KeyEvent rocker5 = ((z1.b_2) obj).a;
                int kind3 = z1.c_2.z(rocker5);
                boolean z4 = false;
                if (kind3 == 2) {
                    long flag3 = r0.a_2.a(rocker5.getKeyCode());
                    n1.h_2 navigator4 = this.navigator;
                    if (z1.a_2.a(flag3, z1.a_2.c)) {
                        ((n1.k) navigator4).e(6);
                        z4 = true;
                    } else if (z1.a_2.a(flag3, z1.a_2.b)) {
                        ((n1.k) navigator4).e(5);
                        return true;
                    } else if (z1.a_2.a(flag3, z1.a_2.e)) {
                        ((n1.k) navigator4).e(4);
                        return true;
                    }
                }
                return z4;
            }
            case 5: {
                KeyEvent rocker6 = ((z1.b_2) obj).a;
                int kind4 = z1.c_2.z(rocker6);
                boolean z5 = false;
                if (kind4 == 2) {
                    long flag4 = r0.a_2.a(rocker6.getKeyCode());
                    n1.h_2 navigator5 = this.navigator;
                    if (z1.a_2.a(flag4, z1.a_2.c)) {
                        ((n1.k) navigator5).e(6);
                        z5 = true;
                    } else if (z1.a_2.a(flag4, z1.a_2.b)) {
                        ((n1.k) navigator5).e(5);
                        return true;
                    }
                }
                return z5;
            }
            case 6: {
                KeyEvent rocker7 = ((z1.b_2) obj).a;
                // Unlike the others, this branch handles z1.a_2.c alone and returns what e(6)
                // returns. The && chain skips e unless z gives 2 and the key matches.
                return Boolean.valueOf(z1.c_2.z(rocker7) == 2 && z1.a_2.a(r0.a_2.a(rocker7.getKeyCode()), z1.a_2.c) && ((n1.k) this.navigator).e(6));
            }
            case 7: {
                KeyEvent rocker8 = ((z1.b_2) obj).a;
                int kind5 = z1.c_2.z(rocker8);
                boolean z6 = false;
                if (kind5 == 2) {
                    long flag5 = r0.a_2.a(rocker8.getKeyCode());
                    n1.h_2 navigator6 = this.navigator;
                    if (z1.a_2.a(flag5, z1.a_2.c)) {
                        ((n1.k) navigator6).e(6);
                        z6 = true;
                    } else if (z1.a_2.a(flag5, z1.a_2.b)) {
                        ((n1.k) navigator6).e(5);
                        return true;
                    }
                }
                return z6;
            }
            // Any variant above 7, or negative, lands here.
            default: {
                KeyEvent rocker9 = ((z1.b_2) obj).a;
                int kind6 = z1.c_2.z(rocker9);
                boolean z7 = false;
                if (kind6 == 2) {
                    long flag6 = r0.a_2.a(rocker9.getKeyCode());
                    n1.h_2 navigator7 = this.navigator;
                    if (z1.a_2.a(flag6, z1.a_2.c)) {
                        ((n1.k) navigator7).e(6);
                        z7 = true;
                    } else if (z1.a_2.a(flag6, z1.a_2.b)) {
                        ((n1.k) navigator7).e(5);
                        return true;
                    }
                }
                return z7;
            }
        }
    }
}
