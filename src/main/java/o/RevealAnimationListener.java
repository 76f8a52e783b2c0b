package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Bridges animator start and end to the view; cancelling still triggers onAnimationEnd.
 */
public final class RevealAnimationListener extends AnimatorListenerAdapter {
    private RevealView revealView;

    public RevealAnimationListener(RevealView revealView) {
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealView.onRevealStart();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.revealView.onRevealEnd();
    }
}
