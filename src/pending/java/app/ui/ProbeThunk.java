/*
 * Answers questions about the c0.d0_2 source through a no-argument invoke, with kind picking the
 * question. Kind 0 scans the visible items in source.i() and returns the index of the one nearest
 * the midpoint, or 0 when none are visible. Kind 1 returns the two integer states under source.d
 * as a pair. Kind 2 and every higher kind return whether the first of those integers is 0 and the
 * second is below 300.
 */
package app.ui;

import java.util.Iterator;

public final class ProbeThunk implements he.a_2 {
    public final int kind;
    public final c0.d0_2 source;

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                // Index of the visible item whose center lies closest to the viewport center
                c0.u_2 layoutInfo = this.source.i();
                // The midpoint is the average of layoutInfo.l and layoutInfo.m; for example, l 0
                // and m 1000 give 500.
                int i = (layoutInfo.l + layoutInfo.m) / 2;
                Iterator it = ((Iterable) layoutInfo.k).iterator();
                // An empty item list leaves obj null, and invoke then returns 0.
                if (!it.hasNext()) {
                    obj = null;
                } else {
                    Object next = it.next();
                    // A single item is chosen without computing any distance.
                    if (!it.hasNext()) {
                        obj = next;
                    } else {
                        c0.v_2 itemInfo = (c0.v_2) next;
                        // An item's center is its offset l plus half its size m; l 400 and m 300
                        // give 550, which is 50 away from a midpoint of 500.
                        int bestDistance = Math.abs((itemInfo.l + (itemInfo.m / 2)) - i);
                        do {
                            Object next2 = it.next();
                            c0.v_2 itemInfo2 = (c0.v_2) next2;
                            int distance = Math.abs((itemInfo2.l + (itemInfo2.m / 2)) - i);
                            // The strict comparison keeps the earlier item when two items are
                            // equally distant.
                            if (bestDistance > distance) {
                                next = next2;
                                bestDistance = distance;
                            }
                        } while (it.hasNext());
                        obj = next;
                    }
                }
                c0.v_2 itemInfo3 = (c0.v_2) obj;
                return Integer.valueOf(itemInfo3 != null ? itemInfo3.a : 0);
            case 1:
                return new sd.m_2(Integer.valueOf(((w0.e1_2) this.source.d.b).g()), Integer.valueOf(((w0.e1_2) this.source.d.c).g()));
            case 2:
                // Values 0 and 120 give true; values 0 and 300, or 1 and 0, give false.
                return Boolean.valueOf(((w0.e1_2) this.source.d.b).g() == 0 && ((w0.e1_2) this.source.d.c).g() < 300);
            default:
                // This test is the same as kind 2, so every kind from 2 upward gives the same
                // answer.
                return Boolean.valueOf(((w0.e1_2) this.source.d.b).g() == 0 && ((w0.e1_2) this.source.d.c).g() < 300);
        }
    }

    public ProbeThunk(c0.d0_2 source, int i) {
        this.kind = i;
        this.source = source;
    }
}
