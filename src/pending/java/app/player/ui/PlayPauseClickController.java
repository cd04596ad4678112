/*
 * Records play/pause clicks: onClick marks pending as true and offers a value through clicks, and
 * isPending reads pending back.
 */
package app.player.ui;

import androidx.media3.ui.compose.state.PlayPauseButtonState;

import app.slots.d1_2;
import app.slots.g1_2;

public final class PlayPauseClickController {
    public final int index;
    public final PlayPauseButtonState state;
    public final d1_2 clickCount = new d1_2(1);
    public final g1_2 pending = w0.b_2.y(Boolean.FALSE);
    public final rg.l_2 clicks = r0.d_2.a(-1, 6, null);

    public PlayPauseClickController(int index, PlayPauseButtonState state) {
        this.index = index;
        this.state = state;
    }

    public final boolean isPending() {
        return (Boolean) pending.getValue();
    }

    public final void onClick() {
        // When state.getShowPlay() is true, the value sent is Integer.MAX_VALUE, otherwise the
        // controller's own index. The send result is ignored, and this class never sets pending
        // back to false.
        if (state.getShowPlay()) {
            pending.setValue(Boolean.TRUE);
            clicks.trySend_JP2dKIU(Integer.MAX_VALUE);
        } else {
            pending.setValue(Boolean.TRUE);
            clicks.trySend_JP2dKIU(index);
        }
    }
}
