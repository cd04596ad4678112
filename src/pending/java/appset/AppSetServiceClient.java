/*
 * Configures the base service client for the AppSet service. It supplies the service's interface
 * descriptor and start action, a fixed integer constant, a shared feature array and two true
 * flags, and it turns a connected binder into an AppSetServiceProxy.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.appset.AppSetIdTags;
import settings.ClientSettings;

public final class AppSetServiceClient extends com.google.android.gms.common.internal.a_2 {
    public AppSetServiceClient(Context context, Looper looper, int serviceId, ClientSettings settings, api.ConnectionCallbacks callbacks, api.ConnectionFailedListener failedListener) {
        super(context, looper, serviceId, settings, callbacks, failedListener);
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final int i() {
        return 212800000;
    }

    /**
     * Returns null for a null binder. It prefers a same-process proxy registered under the service
     * descriptor; otherwise it wraps the remote binder in a new proxy.
     */
    @Override // com.google.android.gms.common.internal.a_2
    public final IInterface l(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        return localInterface instanceof AppSetServiceProxy ? (AppSetServiceProxy) localInterface : new AppSetServiceProxy(iBinder);
    }

    /**
     * Returns the shared static array from AppSetIdTags directly, not a copy.
     */
    @Override // com.google.android.gms.common.internal.a_2
    public final common.Feature[] n() {
        return AppSetIdTags.ALL_TAGS;
    }

    /**
     * Must be the same descriptor string that l passes to queryLocalInterface.
     */
    @Override // com.google.android.gms.common.internal.a_2
    public final String r() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String s() {
        return "com.google.android.gms.appset.service.START";
    }

    /**
     * Both t and w return true unconditionally.
     */
    @Override // com.google.android.gms.common.internal.a_2
    public final boolean t() {
        return true;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final boolean w() {
        return true;
    }
}
