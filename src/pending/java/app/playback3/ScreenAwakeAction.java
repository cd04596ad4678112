/*
 * Sets or clears the window's keep-screen-on flag at once and returns a KeepScreenOnHandle for the
 * same activity, tagged 1 for variant 0 and 2 for any other variant.
 */
package app.playback3;

import android.app.Activity;

import app.onboarding2.KeepScreenOnHandle;

public final class ScreenAwakeAction implements ag.k {

    public final int variant;

    public final boolean keepScreenOn;

    public final Activity activity;

    public ScreenAwakeAction(boolean keepScreenOn, Activity activity, int variant) {
        this.variant = variant;
        this.keepScreenOn = keepScreenOn;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        w0.f0_2 scope = (w0.f0_2) obj;
        // The scope is only checked for null. A null activity or a null window skips the flag
        // change, but a handle is still returned.
        scope.getClass();
        boolean keepOn = this.keepScreenOn;
        Activity activity = this.activity;
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        if (keepOn) {
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().addFlags(128);
            }
        } else if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(128);
        }
        switch (this.variant) {
            case 0:
                return new KeepScreenOnHandle(activity, 1);
            default:
                return new KeepScreenOnHandle(activity, 2);
        }
    }
}
