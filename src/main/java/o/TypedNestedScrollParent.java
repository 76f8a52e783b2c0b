/*
 * Declares the five nested-scroll callbacks (start, accept, pre-scroll, scroll, stop) with an
 * extra int type argument, so an implementer learns the scroll type with each event.
 */
package o;

import androidx.core.view.NestedScrollingParent;
import android.view.View;

public interface TypedNestedScrollParent extends NestedScrollingParent {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type);

    void onStopNestedScroll(View target, int type);
}
