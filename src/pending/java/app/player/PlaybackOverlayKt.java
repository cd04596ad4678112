/*
 * Composable that reads a RetryState's active flag, error and pending flag and passes effect
 * objects built from them to w0.b_2.h and w0.b_2.g. Each effect object is kept through c.M and
 * c.j0 and rebuilt only when its inputs change or the slot is still empty. overlayLocal is a
 * static l2 built once from ValueSupplier(27).
 */
package app.player;

import androidx.room.m0_2;

import app.state.ValueSupplier;

import app.slots.l2;
import app.slots.n1_2;
import app.slots.s0_2;

public abstract class PlaybackOverlayKt {
    public static final void PlaybackOverlay(RetryState state, w0.l_2 composer, int changed) {
        w0.o_2 c = (w0.o_2) composer;
        c.a0(946173694);
        if (c.P(changed & 1, (changed & 3) != 2)) {
            boolean activeRetry = state.isActive();
            n1.r_2 errorSnapshot = (n1.r_2) state.error.getValue();
            Boolean activeBoxed = activeRetry;
            boolean invalid = c.h(activeRetry) | c.g(errorSnapshot);
            Object cached = c.M();
            s0_2 empty = w0.k.a;
            // Relaunch the retry effect whenever the active flag or the error changes
            if (invalid || cached == empty) {
                cached = new m0_2(activeRetry, errorSnapshot, state, null, 1);
                c.j0(cached);
            }
            w0.b_2.h(activeBoxed, errorSnapshot, (ag.n_2) cached, c);
            Boolean pendingSnapshot = (Boolean) state.pending.getValue();
            boolean pending = pendingSnapshot;
            // The pending effect is keyed only on pending, so a change to active or error alone
            // reuses the cached RetryPendingEffect.
            boolean pendingChanged = c.h(pending);
            Object cachedEffect = c.M();
            if (pendingChanged || cachedEffect == empty) {
                cachedEffect = new RetryPendingEffect(pending, state, null);
                c.j0(cachedEffect);
            }
            w0.b_2.g((ag.n_2) cachedEffect, pendingSnapshot, c);
        } else {
            c.S();
        }
        n1_2 scope = c.u();
        // When c.u() returns a scope, an a_2 holding state and changed is stored in its d field;
        // when it returns null, nothing is stored.
        if (scope != null) {
            scope.d = new androidx.media3.ui.compose.state.a_2(state, changed, 12);
        }
    }

    public static final l2 overlayLocal = new l2(new ValueSupplier(27));

    public static final l2 getOverlayLocal() {
        return overlayLocal;
    }
}
