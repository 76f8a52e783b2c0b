/*
 * Holds three shared Dp tween specs and a suspending helper that moves an Animatable toward a Dp
 * value. The helper returns the coroutine suspension marker when the underlying call suspends, and
 * Unit once that call has finished.
 */
package app;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DpAnimations {
    private static final TweenSpec<Dp> defaultTween;
    private static final TweenSpec<Dp> cubicTween;
    private static final TweenSpec<Dp> slowTween;

    public static final TweenSpec getDefaultTween() {
        return defaultTween;
    }

    public static final TweenSpec getSlowTween() {
        return slowTween;
    }

    public static final TweenSpec getCubicTween() {
        return cubicTween;
    }

    static {
        Easing easing = EasingDefaults.defaultEasing();
        defaultTween = new TweenSpec<>(120, 0, easing, 2, null);
        // slowTween and cubicTween use the same cubic Bezier values and differ only in the first
        // TweenSpec argument, 150 against 120.
        Easing easing2 = (Easing) new CubicBezierEasing(0.4f, 0.6f);
        slowTween = new TweenSpec<>(150, 0, easing2, 2, null);
        Easing easing3 = (Easing) new CubicBezierEasing(0.4f, 0.6f);
        cubicTween = new TweenSpec<>(120, 0, easing3, 2, null);
    }

    // Animates to the target with a spec picked from the given states, or snaps when no spec applies.
    public static final Object animateDp(Animatable<Dp, ?> animatable, float f, DpSpecified dpSpecified, DpSpecified dpSpecified2, Continuation<? super Unit> continuation) {
        AnimationVector1D<Dp> animationVector1D;
        // The second state wins when both are non-null. The first is used only as a fallback, and
        // it goes through convertInitial rather than convertTarget.
        if (dpSpecified2 != null) {
            DpVectorConverter dpVectorConverter = DpVectorConverter.INSTANCE;
            animationVector1D = DpVectorConverter.convertTarget(dpSpecified2);
        } else if (dpSpecified != null) {
            DpVectorConverter dpVectorConverter2 = DpVectorConverter.INSTANCE;
            animationVector1D = DpVectorConverter.convertInitial(dpSpecified);
        } else {
            animationVector1D = null;
        }
        if (animationVector1D == null) {
            Object snapTo = animatable.snapTo(Dp.ofFloat(f), continuation);
            // Returning the marker unchanged lets the caller's coroutine suspend. Any other result
            // means the snap completed, and it is reported as Unit.
            return snapTo == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? snapTo : Unit.INSTANCE;
        }
        // 12 marks the last two optional arguments as defaulted
        Object animateTo = Animatable.animateTo(animatable, Dp.ofFloat(f), animationVector1D, null, continuation, 12);
        return animateTo == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? animateTo : Unit.INSTANCE;
    }
}
