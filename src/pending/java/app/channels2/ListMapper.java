/*
 * Function that casts its argument to List and returns it as is; a non-list throws
 * ClassCastException, while null passes through.
 */
package app.channels2;

import ag.Function1;
import java.util.List;

public final class ListMapper implements Function1 {
    public static final ListMapper INSTANCE = new ListMapper();

    public ListMapper() {
    }

    @Override // ag.Function1
    public final Object invoke(Object obj) {
        return (List) obj;
    }
}
