/*
 * Value-type player state carrying a channel id; StateAction turns it into a MiniState with the
 * same id. Equality and hashCode depend only on channelId, and instances of other state classes
 * never compare equal.
 */
package app.livetv.ui;

public final class ShrinkingState extends PlayerState {
    public final int channelId;

    public ShrinkingState(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShrinkingState) && this.channelId == ((ShrinkingState) obj).channelId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    @Override
    public final String toString() {
        return "Shrinking(channelId=" + this.channelId + ")";
    }
}
