/*
 * Builds a titled settings section holding a language list, with the title and list content chosen
 * by variant. Each branch runs the same render guard on the changed bits, then calls
 * ProfileComposablesKt.SettingsSection with a ListSectionContent that wraps languages and
 * selection; when the guard fails it only calls composer.S(). Variants 0 and 2 both use the audio
 * title and variants 1 and default use the subtitle title, but each passes its own
 * ListSectionContent variant (0, 3, 2 and 1).
 */
package app.home3;

import java.util.List;

public final class LanguageSettingsContent implements he.q_2 {
    public final int variant;
    /**
     * List handed unchanged to every ListSectionContent this class creates.
     */
    public final List languages;
    /**
     * Shared selection state; each branch forwards the same instance.
     */
    public final w0.z0_2 selection;

    public LanguageSettingsContent(List languages, w0.z0_2 selection, int variant) {
        this.variant = variant;
        this.languages = languages;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int variant = this.variant;
        c0.c_2 composeScope = (c0.c_2) scopeObject;
        w0.l_2 composerRef = (w0.l_2) composerObject;
        int changed = (Integer) changedObject;
        switch (variant) {
            case 0:
                {
                    // Serves only as a null check, failing with NullPointerException if the scope
                    // is null.
                    composeScope.getClass();
                    // changed 16 skips rendering because 16 & 0x11 is 16; 17 or 0 renders.
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        // The key given to e1.h_2.c differs per branch, as does the
                        // ListSectionContent variant: this audio section uses 0, and branch 2 uses
                        // 2.
                        ProfileComposablesKt.SettingsSection("Preferred Audio Language", e1.h_2.c(1641972347, new ListSectionContent(languages, this.selection, 0), composer), composer, 54);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
            case 1:
                {
                    composeScope.getClass();
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        // The subtitle list uses ListSectionContent variant 3 here and variant 1
                        // in the default branch.
                        ProfileComposablesKt.SettingsSection("Preferred Subtitle Language", e1.h_2.c(1818300604, new ListSectionContent(languages, this.selection, 3), composer), composer, 54);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
            case 2:
                {
                    composeScope.getClass();
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        ProfileComposablesKt.SettingsSection("Preferred Audio Language", e1.h_2.c(85301876, new ListSectionContent(languages, this.selection, 2), composer), composer, 54);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
            default:
                {
                    composeScope.getClass();
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        ProfileComposablesKt.SettingsSection("Preferred Subtitle Language", e1.h_2.c(-143488075, new ListSectionContent(languages, this.selection, 1), composer), composer, 54);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
        }
    }
}
