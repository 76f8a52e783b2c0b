/*
 * Touch listener that ignores the view and returns whatever TouchEventHost.access$4900 reports for
 * the event.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

public final class PublisherKitBuilder implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return TouchEventHost.access$4900(motionEvent);
    }
}
