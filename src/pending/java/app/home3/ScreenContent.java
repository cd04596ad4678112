/*
 * Two-argument callback that draws ProfileComposablesKt.LanguageSettingsScreen with the stored
 * values, taking the composer from its first argument. Both branches make the same call.
 */
package app.home3;

public final class ScreenContent implements he.p_2 {
    public final int classId;
    public final int $$changed;
    public final he.a_2 $onSave;
    public final i1.u_2 $selectedLanguage;
    public final he.u_2 $strings;

    public ScreenContent(int i, he.u_2 strings, he.a_2 onSave, i1.u_2 modifier, int i2, int i3) {
        this.classId = i3;
        // Holds the first constructor argument, which invoke passes as LanguageSettingsScreen's
        // first argument, ahead of $strings.
        this.$$changed = i;
        this.$strings = strings;
        this.$onSave = onSave;
        this.$selectedLanguage = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((Integer) obj2).intValue();
                // $selectedLanguage holds the modifier given to the constructor and is passed
                // fourth.
                ProfileComposablesKt.LanguageSettingsScreen(this.$$changed, this.$strings, this.$onSave, this.$selectedLanguage, (w0.l_2) obj, w0.v_2.G(385));
                return sd.b0_2.a;
            default:
                ((Integer) obj2).intValue();
                ProfileComposablesKt.LanguageSettingsScreen(this.$$changed, this.$strings, this.$onSave, this.$selectedLanguage, (w0.l_2) obj, w0.v_2.G(385));
                return sd.b0_2.a;
        }
    }
}
