/*
 * Constraint controller backed by the battery-not-low tracker: a work spec is affected when it
 * requires battery-not-low, and it is constrained while the tracked value is false.
 */
package o;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

public final class BatteryNotLowController extends WorkConstraintController
{
    @Override
    final boolean isConstrained(final Object o) {
        // The tracked value is a Boolean; false means the battery is low, so true is returned and
        // the work stays held.
        return !(boolean)o;
    }
    
    public BatteryNotLowController(final Context context, final WorkTaskRunner taskRunner) {
        super(LongTaskEventDevice.getInstance(context, taskRunner).batteryNotLowTracker);
    }
    
    @Override
    final boolean hasConstraint(final WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }
}
