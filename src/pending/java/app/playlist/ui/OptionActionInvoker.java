/*
 * Composes one of four option rows picked by kind, each given the stored callback and modifier.
 * Kind 0 gives CategoryOptionContent, 1 gives SectionTitleContent, 2 gives ItemRowContent and any
 * other kind gives ChipRowContent.
 */
package app.playlist.ui;

public final class OptionActionInvoker implements ag.Function2 {
    public final int kind;
    public final i1.r_2 state;
    public final ag.Function0 callback;

    public OptionActionInvoker(ag.Function0 action, i1.r_2 modifier, int i, int i2) {
        this.kind = i2;
        this.callback = action;
        this.state = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        app.slots.Composer composer = (app.slots.Composer) obj;
        ((Number) obj2).intValue();
        ag.Function0 action = this.callback;
        i1.r_2 modifier = this.state;
        switch (i) {
            case 0: {
                // Kind 0 passes 49 to H, where the other kinds pass 1.
                int i2 = w0.b_2.H(49);
                AboutScreenKt.CategoryOptionContent(action, modifier, composer, i2);
                break;
            }
            case 1: {
                int i3 = w0.b_2.H(1);
                AboutScreenKt.SectionTitleContent(action, modifier, composer, i3);
                break;
            }
            case 2: {
                int i4 = w0.b_2.H(1);
                AboutScreenKt.ItemRowContent(action, modifier, composer, i4);
                break;
            }
            default: {
                int i5 = w0.b_2.H(1);
                AboutScreenKt.ChipRowContent(action, modifier, composer, i5);
                break;
            }
        }
        return mf.Unit.INSTANCE;
    }
}
