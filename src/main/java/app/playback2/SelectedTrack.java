/*
 * Immutable value that pairs a media3 Format with an int track type. equals, hashCode and toString
 * use only these two fields, so equal formats with the same track type compare equal and hash
 * alike.
 */
package app.playback2;

import androidx.media3.common.Format;

public final class SelectedTrack {
    public final Format format;
    public final int trackType;

    public SelectedTrack(Format format, int trackType) {
        this.format = format;
        this.trackType = trackType;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true before any field is read.
        if (this != other) {
            if (!(other instanceof SelectedTrack)) {
                return false;
            }

            SelectedTrack track = (SelectedTrack)other;
            // format is dereferenced without a null check, so an instance built with a null format
            // throws here and in hashCode.
            if (!this.format.equals(track.format) || this.trackType != track.trackType) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int formatHash = this.format.hashCode();
        // Computes 31 * formatHash + trackType; for example, formatHash 2 with trackType 1 gives
        // 63.
        return Integer.hashCode(this.trackType) + formatHash * 31;
    }

    @Override
    public final String toString() {
        Format format = this.format;
        int trackType = this.trackType;
        StringBuilder builder = new StringBuilder();
        builder.append("SelectedTrack(format=");
        builder.append(format);
        builder.append(", trackType=");
        builder.append(trackType);
        builder.append(")");
        return builder.toString();
    }
}
