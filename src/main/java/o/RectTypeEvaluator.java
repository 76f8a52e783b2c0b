package o;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * Animation evaluator that moves each edge of a Rect from the start value toward the end value by
 * fraction f and returns a new Rect.
 */
final class RectTypeEvaluator implements TypeEvaluator {
    private Rect bounds;

    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // Each edge is start + (int)((end - start) * f), truncated toward zero; left going from 0
        // to 10 at f = 0.25 gives (int)2.5 = 2.
        return new Rect(start.left + ((int) (((float) (end.left - start.left)) * f)), start.top + ((int) (((float) (end.top - start.top)) * f)), start.right + ((int) (((float) (end.right - start.right)) * f)), start.bottom + ((int) (((float) (end.bottom - start.bottom)) * f)));
    }
}
