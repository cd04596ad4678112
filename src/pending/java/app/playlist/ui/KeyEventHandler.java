/*
 * Decides whether a key event is consumed. When enabled, an event of the handled action kind whose
 * key is in the select set runs onSelect, and one in the back set runs onBack; each of these
 * returns true. Every other case, including a disabled handler, returns false so the caller can
 * treat the event as unhandled.
 */
package app.playlist.ui;

import functions.Action;
import functions.Function1;
import android.view.KeyEvent;
import app.util.AppUtilsKt;
import app.util.KeyCodeSets;
import app.util.KeyEventWrapper;
import input.KeyCodeConverter;

public final class KeyEventHandler implements Function1 {

    public final boolean enabled;
    public final boolean selectEnabled;
    public final Action onSelect;
    public final boolean backEnabled;
    public final Action onBack;

    public KeyEventHandler(boolean enabled, boolean selectEnabled, Action onSelect, boolean backEnabled, Action onBack) {
        this.enabled = enabled;
        this.selectEnabled = selectEnabled;
        this.onSelect = onSelect;
        this.backEnabled = backEnabled;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object keyEventArg) {
        KeyEvent event = ((KeyEventWrapper) keyEventArg).event;
        if (enabled) {
            // Only events of action kind 2 are handled.
            if (AppUtilsKt.getKeyActionKind(event) == 2) {
                long longValue = KeyCodeConverter.keyCodeToId(event.getKeyCode());
                // A select key while selectEnabled is false falls through to false without
                // checking the back set, because the else-if only applies to keys outside the
                // select set.
                if (KeyCodeSets.matches(longValue, KeyCodeSets.SELECT_KEYS)) {
                    if (selectEnabled) {
                        onSelect.invoke();
                        return true;
                    }
                } else if (KeyCodeSets.matches(longValue, KeyCodeSets.BACK_KEYS) && backEnabled) {
                    onBack.invoke();
                    return true;
                }
            }
        }
        return false;
    }

}
