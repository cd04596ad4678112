/*
 * Acts as the callback for several unrelated event paths chosen by mode: mode 0 walks a
 * touch-interceptor chain, mode 1 cancels a call, and the rest handle key events and return
 * whether they consumed them. onFailure and onResponse resume the l_2 in state whatever the mode.
 * target and state change type per mode, so each cast holds only for its own mode.
 */
package app.ui.events;

import ag.k;

import android.view.KeyEvent;
import android.view.MotionEvent;

import app.livetv.LiveTvViewModel;
import app.ui.channels.ListScrollJob;

import java.io.IOException;
import java.util.Iterator;

import me.q_2;

import mf.d0_2;
import mf.o_2;

import n1.h_2;

import pg.c0_2;
import pg.f0_2;
import pg.l_2;

import app.settings2.k1_2;

import app.slots.d1_2;
import app.slots.y0_2;

import zh.i_2;

public final class DispatchCallback implements k, uh.f_2 {
    public final int mode;
    public final Object target;
    public final Object state;

    public DispatchCallback(Object obj, Object obj2, int i) {
        this.mode = i;
        this.target = obj;
        this.state = obj2;
    }

    @Override
    public final void onFailure(uh.e_2 call, IOException iOException) {
        // If the call's w flag is set, the failure is dropped and state is not resumed from here;
        // otherwise state resumes with the exception wrapped in o_2.
        if (((i_2) call).w) {
            return;
        }
        ((l_2) this.state).resumeWith(new o_2(iOException));
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                // Pass the event to the next touch interceptor, or to the wrapped callback once none are left
                MotionEvent motionEvent = (MotionEvent) obj;
                motionEvent.getClass();
                // The iterator is shared by every interceptor in the chain because each one
                // receives this same object; calling back advances it, so the object serves one
                // event only.
                Iterator it = (Iterator) this.state;
                // When the iterator is exhausted, the wrapped callback decides: true maps to
                // af.c_2.b and false to af.e_2.a.
                return it.hasNext() ? ((q_2) it.next()).a(motionEvent, this) : ((WindowCallbackWrapper) this.target).baseDelegate.dispatchTouchEvent(motionEvent) ? af.c_2.b : af.e_2.a;
            case 1:
                Throwable th = (Throwable) obj;
                try {
                    ((i_2) this.target).cancel();
                } catch (Throwable ignored) {
                }
                return d0_2.a;
            case 2:
                c0_2 scope = (c0_2) this.target;
                KeyEvent keyEvent = ((z1.b_2) obj).a;
                k1_2 focusRequesterHolder = (k1_2) this.state;
                keyEvent.getClass();
                // Only events for which z1.c_2.z returns 2 are considered; all others return
                // false.
                if (z1.c_2.z(keyEvent) == 2) {
                    int keyCode = keyEvent.getKeyCode();
                    // 19 = DPAD_UP, 20 = DPAD_DOWN
                    if (keyCode != 19) {
                        if (keyCode == 20) {
                            // Launches a ListScrollJob in the given scope with variant 3 for down;
                            // up, below, uses 4.
                            f0_2.D(scope, null, null, new ListScrollJob(focusRequesterHolder, null, 3), 3);
                            z = true;
                        }
                    } else {
                        f0_2.D(scope, null, null, new ListScrollJob(focusRequesterHolder, null, 4), 3);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 3:
                KeyEvent keyEvent2 = ((z1.b_2) obj).a;
                keyEvent2.getClass();
                // Key down of DPAD_LEFT (21) or BACK (4)
                if (keyEvent2.getAction() == 0 && (keyEvent2.getKeyCode() == 21 || keyEvent2.getKeyCode() == 4)) {
                    ((LiveTvViewModel) this.target).setFilterEnabled(true);
                    ((k) this.state).invoke(Boolean.TRUE);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 4:
                KeyEvent keyEvent3 = ((z1.b_2) obj).a;
                keyEvent3.getClass();
                if (z1.c_2.z(keyEvent3) != 2) {
                    return Boolean.FALSE;
                }
                // The raw key code is mapped through r0.a_2.a so it can be compared with the
                // z1.a_2 constants.
                long mapKeyCode = r0.a_2.a(keyEvent3.getKeyCode());
                int direction;
                if (z1.a_2.a(mapKeyCode, z1.a_2.c)) {
                    direction = 6;
                } else {
                    if (!z1.a_2.a(mapKeyCode, z1.a_2.b)) {
                        return Boolean.FALSE;
                    }
                    direction = 5;
                }
                ((ag.a_2) this.target).invoke();
                ((n1.k) (h_2) this.state).e(direction);
                return Boolean.TRUE;
            default:
                KeyEvent keyEvent4 = ((z1.b_2) obj).a;
                w0.x0_2 homeCallbackHolder = (w0.x0_2) this.state;
                keyEvent4.getClass();
                // Matches only the z1.a_2.d key when z1.c_2.z returns 2; each match sets target to
                // true and raises the state count by one, for example from 4 to 5.
                if (z1.a_2.a(r0.a_2.a(keyEvent4.getKeyCode()), z1.a_2.d) && z1.c_2.z(keyEvent4) == 2) {
                    ((y0_2) this.target).setValue(Boolean.TRUE);
                    d1_2 counter = (d1_2) homeCallbackHolder;
                    int count = counter.h();
                    z = true;
                    counter.i(count + 1);
                }
                return Boolean.valueOf(z);
        }
    }

    @Override
    public final void onResponse(uh.e_2 call, uh.e0_2 response) {
        ((l_2) this.state).resumeWith(response);
    }
}
