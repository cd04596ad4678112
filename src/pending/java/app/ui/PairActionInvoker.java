/*
 * Serves two screen builders from one class through a two-argument invoke. The constructor that
 * was used fixes kind. Kind 0 passes two TrackInfo values and a he.a_2 callback to
 * ComposablesKt.ContentRow. Kind 1 passes a Map, two he.l_2 values and two he.p_2 values to
 * ChannelScreenContent.categoryGrid. The loosely typed fields values, first, second and callback
 * let both layouts share storage, and invoke casts them back for its branch.
 */
package app.ui;

import app.channel.ChannelScreenContent;
import java.util.List;
import java.util.Map;

public final class PairActionInvoker implements he.p_2 {
    public final int kind;
    public final List items;
    public final Object values;
    public final Object first;
    public final Object second;
    public final he.l_2 onPrimary;
    public final he.l_2 onSecondary;
    /**
     * Typed as sd.e_2 so it can hold either the he.a_2 used by kind 0 or the he.p_2 used by kind
     * 1. A value of the other type makes the cast in invoke throw.
     */
    public final sd.e_2 callback;
    public final i1.u_2 theme;
    public final int flags;

    public PairActionInvoker(List items, List values, TrackInfo first, TrackInfo second, he.l_2 onPrimary, he.l_2 onSecondary, he.a_2 callback, i1.u_2 theme, int flags) {
        this.kind = 0;
        this.items = items;
        this.values = values;
        this.first = first;
        this.second = second;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.callback = callback;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both branches or flags with 1 before G; for example, flags 2 becomes G(3).
                ComposablesKt.ContentRow(this.items, (List) this.values, (TrackInfo) this.first, (TrackInfo) this.second, this.onPrimary, this.onSecondary, (he.a_2) this.callback, this.theme, (w0.l_2) obj, w0.v_2.G(this.flags | 1));
                return sd.b0_2.a;
            default:
                // categoryGrid takes the map first and the list second, the reverse of the field
                // order used by ContentRow.
                ChannelScreenContent.categoryGrid((Map) this.values, this.items, this.onPrimary, this.onSecondary, (he.l_2) this.first, (he.p_2) this.second, (he.p_2) this.callback, this.theme, (w0.l_2) obj, w0.v_2.G(this.flags | 1));
                return sd.b0_2.a;
        }
    }

    /**
     * Parameter order differs from the kind-0 constructor, with the Map first and the List second.
     * A swapped call would not compile, because the two constructors are told apart by these
     * types.
     */
    public PairActionInvoker(Map values, List items, he.l_2 onPrimary, he.l_2 onSecondary, he.l_2 first, he.p_2 second, he.p_2 callback, i1.u_2 theme, int flags) {
        this.kind = 1;
        this.values = values;
        this.items = items;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.theme = theme;
        this.flags = flags;
    }
}
