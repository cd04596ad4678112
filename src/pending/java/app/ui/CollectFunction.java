/*
 * Renders the track selector for one recomposition. invoke takes a Composer and an Integer change
 * mask and calls ComposablesKt.TrackSelector with the stored list, owner, callback and Modifier,
 * then returns Unit. Both branches are identical, so kind does not change behaviour.
 */
package app.ui;

import core.Unit;
import functions.Function1;
import functions.SuspendFunction2;
import layout.Modifier;
import runtime.ComposeUpdater;
import runtime.Composer;

import java.util.List;

public final class CollectFunction implements SuspendFunction2 {
    public final int kind;
    public final List items;
    public final TrackInfo owner;
    public final Function1 callback;
    public final Modifier helper;

    public CollectFunction(List items, TrackInfo owner, Function1 callback, Modifier helper, int flags, int kind) { this.kind = kind; this.items = items; this.owner = owner; this.callback = callback; this.helper = helper; }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerValue;
                ((Integer) changed).getClass();
                // The incoming mask is only checked to be a non-null Integer. The flags passed on
                // are always updateChangedFlags(1), whatever changed holds.
                int changedFlags = ComposeUpdater.updateChangedFlags(1);
                ComposablesKt.TrackSelector(this.items, this.owner, this.callback, this.helper, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) composerValue;
                ((Integer) changed).getClass();
                int defaultChangedFlags = ComposeUpdater.updateChangedFlags(1);
                ComposablesKt.TrackSelector(this.items, this.owner, this.callback, this.helper, defaultComposer, defaultChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
