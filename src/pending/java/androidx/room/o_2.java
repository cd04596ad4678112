/*
 * Binder stub that takes table-name arrays from other processes and hands them to its r_2 client.
 * The constructor attaches this object under the e_2.b descriptor, so a lookup for that descriptor
 * in this process returns it directly. Transaction 1 unpacks a string array and calls a, which
 * launches an n_2 job in the client's coroutine scope.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import pg.ActiveCheck;

public final class o_2 extends Binder implements e_2 {
    public final r_2 e;

    public o_2(r_2 client) {
        super();
        this.e = client;
        attachInterface(this, e_2.b);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void a(String[] tables) {
        tables.getClass();
        r_2 client = this.e;
        ActiveCheck.launch$default(client.d, null, null, new n_2(tables, client, null, 0), 3);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = e_2.b;
        // Only codes 1 through 16777215 have the descriptor enforced. The interface transaction
        // code skips that check and just writes the descriptor back.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // INTERFACE_TRANSACTION
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            a(data.createStringArray());
            return true;
        }
    }
}
