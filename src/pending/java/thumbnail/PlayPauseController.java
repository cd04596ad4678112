/*
 * Records play/pause requests: each request raises the pendingPlay flag and passes a count to
 * eventChannel's trySend, the count being chosen from the media3 button state.
 */
package thumbnail;

import androidx.media3.ui.compose.state.PlayPauseButtonState;

public final class PlayPauseController {
    public final int maxPendingEvents;
    public final PlayPauseButtonState buttonState;
    public final w0.e1_2 animationState;
    public final w0.h1_2 pendingPlay;
    public final ye.l_2 eventChannel;


    public PlayPauseController(int maxPendingEvents, PlayPauseButtonState buttonState) {
        this.maxPendingEvents = maxPendingEvents;
        this.buttonState = buttonState;
        this.animationState = new w0.e1_2(1);
        pendingPlay = w0.v_2.x(Boolean.FALSE);
        eventChannel = u6.p_2.a(-1, 6, null);
    }


    public final boolean isPendingPlay() {
        return (Boolean) pendingPlay.getValue();
    }

    /**
     * When getShowPlay is false the configured maxPendingEvents is sent, otherwise
     * Integer.MAX_VALUE; pendingPlay becomes true either way, and nothing in this class sets it
     * back to false.
     */
    public final void requestPlayPause() {
        if (!(buttonState).getShowPlay()) {
            // not paused
            pendingPlay.setValue(Boolean.TRUE);
            ((ye.d0_2) eventChannel).trySend_JP2dKIU(maxPendingEvents);
        } else {
            pendingPlay.setValue(Boolean.TRUE);
            ((ye.d0_2) eventChannel).trySend_JP2dKIU(Integer.MAX_VALUE);
        }
    }
}
