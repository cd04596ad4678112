/*
 * Maps four audio codec identifiers to integer ranks in a map built once at class load; ec-3 ranks
 * highest (3), while mp4a and opus tie at 1.
 */
package app.player2;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AudioCodecRanks {
    public static final Object CODEC_RANKS;

    static {
        Pair[] entries = new Pair[4];

        entries[0] = new Pair("ec-3", 3);
        entries[1] = new Pair("ac-3", 2);
        entries[2] = new Pair("mp4a", 1);
        entries[3] = new Pair("opus", 1);

        CODEC_RANKS = MapsKt.mapOf(entries);
    }
}
