package o;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressTarget target;

    public ProgressAnimatorListener(ProgressTarget progressTarget) {
        this.target = progressTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as ofFloat does; any other type throws
        // ClassCastException.
        this.target.setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
