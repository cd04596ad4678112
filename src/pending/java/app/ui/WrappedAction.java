/*
 * Wraps one no-argument action and chooses, by kind, what happens around calling it. Most kinds
 * simply call the action and return sd.b0_2.a. Kind 2 skips the call when the action is null. Kind
 * 9 writes a debug log line before the call. Kinds 13 and 14 read a number from the action and
 * return it clamped into the range 0 to 1 as a Float. Every kind except 2 throws
 * NullPointerException if the action is null.
 */
package app.ui;

import android.util.Log;

public final class WrappedAction implements he.a_2 {
    public final int kind;
    public final he.a_2 action;

    public WrappedAction(int kind, he.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return sd.b0_2.a;
            case 1:
                this.action.invoke();
                return sd.b0_2.a;
            case 2:
                he.a_2 clickAction = this.action;
                // This is the only branch that checks for null, so kind 2 is the only kind that
                // accepts a missing action.
                if (clickAction != null) {
                    clickAction.invoke();
                }
                return sd.b0_2.a;
            case 3:
                this.action.invoke();
                return sd.b0_2.a;
            case 4:
                this.action.invoke();
                return sd.b0_2.a;
            case 5:
                this.action.invoke();
                return sd.b0_2.a;
            case 6:
                this.action.invoke();
                return sd.b0_2.a;
            case 7:
                this.action.invoke();
                return sd.b0_2.a;
            case 8:
                this.action.invoke();
                return sd.b0_2.a;
            case 9:
                // The log is written before the action runs, so it appears even if the action then
                // throws.
                Log.d("OnboardingScreen", "QR: User clicked Restart - manual rescan");
                this.action.invoke();
                return sd.b0_2.a;
            case 10:
                this.action.invoke();
                return sd.b0_2.a;
            case 11:
                this.action.invoke();
                return sd.b0_2.a;
            case 12:
                this.action.invoke();
                return sd.b0_2.a;
            case 13:
                // The action must return a Number; any other result makes the cast throw
                // ClassCastException.
                float fraction = ((Number) this.action.invoke()).floatValue();
                if (fraction < 0.0f) {
                    fraction = 0.0f;
                }
                // An input of -0.2 gives 0, 1.5 gives 1, and 0.4 stays 0.4. NaN fails both
                // comparisons and is returned as NaN.
                return Float.valueOf(fraction > 1.0f ? 1.0f : fraction);
            case 14:
                // Same clamping as kind 13.
                float fraction2 = ((Number) this.action.invoke()).floatValue();
                if (fraction2 < 0.0f) {
                    fraction2 = 0.0f;
                }
                return Float.valueOf(fraction2 > 1.0f ? 1.0f : fraction2);
            case 15:
                this.action.invoke();
                return sd.b0_2.a;
            case 16:
                this.action.invoke();
                return sd.b0_2.a;
            case 17:
                this.action.invoke();
                return sd.b0_2.a;
            case 18:
                this.action.invoke();
                return sd.b0_2.a;
            case 19:
                this.action.invoke();
                return sd.b0_2.a;
            case 20:
                this.action.invoke();
                return sd.b0_2.a;
            case 21:
                this.action.invoke();
                return sd.b0_2.a;
            case 22:
                this.action.invoke();
                return sd.b0_2.a;
            case 23:
                this.action.invoke();
                return sd.b0_2.a;
            case 24:
                this.action.invoke();
                return sd.b0_2.a;
            case 25:
                this.action.invoke();
                return sd.b0_2.a;
            case 26:
                this.action.invoke();
                return sd.b0_2.a;
            case 27:
                this.action.invoke();
                return sd.b0_2.a;
            default:
                // Negative kinds and kinds from 28 upward end up here and just call the action.
                this.action.invoke();
                return sd.b0_2.a;
        }
    }
}
