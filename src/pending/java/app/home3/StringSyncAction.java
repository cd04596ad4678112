/*
 * Recomposition callback that draws DonateScreen.supportScreenInitial when $t is 0 and
 * DonateScreen.supportScreen otherwise. Both calls get the captured string and click handler, plus
 * the composer passed as the first argument.
 */
package app.home3;

import functions.ClickAction;
import functions.SuspendFunction2;
import lang.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;

public final class StringSyncAction implements SuspendFunction2 {
    public final int $t;

    public final ClickAction callback;

    public final String callback2;

    /**
     * type is stored as $t and picks which screen is drawn.
     */
    public StringSyncAction(String callback2, ClickAction callback, int arg, int type) {
        this.$t = type;
        this.callback2 = callback2;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object,
                               Object obj) {
        switch (this.$t) {
            case 0: {
                Composer composer = (Composer) object;
                int value = ((Integer) obj).intValue();
                // Both branches pass a fixed mask of 1 to updateChangedFlags instead of a captured
                // one.
                int changed = ComposeUpdater.updateChangedFlags(1);
                DonateScreen.supportScreenInitial(callback2, callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int value = ((Integer) obj).intValue();
                int changed = ComposeUpdater.updateChangedFlags(1);
                DonateScreen.supportScreen(callback2, callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
