/*
 * Value-type player state for one channel id: two MiniState objects are equal exactly when their
 * channelId values match, hash as that id, and print as Mini(channelId=N).
 */
package app.livetv.ui;

public final class MiniState extends PlayerState {
    public final int channelId;

    public MiniState(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MiniState) && this.channelId == ((MiniState) obj).channelId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    @Override
    public final String toString() {
        return "Mini(channelId=" + this.channelId + ")";
    }
}
