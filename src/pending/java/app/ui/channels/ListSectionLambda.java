/*
 * Composable body that calls ChannelComponents.trackList again with the captured list, TrackInfo,
 * item callback and modifier. Both variants make the same call, so variant does not change the
 * outcome. The int passed in is ignored, and the constructor's fifth int is not stored.
 */
package app.ui.channels;

import java.util.List;

public final class ListSectionLambda implements ag.n_2 {
    public final int variant;
    public final List dataSource;
    public final TrackInfo title;
    public final ag.k onItem;
    public final i1.r_2 annotation;

    public ListSectionLambda(List list, TrackInfo trackInfo, ag.k function1, i1.r_2 modifier, int i, int i2) {
        this.variant = i2;
        this.dataSource = list;
        this.title = trackInfo;
        this.onItem = function1;
        this.annotation = modifier;
    }

    @Override
    public final java.lang.Object invoke(final java.lang.Object obj, final java.lang.Object obj2) {
        switch (this.variant) {
            case 0: {
                w0.l_2 composer = (w0.l_2) obj;
                ((java.lang.Number) obj2).intValue();
                // The changed flags come from the constant 1 rather than a saved value, since no
                // changed int is kept.
                int iUpdateChangedFlags = w0.b_2.H(1);
                ChannelComponents.trackList(this.dataSource, this.title, this.onItem, this.annotation, composer, iUpdateChangedFlags);
                return mf.d0_2.a;
            }
            default: {
                w0.l_2 composer = (w0.l_2) obj;
                ((java.lang.Number) obj2).intValue();
                int iUpdateChangedFlags2 = w0.b_2.H(1);
                ChannelComponents.trackList(this.dataSource, this.title, this.onItem, this.annotation, composer, iUpdateChangedFlags2);
                return mf.d0_2.a;
            }
        }
    }
}
