/*
 * An interface for an object that exposes a Transport, attaches to an IBinder, receives errors and
 * returns a filtered form of itself.
 */
package o;

import android.os.IBinder;
import android.os.RemoteException;

public interface LocalNameList
{
    public Transport getTransport();

    public void attachBinder(final IBinder binder) throws RemoteException;

    public void onError(final Throwable error);

    public LocalNameList withFilter(final FieldFilter filter);
}
