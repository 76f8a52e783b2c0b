/*
 * Touch listener that, while the shared InteractionState has a pending action, passes the state to
 * ce.e and calls the controller's a(true); it always returns false, so the touch is never
 * consumed.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

public final class InteractionTouchListener
implements View.OnTouchListener {
    private InteractionState holder;

    public InteractionTouchListener(InteractionState state) {
        this.holder = state;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.holder.pendingAction != null) {
            com.pspdfkit.internal.ce.e(this.holder);
            this.holder.controller.a(true);
        }
        return false;
    }
}
