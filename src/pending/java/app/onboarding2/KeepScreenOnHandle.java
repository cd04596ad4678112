/*
 * Provides a dispose handle that clears FLAG_KEEP_SCREEN_ON from the activity's window, so the
 * screen may turn off again. kind selects a branch of the switch, and all three branches do the
 * same steps.
 */
package app.onboarding2;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import app.slots.FlushException;

public final class KeepScreenOnHandle implements FlushException {
    /**
     * Values 0, 1 and any other int all behave the same in dispose.
     */
    public final int kind;
    public final Activity activity;

    public KeepScreenOnHandle(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // app.slots.FlushException
    public final void dispose() {
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                // A null activity, or an activity whose getWindow returns null, makes dispose a
                // no-op with no exception.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // clearFlags only removes the bit, so a repeated dispose leaves the window
                        // in the same state.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    Window window2 = activity2.getWindow();
                    if (window2 != null) {
                        window2.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                    return;
                }
                return;
            default:
                Activity activity3 = this.activity;
                if (activity3 != null) {
                    Window window3 = activity3.getWindow();
                    if (window3 != null) {
                        window3.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
