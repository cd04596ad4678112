/*
 * Stores the arguments of DonateScreen.ProfileSelectionScreen so that the composable can be called
 * again later as a two-argument function that takes a Composer and an integer.
 */
package app.home3;

import java.util.List;
import he.Function0;
import he.Function1;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import w0.Composer;
import w0.ComposeUpdater;

public final class ContentHost implements Function2 {
    public final List items;
    public final Function1 onClick;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Modifier theme;
    public final int changed;
    public final int changedFlags;

    public ContentHost(List items, Function1 onClick, Function0 onAction, Function0 onDismiss, Modifier theme, int changed, int changedFlags) {
        this.items = items;
        this.onClick = onClick;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed value is ORed with 1 and passed through updateChangedFlags before the
        // call. changedFlags is passed on unchanged, and the integer argument is only checked for
        // non-null.
        DonateScreen.ProfileSelectionScreen(this.items, this.onClick, this.onAction, this.onDismiss, this.theme, composer, ComposeUpdater.updateChangedFlags(this.changed | 1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
