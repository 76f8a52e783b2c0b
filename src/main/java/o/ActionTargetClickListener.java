/*
 * Forwards each view click to the static ActionTarget.handleClick with the ActionTarget given at
 * construction, ignoring which view was clicked.
 */
package o;

import android.view.View;

public final class ActionTargetClickListener implements View.OnClickListener {
    private ActionTarget target;

    public ActionTargetClickListener(ActionTarget actionTarget) {
        this.target = actionTarget;
    }

    public final void onClick(View view) {
        ActionTarget.handleClick(this.target);
    }
}
