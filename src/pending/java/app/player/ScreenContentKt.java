/*
 * Declares a static m2_2 built from StartupTasks(6) and a ScreenContent function that hands
 * remembered p0 and ResetStateJob objects to v_2.g and v_2.f, keyed on a ScreenState's expanded,
 * anchor and loading values.
 */
package app.player;

import androidx.room.p0;

import app.ui.StartupTasks;

import he.p_2;

import w0.k_2;
import w0.l_2;
import w0.m2_2;
import w0.o1_2;
import w0.o_2;
import w0.t0_2;
import w0.v_2;

public abstract class ScreenContentKt {
    public static final m2_2 LocalScreenState;

    static {
        StartupTasks startupTasks = new StartupTasks(6);
        LocalScreenState = new m2_2(startupTasks);
    }

    public static final void ScreenContent(ScreenState screenState, l_2 composer, int i) {
        o_2 composerImpl = (o_2) composer;
        composerImpl.a0(946173694);

        // Runs the body only when composerImpl.P accepts bit 0 of i and whether i & 3 differs from
        // 2; otherwise S() is called.
        if (composerImpl.P(i & 1, (i & 3) != 2)) {
            boolean isExpanded = screenState.isExpanded();
            n1.r_2 modifier = (n1.r_2) screenState.anchor.getValue();

            // Bitwise | calls both h and g every time, so neither check is skipped when the first
            // reports a change.
            boolean changed = (composerImpl.h(isExpanded) | composerImpl.g(modifier));
            Object remembered = composerImpl.M();
            t0_2 empty = k_2.a;

            // A new p0 is stored whenever isExpanded or the anchor changed, or the slot still
            // holds the k_2.a marker.
            if (changed || remembered == empty) {
                remembered = new p0(isExpanded, modifier, screenState, null);

                composerImpl.j0(remembered);
            }

            v_2.g(Boolean.valueOf(isExpanded), modifier, (p_2) remembered, composerImpl);
            boolean booleanValue = ((Boolean) screenState.loading.getValue()).booleanValue();
            Boolean bool = Boolean.valueOf(booleanValue);
            boolean changed2 = composerImpl.h(booleanValue);
            Object remembered2 = composerImpl.M();

            if (changed2 || remembered2 == empty) {
                remembered2 = new ResetStateJob(0, booleanValue, screenState);

                composerImpl.j0(remembered2);
            }

            v_2.f((p_2) remembered2, bool, composerImpl);
        } else {
            composerImpl.S();
        }
        // When u() returns a scope, its d field is set to an a_2 holding screenState and i.
        o1_2 scope = composerImpl.u();

        if (scope != null) {
            scope.d = new androidx.media3.ui.compose.state.a_2(screenState, i, 9);
        }
    }

    public static final m2_2 getLocalScreenState() {
        return LocalScreenState;
    }
}
