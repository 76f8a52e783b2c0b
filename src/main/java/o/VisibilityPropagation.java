/*
 * Computes per-view start delays so views appearing or disappearing in a transition ripple across
 * the scene root from one side. Each delay grows with the view's distance from the edge opposite
 * the gravity side, plus its cross-axis distance from the epicenter, divided by the scene's width
 * or height. That fraction scales the transition duration divided by the speed factor. Views
 * visible at the start get negative delays, the others positive ones.
 */
package o;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class VisibilityPropagation extends androidx.transition.VisibilityPropagation {

	/**
	 * Divides the delay, so a larger value compresses the stagger between views.
	 */
	private float speedFactor = 3f;
	int gravity = Gravity.BOTTOM;

	@Override
	public final long getStartDelay(ViewGroup sceneRoot, Transition transition,
							 TransitionValues startValues, TransitionValues endValues) {
		if (startValues == null && endValues == null) return 0;

		Transition.EpicenterCallback epicenter = transition.getEpicenterCallback();
		Rect epicenterBounds = epicenter == null ? null : epicenter.onGetEpicenter(transition);

		TransitionValues controlValues;
		int direction;

		// a view that was visible at the start is measured from its start values, otherwise from its end values
		if (endValues != null) {
			Integer visibility = startValues != null ?
					(Integer) startValues.values.get("android:visibilityPropagation:visibility") : null;
			if (visibility != null && visibility.intValue() == View.VISIBLE) {
				controlValues = startValues;
				direction = -1;
			} else {
				controlValues = endValues;
				direction = 1;
			}
		} else {
			controlValues = startValues;
			direction = -1;
		}

		int viewCenterX;
		int viewCenterY;

		// Without a recorded center, -1 is used for both coordinates in the distance formulas.
		int propagationCenters[] = controlValues != null ?
				(int[]) controlValues.values.get("android:visibilityPropagation:center") : null;

		if (propagationCenters != null) {
			viewCenterX = propagationCenters[0];
			viewCenterY = propagationCenters[1];
		} else {
			viewCenterX = -1;
			viewCenterY = -1;
		}

		// Scene bounds are taken in screen coordinates and include the root's translation.
		final int[] loc = new int[2];
		sceneRoot.getLocationOnScreen(loc);
		final int left = loc[0] + Math.round(sceneRoot.getTranslationX());
		final int top = loc[1] + Math.round(sceneRoot.getTranslationY());
		final int right = left + sceneRoot.getWidth();
		final int bottom = top + sceneRoot.getHeight();

		final int epicenterX;
		final int epicenterY;

		if (epicenterBounds != null) {
			epicenterX = epicenterBounds.centerX();
			epicenterY = epicenterBounds.centerY();
		} else {
			// Without an epicenter, the center of the scene root is used instead.
			epicenterX = (left + right) / 2;
			epicenterY = (top + bottom) / 2;
		}

		int gravity = this.gravity;
		// START and END are resolved to LEFT or RIGHT from the layout direction so the distance
		// switch handles only absolute sides.
		if (gravity == Gravity.START) {
			gravity = ViewCompat.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL ?
					Gravity.RIGHT : Gravity.LEFT;
		} else if (gravity == Gravity.END) {
			gravity = ViewCompat.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL ?
					Gravity.LEFT : Gravity.RIGHT;
		}
		float distance = 0;
		// Any other gravity value leaves distance at 0, giving every view zero delay.
		switch (gravity) {
			case Gravity.LEFT:
				distance = right - viewCenterX + Math.abs(epicenterY - viewCenterY);
				break;
			case Gravity.TOP:
				distance = bottom - viewCenterY + Math.abs(epicenterX - viewCenterX);
				break;
			case Gravity.RIGHT:
				distance = viewCenterX - left + Math.abs(epicenterY - viewCenterY);
				break;
			case Gravity.BOTTOM:
				distance = viewCenterY - top + Math.abs(epicenterX - viewCenterX);
				break;
		}
		float total;
		// Switches on the unresolved field, so START and END still divide by width.
		switch (this.gravity) {
			case Gravity.LEFT:
			case Gravity.RIGHT:
			case Gravity.START:
			case Gravity.END:
				total = sceneRoot.getWidth();
				break;
			default:
				total = sceneRoot.getHeight();
				break;
		}

		float fraction = distance / total;
		long duration = transition.getDuration();
		// A negative duration means none was set, so 300 ms is used.
		if (duration < 0) {
			duration = 300;
		}
		// Example: duration 300, direction 1, speedFactor 3 and fraction 0.5 give 300 / 3 * 0.5 =
		// 50 ms; with direction -1 it is -50.
		return Math.round((duration * direction / speedFactor) * fraction);
	}
}
