// Stand-in for PSPDFKit (not served by Maven Central): shows one contextual toolbar at a time at the top of the viewer.
// The field holds the toolbar on display (null when none); the two calls show one and remove it.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class ToolbarCoordinatorLayout extends FrameLayout {
    public View displayedToolbar;

    public ToolbarCoordinatorLayout(Context context) { super(context); }

    /** Displays the toolbar in place of the one shown. */
    public void displayContextualToolbar(View toolbar) {
        removeContextualToolbar(false);
        if (toolbar.getParent() != null) return;
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        displayedToolbar = toolbar;
    }

    /** Removes the toolbar on display, if any. */
    public void removeContextualToolbar(boolean animate) {
        if (displayedToolbar != null) removeView(displayedToolbar);
        displayedToolbar = null;
    }
}
