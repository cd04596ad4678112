/*
 * Restartable composable body that calls ChannelComponents.TextFieldRow again with the captured
 * text, submit action and n1.r_2 value. It ignores the incoming int, passes the stored changed
 * flags with bit 0 set through w0.b_2.H, and forwards defaults unchanged.
 */
package app.ui.channels;

public final class TextFieldLambda implements ag.n_2 {
    public final java.lang.String text;
    public final ag.a_2 onSubmit;
    public final n1.r_2 title;
    public final int changed;
    public final int defaults;

    public TextFieldLambda(java.lang.String str, ag.a_2 action, n1.r_2 title, int i, int i2) {
        this.text = str;
        this.onSubmit = action;
        this.title = title;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((java.lang.Number) obj2).intValue();
        int updateChangedFlags = w0.b_2.H(this.changed | 1);
        ChannelComponents.TextFieldRow(this.text, this.onSubmit, this.title, composer, updateChangedFlags, this.defaults);
        return mf.d0_2.a;
    }
}
