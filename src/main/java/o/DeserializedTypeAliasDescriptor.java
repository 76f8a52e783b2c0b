/*
 * Fills a two-slot array with the scaled minimum and maximum fling velocities for the device and
 * input source of a motion event, as looked up through FlingVelocityHelper.
 */
package o;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class DeserializedTypeAliasDescriptor implements TypeEnhancementKt.ScrollScalesCalculator {
    @Override
    public final void computeScrollScales(Context context, int[] iArr, MotionEvent motionEvent, int i) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Slot 0 receives the minimum and slot 1 the maximum, so the array needs at least two
        // elements; the last int argument is passed through unchanged to both lookups.
        iArr[0] = FlingVelocityHelper.getScaledMinimumFlingVelocity(context, viewConfiguration, motionEvent.getDeviceId(), i, motionEvent.getSource());
        iArr[1] = FlingVelocityHelper.getScaledMaximumFlingVelocity(context, viewConfiguration, motionEvent.getDeviceId(), i, motionEvent.getSource());
    }
}
