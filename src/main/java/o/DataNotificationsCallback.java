/*
 * Defines a Binder interface with two one-way calls: a plain notification, and an error report
 * carrying an optional ErrorStatus. Stub decodes incoming transactions and calls the matching
 * abstract method on the receiving side. Proxy encodes the same calls into parcels for a remote
 * binder. Both sides must agree on the descriptor string, on codes 1 and 2, and on the int flag
 * written before the ErrorStatus.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.health.platform.client.error.ErrorStatus;

public interface DataNotificationsCallback extends IInterface {

    public static abstract class Stub extends Binder implements DataNotificationsCallback {
        public Stub() {
            attachInterface(this, "androidx.health.platform.client.service.IRegisterForDataNotificationsCallback");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes, 1 through 0xFFFFFF, carry an interface token to check; system
            // codes such as the descriptor query do not.
            if (code > 0 && code <= 16777215) {
                data.enforceInterface("androidx.health.platform.client.service.IRegisterForDataNotificationsCallback");
            }
            if (code == 1598968902) {
                reply.writeString("androidx.health.platform.client.service.IRegisterForDataNotificationsCallback");
                return true;
            }
            if (code != 1) {
                if (code == 2) {
                    // A leading non-zero int means an ErrorStatus follows; zero decodes to null.
                    onError((ErrorStatus) (data.readInt() != 0 ? ErrorStatus.CREATOR.createFromParcel(data) : null));
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            onNotified();
            return true;
        }

        static final class Proxy implements DataNotificationsCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // o.DataNotificationsCallback
            public final void onNotified() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.health.platform.client.service.IRegisterForDataNotificationsCallback");
                    // Flag 1 makes the call one-way, so no reply parcel is passed and the call
                    // returns without waiting.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    // The parcel is recycled even if transact throws.
                    obtain.recycle();
                }
            }

            @Override // o.DataNotificationsCallback
            public final void onError(ErrorStatus errorStatus) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.health.platform.client.service.IRegisterForDataNotificationsCallback");
                    if (errorStatus != null) {
                        obtain.writeInt(1);
                        errorStatus.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(2, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }
        }
    }

    void onError(ErrorStatus errorStatus) throws RemoteException;

    void onNotified() throws RemoteException;
}
