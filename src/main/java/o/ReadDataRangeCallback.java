/*
 * Defines a Binder callback with two calls, onResult and onError, and the usual AIDL-style Stub
 * and Proxy pair that carries them across processes. Proxy writes the interface token, a presence
 * int and the parcelable into a Parcel and sends it one-way with transaction code 1 for results or
 * 2 for errors. Stub.onTransact on the receiving side checks the token, reads the same layout back
 * and dispatches to the abstract onResult or onError that a subclass implements.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.health.platform.client.error.ErrorStatus;
import androidx.health.platform.client.response.ReadDataRangeResponse;

public interface ReadDataRangeCallback extends IInterface {
    void onError(ErrorStatus errorStatus) throws RemoteException;

    void onResult(ReadDataRangeResponse readDataRangeResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements ReadDataRangeCallback {
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface within the same
            // process returns it directly instead of a Proxy.
            attachInterface(this, "androidx.health.platform.client.service.IReadDataRangeCallback");
        }

        static final class Proxy implements ReadDataRangeCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onResult(ReadDataRangeResponse readDataRangeResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IReadDataRangeCallback");
                    if (readDataRangeResponse != null) {
                        // The 1 or 0 tells the receiver whether a parcelable follows; onTransact
                        // reads it before using CREATOR, so a null response arrives as null.
                        data.writeInt(1);
                        readDataRangeResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why no reply Parcel is passed and none is read.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when writing or
                    // transact throws.
                    data.recycle();
                }
            }

            @Override
            public final void onError(ErrorStatus errorStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IReadDataRangeCallback");
                    if (errorStatus != null) {
                        data.writeInt(1);
                        errorStatus.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ErrorStatus errorStatus = null;
            // Only user call codes are checked against the token; INTERFACE_TRANSACTION lies
            // outside this range and skips the check.
            if (code > 0 && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("androidx.health.platform.client.service.IReadDataRangeCallback");
            }
            // INTERFACE_TRANSACTION asks for the interface descriptor.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("androidx.health.platform.client.service.IReadDataRangeCallback");
                return true;
            } else if (code == 1) {
                onResult(data.readInt() != 0 ? ReadDataRangeResponse.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != 2) {
                // Any code other than 1, 2 or INTERFACE_TRANSACTION falls through to Binder's
                // default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Mirrors the Proxy layout for code 2: a zero flag leaves errorStatus null and
                // onError still runs.
                if (data.readInt() != 0) {
                    errorStatus = ErrorStatus.CREATOR.createFromParcel(data);
                }
                onError(errorStatus);
                return true;
            }
        }
    }
}
