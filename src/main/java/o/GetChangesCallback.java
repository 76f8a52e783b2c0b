/*
 * A Binder callback interface for the Health Connect client's get-changes result, with the
 * descriptor IGetChangesCallback. Stub runs on the receiving side: onTransact unpacks incoming
 * parcels and dispatches code 1 to onSuccess and code 2 to onError. Proxy runs on the calling
 * side: it packs the same two calls into parcels for a remote binder. Both sides write the payload
 * as an int presence flag, 1 followed by the parcelable or 0 for null, so they must stay in step.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.health.platform.client.error.ErrorStatus;
import androidx.health.platform.client.response.GetChangesResponse;

public interface GetChangesCallback extends IInterface {
    void onError(ErrorStatus errorStatus) throws RemoteException;

    void onSuccess(GetChangesResponse getChangesResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements GetChangesCallback {
        public Stub() {
            // Registering the interface lets queryLocalInterface return this object for in-process
            // callers, so they skip parceling.
            attachInterface(this, "androidx.health.platform.client.service.IGetChangesCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user transaction codes, from 1 to 0xFFFFFF, have their interface token checked.
            // System codes such as the descriptor query skip the check.
            if (code > 0 && code <= 16777215) {
                data.enforceInterface("androidx.health.platform.client.service.IGetChangesCallback");
            }
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString("androidx.health.platform.client.service.IGetChangesCallback");
                return true;
            } else if (code == 1) {
                // The presence flag written by Proxy decides between unparceling a response and
                // passing null.
                onSuccess(data.readInt() != 0 ? (GetChangesResponse) GetChangesResponse.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != 2) {
                // Any other code goes to Binder's default handling, which covers the system
                // transactions.
                return super.onTransact(code, data, reply, flags);
            } else {
                onError(data.readInt() != 0 ? (ErrorStatus) ErrorStatus.CREATOR.createFromParcel(data) : null);
                return true;
            }
        }

        static final class Proxy implements GetChangesCallback {
            /**
             * The binder of the remote callback that receives every transaction.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onSuccess(GetChangesResponse getChangesResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.health.platform.client.service.IGetChangesCallback");
                    if (getChangesResponse != null) {
                        obtain.writeInt(1);
                        getChangesResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and no
                    // reply parcel is used.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    obtain.recycle();
                }
            }

            @Override
            public final void onError(ErrorStatus errorStatus) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.health.platform.client.service.IGetChangesCallback");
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
}
