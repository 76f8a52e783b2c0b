/*
 * Copies each animation frame's value into a view field and redraws the view.
 */
package o;

import android.animation.ValueAnimator;

public final class ValueAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedView view;

    public ValueAnimatorUpdater(AnimatedView animatedView) {
        this.view = animatedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type fails this cast.
        this.view.animationValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // invalidate schedules a redraw, so the new value appears on the next frame.
        this.view.invalidate();
    }
}
