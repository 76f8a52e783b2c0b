/*
 * Animator listener that builds the reveal widget's circular-reveal cache when an animation starts
 * and destroys it when the animation ends. The cache therefore exists only while the reveal runs.
 */
package o;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimationListener extends AnimatorListenerAdapter {
    private CircularRevealWidget revealView;

    public RevealAnimationListener(CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealView.buildCircularRevealCache();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.revealView.destroyCircularRevealCache();
    }
}
