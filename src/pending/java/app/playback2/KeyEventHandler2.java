/*
 * Key-event callback with two modes chosen by variant, each returning whether the event is
 * consumed. Variant 0 counts events of action kind 2 in firstState and consumes a left D-pad event
 * of that kind only while secondState is false. Other variants act only on action kind 1: they
 * flip firstState for toggle keys and secondState for overlay keys, and turn secondState on for
 * show keys when both states are off.
 */
package app.playback2;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;

import app.livetv.ChannelItems;
import app.paywall.CoroutinesRoom;
import app.util.AppUtilsKt;
import app.util.KeyCodeSets;
import app.util.KeyEventWrapper;
import kotlin.jvm.functions.Function1;

public final class KeyEventHandler2 implements Function1 {

    public final int variant;

    /**
     * Holds an Integer count in variant 0 and a Boolean otherwise; a state holding the other type
     * fails the cast.
     */
    public final MutableState firstState;

    public final MutableState secondState;

    public KeyEventHandler2(MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                KeyEvent keyEvent = ((KeyEventWrapper) obj).event;
                Boolean handled = Boolean.FALSE;
                keyEvent.getClass();
                // Every kind-2 event bumps the count, for example from 3 to 4, whether or not it
                // is consumed; events of other kinds return false with no state change.
                if (AppUtilsKt.getKeyActionKind(keyEvent) == 2) {
                    int count = ((Number) this.firstState.getValue()).intValue();
                    this.firstState.setValue(Integer.valueOf(count + 1));
                    // 21 is KEYCODE_DPAD_LEFT.
                    if ((((int) (CoroutinesRoom.toComposeKey(keyEvent.getKeyCode()) >> 32)) & 4294967295L) == 21 && !((Boolean) this.secondState.getValue()).booleanValue()) {
                        handled = Boolean.TRUE;
                    }
                }
                return handled;
            default:
                KeyEvent keyEvent2 = ((KeyEventWrapper) obj).event;
                boolean isToggleKey = KeyCodeSets.contains(CoroutinesRoom.toComposeKey(keyEvent2.getKeyCode()), KeyCodeSets.toggleKeys);
                MutableState overlayState = this.secondState;
                MutableState toggleState = this.firstState;
                // The checks run toggle, then overlay, then show, and the first match returns
                // true, so a key in both the toggle and overlay sets flips only firstState.
                if (isToggleKey && AppUtilsKt.getKeyActionKind(keyEvent2) == 1) {
                    toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                    return Boolean.TRUE;
                }
                if (KeyCodeSets.contains(CoroutinesRoom.toComposeKey(keyEvent2.getKeyCode()), KeyCodeSets.overlayKeys) && AppUtilsKt.getKeyActionKind(keyEvent2) == 1) {
                    overlayState.setValue(Boolean.valueOf(!ChannelItems.unwrapState(overlayState)));
                    return Boolean.TRUE;
                }
                // A show key opens the overlay only when both the overlay and the toggle are off;
                // otherwise the event falls through to false.
                if (KeyCodeSets.contains(CoroutinesRoom.toComposeKey(keyEvent2.getKeyCode()), KeyCodeSets.showKeys) && AppUtilsKt.getKeyActionKind(keyEvent2) == 1 && !ChannelItems.unwrapState(overlayState) && !((Boolean) toggleState.getValue()).booleanValue()) {
                    overlayState.setValue(Boolean.TRUE);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
