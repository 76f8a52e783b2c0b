/*
 * Forwards every click on the view it is attached to into Controller.Companion.handleClick,
 * passing the controller given at construction.
 */
package o;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    private Controller controller;

    public ClickListener(Controller controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Controller.Companion.handleClick(this.controller);
    }
}
