/*
 * Reacts to the death of a bound service's binder by logging the client's name and passing a
 * RemoteException to the connection's handleError, so a dead binder is handled like any other
 * connection error.
 */
package o;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {

    public final ServiceClientConnection connection;

    public ServiceDeathRecipient(ServiceClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void binderDied() {
        ServiceClientConnection c = this.connection;
        Logger.log("ServiceConnection", new StringBuilder("Binder died for client:").append(c.client.name).toString());
        c.handleError(new RemoteException("Binder died"));
    }
}
