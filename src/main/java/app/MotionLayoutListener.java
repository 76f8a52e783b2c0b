/*
 * Marker type for MotionLayout transition listeners; it adds no members.
 */
package app;

import androidx.constraintlayout.motion.widget.MotionLayout;

public interface MotionLayoutListener extends MotionLayout.TransitionListener {
}
