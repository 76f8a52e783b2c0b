/*
 * Turns one-finger drags into a rotated, clamped pan offset. Touch events pass from onTouch
 * through the GestureDetector, which calls onDown to record the start point and onScroll for each
 * drag step. Each step is scaled down, rotated by the current angle and added to the shared
 * offset, which is then reported to the listener. The angle is volatile so orientation updates
 * stay visible to the touch handling.
 */
package app;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PanGestureHandler extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.Listener {
    private volatile float angle;
    private final GestureDetector gestureDetector;
    private final PanListener listener;
    private final PointF lastPoint;
    private final PointF offset;
    private final float scale;

    public PanGestureHandler(Context context, PanListener panListener) {
        PointF pointF = new PointF();
        this.lastPoint = pointF;
        this.offset = new PointF(0.0f, 0.0f);
        this.listener = panListener;
        this.scale = 25.0f;
        this.gestureDetector = new GestureDetector(context, this);
        // Starts at pi, a half turn, until the first orientation update arrives.
        this.angle = 3.1415927f;
    }

    public boolean onDown(MotionEvent motionEvent) {
        this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
        return true;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Uses the distance from the last recorded point rather than the detector's f and f2
        // deltas. For example, a 50-pixel move to the right gives x = 2.
        float x = (motionEvent2.getX() - this.lastPoint.x) / this.scale;
        float y = (motionEvent2.getY() - this.lastPoint.y) / this.scale;
        this.lastPoint.set(motionEvent2.getX(), motionEvent2.getY());
        double d = (double) this.angle;
        float cos = (float) Math.cos(d);
        float sin = (float) Math.sin(d);
        PointF pointF = this.offset;
        // At angle pi, cos is -1 and sin is about 0, so x = 2 adds 2 to offset.x and the vertical
        // step is negated.
        pointF.x -= (cos * x) - (sin * y);
        pointF.y += (sin * x) + (cos * y);
        // Only y is clamped to the range -45 to 45; x accumulates without limit.
        pointF.y = Math.max(-45.0f, Math.min(45.0f, pointF.y));
        // The listener receives this handler's own PointF, which later scrolls keep mutating.
        this.listener.onPanOffset(this.offset);
        return true;
    }

    /**
     * Whether a tap is consumed is left to the listener, whose default answer is false.
     */
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.listener.isSingleTapEnabled();
    }

    @Override
    public void onOrientationChanged(float[] fArr, float f) {
        // Only the second argument is used, negated; the array is ignored.
        this.angle = -f;
    }

    public interface PanListener {
        void onPanOffset(PointF pointF);

        default boolean isSingleTapEnabled() {
            return false;
        }
    }
}
