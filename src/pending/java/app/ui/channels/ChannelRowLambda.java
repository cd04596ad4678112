/*
 * Restartable composable body that calls ChannelComponents.PinScreen again with the captured
 * PinAction, the two callbacks and the two strings. The incoming int is read and ignored. The
 * stored changed flags, with bit 0 set, go through w0.b_2.H, and defaults passes through
 * unchanged, so a recomposition gets the same arguments as the first call.
 */
package app.ui.channels;

public final class ChannelRowLambda implements ag.n_2 {
    public final PinAction channel;
    public final ag.k clear;
    public final ag.a_2 onDismiss;
    public final java.lang.String currentPin;
    public final java.lang.String onCancel;
    public final int changed;
    public final int defaults;

    public ChannelRowLambda(final PinAction action, final ag.k function1, final ag.a_2 action2, final java.lang.String str, final java.lang.String str2, final int i, final int i2) {
        this.channel = action;
        this.clear = function1;
        this.onDismiss = action2;
        this.currentPin = str;
        this.onCancel = str2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final java.lang.Object invoke(final java.lang.Object obj, final java.lang.Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((java.lang.Number) obj2).intValue();
        int updateChangedFlags = w0.b_2.H(this.changed | 1);
        ChannelComponents.PinScreen(this.channel, this.clear, this.onDismiss, this.currentPin, this.onCancel, composer, updateChangedFlags, this.defaults);
        return mf.d0_2.a;
    }
}
