package app;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public final class AnimatorSetUtils {
    /**
     * Inserts the spacer at index 0 of the given list, so the list must accept add.
     */
    public static void playTogetherWithSpacer(final AnimatorSet animatorSet, final List<Animator> list) {
        final int size = list.size();
        long max = 0L;
        for (int i = 0; i < size; ++i) {
            final Animator animator = list.get(i);
            // Example: delay 100 plus duration 300 ends at 400; the latest end becomes the
            // spacer's duration.
            max = Math.max(max, animator.getStartDelay() + animator.getDuration());
        }
        // An empty animator spanning the longest child keeps the set running for the full length
        final ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { 0, 0 });
        ofInt.setDuration(max);
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }
}
