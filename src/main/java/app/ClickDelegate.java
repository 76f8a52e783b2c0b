/*
 * Sends every click to ClickHost.handleClick with the host given at construction, whatever the
 * view.
 */
package app;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    private ClickHost host;

    public ClickDelegate(ClickHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ClickHost.handleClick(this.host);
    }
}
