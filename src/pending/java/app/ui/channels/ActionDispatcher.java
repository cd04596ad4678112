/*
 * Stores the arguments for one of three UI calls and makes that call later through ag.n_2's
 * two-argument invoke, passing the first argument on as the composer. Each constructor fixes kind
 * and spreads its arguments over shared fields whose meaning changes per kind, so a constructor
 * and its invoke branch must change together.
 */
package app.ui.channels;

import app.playback2.ChannelDetailContent;

public final class ActionDispatcher implements ag.n_2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; invoke sends 0 to LabeledItem, 1 to ActionButton
     * and any other value to t0.m_2.b.
     */
    public final int kind;
    public final Object argument;
    public final Object label;
    public final i1.r_2 host;
    public final boolean enabled;
    public final Object target;
    public final Object callback;

    public ActionDispatcher(String str, ag.k function1, i1.r_2 modifier, i0.z0_2 inputColors, String str2, boolean z, int i) {
        this.kind = 0;
        this.argument = str;
        this.target = function1;
        this.host = modifier;
        this.callback = inputColors;
        this.label = str2;
        this.enabled = z;
    }

    /**
     * Kind 1: label and target hold the two text values and callback the action; invoke passes the
     * String third, after both texts.
     */
    public ActionDispatcher(v1.f_2 textValue, v1.f_2 textValue2, String str, boolean z, ag.a_2 action, i1.r_2 modifier, int i) {
        this.kind = 1;
        this.label = textValue;
        this.target = textValue2;
        this.argument = str;
        this.enabled = z;
        this.callback = action;
        this.host = modifier;
    }

    public ActionDispatcher(e1.h_2 composableLambda, ag.a_2 action, i1.r_2 modifier, boolean z, t0.h0_2 fieldState, a0.t0_2 fieldStyle, int i) {
        this.kind = 2;
        this.argument = composableLambda;
        // Kind 2 keeps the action in label, so label is not always a String.
        this.label = action;
        this.host = modifier;
        this.enabled = z;
        this.target = fieldState;
        this.callback = fieldStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        i1.r_2 modifier = this.host;
        switch (i) {
            case 0:
                // getClass on the second argument throws if it is null, and the cast throws if it
                // is not an Integer; its value is not otherwise read.
                w0.l_2 composer = (w0.l_2) obj;
                ((Integer) obj2).getClass();
                UiComponents.LabeledItem((String) this.argument, (ag.k) this.target, modifier, (i0.z0_2) this.callback, (String) this.label, this.enabled, composer, w0.b_2.H(49));
                break;
            case 1:
                w0.l_2 composer2 = (w0.l_2) obj;
                ((Integer) obj2).getClass();
                ChannelDetailContent.ActionButton((v1.f_2) this.label, (v1.f_2) this.target, (String) this.argument, this.enabled, (ag.a_2) this.callback, modifier, composer2, w0.b_2.H(1));
                break;
            default:
                w0.l_2 composer3 = (w0.l_2) obj;
                ((Integer) obj2).getClass();
                t0.m_2.b((e1.h_2) this.argument, (ag.a_2) this.label, modifier, this.enabled, (t0.h0_2) this.target, (a0.t0_2) this.callback, composer3, w0.b_2.H(7));
                break;
        }
        return mf.d0_2.a;
    }
}
