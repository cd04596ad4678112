/*
 * Wraps a Context in a k.d_2 that applies the materialThemeOverlay resource found in the given
 * attributes, then applies the view's own theme on top. The original context is returned when no
 * overlay is set, or when it is already a d_2 whose a equals the overlay id, so the same overlay
 * is not stacked twice.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evvatra.brariren.tv.R;

import k.d_2;

public abstract class ThemeOverlays {
   public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
   public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

   public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      // An id of 0 means the attribute resolved to no resource, and the original context is then
      // returned unchanged.
      int overlayId = overlayArray.getResourceId(0, 0);
      overlayArray.recycle();
      boolean alreadyWrapped;
      if (context instanceof d_2 && ((d_2)context).a == overlayId) {
         alreadyWrapped = true;
      } else {
         alreadyWrapped = false;
      }

      if (overlayId != 0 && !alreadyWrapped) {
         d_2 wrapper = new d_2(context, overlayId);
         // The theme attributes are read from the original context with no default style, unlike
         // the overlay lookup above.
         TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
         // Index 0 is android.R.attr.theme and index 1 is the app's R.attr.theme. The second is
         // used only when the first resolves to 0.
         int themeId = themeArray.getResourceId(0, 0);
         int fallbackThemeId = themeArray.getResourceId(1, 0);
         themeArray.recycle();
         if (themeId == 0) {
            themeId = fallbackThemeId;
         }

         // the view's own theme is applied again on top of the overlay
         if (themeId != 0) {
            wrapper.getTheme().applyStyle(themeId, true);
         }

         return (Context)wrapper;
      } else {
         return context;
      }
   }
}
