/*
 * Intermediate UiState for one channelId. When called from full screen, PlayerStateHandler
 * replaces it with a MiniState with the same id. Equality and hash use only the id.
 */
package app.pip;

import u.r_2;

public final class ShrinkingState extends UiState {
    public final int channelId;

    public ShrinkingState(int channelId) {
        this.channelId = channelId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShrinkingState)) {
            return false;
        }
        return this.channelId == ((ShrinkingState) obj).channelId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    public final String toString() {
        return r_2.b(this.channelId, "Shrinking(channelId=", ")");
    }
}
