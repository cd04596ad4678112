/*
 * Defers one of two composable calls behind a two-argument invoke. Variant 0, set by the String
 * constructor, renders ChannelCardComponents.TimedMessageBanner. Variant 1, set by the List
 * constructor, renders ChannelComposables.animatedList. Both take the composer from the first
 * argument and ignore the second beyond unboxing it.
 */
package app.ui.channels;

import java.util.List;

import app.player.ui.ChannelComposables;

public final class ContentLambda implements ag.n_2 {
    public final int variant;
    public final Object value;
    public final i1.r_2 state;
    public final long timestamp;
    public final int flags;
    public final int changedFlags;

    public ContentLambda(String str, i1.r_2 modifier, long j, int i, int i2) {
        this.variant = 0;
        this.value = str;
        this.state = modifier;
        this.timestamp = j;
        this.flags = i;
        this.changedFlags = i2;
    }

    public ContentLambda(List list, int i, long j, i1.r_2 modifier, int i2) {
        this.variant = 1;
        this.value = list;
        this.flags = i;
        this.timestamp = j;
        this.state = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                String j = (String) this.value;
                w0.l_2 composer = (w0.l_2) obj;
                ((Integer) obj2).intValue();
                i1.r_2 modifier = this.state;
                // In this variant flags is the word ORed with 1 before H, and changedFlags passes
                // through raw as the last argument.
                int i2 = w0.b_2.H(this.flags | 1);
                int i = this.changedFlags;
                ChannelCardComponents.TimedMessageBanner(j, modifier, this.timestamp, composer, i2, i);
                break;
            }
            default: {
                List list = (List) this.value;
                w0.l_2 composer2 = (w0.l_2) obj;
                ((Integer) obj2).intValue();
                i1.r_2 modifier2 = this.state;
                // The roles swap here: changedFlags is ORed with 1 before H, while flags is an
                // ordinary int argument in second position of animatedList.
                int i3 = w0.b_2.H(this.changedFlags | 1);
                int i4 = this.flags;
                ChannelComposables.animatedList(list, i4, this.timestamp, modifier2, composer2, i3);
                break;
            }
        }
        return mf.d0_2.a;
    }
}
