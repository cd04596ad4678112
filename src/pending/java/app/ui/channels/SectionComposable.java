/*
 * Captures twenty arguments for ChannelCardComponents.trackPanel and replays them each time it is
 * invoked with a composer and an Integer, which is unboxed and otherwise ignored. The six maps are
 * kept in Object-typed fields and cast back to Map at the call, so only maps may be stored there.
 * No field changes between calls, so every invoke passes the same values in the same order.
 */
package app.ui.channels;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SectionComposable implements ag.n_2 {
    public final String label;
    public final List entries;
    public final ag.k onSelect;
    public final i1.r_2 modifier;
    public final Object colors;
    public final Object icons;
    public final Object sizes;
    public final Object shapes;
    public final Object fonts;
    public final Object offsets;
    public final ag.a_2 onDismiss;
    public final int style;
    public final boolean enabled;
    public final float minWidth;
    public final float maxWidth;
    public final float padding;
    public final c0.d0_2 spacing;
    public final int count;
    public final ag.k onClick;
    public final Set selected;

    /**
     * Parameters map to fields in order. The three floats and the c0.d0_2 value become minWidth,
     * maxWidth, padding and spacing, and they return to trackPanel in those same positions.
     */
    public SectionComposable(String str, List list, ag.k function1, i1.r_2 modifier, Map map, Map map2, Map map3, Map map4, Map map5, Map map6, ag.a_2 action, int i, boolean z, float f, float f2, float f3, c0.d0_2 listState, int i2, ag.k function12, Set set, int i3) {
        this.label = str;
        this.entries = list;
        this.onSelect = function1;
        this.modifier = modifier;
        this.colors = map;
        this.icons = map2;
        this.sizes = map3;
        this.shapes = map4;
        this.fonts = map5;
        this.offsets = map6;
        this.onDismiss = action;
        this.style = i;
        this.enabled = z;
        this.minWidth = f;
        this.maxWidth = f2;
        this.padding = f3;
        this.spacing = listState;
        this.count = i2;
        this.onClick = function12;
        this.selected = set;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        String str = this.label;
        List list = this.entries;
        ag.k onSelect = this.onSelect;
        i1.r_2 modifier2 = this.modifier;
        Object colors = this.colors;
        Object icons = this.icons;
        Object sizes = this.sizes;
        Object shapes = this.shapes;
        Object fonts = this.fonts;
        Object offsets = this.offsets;
        ag.a_2 onDismiss = this.onDismiss;
        int i = this.style;
        boolean z = this.enabled;
        float f = this.minWidth;
        float f2 = this.maxWidth;
        float f3 = this.padding;
        c0.d0_2 spacing = this.spacing;
        int i2 = this.count;
        ag.k onClick = this.onClick;
        Set selected = this.selected;
        // The flag argument is built from the constant 1 on every call, so it does not vary with
        // the captured values.
        int i3 = w0.b_2.H(1);
        ChannelCardComponents.trackPanel(str, list, onSelect, modifier2, (Map) colors, (Map) icons, (Map) sizes, (Map) shapes, (Map) fonts, (Map) offsets, onDismiss, i, z, f, f2, f3, spacing, i2, onClick, selected, composer, i3);
        return mf.d0_2.a;
    }
}
