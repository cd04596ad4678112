/*
 * Stateless shared key-event filter that always returns false, so it never consumes an event.
 */
package app.ui.channels;

import ag.Function1;
import android.view.KeyEvent;
import app.paywall.BaseContext;
import app.util.KeyCodeSets;
import app.util.KeyEventWrapper;

public final class KeyEventLambda implements Function1 {
    public static final KeyEventLambda INSTANCE = new KeyEventLambda();

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = ((KeyEventWrapper) obj).event;
        // getClass makes a null event fail with NullPointerException before the set lookup.
        event.getClass();
        // the match result is not used; the event is never consumed
        KeyCodeSets.contains(BaseContext.packKey(event.getKeyCode()), KeyCodeSets.SET_A);
        return Boolean.FALSE;
    }
}
