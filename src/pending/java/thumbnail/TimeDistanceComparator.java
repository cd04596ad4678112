/*
 * Orders numbers by how far each lies from targetMs.
 */
package thumbnail;

import java.util.Comparator;

public final class TimeDistanceComparator implements Comparator {
    public final long targetMs;

    public TimeDistanceComparator(long targetMs) {
        this.targetMs = targetMs;
    }

    @Override
    public final int compare(Object a, Object b) {
        long durationA = ((Number) a).longValue();
        long distanceFromTarget = this.targetMs - durationA;
        // Both distances are made absolute before u6.p_2.k receives them; with targetMs 1000, a =
        // 900 and b = 1200 give 100 and 200.
        return u6.p_2.k(Math.abs(distanceFromTarget), Math.abs(((Number) b).longValue() - this.targetMs));
    }
}
