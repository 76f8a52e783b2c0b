package app;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MotionEventHelper {
    /**
     * Runs block with the event's MotionEvent shifted by -offset (and cancelled if requested),
     * then restores its location and action.
     */
    public static final void withMotionEvent(
        PointerEvent pointerEvent,
        long offset,
        Function1<? super MotionEvent, Unit> block, boolean cancel) {
        InternalPointerEvent internalEvent = pointerEvent.internalPointerEvent;
        MotionEvent motionEvent = internalEvent != null
                ? internalEvent.pointerInputEvent.motionEvent
                : null;

        if (motionEvent == null) {
            throw new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.".toString());

        }

        int savedAction = motionEvent.getAction();

        // 3 is MotionEvent.ACTION_CANCEL
        if (cancel) {
            motionEvent.setAction(3);
        }

        float dx = Offset.getX(offset);
        float dy = Offset.getY(offset);
        motionEvent.offsetLocation(-dx, -dy);
        block.invoke(motionEvent);
        motionEvent.offsetLocation(dx, dy);

        motionEvent.setAction(savedAction);
    }
}
