/*
 * Pushes each animator frame value into the view's animatedValue, then invalidates just its
 * dirtyBounds.
 */
package o;

import android.animation.ValueAnimator;

public final class AnimatedViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedView view = this.view;
        // The cast throws ClassCastException unless the animator yields Float values.
        view.animatedValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        view.invalidate(view.dirtyBounds);
    }

    public AnimatedViewUpdateListener(AnimatedView view) {
        this.view = view;
    }

}
