/*
 * Constraint proxy receivers and a helper that reports which constraint kinds are in use. Any
 * receiver started by an intent ignores its contents and starts the system alarm service with a
 * constraints-changed intent. updateProxies scans a list of work specs and broadcasts, through
 * ConstraintProxyUpdateReceiver, four flags telling whether any spec requires charging, a battery
 * that is not low, storage that is not low, or a network.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.NetworkType;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

public abstract class ConstraintBroadcastReceiver extends BroadcastReceiver {

    static {
        WorkLogger.createTag("ConstraintProxy");
    }

    ConstraintBroadcastReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        WorkLogger.getInstance();
        (new Object[1])[0] = intent;
        // The intent is the same whatever broadcast arrived, so the service re-checks all
        // constraints.
        context.startService(SystemAlarmIntents.createConstraintsChangedIntent(context));
    }

    static void updateProxies(Context context, List<WorkSpec> workSpecs) {
        boolean batteryChargingProxyChanged = false;
        boolean batteryNotLowProxyChanged = false;
        boolean storageNotLowProxyChanged = false;
        boolean networkStateProxyChanged = false;

        // Each flag is ORed across specs, so it is true when at least one spec needs that
        // constraint; an empty list sends all four as false.
        for (WorkSpec workSpec : workSpecs) {
            WorkConstraints constraints = workSpec.constraints;
            batteryChargingProxyChanged |= constraints.requiresCharging;
            batteryNotLowProxyChanged |= constraints.requiresBatteryNotLow;
            storageNotLowProxyChanged |= constraints.requiresStorageNotLow;
            // Any network type other than NOT_REQUIRED counts, for example CONNECTED or UNMETERED.
            networkStateProxyChanged |= (constraints.requiredNetworkType != NetworkType.NOT_REQUIRED);

            // Short-circuit early, if possible.
            if (batteryChargingProxyChanged &&
                    batteryNotLowProxyChanged &&
                    storageNotLowProxyChanged &&
                    networkStateProxyChanged) {
                // Once all four flags are true, later specs cannot change the result.
                break;
            }
        }
        Intent intent = ConstraintProxyUpdateReceiver.newConstraintProxyUpdateIntent(
                context,
                batteryChargingProxyChanged,
                batteryNotLowProxyChanged,
                storageNotLowProxyChanged,
                networkStateProxyChanged);
        context.sendBroadcast(intent);
    }

    /**
     * These four subclasses add nothing and use the inherited onReceive unchanged.
     */
    public static class BatteryChargingProxy extends ConstraintBroadcastReceiver {}
    public static class BatteryNotLowProxy extends ConstraintBroadcastReceiver {}
    public static class StorageNotLowProxy extends ConstraintBroadcastReceiver {}
    public static class NetworkStateProxy extends ConstraintBroadcastReceiver {}
}
