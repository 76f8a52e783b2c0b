/*
 * Forwards every click on its view to ClickTarget.handleClick, passing the target supplied at
 * construction.
 */
package o;

import android.view.View;

public final class SubscriberClickListener implements View.OnClickListener {
    private ClickTarget target;

    public SubscriberClickListener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ClickTarget.handleClick(this.target);
    }
}
