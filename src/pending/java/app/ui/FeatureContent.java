/*
 * Captures every argument for a Carousel call and replays it when invoked with a Composer. The
 * constructor stores items, callbacks, layout numbers and flag words in fields, and invoke hands
 * them back to ComposablesKt.Carousel along with freshly computed changed-flag words.
 */
package app.ui;

import e1.ComposableLambda;
import he.Function1;
import he.Function2;
import java.util.List;
import sd.Unit;
import w0.ComposeUpdater;
import w0.Composer;

public final class FeatureContent implements Function2 {

    public final a0.ColorScheme colors;
    public final int columns;
    public final int padding;
    public final int rows;
    public final a0.ScreenConfig shape;
    public final i1.Modifier modifier;
    public final List items;
    public final he.Function1 onSelect;
    public final app.ui.lambdas.ChannelRepository pagerState;
    public final int spacing;
    public final long seed;
    public final Function1 onLongPress;
    public final Function1 onPageChanged;
    public final ComposableLambda textStyle;
    public final int changedFlags;
    public final int extraFlags;

    public FeatureContent(List list, he.Function1 function1, i1.Modifier modifier, app.ui.lambdas.ChannelRepository pagerState, a0.ScreenConfig screenConfig, a0.ColorScheme colorScheme, int i, int i2, int i3, int i4, long j, Function1 function12, Function1 function13, ComposableLambda composableLambda, int i5, int i6, int i7) {
        this.items = list;
        this.onSelect = function1;
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.shape = screenConfig;
        this.colors = colorScheme;
        this.columns = i;
        this.rows = i2;
        this.spacing = i3;
        this.padding = i4;
        this.seed = j;
        this.onLongPress = function12;
        this.onPageChanged = function13;
        this.textStyle = composableLambda;
        this.changedFlags = i6;
        this.extraFlags = i7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The first flag word comes from a fixed constant rather than a stored field, so it is the
        // same on every invocation.
        int iUpdateChangedFlags = ComposeUpdater.updateChangedFlags(1572913);
        // The stored changed flags go through the same updater to form the second flag word, while
        // extraFlags is forwarded as stored.
        int iUpdateChangedFlags2 = ComposeUpdater.updateChangedFlags(this.changedFlags);
        // Every field is passed by position, so this argument order must match Carousel's
        // parameter list exactly.
        ComposablesKt.Carousel(this.items, this.onSelect, this.modifier, this.pagerState, this.shape, this.colors, this.columns, this.rows, this.spacing, this.padding, this.seed, this.onLongPress, this.onPageChanged, this.textStyle, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.extraFlags);
        return Unit.INSTANCE;
    }
}
