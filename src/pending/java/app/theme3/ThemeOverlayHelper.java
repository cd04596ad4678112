package app.theme3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.evvatra.brariren.tv.R;

/**
 * Wraps a context with the overlay given by materialThemeOverlay, then applies the
 * android:theme or app:theme from the same attributes on top of it.
 */
public abstract class ThemeOverlayHelper {

    // Attribute constants
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme,   // android:theme
            R.attr.theme,           // app:theme
    };
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Returns the given context unchanged when no overlay is set or it is already applied;
     * otherwise returns a new wrapper.
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Read the overlay from the view attributes or the default style
        TypedArray ta = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

        int noodle = ta.getResourceId(0, 0);
        // The array is recycled before any branch, so it is released on every return path.
        ta.recycle();
        int mergedId = noodle;

        // Already wrapped with this overlay
        if (context instanceof ContextThemeWrapper mv) {
            if (mv.a == mergedId) {
                return context;
            }
        }

        // Zero means neither the attributes nor the default style set an overlay.
        if (mergedId != 0) {
            Context customizedContext = new ContextThemeWrapper(context, mergedId);

            // android:theme takes precedence over app:theme
            TypedArray tt = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            // No default style is passed here, so only the attribute set and the theme supply
            // these values.
            int themeId = tt.getResourceId(0, 0);
            int magicSizeId = tt.getResourceId(1, 0);
            tt.recycle();

            // For example, android:theme 0 and app:theme set means app:theme is used; both 0 means
            // no style is applied.
            int finalThemeId = themeId != 0 ? themeId : magicSizeId;

            if (finalThemeId != 0) {
                // Passing true lets the view's theme override values the overlay already set.
                customizedContext.getTheme().applyStyle(finalThemeId, true);
            }
            return customizedContext;
        }
        return context;
    }
}
