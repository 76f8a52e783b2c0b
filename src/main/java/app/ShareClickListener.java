/*
 * Turns each click into onShareClicked on the holder's listener. The listener is read at click
 * time, so it must be non-null by then.
 */
package app;

import android.view.View;

import o.PdfToolbarHolder;

public final class ShareClickListener implements View.OnClickListener {
    private PdfToolbarHolder host;

    public ShareClickListener(PdfToolbarHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored.
        this.host.listener.onShareClicked();
    }
}
