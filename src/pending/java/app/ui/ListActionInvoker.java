/*
 * Wraps one of two list renderers behind a single two-argument invoke. The constructor that was
 * used sets kind, and kind picks the branch. The String constructor sets kind 0, which calls
 * ComposablesKt.ExpandableText. The List constructor sets kind 1, which calls
 * ChannelComposablesKt.showAnimatedList. Both branches pass the first invoke argument as w0.l_2,
 * ignore the second argument and return sd.b0_2.a.
 */
package app.ui;

import java.util.List;
import thumbnail.ChannelComposablesKt;

public final class ListActionInvoker implements he.p_2 {
    public final int kind;
    /**
     * Holds a String for kind 0 and a List for kind 1. invoke casts it back to match, so kind and
     * the type stored here must stay paired.
     */
    public final Object text;
    public final i1.u_2 theme;
    public final long delayMillis;
    public final int index;
    public final int flags;

    public ListActionInvoker(String text, i1.u_2 theme, long delayMillis, int index, int flags) {
        this.kind = 0;
        this.text = text;
        this.theme = theme;
        this.delayMillis = delayMillis;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposablesKt.ExpandableText((String) this.text, this.theme, this.delayMillis, (w0.l_2) obj, w0.v_2.G(this.index | 1), this.flags);
                return sd.b0_2.a;
            default:
                // This branch uses the fields in the opposite roles from kind 0. Here flags is
                // or-ed with 1 and index is passed unchanged; for flags 6 the call gets G(7).
                ChannelComposablesKt.showAnimatedList((List) this.text, this.index, this.delayMillis, this.theme, (w0.l_2) obj, w0.v_2.G(this.flags | 1));
                return sd.b0_2.a;
        }
    }

    public ListActionInvoker(List text, int index, long delayMillis, i1.u_2 theme, int flags) {
        this.kind = 1;
        this.text = text;
        this.index = index;
        this.delayMillis = delayMillis;
        this.theme = theme;
        this.flags = flags;
    }
}
