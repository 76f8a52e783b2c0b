/*
 * Each click flips the ToggleState's expanded flag and refreshes it, then reports the new value to
 * its listener when one is set.
 */
package o;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    private ToggleState style;

    public ToggleClickListener(ToggleState style2) {
        this.style = style2;
    }

    @Override
    public final void onClick(View view) {
        ToggleState toggleState = this.style;
        toggleState.expanded = !toggleState.expanded;
        toggleState.refresh();
        ToggleState.Listener listener = toggleState.listener;
        if (listener != null) {
            // The listener is called after refresh, with the flag value it has just been set to.
            listener.onPreviewModeChanged(toggleState.expanded);
        }
    }
}
