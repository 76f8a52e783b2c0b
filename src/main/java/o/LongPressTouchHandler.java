/*
 * Touch listener that turns a drag off the view, or a held press, into a gesture forwarded to a
 * popup's list. While no gesture is held, each touch is screened: a down arms two delayed
 * runnables, and a drag past the touch slop or the long-press timer shows the popup and cancels
 * the view's own touch handling. Once held, each event is copied, shifted from view to screen to
 * list coordinates and fed to the list until the list stops accepting it or the gesture ends. The
 * handled flag, active pointer and pending runnables are shared across these calls and reset on
 * detach.
 */
package o;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class LongPressTouchHandler implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer id recorded on ACTION_DOWN and set to -1 on detach; used to find the tracked pointer
     * during moves and passed to the list when forwarding.
     */
    private int activePointerId;
    /**
     * True while events go to the popup list instead of being screened for a new gesture.
     */
    private boolean handled;
    /**
     * Scratch buffer reused by both coordinate conversions.
     */
    private final int[] locationOnScreen = new int[2];
    private Runnable longPressRunnable;
    private final int pressTimeout;
    private Runnable parentDisallowRunnable;
    private final int tapTimeout;
    private final float touchSlop;
    final View view;

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    public abstract ShowablePopup getTouchDelegate();

    public LongPressTouchHandler(View view) {
        this.view = view;
        // Marks the view long-clickable and registers for detach so pending runnables can be
        // dropped.
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int timeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = timeout;
        // Midpoint of the two timeouts: with a tap timeout of 100 and a long-press timeout of 500,
        // (100 + 500) / 2 = 300 ms.
        this.pressTimeout = (timeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean nowHandled;
        // Held gestures are forwarded; otherwise the event is screened for a drag that should
        // start one.
        boolean wasHandled = this.handled;
        if (wasHandled) {
            // If forwarding fails, canKeepTouch runs; when it returns true, the held state ends.
            if (dispatchToChild(event) || !canKeepTouch()) {
                nowHandled = true;
            } else {
                nowHandled = false;
            }
        } else if (!handleTouchEvent(event) || !canStartLongPress()) {
            nowHandled = false;
        } else {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Action 3 is ACTION_CANCEL; it ends the view's own press handling once the gesture is
            // taken over. The obtained event must be recycled.
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            this.view.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
            nowHandled = true;
        }
        this.handled = nowHandled;
        // The event that ends forwarding still counts as consumed, because wasHandled is true.
        return nowHandled || wasHandled;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.handled = false;
        this.activePointerId = -1;
        Runnable runnable = this.parentDisallowRunnable;
        if (runnable != null) {
            this.view.removeCallbacks(runnable);
        }
    }

    /**
     * Shows the popup if it is not already showing and lets the gesture start; an override can
     * veto it by returning false.
     */
    protected boolean canStartLongPress() {
        ShowablePopup touchDelegate = getTouchDelegate();
        if (touchDelegate != null && !touchDelegate.isShowing()) {
            touchDelegate.show();
        }
        return true;
    }

    /**
     * Runs when forwarding fails; it dismisses a showing popup and returns true, which makes
     * onTouch drop the held state.
     */
    protected boolean canKeepTouch() {
        ShowablePopup touchDelegate = getTouchDelegate();
        if (touchDelegate != null && touchDelegate.isShowing()) {
            touchDelegate.dismiss();
        }
        return true;
    }

    /**
     * A down (0) records the pointer, arms both timers and returns false; up (1) or cancel (3)
     * disarms them; a move (2) returns true only when the tracked pointer lies beyond the slop
     * margin; every other action returns false.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        View source = this.view;
        if (!source.isEnabled()) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                cancelPendingPress();
            } else if (actionMasked != 2) {
                return false;
            } else {
                int findPointerIndex = event.findPointerIndex(this.activePointerId);
                if (findPointerIndex < 0 || isInsideView(source, event.getX(findPointerIndex), event.getY(findPointerIndex), this.touchSlop)) {
                    return false;
                }
                cancelPendingPress();
                // Stops the parent from stealing the rest of the gesture once the drag leaves the
                // view.
                source.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            return false;
        }
        this.activePointerId = event.getPointerId(0);
        if (this.parentDisallowRunnable == null) {
            this.parentDisallowRunnable = new ParentDisallowRunnable();
        }
        // Parent interception is blocked after the tap timeout, and the long press fires later, at
        // pressTimeout.
        source.postDelayed(this.parentDisallowRunnable, (long) this.tapTimeout);
        if (this.longPressRunnable == null) {
            this.longPressRunnable = new LongPressRunnable();
        }
        source.postDelayed(this.longPressRunnable, (long) this.pressTimeout);
        return false;
    }

    private void cancelPendingPress() {
        Runnable runnable = this.longPressRunnable;
        if (runnable != null) {
            this.view.removeCallbacks(runnable);
        }
        Runnable disallowRunnable = this.parentDisallowRunnable;
        if (disallowRunnable != null) {
            this.view.removeCallbacks(disallowRunnable);
        }
    }

    /**
     * Posted on down; blocks parent interception if the view still has a parent.
     */
    final class ParentDisallowRunnable implements Runnable {
        ParentDisallowRunnable() {
        }

        @Override
        public final void run() {
            ViewParent parent = LongPressTouchHandler.this.view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Posted on down; fires the long-press takeover unless cancelled by an up, cancel or drag
     * first.
     */
    final class LongPressRunnable implements Runnable {
        LongPressRunnable() {
        }

        @Override
        public final void run() {
            LongPressTouchHandler.this.performLongPress();
        }
    }

    void performLongPress() {
        // Clears both timers, then takes over the gesture as onTouch does: it blocks the parent,
        // cancels the view's touch sequence and sets handled.
        cancelPendingPress();
        View source = this.view;
        if (source.isEnabled() && !source.isLongClickable() && canStartLongPress()) {
            source.getParent().requestDisallowInterceptTouchEvent(true);
            long uptimeMillis = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            source.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
            this.handled = true;
        }
    }

    /**
     * Returns true only when the popup is showing, its list is visible and the list accepts the
     * copied event.
     */
    private boolean dispatchToChild(MotionEvent event) {
        View source = this.view;
        ShowablePopup touchDelegate = getTouchDelegate();
        boolean dispatched = false;
        if (touchDelegate != null && touchDelegate.isShowing()) {
            // The popup's list must be a ForwardedEventListView, or this cast throws.
            ForwardedEventListView listView = (ForwardedEventListView) touchDelegate.getListView();
            if (listView != null && listView.isShown()) {
                // Works on a copy, so the original event keeps the view's own coordinates.
                MotionEvent copy = MotionEvent.obtainNoHistory(event);
                toParentCoords(source, copy);
                toChildCoords(listView, copy);
                boolean forwarded = listView.handleForwardedEvent(copy, this.activePointerId);
                copy.recycle();
                int actionMasked = event.getActionMasked();
                // Up and cancel end the forwarded gesture.
                if (forwarded && actionMasked != 1 && actionMasked != 3) {
                    dispatched = true;
                }
            }
        }
        return dispatched;
    }

    /**
     * Bounds are grown by slop on each side, with right and bottom exclusive: for a 100-pixel-wide
     * view and slop 8, x = 107.9 is inside but x = 108 is not.
     */
    private static boolean isInsideView(View view, float x, float y, float slop) {
        return x >= -slop && y >= -slop && x < ((float) view.getRight()) - ((float) view.getLeft()) + slop && y < ((float) view.getBottom()) - ((float) view.getTop()) + slop;
    }

    /**
     * Subtracts the target view's screen position, turning screen coordinates into that view's
     * local ones.
     */
    private boolean toChildCoords(View view, MotionEvent event) {
        int[] location = this.locationOnScreen;
        view.getLocationOnScreen(location);
        event.offsetLocation((float) (-location[0]), (float) (-location[1]));
        return true;
    }

    /**
     * Adds the view's screen position, turning its local coordinates into screen ones.
     */
    private boolean toParentCoords(View view, MotionEvent event) {
        int[] location = this.locationOnScreen;
        view.getLocationOnScreen(location);
        event.offsetLocation((float) location[0], (float) location[1]);
        return true;
    }
}
