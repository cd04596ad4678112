/*
 * Draws a tab item from the stored title, text resource, enabled flag, weight and click action.
 * classId 0 uses SectionKeyResolver.tabItem, and any other value uses ProfileScreensKt.tabItem.
 */
package app.onboarding2;

import app.playlist.ui.ProfileScreensKt;

public final class TextStyleContent implements ag.n_2 {
    /**
     * Taken from the constructor's last argument. Only 0 has its own branch.
     */
    public final int classId;
    public final String title;
    public final int textRes;
    public final boolean enabled;
    public final float weight;
    public final ag.a_2 onClick;

    public TextStyleContent(String str, int i, boolean z, float f, ag.a_2 action, int i2, int i3) {
        this.classId = i3;
        this.title = str;
        this.textRes = i;
        this.enabled = z;
        this.weight = f;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                w0.l_2 composer = (w0.l_2) obj;
                // Both branches pass the fixed 3073 through w0.b_2.H rather than a stored flag, so
                // every call gets the same value. obj2 is not read.
                int $this$tab = w0.b_2.H(3073);
                SectionKeyResolver.tabItem(this.title, this.textRes, this.enabled, this.weight, this.onClick, composer, $this$tab);
                return mf.d0_2.a;
            default:
                w0.l_2 composer2 = (w0.l_2) obj;
                int $this$tab2 = w0.b_2.H(3073);
                ProfileScreensKt.tabItem(this.title, this.textRes, this.enabled, this.weight, this.onClick, composer2, $this$tab2);
                return mf.d0_2.a;
        }
    }
}
