/*
 * Recomposition callback that calls ProfileComposablesKt.CategoryTile again with the captured
 * title, subtitle, flag, callback, enabled and index, plus the composer it receives as its first
 * argument.
 */
package app.home3;

import functions.Function1;
import functions.SuspendFunction2;
import lang.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;

public final class ContentDialogAction implements SuspendFunction2 {

    public final Function1 callback;

    public final boolean enabled;

    /**
     * kind holds the caller's change mask; invoke sets bit 0 of it before refreshing it.
     */
    public final int kind;

    public final boolean flag;

    /**
     * index is passed unchanged as CategoryTile's last argument.
     */
    public final int index;

    public final String title;

    public final String subtitle;

    public ContentDialogAction(String title, String subtitle, boolean flag, Function1 callback, boolean enabled, int kind, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.flag = flag;
        this.callback = callback;
        this.enabled = enabled;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object,
                               Object obj) {
        Composer composer = (Composer) object;
        int value = ((Integer) obj).intValue();
        // Sets bit 0 before updateChangedFlags, so a kind of 4 becomes 5.
        int changed = ComposeUpdater.updateChangedFlags(kind | 1);
        ProfileComposablesKt.CategoryTile(title, subtitle, flag, callback, enabled, composer, changed, index);
        return Unit.INSTANCE;
    }
}
