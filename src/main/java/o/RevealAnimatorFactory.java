/*
 * Creates an animator that moves a circular-reveal widget's reveal circle to a given center and
 * end radius. Below API 21 it returns only a property animator on the widget's reveal info. From
 * API 21 it plays that animator together with the platform circular reveal, which starts from the
 * widget's current radius.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorFactory {
    public static Animator createRevealAnimator(CircularRevealWidget revealView, float centerX, float centerY, float endRadius) {
        ObjectAnimator ofObject = ObjectAnimator.ofObject(revealView, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius));
        // ViewAnimationUtils.createCircularReveal exists only from API 21.
        if (Build.VERSION.SDK_INT < 21) {
            return ofObject;
        }
        // The current reveal info supplies the platform animator's start radius, so callers must
        // set it first.
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo != null) {
            // The center is truncated to whole pixels, so 10.7 becomes 10.
            android.animation.Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) revealView, (int) centerX, (int) centerY, revealInfo.radius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofObject, circularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
