/*
 * Turns a raw IBinder into a HealthDataService handle for the health platform client service.
 */
package o;

import android.os.IBinder;
import android.os.IInterface;

public final class HealthDataBinderFactory implements BinderHelpers.AsInterfaceFactory {
    @Override public final Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder from the same process returns its local object directly; otherwise calls go
        // through a Stub.Proxy over IPC.
        IInterface iInterface = binder.queryLocalInterface("androidx.health.platform.client.service.IHealthDataService");
        if (iInterface != null && iInterface instanceof HealthDataService) {
            return (HealthDataService) iInterface;
        }
        return new HealthDataService.Stub.Proxy(binder);
    }
}
