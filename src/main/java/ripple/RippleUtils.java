/*
 * Helpers for ripple color state lists. One turns a null list into a transparent one and checks a
 * given list for a color setup that older platforms handle badly. The other reports whether a set
 * of view states is both enabled and focused, pressed or hovered.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import io.sentry.android.core.SentryLogcatAdapter;

public abstract class RippleUtils {
    public static final int[] enabledPressedStates = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleUtils.class.getSimpleName();

    public static ColorStateList validateColor(ColorStateList colors) {
        if (colors != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 27 and below the default color is used to finish ripple animations, so a
            // transparent default paired with a visible enabled-pressed color only logs a warning;
            // the list is still returned unchanged.
            if (sdkInt <= 27 && Color.alpha(colors.getDefaultColor()) == 0 && Color.alpha(colors.getColorForState(enabledPressedStates, 0)) != 0) {
                SentryLogcatAdapter.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colors;
        }
        // A null input yields a list whose only color is 0, which is fully transparent.
        return ColorStateList.valueOf(0);
    }

    /**
     * Order of states does not matter: {state_pressed, state_enabled} gives true, while
     * {state_enabled} alone or {state_pressed} alone gives false.
     */
    public static boolean isEnabledAndActive(int[] states) {
        boolean enabled = false;
        boolean active = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                active = true;
            }
        }
        return enabled && active;
    }
}
