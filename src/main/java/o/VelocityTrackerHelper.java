/*
 * Feeds a motion event to a velocity tracker, computes velocities with a unit of 1000, and returns
 * the velocity for the given pointer id.
 */
package o;

import android.view.MotionEvent;
import android.view.VelocityTracker;

public final class VelocityTrackerHelper implements VelocityTracking.Calculator
{
    @Override
    public final float computeVelocity(final VelocityTracker velocityTracker, final MotionEvent motionEvent, final int id) {
        VelocityTrackerUtils.addMovement(velocityTracker, motionEvent);
        VelocityTrackerUtils.computeCurrentVelocity(velocityTracker, 1000);
        return VelocityTrackerUtils.getVelocity(velocityTracker, id);
    }
}
