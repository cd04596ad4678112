/*
 * Stores the arguments for a SectionHeader call and replays them with the Composer passed to
 * invoke, returning Unit.
 */
package app.ui;

import he.Function2;
import sd.Unit;
import w0.ComposeUpdater;
import w0.Composer;

/**
 * invoke uses the integer argument only to require that it is an Integer.
 */
public final class LabelContent implements Function2 {

    public final String label;
    public final i1.Modifier modifier;
    public final int flags;
    public final he.Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public LabelContent(String str, i1.Modifier modifier, int i, he.Function0 clickAction, int i2, int i3) {
        this.label = str;
        this.modifier = modifier;
        this.flags = i;
        this.onClick = clickAction;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed flags get their lowest bit set before passing through the updater,
        // while defaultFlags is forwarded as stored.
        int iUpdateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        ComposablesKt.SectionHeader(this.label, this.modifier, this.flags, this.onClick, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
