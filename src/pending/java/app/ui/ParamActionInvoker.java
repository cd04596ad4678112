/*
 * Routes a value, an enabled flag and a he.a_2 action into one of three ComposablesKt buttons,
 * chosen by the kind passed to the constructor. Kind 0 calls FilterChip, kind 1 calls
 * ToggleButton, and any other kind calls TrackItemButton. value must be a String for kinds 0 and 1
 * and a TrackInfo otherwise, or the cast in invoke throws.
 */
package app.ui;

public final class ParamActionInvoker implements he.p_2 {
    public final int kind;
    public final Object value;
    public final boolean enabled;
    public final he.a_2 action;
    public final i1.u_2 theme;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposablesKt.FilterChip((String) this.value, this.enabled, this.action, this.theme, (w0.l_2) obj, w0.v_2.G(1));
                return sd.b0_2.a;
            case 1:
                // ToggleButton is the only branch given G(385); the other two get G(1).
                ComposablesKt.ToggleButton((String) this.value, this.enabled, this.action, this.theme, (w0.l_2) obj, w0.v_2.G(385));
                return sd.b0_2.a;
            default:
                ComposablesKt.TrackItemButton((TrackInfo) this.value, this.enabled, this.action, this.theme, (w0.l_2) obj, w0.v_2.G(1));
                return sd.b0_2.a;
        }
    }

    /**
     * kind is stored unchecked, so negative values and values above 1 all reach TrackItemButton.
     */
    public ParamActionInvoker(Object value, boolean enabled, he.a_2 action, i1.u_2 theme, int i, int kind) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
        this.action = action;
        this.theme = theme;
    }
}
