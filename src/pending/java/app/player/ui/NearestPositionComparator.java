/*
 * Sorts Number positions by their absolute distance from target: with target 100, a position of 90
 * (distance 10) comes before 115 (distance 15).
 */
package app.player.ui;

import java.util.Comparator;

/** Orders positions by their distance to the target position. */
public final class NearestPositionComparator implements Comparator {
    public final long target;

    public NearestPositionComparator(long target) {
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // An element that is not a Number causes a ClassCastException.
        return cg.a_2.q(
            Math.abs(((Number)obj).longValue() - target),
            Math.abs(((Number)obj2).longValue() - target)
        );
    }
}
