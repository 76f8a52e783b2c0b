/*
 * Keeps a widget cast to View, which throws ClassCastException for non-View widgets, with mutable
 * shown and visibility fields.
 */
package o;

import android.view.View;

public final class DialogVideoCallOnboardingBinding {
    public boolean shown = false;
    public int visibility = 0;
    public final View view;

    public DialogVideoCallOnboardingBinding(ToggleableWidget widget) {
        this.view = (View) widget;
    }
}
