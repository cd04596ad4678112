/*
 * Wraps a zero-argument callback so one class can serve many call sites, each told apart by an
 * integer kind fixed at construction. Both fields are final, so an instance behaves the same on
 * every call. Most kinds run the callback and return the shared d0_2.a marker. Kinds 14 and 15
 * instead return the callback's own numeric result as a Float bounded to 0..1.
 */
package app.home;

import android.util.Log;

import ag.a_2;

import mf.d0_2;

// Runs a wrapped callback; kind selects the variant, some of which log first,
// tolerate a missing callback or clamp the callback's numeric result.
public final class CallbackWrapper implements a_2 {
    /**
     * Selects the branch in invoke; any value outside 0..28 reaches the default branch, which
     * behaves like the plain cases.
     */
    public final int kind;
    /**
     * Only kind 2 checks this for null; every other kind calls it directly, so a null callback
     * there throws NullPointerException.
     */
    public final a_2 callback;

    public CallbackWrapper(int kind2, a_2 obj) {
        this.kind = kind2;
        this.callback = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                callback.invoke();
                return d0_2.a;
            }
            case 1: {
                callback.invoke();
                return d0_2.a;
            }
            case 2: {
                // Kind 2 reads the field into a local and skips the call when it is null, yet
                // still returns the d0_2.a marker.
                a_2 action = callback;
                if (action != null) {
                    action.invoke();
                }
                return d0_2.a;
            }
            case 3: {
                callback.invoke();
                return d0_2.a;
            }
            case 4: {
                callback.invoke();
                return d0_2.a;
            }
            case 5: {
                callback.invoke();
                return d0_2.a;
            }
            case 6: {
                callback.invoke();
                return d0_2.a;
            }
            case 7: {
                callback.invoke();
                return d0_2.a;
            }
            case 8: {
                callback.invoke();
                return d0_2.a;
            }
            case 9: {
                callback.invoke();
                return d0_2.a;
            }
            case 10: {
                callback.invoke();
                return d0_2.a;
            }
            case 11: {
                // The log line is written before the callback runs, so it appears even if the
                // callback throws.
                Log.d("OnboardingScreen", "QR: User clicked Restart - manual rescan");
                callback.invoke();
                return d0_2.a;
            }
            case 12: {
                callback.invoke();
                return d0_2.a;
            }
            case 13: {
                callback.invoke();
                return d0_2.a;
            }
            case 14: {
                // Clamps the supplied value to the range 0..1
                float offset = ((Number) callback.invoke()).floatValue();
                // The callback must return a Number, or the cast throws ClassCastException. For
                // example, 1.4 becomes 1.0, -0.2 becomes 0.0 and 0.5 passes through unchanged.
                if (offset < 0.0f) {
                    offset = 0.0f;
                }
                return Float.valueOf(offset > 1.0f ? 1.0f : offset);
            }
            case 15: {
                // Same bounding as kind 14. A NaN result fails both comparisons and is returned as
                // NaN.
                float offset2 = ((Number) callback.invoke()).floatValue();
                if (offset2 < 0.0f) {
                    offset2 = 0.0f;
                }
                return Float.valueOf(offset2 > 1.0f ? 1.0f : offset2);
            }
            case 16: {
                callback.invoke();
                return d0_2.a;
            }
            case 17: {
                callback.invoke();
                return d0_2.a;
            }
            case 18: {
                callback.invoke();
                return d0_2.a;
            }
            case 19: {
                callback.invoke();
                return d0_2.a;
            }
            case 20: {
                callback.invoke();
                return d0_2.a;
            }
            case 21: {
                callback.invoke();
                return d0_2.a;
            }
            case 22: {
                callback.invoke();
                return d0_2.a;
            }
            case 23: {
                callback.invoke();
                return d0_2.a;
            }
            case 24: {
                callback.invoke();
                return d0_2.a;
            }
            case 25: {
                callback.invoke();
                return d0_2.a;
            }
            case 26: {
                callback.invoke();
                return d0_2.a;
            }
            case 27: {
                callback.invoke();
                return d0_2.a;
            }
            case 28: {
                callback.invoke();
                return d0_2.a;
            }
            // Unlisted kinds run the callback without a null check and return the marker.
            default:
                callback.invoke();
                return d0_2.a;
        }
    }
}
