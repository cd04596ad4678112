/*
 * Defers a percent-to-fraction division until invoked and returns the result as a boxed Float.
 */
package app.home3;

import kotlin.jvm.functions.Function0;

/**
 * Converts a percentage to a fraction between 0 and 1.
 */
public final class ProgressFraction implements Function0 {
    public final int variant;
    public final int percent;

    public ProgressFraction(int percent, int variant) {
        this.variant = variant;
        this.percent = percent;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            default:
                // Every variant divides by 100 in float, so 45 gives 0.45; nothing clamps the
                // input, so 150 gives 1.5.
                return percent / 100.0F;
        }
    }
}
