/*
 * A LinearSmoothScroller that SnapFlingHelper starts on a fling. Once the target view is laid out,
 * onTargetFound replaces the remaining travel with the helper's snap distance for that view, run
 * with a decelerating interpolator.
 */
package o;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

final class SnapScroller extends LinearSmoothScroller {

    final SnapFlingHelper owner;

    SnapScroller(SnapFlingHelper owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // The helper may have been detached while the scroll was running, and then the action is
        // left unchanged.
        if (this.owner.recyclerView == null) {
            return;
        }
        SnapFlingHelper snapHelper = this.owner;
        int[] snapDistance = snapHelper.calculateDistance(snapHelper.recyclerView.getLayoutManager(), targetView);
        int dx = snapDistance[0];
        int dy = snapDistance[1];
        // The duration is based on the longer axis. For dx=300 and dy=-40 it is computed for 300
        // pixels.
        int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        // A zero duration means no movement is needed, so the action is not updated.
        if (time > 0) {
            DecelerateInterpolator decelerateInterpolator = this.mDecelerateInterpolator;
            action.update(dx, dy, time, decelerateInterpolator);
        }
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This gives 100 ms per inch of travel. At 480 dpi that is about 0.208 ms per pixel, and
        // at 160 dpi it is 0.625 ms.
        return 100.0f / (float)displayMetrics.densityDpi;
    }
}
