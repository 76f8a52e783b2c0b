/*
 * Pushes the bottom bar's bottom margin above the system gesture area whenever window insets
 * arrive, writing into the layout params given at construction, then returns the insets unchanged
 * so other listeners still see them.
 */
package o;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class BottomBarInsetsListener implements View.OnApplyWindowInsetsListener {
    private BottomBar bottomBar;
    private FrameLayout.LayoutParams layoutParams;

    public BottomBarInsetsListener(BottomBar bottomBar2, FrameLayout.LayoutParams layoutParams2) {
        this.bottomBar = bottomBar2;
        this.layoutParams = layoutParams2;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        BottomBar bottomBar2 = this.bottomBar;
        FrameLayout.LayoutParams layoutParams2 = this.layoutParams;
        int margin = (int) bottomBar2.getResources()
                .getDimension(com.pspdfkit.R.dimen.pspdf__floating_thumbnail_bar_margin_above_navigation);
        // The margin only grows: a gesture inset of 48 plus a margin of 16 gives 64, which
        // replaces a current margin of 20 but leaves a margin of 80 as it is.
        layoutParams2.bottomMargin = Math.max(insets.getMandatorySystemGestureInsets().bottom + margin,
                layoutParams2.bottomMargin);
        return insets;
    }
}
