/*
 * A single shared function that casts its argument to List and returns it. The getClass call
 * throws on null.
 */
package app.channels;

import ag.k;

import java.util.List;

public final class ListPassthrough implements k {
    public static final ListPassthrough INSTANCE = new ListPassthrough();

    @Override // ag.k
    public final Object invoke(Object value) {
        List list = (List) value;
        list.getClass();
        return list;
    }
}
