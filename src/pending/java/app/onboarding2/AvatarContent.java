/*
 * Draws an "Avatar" icon item of the stored size through AboutScreenKt.iconItem, with inner
 * content built from SettingsSectionContent on the stored url.
 */
package app.onboarding2;

import app.playlist.ui.AboutScreenKt;

public final class AvatarContent implements ag.o_2 {
    public final int size;
    public final String url;

    public AvatarContent(int i, String str) {
        this.size = i;
        this.url = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj3).intValue();
        w0.o_2 composerImpl = (w0.o_2) obj2;
        // The third argument is an int of flags, and both inputs to P come from it. For 16, bit 1
        // is clear and (16 & 17) equals 16, so both inputs are false. When P returns false, S is
        // called and nothing is drawn.
        if (composerImpl.P(intValue & 1, (intValue & 17) != 16)) {
            AboutScreenKt.iconItem(this.size, androidx.compose.foundation.layout.d_2.c, "Avatar", e1.i_2.d(-2119277877, new SettingsSectionContent(this.url, 0), composerImpl), composerImpl, 3504);
        } else {
            composerImpl.S();
        }
        return mf.d0_2.a;
    }
}
