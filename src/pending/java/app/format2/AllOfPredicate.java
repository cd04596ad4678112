/*
 * Joins predicates with a logical AND: test returns false at the first predicate that fails and
 * true only if all of them pass. An empty list therefore yields true.
 */
package app.format2;

import java.util.ArrayList;
import java.util.Iterator;

public final class AllOfPredicate implements FormatPredicate {
    public final ArrayList predicates;

    public AllOfPredicate(ArrayList arrayList) {
        this.predicates = arrayList;
    }

    @Override // app.format2.FormatPredicate
    public final boolean test(Object obj) {
        Iterator it = this.predicates.iterator();
        while (it.hasNext()) {
            if (!((FormatPredicate) it.next()).test(obj)) {
                return false;
            }
        }
        return true;
    }
}
