/*
 * Answers questions about a d0_2 list state when called, reading the state afresh each time. Kind
 * 0 and the default report whether owner.d.b reads 0 and owner.d.c reads below 300. Kind 1 finds
 * the laid-out item nearest the middle of the range from l to m. Kind 2 returns the two owner.d
 * readings as an n_2 pair.
 */
package app.home;

import ag.a_2;

import c0.d0_2;
import c0.t_2;
import c0.u_2;
import c0.v_2;

import java.util.Iterator;

import mf.n_2;

// Reads position information from the wrapped list state; kind selects what is returned.
public final class PageStateSupplier implements a_2 {
    public final int kind;
    public final d0_2 owner;

    public PageStateSupplier(d0_2 layoutCategory, int tag) {
        kind = tag;
        owner = layoutCategory;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return Boolean.valueOf(owner.d.b.h() == 0 && owner.d.c.h() < 300);
            }
            case 1: {
                // Index of the item whose centre lies closest to the centre of the visible area
                t_2 layout = owner.i();
                // Midpoint of the layout's l and m values; for example l = 0 and m = 1000 give an
                // anchor of 500.
                int anchor = (layout.l + layout.m) / 2;
                Iterable iterable = (Iterable) layout.k;
                Iterator iter = iterable.iterator();
                Object obj2 = null;
                // An empty item list leaves obj2 null, so 0 is returned. A single item is returned
                // without any comparison.
                if (iter.hasNext()) {
                    obj2 = iter.next();
                    if (iter.hasNext()) {
                        u_2 first = (u_2) obj2;
                        int top = first.l;
                        int height = first.m;
                        // An item with top 400 and height 200 has its centre at 500, giving a
                        // distance of 0 from an anchor of 500.
                        int nearestDiff = Math.abs((height / 2) + top - anchor);
                        do {
                            Object next = iter.next();
                            u_2 candidate = (u_2) next;
                            int nextTop = candidate.l;
                            int nextHeight = candidate.m;
                            int nextDiff = Math.abs((nextHeight / 2) + nextTop - anchor);
                            // The strict comparison means that on a tie the earlier item is kept.
                            if (nearestDiff > nextDiff) {
                                nearestDiff = nextDiff;
                                obj2 = next;
                            }
                        } while (iter.hasNext());
                    }
                }
                u_2 nearest = (u_2) obj2;
                return Integer.valueOf(nearest != null ? nearest.a : 0);
            }
            case 2: {
                v_2 scope = owner.d;
                int offset = scope.b.h();
                int extent = scope.c.h();
                // The pair holds the b reading first and the c reading second.
                return new n_2(Integer.valueOf(offset), Integer.valueOf(extent));
            }
            default: {
                return Boolean.valueOf(owner.d.b.h() == 0 && owner.d.c.h() < 300);
            }
        }
    }
}
