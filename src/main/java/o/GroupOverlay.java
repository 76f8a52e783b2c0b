/*
 * An OverlayBase tied to a ViewGroup: from casts the overlay that OverlayBase.obtain returns for a
 * group, and fadeInView and fadeOutView add or remove a view in overlayGroup.
 */
package o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class GroupOverlay extends OverlayBase implements MutableDateTimeProperty {
    GroupOverlay(Context context, ViewGroup viewGroup, View view) {
        super(context, viewGroup, view);
    }

    static GroupOverlay from(ViewGroup viewGroup) {
        return (GroupOverlay) OverlayBase.obtain(viewGroup);
    }

    @Override
    public void fadeInView(View view) {
        overlayGroup.add(view);
    }

    @Override
    public void fadeOutView(View view) {
        overlayGroup.remove(view);
    }
}
