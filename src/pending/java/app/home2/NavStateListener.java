/*
 * A two-stage listener that shares two state holders and one n1.r_2. In mode 0, applied to an
 * n1.l_2, it registers a mode-1 copy of itself through d. In mode 1, applied to each n1.a_2, it
 * acts only when that event's a equals 3: it sets both holders to true and then calls n1.r_2.b.
 */
package app.home2;

import app.slots.y0_2;

public final class NavStateListener implements ag.k {

    public final int mode;
    public final y0_2 busyState;
    public final y0_2 readyState;
    public final n1.r_2 navigator;

    public NavStateListener(y0_2 obj, y0_2 obj2, n1.r_2 obj3, int i) {
        this.mode = i;
        this.busyState = obj;
        this.readyState = obj2;
        this.navigator = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                n1.l_2 jobObserver2 = (n1.l_2) obj;
                jobObserver2.getClass();
                // The copy shares the same holders and n1.r_2, so its writes reach whoever reads
                // those holders.
                jobObserver2.d(new NavStateListener(this.busyState, this.readyState, this.navigator, 1));
                return mf.d0_2.a;
            default:
                n1.r_2 jobObserver = this.navigator;
                n1.a_2 workEvent = (n1.a_2) obj;
                workEvent.getClass();
                if (workEvent.a == 3) {
                    Boolean bool = Boolean.TRUE;
                    // Both holders are set before the call below, so they stay true even if that
                    // call throws.
                    this.busyState.setValue(bool);
                    this.readyState.setValue(bool);
                    try {
                        n1.r_2.b(jobObserver);
                    } catch (Throwable unused) {
                        // failures here are deliberately ignored
                    }
                }
                return mf.d0_2.a;
        }
    }
}
