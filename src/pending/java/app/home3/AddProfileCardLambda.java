/*
 * Two-argument callback that draws one of three DonateScreen elements with the stored click action
 * and modifier. The last constructor argument picks which element, and the first call argument is
 * cast to the composer.
 */
package app.home3;

public final class AddProfileCardLambda implements he.p_2 {
    public final int classId;
    public final he.a_2 $onClick;
    public final i1.u_2 $style;

    public AddProfileCardLambda(he.a_2 clickAction, i1.u_2 modifier, int i, int i2) {
        this.classId = i2;
        this.$onClick = clickAction;
        this.$style = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 gives DonateButton, 1 gives SwitchProfileButton and any other value gives
        // AddProfileCard. The Integer argument is unboxed only as a cast, so a null there throws.
        switch (this.classId) {
            case 0:
                ((Integer) obj2).intValue();
                DonateScreen.DonateButton(this.$onClick, this.$style, (w0.l_2) obj, w0.v_2.G(49));
                return sd.b0_2.a;
            case 1:
                ((Integer) obj2).intValue();
                DonateScreen.SwitchProfileButton(this.$onClick, this.$style, (w0.l_2) obj, w0.v_2.G(1));
                return sd.b0_2.a;
            default:
                ((Integer) obj2).intValue();
                DonateScreen.AddProfileCard(this.$onClick, this.$style, (w0.l_2) obj, w0.v_2.G(1));
                return sd.b0_2.a;
        }
    }
}
