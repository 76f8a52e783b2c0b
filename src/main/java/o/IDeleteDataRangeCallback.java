/*
 * Binder callback reporting either success or an ErrorStatus across processes. The Stub turns
 * incoming transactions into onSuccess or onError calls on a local implementation, and the Proxy
 * sends the same two calls to a remote binder. Both sides must agree on transaction codes 1 and 2,
 * the interface token and the parcel layout.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.health.platform.client.error.ErrorStatus;

public interface IDeleteDataRangeCallback extends IInterface {
    void onError(ErrorStatus status) throws RemoteException;

    void onSuccess() throws RemoteException;

    abstract class Stub extends Binder implements IDeleteDataRangeCallback {
        public Stub() {
            this.attachInterface(this, "androidx.health.platform.client.service.IDeleteDataRangeCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes from 1 through 0xFFFFFF carry an interface token, so system transactions
            // such as the descriptor query skip the check; a mismatched token makes
            // enforceInterface throw.
            if (code > 0 && code <= 16777215) {
                data.enforceInterface("androidx.health.platform.client.service.IDeleteDataRangeCallback");
            }

            switch (code) {
                // IBinder.INTERFACE_TRANSACTION: the caller reads this descriptor string from the
                // reply.
                case 1598968902:
                    reply.writeString("androidx.health.platform.client.service.IDeleteDataRangeCallback");
                    return true;
                case 1:
                    this.onSuccess();
                    return true;
                case 2:
                    ErrorStatus status;
                    // A leading int says whether an ErrorStatus follows; 0 means the proxy had a
                    // null status, so onError receives null.
                    if (0 != data.readInt()) {
                        status = ErrorStatus.CREATOR.createFromParcel(data);
                    } else {
                        status = null;
                    }

                    this.onError(status);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy implements IDeleteDataRangeCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IDeleteDataRangeCallback");
                    // Flag 1 is FLAG_ONEWAY: the call does not wait for the remote side, so no
                    // reply parcel is passed.
                    this.remote.transact(1, data, (Parcel) null, 1);
                } finally {
                    data.recycle();
                }

            }

            @Override
            public final void onError(ErrorStatus status) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IDeleteDataRangeCallback");
                    // Writes the presence flag that the Stub reads before unparceling, keeping
                    // both sides' layouts in step.
                    if (status != null) {
                        data.writeInt(1);
                        status.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(2, data, (Parcel) null, 1);
                } finally {
                    data.recycle();
                }

            }
        }
    }
}
