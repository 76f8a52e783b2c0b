/*
 * Binder interface for a one-way callback that delivers either a changes-token response or an
 * error status across processes. Stub is the receiving side: it checks the interface token and
 * decodes transaction 1 into onSuccess and transaction 2 into onError. Proxy is the sending side
 * and writes the same layout. Each argument is preceded by an int flag, 1 then the parcelable or 0
 * for null, so a null argument arrives as null. Both sides must agree on the descriptor string and
 * the codes.
 */
package app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.health.platform.client.error.ErrorStatus;
import androidx.health.platform.client.response.GetChangesTokenResponse;

public interface GetChangesTokenCallback extends IInterface {
    void onError(ErrorStatus errorStatus) throws RemoteException;

    void onSuccess(GetChangesTokenResponse getChangesTokenResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements GetChangesTokenCallback {
        public Stub() {
            attachInterface(this, "androidx.health.platform.client.service.IGetChangesTokenCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            GetChangesTokenResponse getChangesTokenResponse;
            ErrorStatus errorStatus;
            // User-range codes must carry the token written by writeInterfaceToken;
            // enforceInterface throws if the descriptor differs.
            if (code > 0 && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("androidx.health.platform.client.service.IGetChangesTokenCallback");
            }
            // Interface queries are answered with the descriptor so callers can identify this
            // binder.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("androidx.health.platform.client.service.IGetChangesTokenCallback");
                return true;
            }
            // Worked case: flag 1 means a response parcelable follows; flag 0 passes null to
            // onSuccess.
            if (code == 1) {
                if (data.readInt() != 0) {
                    getChangesTokenResponse = GetChangesTokenResponse.CREATOR.createFromParcel(data);
                } else {
                    getChangesTokenResponse = null;
                }
                onSuccess(getChangesTokenResponse);
                return true;
            } else if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            } else {
                if (data.readInt() != 0) {
                    errorStatus = ErrorStatus.CREATOR.createFromParcel(data);
                } else {
                    errorStatus = null;
                }
                onError(errorStatus);
                return true;
            }
        }

        /**
         * Wraps a remote binder; calls return without waiting because every transaction is
         * one-way.
         */
        static final class Proxy implements GetChangesTokenCallback {
            private IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final void onSuccess(GetChangesTokenResponse getChangesTokenResponse) throws RemoteException {
                // The pooled parcel is recycled in finally, so it goes back even when transact
                // throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IGetChangesTokenCallback");
                    if (getChangesTokenResponse != null) {
                        data.writeInt(1);
                        getChangesTokenResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY: the call does not wait for a reply and no reply
                    // parcel is passed.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public final void onError(ErrorStatus errorStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IGetChangesTokenCallback");
                    if (errorStatus != null) {
                        data.writeInt(1);
                        errorStatus.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 matches the Stub's error branch.
                    this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
