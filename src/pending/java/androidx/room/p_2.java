/*
 * Observer over the configured tables that sends each set of changed tables to the g_2 held by its
 * r_2 client, tagged with the client's id f.
 */
package androidx.room;

import android.os.RemoteException;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class p_2 extends h_2 {
    public final r_2 b;

    public p_2(r_2 multiInstanceInvalidationClient, String[] tables) {
        super(tables);
        this.b = multiInstanceInvalidationClient;
    }

    @Override
    public final void a(Set set) {
        set.getClass();
        r_2 multiInstanceInvalidationClient = this.b;
        AtomicBoolean atomicBoolean = multiInstanceInvalidationClient.e;
        // A broadcast goes out only while the client's e flag is false and a g_2 is bound. Because
        // r_2 starts e as true, nothing is sent until that flag is cleared. A RemoteException is
        // logged and dropped.
        if (!atomicBoolean.get()) {
            try {
                g_2 iInvalidationCallback = multiInstanceInvalidationClient.g;
                if (iInvalidationCallback != null) {
                    iInvalidationCallback.c(multiInstanceInvalidationClient.f, (String[]) ((Collection) set).toArray(new String[0]));
                }
            } catch (RemoteException e) {
                SentryLogcatAdapter.w("ROOM", "Cannot broadcast invalidation", e);
            }
        }
    }
}
