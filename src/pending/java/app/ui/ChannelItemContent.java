/*
 * A composable body that renders the player preview from values captured at construction. Each
 * call passes the stored title, channel list, callbacks, sizes, list state, column count and
 * programme map, in that order, to ComposeUiKt.PlayerPreview along with the composer it is given.
 */
package app.ui;

import java.util.List;
import java.util.Map;

public final class ChannelItemContent implements he.p_2 {
    public final String title;
    public final List channels;
    public final he.l_2 onChannelSelected;
    public final i1.u_2 modifier;
    public final float width;
    public final float height;
    public final float spacing;
    public final he.a_2 onBack;
    public final int selectedIndex;
    public final c0.d0_2 listState;
    public final int columns;
    public final he.l_2 onFocusChanged;
    public final Map programmes;

    /**
     * The trailing changed argument is accepted but not stored; invoke always passes G(1) rather
     * than anything derived from it.
     */
    public ChannelItemContent(String title, List channels, he.l_2 onChannelSelected, i1.u_2 modifier, float width, float height, float spacing, he.a_2 onBack, int selectedIndex, c0.d0_2 listState, int columns, he.l_2 onFocusChanged, Map programmes, int changed) {
        this.title = title;
        this.channels = channels;
        this.onChannelSelected = onChannelSelected;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.onBack = onBack;
        this.selectedIndex = selectedIndex;
        this.listState = listState;
        this.columns = columns;
        this.onFocusChanged = onFocusChanged;
        this.programmes = programmes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Number) changedArg).intValue();
        // Width, height and spacing are three adjacent floats, and selectedIndex and columns are
        // both ints, so their order here has to follow PlayerPreview's parameters.
        ComposeUiKt.PlayerPreview(this.title, this.channels, this.onChannelSelected, this.modifier, this.width, this.height, this.spacing, this.onBack, this.selectedIndex, this.listState, this.columns, this.onFocusChanged, this.programmes, composer, w0.v_2.G(1));
        return sd.b0_2.a;
    }
}
