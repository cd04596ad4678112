/*
 * Service connection that binds an r_2 client to the g_2 interface of a connected service and
 * registers the client's callback with it. A disconnect clears the bound interface, which stops
 * p_2 from broadcasting.
 */
package androidx.room;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import io.sentry.android.core.SentryLogcatAdapter;

public final class q_2 implements ServiceConnection {
    public final r_2 c;

    public q_2(r_2 multiInstanceInvalidationClient) {
        this.c = multiInstanceInvalidationClient;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        componentName.getClass();
        iBinder.getClass();
        int ignored = s_2.f;
        IInterface queryLocalInterface = iBinder.queryLocalInterface(g_2.c);
        g_2 iInterface;
        // A local object that is already a g_2 is used directly, with no proxy and no parcel
        // traffic.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof g_2)) {
            // Remote service: talk to it through a proxy over the binder.
            f_2 proxy = new f_2();
            proxy.e = iBinder;
            iInterface = proxy;
        } else {
            iInterface = (g_2) queryLocalInterface;
        }
        r_2 multiInstanceInvalidationClient = this.c;
        multiInstanceInvalidationClient.g = iInterface;
        try {
            // Registers the o_2 callback under the client's name and stores the returned int in f;
            // p_2 later sends that value with every broadcast. On RemoteException, g stays set and
            // f keeps its previous value.
            multiInstanceInvalidationClient.f = iInterface.e(multiInstanceInvalidationClient.j, multiInstanceInvalidationClient.a);
        } catch (RemoteException e) {
            SentryLogcatAdapter.w("ROOM", "Cannot register multi-instance invalidation callback", e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        componentName.getClass();
        this.c.g = null;
    }
}
