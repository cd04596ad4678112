/*
 * Adds or clears window flag 128 on the held activity when invoked with a compose scope, then
 * returns a KeepScreenOnDisposable built from that same activity. keepOn picks the action: true
 * adds the flag and false clears it. kind only changes the integer passed to the disposable: 0
 * passes 1, and any other value passes 2. A null activity or null window skips the flag change,
 * but a disposable is still returned.
 */
package app.player2;

import android.app.Activity;
import android.view.Window;

import function.Function1;

import runtime.ComposeScope;

import app.onboarding2.KeepScreenOnDisposable;

public final class KeepScreenOnEffect implements Function1 {
    public final int kind;
    public final boolean keepOn;
    public final Activity activity;

    public KeepScreenOnEffect(boolean keepOn, Activity activity, int kind) {
        this.kind = kind;
        this.keepOn = keepOn;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope) {
        int kind = this.kind;
        ComposeScope scopeObj = (ComposeScope) scope;
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        switch (kind) {
            default: {
                // getClass() only dereferences the scope, so a null scope throws
                // NullPointerException before any window is touched.
                scopeObj.getClass();
                boolean keep = this.keepOn;
                Activity activity = this.activity;
                if (keep) {
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.addFlags(128);
                        }
                    }
                } else if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(128);
                    }
                }
                // The activity is handed over even when it is null, so the disposable must cope
                // with a null activity.
                return new KeepScreenOnDisposable(activity, 2);
            }
            case 0: {
                scopeObj.getClass();
                boolean keep = this.keepOn;
                Activity activity = this.activity;
                if (keep) {
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.addFlags(128);
                        }
                    }
                } else if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(128);
                    }
                }
                // The flag logic matches the default branch; only the integer 1 here differs.
                return new KeepScreenOnDisposable(activity, 1);
            }
        }
    }
}
