/*
 * Two shared key-event tests for places that need a Function1 predicate. Each returns a Boolean
 * that is true only for an action kind of 2 whose packed key code is in one seek key set.
 */
package app.playback2;

import android.view.KeyEvent;

import app.functions.Function1;
import app.keys.KeyCodes;
import app.util.AppUtilsKt;
import app.util.KeyCodeSets;
import app.util.KeyEventWrapper;

public final class KeyPredicate implements Function1 {
    /**
     * isDpadCenter (kind 0) tests SEEK_BACK_KEYS and isDpadMenu (kind 1) tests SEEK_FORWARD_KEYS.
     * Any kind other than 0 behaves like kind 1.
     */
    public static final KeyPredicate isDpadCenter;
    public static final KeyPredicate isDpadMenu;
    public final int kind;

    static {
        isDpadCenter = new KeyPredicate(0);
        isDpadMenu = new KeyPredicate(1);
    }

    public KeyPredicate(int kind) {
        this.kind = kind;
    }

    @Override  // app.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // A null wrapped event makes getClass throw before the key is checked.
                KeyEvent event = ((KeyEventWrapper) obj).event;
                event.getClass();
                return AppUtilsKt.getKeyActionKind(event) == 2 && KeyCodeSets.matches(KeyCodes.packKeyCode(((KeyEventWrapper) obj).event.getKeyCode()), KeyCodeSets.SEEK_BACK_KEYS);
            }
            default: {
                KeyEvent event = ((KeyEventWrapper) obj).event;
                event.getClass();
                return AppUtilsKt.getKeyActionKind(event) == 2 && KeyCodeSets.matches(KeyCodes.packKeyCode(((KeyEventWrapper) obj).event.getKeyCode()), KeyCodeSets.SEEK_FORWARD_KEYS);
            }
        }
    }
}
