/*
 * A handler taking a Throwable that removes the "ChannelViewModel-cwPosition" entry from
 * PositionCache whatever the throwable is, including null.
 */
package screen.loading;

import functions.Function1;
import lang.Unit;

public final class ClearChannelPositionAction implements Function1 {
    @Override // functions.Function1
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public void invoke(Throwable th) {
        PositionCache.positions.remove("ChannelViewModel-cwPosition");
    }
}
