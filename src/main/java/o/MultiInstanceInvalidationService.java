/*
 * Binder interface for Room's multi-instance invalidation. Stub runs in the serving process:
 * onTransact maps codes 1, 2 and 3 to register, unregister and broadcastInvalidation on the local
 * implementation. Proxy runs in a client process and writes each call into a Parcel under the same
 * code. asInterface chooses between the local object and a Proxy. The writer and the reader must
 * put the token, arguments and reply in the same order, or the reads come out misaligned.
 */
package o;

import android.os.Binder;
import androidx.room.IMultiInstanceInvalidationCallback;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    void broadcastInvalidation(int i, String[] strArr) throws RemoteException;

    int register(IMultiInstanceInvalidationCallback callback, String str) throws RemoteException;

    void unregister(IMultiInstanceInvalidationCallback callback, int i) throws RemoteException;

    public static abstract class Stub extends Binder implements MultiInstanceInvalidationService {
        private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it to
            // same-process callers, so asInterface hands them the object directly with no
            // parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static MultiInstanceInvalidationService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from another process has no local interface under this descriptor, so it
            // gets wrapped in a Proxy that sends every call through transact.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceInvalidationService)) {
                return new Proxy(iBinder);
            }
            return (MultiInstanceInvalidationService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The first argument is the transaction code chosen by Proxy; an unmatched code falls
         * through to Binder's own handling and its result.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // IBinder.INTERFACE_TRANSACTION asks for the descriptor string.
                        if (i != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(i, parcel, parcel2, i2);
                        }
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    // Checks the interface token Proxy wrote first. No reply is written because
                    // Proxy sends this call one-way.
                    parcel.enforceInterface(DESCRIPTOR);
                    broadcastInvalidation(parcel.readInt(), parcel.createStringArray());
                    return true;
                }
                parcel.enforceInterface(DESCRIPTOR);
                // The binder is read before the int, mirroring the order Proxy.unregister writes
                // them.
                unregister(IMultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                parcel2.writeNoException();
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            int register = register(IMultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readString());
            // The no-exception marker goes first and the int after it, matching Proxy.register,
            // which calls readException before readInt.
            parcel2.writeNoException();
            parcel2.writeInt(register);
            return true;
        }

        static final class Proxy implements MultiInstanceInvalidationService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public int register(IMultiInstanceInvalidationCallback callback, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    obtain.writeString(str);
                    if (!this.mRemote.transact(1, obtain, obtain2, 0)) {
                        Stub.getDefaultImpl();
                    }
                    // Rethrows any exception the remote side recorded in the reply. Only then is
                    // the returned int read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void unregister(IMultiInstanceInvalidationCallback callback, int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    obtain.writeInt(i);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0)) {
                        Stub.getDefaultImpl();
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void broadcastInvalidation(int i, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeStringArray(strArr);
                    // With FLAG_ONEWAY the call returns without waiting for the remote side, so
                    // there is no reply parcel and no exception to read back.
                    if (!this.mRemote.transact(3, obtain, null, IBinder.FLAG_ONEWAY)) {
                        Stub.getDefaultImpl();
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }

        /**
         * Always returns null.
         */
        public static MultiInstanceInvalidationService getDefaultImpl() {
            return null;
        }
    }
}
