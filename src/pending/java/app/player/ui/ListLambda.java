/*
 * Restart callback that re-runs ChannelComposables.showProgressList with the arguments captured at
 * construction. The composer comes from the first argument, and the second argument is only
 * checked to be a non-null Integer.
 */
package app.player.ui;

import java.util.List;

import functions.Function2;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import lang.Unit;

import ui.modifier.Modifier;

public final class ListLambda implements Function2
{
    // fields
    public final long start;
    public final long end;
    public final long duration;
    public final List items;
    public final int index;
    public final Modifier style;

    // constructor
    public ListLambda(final long start, final long end, final long duration, final List items, final int index, final Modifier style, final int n)
    {
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.items = items;
        this.index = index;
        this.style = style;
    }

    @Override
    public final Object invoke(final Object composer, final Object o)
    {
        final Composer composer2 = (Composer)composer;
        ((Integer)o).getClass();
        // The flags are rebuilt from bit 0 alone rather than from any captured value.
        final int i = ComposeHelpers.updateChangedFlags(0x1);
        ChannelComposables.showProgressList(this.start, this.end, this.duration, this.items, this.index, this.style, composer2, i);
        return Unit.INSTANCE;
    }
}
