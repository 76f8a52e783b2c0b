/*
 * Tracks the frame animation of an AppBarLayoutBehavior: it marks the behavior as focusing while
 * the animation runs, and on end it clears the flag and posts, 100 ms later, any auto-focus result
 * deferred meanwhile.
 */
package o;

import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener {
    private AppBarLayoutBehavior behavior;

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        behavior.focusing = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AppBarLayoutBehavior behavior = this.behavior;
        behavior.focusing = false;
        if (behavior.focusPending) {
            behavior.postDelayed(new FocusResultRunnable(behavior), 100);
            // The flag is cleared so the deferred result is posted only once.
            behavior.focusPending = false;
        }
    }

    FocusAnimationListener(AppBarLayoutBehavior behavior) {
        this.behavior = behavior;
    }
}
