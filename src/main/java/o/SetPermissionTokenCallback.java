/*
 * Declares a Binder interface with a single one-way callback, onComplete. Stub receives incoming
 * transactions and maps code 1 to onComplete. Proxy sends that same code 1 from the caller's side
 * without waiting for a reply. Both sides must use the same descriptor string, or the interface
 * token check in onTransact fails.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SetPermissionTokenCallback extends IInterface {
    void onComplete() throws RemoteException;

    abstract class Stub extends Binder implements SetPermissionTokenCallback {
        /**
         * Registering the descriptor lets a caller in the same process get this object back from
         * queryLocalInterface instead of a proxy.
         */
        public Stub() {
            this.attachInterface(this, "androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback");
        }

        @Override
        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            // The token is checked only for codes in the user transaction range;
            // INTERFACE_TRANSACTION lies outside it and carries no token, and enforceInterface
            // throws SecurityException on a mismatched descriptor.
            if (n > 0 && n <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback");
            }
            if (n == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback");
                return true;
            }
            // No reply is written because the proxy sends this code with FLAG_ONEWAY.
            if (n == 1) {
                this.onComplete();
                return true;
            }
            return super.onTransact(n, parcel, parcel2, n2);
        }

        static final class Proxy implements SetPermissionTokenCallback {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onComplete() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback");
                    // The reply parcel is null because a one-way transact returns without waiting
                    // for the remote side.
                    this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                    return;
                }
                finally {
                    // The parcel is recycled in finally, so it goes back to the pool even when
                    // transact throws RemoteException.
                    parcel.recycle();
                }
            }
        }

    }

}
