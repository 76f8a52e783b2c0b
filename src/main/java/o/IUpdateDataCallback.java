/*
 * Binder interface for two one-way callbacks that report either success or an ErrorStatus. Stub
 * sits on the receiving side: it checks the interface token, reads the transaction code and calls
 * onUpdated for code 1 or onError for code 2. Proxy sits on the calling side and writes the same
 * token and codes into a Parcel. An error is sent as an int presence flag, followed by the
 * parceled status only when the flag is 1.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.health.platform.client.error.ErrorStatus;

public interface IUpdateDataCallback extends IInterface {
   void onUpdated() throws RemoteException;

   void onError(ErrorStatus status) throws RemoteException;

   public abstract static class Stub extends Binder implements IUpdateDataCallback {
      public Stub() {
         this.attachInterface(this, "androidx.health.platform.client.service.IUpdateDataCallback");
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Only codes in the user range 1 to 0xFFFFFF must carry the interface token, so system
         // codes such as the interface query skip the check.
         if (code > 0 && code <= 16777215) {
            data.enforceInterface("androidx.health.platform.client.service.IUpdateDataCallback");
         }

         if (code == 1598968902) {
            // The interface query is answered with the descriptor string and needs no token.
            reply.writeString("androidx.health.platform.client.service.IUpdateDataCallback");
            return true;
         } else {
            if (code != 1) {
               if (code != 2) {
                  // Codes other than 1 and 2 fall back to Binder's default handling.
                  return super.onTransact(code, data, reply, flags);
               }

               // A nonzero flag means a parceled ErrorStatus follows; zero gives a null status,
               // matching what Proxy.onError writes.
               this.onError(data.readInt() != 0 ? (ErrorStatus)ErrorStatus.CREATOR.createFromParcel(data) : null);
            } else {
               this.onUpdated();
            }

            return true;
         }
      }

      static final class Proxy implements IUpdateDataCallback {
         private IBinder remote;

         Proxy(IBinder binder) {
            this.remote = binder;
         }

         @Override
         public final IBinder asBinder() {
            return this.remote;
         }

         @Override
         public final void onUpdated() throws RemoteException {
            Parcel parcel = Parcel.obtain();

            try {
               parcel.writeInterfaceToken("androidx.health.platform.client.service.IUpdateDataCallback");
               // Flag 1 makes the call one-way, so no reply parcel is passed and the caller does
               // not wait for the handler.
               this.remote.transact(1, parcel, null, 1);
            } finally {
               // The pooled parcel is returned in finally, so it is recycled even when transact
               // throws.
               parcel.recycle();
            }

         }

         @Override
         public final void onError(ErrorStatus status) throws RemoteException {
            Parcel parcel = Parcel.obtain();

            try {
               parcel.writeInterfaceToken("androidx.health.platform.client.service.IUpdateDataCallback");
               if (status != null) {
                  parcel.writeInt(1);
                  status.writeToParcel(parcel, 0);
               } else {
                  parcel.writeInt(0);
               }

               this.remote.transact(2, parcel, null, 1);
            } finally {
               parcel.recycle();
            }

         }
      }
   }
}
