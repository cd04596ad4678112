/*
 * Dispose handle for a disposable effect: when disposed, it logs which onboarding screen left
 * composition (case 0 or any other case) and then runs the supplied action.
 */
package app.onboarding2;

import android.util.Log;

import app.slots.DisposableEffectResult;
import functions.Action;

public final class OnboardingDisposeEffect implements DisposableEffectResult {
    public final int caseIndex;
    public final Action onDispose;

    public OnboardingDisposeEffect(int i, Action action) {
        this.caseIndex = i;
        this.onDispose = action;
    }

    @Override
    public final void dispose() {
        switch (this.caseIndex) {
            case 0:
                Log.d("OnboardingScreen", "PlaylistEntryStep: Component disposed - stopping QR polling");
                // The log comes before the action, so the message is written even if the action
                // throws.
                this.onDispose.invoke();
                break;
            default:
                Log.d("OnboardingScreen", "TvOnboardingScreen disposed - stopping QR polling");
                this.onDispose.invoke();
                break;
        }
    }
}
