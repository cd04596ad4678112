/*
 * Four callbacks over one state holder, chosen by variant. Variant 0 raises a Boolean flag on
 * certain keys without consuming them. Variant 2 consumes a confirm-key release only while that
 * flag is up, and lowers it. Variant 1 decides which arrow presses to swallow based on an int
 * position. The last variant stores a chosen playlist. Variants 0 and 2 only work together when
 * they are built over the same state.
 */
package app.ui;

import android.view.KeyEvent;

import com.evvatra.brariren.data.database.model.Playlist;

import app.home3.PlaylistManagerKt;

public final class KeyEventHandler implements he.l_2 {
    public final int variant;
    public final w0.z0_2 state;

    public KeyEventHandler(w0.z0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        boolean handled;
        int variant = this.variant;
        w0.z0_2 state = this.state;
        switch (variant) {
            case 0:
                KeyEvent keyEvent = ((z1.b_2) input).a;
                keyEvent.getClass();
                if (z1.c_2.F(keyEvent) == 2 && (z1.a_2.a(te.q_2.a(keyEvent.getKeyCode()), z1.a_2.d) || z1.a_2.a(te.q_2.a(keyEvent.getKeyCode()), z1.a_2.e))) {
                    state.setValue(Boolean.TRUE);
                }
                // Returning false lets the key continue to other handlers even after the flag is
                // set.
                handled = false;
                return Boolean.valueOf(handled);
            case 1:
                KeyEvent moveEvent = ((z1.b_2) input).a;
                moveEvent.getClass();
                handled = true;
                if (z1.c_2.F(moveEvent) == 2) {
                    // Up is always consumed; left and right only at the ends of the row.
                    int keyCode = (int) (te.q_2.a(moveEvent.getKeyCode()) >> 32);
                    // Example: at position 0, left is consumed and right passes; at 1, both pass;
                    // at 2, right is consumed and left passes; up is consumed at any position.
                    if (keyCode != 19 && (keyCode != 21 ? keyCode != 22 || ((Number) state.getValue()).intValue() < 2 : ((Number) state.getValue()).intValue() > 0)) {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return Boolean.valueOf(handled);
            case 2:
                KeyEvent confirmEvent = ((z1.b_2) input).a;
                confirmEvent.getClass();
                // Enter, centre or numpad enter released while the flag is set.
                if ((confirmEvent.getKeyCode() == 66 || confirmEvent.getKeyCode() == 23 || confirmEvent.getKeyCode() == 160) && confirmEvent.getAction() == 1 && ((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(Boolean.FALSE);
                    handled = true;
                } else {
                    handled = false;
                }
                return Boolean.valueOf(handled);
            default:
                ((Playlist) input).getClass();
                int emptyCount = PlaylistManagerKt.EmptyCount;
                state.setValue(input);
                return sd.b0_2.a;
        }
    }
}
