/*
 * Handles clicks on the overflow show and hide buttons. Each click first resets the controller's
 * hide callbacks and then starts the animator that matches the view id.
 */
package app;

import android.view.View;

public final class OverflowClickListener implements View.OnClickListener {
    public final ControlViewLayoutManager controller;

    @Override
    public final void onClick(View view) {
        ControlViewLayoutManager controller = this.controller;
        // Resetting first keeps the controls from auto-hiding while the overflow animates.
        controller.resetHideCallbacks();
        if (view.getId() == androidx.media3.ui.R.id.exo_overflow_show) {
            controller.overflowShowAnimator.start();
        } else if (view.getId() == androidx.media3.ui.R.id.exo_overflow_hide) {
            controller.overflowHideAnimator.start();
        }
    }

    public OverflowClickListener(ControlViewLayoutManager controller) {
        this.controller = controller;
    }
}
