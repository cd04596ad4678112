/*
 * Supplier that returns SimpleBitmapLoader.c's result on each get call.
 */
package androidx.media3.session;

import pa.h_2;

public final class w2_2 implements h_2 {
    @Override // pa.h_2
    public final Object get() {
        return SimpleBitmapLoader.c();
    }
}
