/*
 * No-argument action that cycles the player's resize mode and returns a label for the mode
 * reached: mode 0 gives the first label, mode 2 the second, and any other mode the third. Kind 0
 * and the default kind tolerate a missing view model or resize-mode holder by falling back to the
 * third label, while kind 1 reads them directly.
 */
package app.di;

import functions.Action;
import app.livetv.ui.PlayerViewModel;
import state.StateHolder;

public final class StatusLabelProvider implements Action {
    public final int kind;
    public final PlayerViewModel state;
    /**
     * Returned when the resize mode after cycling is 0.
     */
    public final String activeLabel;
    /**
     * Returned when the mode after cycling is 2.
     */
    public final String hiddenLabel;
    /**
     * Returned for any other mode, or when the mode cannot be read.
     */
    public final String defaultLabel;

    public StatusLabelProvider(PlayerViewModel playerState, String str, String str2, String str3, int i) {
        this.kind = i;
        this.state = playerState;
        this.activeLabel = str;
        this.hiddenLabel = str2;
        this.defaultLabel = str3;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PlayerViewModel playerState = state;
                // The mode is cycled before it is read, so the label describes the new mode.
                if (playerState != null) {
                    playerState.cycleResizeMode();
                }
                StateHolder resizeModeFlow;
                Integer num = null;
                if (playerState != null && (resizeModeFlow = playerState.resizeMode) != null) {
                    num = (Integer) resizeModeFlow.flow.getValue();
                }
                // For example, if cycling leaves the mode at 2 the hidden label is returned, while
                // a mode of 1 or a null view model gives the default label.
                return num == null || num.intValue() != 0 ? (num == null || num.intValue() != 2) ? defaultLabel : hiddenLabel : activeLabel;
            }
            case 1: {
                PlayerViewModel playerState2 = state;
                // Kind 1 has no null checks, so the view model and its resize mode holder must
                // both be present.
                playerState2.cycleResizeMode();
                int intValue = ((Number) playerState2.resizeMode.flow.getValue()).intValue();
                return intValue != 0 ? intValue != 2 ? defaultLabel : hiddenLabel : activeLabel;
            }
            // Same steps and fallbacks as kind 0.
            default: {
                PlayerViewModel playerState3 = state;
                if (playerState3 != null) {
                    playerState3.cycleResizeMode();
                }
                StateHolder resizeModeFlow2;
                Integer num2 = null;
                if (playerState3 != null && (resizeModeFlow2 = playerState3.resizeMode) != null) {
                    num2 = (Integer) resizeModeFlow2.flow.getValue();
                }
                return num2 == null || num2.intValue() != 0 ? (num2 == null || num2.intValue() != 2) ? defaultLabel : hiddenLabel : activeLabel;
            }
        }
    }
}
