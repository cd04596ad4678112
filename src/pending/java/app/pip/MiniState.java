/*
 * UiState for the mini player on one channelId. Equality and hash depend only on the id, and it
 * never equals a FullState or ShrinkingState with that id. PlayerStateHandler creates it from a
 * ShrinkingState.
 */
package app.pip;

import u.r_2;

public final class MiniState extends UiState {
    public final int channelId;

    public MiniState(int channelId) {
        this.channelId = channelId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiniState)) {
            return false;
        }
        return this.channelId == ((MiniState) obj).channelId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    public final String toString() {
        return r_2.b(this.channelId, "Mini(channelId=", ")");
    }
}
