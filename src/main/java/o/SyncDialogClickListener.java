/*
 * Dialog click handler that starts a sync on the stored activity, using the key and params
 * captured at construction.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.data.SyncParams;

public final class SyncDialogClickListener implements DialogInterface.OnClickListener {
    private PrireRoActivity activity;
    private String key;
    private SyncParams params;

    /**
     * Both the dialog and the button index are ignored, so any button wired to this listener
     * starts the same sync.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startSync(this.key, this.params);
    }

    public SyncDialogClickListener(PrireRoActivity activity, String key, SyncParams params) {
        this.activity = activity;
        this.key = key;
        this.params = params;
    }
}
