/*
 * Clicking flips the dialog's checkbox, passing the opposite of its current checked state and true
 * to the dialog's setChecked.
 */
package app;

import android.view.View;

public final class CheckToggleClickListener implements View.OnClickListener {
    private RemoveInstalledEventDialog dialog;

    public CheckToggleClickListener(RemoveInstalledEventDialog controller) {
        this.dialog = controller;
    }

    @Override
    public final void onClick(View view) {
        RemoveInstalledEventDialog controller = this.dialog;
        controller.setChecked(!controller.checkBox.isChecked(), true);
    }
}
