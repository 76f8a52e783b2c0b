/*
 * Linear layout manager whose smooth scrolls to a position run through SpeedPerPixelScroller
 * rather than the default scroller, so scroll timing follows that class's per-pixel speed.
 */
package o;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedAwareLinearLayoutManager extends LinearLayoutManager {
    public SpeedAwareLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller per call carries this call's target position.
        RecyclerView.SmoothScroller smoothScroller = new SpeedPerPixelScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
