/*
 * Forwards a dialog click to PresentationManager.onItemSelected, passing the manager and string
 * captured at construction. The dialog and the clicked index are ignored.
 */
package o;

import android.content.DialogInterface;

public final class DataClickListener implements DialogInterface.OnClickListener {
    private String value;
    private PresentationManager data;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PresentationManager.onItemSelected(data, value);
    }

    public DataClickListener(PresentationManager presentationManager, String skuItem) {
        this.data = presentationManager;
        this.value = skuItem;
    }
}
