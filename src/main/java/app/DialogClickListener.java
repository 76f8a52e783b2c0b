/*
 * Routes every dialog button click to DialogController's static handler with the controller given
 * at construction; the dialog and the clicked button are ignored.
 */
package app;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogController.handleDialogClick(this.data);
    }

    public DialogClickListener(DialogController data) {
        this.data = data;
    }

    private DialogController data;
}
