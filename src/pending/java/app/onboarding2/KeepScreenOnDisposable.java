/*
 * Disposal handle that clears the keep-screen-on window flag of a captured Activity when its
 * effect is disposed. The variant number selects one of three switch arms, but every arm performs
 * the same null-checked clearFlags call, so the value given to the constructor does not change
 * behaviour.
 */
package app.onboarding2;

import android.app.Activity;
import android.view.Window;
import runtime.Disposable;

// ============================================================
// KeepScreenOnDisposable -- DisposableEffect handle
// ============================================================
public final class KeepScreenOnDisposable implements Disposable {
    /**
     * Any int is accepted; values other than 0 and 1 fall to the default arm.
     */
    public final int variant;
    public final Activity $activity;

    public KeepScreenOnDisposable(Activity activity, int i) {
        this.variant = i;
        this.$activity = activity;
    }

    // 128 is FLAG_KEEP_SCREEN_ON
    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                Activity activity = this.$activity;
                // A null activity or a null window makes dispose return without doing anything
                // instead of throwing.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(128);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Activity activity2 = this.$activity;
                if (activity2 != null) {
                    Window window2 = activity2.getWindow();
                    if (window2 != null) {
                        window2.clearFlags(128);
                        return;
                    }
                    return;
                }
                return;
            default:
                Activity activity3 = this.$activity;
                if (activity3 != null) {
                    Window window3 = activity3.getWindow();
                    if (window3 != null) {
                        window3.clearFlags(128);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
