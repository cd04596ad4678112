/*
 * UiState for the full player on one channelId. Two FullStates are equal exactly when their ids
 * match, and a MiniState or ShrinkingState with the same id never equals one.
 */
package app.pip;

import u.r_2;

public final class FullState extends UiState {
    public final int channelId;

    public FullState(int channelId) {
        this.channelId = channelId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullState)) {
            return false;
        }
        return this.channelId == ((FullState) obj).channelId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    public final String toString() {
        return r_2.b(this.channelId, "Full(channelId=", ")");
    }
}
