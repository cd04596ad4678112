/*
 * Shared stateless function returning its argument unchanged, throwing ClassCastException for a
 * non-List and NullPointerException for null.
 */
package app.channels3;

import java.util.List;

import he.l_2;

public final class NonNullListMapper implements l_2 {
    public static final NonNullListMapper INSTANCE = new NonNullListMapper();

    @Override
    public final Object invoke(Object obj) {
        List it = (List) obj;
        // null check
        it.getClass();
        return it;
    }
}
