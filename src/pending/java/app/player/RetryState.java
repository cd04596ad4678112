/*
 * Holds retry status in four holders: active, error, attempts and pending. PlaybackOverlay reads
 * them.
 */
package app.player;

import app.slots.d1_2;
import app.slots.g1_2;

public final class RetryState {

    public final g1_2 active = w0.b_2.y(Boolean.FALSE);
    public final g1_2 error = w0.b_2.y(null);
    public final d1_2 attempts = new d1_2(0);
    public final g1_2 pending = w0.b_2.y(Boolean.FALSE);

    public final boolean isActive() {
        return ((Boolean) active.getValue()).booleanValue();
    }

    public final int getAttempts() {
        return attempts.h();
    }

    public final void retry() {
        error.setValue(null);
        active.setValue(Boolean.TRUE);
        pending.setValue(Boolean.FALSE);
        // Attempts go up by one on each call, so 2 becomes 3, after error is cleared, active is
        // set and pending is cleared.
        attempts.i(attempts.h() + 1);
    }
}
