/*
 * Copies each frame's animated value from a ValueAnimator into the progress of an Animatable.
 */
package o;

import android.animation.ValueAnimator;
import androidx.constraintlayout.motion.widget.Animatable;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Animatable target;

    public ProgressAnimatorListener(Animatable progressTarget) {
        this.target = progressTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // This assumes a float animator such as ValueAnimator.ofFloat, because any other value
        // type fails the Float cast.
        this.target.setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
