/*
 * Receives the AppSet ID answer over Binder and passes it to a completion callback. A transaction
 * with code 1 carries a Status followed by an optional AppSetIdInfo. A non-positive status code
 * delivers an AppSetIdResult, which is null when no info was sent; any other code reports an
 * exception through onError.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ResolvableApiException;
import app.appset.AppSetIdInfo;
import appsetid.AppSetIdResult;

public final class AppSetIdCallbackStub extends Binder implements IInterface {
    public final tasks.CompletionCallback callback;

    public AppSetIdCallbackStub(tasks.CompletionCallback callback) {
        super();
        this.callback = callback;
        // Registering under this descriptor lets enforceInterface checks and same-process lookups
        // match this object.
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF, past the last user transaction code, go to Binder's built-in
        // handling first. User codes must carry the matching interface token.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Only code 1 is handled; any other code reports the transaction as unhandled.
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        // reading the field makes sure the codec class is initialised
        int codecInit = AppSetCodec.INIT;
        // Each parcelable is preceded by an int flag: 0 means null, and any other value means the
        // object follows. The reads must keep this order.
        Status status = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        Parcelable.Creator<AppSetIdInfo> creator2 = AppSetIdInfo.CREATOR;
        AppSetIdInfo createFromParcel = parcel.readInt() == 0 ? null : creator2.createFromParcel(parcel);
        final AppSetIdResult result = createFromParcel != null ? new AppSetIdResult(createFromParcel.appSetId, createFromParcel.type) : null;
        if (status.c <= 0) {
            this.callback.onResult(result);
            return true;
        }
        // The exception subtype depends on the status. Either way the transaction counts as
        // handled.
        this.callback.onError(status.i != null ? new ResolvableApiException(status) : new api.ApiException(status));
        return true;
    }
}
