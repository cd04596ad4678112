/*
 * Disposal handle that logs under the OnboardingScreen tag and then runs a stored callback; the
 * variant only picks which message is logged.
 */
package app.onboarding2;

import android.util.Log;
import functions.ClickAction;
import runtime.Disposable;

// ============================================================
// QrPollingDisposable -- DisposableEffect handle
// ============================================================
public final class QrPollingDisposable implements Disposable {
    public final int variant;
    public final ClickAction $onDispose;

    public QrPollingDisposable(int i, ClickAction clickAction) {
        this.variant = i;
        this.$onDispose = clickAction;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                Log.d("OnboardingScreen", "PlaylistEntryStep: Component disposed - stopping QR polling");
                // Logging happens before the callback, so the message appears even if the callback
                // throws; a null callback throws NullPointerException.
                this.$onDispose.invoke();
                return;
            default:
                Log.d("OnboardingScreen", "TvOnboardingScreen disposed - stopping QR polling");
                this.$onDispose.invoke();
                return;
        }
    }
}
