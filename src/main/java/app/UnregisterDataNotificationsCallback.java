/*
 * Binder callback for the outcome of unregistering from data notifications, in the usual AIDL
 * shape: Stub receives transactions and dispatches them to onSuccess or onError, and Proxy sends
 * them across a remote IBinder. Both sides must use the same descriptor string and the same
 * transaction codes, 1 for success and 2 for error.
 */
package app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.health.platform.client.error.ErrorStatus;

public interface UnregisterDataNotificationsCallback extends IInterface {
    void onSuccess() throws RemoteException;

    void onError(ErrorStatus errorStatus) throws RemoteException;

    abstract class Stub extends Binder implements UnregisterDataNotificationsCallback {
        public Stub() {
            attachInterface(this, "androidx.health.platform.client.service.IUnregisterFromDataNotificationsCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface token is checked only for call transactions in the user range; system
            // codes such as INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("androidx.health.platform.client.service.IUnregisterFromDataNotificationsCallback");
            }
            ErrorStatus errorStatus = null;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("androidx.health.platform.client.service.IUnregisterFromDataNotificationsCallback");
                    return true;
                }
                case 1: {
                    onSuccess();
                    return true;
                }
                case 2: {
                    // A leading int marks whether an ErrorStatus follows. A 0 delivers onError
                    // with null, matching what Proxy.onError writes for a null error.
                    if (data.readInt() != 0) {
                        errorStatus = ErrorStatus.CREATOR.createFromParcel(data);
                    }
                    onError(errorStatus);
                    return true;
                }
            }
            // Codes other than these fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static final class Proxy implements UnregisterDataNotificationsCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void onSuccess() throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("androidx.health.platform.client.service.IUnregisterFromDataNotificationsCallback");
                    // The call is one-way with no reply parcel, so it returns without waiting for
                    // the remote side. The parcel is recycled in finally even if transact throws.
                    remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcel.recycle();
                }
            }

            @Override
            public final void onError(ErrorStatus error) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("androidx.health.platform.client.service.IUnregisterFromDataNotificationsCallback");
                    // Writes 1 followed by the parcelled error, or 0 alone, which is the layout
                    // Stub case 2 reads back.
                    if (error != null) {
                        parcel.writeInt(1);
                        error.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    remote.transact(2, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcel.recycle();
                }
            }
        }
    }
}
