/*
 * Declares a listener interface for pause and resume callbacks from an Animator.
 */
package o;

import android.animation.Animator;

final class AnimatorCallbacks {
    interface Listener {
        void onAnimationPause(Animator animator);

        void onAnimationResume(Animator animator);
    }
}
