/*
 * A Runnable that sets its FooterIndicator's indicator view to GONE each time it runs, so the view
 * is hidden and takes no layout space.
 */
package o;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public HideViewRunnable(FooterIndicator footerToggle) {
        this.style = footerToggle;
    }

    private FooterIndicator style;

    @Override
    public final void run() {
        style.indicatorView.setVisibility(View.GONE);
    }
}
