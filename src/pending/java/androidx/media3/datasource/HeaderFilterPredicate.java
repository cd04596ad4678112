/*
 * Predicate whose apply runs one of three tests, chosen by filterType fixed at construction: 0
 * tests a map entry, 1 a string, and any other value a string through HttpDataSource. Each test
 * casts obj, so an argument of the wrong type throws ClassCastException.
 */
package androidx.media3.datasource;

import java.util.Map;

import functions.SuspendFunctionHostB;

public final class HeaderFilterPredicate implements SuspendFunctionHostB {
    public final int filterType;

    public HeaderFilterPredicate(int i) {
        this.filterType = i;
    }

    @Override // functions.SuspendFunctionHostB
    public final boolean apply(Object obj) {
        switch (this.filterType) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((Map.Entry) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.c((String) obj);
            default:
                return HttpDataSource.a((String) obj);
        }
    }
}
