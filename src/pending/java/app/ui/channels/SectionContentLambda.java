/*
 * Deferred recomposition call that re-invokes ChannelComposables.ChannelPlayerScreen with the
 * values captured at construction. These are the section's name, items, transform, sizes, click
 * and selection callbacks, focus values and extra map.
 */
package app.ui.channels;

import ag.Action;
import ag.Function1;
import ag.Function2;
import c0.ChannelCategory;
import i1.Modifier;
import java.util.List;
import java.util.Map;
import mf.Unit;
import app.slots.ComposeHelpers;
import app.slots.Composer;

public final class SectionContentLambda implements Function2 {
    public final String name;
    public final List items;
    public final Function1 transform;
    public final Modifier modifier;
    /**
     * width, height and spacing are three floats in a row. Their order here must match
     * ChannelPlayerScreen's parameters, since a swap still compiles.
     */
    public final float width;
    public final float height;
    public final float spacing;
    public final Action onChannelClick;
    /**
     * focusIndex and focusRequestId are both ints and are forwarded in this order. Swapping them
     * compiles but changes which value lands in each position.
     */
    public final int focusIndex;
    public final ChannelCategory categories;
    public final int focusRequestId;
    public final Function1 selectionChanged;
    public final Map extra;

    public SectionContentLambda(String name, List items, Function1 transform, Modifier modifier, float width, float height, float spacing, Action onChannelClick, int focusIndex, ChannelCategory categories, int focusRequestId, Function1 selectionChanged, Map extra, int changed) {
        this.name = name;
        this.items = items;
        this.transform = transform;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.onChannelClick = onChannelClick;
        this.focusIndex = focusIndex;
        this.categories = categories;
        this.focusRequestId = focusRequestId;
        this.selectionChanged = selectionChanged;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Flags come from the constant 1 alone, so no captured changed mask reaches
        // ChannelPlayerScreen, and the caller's changedArg is ignored too.
        int flags = ComposeHelpers.changedFlags(1);
        ChannelComposables.ChannelPlayerScreen(this.name, this.items, this.transform, this.modifier, this.width, this.height, this.spacing, this.onChannelClick, this.focusIndex, this.categories, this.focusRequestId, this.selectionChanged, this.extra, composer, flags);
        return Unit.INSTANCE;
    }
}
