/*
 * Answers one of two questions about the list state that channelPager.g() returns: for kind 0,
 * whether the last entry in l has come within 12 of the count o; for any other kind, the smallest
 * and largest a values among l's entries.
 */
package app.ui.channels;

import java.util.Iterator;
import java.util.List;

public final class ListRangeProvider implements ag.a_2 {
    public final int kind;
    public final d0.x source;

    public ListRangeProvider(d0.x channelPager, int i) {
        this.kind = i;
        this.source = channelPager;
    }

    @Override
    public final Object invoke() {
        d0.x channelPager = this.source;
        switch (this.kind) {
            case 0:
                d0.p_2 state = channelPager.g();
                int i = state.o;
                // Uses the a of the last entry in l, or 0 when nf.n_2.C0 gives null.
                d0.q_2 channelEntry = (d0.q_2) nf.n_2.C0((List) state.l);
                int i2 = channelEntry != null ? channelEntry.a : 0;
                // True once the last a reaches o - 12: with o = 50, a last a of 38 gives true and
                // 37 gives false; an o of 0 or less always gives false.
                return Boolean.valueOf(i > 0 && i2 >= i + (-12));
            default:
                // Smallest (or 0) and largest (or -1) item value
                Object iterable = channelPager.g().l;
                Integer num = null;
                Iterator it = ((Iterable) iterable).iterator();
                Comparable minValue;
                if (!it.hasNext()) {
                    minValue = null;
                } else {
                    Comparable comparable = ((d0.q_2) it.next()).a;
                    while (it.hasNext()) {
                        Comparable comparable2 = ((d0.q_2) it.next()).a;
                        if (comparable.compareTo(comparable2) > 0) {
                            comparable = comparable2;
                        }
                    }
                    minValue = comparable;
                }
                Integer num2 = (Integer) minValue;
                int intValue = num2 != null ? num2.intValue() : 0;
                // l is walked a second time for the maximum, so it must be iterable more than
                // once; for a values 4, 7, 5 the result is (4, 7).
                Iterator it3 = ((Iterable) iterable).iterator();
                if (it3.hasNext()) {
                    Comparable comparable3 = ((d0.q_2) it3.next()).a;
                    while (it3.hasNext()) {
                        Comparable comparable4 = ((d0.q_2) it3.next()).a;
                        if (comparable3.compareTo(comparable4) < 0) {
                            comparable3 = comparable4;
                        }
                    }
                    num = (Integer) comparable3;
                }
                return new mf.n_2(Integer.valueOf(intValue), Integer.valueOf(num != null ? num.intValue() : -1));
        }
    }
}
