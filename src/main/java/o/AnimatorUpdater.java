/*
 * Forwards each frame of a ValueAnimator to a TransitionTarget as its progress.
 */
package o;

import android.animation.ValueAnimator;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TransitionTarget target;

    public AnimatorUpdater(TransitionTarget transitionTarget) {
        this.target = transitionTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float, so the animator must produce float values, as
        // ValueAnimator.ofFloat does.
        this.target.setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
