/*
 * Forwards each animation frame's value to the owning PageLayoutAnimator as an int.
 */
package o;

import android.animation.ValueAnimator;

final class PageLayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private PageLayoutAnimator owner;

    PageLayoutAnimationListener(PageLayoutAnimator pageLayoutAnimator) {
        this.owner = pageLayoutAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast throws.
        this.owner.onAnimatedValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
