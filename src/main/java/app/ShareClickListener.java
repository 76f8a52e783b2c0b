package app;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    private ShareActionHost host;

    public ShareClickListener(ShareActionHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; shareHandler must be set before any click.
        this.host.shareHandler.onShareClicked();
    }
}
