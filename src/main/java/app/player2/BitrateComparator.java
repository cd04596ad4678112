/*
 * Orders media3 Format objects by ascending bitrate, so sorting with it places lower bitrates
 * first; any argument that is not a Format makes the casts throw ClassCastException.
 */
package app.player2;

import androidx.media3.common.Format;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BitrateComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Format dupFormat1 = (Format) o1;
        // An unknown bitrate counts as 0, so it and 0 compare equal.
        Integer i1 = dupFormat1.bitrate == Format.NO_VALUE ? 0 : Integer.valueOf(dupFormat1.bitrate);
        Format dupFormat2 = (Format) o2;
        Integer i2 = dupFormat2.bitrate == Format.NO_VALUE ? 0 : Integer.valueOf(dupFormat2.bitrate);
        // A negative result means the first bitrate is lower, e.g. 128000 against 256000 gives a
        // negative value, while NO_VALUE against 0 gives 0.
        return ComparisonsKt.compareValues(i1, i2);
    }
}
