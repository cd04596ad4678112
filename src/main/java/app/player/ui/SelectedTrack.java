/*
 * Immutable pair of a media Format and a track type, compared by value, so two instances with
 * equal formats and the same type match.
 */
package app.player.ui;

import androidx.media3.common.Format;

public final class SelectedTrack {
    public final Format format;
    public final int trackType;

    public SelectedTrack(Format format, int trackType) {
        this.format = format;
        this.trackType = trackType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SelectedTrack) && this.format.equals(((SelectedTrack) obj).format) && this.trackType == ((SelectedTrack) obj).trackType;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the format hash times 31 plus trackType: a format hash of 2 with type 1
        // gives 63. The format must be non-null, or this and equals throw.
        return Integer.hashCode(this.trackType) + (this.format.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SelectedTrack(format=" + this.format + ", trackType=" + this.trackType + ")";
    }
}
