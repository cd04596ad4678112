/*
 * Value-type player state holding one channel id: equals is true only for another FullState with
 * the same channelId, hashCode comes from that id alone, and toString prints Full(channelId=N).
 */
package app.livetv.ui;

public final class FullState extends PlayerState {
    public final int channelId;

    public FullState(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FullState && this.channelId == ((FullState) obj).channelId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    @Override
    public final String toString() {
        return "Full(channelId=" + this.channelId + ")";
    }
}
