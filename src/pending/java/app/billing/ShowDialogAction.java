/*
 * A two-argument function that, when invoked with a Composer as its first argument, calls
 * CursorCloser.a with the stored onDismiss callback and view model and returns Unit.a. Both kind
 * branches are identical, so $kind does not change the call.
 */
package app.billing;

import ag.Function0;
import ag.Function2;
import app.epg2.ChannelHubViewModel;
import mf.Unit;
import telemetry.CursorCloser;
import app.slots.Composer;

public final class ShowDialogAction implements Function2 {
    public final int $kind;
    public final Function0 onDismiss;
    public final ChannelHubViewModel repository;
    public ShowDialogAction(Function0 onDismiss, ChannelHubViewModel repository, int i, int i2) {
        this.$kind = i2;
        this.onDismiss = onDismiss;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($kind){
            case 0:
                CursorCloser.a(this.onDismiss, this.repository, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
            default:
                CursorCloser.a(this.onDismiss, this.repository, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
        }

    }
}
