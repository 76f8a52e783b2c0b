/*
 * Holds a LinearLayoutManager and offers a static check for running layout transitions anywhere in
 * a view tree, plus shared margin parameters that fill the parent with no margins.
 */
package o;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

final class LayoutChangeDetector {
    static final ViewGroup.MarginLayoutParams MATCH_PARENT_PARAMS;
    LinearLayoutManager layoutManager;

    LayoutChangeDetector(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    static {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used for both width and height.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        MATCH_PARENT_PARAMS = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    // True if this view or any descendant has a running layout-change transition.
    static boolean hasLayoutTransitionRunning(View view) {
        // Non-group views have no LayoutTransition and yield false; the search is depth-first and
        // stops at the first group whose transition is changing layout.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            // Recursion depth matches the depth of the view tree below this group.
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (hasLayoutTransitionRunning(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
