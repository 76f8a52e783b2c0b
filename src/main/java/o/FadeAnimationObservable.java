/*
 * Runs a fade on the target when subscribed: alpha, start delay and interpolator come from the
 * constructor, duration is fixed at 150 ms, and each value the animation emits is forwarded to the
 * emitter's onNext.
 */
package o;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class FadeAnimationObservable implements ObservableOnSubscribe {
    private final int alpha;
    private final long duration;
    private Interpolator interpolator;
    private final int delay;
    private final AnimationTarget target;

    public FadeAnimationObservable(AnimationTarget target, int alpha, int delay, Interpolator interpolator) {
        new LinearInterpolator();
        this.target = target;
        this.alpha = alpha;
        this.delay = delay;
        this.duration = 150L;
        this.interpolator = interpolator;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        AnimationHelper.animate(this.target).alpha((float) this.alpha).setStartDelay(this.delay).setDuration(this.duration).setInterpolator(this.interpolator).subscribe(observableEmitter::onNext);
    }
}
