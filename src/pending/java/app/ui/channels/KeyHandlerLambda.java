/*
 * Key-event handlers over one SettableValue, chosen by variant. Each returns whether the event is
 * consumed. Variant 0 sets the value to true for a key of action kind 2 found in SET_D or SET_E,
 * and never consumes. Variant 1 reads the value as an integer position and consumes, for kind 2
 * only, code 19 always, 21 at position 0 or less, and 22 at position 2 or more. Any other variant
 * consumes an Enter-type key release while the value is true, and resets the value to false.
 */
package app.ui.channels;

import ag.Function1;
import android.view.KeyEvent;
import app.paywall.BaseContext;
import app.slots.SettableValue;
import app.util.AppUtilsKt;
import app.util.KeyCodeSets;
import app.util.KeyEventWrapper;

public final class KeyHandlerLambda implements Function1 {
    public final int variant;
    public final SettableValue focused;

    public KeyHandlerLambda(SettableValue focused, int variant) {
        this.variant = variant;
        this.focused = focused;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                KeyEvent keyEvent = ((KeyEventWrapper) obj).event;
                keyEvent.getClass();
                if (AppUtilsKt.getKeyActionKind(keyEvent) == 2 && (KeyCodeSets.contains(BaseContext.packKey(keyEvent.getKeyCode()), KeyCodeSets.SET_D) || KeyCodeSets.contains(BaseContext.packKey(keyEvent.getKeyCode()), KeyCodeSets.SET_E))) {
                    this.focused.setValue(Boolean.TRUE);
                }
                return Boolean.FALSE;
            }
            case 1: {
                KeyEvent keyEvent = ((KeyEventWrapper) obj).event;
                keyEvent.getClass();
                boolean consumed = false;
                if (AppUtilsKt.getKeyActionKind(keyEvent) == 2) {
                    // the key code sits in the upper 32 bits
                    int keyCode = (int) (BaseContext.packKey(keyEvent.getKeyCode()) >> 32);
                    if (keyCode != 19) {
                        SettableValue position = this.focused;
                        if (keyCode == 21) {
                            // Example: code 21 at position 0 is consumed and at position 1 is not.
                            // Code 22 is consumed at 2 and above, so these keys are swallowed only
                            // at the low and high ends.
                            if (((Number) position.getValue()).intValue() <= 0) {
                                consumed = true;
                            }
                        } else if (keyCode == 22 && ((Number) position.getValue()).intValue() >= 2) {
                            consumed = true;
                        }
                    } else {
                        consumed = true;
                    }
                }
                return Boolean.valueOf(consumed);
            }
            default: {
                KeyEvent keyEvent = ((KeyEventWrapper) obj).event;
                keyEvent.getClass();
                // Only key-up (action 1) of KEYCODE_ENTER, DPAD_CENTER or NUMPAD_ENTER counts. The
                // down event passes through, and the flag is cleared once per press.
                if ((keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 23 || keyEvent.getKeyCode() == 160) && keyEvent.getAction() == 1 && ((Boolean) this.focused.getValue()).booleanValue()) {
                    this.focused.setValue(Boolean.FALSE);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }
    }
}
