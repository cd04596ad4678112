package app.playback3;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Shared helpers for the playback speed options.
 */
public abstract class PlaybackSpeeds {

    public static final List<Float> speeds = CollectionsKt.listOf(new Float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f});

    public static String formatSpeed(float speed) {
        // Locale.US keeps the decimal separator a '.' whatever the device locale is.
        // Trailing zeros and then a trailing point go, so 1.00 shows as "1x" and 0.50 as "0.5x".
        return StringsKt.trimEnd(StringsKt.trimEnd(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(speed)}, 1)), new char[]{'0'}), new char[]{'.'}) + "x";
    }

    /** Returns the first speed above the given one, or the last speed when there is none. */
    public static float nearestSpeed(float speed) {
        List list = speeds;
        Iterator iterator = list.iterator();
        int index = 0;
        while (true) {
            if (iterator.hasNext()) {
                // The 0.001 margin stops a speed equal to an entry from picking that same entry,
                // so 1.0 yields 1.25.
                if (!(((Number) iterator.next()).floatValue() > 0.001f + speed)) {
                    index++;
                    continue;
                }
            } else {
                // Nothing lies above the speed, as with 2.0 or higher.
                index = -1;
            }
            return ((Number) (index == -1 ? CollectionsKt.last(list) : list.get(index))).floatValue();
        }
    }
}
