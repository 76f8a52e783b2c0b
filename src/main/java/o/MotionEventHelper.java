package o;

import android.view.MotionEvent;

/**
 * Static helpers for querying a {@link MotionEvent}.
 */
public final class MotionEventHelper {

    /**
     * Equivalent to {@link MotionEvent#getX(int)}.
     */
    @Deprecated
    public static float getX(MotionEvent motionEvent, int pointerIndex) {
        return motionEvent.getX(pointerIndex);
    }

    /**
     * Equivalent to {@link MotionEvent#getActionIndex()}.
     */
    @Deprecated
    public static int actionIndex(MotionEvent motionEvent) {
        return motionEvent.getActionIndex();
    }

    /**
     * Equivalent to {@link MotionEvent#getPointerId(int)}.
     */
    @Deprecated
    public static int getPointerId(MotionEvent motionEvent, int index) {
        return motionEvent.getPointerId(index);
    }

    /**
     * Equivalent to {@link MotionEvent#findPointerIndex(int)}.
     */
    @Deprecated
    public static int findPointerIndex(MotionEvent motionEvent, int pointerId) {
        return motionEvent.findPointerIndex(pointerId);
    }

    /**
     * Returns whether all bits of {@code source} are set in the event's source.
     */
    public static boolean hasSource(MotionEvent motionEvent, int source) {
        // True only when every bit of source is set. For an event source 0x1002, 0x0002 matches
        // but 0x1003 does not. A source of 0 always matches.
        return (motionEvent.getSource() & source) == source;
    }
}
