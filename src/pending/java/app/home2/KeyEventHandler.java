/*
 * One class serves four handlers, chosen by kind, and scope and state hold different objects for
 * each. Kind 0 scrolls on the up and down keys, kind 1 cancels an HTTP call, kind 2 handles left
 * or back, and any other kind counts a matching key press. As an HTTP Callback, it resumes the
 * CancellableContinuationImpl held in state with either the response or the failure.
 */
package app.home2;

import java.io.IOException;

import cg.Call;
import cg.Callback;
import cg.Response;

import he.Function1;

import hg.RealCall;

import app.livetv.LiveTvViewModel;

import sd.Failure;
import sd.Unit;

import u.n1_2;

import w0.e1_2;
import w0.z0_2;

import we.CancellableContinuationImpl;
import we.CoroutineScope;

import app.ui.ScrollEdgeAnimation;

public final class KeyEventHandler implements Callback, Function1 {
    public final int kind;
    public final Object scope;
    public final Object state;

    public KeyEventHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.scope = obj;
        this.state = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean handled = false;
        boolean consumed = true;
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                android.view.KeyEvent keyEvent = ((z1.b_2) obj).a;
                n1_2 scheduleDataSource = (n1_2) this.state;
                keyEvent.getClass();
                // Acts only when z1.c_2.F reports 2. Key code 19 (DPAD_UP) launches
                // ScrollEdgeAnimation kind 4 and 20 (DPAD_DOWN) launches kind 3, both in
                // coroutineScope; any other key returns false.
                if (z1.c_2.F(keyEvent) == 2) {
                    int keyCode = keyEvent.getKeyCode();
                    if (keyCode != 19) {
                        if (keyCode == 20) {
                            we.e0_2.z(coroutineScope, null, null, new ScrollEdgeAnimation(scheduleDataSource, null, 3), 3);
                            handled = true;
                            return Boolean.valueOf(handled);
                        }
                    } else {
                        we.e0_2.z(coroutineScope, null, null, new ScrollEdgeAnimation(scheduleDataSource, null, 4), 3);
                        handled = true;
                        return Boolean.valueOf(handled);
                    }
                }
                return Boolean.valueOf(handled);
            case 1:
                // Any exception from cancel is swallowed, and this branch returns Unit.
                try {
                    ((RealCall) this.scope).cancel();
                } catch (Throwable unused) {
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            case 2:
                android.view.KeyEvent keyEvent2 = ((z1.b_2) obj).a;
                keyEvent2.getClass();
                // Action 0 is ACTION_DOWN, and codes 21 and 4 are DPAD_LEFT and BACK. The cache
                // flag is set before the callback receives TRUE.
                if (keyEvent2.getAction() == 0 && (keyEvent2.getKeyCode() == 21 || keyEvent2.getKeyCode() == 4)) {
                    LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.scope;
                    liveTvViewModel.setStaticCacheEnabled(true);
                    ((Function1) this.state).invoke(Boolean.TRUE);
                } else {
                    consumed = false;
                }
                return Boolean.valueOf(consumed);
            default:
                android.view.KeyEvent keyEvent3 = ((z1.b_2) obj).a;
                w0.y0_2 mutableIntState = (w0.y0_2) this.state;
                keyEvent3.getClass();
                // On a match, the boolean state is set to TRUE and the int counter grows by one,
                // so two matching presses add 2.
                if (z1.a_2.a(te.q_2.a(keyEvent3.getKeyCode()), z1.a_2.d) && z1.c_2.F(keyEvent3) == 2) {
                    ((z0_2) this.scope).setValue(Boolean.TRUE);
                    ((e1_2) mutableIntState).h(((e1_2) mutableIntState).g() + 1);
                } else {
                    consumed = false;
                }
                return Boolean.valueOf(consumed);
        }
    }

    @Override
    public void onFailure(Call httpCall, IOException iOException) {
        // Skips the resume when the call's w field is true.
        if (!((RealCall) httpCall).w) {
            ((CancellableContinuationImpl) this.state).resumeWith(new Failure(iOException));
        }
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) {
        ((CancellableContinuationImpl) this.state).resumeWith(httpResponse);
    }
}
