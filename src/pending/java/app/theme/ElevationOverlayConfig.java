/*
 * Snapshot of elevation overlay settings read once from a Context. A flag and three colors come
 * from o_2 calls keyed by theme attributes, with false or 0 as the last argument, and the display
 * density is stored alongside them.
 */
package app.theme;

import android.content.Context;

import com.google.android.gms.internal.cast.o_2;
import com.evvatra.brariren.tv.R;

public final class ElevationOverlayConfig {
    /**
     * Math.round gives 5 for this constant, so roundedRatio is 5.
     */
    public static final int roundedRatio = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayConfig(Context context) {
        this.overlayEnabled = o_2.U(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = o_2.B(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = o_2.B(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = o_2.B(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
