/*
 * Forwards each view click to the static ClickHandler.handleClick call, passing the handler
 * captured at construction.
 */
package app;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    private ClickHandler target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickHandler.handleClick(this.target);
    }

    public ClickForwarder(ClickHandler target) {
        this.target = target;
    }
}
