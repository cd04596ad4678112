/*
 * Wraps an a1_2 observer for registration with j_2. It passes the wrapper's table list to the h_2
 * base and holds the wrapper only through a WeakReference, so this object does not keep that
 * observer reachable.
 */
package androidx.room;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class t1_2 extends h_2 {

    public final j_2 b;

    public final WeakReference c;

    public t1_2(j_2 invalidationConfig, a1_2 observerWrapper) {
        super(observerWrapper.a);
        observerWrapper.getClass();
        this.b = invalidationConfig;
        this.c = new WeakReference<>(observerWrapper);
    }

    // Forwards to the wrapped observer, or unregisters itself once that observer was collected.
    @Override
    public final void a(Set set) {
        set.getClass();
        h_2 invalidationObserver = (h_2) this.c.get();
        if (invalidationObserver == null) {
            this.b.d(this);
        } else {
            invalidationObserver.a(set);
        }
    }
}
