/*
 * Adapts a route string and a click callback into a two-argument function that, when invoked with
 * a Composer as its first argument, calls one composable chosen by $kind and returns Unit.a. Kinds
 * 0 and 1 both call PaywallDialog.b, 2 calls showMessageDialog, 3 calls AboutScreen, 4 calls
 * DeleteDataScreen, and any other value calls supportContent.
 */
package app.billing;

import ag.Function0;
import ag.Function2;
import app.paywall.PaywallDialog;
import app.player.ui.ChannelComposables;
import app.playlist.ui.AboutScreenKt;
import mf.Unit;
import app.slots.Composer;

public final class RouteAction implements Function2 {
    public final int $kind;
    public final Function0 onClick;
    public final String route;
    public RouteAction(String route, Function0 onClick, int i, int i2) {
        this.$kind = i2;
        this.route = route;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($kind){
            case 0:
                PaywallDialog.b(this.route, this.onClick, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
            case 1:
                PaywallDialog.b(this.route, this.onClick, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
            case 2:
                ChannelComposables.showMessageDialog(this.route, this.onClick, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
            case 3:
                AboutScreenKt.AboutScreen(this.route, this.onClick, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
            case 4:
                AboutScreenKt.DeleteDataScreen(this.route, this.onClick, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
            default:
                AboutScreenKt.supportContent(this.route, this.onClick, (Composer) obj, w0.b_2.H(1));
                return Unit.a;
        }
    }
}
